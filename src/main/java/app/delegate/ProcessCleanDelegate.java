/*
 * Stops background packages and counts the processes still worth cleaning. execute returns at once
 * with the count saved by the previous run, then starts a thread that runs killProcesses. That
 * method scans running processes at level 1 and builds ProcessModels into a ProcessCache. It stops
 * each non-system process when the scan setting allows killing, refreshes the cache and counts
 * what filterProcesses keeps. The count goes into the static cachedCount, shared by every
 * instance, and the next call reports it.
 */
package app.delegate;

import com.smart.cleaner.boost.ProcessCache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;

import com.smart.cleaner.boost.core.MemoryUtils;
import com.smart.cleaner.boost.core.ProcessComparator;
import com.smart.cleaner.boost.core.ProcessManager;
import com.smart.cleaner.boost.core.StateFlags;
import com.smart.cleaner.boost.engine.data.ProcessModel;
import com.smart.cleaner.boost.ProcessCache;
import app.delegate.ProcessSetting;
import com.smart.cleaner.boost.scan.BoostScanEngine;
import com.smart.cleaner.boost.scan.ScanState;
import com.smart.cleaner.boost.scan.UidProcessFilter;
import com.smart.cleaner.boost.whitelist.WhiteListManager;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logging.common.debug.core.DebugLogger;

public class ProcessCleanDelegate implements DelegateCall {
    /**
     * Static so the result survives the new instance DelegateRegistry creates per call. It starts
     * at 0 and is written only by the background thread.
     */
    private static int cachedCount;
    /**
     * Set by execute before the thread starts; killProcesses takes its ActivityManager from here.
     */
    Context context;

    @Override
    public Bundle execute(Bundle data, Object... extra) throws DelegateException {
        // Without a Context in extra[0], no scan starts and null is returned.
        if (extra == null || extra.length == 0 || extra[0] == null) {
            return null;
        }
        if (!(extra[0] instanceof Context)) {
            return null;
        }

        this.context = (Context) extra[0];

        Bundle result = null;

        // For example, the first call returns "0". If its thread finishes with 5 processes kept,
        // the next call returns "5".
        result = new Bundle();
        // 先返回上次统计的数量，由后台线程重新统计
        result.putString("result", Integer.toString(cachedCount));

        final Context ctx = (Context) extra[0];
        // The thread is not joined, so the returned bundle never waits for the new count. An
        // Exception in the thread leaves cachedCount unchanged.
        new Thread() {
            @Override
            public void run() {
                try {
                    cachedCount = killProcesses(ctx);
                } catch (Exception e) {
                    if (DebugLogger.isDebug()) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();

        return result;
    }

    /**
     * Copied from the scan setting in killProcesses before the loop. killProcess reads it, so it
     * must be set before any process is handled.
     */
    private boolean killAllowed = false;

    private int killProcesses(Context context) {
        final ArrayList<ProcessModel> allProcesses = new ArrayList<>();
        ScanState scanState = new ScanState();
        // The level is the key used to look up scanState.extras. A missing or non-ProcessSetting
        // entry falls back to a new ProcessSetting.
        scanState.level = 1;

        Object extraSetting = scanState.extras.get(scanState.level);
        ProcessSetting setting = extraSetting instanceof ProcessSetting ?
                (ProcessSetting) extraSetting
                : new ProcessSetting();
        BoostScanEngine boostScanEngine = new BoostScanEngine(context, setting,
                UidProcessFilter.getInstance(1));
        this.killAllowed = setting.allowKill;
        // Running processes become infos and then a map, and only the map's values go into the
        // list.
        allProcesses.addAll(boostScanEngine.buildProcessMap(boostScanEngine.buildProcessInfos(
                ProcessManager.getProvider().getRunningProcesses(context))).values());

        final ProcessCache processCache = new ProcessCache();
        processCache.setProcesses(allProcesses);
        // Uses this.context, which execute set to the same Context it passed as ctx.
        final ActivityManager am = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ProcessModel info : allProcesses) {
            // System processes are never passed to killProcess.
            if (!info.isSystem) {
                killProcess(am, info);
            }
        }
        // Filtering runs on the cache only after every stop request and the refresh.
        processCache.refresh();
        return filterProcesses(processCache).size();
    }



    /**
     * Keeps the non-system processes with a memory size above 10.24 that are either recommended or
     * have a whitelist mark that is not visible but has high bits set. The kept list is sorted by
     * ProcessComparator, and a null process list gives null. For example, a process of size 8 is
     * dropped even if recommended. One of size 20 that is not recommended stays only if its mark
     * passes both StateFlags checks.
     */
    public static List<ProcessModel> filterProcesses(ProcessCache cache) {
        // For a parameter of type ProcessCache this test fails only on null, so a null cache
        // returns null.
        if (!(cache instanceof ProcessCache)) {
            return null;
        }
        List<ProcessModel> infos = cache.getProcesses();
        if (infos != null) {
            List<ProcessModel> filtered = new ArrayList<>();
            for (ProcessModel cachedInfo : infos) {
                if (!cachedInfo.isSystem) {
                    if (cachedInfo.getMemorySize() > 10.24) {
                        int mark = WhiteListManager.getInstance().getMark(1, cachedInfo.getPackageName());
                        if (cachedInfo.isRecommended()
                                || (!StateFlags.isVisible(mark) && StateFlags.hasHighBits(mark))) {
                            filtered.add(cachedInfo);
                        }
                    }
                }

            }
            // Sorting acts on the new filtered list, leaving the cache's own list in its order.
            Collections.sort(filtered, new ProcessComparator());
            return filtered;
        }
        return null;
    }

    /**
     * Stops the process's package and refreshes its memory info, only when killAllowed is set;
     * otherwise it does nothing.
     */
    private void killProcess(ActivityManager am, final ProcessModel info) {
        if (killAllowed) {
            // The stop is requested by package name, so it applies to that package's background
            // processes. The memory info is then read again for this model's pid.
            am.killBackgroundProcesses(info.getPackageName());
            info.setMemoryInfo(MemoryUtils.getProcessMemoryInfos(am, info.getPid()));
        }
    }
}
