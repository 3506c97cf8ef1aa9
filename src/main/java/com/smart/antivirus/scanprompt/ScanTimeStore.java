/*
 * Keeps the wall-clock time of the latest recordScanTime call, in epoch milliseconds, in its own
 * private SharedPreferences file. ScanPromptRouter reads it to detect a missing scan or one older
 * than two days.
 */
package com.smart.antivirus.scanprompt;

import com.smart.mig.commonframework.base.BaseApplication;

public class ScanTimeStore {
    private static final String KEY_SCAN_TIME = "antivirus_scan_time";
    private static final String KEY_SCAN_TIME_VALUE = "value";

    // 从未扫描时为 -1
    public static long getLastScanTime() {
        return BaseApplication.getContext()
                .getSharedPreferences(KEY_SCAN_TIME, 0)
                .getLong(KEY_SCAN_TIME_VALUE, -1);
    }


    public static void recordScanTime() {
        BaseApplication.getContext()
                .getSharedPreferences(KEY_SCAN_TIME, 0)
                .edit()
                .putLong(KEY_SCAN_TIME_VALUE, System.currentTimeMillis())
                .apply();
    }
}
