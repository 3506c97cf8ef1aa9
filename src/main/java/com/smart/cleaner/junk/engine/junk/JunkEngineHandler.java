/*
 * Runs on the given looper and turns numbered messages from scan and clean workers into calls on
 * one JunkEngineImpl, so collector updates, listener callbacks and status changes happen on that
 * looper's thread. Found-item messages feed engine.dataCollector. Per-scan finish messages record
 * that scan as done and may trigger engine.dispatchResults. Clean messages add beans to the engine
 * and append formatted lines to its cleanLines, rootLines and apkLines lists. Message 28 ends a
 * scan and message 13 ends a clean, and each one notifies the progress listener and sets the
 * status back to IDLE. The engine is held weakly, and sendMessageAtTime refuses new messages once
 * the engine is gone or its sendBlocked flag is set.
 */
package com.smart.cleaner.junk.engine.junk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.junk.engine.bean.APKModel;
import com.smart.cleaner.junk.engine.bean.BaseJunkBean;
import com.smart.cleaner.junk.engine.bean.CacheJunkBean;
import com.smart.cleaner.junk.engine.bean.FileJunkBean;
import com.smart.cleaner.junk.engine.bean.JunkStat;
import com.smart.cleaner.junk.engine.bean.MediaFile;
import com.smart.cleaner.junk.engine.bean.SdcardRubbishResult;
import com.smart.cleaner.junk.engine.bean.TaskBeanHolder;
import com.smart.cleaner.junk.engine.junk.CleanTaskInfo;
import com.smart.cleaner.junk.engine.junk.ScanTaskInfo;
import com.smart.cleaner.junk.engine.junk.ScanInfo;
import com.smart.cleaner.junk.stats.CleanStatsReporter;
import com.smart.cleaner.junk.utils.CleanLogFormatter;
import com.smart.cleaner.util.EnableCacheListDir;
import com.smart.cleaner.util.cache.ScanPathCache;
import com.smart.applock.utils.Logger2;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class JunkEngineHandler extends Handler {
    /**
     * The tag takes JunkEngineImpl's simple name, so the handler's log lines appear under the
     * engine's tag rather than the handler's own.
     */
    public static final String TAG = JunkEngineImpl.class.getSimpleName();
    /**
     * Held weakly so that messages waiting in the looper queue do not keep the engine alive. Both
     * handleMessage and sendMessageAtTime read it first and do nothing useful once it has been
     * collected.
     */
    WeakReference<JunkEngineImpl> engineRef;

    /**
     * The looper passed here decides which thread runs every case below, so the engine fields
     * changed in handleMessage are changed from that thread only.
     */
    JunkEngineHandler(Looper looper, JunkEngineImpl engine) {
        super(looper);
        engineRef = new WeakReference(engine);
    }

    @Override
    public void handleMessage(Message msg) {
        // When the engine has been collected, the whole message is a no-op: no case runs and
        // nothing is logged.
        JunkEngineImpl engine = engineRef.get();
        if (engine != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            // Debug logging is gated by DebugFlag throughout, and with the flag off each case does
            // the same work without logging.
            if (DebugFlag.isEnabled()) {
                Logger2.debug(TAG, "sys cache msg.what::: %d", Integer.valueOf(msg.what));
            }
            // Codes that are not listed fall to the default branch and are dropped silently.
            switch (msg.what) {
                case 4:
                    // The system cache progress tracker is finished before the collector is told.
                    // That order holds even when this same message goes on to dispatch results.
                    engine.sysCacheProgress.finish();
                    if (DebugFlag.isEnabled()) {
                        Logger2.debug(TAG, " onFinishSysCacheScan");
                    }
                    engine.dataCollector.onFinishSysCacheScan();
                    // Every scan kind follows this end pattern: record the finish, then dispatch
                    // only if isScanFinished returns true and the engine is not already finishing.
                    // For example, if the sdcard scan ends first while isScanFinished is still
                    // false, message 5 only records it, and whichever later finish message makes
                    // it true does the dispatch.
                    if (engine.dataCollector.isScanFinished() && !engine.finishing) {
                        engine.dispatchResults();
                        return;
                    }
                    return;
                case 5:
                    engine.dataCollector.onFinishSdcardScan();
                    if (engine.dataCollector.isScanFinished() && !engine.finishing) {
                        engine.dispatchResults();
                        return;
                    }
                    return;
                case 6:
                    engine.dataCollector.onFinishResidualScan();
                    if (engine.dataCollector.isScanFinished() && !engine.finishing) {
                        engine.dispatchResults();
                        return;
                    }
                    return;
                case 7:
                    // Found-item messages are dropped once the engine is cancelled, but finish
                    // messages are not gated. The collector therefore still learns which scans
                    // ended after a cancel.
                    if (!engine.cancelled) {
                        if (DebugFlag.isEnabled()) {
                            Logger2.debug(TAG, " cache item onFoundItem %s, size %s", ((CacheJunkBean) msg.obj).getDisplayName(), ((CacheJunkBean) msg.obj).getSize());
                        }
                        engine.dataCollector.onFoundCacheItem((CacheJunkBean) msg.obj);
                        return;
                    }
                    return;
                case 8:
                    if (!engine.cancelled) {
                        // arg1 is passed through unchanged as the collector's first argument, and
                        // obj is cast to an SdcardRubbishResult without a type check.
                        engine.dataCollector.onFoundRubbish(msg.arg1, (SdcardRubbishResult) msg.obj);
                        return;
                    }
                    return;
                case 9:
                    if (!engine.cancelled) {
                        engine.dataCollector.onScanInfo(msg.arg1, (ScanInfo) msg.obj);
                        return;
                    }
                    return;
                case 12:
                    engine.dataCollector.onFinishCacheScan();
                    if (engine.dataCollector.isScanFinished() && !engine.finishing) {
                        engine.dispatchResults();
                        return;
                    }
                    return;
                case 13:
                    // Clean finished: the stored result is cleared, and a pending flush runs once.
                    // needsFlush is then reset, so a repeated message 13 does not flush again.
                    engine.lastResult = null;
                    if (engine.needsFlush) {
                        engine.dataCollector.flush();
                        engine.needsFlush = false;
                    }
                    // The listener is looked up when the message is handled, so a listener that
                    // has already been collected is simply not called.
                    JunkEngine.ProgressListener listener = engine.listenerRef.get();
                    if (!(engine.listenerRef == null || listener == null)) {
                        listener.onSuccess();
                    }
                    // The clean log is saved to the engine's log path before the status goes back
                    // to IDLE.
                    CleanLogFormatter.save(engine.getLogPath());
                    engine.status = JunkEngine.EM_ENGINE_STATUS.IDLE;
                    // Message 90 has an empty case below, so this send only queues a no-op. The
                    // send still passes through sendMessageAtTime and is refused while sending is
                    // blocked.
                    sendMessage(obtainMessage(90, 0, 0));
                    return;
                case 16:
                    // The update is ignored unless obj is a non-null BaseJunkBean and a collector
                    // exists. A state change always passes 0 as its second argument.
                    if (msg.obj != null && engine.dataCollector != null && (msg.obj instanceof BaseJunkBean)) {
                        engine.dataCollector.onItemStateChanged((BaseJunkBean) msg.obj, 0);
                        return;
                    }
                    return;
                case 19:
                    engine.dataCollector.onFinishMemoryScan();
                    if (engine.dataCollector.isScanFinished() && !engine.finishing) {
                        engine.dispatchResults();
                        return;
                    }
                    return;
                case 21:
                    if (DebugFlag.isEnabled()) {
                        Logger2.debug(TAG, " onFinishSysFixedCacheScan");
                    }
                    engine.dataCollector.onFinishSysFixedCacheScan();
                    if (engine.dataCollector.isScanFinished() && !engine.finishing) {
                        engine.dispatchResults();
                        return;
                    }
                    return;
                case 24:
                    if (!engine.cancelled) {
                        // APK items go through the engine's addApkItem rather than straight to the
                        // collector.
                        engine.addApkItem((APKModel) msg.obj);
                        return;
                    }
                    return;
                case 25:
                    engine.dataCollector.onFinishApkScan();
                    if (engine.dataCollector.isScanFinished() && !engine.finishing) {
                        engine.dispatchResults();
                        return;
                    }
                    return;
                case 28:
                    if (DebugFlag.isEnabled()) {
                        Logger2.info(TAG, "<--->扫描完成--->JunkEngineMsg.MSG_HANDLER_FINISH_SCAN");
                    }
                    // Scan finished: the listener is told first and finishScan runs next. Then the
                    // shared ScanPathCache is cleared and EnableCacheListDir is reset, so nothing
                    // cached by this scan carries into the next one.
                    JunkEngine.ProgressListener listener2 = engine.listenerRef.get();
                    if (!(engine.listenerRef == null || listener2 == null)) {
                        listener2.onSuccess();
                    }
                    engine.finishScan();
                    ScanPathCache.getInstance().clear();
                    EnableCacheListDir.reset();
                    // The status returns to IDLE only as the last step, after the cache resets.
                    engine.status = JunkEngine.EM_ENGINE_STATUS.IDLE;
                    return;
                case 32:
                    engine.dataCollector.onFinishThumbnailScan();
                    if (engine.dataCollector.isScanFinished() && !engine.finishing) {
                        engine.dispatchResults();
                        return;
                    }
                    return;
                case 57:
                    if (msg.obj != null && engine.dataCollector != null && (msg.obj instanceof BaseJunkBean)) {
                        engine.dataCollector.onItemUpdated((BaseJunkBean) msg.obj);
                        return;
                    }
                    return;
                case 58:
                    if (!engine.cancelled) {
                        engine.dataCollector.onFoundFileItem((FileJunkBean) msg.obj);
                        return;
                    }
                    return;
                case 59:
                    if (DebugFlag.isEnabled()) {
                        Logger2.debug(TAG, " onFinishRootCacheScan");
                    }
                    engine.dataCollector.onFinishRootCacheScan();
                    if (engine.dataCollector.isScanFinished() && !engine.finishing) {
                        engine.dispatchResults();
                        return;
                    }
                    return;
                case 62:
                    // The Boolean in obj is stored as pendingStart before the event is dispatched,
                    // so dispatchEvent already sees the new value.
                    engine.pendingStart = (Boolean) msg.obj;
                    engine.dispatchEvent(msg.what);
                    return;
                case 63:
                    engine.addItem((CacheJunkBean) msg.obj);
                    return;
                case 64:
                    // Codes 64, 68, 72, 93 and 96 are forwarded to dispatchEvent with their own
                    // code and no payload.
                    engine.dispatchEvent(msg.what);
                    return;
                case 65: {
                    // Clean result for a cache item: the bean held by the task's TaskBeanHolder is
                    // added to the engine only when it is present and the holder is not marked
                    // failed. The task's paths are used only to build the debug log text.
                    ScanTaskInfo info = (CleanTaskInfo) msg.obj;
                    TaskBeanHolder holder = (TaskBeanHolder) info.target;
                    BaseJunkBean bean = holder.getBean();
                    CacheJunkBean item = (CacheJunkBean) bean;
                    if (bean != null && !holder.isFailed()) {
                        engine.addItem(item);
                    }
                    // The path text stays empty when the task has no paths. A task with paths a
                    // and b would log "[a, b]", the list's toString form.
                    String pathName = "";
                    if (info != null) {
                        List<String> paths = info.paths;
                        if (paths != null && paths.size() > 0) {
                            pathName = info.paths.toString();
                        }
                    }
                    if (DebugFlag.isEnabled()) {
                        Logger2.debug(TAG, "sd--clean--item--path:" + pathName);
                        return;
                    }
                    return;
                }
                case 66:
                    // Codes 66, 70, 74 and 78 all hand the raw obj to addCleanedItem, and its type
                    // is not checked here.
                    engine.addCleanedItem(msg.obj);
                    return;
                case 67: {
                    // Clean log for a cache item: the line is formatted against the engine's root
                    // dir and kept in cleanLines only when it is non-empty. The stats report is
                    // sent for every non-null bean, together with the task's result.
                    CleanTaskInfo taskInfo = (CleanTaskInfo) msg.obj;
                    BaseJunkBean bean = ((TaskBeanHolder) taskInfo.target).getBean();
                    CacheJunkBean item = (CacheJunkBean) bean;
                    if (bean != null) {
                        String line = CleanLogFormatter.formatCacheClean(engine.getRootDir(), taskInfo, item);
                        if (!TextUtils.isEmpty(line)) {
                            if (DebugFlag.isEnabled()) {
                                Logger2.debug(TAG, line);
                            }
                            engine.cleanLines.add(line);
                        }
                        if (DebugFlag.isEnabled()) {
                            Logger2.debug(TAG, "clean info name:" + item.getAppName() + ", pkg:" + item.getPackageName());
                        }
                        CleanStatsReporter.report(item.getAppName(), item.getPackageName(), taskInfo.result);
                        return;
                    }
                    return;
                }
                case 68:
                    engine.dispatchEvent(msg.what);
                    return;
                case 69: {
                    if (DebugFlag.isEnabled()) {
                        Logger2.verbose(TAG, "msg rub clean item", new Object[0]);
                    }
                    // Uses the same present-and-not-failed rule as message 65, but for SD-card
                    // rubbish results.
                    CleanTaskInfo taskInfo = (CleanTaskInfo) msg.obj;
                    TaskBeanHolder holder = (TaskBeanHolder) taskInfo.target;
                    BaseJunkBean bean = holder.getBean();
                    SdcardRubbishResult item = (SdcardRubbishResult) bean;
                    if (bean != null && !holder.isFailed()) {
                        engine.addItem(item);
                        return;
                    }
                    return;
                }
                case 70:
                    engine.addCleanedItem(msg.obj);
                    return;
                case 71: {
                    CleanTaskInfo taskInfo = (CleanTaskInfo) msg.obj;
                    BaseJunkBean bean = ((TaskBeanHolder) taskInfo.target).getBean();
                    // item stays null when the holder has no bean, and in that case nothing is
                    // formatted or stored.
                    SdcardRubbishResult item = null;
                    if (bean != null) {
                        item = (SdcardRubbishResult) bean;
                    }
                    if (item != null) {
                        String line = CleanLogFormatter.formatRubbishClean(engine.getRootDir(), taskInfo, item);
                        if (!TextUtils.isEmpty(line)) {
                            // Rubbish clean lines go to rootLines, kept separate from the cache
                            // lines in cleanLines.
                            engine.rootLines.add(line);
                            if (DebugFlag.isEnabled()) {
                                Logger2.debug(TAG, line);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                case 72:
                    engine.dispatchEvent(msg.what);
                    return;
                case 73: {
                    // Scan-side APK and media tasks carry the model itself as their target rather
                    // than a TaskBeanHolder, and a null target adds nothing.
                    APKModel model = (APKModel) ((ScanTaskInfo) msg.obj).target;
                    if (model != null) {
                        engine.addItem(model);
                        return;
                    }
                    return;
                }
                case 74:
                    engine.addCleanedItem(msg.obj);
                    return;
                case 75: {
                    CleanTaskInfo apkTask = (CleanTaskInfo) msg.obj;
                    if ((APKModel) apkTask.target != null) {
                        // The APK line is built from the task alone, with no bean lookup, and is
                        // stored in apkLines only when it is non-empty.
                        String line = CleanLogFormatter.formatApkClean(engine.getRootDir(), apkTask);
                        if (!TextUtils.isEmpty(line)) {
                            if (DebugFlag.isEnabled()) {
                                Logger2.verbose(TAG, line.toString(), new Object[0]);
                            }
                            engine.apkLines.add(line);
                            return;
                        }
                        return;
                    }
                    return;
                }
                case 77: {
                    MediaFile media = (MediaFile) ((ScanTaskInfo) msg.obj).target;
                    if (media != null) {
                        engine.addItem(media);
                        return;
                    }
                    return;
                }
                case 78:
                    engine.addCleanedItem(msg.obj);
                    return;
                case 79: {
                    MediaFile media = (MediaFile) ((ScanTaskInfo) msg.obj).target;
                    if (media != null) {
                        // The line of uptime, size and path is built whenever the media target is
                        // non-null but is only logged when debug is on. For example, uptime 1234,
                        // size 4096 and path /sdcard/a.jpg give "1234 : 4096:/sdcard/a.jpg:".
                        StringBuilder sb = new StringBuilder();
                        sb.append(String.valueOf(SystemClock.uptimeMillis()));
                        sb.append(" : ");
                        sb.append(media.getSize());
                        sb.append(":");
                        sb.append(media.getPath());
                        sb.append(":");
                        if (DebugFlag.isEnabled()) {
                            Logger2.verbose(TAG, "media--clean--info: " + sb.toString(), new Object[0]);
                            return;
                        }
                        return;
                    }
                    return;
                }
                case 80: {
                    // Uptime, stat name and stat value form one verbose line, so "5000", "dup" and
                    // 12 give "5000 : dup:12". A bean without a stat logs nothing.
                    BaseJunkBean cacheBean = (CacheJunkBean) msg.obj;
                    if (cacheBean != null) {
                        JunkStat stats = cacheBean.getStat();
                        if (stats != null) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(String.valueOf(SystemClock.uptimeMillis()));
                            sb.append(" : ");
                            sb.append(stats.name);
                            sb.append(":");
                            sb.append(stats.value);
                            if (DebugFlag.isEnabled()) {
                                Logger2.verbose(TAG, sb.toString(), new Object[0]);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                case 82:
                    // Resets the per-clean log state: the path text is cleared along with the
                    // three line lists kept for cache, rubbish and APK cleans.
                    engine.pathText = "";
                    engine.cleanLines.clear();
                    engine.rootLines.clear();
                    engine.apkLines.clear();
                    return;
                case 90:
                    return;
                case 93:
                    engine.dispatchEvent(msg.what);
                    return;
                case 94: {
                    CleanTaskInfo cacheTask = (CleanTaskInfo) msg.obj;
                    // Adds the holder's bean directly, with none of the null or failure tests used
                    // by message 65.
                    engine.addItem((CacheJunkBean) ((TaskBeanHolder) cacheTask.target).getBean());
                    return;
                }
                case 96:
                    engine.dispatchEvent(msg.what);
                    return;
                case 97:
                    // The file bean sits in a TaskBeanHolder, which is the target of the scan task
                    // in obj.
                    engine.addItem((FileJunkBean) ((TaskBeanHolder) ((ScanTaskInfo) msg.obj).target).getBean());
                    return;
                case 100:
                    engine.dataCollector.onFinishBigFileScan();
                    if (engine.dataCollector.isScanFinished() && !engine.finishing) {
                        engine.dispatchResults();
                        return;
                    }
                    return;
                case 101:
                    engine.dataCollector.onFinishAdScan();
                    if (engine.dataCollector.isScanFinished() && !engine.finishing) {
                        engine.dispatchResults();
                        return;
                    }
                    return;
                case 102:
                // The three codes share the same handling: a found media file goes to the
                // collector unless the engine is cancelled.
                case 107:
                case 123:
                    if (!engine.cancelled) {
                        engine.dataCollector.onFoundMediaFile((MediaFile) msg.obj);
                        return;
                    }
                    return;
                case 105:
                    engine.dataCollector.onFinishEmptyFolderScan();
                    if (engine.dataCollector.isScanFinished() && !engine.finishing) {
                        engine.dispatchResults();
                        return;
                    }
                    return;
                case 106:
                    engine.dataCollector.onFinishLogScan();
                    if (engine.dataCollector.isScanFinished() && !engine.finishing) {
                        engine.dispatchResults();
                        return;
                    }
                    return;
                case 113:
                    // Codes 113 and 114 remove and add a bean in the collector, and in both arg1
                    // is passed as the first argument.
                    engine.dataCollector.removeItem(msg.arg1, (BaseJunkBean) msg.obj);
                    return;
                case 114:
                    engine.dataCollector.addItem(msg.arg1, (BaseJunkBean) msg.obj);
                    return;
                case 119:
                    engine.dataCollector.onFinishTempScan();
                    if (engine.dataCollector.isScanFinished() && !engine.finishing) {
                        engine.dispatchResults();
                        return;
                    }
                    return;
                case 120:
                    if (DebugFlag.isEnabled()) {
                        Logger2.debug(TAG, "MSG_HANDLER_SYS_CACHE_SCAN_STATUS");
                    }
                    // The status string in obj is reported under the SYSCACHE data type.
                    engine.dataCollector.onScanStatus(JunkRequest.EM_JUNK_DATA_TYPE.SYSCACHE, (String) msg.obj);
                    return;
                case 121:
                    if (DebugFlag.isEnabled()) {
                        Logger2.debug(TAG, "MSG_HANDLER_SYS_CACHE_SCAN_PROGRESS_STEP");
                    }
                    engine.sysCacheProgress.step();
                    return;
                case 122:
                    if (DebugFlag.isEnabled()) {
                        Logger2.debug(TAG, "MSG_HANDLER_SYS_CACHE_SCAN_PROGRESS_START %d,%d", Integer.valueOf(msg.arg1), Integer.valueOf(engine.totalSteps));
                    }
                    // start is always called before advance(arg1) in this message, so the tracker
                    // is set up with engine.totalSteps before arg1 is applied to it.
                    engine.sysCacheProgress.start(engine.totalSteps, 1100, true);
                    engine.sysCacheProgress.advance(msg.arg1);
                    return;
                case 124:
                    // Only an ArrayList payload is accepted. Each MediaFile in it is added in list
                    // order, and an empty list adds nothing.
                    if (msg.obj != null && (msg.obj instanceof ArrayList)) {
                        ArrayList<MediaFile> list = (ArrayList<MediaFile>) msg.obj;
                        for (MediaFile file : list) {
                            engine.addItem(file);
                        }
                        return;
                    }
                    return;
                case 127:
                    engine.dataCollector.onFinishMediaScan();
                    if (engine.dataCollector.isScanFinished() && !engine.finishing) {
                        engine.dispatchResults();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        // In Android's Handler, the immediate, delayed and empty-message send calls and post all
        // reach this method, so this one check covers them. A collected engine makes each of those
        // sends return false.
        JunkEngineImpl engine = this.engineRef.get();
        if (engine == null) {
            return false;
        }
        // The sendBlocked check and the enqueue both happen under sendLock, so a thread that sets
        // sendBlocked while holding the same lock cannot slip in between them. Once blocked, a
        // send returns false and the message is not queued.
        synchronized (engine.sendLock) {
            if (engine.sendBlocked) {
                return false;
            }
            return super.sendMessageAtTime(msg, uptimeMillis);
        }
    }
}
