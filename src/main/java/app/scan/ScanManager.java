/*
 * Runs the scan pipeline as one shared instance. init builds the cache, the callback adapter, the
 * scan clock and the report manager, sets up the SDK, clears the cache on a background thread and
 * starts two dispatcher threads. addEntry and addEntries fill pendingEntries, which the
 * CacheScanDispatcher shares with workQueue; the CloudScanDispatcher shares workQueue with the
 * reporter. beginScan clears old work, records the start time and starts reporting. init must run
 * first, because reset, beginScan and getCacheUri use fields that only init sets.
 */
package app.scan;

import android.content.Context;
import android.net.Uri;

import com.valbetia.antivirus.engine.cache.database.source.DatabaseCacheSource;
import com.valbetia.antivirus.engine.entry.ScanEntry;

import app.scan.cache.CacheManager;
import app.scan.CacheBackend;
import app.scan.callback.ScanCallback;
import app.scan.callback.ScanInfoCallback;
import app.scan.callback.ScanProgressListener;
import app.scan.callback.ScanStateListener;
import app.scan.callback.ScanTimeStore;
import app.scan.report.PackageRegistry;
import app.scan.ReportManager;
import app.scan.ScanReportContext;
import app.scan.sdk.SdkInitializer;
import app.scan.state.StateListeners;
import app.log.AppLog;

import java.util.Collection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.PriorityBlockingQueue;

public class ScanManager {

    /**
     * ScanEntry is ordered by its natural ordering, since no comparator is given, so it must be
     * Comparable or adding an entry throws ClassCastException.
     */
    private final PriorityBlockingQueue<ScanEntry> pendingEntries = new PriorityBlockingQueue<>();
    private final PriorityBlockingQueue<ScanEntry> workQueue = new PriorityBlockingQueue<>();
    /**
     * Only the reporter and reset use this queue here.
     */
    private final PriorityBlockingQueue<ScanEntry> finishedQueue = new PriorityBlockingQueue<>();

    /**
     * Used here only to run CacheInitTask.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Set to true only at the end of startScan and never set back, so once init has fully run, any
     * later init call does nothing.
     */
    private volatile boolean started = false;

