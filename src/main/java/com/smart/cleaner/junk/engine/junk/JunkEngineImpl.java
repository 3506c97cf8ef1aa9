/*
 * Scans storage for junk and deletes chosen items, doing the slow work on one background executor
 * thread and reporting through messages to JunkEngineHandler on the given looper. startScan runs
 * the steps picked by a STEP_* bit mask in a fixed order; each step sends its found items and then
 * a per-step finish message. The DataCollector fills a Result and tracks finished step bits until
 * isScanFinished holds, and finishScan hands that Result to the ResultReceiver. startClean deletes
 * each bean's paths, sends per-bean CleanTaskInfo messages and then message 13, and onCleanDone
 * reports the freed bytes and cleaned items. startScan and startClean each accept work only while
 * status is IDLE, and cleanedItems and cleanedSize are shared between the worker, caller and
 * handler threads.
 */
package com.smart.cleaner.junk.engine.junk;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.storage.StorageManager;

import com.smart.cleaner.junk.config.ProgressListener;
import com.smart.cleaner.junk.engine.bean.APKModel;
import com.smart.cleaner.junk.engine.bean.BaseJunkBean;
import com.smart.cleaner.junk.engine.bean.CacheJunkBean;
import com.smart.cleaner.junk.engine.bean.ExternalStorageInfo;
import com.smart.cleaner.junk.engine.bean.FileJunkBean;
import com.smart.cleaner.junk.engine.bean.MediaFile;
import com.smart.cleaner.junk.engine.bean.SdcardRubbishResult;
import com.smart.cleaner.junk.engine.bean.TaskBeanHolder;
import com.smart.cleaner.junk.engine.task.AllThumbnailScanTask;
import com.smart.cleaner.junk.engine.task.ApkParser;
import com.smart.cleaner.junk.engine.task.CancelChecker;
import com.smart.cleaner.junk.util.scan.DirScanner;
import com.smart.cleaner.junk.config.ResultListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The junk scan and clean engine. Scan steps run on a worker thread and report through
 * JunkEngineHandler messages to the collector on the handler's looper; when every step has
 * finished, the collected result goes to the registered ResultReceiver.
 */
public class JunkEngineImpl {

    /**
     * Scan steps; the collector waits for the finish message of each enabled one.
     */
    public static final int STEP_SYS_CACHE = 1;
    /**
     * Each step is a distinct bit, so a mask can combine steps and DataCollector can test them
     * with &; for example, STEP_SYS_CACHE | STEP_APK is 1 | 16 = 17.
     */
    public static final int STEP_APP_CACHE = 1 << 1;
    public static final int STEP_RESIDUAL = 1 << 2;
    public static final int STEP_AD = 1 << 3;
    public static final int STEP_APK = 1 << 4;
    public static final int STEP_THUMBNAIL = 1 << 5;
    /** Big files, for the deep clean's big-file row; not part of STEP_ALL. */
    public static final int STEP_BIG_FILE = 1 << 6;
    /**
     * This equals 63, bits 0 to 5; STEP_BIG_FILE (64) is left out, so a caller must add that bit
     * to the mask to get a big-file scan.
     */
    public static final int STEP_ALL = STEP_SYS_CACHE | STEP_APP_CACHE | STEP_RESIDUAL | STEP_AD | STEP_APK | STEP_THUMBNAIL;

    /**
     * Folders (relative to a storage root) that only hold ad SDK caches.
     */
    static final String[] AD_DIRS = {
            "UnityAdsVideoCache", ".adcache", "adcache", ".ads", "GDTDOWNLOAD", "TTCache/ad", "baidu/adcache",
            "sina/weibo/.ad", "tencent/ams", "Android/data/.ad"
    };

    /**
     * Receives what the engine found and cleaned, on the handler's thread.
     */
    public interface ResultReceiver {
        /**
         * Given either the first path of a ScanInfo or a status string, as scanning moves on.
         */
        void onScanPath(String path);

        /**
         * cancelled is the engine's cancelled flag at the time finishScan runs, so it stays true
         * for a cancelled scan even after every step has sent its finish message.
         */
        void onScanFinished(Result result, boolean cancelled);

        /**
         * cleanedItems is a new ArrayList copied in onCleanDone, so the receiver may keep it.
         */
        void onCleanFinished(long cleanedSize, List<Object> cleanedItems);
    }

