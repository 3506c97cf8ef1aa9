/*
 * Runs junk scans and cleans through one lazily built JunkEngineImpl and turns its results into
 * JunkModel lists for the listeners. A scan goes start, then the engine's startScan, then
 * callbacks into onProgress, onScanPath and finally onScanFinished, which builds the models,
 * stores them in lastModels, records sizes in preferences and notifies every distinct
 * CleanEngineListener reached through the registered JunkResult callbacks. A clean goes startClean
 * or cleanJunk, then the engine's startClean, then onCleanFinished, which drops cleaned models
 * from lastModels. The state field gates starting, ignored items are kept as keys in a preference
 * set that later scans filter out, and deep clean pages queue models in pendingJunk until no clean
 * is running.
 */
package com.smart.cleaner.junk.cleanmgr;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.junk.engine.bean.APKModel;
import com.smart.cleaner.junk.engine.bean.BaseJunkBean;
import com.smart.cleaner.junk.engine.bean.CacheJunkBean;
import com.smart.cleaner.junk.engine.bean.FileJunkBean;
import com.smart.cleaner.junk.engine.bean.JunkChildItem;
import com.smart.cleaner.junk.engine.bean.JunkGroup;
import com.smart.cleaner.junk.engine.bean.JunkModel;
import com.smart.cleaner.junk.engine.bean.MediaFile;
import com.smart.cleaner.junk.engine.bean.SdcardRubbishResult;
import com.smart.cleaner.junk.engine.junk.JunkEngine;
import com.smart.cleaner.junk.engine.junk.JunkEngineImpl;
import com.smart.cleaner.junk.engine.junk.JunkResult;
import com.smart.cleaner.junk.engine.junk.JunkScanEngine;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The clean engine of the junk pages: runs JunkEngineImpl scans and cleans, turns the scanned
 * beans into JunkModels and tells the registered JunkResult listeners (on the main thread).
 */
public class JunkEngineWrapper implements CleanEngine, JunkEngineImpl.ResultReceiver, JunkEngine.ProgressListener {

    /**
     * Read without a lock in getInstance; volatile makes the double-checked locking there see a
     * fully built object.
     */
    private static volatile JunkEngineWrapper instance;

    private static final String PREFS = "junk_engine";
    private static final String KEY_IGNORED = "ignored";
    private static final String KEY_LAST_SCAN_TIME = "last_scan_time";
    private static final String KEY_LAST_SCAN_SIZE = "last_scan_size";
    /**
     * Junk above this size (100 MB) makes the engine ask for a reminder to clean.
     */
    private static final long REMIND_SIZE = 100L * 1024 * 1024;

    /**
     * isRunning treats SCANNING and CLEANING as busy, so a new scan can start from IDLE or
     * FINISHED.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_SCANNING = 1;
    public static final int STATE_CLEANING = 2;
    public static final int STATE_FINISHED = 3;

    private final Context context;
    /**
     * Bound to the main looper; post, the auto-clean step and the flushPending retries all run
     * through it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private JunkEngineImpl engine;
    /**
     * Copy-on-write, so a callback can register or unregister while onScanFinished or listeners()
     * is iterating without a ConcurrentModificationException.
     */
    private final List<JunkResult> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Guarded by synchronizing on the list itself, both when filling it and when flushPending
     * drains it.
     */
    private final List<JunkModel> pendingJunk = new ArrayList<>();
    /**
     * The list is always swapped for a new one rather than edited in place (onCleanFinished,
     * ignoreJunk, addJunk), so a caller holding the old reference keeps an unchanged list.
     */
    private volatile List<JunkModel> lastModels = new ArrayList<>();
    private volatile EngineStartMode mode = EngineStartMode.MODE_NORMAL;
    private volatile int state = STATE_IDLE;
    /**
     * Both default to 1; onCleanFinished sends a negative item size when either is 2 and then
     * resets both to 1, so each value applies to one clean only.
     */
    private volatile int cleanType = 1;
    private volatile int cleanMode = 1;
    /**
     * Set true by finishWithoutAnimation and back to false by onDestroy.
     */
    private volatile boolean skipAnimation;
    /**
     * Taken from elapsedRealtime when a scan starts; onScanFinished subtracts it to get the scan
     * duration.
     */
    private volatile long scanStartTime;
    /**
     * totalSize sums every model's size; checkedSize counts only the checked parts, as worked out
     * by checkedSize(List).
     */
    private volatile long totalSize;
    private volatile long checkedSize;
    private Entrys entrys;

