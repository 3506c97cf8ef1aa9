/*
 * Reports whether the lock has the access it needs: below Lollipop, whether AppLockHelper finds
 * any password set; from Lollipop on, whether it reports usage-stats access.
 */
package com.smart.applock.utils;

import android.content.Context;
import android.os.Build;

import app.lock.core.AppLockHelper;

/**
 * 检查访问权限
 */
public class AccessPermissionChecker {

    public static boolean hasAccessPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (AppLockHelper.hasAnyPassword(context)) {
                return true;
            }
            return false;
        }  else {
            if (AppLockHelper.hasUsageStatsAccess(context)) {
                return true;
            }
            return false;
        }
    }
}
