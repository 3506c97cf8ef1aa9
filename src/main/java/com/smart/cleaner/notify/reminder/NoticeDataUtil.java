package com.smart.cleaner.notify.reminder;

import com.smart.cleaner.util.StorageInfo;

import android.util.Log;

import com.smart.cleaner.junk.engine.bean.ExternalStorageInfo;
import com.smart.cleaner.util.StorageInfo;
import com.smart.cleaner.util.StorageUtil;

import app.deviceinfo.AppConfig;

import java.util.ArrayList;

public class NoticeDataUtil {
    /**
     * Returns null when no primary paths are reported, so callers must handle a null result as
     * well as whatever StorageUtil returns.
     */
    public static StorageInfo getRubbishApps() {
        ArrayList<String> paths = new ExternalStorageInfo().getPrimaryPaths();
        if (paths == null) {
            return null;
        }
        return StorageUtil.getTotalStats(paths);
    }

    /**
     * Same contract as getRubbishApps but over the secondary paths.
     */
    public static StorageInfo getUnusedApps() {
        ArrayList<String> paths = new ExternalStorageInfo().getSecondaryPaths();
        if (paths == null) {
            return null;
        }
        return StorageUtil.getTotalStats(paths);
    }

    /**
     * Rounded percentage of n in all; invalid input throws in test builds and yields 0 otherwise.
     */
    public static int percent(long n, long all) {
        if (n < 0 || all <= 0) {
            if (AppConfig.isTest()) {
                throw new IllegalArgumentException("n:" + n + " all:" + all);
            } else {
                Log.w("CP", "n:" + n + " all:" + all);
                return 0;
            }
        }

        // A zero count skips the division; the result would round to 0 anyway.
        if (0 == n) {
            return 0;
        }

        // Rounds half up, e.g. percent(1, 3) = round(33.3) = 33 and percent(2, 3) = round(66.7) =
        // 67.
        return (int) Math.round((double) (n * 100L) / all);
    }
}