    private JunkEngineWrapper(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both saw
     * null from building two instances.
     */
    public static JunkEngineWrapper getInstance() {
        if (instance == null) {
            synchronized (JunkEngineWrapper.class) {
                if (instance == null) {
                    instance = new JunkEngineWrapper(BaseApplication.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * Built on first use with the main looper, and this wrapper registers itself as both result
     * receiver and progress listener, so every engine event arrives here; synchronized so
     * concurrent first calls share one engine.
     */
    private synchronized JunkEngineImpl engine() {
        if (engine == null) {
            engine = new JunkEngineImpl(context, Looper.getMainLooper());
            engine.setResultReceiver(this);
            engine.setProgressListener(this);
        }
        return engine;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Collects the listener of each callback, dropping nulls and duplicates, so a listener shared
     * by two callbacks gets each event once; a fresh list is built on every call.
     */
    private List<CleanEngineListener> listeners() {
        List<CleanEngineListener> out = new ArrayList<>();
        for (JunkResult r : callbacks) {
            CleanEngineListener l = r.getListener();
            if (l != null && !out.contains(l)) {
                out.add(l);
            }
        }
        return out;
    }

    /**
     * Runs the task at once when already on the main thread, otherwise queues it on the main
     * handler.
     */
    private void post(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    // ------------------------------------------------------------ callbacks

    @Override
    public void registerCallback(JunkResult callback) {
        // Null and already registered callbacks are skipped, so registering twice does not double
        // the events.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public void unregisterCallback(JunkResult callback) {
        callbacks.remove(callback);
    }

    /**
     * addListener, setResult and registerCallback all end in the same registration; removeListener
     * and clearResult mirror unregisterCallback.
     */
    @Override
    public void addListener(JunkResult listener) {
        registerCallback(listener);
    }

    @Override
    public void removeListener(JunkResult listener) {
        unregisterCallback(listener);
    }

    public void setResult(JunkResult result) {
        registerCallback(result);
    }

    public void clearResult(JunkResult result) {
        unregisterCallback(result);
    }

    @Override
    public void setEntrys(Entrys entrys) {
        this.entrys = entrys;
    }

    public Entrys getEntrys() {
        return entrys;
    }

    public void resetEntrys() {
        this.entrys = null;
    }

    /**
     * Overwrites the same entrys field that setEntrys sets.
     */
    @Override
    public void report(Entrys result) {
        this.entrys = result;
    }

    // ------------------------------------------------------------ scan

    @Override
    public void start() {
        start(EngineStartMode.MODE_NORMAL);
    }

    @Override
    public void startWithMode(EngineStartMode mode) {
        start(mode);
    }

    @Override
    public void start(EngineStartMode startMode) {
        // A null mode falls back to a normal scan.
        if (startMode == null) {
            startMode = EngineStartMode.MODE_NORMAL;
        }
        // Returns without telling listeners when the mode is not startable or a scan or clean is
        // already running.
        if (!startMode.isStartable() || isRunning()) {
            return;
        }
        this.mode = startMode;
        // A deep scan ORs together only the app cache, residual and big file steps; every other
        // mode scans all steps.
        int steps = startMode == EngineStartMode.MODE_DEEP
                ? JunkEngineImpl.STEP_APP_CACHE | JunkEngineImpl.STEP_RESIDUAL | JunkEngineImpl.STEP_BIG_FILE
                : JunkEngineImpl.STEP_ALL;
        scanStartTime = SystemClock.elapsedRealtime();
        // Set before listeners are told, so a listener that calls start again during onScanStart
        // finds isRunning true and is ignored.
        state = STATE_SCANNING;
        for (CleanEngineListener l : listeners()) {
            l.onScanStart();
            l.onEngineStart();
        }
        // When the engine refuses, state goes back to IDLE; listeners have already had onScanStart
        // and get no further event.
        if (!engine().startScan(steps)) {
            state = STATE_IDLE;
        }
    }

    /**
     * Cancels only while scanning; cancel() below cancels in any state and also sends onCancel to
     * each listener.
     */
    public void stopScan() {
        if (state == STATE_SCANNING) {
            engine().cancel();
        }
    }

    @Override
    public void cancel() {
        engine().cancel();
        for (CleanEngineListener l : listeners()) {
            l.onCancel();
        }
    }

    @Override
    public boolean isRunning() {
        return state == STATE_SCANNING || state == STATE_CLEANING;
    }

    @Override
    public boolean isCleaning() {
        return state == STATE_CLEANING;
    }

    @Override
    public void onProgress(int done, int total) {
        // A non-positive total would divide by zero, and progress that arrives after the scan has
        // finished or turned into a clean is dropped.
        if (total <= 0 || state != STATE_SCANNING) {
            return;
        }
        // Capped at 99 so that 100 is sent only by onScanFinished; done 1 of 3 gives 33, done 5 of
        // 5 gives 100, reported as 99.
        final int percent = Math.min(99, done * 100 / total);
        for (CleanEngineListener l : listeners()) {
            l.onScanProgress(percent);
        }
    }

    @Override
    public void onSuccess() {
        // Reacts only while the engine reports CLEANING, passing the success on as onCleanDone.
        if (engine().getStatus() == JunkEngine.EM_ENGINE_STATUS.CLEANING) {
            engine().onCleanDone();
        }
    }

    @Override
    public void onScanPath(final String path) {
        // Each path goes to every listener twice, as a scan path and as status text.
        for (CleanEngineListener l : listeners()) {
            l.onScanPath(path);
            l.onStatusText(path);
        }
    }

    private Set<String> ignored() {
        // Copied into a new HashSet because the set returned by getStringSet must not be changed;
        // ignoreJunk adds to this copy and writes it back.
        return new HashSet<>(prefs().getStringSet(KEY_IGNORED, new HashSet<String>()));
    }

    /**
     * Cache beans are keyed by package and junk data type, as "pkg:<package>:<type>"; the other
     * beans by path, as "path:<path>". Other bean types return null, which ignoreJunk treats as
     * not ignorable and which no stored key matches, so toModels keeps them.
     */
    private static String ignoreKey(BaseJunkBean bean) {
        if (bean instanceof CacheJunkBean) {
            return "pkg:" + ((CacheJunkBean) bean).getPackageName() + ":" + bean.getJunkDataType();
        }
        if (bean instanceof SdcardRubbishResult) {
            return "path:" + ((SdcardRubbishResult) bean).getStrDirPath();
        }
        if (bean instanceof APKModel) {
            return "path:" + ((APKModel) bean).getPath();
        }
        if (bean instanceof MediaFile) {
            return "path:" + ((MediaFile) bean).getPath();
        }
        if (bean instanceof FileJunkBean) {
            return "path:" + ((FileJunkBean) bean).getPath();
        }
        return null;
    }

    /**
     * Turns the scan result into models: one per system cache, one per app (its folders as
     * children), one per residual, ad folder, thumbnail folder and APK. Ignored items are left
     * out.
     */
    List<JunkModel> toModels(JunkEngineImpl.Result result) {
        // Loaded once per conversion, so ignoreJunk calls made during the loop do not affect this
        // result.
        Set<String> ignored = ignored();
        List<JunkModel> models = new ArrayList<>();
        // Each system cache gets its own model whose child list holds only that bean.
        for (CacheJunkBean bean : result.sysCaches) {
            if (ignored.contains(ignoreKey(bean))) {
                continue;
            }
            JunkModel model = new JunkModel();
            model.setType(CleanManager.MODEL_SYS_CACHE);
            model.setCategoryType(CleanManager.GROUP_SYS_CACHE);
            model.setCacheInfo(bean);
            List<CacheJunkBean> list = new ArrayList<>();
            list.add(bean);
            model.setChildList(list);
            models.add(model);
        }
        // One model per app, its cache folders as the child list.
        List<String> apps = new ArrayList<>();
        // apps records packages already given a model. Two beans of package "a" sized 10 and 20
        // end in one model whose header bean has size 30, both paths and both beans as children. A
        // bean with a null package never matches the search below, so each such bean gets its own
        // model.
        for (CacheJunkBean bean : result.appCaches) {
            if (ignored.contains(ignoreKey(bean))) {
                continue;
            }
            String pkg = bean.getPackageName();
            JunkModel model = null;
            int idx = apps.indexOf(pkg);
            if (idx >= 0) {
                for (JunkModel m : models) {
                    if (m.getType() == CleanManager.MODEL_APP_CACHE && m.getCacheInfo() != null
                            && pkg != null && pkg.equals(m.getCacheInfo().getPackageName())) {
                        model = m;
                        break;
                    }
                }
            }
            if (model == null) {
                apps.add(pkg);
                model = new JunkModel();
                model.setType(CleanManager.MODEL_APP_CACHE);
                model.setCategoryType(CleanManager.GROUP_APP_CACHE);
                // The header is a new bean, not a scanned one, so it can carry the summed size and
                // paths while the children stay the real scanned beans.
                CacheJunkBean app = new CacheJunkBean();
                app.setPackageName(pkg);
                app.setAppName(bean.getAppName());
                app.setName(bean.getAppName());
                model.setCacheInfo(app);
                model.setChildList(new ArrayList<CacheJunkBean>());
                models.add(model);
            }
            model.getChildList().add(bean);
            CacheJunkBean app = model.getCacheInfo();
            app.addPath(bean.getPath());
            app.setSize(app.getSize() + bean.getSize());
        }
        // Rubbish lists are appended in this order after the cache models: residual, ad,
        // thumbnail, big file.
        addRubbish(models, result.residuals, CleanManager.MODEL_RESIDUAL, ignored);
        addRubbish(models, result.adJunk, CleanManager.MODEL_AD, ignored);
        addRubbish(models, result.thumbnails, CleanManager.MODEL_THUMBNAIL, ignored);
        addRubbish(models, result.bigFiles, CleanManager.MODEL_BIG_FILE, ignored);
        for (APKModel apk : result.apks) {
            // An APK is dropped either by a stored ignore key or by its own isIgnore flag.
            if (ignored.contains(ignoreKey(apk)) || apk.isIgnore()) {
                continue;
            }
            // Installed (same or older) and broken APKs are checked; others are kept by default.
            apk.setChecked(apk.isBroken() || apk.getInstallState() == APKModel.STATE_SAME
                    || apk.getInstallState() == APKModel.STATE_OLDER);
            JunkModel model = new JunkModel();
            model.setType(CleanManager.MODEL_APK);
            model.setCategoryType(CleanManager.GROUP_APK);
            model.setApkModel(apk);
            models.add(model);
        }
        return models;
    }

    /**
     * Builds one model per rubbish item with the type given by the caller.
     */
    private void addRubbish(List<JunkModel> models, List<SdcardRubbishResult> items, int type, Set<String> ignored) {
        for (SdcardRubbishResult item : items) {
            if (ignored.contains(ignoreKey(item))) {
                continue;
            }
            JunkModel model = new JunkModel();
            model.setType(type);
            // groupTypeOf reads the model, so the type must already be set on the line above.
            model.setCategoryType(CleanManager.groupTypeOf(model));
            model.setSdcardResult(item);
            models.add(model);
        }
    }

    /**
     * A negative type sums every model, which is how the total size is taken.
     */
    private static long sumSize(List<JunkModel> models, int type) {
        long size = 0;
        for (JunkModel m : models) {
            if (type < 0 || m.getType() == type) {
                size += m.getSize();
            }
        }
        return size;
    }

    /**
     * App cache models count only their checked children and never the header bean's flag:
     * children of 10 checked and 20 unchecked add 10. Other models add their whole size when their
     * bean is checked; a model with none of the beans adds nothing.
     */
    private static long checkedSize(List<JunkModel> models) {
        long size = 0;
        for (JunkModel m : models) {
            if (m.getCacheInfo() != null && m.getType() == CleanManager.MODEL_APP_CACHE) {
                for (CacheJunkBean b : m.getChildList()) {
                    if (b.isChecked()) {
                        size += b.getSize();
                    }
                }
            } else if (m.getCacheInfo() != null) {
                size += m.getCacheInfo().isChecked() ? m.getSize() : 0;
            } else if (m.getSdcardResult() != null) {
                size += m.getSdcardResult().isChecked() ? m.getSize() : 0;
            } else if (m.getApkModel() != null) {
                size += m.getApkModel().isChecked() ? m.getSize() : 0;
            }
        }
        return size;
    }

    @Override
    public void onScanFinished(JunkEngineImpl.Result result, boolean cancelled) {
        // Runs for cancelled scans as well, on whatever partial result the engine delivers.
        final List<JunkModel> models = toModels(result);
        lastModels = models;
        totalSize = sumSize(models, -1);
        checkedSize = checkedSize(models);
        // Set before listeners run, so any of them may start a clean or another scan at once.
        state = STATE_FINISHED;
        final long duration = SystemClock.elapsedRealtime() - scanStartTime;
        // Stores the wall-clock time of the scan and its total size; the cleanable size stored
        // next is what isNeedRemindClean reads.
        prefs().edit().putLong(KEY_LAST_SCAN_TIME, System.currentTimeMillis()).putLong(KEY_LAST_SCAN_SIZE, totalSize).apply();
        CleanManager.setCleanableSize(context, totalSize);

        long sys = sumSize(models, CleanManager.MODEL_SYS_CACHE);
        long app = sumSize(models, CleanManager.MODEL_APP_CACHE);
        long residual = sumSize(models, CleanManager.MODEL_RESIDUAL);
        // Ad and thumbnail sizes are added together and reported as the one ad group.
        long ad = sumSize(models, CleanManager.MODEL_AD) + sumSize(models, CleanManager.MODEL_THUMBNAIL);
        long apk = sumSize(models, CleanManager.MODEL_APK);
        // JunkScanEngine gets the same per-type sums; its second flag is false only for deep
        // scans.
        JunkScanEngine.getInstance().update(true, mode != EngineStartMode.MODE_DEEP, app, sys, residual, apk, 0, ad, checkedSize);

        for (JunkResult r : callbacks) {
            // Each callback is marked finished before any listener hears of the result.
            r.finished = true;
        }
        for (CleanEngineListener l : listeners()) {
            l.onGroupSizeUpdate(CleanManager.GROUP_SYS_CACHE, sys);
            l.onGroupSizeUpdate(CleanManager.GROUP_APP_CACHE, app);
            l.onGroupSizeUpdate(CleanManager.GROUP_RESIDUAL, residual);
            l.onGroupSizeUpdate(CleanManager.GROUP_AD, ad);
            l.onGroupSizeUpdate(CleanManager.GROUP_APK, apk);
            l.onGroupSizeUpdate(CleanManager.GROUP_MEMORY, 0);
            l.onItemScanned(CleanManager.GROUP_APP_CACHE, app + sys);
            l.onItemScanned(CleanManager.GROUP_RESIDUAL, residual);
            l.onItemScanned(7, sumSize(models, CleanManager.MODEL_BIG_FILE));
            l.onTotalSize(totalSize);
            l.onJunkSizeChanged(checkedSize);
            l.onScanProgress(100);
            // A normal scan that found nothing gets onNeedNotClean instead of onScanEnd; a deep
            // scan always gets onScanEnd. onFinished follows in both cases, and each listener gets
            // its own copy of the models.
            if (totalSize <= 0 && mode != EngineStartMode.MODE_DEEP) {
                l.onNeedNotClean();
            } else {
                l.onScanEnd(!cancelled, new ArrayList<>(models), checkedSize, totalSize, 0, duration);
            }
            l.onFinished(cancelled, new ArrayList<>(models), app + sys + ad, residual, apk, 0);
        }
        // Auto-clean starts only when the scan was not cancelled and something is checked; posting
        // it defers the clean until this callback and the listeners have returned.
        if (mode == EngineStartMode.MODE_AUTO_CLEAN && !cancelled && checkedSize > 0) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    startClean();
                }
            });
        }
    }

    /**
     * True when the last scan found more than 100 MB that has not been cleaned.
     */
    public boolean isNeedRemindClean() {
        // Reads the stored cleanable size, so it follows the last scan or clean: 150 MB gives
        // true, exactly 100 MB gives false.
        return CleanManager.getCleanableSize(context) > REMIND_SIZE;
    }

    public String getScanType(boolean full) {
        // The mode takes precedence over the flag, which only chooses between "full" and "normal".
        if (mode == EngineStartMode.MODE_DEEP) {
            return "deep";
        }
        if (mode == EngineStartMode.MODE_AUTO_CLEAN) {
            return "auto";
        }
        return full ? "full" : "normal";
    }

    // ------------------------------------------------------------ clean

    @Override
    public void startClean() {
        // Cleans the models of the last scan, as reduced by earlier cleans, ignores and additions.
        cleanJunk(lastModels);
    }

    @Override
    public void cleanJunk(List<JunkModel> junkModels) {
        List<BaseJunkBean> beans = new ArrayList<>();
        // Only models that CleanManager.checkedModels returns are turned into beans.
        for (JunkModel model : CleanManager.checkedModels(junkModels)) {
            collectBeans(model, beans);
        }
        // Set before the engine is asked; if it refuses, state becomes FINISHED rather than IDLE,
        // since a scan result still stands.
        state = STATE_CLEANING;
        for (CleanEngineListener l : listeners()) {
            l.onCleanStart();
            // Reports the checked size of the whole last result, not of the models passed in.
            l.onProcessing(checkedSize, "");
        }
        if (!engine().startClean(beans)) {
            state = STATE_FINISHED;
        }
    }

    /**
     * A non-empty child list takes precedence over the header bean, so an app model contributes
     * only its checked scanned children. Rubbish and APK beans are added without a checked test,
     * and the duplicate test covers only child beans.
     */
    private static void collectBeans(JunkModel model, List<BaseJunkBean> out) {
        if (model.getChildList() != null && !model.getChildList().isEmpty()) {
            for (CacheJunkBean bean : model.getChildList()) {
                if (bean != null && bean.isChecked() && !out.contains(bean)) {
                    out.add(bean);
                }
            }
        } else if (model.getCacheInfo() != null && model.getCacheInfo().isChecked()) {
            out.add(model.getCacheInfo());
        }
        if (model.getRootChildList() != null) {
            for (FileJunkBean bean : model.getRootChildList()) {
                if (bean.isChecked()) {
                    out.add(bean);
                }
            }
        }
        if (model.getSdcardResult() != null) {
            out.add(model.getSdcardResult());
        }
        if (model.getApkModel() != null) {
            out.add(model.getApkModel());
        }
        if (model.getMediaFileList() != null) {
            for (MediaFile file : model.getMediaFileList().getFiles()) {
                if (file.isChecked()) {
                    out.add(file);
                }
            }
        }
    }

    @Override
    public void onCleanFinished(long cleanedSize, List<Object> cleanedItems) {
        // isCleaned also removes cleaned beans from child lists, so a partly cleaned app model
        // stays with fewer children.
        List<JunkModel> remaining = new ArrayList<>();
        for (JunkModel model : lastModels) {
            if (!isCleaned(model, cleanedItems)) {
                remaining.add(model);
            }
        }
        lastModels = remaining;
        totalSize = sumSize(remaining, -1);
        // Sizes are recomputed from what remains, and the stored cleanable size follows.
        checkedSize = checkedSize(remaining);
        CleanManager.setCleanableSize(context, totalSize);
        state = STATE_FINISHED;
        // The detail text is just the count, for example "3 items".
        String detail = cleanedItems.size() + " items";
        for (CleanEngineListener l : listeners()) {
            l.onCleanEnd(cleanedSize, detail);
            l.onProcessing(cleanedSize, detail);
            if (cleanMode == 2 || cleanType == 2) {
                // Sent as group -1 with the cleaned size negated, so listeners can subtract it.
                l.onItemScanned(-1, -cleanedSize);
            }
        }
        // Reset after notifying, so the next clean falls back to the default values unless a page
        // sets them again.
        cleanMode = 1;
        cleanType = 1;
    }

    /**
     * Rubbish and APK models are cleaned when their bean is in the list; models with children are
     * cleaned once every child has been removed from them; otherwise the header bean decides.
     * Matching uses contains, that is, equals.
     */
    private static boolean isCleaned(JunkModel model, List<Object> cleaned) {
        if (model.getSdcardResult() != null) {
            return cleaned.contains(model.getSdcardResult());
        }
        if (model.getApkModel() != null) {
            return cleaned.contains(model.getApkModel());
        }
        if (model.getChildList() != null && !model.getChildList().isEmpty()) {
            model.getChildList().removeAll(cleaned);
            return model.getChildList().isEmpty();
        }
        return model.getCacheInfo() != null && cleaned.contains(model.getCacheInfo());
    }

    @Override
    public void ignoreJunk(BaseJunkBean bean) {
        // Beans without a key cannot be ignored and leave everything unchanged.
        String key = ignoreKey(bean);
        if (key == null) {
            return;
        }
        Set<String> set = ignored();
        set.add(key);
        prefs().edit().putStringSet(KEY_IGNORED, set).apply();
        List<JunkModel> remaining = new ArrayList<>();
        for (JunkModel model : lastModels) {
            // Matches by identity on the model's own bean. A child of an app model is not the
            // header bean, so that model stays until a new scan filters out the stored key; the
            // stored sizes are not recomputed here.
            if (model.getCacheInfo() == bean || model.getSdcardResult() == bean || model.getApkModel() == bean) {
                continue;
            }
            remaining.add(model);
        }
        lastModels = remaining;
    }

    // ------------------------------------------------------------ deep clean pages

    public void setState(int state) {
        // Writes cleanMode, the same field setCleanMode writes.
        this.cleanMode = state;
    }

    public void setCleanType(int type) {
        this.cleanType = type;
    }

    public void setCleanMode(int mode) {
        this.cleanMode = mode;
    }

    /**
     * Cleans the items a deep clean page took out of its list: JunkModels, rows or groups.
     */
    @Override
    public void addJunkItems(List<?> items) {
        // Items are flattened into models first; a null list adds nothing but still calls
        // flushPending.
        List<JunkModel> models = new ArrayList<>();
        if (items != null) {
            for (Object o : items) {
                collectModels(o, models);
            }
        }
        synchronized (pendingJunk) {
            pendingJunk.addAll(models);
        }
        flushPending();
    }

    public void setJunkItems(List items) {
        addJunkItems(items);
    }

    /**
     * JunkModel items are taken as they are, rows through their junkModel, groups by recursing
     * into their children; duplicates and other types are dropped.
     */
    private void collectModels(Object o, List<JunkModel> out) {
        if (o instanceof JunkModel) {
            if (!out.contains(o)) {
                out.add((JunkModel) o);
            }
        } else if (o instanceof JunkChildItem) {
            JunkModel model = ((JunkChildItem) o).junkModel;
            if (model != null && !out.contains(model)) {
                out.add(model);
            }
        } else if (o instanceof JunkGroup) {
            for (JunkChildItem child : ((JunkGroup) o).getChildren()) {
                collectModels(child, out);
            }
        }
    }

    private void flushPending() {
        // While a clean runs, retries every 200 ms on the main handler; items added meanwhile
        // simply wait in pendingJunk.
        if (isCleaning()) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flushPending();
                }
            }, 200);
            return;
        }
        List<JunkModel> work;
        synchronized (pendingJunk) {
            if (pendingJunk.isEmpty()) {
                return;
            }
            // The snapshot and clear happen under the same lock as the adds, so an item added at
            // the same time lands either in this batch or in the next.
            work = new ArrayList<>(pendingJunk);
            pendingJunk.clear();
        }
        for (JunkModel model : work) {
            // Marked checked so that CleanManager.checkedModels in cleanJunk lets them through.
            model.setChecked(true);
        }
        cleanJunk(work);
    }

