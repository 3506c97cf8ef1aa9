/*
 * Supplies the list of running app processes through a single RunningProcessSource, picked once in
 * the static initializer by API level. Each source builds RunningAppProcessInfo entries from
 * different system data: ActivityManager's process list, ProcessLister's listing, running
 * services, or recent usage stats. Callers reach the chosen source through getProvider. Only the
 * usage-stats source implements getInstalledProcesses; every other source returns null there, so
 * callers must handle null.
 */
package com.smart.cleaner.boost.core;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.boost.color.PackageChecker;

import lib.common.log.util.Logger;
import app.process.ProcessLister;

import java.util.ArrayList;
import java.util.List;

public class ProcessManager {
    /**
     * Assigned only by the static block below, so it is set before any caller can use getProvider.
     */
    private static RunningProcessSource provider;

    /**
     * getRunningProcesses lists what is running now, and getInstalledProcesses lists candidate
     * packages whether or not they are running.
     */
    public interface RunningProcessSource {
        List<RunningAppProcessInfo> getInstalledProcesses(Context context);

        List<RunningAppProcessInfo> getRunningProcesses(Context context);
    }

    private static class ActivityProcessSource implements RunningProcessSource {
        private ActivityProcessSource() {
        }

        @Override
        public List<RunningAppProcessInfo> getRunningProcesses(Context context) {
            // Returns ActivityManager's own list unchanged, including whatever that call returns
            // when nothing is listed.
            return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        }

        @Override
        public List<RunningAppProcessInfo> getInstalledProcesses(Context context) {
            return null;
        }
    }

    private static class ShellProcessSource implements RunningProcessSource {
        private ShellProcessSource() {
        }

        @Override
        public List<RunningAppProcessInfo> getRunningProcesses(Context context) {
            List<AndroidAppProcess> processes = ProcessLister.getRunningProcesses();
            if (processes != null && !processes.isEmpty()) {
                List<RunningAppProcessInfo> result = new ArrayList();
                for (AndroidAppProcess p : processes) {
                    // Entries whose name contains a slash are left out, so every result has a
                    // process-style name.
                    if (!p.name.contains("/")) {
                        // The package name becomes the only pkgList entry. The uid is set
                        // afterwards because the constructor does not take it.
                        RunningAppProcessInfo info = new RunningAppProcessInfo(p.name, p.pid, new String[]{p.getPackageName()});
                        info.uid = p.uid;
                        result.add(info);
                    }
                }
                return result;
            }
            // Falls back to ActivityManager when ProcessLister returns null or nothing.
            return new ActivityProcessSource().getRunningProcesses(context);
        }

        @Override
        public List<RunningAppProcessInfo> getInstalledProcesses(Context context) {
            return null;
        }
    }

    private static class ServiceProcessSource implements RunningProcessSource {
        private ServiceProcessSource() {
        }

        @Override
        public List<RunningAppProcessInfo> getRunningProcesses(Context context) {
            if (DebugFlag.isEnabled()) {
                Logger.logDebug("BoostScanEngine", "ProcessManagerImpl24==========================getRunningAppProcessInfo===0", new Object[0]);
            }
            // Asks for at most 200 running services, and several services may share one process.
            List<RunningServiceInfo> runningServiceList = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(200);
            List<RunningAppProcessInfo> processList = new ArrayList();
            List<Integer> pids = new ArrayList();
            if (DebugFlag.isEnabled()) {
                Logger.logDebug("BoostScanEngine", "ProcessManagerImpl24==========================getRunningAppProcessInfo===runningServiceList:" + (runningServiceList == null ? null : Integer.valueOf(runningServiceList.size())), new Object[0]);
            }
            for (RunningServiceInfo info : runningServiceList) {
                if (DebugFlag.isEnabled()) {
                    Logger.logDebug("BoostScanEngine", "ProcessManagerImpl24==========================getRunningAppProcessInfo===item_pid:" + info.pid, new Object[0]);
                }
                // one entry per process id
                if (info.pid != 0 && !pids.contains(Integer.valueOf(info.pid))) {
                    pids.add(Integer.valueOf(info.pid));
                    // The package is the process name up to the first colon, so
                    // "com.example:remote" becomes "com.example".
                    String pkgName = info.process.contains(":") ? info.process.split(":")[0] : info.process;
                    RunningAppProcessInfo appInfo = new RunningAppProcessInfo(info.process, info.pid, new String[]{pkgName});
                    appInfo.uid = info.uid;
                    processList.add(appInfo);
                }
            }
            return processList;
        }