    /**
     * What a scan found, by category.
     */
    public static class Result {
        /**
         * The list fields are final, but DataCollector.begin replaces the whole Result, so a
         * Result handed out by an earlier scan is not cleared by the next one.
         */
        public final List<CacheJunkBean> sysCaches = new ArrayList<>();
        public final List<CacheJunkBean> appCaches = new ArrayList<>();
        public final List<SdcardRubbishResult> residuals = new ArrayList<>();
        public final List<SdcardRubbishResult> adJunk = new ArrayList<>();
        public final List<SdcardRubbishResult> thumbnails = new ArrayList<>();
        public final List<SdcardRubbishResult> bigFiles = new ArrayList<>();
        public final List<APKModel> apks = new ArrayList<>();
        public final List<MediaFile> mediaFiles = new ArrayList<>();
        public final List<FileJunkBean> fileItems = new ArrayList<>();
    }

    /**
     * Gathers the items of one scan and tracks which steps have finished.
     */
    public class DataCollector {
        private Result result = new Result();
        /**
         * Holds STEP_ALL only until begin sets the mask actually requested.
         */
        private int expected = STEP_ALL;
        private int finished = 0;
        private final List<Object> updates = new ArrayList<>();

        /**
         * Called by startScan on the caller's thread before the worker task is queued, so the
         * collector is reset before any message of the new scan can arrive.
         */
        void begin(int steps) {
            result = new Result();
            expected = steps;
            finished = 0;
            updates.clear();
        }

        Result getResult() {
            return result;
        }

        private void finish(int step) {
            finished |= step;
        }

        /**
         * True once every expected bit is set, and extra finished bits do not matter: with
         * expected 17 (sys cache and APK), finished 1 gives 1 != 17, and after the APK step
         * finished is 17, so the scan is finished; an expected mask of 0 is finished at once.
         */
        public boolean isScanFinished() {
            return (finished & expected) == expected;
        }

        public void onFinishSysCacheScan() {
            finish(STEP_SYS_CACHE);
        }

        public void onFinishCacheScan() {
            finish(STEP_APP_CACHE);
        }

        /**
         * This sets the same STEP_APP_CACHE bit as onFinishCacheScan, so whichever of the two
         * arrives first completes that step.
         */
        public void onFinishSdcardScan() {
            finish(STEP_APP_CACHE);
        }

        public void onFinishResidualScan() {
            finish(STEP_RESIDUAL);
        }

        public void onFinishAdScan() {
            finish(STEP_AD);
        }

        public void onFinishApkScan() {
            finish(STEP_APK);
        }

        public void onFinishThumbnailScan() {
            finish(STEP_THUMBNAIL);
        }

        /**
         * This finish callback and the other empty ones below record no bit, so their messages
         * never change isScanFinished.
         */
        public void onFinishMemoryScan() {
        }

        public void onFinishSysFixedCacheScan() {
        }

        public void onFinishRootCacheScan() {
        }

        /**
         * This bit counts toward isScanFinished only when begin was given STEP_BIG_FILE.
         */
        public void onFinishBigFileScan() {
            finish(STEP_BIG_FILE);
        }

        public void onFinishEmptyFolderScan() {
        }

        public void onFinishLogScan() {
        }

        public void onFinishTempScan() {
        }

        public void onFinishMediaScan() {
        }

        public void onFoundCacheItem(CacheJunkBean bean) {
            // SYSCACHE beans go to sysCaches, and any other data type, SDCACHE included, goes to
            // appCaches.
            if (bean.getJunkDataType() == JunkRequest.EM_JUNK_DATA_TYPE.SYSCACHE) {
                result.sysCaches.add(bean);
            } else {
                result.appCaches.add(bean);
            }
        }

        /**
         * type: 1 residual, 2 ad junk, 5 thumbnails.
         */
        public void onFoundRubbish(int type, SdcardRubbishResult item) {
            // The type code is passed through unchanged, so the routing in addItem decides the
            // list.
            addItem(type, item);
        }

        public void onFoundFileItem(FileJunkBean item) {
            result.fileItems.add(item);
        }

        public void onFoundMediaFile(MediaFile file) {
            result.mediaFiles.add(file);
        }

        public void onScanInfo(int type, ScanInfo info) {
            // Only the first path is forwarded; a null info, null or empty paths, or no receiver
            // sends nothing, and type is not read.
            if (info != null && receiver != null && info.paths != null && !info.paths.isEmpty()) {
                receiver.onScanPath(info.paths.get(0));
            }
        }

        public void onScanStatus(JunkRequest.EM_JUNK_DATA_TYPE type, String status) {
            if (receiver != null && status != null) {
                receiver.onScanPath(status);
            }
        }

        public void onItemStateChanged(BaseJunkBean bean, int state) {
            // State changes and updates only queue the bean in updates, which begin and flush
            // empty.
            updates.add(bean);
        }

        public void onItemUpdated(BaseJunkBean bean) {
            updates.add(bean);
        }