    private CacheScanDispatcher scanWorker;
    private CloudScanDispatcher queueWorker;
    private CacheManager cacheStore;
    private ReportManager reporter;
    private ScanCallback scanCallback;
    private Context appContext;
    private ScanTimeStore scanTime;
    private ScanStateListener stateListener;

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily,
     * and JVM class setup makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final ScanManager INSTANCE = new ScanManager();
    }

    public static ScanManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * stopThreads runs first, so the unstarted CacheScanDispatcher built in init, or any earlier
     * pair, is quit before fresh threads replace it.
     */
    private void startScan() {
        stopThreads();

        AppLog.logDebug("invoked");

        scanWorker = new CacheScanDispatcher(pendingEntries, workQueue, reporter, cacheStore, scanCallback, scanTime);
        scanWorker.start();
        queueWorker = new CloudScanDispatcher(workQueue, reporter);
        queueWorker.start();

        started = true;
    }

    private void stopThreads() {

        if (null != scanWorker) {
            scanWorker.quit();
        }

        if (null != queueWorker) {
            queueWorker.quit();
        }
    }

    private ScanManager() {
    }

    /**
     * 初始化方法
     *
     * @param context 上下文
     */
    public void init(Context context) throws Exception {
        try {
            if (started) {
                return;
            }
            // Keeping the application context lets this long-lived instance avoid holding on to a
            // shorter-lived one.
            appContext = context.getApplicationContext();

            cacheStore = new DefaultCacheManager(new CacheBackend(), new DatabaseCacheSource(appContext));

            scanCallback = new ScanCallbackAdapter(new ApkModelConverter());

            scanTime = new ScanTime();

            // The cast only works because scanTime was just set to a ScanTime.
            ScanReportContext scanReportContext = new ScanReportContext(appContext, cacheStore, scanCallback, (ScanTime) scanTime);

            reporter = new ReportManager(context, finishedQueue, workQueue, scanCallback, cacheStore, scanTime, scanReportContext);
            scanWorker = new CacheScanDispatcher(pendingEntries, workQueue, reporter, cacheStore, scanCallback, scanTime);

            SdkInitializer.getInstance().init(appContext, null);
            registerPackage();

            // The cache is cleared on the executor while startScan goes on, so the clear may
            // overlap the dispatchers' first reads.
            executor.execute(new CacheInitTask());
            startScan();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    private void registerPackage() {
        PackageRegistry.register(appContext.getPackageName());
    }

    public Uri getCacheUri() {
        return Uri.parse("content://" + appContext.getPackageName() + ".provider.virus/viruscaches");
    }

    public Context getContext() {
        return appContext;
    }

    public ScanCallback getScanCallback() {
        return this.scanCallback;
    }

    public ScanStateListener getStateListener() {
        // Never returns null; when no listener is set, a new default listener is made on each
        // call.
        return stateListener != null ? stateListener : new StateListeners.DefaultStateListener();
    }

    /**
     * 开始全扫方法
     */
    public void beginScan() {
        // reset runs first, so leftover entries are dropped and event 3 is sent before the new
        // start time is stored.
        reset();
        scanTime.setTime(System.currentTimeMillis());
        // A second currentTimeMillis call, so the logged time can differ slightly from the stored
        // one.
        AppLog.logWarning("===本次扫描开始时间UTC %d", System.currentTimeMillis());
        reporter.startReport();
    }

    public void notifyResult(String info, ScanInfoCallback scanObServer) {
        ((ScanCallbackAdapter) getScanCallback()).notifyResult(info, scanObServer);
    }

    public void notifyProgress(ScanProgressListener progressListener) {
        ((ScanCallbackAdapter) getScanCallback()).notifyProgress(progressListener);
    }

    /**
     * 结束全扫方法
     */
    public void reset() {
        if (null != reporter) {
            reporter.stop();
        }
        if (null != pendingEntries) {
            pendingEntries.clear();
        }
        if (null != workQueue) {
            workQueue.clear();
        }
        if (null != finishedQueue) {
            finishedQueue.clear();
        }
        // reporter is null-checked but scanCallback is not, so reset needs init to have run.
        scanCallback.onEvent(3, null);
    }

    public void addEntries(Collection<ScanEntry> entries) {
        // Does not call startThreads, so these entries wait until a dispatcher is running.
        pendingEntries.addAll(entries);
    }

    public void addEntry(ScanEntry entry) {
        // entries of type 288 also make sure the worker threads are running
        if (entry.type == 288) {
            startThreads();
            pendingEntries.add(entry);
        } else {
            // Other entry types are only queued and get picked up only while a dispatcher is
            // already alive.
            pendingEntries.add(entry);
        }

    }

    /**
     * Each dispatcher is checked on its own and rebuilt only if it was never made or is no longer
     * alive, so a live thread is kept.
     */
    private void startThreads() {
        if (scanWorker == null || !scanWorker.isAlive()) {
            scanWorker = new CacheScanDispatcher(pendingEntries, workQueue, reporter, cacheStore, scanCallback, scanTime);
            scanWorker.start();
        }


        if (queueWorker == null || !queueWorker.isAlive()) {
            queueWorker = new CloudScanDispatcher(workQueue, reporter);
            queueWorker.start();
        }
    }

    public void setStateListener(ScanStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setEnabled(boolean enabled) {
    }

    public boolean isEnabled() {
        return true;
    }

    /**
     * Empties the whole cache store once, on the executor, when init runs.
     */
    private class CacheInitTask implements Runnable {
        @Override
        public void run() {
            if (cacheStore != null) {
                cacheStore.clear();
            }
        }
    }
}
