/*
 * Reports device facts: the CPU count, read once from the sysfs cpu directory and cached in a
 * static field, and a screen string built as real height, "x", then width.
 */
package com.smart.cleaner.base.utils.system;

import android.content.Context;
import android.text.TextUtils;

import com.smart.cleaner.base.utils.AppUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public class SystemInfo {
    /**
     * Zero means not yet computed; after the first call it always holds a value of at least 1.
     */
    private static int cpuCount = 0;

    /**
     * 获取CPU数量
     */
    public static int getCpuCount() {
        if (cpuCount > 0) {
            return cpuCount;
        }

        File dir = new File("/sys/devices/system/cpu");
        if (!dir.exists() || !dir.isDirectory()) {
            cpuCount = 1;
            return cpuCount;
        }

        String[] files = dir.list(new FilenameFilter() {

            @Override
            public boolean accept(File dir, String filename) {
                if (TextUtils.isEmpty(filename)) {
                    return false;
                }

                // Only names that are wholly "cpu" plus digits match, such as "cpu0" or "cpu12";
                // entries like "cpufreq" or "cpuidle" are not counted.
                return Pattern.matches("cpu\\d+", filename);
            }
        });

        // dir.list returns null on an I/O error; both that and no matches fall back to 1, so the
        // cached value stays positive.
        if (files == null || files.length == 0) {
            cpuCount = 1;
        } else {
            cpuCount = files.length;
        }

        return cpuCount;
    }

    public static String getResolution(Context context) {
        return AppUtils.getRealScreenHeight(context) + "x" + AppUtils.getScreenWidth(context);
    }
}
