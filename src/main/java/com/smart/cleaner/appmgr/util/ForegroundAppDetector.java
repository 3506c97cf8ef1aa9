/*
 * Finds the package name of the app in the foreground. On Lollipop and up it asks UsageStatsHelper
 * for the last component used in the past ten minutes, but only when usage access is granted.
 * Older versions read the top running task from ActivityManager instead. Both helpers return null
 * on failure, and getForegroundPackage turns that into "", so callers never get null.
 */
package com.smart.cleaner.appmgr.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.smart.cleaner.appmgr.appmanager.UsageStatsHelper;

import java.util.List;

/**
 *  get the foreground application package name
 *
 */
public class ForegroundAppDetector {

    private String getTopPackageFromUsageStats(Context context) {
        // for lollipop and up, check UsageStats API permission
        if (UsageStatsHelper.hasUsageAccessPermission()) {
            final long end = System.currentTimeMillis();
            // The window is 10 × 60 × 1000 = 600000 ms before now.
            final long begin = end - 10 * 60 * 1000;
            ComponentName cns = UsageStatsHelper.queryLastComponent(begin, end);
            if (cns != null) {
                return cns.getPackageName();
            }
        }
        return null;
    }

    private String getTopPackageFromTasks(Context context) {
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return null;
        }
        List<ActivityManager.RunningTaskInfo> alltasks = null;
        try {
            // Asks for one task only, which is the most recent. Any Exception or Error leaves the
            // list null, and that is treated as no tasks.
            alltasks = activityManager.getRunningTasks(1);
        } catch (Exception exception) {
        } catch (Error err) {
        }
        if (alltasks == null || alltasks.size() <= 0) {
            return null;
        }
        ActivityManager.RunningTaskInfo topTask = alltasks.get(0);
        if (topTask == null || topTask.topActivity == null) {
            return null;
        }
        return topTask.topActivity.getPackageName();
    }


    public String getForegroundPackage(Context context) {
        String foregroundPackage;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            foregroundPackage = getTopPackageFromUsageStats(context);
        } else {
            foregroundPackage = getTopPackageFromTasks(context);
        }
        // Null from either path becomes "".
        return foregroundPackage == null ? "" : foregroundPackage;
    }

}
