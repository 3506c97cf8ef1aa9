/*
 * Decides from the ActivityManager's list of running processes whether a package has a process
 * running, matching by process name or by the packages loaded in each process.
 */
package com.smart.cleaner.notify.reminder;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Looks at the running processes for one of a package.
 */
public final class ProcessUtils {

    private ProcessUtils() {
    }

    /** True when a process of the package, its main one or one named "package:xxx", runs. */
    public static boolean isProcessAlive(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null list counts as not running.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            String name = info.processName;
            if (name == null) {
                continue;
            }
            // Matches the package's main process and its named processes, such as package:remote.
            if (name.equals(packageName) || name.startsWith(packageName + ":")) {
                return true;
            }
            // Also matches a process with another name that has the package loaded.
            if (info.pkgList != null) {
                for (String pkg : info.pkgList) {
                    if (packageName.equals(pkg)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Gives the same result as isProcessAlive.
     */
    public static boolean isAppRunning(Context context, String packageName) {
        return isProcessAlive(context, packageName);
    }
}
