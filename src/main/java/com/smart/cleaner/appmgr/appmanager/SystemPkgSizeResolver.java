/*
 * Computes app sizes one package at a time on a worker thread and delivers the results in batches
 * to a StatsListener. enqueue and enqueueAll put packages on a blocking queue and count them as
 * submitted. The worker thread from start takes each one and starts an asynchronous size query,
 * whose observer posts the result to a handler on a separate background thread. That handler
 * thread alone counts completions and builds batches, and stop ends both threads.
 */
package com.smart.cleaner.appmgr.appmanager;

import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.smart.cleaner.appmgr.appmanager.bean.InstalledPackageInfo;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.util.PackageUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

import app.log.LogUtil;

public class SystemPkgSizeResolver implements Runnable {
    private static final String TAG = SystemPkgSizeResolver.class.getSimpleName();
    Thread worker;
    /**
     * Unbounded queue, so put in enqueueAll does not block for capacity and offer in enqueue
     * always accepts.
     */
    BlockingQueue<InstalledPackageInfo> pendingQueue = new LinkedBlockingQueue<>();
    private volatile boolean running = false;
    /**
     * Accessed only from the handler thread, because every result and every failure is routed
     * through the handler before it is added here.
     */
    private List<PackageStats> pendingStats = new ArrayList<>();
    /**
     * submittedCount and completedCount together decide when the final batch and onFinished are
     * sent.
     */
    private AtomicInteger submittedCount = new AtomicInteger(0);
    private AtomicInteger completedCount = new AtomicInteger(0);
    private PkgSizeObserver statsObserver;
    private WeakReference<Context> contextRef;
    private ResultHandler handler;
    private BackgroundThread backgroundThread;
    private StatsListener listener;

    public SystemPkgSizeResolver(Context context, StatsListener l) {
        this.contextRef = new WeakReference<>(context);
        this.listener = l;
        new Semaphore(10);
        statsObserver = new PkgSizeObserver();
        // The background looper thread is started in the constructor so that the handler exists
        // before any size result can arrive.
        backgroundThread = new BackgroundThread("pkg-sz-bg");
        backgroundThread.start();
        handler = new ResultHandler(backgroundThread.getLooper());
    }

    class ResultHandler extends Handler {
        public ResultHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only code 90 is handled, the code the observer uses when it posts results; other
            // messages are ignored.
            if (msg.what == 90) {
                PackageStats stats = (PackageStats) msg.obj;
                onStatsResult(stats);
            }
        }
    }

    @Override
    public void run() {
        try {
            android.os.Process.setThreadPriority(2);
        } catch (Exception ignored) {
        }
        while (true) {
            // running is read once per package, so after stop the loop ends once the current take
            // or query returns.
            if (!running) {
                return;
            }
            InstalledPackageInfo appPkg = null;
            try {
                // Blocks until a package is queued; stop's interrupt wakes it with an exception
                // that leaves appPkg null, so no result is posted and the loop then exits.
                appPkg = this.pendingQueue.take();
                if (this.contextRef == null || this.contextRef.get() == null) {
                    return;
                }
                // A failed query is reported as false; it is counted as done like a thrown one.
                if (!PackageUtils.queryPackageSize(this.contextRef.get(), appPkg.packageName, this.statsObserver)) {
                    throw new IllegalStateException("size query failed");
                }
            } catch (Exception e) {
                if (DebugFlag.isEnabled()) {
                    LogUtil.printThrowable(e);
                    LogUtil.logError(TAG, "中断解析");
                }
                // A failure after a package was taken still posts a null result, so the completion
                // count reaches the submitted count and onFinished can fire.
                if (appPkg != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onStatsResult(null);
                        }
                    });
                }
            } catch (OutOfMemoryError e) {
                if (DebugFlag.isEnabled()) {
                    LogUtil.printThrowable(e);
                    LogUtil.logError(TAG, "中断解析");
                }
            }
        }
    }

    /**
     * Synchronized and guarded by running, so repeated stops, or a stop before start, do nothing.
     * Quitting the looper means results posted afterwards are not delivered.
     */
    public synchronized void stop() {
        if (!running) {
            return;
        }
        running = false;
        backgroundThread.quit();
        worker.interrupt();
    }

    /**
     * Each package is counted before it is queued, so the submitted count never trails the work
     * that can complete.
     */
    public void enqueueAll(List<InstalledPackageInfo> apps) {
        for (InstalledPackageInfo pkg : apps) {
            submittedCount.incrementAndGet();
            try {
                this.pendingQueue.put(pkg);
            } catch (Exception e) {
                if (DebugFlag.isEnabled()) {
                    LogUtil.printThrowable(e);
                    LogUtil.logError(TAG, "中断放入");
                }
            }
        }
    }

    public void enqueue(InstalledPackageInfo pkg) {
        if (pkg == null) {
            return;
        }
        submittedCount.incrementAndGet();
        // A null package is skipped before counting, so it cannot leave the submitted count
        // permanently ahead of completions.
        this.pendingQueue.offer(pkg);
    }

    /**
     * A second start while running is ignored, so at most one worker thread runs per resolver.
     */
    public void start() {
        if (running) {
            return;
        }
        running = true;
        worker = new Thread(this);
        worker.setName("pkg-sz");
        worker.start();
    }

    // Results are delivered in batches of 7, plus a final batch once every submitted package is done.
    private void onStatsResult(PackageStats stats) {
        int done = completedCount.incrementAndGet();
        if (stats != null) {
            pendingStats.add(stats);
        }
        // Failed queries count toward done without adding stats. For 16 submitted packages,
        // batches go out at 7, 14 and 16, and onFinished follows the last one.
        if (done % 7 == 0 || done == submittedCount.get()) {
            ArrayList<PackageStats> results = new ArrayList<>(pendingStats);
            pendingStats.clear();
            // The pending stats are cleared before this check, so results that arrive after stop
            // are discarded, not kept for later.
            if (listener == null || !running) {
                return;
            }
            listener.onBatch(results);
            if (done == submittedCount.get()) {
                listener.onFinished();
            }
        }
    }

    public static interface StatsListener {
        void onFinished();

        void onBatch(List<PackageStats> results);
    }

    class PkgSizeObserver extends IPackageStatsObserver.Stub {
        @Override
        public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
            if (!running) {
                return;
            }
            // Runs on a binder thread; sending the message moves the result onto the handler
            // thread, which is the only thread that touches pendingStats and the counters.
            Message msg = handler.obtainMessage(90, pStats);
            handler.sendMessage(msg);
        }
    }

    static class BackgroundThread extends com.smart.mig.commonframework.base.BackgroundThread {
        public BackgroundThread(String name) {
            super(name, 2);
        }
    }

}
