/*
 * Saves the times of the last cache scan and the last app scan in a private SharedPreferences file
 * and reads them back, returning 0 when no time has been stored.
 */
package com.smart.cleaner.junk.engine.junk.local.info;

import android.content.Context;

/**
 * When the caches and the installed apps were last scanned (ms since epoch, 0 for never).
 */
public class MemoryInfoHelper {
    private static final String PREFS = "junk_scan_times";
    private static final String KEY_CACHE = "cache_scan_time";
    private static final String KEY_APP = "app_scan_time";

    public static long getCacheScanTime(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(KEY_CACHE, 0L);
    }

    public static long getAppScanTime(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(KEY_APP, 0L);
    }

    public static void setCacheScanTime(Context context, long time) {
        // apply writes to disk in the background, but a get that follows in the same process
        // already sees the new value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(KEY_CACHE, time).apply();
    }

    public static void setAppScanTime(Context context, long time) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong(KEY_APP, time).apply();
    }
}
