/*
 * Runs on the main looper when ScanTask posts it for scan scenes 2 and 4, and delivers the
 * engine's current scan totals to the callback that ScanTask registered. It reads every value
 * through task.engine at run time, so the totals reflect when it runs, not when it was posted.
 */
package com.smart.cleaner.junk.engine.junk;

// 在主线程回调扫描结果
class ScanResultPoster implements Runnable {
    final ScanTask task;

    ScanResultPoster(ScanTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Only while scanState is 1 are the live counters also pushed to notifyJunkSize. The
        // finished flag is true only once both the standard and advanced scans are done.
        if (task.engine.scanState == 1) {
            task.engine.notifyJunkSize(task.engine.stdScanFinished && task.engine.advScanFinished, task.engine.stdJunkSize,
                    task.engine.advJunkSize, task.engine.appCacheSize, task.engine.sysCacheSize, task.engine.apkSize,
                    task.engine.processSize);
        }
        JunkScanResult result = (JunkScanResult)task.engine.getResultPool().obtain();
        JunkEngine.MessageCallback callback = task.callback;
        result.fill(task.engine.scanScene, task.engine.totalSize.get(), task.engine.stdJunkSize.get(), task.engine.advJunkSize.get(),
                task.engine.selectedSize.get(), task.engine.appCacheSize.get(), task.engine.sysCacheSize.get(),
                task.engine.residualSize.get(), task.engine.apkSize.get(), task.engine.processSize.get(), task.engine.adJunkSize.get());
        // The result is recycled into the pool right after onMessage returns, so the callback
        // should copy what it needs instead of keeping the object.
        callback.onMessage(1000000001, 0, 0, result);
        task.engine.getResultPool().recycle(result);
    }
}