        @Override
        public List<RunningAppProcessInfo> getInstalledProcesses(Context context) {
            return null;
        }
    }

    private static class UsageStatsProcessSource implements RunningProcessSource {
        private UsageStatsManager usageStats;

        private UsageStatsProcessSource() {
        }

        @Override
        public List<RunningAppProcessInfo> getRunningProcesses(Context context) {
            // The UsageStatsManager is fetched on first use and kept for later calls.
            if (this.usageStats == null) {
                this.usageStats = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            }
            List<RunningAppProcessInfo> processList = new ArrayList(50);
            List<String> seenPkgs = new ArrayList();
            // Not real ids. Each distinct package gets the next number from 10000 upward, passed
            // as the pid argument.
            int uid = 10000;
            long currentTimeMillis = System.currentTimeMillis();
            // Interval type 0 is daily. The window covers the last 10800000 ms (3 hours) up to
            // 2500 ms ahead of now.
            List<UsageStats> resultUsageStats = this.usageStats.queryUsageStats(0, currentTimeMillis - 10800000, currentTimeMillis + 2500);
            if (resultUsageStats != null && resultUsageStats.size() > 0) {
                for (UsageStats info : resultUsageStats) {
                    String pkg = info.getPackageName();
                    // Usage stats can return several entries for the same package, so only the
                    // first entry per package is kept.
                    if (seenPkgs.contains(pkg)) {
                        continue;
                    }
                    seenPkgs.add(pkg);
                    int uid2 = uid + 1;
                    processList.add(new RunningAppProcessInfo(pkg, uid, new String[]{pkg}));
                    if (DebugFlag.isEnabled()) {
                        Logger.logDebug("BoostScanEngine", "ProcessManagerImpl26==========================getRunningAppProcessInfo===process:" + pkg, new Object[0]);
                    }
                    uid = uid2;
                }
            }
            if (DebugFlag.isEnabled()) {
                Logger.logDebug("BoostScanEngine", "ProcessManagerImpl26==========================getRunningAppProcessInfo===" + processList.size(), new Object[0]);
            }
            return processList;
        }

        @Override
        public List<RunningAppProcessInfo> getInstalledProcesses(Context context) {
            // Lists every installed package, running or not, as candidate entries.
            List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
            List<RunningAppProcessInfo> processList = new ArrayList();
            int uid = 10000;
            for (PackageInfo packageInfo : packages) {
                // Packages with flag bit 2097152 set, and those PackageChecker.isKillable rejects,
                // are skipped.
                if ((packageInfo.applicationInfo.flags & 2097152) == 0 && PackageChecker.isKillable(context, packageInfo)) {
                    String pkg = packageInfo.packageName;
                    int uid2 = uid + 1;
                    // Uses the same counter scheme as getRunningProcesses, starting again at 10000
                    // on each call.
                    processList.add(new RunningAppProcessInfo(pkg, uid, new String[]{pkg}));
                    uid = uid2;
                }
            }
            return processList;
        }
    }

    public static RunningProcessSource getProvider() {
        return provider;
    }

    // Choose the process source by API level
    static {
        int version = Build.VERSION.SDK_INT;
        // API 20 and below use ActivityManager, 21 to 23 use ProcessLister, and 24 to 25 use
        // running services. The last branch covers every higher level, so some source is always
        // set.
        if (version <= Build.VERSION_CODES.KITKAT_WATCH) {
            provider = new ActivityProcessSource();
        } else if (version <= Build.VERSION_CODES.M) {
            provider = new ShellProcessSource();
        } else if (version < Build.VERSION_CODES.O) {
            provider = new ServiceProcessSource();
        } else if (version >= Build.VERSION_CODES.O) {
            provider = new UsageStatsProcessSource();
        }
    }
}
