/*
 * Lists running app processes as ActivityManager.RunningAppProcessInfo records, using a source
 * chosen by the device's API level, and decides whether a package may be killed. A static
 * initializer picks one ProcessProvider when the class loads, and getInstance hands that same
 * instance to every caller. Each provider turns its own source (ActivityManager, ProcessLister,
 * running services or usage stats) into the same record type, so callers need not know which one
 * is active. isKillable combines the system-flag check with a check that the package is not this
 * app.
 */
package com.smart.cleaner.boost.color;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.smart.cleaner.base.utils.DebugFlag;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.process.ProcessLister;
import lib.common.log.util.Logger;

public class ProcessManager {
    /**
     * Set once in the static block; the four branches together cover every SDK level, so it is
     * never left null.
     */
    private static ProcessProvider impl;

    static {
        int apilevel = Build.VERSION.SDK_INT;

        // Up to API 20 ActivityManager is queried directly; API 21 to 23 use ProcessLister, 24 and
        // 25 use running services, and 26 onward use usage stats.
        if (apilevel <= Build.VERSION_CODES.KITKAT_WATCH) {
            impl = new DefaultProvider();
        } else if (apilevel <= Build.VERSION_CODES.M) {
            impl = new ProcessLibProvider();
        } else if (apilevel < Build.VERSION_CODES.O) {
            impl = new RunningServiceProvider();
        } else if (apilevel >= Build.VERSION_CODES.O) {
            impl = new UsageStatsProvider();
        }

    }


    public static ProcessProvider getInstance() {
        return impl;
    }

    private static class DefaultProvider implements ProcessProvider {

        @Override
        public List<ActivityManager.RunningAppProcessInfo> getRunningProcesses(Context context) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            return am.getRunningAppProcesses();
        }
    }

    private static class ProcessLibProvider implements ProcessProvider {

        @Override
        public List<ActivityManager.RunningAppProcessInfo> getRunningProcesses(Context context) {
            List<AndroidAppProcess> list = ProcessLister.getRunningProcesses();
            // Falls back to ActivityManager when ProcessLister.getRunningProcesses yields nothing.
            if (list == null || list.isEmpty()) {
                return new DefaultProvider().getRunningProcesses(context);
            }

            List<ActivityManager.RunningAppProcessInfo> result = new ArrayList<>();
            for (AndroidAppProcess ps : list) {
                // Names containing a slash are skipped, so only entries with process-style names
                // become records.
                if (ps.name.contains("/")) continue;
                // The package list holds only the lister's package name, and the uid is copied
                // separately because this constructor does not take one.
                ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo(ps.name, ps.pid, new String[]{ps.getPackageName()});
                processInfo.uid = ps.uid;
                result.add(processInfo);
            }
            return result;
        }
    }


    private static class RunningServiceProvider implements ProcessProvider {

        @Override
        public List<ActivityManager.RunningAppProcessInfo> getRunningProcesses(Context context) {
            if (DebugFlag.isEnabled()) {
                Logger.logDebug("BoostScanEngine", "ProcessManagerImpl24" + "==========================" + "getRunningAppProcessInfo" + "===" + 0, new Object[0]);
            }
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // At most 200 services are requested; any services beyond that are not seen.
            List<ActivityManager.RunningServiceInfo> runningServiceList = am.getRunningServices(200);
            List<ActivityManager.RunningAppProcessInfo> processList = new ArrayList<>();
            ArrayList<Integer> pidList = new ArrayList<>();

            if (DebugFlag.isEnabled()) {
                Logger.logDebug("BoostScanEngine", "ProcessManagerImpl24" + "==========================" + "getRunningAppProcessInfo"
                        + "===" + "runningServiceList:" + (runningServiceList == null ? null : runningServiceList.size()), new Object[0]);
            }

            for (ActivityManager.RunningServiceInfo service : runningServiceList) {
                if (DebugFlag.isEnabled()) {
                    Logger.logDebug("BoostScanEngine", "ProcessManagerImpl24" + "==========================" + "getRunningAppProcessInfo"
                            + "===" + "item_pid:" + service.pid, new Object[0]);
                }
                // Pid 0 marks a service with no running process, and a pid already seen means
                // another service in the same process was handled; either way, only one record per
                // process is produced.
                if (service.pid == 0 || pidList.contains(service.pid)) continue;
                pidList.add(service.pid);
                // Strip the ":suffix" of a sub-process to get the package name.
                String process;
                if (service.process.contains(":")) {
                    process = service.process.split(":")[0];
                } else {
                    process = service.process;
                }
                // The full process name is kept as processName, while the stripped name, e.g.
                // com.app for com.app:remote, fills the package list.
                ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(service.process, service.pid, new String[]{process});
                info.uid = service.uid;
                processList.add(info);
            }
            return processList;
        }
    }


    private static class UsageStatsProvider implements ProcessProvider {
        /**
         * Fetched on the first call and reused on later calls.
         */
        private UsageStatsManager usageStatsManager;

        @Override
        public List<ActivityManager.RunningAppProcessInfo> getRunningProcesses(Context context) {
            if (usageStatsManager == null) {
                usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            }
            // Only an initial capacity for the result; the list grows past 50 if more packages
            // come back.
            int count = 50;
            List<ActivityManager.RunningAppProcessInfo> result = new ArrayList<>(count);

            long endTime = System.currentTimeMillis();
            // The window starts three hours back (1000 * 3600 * 3 = 10,800,000 ms, which fits in
            // an int), and the query end is pushed 2.5 seconds past now.
            long beginTime = endTime - 1000 * 3600 * 3;

            List<UsageStats> usageStatses = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, beginTime, endTime + 2500L);
            // Usage stats carry no pids, so sequential placeholder pids are assigned.
            int index = 10000;
            Set<String> seen = new HashSet<>();
            if (usageStatses != null && usageStatses.size() > 0) {
                for (UsageStats stats : usageStatses) {
                    String pkname = stats.getPackageName();
                    // Daily buckets can repeat a package, so the set keeps only its first
                    // occurrence; the first kept package gets pid 10000, the next 10001, and so
                    // on.
                    if (!seen.add(pkname)) continue;
                    result.add(new ActivityManager.RunningAppProcessInfo(pkname, index++, new String[]{pkname}));
                    if (DebugFlag.isEnabled()) {
                        Logger.logDebug("BoostScanEngine", "ProcessManagerImpl26" + "==========================" + "getRunningAppProcessInfo" + "===" + "process:" + pkname, new Object[0]);
                    }
                }
            }

            if (DebugFlag.isEnabled()) {
                Logger.logDebug("BoostScanEngine", "ProcessManagerImpl26" + "==========================" + "getRunningAppProcessInfo" + "===" + result.size(), new Object[0]);
            }

            return result;
        }
    }


    /**
     * True only when the package is neither a system app nor this app itself.
     */
    public static boolean isKillable(Context context, PackageInfo packageInfo) {
        return isNotSystem(packageInfo) && isNotSelfPackage(context, packageInfo);
    }

    public static boolean isNotSystem(PackageInfo packageInfo) {
        // Bit 1 is ApplicationInfo.FLAG_SYSTEM; a cleared bit means the package is not flagged as
        // a system app.
        return 0 == (packageInfo.applicationInfo.flags & 1);
    }

    public static boolean isNotSelfPackage(Context context, PackageInfo packageInfo) {
        return !context.getPackageName().equals(packageInfo.packageName);
    }


    /**
     * Common source of running-process records; records from UsageStatsProvider carry no uid.
     */
    public interface ProcessProvider {
        List<ActivityManager.RunningAppProcessInfo> getRunningProcesses(Context context);
    }
}