        /**
         * SdcardRubbishResult items are routed by type code: 2 to adJunk, 5 to thumbnails, 7 to
         * bigFiles, and any other code (recordItem passes 0) to residuals; for the other classes
         * type is ignored, and a bean that is none of the four classes checked is not stored.
         */
        public void addItem(int type, BaseJunkBean bean) {
            if (bean instanceof SdcardRubbishResult) {
                SdcardRubbishResult item = (SdcardRubbishResult) bean;
                if (type == 2) {
                    result.adJunk.add(item);
                } else if (type == 5) {
                    result.thumbnails.add(item);
                } else if (type == 7) {
                    result.bigFiles.add(item);
                } else {
                    result.residuals.add(item);
                }
            } else if (bean instanceof CacheJunkBean) {
                onFoundCacheItem((CacheJunkBean) bean);
            } else if (bean instanceof APKModel) {
                result.apks.add((APKModel) bean);
            } else if (bean instanceof MediaFile) {
                result.mediaFiles.add((MediaFile) bean);
            }
        }

        /**
         * Removes the bean, matched by equals, from every list except bigFiles and fileItems,
         * whatever type is passed.
         */
        public void removeItem(int type, BaseJunkBean bean) {
            result.sysCaches.remove(bean);
            result.appCaches.remove(bean);
            result.residuals.remove(bean);
            result.adJunk.remove(bean);
            result.thumbnails.remove(bean);
            result.apks.remove(bean);
            result.mediaFiles.remove(bean);
        }

        public void flush() {
            updates.clear();
        }
    }

    /**
     * Step progress of the system cache scan, reported to the progress listener as percent.
     */
    public class StepProgress {
        private int total;
        private int done;

        public void start(int total, int durationMs, boolean smooth) {
            // A negative total becomes 0, and report sends nothing while total is 0.
            this.total = Math.max(total, 0);
            this.done = 0;
            report();
        }

        public void advance(int steps) {
            done += steps;
            report();
        }

        public void step() {
            advance(1);
        }

        public void finish() {
            done = total;
            report();
        }

        private void report() {
            // The listener is fetched from the weak reference on every report, and done is capped
            // at total, so 12 steps done out of 10 is reported as 10 of 10.
            JunkEngine.ProgressListener listener = listenerRef != null ? listenerRef.get() : null;
            if (listener != null && total > 0) {
                listener.onProgress(Math.min(done, total), total);
            }
        }
    }

    private final Context context;
    /**
     * A single thread, so scans and cleans never overlap; they run one at a time in the order they
     * were queued.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final JunkEngineHandler handler;
    /**
     * Volatile because it may be set from any thread and is read on the handler thread.
     */
    private volatile ResultReceiver receiver;
    /**
     * Replaced with a fresh checker at each startScan; cancel always targets the current one.
     */
    private volatile CancelChecker cancelChecker = new CancelChecker();

    final DataCollector dataCollector = new DataCollector();
    final StepProgress sysCacheProgress = new StepProgress();
    /**
     * Held weakly, so the engine does not keep the listener alive; once it is collected, progress
     * reports stop without error.
     */
    WeakReference<JunkEngine.ProgressListener> listenerRef = new WeakReference<>(null);
    volatile JunkEngine.EM_ENGINE_STATUS status = JunkEngine.EM_ENGINE_STATUS.IDLE;
    /**
     * Set by dispatchResults and cleared by finishScan.
     */
    volatile boolean finishing;
    volatile boolean cancelled;
    volatile boolean needsFlush;
    volatile Boolean pendingStart = Boolean.FALSE;
    final Object sendLock = new Object();
    volatile boolean sendBlocked;
    /**
     * The Result of the last finishScan.
     */
    Object lastResult;
    String pathText = "";
    /**
     * The number of packages the system cache step will check, set by scanSysCache.
     */
    int totalSteps;
    final List<String> cleanLines = Collections.synchronizedList(new ArrayList<String>());
    final List<String> rootLines = Collections.synchronizedList(new ArrayList<String>());
    final List<String> apkLines = Collections.synchronizedList(new ArrayList<String>());
    /**
     * A synchronized list because startClean clears it on the caller's thread while recordItem and
     * addCleanedItem add to it and onCleanDone copies it.
     */
    private final List<Object> cleanedItems = Collections.synchronizedList(new ArrayList<>());
    /**
     * Written by the clean worker and read by onCleanDone on the handler thread; += on a volatile
     * is not atomic, and only the single executor thread adds to it.
     */
    private volatile long cleanedSize;

    /**
     * Events go to the looper given (the main looper when null).
     */
    public JunkEngineImpl(Context context, Looper looper) {
        // The application context is used when there is one, so the engine does not hold on to a
        // shorter-lived context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.handler = new JunkEngineHandler(looper != null ? looper : Looper.getMainLooper(), this);
    }

