/*
 * Provides static helpers for the platform usage-stats service: checking the usage-access
 * permission, opening its settings screen and reading which activities moved to the foreground in
 * a time window. Before Lollipop, the permission check reports granted, while the settings
 * shortcut returns false and both event queries return null.
 */
package com.smart.cleaner.appmgr.appmanager;

import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.smart.cleaner.util.ActivityUtil;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class UsageStatsHelper {
    public UsageStatsHelper() {
    }

    public static AppOpsManager getAppOpsManager() {
        return (AppOpsManager) BaseApplication.getContext().getSystemService(Context.APP_OPS_SERVICE);
    }

    public static UsageStatsManager getUsageStatsManager() {
        return (UsageStatsManager) BaseApplication.getContext().getSystemService("usagestats");
    }

    public static boolean hasUsageAccessPermission() {
        // The usage-stats app op does not exist before Lollipop, so access is assumed there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true;
        } else {
            try {
                Context context = BaseApplication.getContext();
                AppOpsManager appOps = getAppOpsManager();
                int mode = appOps.checkOp(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.getPackageName());
                // MODE_DEFAULT and any exception both count as not granted.
                return mode == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                return false;
            }
        }
    }

    public static boolean openUsageAccessSettings(Context context) {
        if (context == null) {
            return false;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        } else {
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The result of opening the system usage-access screen comes from
            // ActivityUtil.startIntentSafely.
            return ActivityUtil.startIntentSafely(context, intent);
        }
    }

    /**
     * Returns each MOVE_TO_FOREGROUND event in the window as a package and class pair, in the
     * order the service delivers them. An empty window gives an empty list.
     */
    public static List<ComponentName> queryForegroundComponents(long startTime, long endTime) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;
        } else {
            UsageStatsManager usageStatsManager = getUsageStatsManager();
            UsageEvents usageEvents = usageStatsManager.queryEvents(startTime, endTime);
            List<ComponentName> componentList = new ArrayList();

            while (usageEvents.hasNextEvent()) {
                UsageEvents.Event event = new UsageEvents.Event();
                usageEvents.getNextEvent(event);
                // Events missing a package or class name are skipped.
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    String packageName = event.getPackageName();
                    String className = event.getClassName();
                    if (packageName != null && className != null) {
                        componentList.add(new ComponentName(packageName, className));
                    }
                }
            }

            return componentList;
        }
    }

    /**
     * Overwrites the names on each foreground event, so the last one in the window wins; for
     * example, events for A then B give B. If that last event lacks a package or class name, null
     * is returned even when an earlier event was complete.
     */
    public static ComponentName queryLastComponent(long startTime, long endTime) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;
        } else {
            UsageStatsManager usageStatsManager = getUsageStatsManager();
            UsageEvents usageEvents = usageStatsManager.queryEvents(startTime, endTime);
            String packageName = null;
            String className = null;

            while (usageEvents.hasNextEvent()) {
                UsageEvents.Event event = new UsageEvents.Event();
                usageEvents.getNextEvent(event);
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    packageName = event.getPackageName();
                    className = event.getClassName();
                }
            }

            if (packageName != null && className != null) {
                return new ComponentName(packageName, className);
            } else {
                return null;
            }
        }
    }
}
