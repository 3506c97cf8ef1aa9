/*
 * Registers a callback on a JunkScanEngine and immediately gives it a snapshot of the engine's
 * totals as message 1000000001. For scan scenes 2 and 4, ScanResultPoster builds the snapshot
 * later on the main looper. For other scenes the snapshot is built and delivered on the thread
 * running this task.
 */
package com.smart.cleaner.junk.engine.junk;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

// 注册回调并把当前扫描结果回调给它
class ScanTask implements Runnable {
    final JunkScanEngine engine;
    final JunkEngine.MessageCallback callback;

    ScanTask(JunkScanEngine engine, JunkEngine.MessageCallback callback) {
        this.engine = engine;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The engine's callback list is created on first registration. CopyOnWriteArrayList lets
        // other code iterate the list while callbacks are added.
        if (engine.callbacks == null) {
            engine.callbacks = new CopyOnWriteArrayList<>();
        }
        if (!engine.callbacks.add(callback)) {
            return;
        }
        if (2 == engine.scanScene || 4 == engine.scanScene) {
            // 这两种场景在主线程回调结果
            new Handler(engine.context.getMainLooper()).post(new ScanResultPoster(this));

        } else {
            // 直接在当前线程回调结果
            JunkScanResult result = (JunkScanResult)engine.getResultPool().obtain();
            result.fill(engine.scanScene, engine.totalSize.get(), engine.stdJunkSize.get(), engine.advJunkSize.get(),
                    engine.selectedSize.get(), engine.appCacheSize.get(), engine.sysCacheSize.get(),
                    engine.residualSize.get(), engine.apkSize.get(), engine.processSize.get(), engine.adJunkSize.get());
            callback.onMessage(1000000001, 0, 0, result);
            engine.getResultPool().recycle(result);
        }
    }
}