    public void setResultReceiver(ResultReceiver receiver) {
        this.receiver = receiver;
    }

    public void setProgressListener(JunkEngine.ProgressListener listener) {
        // Each call wraps a new weak reference; passing null stops progress reports.
        this.listenerRef = new WeakReference<>(listener);
    }

    public JunkEngine.EM_ENGINE_STATUS getStatus() {
        return status;
    }

    public boolean isRunning() {
        // Any status other than IDLE, scanning or cleaning, counts as running.
        return status != JunkEngine.EM_ENGINE_STATUS.IDLE;
    }

    // ---------------------------------------------------------------- scan

    /**
     * Starts the enabled steps (STEP_* flags) on the worker thread. Ignored while busy.
     */
    public synchronized boolean startScan(final int steps) {
        // synchronized together with the IDLE check, so a second start while scanning or cleaning
        // returns false and queues nothing.
        if (status != JunkEngine.EM_ENGINE_STATUS.IDLE) {
            return false;
        }
        status = JunkEngine.EM_ENGINE_STATUS.SCANNING;
        cancelled = false;
        finishing = false;
        // A new checker per scan, so an earlier cancel does not carry over; the worker keeps this
        // instance as a parameter, so a later startScan replacing the field does not affect it.
        final CancelChecker checker = new CancelChecker();
        cancelChecker = checker;
        dataCollector.begin(steps);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Background priority, so the scan competes less with the UI thread.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                runScan(steps, checker);
            }
        });
        return true;
    }

    public void cancel() {
        // Sets the flag later passed to onScanFinished and cancels the current checker; steps then
        // return early, but each still sends its finish message so the collector can complete.
        cancelled = true;
        cancelChecker.cancel(CancelChecker.CANCEL_USER);
    }

    private void send(int what, int arg1, Object obj) {
        // Builds the message with arg2 fixed at 0.
        handler.sendMessage(handler.obtainMessage(what, arg1, 0, obj));
    }

    /** Runs one scan step, records its time under each task class, then sends what. */
    private void timed(Runnable scan, int what, Class<?>... tasks) {
        // elapsedRealtime is monotonic, so the duration is unaffected by wall-clock changes, and
        // the same duration is recorded under every class given, such as both app cache task
        // classes.
        long begin = android.os.SystemClock.elapsedRealtime();
        scan.run();
        for (Class<?> task : tasks) {
            com.smart.cleaner.base.utils.analytics.AnalyticsUtil.record(task, android.os.SystemClock.elapsedRealtime() - begin);
        }
        // Sent even after a cancelled or empty step, so the step is always marked as finished.
        send(what, 0, null);
    }

    /**
     * Steps run one after another in this fixed order; their finish codes are 4 sys cache, 12 app
     * cache, 6 residual, 101 ad, 25 APK, 32 thumbnail and 100 big file, and found items travel as
     * 7 (cache bean), 8 (rubbish, with arg1 as the type code), 24 (APK) and 9 (ScanInfo).
     */
    private void runScan(int steps, CancelChecker checker) {
        ExternalStorageInfo storage = new ExternalStorageInfo();
        List<String> roots = storage.getStoragePaths();
        // A null list becomes empty, so the per-volume loops simply do nothing.
        if (roots == null) {
            roots = new ArrayList<>();
        }
        // Read once and shared by the sys cache, app cache and residual steps.
        final Set<String> installed = installedPackages();
        final List<String> scanRoots = roots;
        if ((steps & STEP_SYS_CACHE) != 0) {
            timed(() -> scanSysCache(installed, checker), 4, com.smart.cleaner.junk.engine.task.SysCacheScanTask.class);
        }
        if ((steps & STEP_APP_CACHE) != 0) {
            timed(() -> scanAppCache(scanRoots, installed, checker), 12, com.smart.cleaner.junk.AppCacheScanTask.class,
                    com.smart.cleaner.junk.engine.task.SdCardCacheScanTask.class);
        }
        if ((steps & STEP_RESIDUAL) != 0) {
            timed(() -> scanResiduals(scanRoots, installed, checker), 6, com.smart.cleaner.junk.ResidualScanTask.class,
                    com.smart.cleaner.junk.engine.task.AdvFolderScanTask.class);
        }
        if ((steps & STEP_AD) != 0) {
            timed(() -> scanAdJunk(scanRoots, checker), 101, com.smart.cleaner.junk.engine.task.RubbishFileScanTask.class);
        }
        if ((steps & STEP_APK) != 0) {
            timed(() -> scanApks(scanRoots, checker), 25, com.smart.cleaner.junk.engine.task.SysFixedFileScanTask.class);
        }
        if ((steps & STEP_THUMBNAIL) != 0) {
            AllThumbnailScanTask task = new AllThumbnailScanTask();
            task.setListener(new ProgressListener() {
                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onProgress(int what, int arg1, int arg2, Object obj) {
                    // Only what 3 with a rubbish result is forwarded, as message 8 with arg1 5,
                    // the thumbnail code in DataCollector.addItem; all other progress is dropped.
                    if (what == 3 && obj instanceof SdcardRubbishResult) {
                        send(8, 5, obj);
                    }
                }
            });
            // An already cancelled scan skips the work and records no time, but 32 is still sent
            // below.
            if (!checker.isCancelled()) {
                long begin = android.os.SystemClock.elapsedRealtime();
                task.scan(checker);
                com.smart.cleaner.base.utils.analytics.AnalyticsUtil.record(com.smart.cleaner.junk.engine.task.ThumbnailScanTask.class,
                        android.os.SystemClock.elapsedRealtime() - begin);
            }
            send(32, 0, null);
        }
        if ((steps & STEP_BIG_FILE) != 0) {
            com.smart.cleaner.junk.engine.task.BigFileScanTask task = new com.smart.cleaner.junk.engine.task.BigFileScanTask();
            task.setListener(new ProgressListener() {
                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onProgress(int what, int arg1, int arg2, Object obj) {
                    // Only what 64 results are forwarded, as message 8 with arg1 7, which
                    // DataCollector.addItem puts in bigFiles.
                    if (what == 64 && obj instanceof SdcardRubbishResult) {
                        send(8, 7, obj);
                    }
                }
            });
            if (!checker.isCancelled()) {
                task.scan(checker);
            }
            // Sent whether or not the scan ran, like every other step's finish message.
            send(100, 0, null);
        }
    }

    /**
     * Any RuntimeException ends the loop and keeps the names added so far; an empty set makes the
     * sys cache and app cache steps find nothing and the residual step return at once.
     */
    private Set<String> installedPackages() {
        Set<String> out = new HashSet<>();
        try {
            for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
                out.add(info.packageName);
            }
        } catch (RuntimeException ignored) {
        }
        return out;
    }

    /**
     * Falls back to the package name when the package is unknown, loading the label fails, or the
     * label is null.
     */
    private String appLabel(String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            CharSequence label = info.loadLabel(pm);
            return label != null ? label.toString() : packageName;
        } catch (Exception e) {
            return packageName;
        }
    }

    /**
     * The cache bytes of every installed app, from the storage stats service (API 26+) or, for
     * this app only, from its own cache folders.
     */
    private void scanSysCache(Set<String> installed, CancelChecker checker) {
        // A sorted copy gives a stable order; totalSteps is the package count, message 122 is sent
        // before the loop, and one 121 follows each package checked, even one with no cache, so a
        // cancelled loop sends fewer 121s than totalSteps.
        List<String> packages = new ArrayList<>(installed);
        Collections.sort(packages);
        totalSteps = packages.size();
        handler.sendMessage(handler.obtainMessage(122, 0, 0));
        StorageStatsManager stats = null;
        // StorageStatsManager exists from API 26; below that, stats stays null and only this app
        // gets a size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stats = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        }
        for (String pkg : packages) {
            if (checker.isCancelled()) {
                return;
            }
            long cache = 0;
            if (pkg.equals(context.getPackageName())) {
                // This app's own caches are measured on disk as internal plus external cache;
                // folderSize gives 0 for a null external dir.
                cache = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
            } else if (stats != null) {
                try {
                    // Queries the default volume for the current user; any exception leaves cache
                    // at 0, so the package is skipped.
                    StorageStats s = stats.queryStatsForPackage(StorageManager.UUID_DEFAULT, pkg, Process.myUserHandle());
                    cache = s.getCacheBytes();
                } catch (Exception ignored) {
                }
            }
            handler.sendMessage(handler.obtainMessage(121));
            if (cache <= 0) {
                continue;
            }
            CacheJunkBean bean = new CacheJunkBean(JunkRequest.EM_JUNK_DATA_TYPE.SYSCACHE);
            bean.setPackageName(pkg);
            bean.setAppName(appLabel(pkg));
            bean.setSize(cache);
            // Only this app's bean gets a path; other apps' beans have none, which cleanBean
            // reports as a failure.
            if (pkg.equals(context.getPackageName())) {
                bean.addPath(context.getCacheDir().getAbsolutePath());
            }
            send(7, 0, bean);
        }
    }

    /**
     * Android/data/PKG/cache of installed apps on every volume.
     */
    private void scanAppCache(List<String> roots, Set<String> installed, CancelChecker checker) {
        for (String root : roots) {
            // listFiles returns null when the folder is missing or unreadable, and that volume is
            // skipped.
            File[] apps = new File(root, "Android/data").listFiles();
            if (apps == null) {
                continue;
            }
            for (File app : apps) {
                if (checker.isCancelled()) {
                    return;
                }
                // Only folders named after installed packages count here; folders of missing
                // packages belong to the residual step.
                if (!installed.contains(app.getName())) {
                    continue;
                }
                File cache = new File(app, "cache");
                long size = folderSize(cache);
                // Empty or missing cache folders produce no messages.
                if (size <= 0) {
                    continue;
                }
                // The ScanInfo (message 9) goes out before the bean (message 7), so onScanInfo
                // reports the path as it is found.
                send(9, 0, scanInfo(app.getName(), cache.getAbsolutePath(), size));
                CacheJunkBean bean = new CacheJunkBean(JunkRequest.EM_JUNK_DATA_TYPE.SDCACHE);
                bean.setPackageName(app.getName());
                bean.setAppName(appLabel(app.getName()));
                bean.setName(appLabel(app.getName()));
                bean.setPath(cache.getAbsolutePath());
                bean.setSize(size);
                send(7, 0, bean);
            }
        }
    }

    private ScanInfo scanInfo(String pkg, String path, long size) {
        ScanInfo info = new ScanInfo();
        info.packageName = pkg;
        info.size = size;
        info.paths.add(path);
        return info;
    }

    /**
     * Android/data/PKG and Android/obb/PKG folders of packages that are not installed.
     */
    private void scanResiduals(List<String> roots, Set<String> installed, CancelChecker checker) {
        if (installed.isEmpty()) {
            // The package list could not be read, so no folder can be told to be a leftover.
            return;
        }
        for (String root : roots) {
            for (String area : new String[]{"Android/data", "Android/obb"}) {
                File[] dirs = new File(root, area).listFiles();
                if (dirs == null) {
                    continue;
                }
                for (File dir : dirs) {
                    if (checker.isCancelled()) {
                        return;
                    }
                    // Skips plain files, names starting with a dot and installed packages; for
                    // example, Android/data/com.example.gone with no such package installed
                    // becomes a leftover.
                    if (!dir.isDirectory() || dir.getName().startsWith(".") || installed.contains(dir.getName())) {
                        continue;
                    }
                    long[] t = new long[3];
                    // scanDir fills t with bytes, folder count and file count in that order, as
                    // read below; the checker lets a cancel stop a large folder, and the item is
                    // still sent with whatever totals were reached.
                    DirScanner.scanDir(dir.getAbsolutePath(), t, checker);
                    SdcardRubbishResult item = new SdcardRubbishResult(JunkRequest.EM_JUNK_DATA_TYPE.APPLEFTOVER);
                    item.setStrDirPath(dir.getAbsolutePath());
                    item.addPath(dir.getAbsolutePath());
                    item.setChineseName(dir.getName());
                    item.setApkName(dir.getName());
                    item.setTotalSize(t[0]);
                    item.setFolderCount(t[1]);
                    item.setFileCount(t[2]);
                    item.setType(1);
                    item.setSelectable(true);
                    // arg1 1 matches setType(1) on the item.
                    send(8, 1, item);
                }
            }
        }
    }

    private void scanAdJunk(List<String> roots, CancelChecker checker) {
        for (String root : roots) {
            for (String rel : AD_DIRS) {
                // Cancel is checked before each listed folder, across every root.
                if (checker.isCancelled()) {
                    return;
                }
                File dir = new File(root, rel);
                // Only existing folders are reported, but one that exists with zero bytes is still
                // sent.
                if (!dir.exists()) {
                    continue;
                }
                long[] t = new long[3];
                DirScanner.scanDir(dir.getAbsolutePath(), t, checker);
                SdcardRubbishResult item = new SdcardRubbishResult(JunkRequest.EM_JUNK_DATA_TYPE.ADVERTISEMENT);
                item.setStrDirPath(dir.getAbsolutePath());
                item.addPath(dir.getAbsolutePath());
                item.setChineseName(rel);
                item.setTotalSize(t[0]);
                item.setFolderCount(t[1]);
                item.setFileCount(t[2]);
                item.setType(2);
                item.setSelectable(true);
                // arg1 2 matches the ad code in DataCollector.addItem.
                send(8, 2, item);
            }
        }
    }

    private void scanApks(List<String> roots, final CancelChecker checker) {
        final ApkParser parser = new ApkParser(context);
        // The parser is prepared once for all roots; the loop below uses break rather than return
        // on cancel, so release still runs.
        parser.prepare();
        for (String root : roots) {
            if (checker.isCancelled()) {
                break;
            }
            DirScanner.scan(root, checker, DirScanner.TYPE_APK, 0, 0, null, null, 0, new ResultListener() {
                @Override
                public void onResult(String path, long size, int type, long modified, long depth, long unused1, long unused2) {
                    // Called once per APK hit; files the parser cannot read (null) are dropped.
                    APKModel model = parser.parse(new File(path));
                    if (model != null) {
                        send(24, 0, model);
                    }
                }
            });
        }
        parser.release();
    }

    /**
     * Gives 0 for a null or missing folder; it passes no checker, so a measurement cannot be
     * cancelled, and it returns t[0], the byte total.
     */
    static long folderSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        long[] t = new long[3];
        DirScanner.scanDir(dir.getAbsolutePath(), t, null);
        return t[0];
    }

    // ------------------------------------------------- handler callbacks

    void addApkItem(APKModel model) {
        if (model != null) {
            // Adds to the scan result directly, without recordItem's status check, so it goes to
            // the result even while cleaning.
            dataCollector.getResult().apks.add(model);
        }
    }

    void addItem(CacheJunkBean bean) {
        recordItem(bean);
    }

    void addItem(SdcardRubbishResult bean) {
        recordItem(bean);
    }

    void addItem(APKModel bean) {
        recordItem(bean);
    }

    void addItem(MediaFile bean) {
        recordItem(bean);
    }

    void addItem(FileJunkBean bean) {
        recordItem(bean);
    }

    /**
     * While cleaning, an item reported here was cleaned; while scanning, it was found.
     */
    private void recordItem(BaseJunkBean bean) {
        if (bean == null) {
            return;
        }
        // During CLEANING every bean goes to cleanedItems, without the duplicate check of
        // addCleanedItem; otherwise FileJunkBean goes to fileItems and the rest are routed by
        // addItem with type 0.
        if (status == JunkEngine.EM_ENGINE_STATUS.CLEANING) {
            cleanedItems.add(bean);
        } else if (bean instanceof FileJunkBean) {
            dataCollector.onFoundFileItem((FileJunkBean) bean);
        } else {
            dataCollector.addItem(0, bean);
        }
    }

    void addCleanedItem(Object item) {
        // Duplicates are rejected by equals, with a linear search of the list.
        if (item != null && !cleanedItems.contains(item)) {
            cleanedItems.add(item);
        }
    }

    /**
     * All steps finished: hand the result over through message 28.
     */
    void dispatchResults() {
        finishing = true;
        // finishing stays true from here until finishScan clears it.
        handler.sendMessage(handler.obtainMessage(28));
    }

    void finishScan() {
        Result result = dataCollector.getResult();
        // Kept by reference; the next begin builds a new Result, so this one is left unchanged.
        lastResult = result;
        finishing = false;
        ResultReceiver r = receiver;
        if (r != null) {
            r.onScanFinished(result, cancelled);
        }
    }

    void dispatchEvent(int what) {
        // Forwards the event code with 0 as the second argument; nothing is sent once the listener
        // has been collected.
        JunkEngine.ProgressListener listener = listenerRef != null ? listenerRef.get() : null;
        if (listener != null) {
            listener.onProgress(what, 0);
        }
    }

    String getLogPath() {
        File dir = context.getExternalFilesDir(null);
        // Null when the app's external files folder is unavailable.
        return dir != null ? new File(dir, "junkclean.log").getAbsolutePath() : null;
    }

    String getRootDir() {
        ArrayList<String> roots = new ExternalStorageInfo().getStoragePaths();
        // The first storage root, or an empty string when there is none.
        return roots != null && !roots.isEmpty() ? roots.get(0) : "";
    }

    // ---------------------------------------------------------------- clean

    /**
     * Deletes the given beans on the worker thread. Ignored while busy.
     */
    public synchronized boolean startClean(final List<BaseJunkBean> beans) {
        // The same IDLE gate as startScan, so a clean cannot start during a scan.
        if (status != JunkEngine.EM_ENGINE_STATUS.IDLE) {
            return false;
        }
        status = JunkEngine.EM_ENGINE_STATUS.CLEANING;
        // Totals are reset and 82 is sent before the worker starts, so 82 is queued ahead of any
        // per-bean message.
        cleanedItems.clear();
        cleanedSize = 0;
        handler.sendMessage(handler.obtainMessage(82));
        // A copy, so later changes to the caller's list do not affect the running clean.
        final List<BaseJunkBean> work = new ArrayList<>(beans);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Every bean is processed; this loop does not consult cancelChecker.
                for (BaseJunkBean bean : work) {
                    cleanBean(bean);
                }
                // Sent after the last bean, so every per-bean message is queued ahead of it.
                handler.sendMessage(handler.obtainMessage(13));
            }
        });
        return true;
    }

    private void cleanBean(BaseJunkBean bean) {
        List<String> paths = new ArrayList<>();
        if (bean instanceof CacheJunkBean) {
            paths.addAll(((CacheJunkBean) bean).getPaths());
        } else if (bean instanceof SdcardRubbishResult) {
            SdcardRubbishResult item = (SdcardRubbishResult) bean;
            paths.addAll(item.getPathStrings());
            // A rubbish result with no path strings falls back to its folder path.
            if (paths.isEmpty() && item.getStrDirPath() != null) {
                paths.add(item.getStrDirPath());
            }
        } else if (bean instanceof APKModel) {
            if (((APKModel) bean).getPath() != null) {
                paths.add(((APKModel) bean).getPath());
            }
        } else if (bean instanceof MediaFile) {
            if (((MediaFile) bean).getPath() != null) {
                paths.add(((MediaFile) bean).getPath());
            }
        } else if (bean instanceof FileJunkBean) {
            if (((FileJunkBean) bean).getPath() != null) {
                paths.add(((FileJunkBean) bean).getPath());
            }
        }
        // Cache beans have their folder's contents deleted while the folder itself stays; all
        // other beans have the file or the whole tree deleted.
        boolean cacheOnly = bean instanceof CacheJunkBean;
        long freed = 0;
        int failures = 0;
        for (String path : paths) {
            File f = new File(path);
            // Freed bytes are the size before minus the size after, never below 0: a 10 MB folder
            // that keeps one locked 2 MB file frees 8 MB.
            long before = f.isDirectory() ? folderSize(f) : f.length();
            boolean ok = cacheOnly ? deleteContents(f) : deleteRecursively(f);
            // A path that is gone afterwards counts as 0 bytes left.
            long after = f.exists() ? (f.isDirectory() ? folderSize(f) : f.length()) : 0;
            freed += Math.max(0, before - after);
            if (!ok) {
                failures++;
            }
        }
        if (bean instanceof CacheJunkBean && paths.isEmpty()) {
            // System cache of another app: nothing this app may delete.
            failures = 1;
        }
        // Counted into the total even for types that send no message below.
        cleanedSize += freed;
        // The holder is marked failed only when something failed and nothing was freed: 3 paths
        // with 1 failure and 5 MB freed gives result 1 but a holder that is not failed.
        CleanTaskInfo info = new CleanTaskInfo(new TaskBeanHolder(bean, failures > 0 && freed == 0), paths, failures, freed);
        // Cache and rubbish beans always send a pair of messages; APK and media beans send their
        // item message only when every path was deleted, and APK beans always send 75 with the
        // bean itself as the target rather than a holder.
        if (bean instanceof CacheJunkBean) {
            send(65, 0, info);
            send(67, 0, info);
        } else if (bean instanceof SdcardRubbishResult) {
            send(69, 0, info);
            send(71, 0, info);
        } else if (bean instanceof APKModel) {
            if (failures == 0) {
                send(74, 0, bean);
            }
            CleanTaskInfo apkInfo = new CleanTaskInfo(bean, paths, failures, freed);
            send(75, 0, apkInfo);
        } else if (bean instanceof MediaFile) {
            if (failures == 0) {
                send(78, 0, bean);
            }
        } else if (failures == 0) {
            // Any other bean, such as a FileJunkBean, sends 66 only when all its paths were
            // deleted.
            send(66, 0, bean);
        }
    }

    static boolean deleteContents(File dir) {
        // Returns true only when every child was deleted; a folder that is missing or unreadable
        // (listFiles null) counts as success, and the folder itself is kept.
        File[] children = dir.listFiles();
        boolean ok = true;
        if (children != null) {
            for (File child : children) {
                ok &= deleteRecursively(child);
            }
        }
        return ok;
    }

    static boolean deleteRecursively(File f) {
        // A path that no longer exists counts as deleted.
        if (!f.exists()) {
            return true;
        }
        if (f.isDirectory()) {
            deleteContents(f);
        }
        // The result is that of deleting f itself; a child that could not be deleted leaves the
        // folder non-empty, so File.delete fails and the failure shows up here.
        return f.delete();
    }

    /**
     * Called through message 13's listener path: the clean finished.
     */
    public void onCleanDone() {
        // Reports the running total and a copy of the items taken now; nothing is reported when no
        // receiver is set.
        ResultReceiver r = receiver;
        if (r != null) {
            r.onCleanFinished(cleanedSize, new ArrayList<>(cleanedItems));
        }
    }

}
