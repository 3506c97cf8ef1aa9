/*
 * Reports whether the app holds read-external-storage permission, treating releases before Jelly
 * Bean as granted.
 */
package com.smart.cleaner.util;

import android.content.Context;
import android.os.Build;

import app.deviceinfo.DeviceInfo;
import com.smart.mig.commonframework.base.BaseApplication;

public class PermissionUtil {
    public static boolean hasReadStoragePermission() {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return true;
        } else {
            Context context = BaseApplication.getContext();
            // A result of 0 is PackageManager.PERMISSION_GRANTED.
            return context.getPackageManager().checkPermission("android.permission.READ_EXTERNAL_STORAGE", DeviceInfo.getPackageName()) == 0;
        }
    }
}
