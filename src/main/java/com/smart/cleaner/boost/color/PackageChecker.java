package com.smart.cleaner.boost.color;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Package tests of the process lists.
 */
public class PackageChecker {
    private PackageChecker() {
    }

    /**
     * Whether stopping the package is allowed: not this app, not a persistent or plain system app,
     * and it has an application.
     */
    public static boolean isKillable(Context context, PackageInfo packageInfo) {
        if (packageInfo == null || packageInfo.applicationInfo == null) {
            return false;
        }
        if (context != null && context.getPackageName().equals(packageInfo.packageName)) {
            return false;
        }
        int flags = packageInfo.applicationInfo.flags;
        if ((flags & ApplicationInfo.FLAG_PERSISTENT) != 0) {
            return false;
        }
        return (flags & ApplicationInfo.FLAG_SYSTEM) == 0 || (flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
    }

    /** Whether the package is installed and enabled. */
    public static boolean isAvailable(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
