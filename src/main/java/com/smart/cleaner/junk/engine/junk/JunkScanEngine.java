/*
 * Keeps one process-wide copy of the sizes from the latest junk scan and passes them on. update
 * stores the per-category sizes, derives the standard, advanced and total figures, and hands them
 * to JunkSizeManager once both scan halves have finished. It then gives each entry in callbacks a
 * pooled JunkScanResult. getInstance builds the engine lazily from the application context, and
 * reset drops it so that the next getInstance starts again from zero sizes.
 */
package com.smart.cleaner.junk.engine.junk;

import android.content.Context;

import com.smart.mig.commonframework.base.BaseApplication;

import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Process-wide record of the sizes found by the last junk scan. Registered callbacks get the
 * current sizes as message 1000000001 (on the main thread for scenes 2 and 4).
 */
public class JunkScanEngine {

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * engine.
     */
    private static volatile JunkScanEngine instance;

    final Context context;
    /**
     * update reads this field once into a local, so its loop runs over a single list even if the
     * field is replaced during the loop.
     */
    volatile List<JunkEngine.MessageCallback> callbacks;
    volatile int scanScene;
    /**
     * 0 idle, 1 finished (a scan's sizes are held).
     */
    volatile int scanState;
    volatile boolean stdScanFinished;
    volatile boolean advScanFinished;

    final AtomicLong totalSize = new AtomicLong();
    final AtomicLong stdJunkSize = new AtomicLong();
    final AtomicLong advJunkSize = new AtomicLong();
    final AtomicLong selectedSize = new AtomicLong();
    final AtomicLong appCacheSize = new AtomicLong();
    final AtomicLong sysCacheSize = new AtomicLong();
    final AtomicLong residualSize = new AtomicLong();
    final AtomicLong apkSize = new AtomicLong();
    final AtomicLong processSize = new AtomicLong();
    final AtomicLong adJunkSize = new AtomicLong();

    private final ResultPool resultPool = new ResultPool();

    private JunkScanEngine(Context context) {
        this.context = context;
    }

    public static JunkScanEngine getInstance() {
        if (instance == null) {
            synchronized (JunkScanEngine.class) {
                if (instance == null) {
                    instance = new JunkScanEngine(BaseApplication.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * Forgets the sizes and callbacks of the last scan.
     */
    public static void reset() {
        synchronized (JunkScanEngine.class) {
            // Callers that still hold the old engine keep its sizes; only later getInstance calls
            // get a new engine, with every size at 0 and scanState 0.
            instance = null;
        }
    }

    /**
     * Registers callback and hands it the current sizes.
     */
    public void registerCallback(int scene, JunkEngine.MessageCallback callback) {
        // Stored for update, which copies it into every result it sends.
        this.scanScene = scene;
        new ScanTask(this, callback).run();
    }

    public void unregisterCallback(JunkEngine.MessageCallback callback) {
        if (callbacks != null) {
            callbacks.remove(callback);
        }
    }

    /**
     * Records the sizes of a finished scan and tells the callbacks.
     */
    public void update(boolean std, boolean adv, long appCache, long sysCache, long residual, long apk,
                       long process, long ad, long selected) {
        scanState = 1;
        stdScanFinished = std;
        advScanFinished = adv;
        appCacheSize.set(appCache);
        sysCacheSize.set(sysCache);
        residualSize.set(residual);
        apkSize.set(apk);
        processSize.set(process);
        adJunkSize.set(ad);
        // Standard junk is everything except residuals, which make up the advanced part. Example:
        // appCache 100, sysCache 50, apk 30, process 20, ad 0 and residual 40 give std 200, adv 40
        // and total 240.
        stdJunkSize.set(appCache + sysCache + apk + process + ad);
        advJunkSize.set(residual);
        totalSize.set(stdJunkSize.get() + advJunkSize.get());
        selectedSize.set(selected);
        // Passes true only when both the standard and the advanced scans are flagged finished.
        notifyJunkSize(std && adv, stdJunkSize, advJunkSize, appCacheSize, sysCacheSize, apkSize, processSize);
        List<JunkEngine.MessageCallback> list = callbacks;
        if (list != null) {
            for (JunkEngine.MessageCallback callback : list) {
                // The result is reset and may be handed out again as soon as onMessage returns, so
                // a callback has to copy the values it needs and must not keep the object.
                JunkScanResult result = (JunkScanResult) resultPool.obtain();
                result.fill(scanScene, totalSize.get(), stdJunkSize.get(), advJunkSize.get(), selectedSize.get(),
                        appCacheSize.get(), sysCacheSize.get(), residualSize.get(), apkSize.get(), processSize.get(), adJunkSize.get());
                callback.onMessage(1000000001, 0, 0, result);
                resultPool.recycle(result);
            }
        }
    }

    /**
     * Stores the sizes in the size manager once both scans are done.
     */
    void notifyJunkSize(boolean finished, AtomicLong std, AtomicLong adv, AtomicLong appCache, AtomicLong sysCache,
                        AtomicLong apk, AtomicLong process) {
        // Nothing reaches JunkSizeManager while either scan half is unfinished.
        if (!finished) {
            return;
        }
        JunkSizeManager sizes = JunkSizeManager.getInstance();
        sizes.reportJunkSize(1, std.get());
        sizes.reportJunkSize(12, appCache.get());
        sizes.reportJunkSize(13, sysCache.get());
        // Key 14 gets the standard size minus the process size: with std 200 and process 20 it
        // stores 180.
        sizes.reportJunkSize(14, std.get() - process.get());
    }

    ResultPool getResultPool() {
        return resultPool;
    }

    /**
     * Small pool of JunkScanResult objects.
     */
    static class ResultPool {
        private final ArrayDeque<JunkScanResult> free = new ArrayDeque<>();

        synchronized Object obtain() {
            // Reuses a freed result when one is waiting, otherwise allocates a new one.
            JunkScanResult result = free.poll();
            return result != null ? result : new JunkScanResult();
        }

        synchronized void recycle(Object result) {
            // Keeps at most 8 spare results; anything beyond that, or an object of another type,
            // is not pooled. The reset before the push ensures an obtained result never carries
            // sizes from an earlier use.
            if (result instanceof JunkScanResult && free.size() < 8) {
                ((JunkScanResult) result).reset();
                free.push((JunkScanResult) result);
            }
        }
    }
}