    @Override
    public void addJunk(BaseJunkBean val) {
        if (val == null) {
            return;
        }
        JunkModel model = new JunkModel();
        // Any cache bean becomes a system cache model and any rubbish result a residual model; the
        // category type is not set, and other bean types add nothing.
        if (val instanceof CacheJunkBean) {
            model.setType(CleanManager.MODEL_SYS_CACHE);
            model.setCacheInfo((CacheJunkBean) val);
        } else if (val instanceof SdcardRubbishResult) {
            model.setType(CleanManager.MODEL_RESIDUAL);
            model.setSdcardResult((SdcardRubbishResult) val);
        } else if (val instanceof APKModel) {
            model.setType(CleanManager.MODEL_APK);
            model.setApkModel((APKModel) val);
        } else {
            return;
        }
        // Copies and replaces lastModels, keeping the rule that the list is never edited in place.
        List<JunkModel> list = new ArrayList<>(lastModels);
        list.add(model);
        lastModels = list;
    }

    /**
     * Ends the clean page without waiting for the clean animation.
     */
    public void finishWithoutAnimation() {
        skipAnimation = true;
    }

    @Override
    public void onDestroy() {
        // Only a running scan is cancelled; a running clean goes on, and listeners are not told.
        if (state == STATE_SCANNING) {
            engine().cancel();
        }
        skipAnimation = false;
    }
}
