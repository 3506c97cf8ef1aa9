/*
 * Static helpers that report facts about the running app and device: whether the device has more
 * than one CPU core, a directory for cleaner data, the package name and the distribution channel.
 * The storage directory comes from the app's external files directory first and otherwise from a
 * subdirectory under a storage root, and it is created on disk before being returned.
 */
package com.smart.cleaner.util;

import android.content.ComponentName;
import android.content.Context;

import com.smart.cleaner.GrayConfig;
import com.smart.mig.commonframework.base.BaseApplication;

import app.deviceinfo.AppConfig;
import device.StoragePaths;

import java.io.File;

public class AppEnvironment {

    //手机是否是多核
    public static boolean multiCore = detectMultiCore();

    private static boolean detectMultiCore() {
        //通过cpu1目录的存在判断是否是多核
        File f = new File("/sys/devices/system/cpu/cpu1");
        return f.isDirectory();
    }

    public static String getStoragePath() {
        String dir = null;
        File fs = null;
        try {
            fs = BaseApplication.getContext().getExternalFilesDir(null);
        } catch (Exception e) {
        }
        // The external files directory is used only when it is non-null and already exists;
        // otherwise dir stays null and the storage-root fallback below is tried.
        if (fs != null && fs.exists()) {
            dir = fs.getAbsolutePath();
        }

        try {
            if (dir == null && StoragePaths.INSTANCE.getStoragePath() != null) {
                dir = new File(StoragePaths.INSTANCE.getStoragePath(),
                        GrayConfig.getCleanerPath())
                        .getAbsolutePath();
            }
            File rootDir = new File(dir + "/");
            // mkdirs makes the directory and any missing parents; its boolean result is not
            // checked, so a directory that cannot be created still has its path returned.
            rootDir.mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dir;
    }

    public static String getPackageName() {
        Context context = BaseApplication.getContext();
        return new ComponentName(context, context.getClass()).getPackageName();
    }

    public static String getChannel() {
        return AppConfig.getChannel();
    }
}
