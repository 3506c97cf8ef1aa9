/*
 * Keeps running totals of automatic junk cleaning in the app's default SharedPreferences: how many
 * cleans ran and how many bytes they freed. The writers read the stored value, add to it and store
 * the sum back with apply. The text getters turn the totals into display strings, with time
 * estimated at five seconds per clean.
 */
package com.smart.cleaner.junk.autoclean;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.Formatter;

import com.smart.mig.commonframework.base.BaseApplication;

public class AutoCleanPrefs {
    private static final String KEY_AUTO_CLEAN_COUNT = "junk_auto_clean_count";
    private static final String KEY_AUTO_CLEAN_SIZE = "junk_auto_clean_size";

    public static int getAutoCleanCount() {
        SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getContext());

        return spf.getInt(KEY_AUTO_CLEAN_COUNT, 0);
    }

    /**
     * Example: 15 cleans give 75 s, which falls in the minute branch as "1 m15 s". 800 cleans give
     * 4000 s, so hour is 1 and min is (4000 - 3600) / 60 = 6, giving "1 h6 m". Leftover seconds
     * are dropped once the total is past an hour.
     */
    public static String getAutoCleanTimeText() {
        //每次清理五秒
        int sec = getAutoCleanCount() * 5;

        if (sec < 60) {
            return sec + " s";
        } else if (sec < 60 * 60) {
            int mSec = sec % 60;

            if (mSec == 0) {
                return sec / 60 + " m";
            } else {
                return sec / 60 + " m" + mSec + " s";
            }

        } else {
            int hour = sec / 60 / 60;
            int min = (sec - hour * 60 * 60) / 60;
            if (min == 0) {
                return hour + " h";
            } else {
                return hour + " h" + min + " m";
            }
        }
    }

    public static long getAutoCleanSize() {
        SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getContext());

        return spf.getLong(KEY_AUTO_CLEAN_SIZE, 0);
    }

    public static String getAutoCleanSizeText() {
        long size = getAutoCleanSize();
        // Formatter chooses the unit from the byte count, such as kB or MB, and formats the number
        // for the app context's locale.
        return Formatter.formatFileSize(BaseApplication.getContext(), size);
    }

    public static void incrementAutoCleanCount() {
        int count = getAutoCleanCount();
        count++;

        SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getContext());
        spf.edit().putInt(KEY_AUTO_CLEAN_COUNT, count).apply();
    }

    public static void addAutoCleanSize(long incrementSize) {
        long size = getAutoCleanSize();
        size += incrementSize;
        SharedPreferences spf = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getContext());
        spf.edit().putLong(KEY_AUTO_CLEAN_SIZE, size).apply();
    }
}
