package com.smart.cleaner.boost.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the boosts the user ran, stored in the private "boost_count" preferences. BoostStats
 * reads the total.
 */
public class BoostCountRecorder {
    static final String PREFS = "boost_count";
    static final String KEY_COUNT = "count";
    static final String KEY_LAST = "last_time";

    private BoostCountRecorder() {
    }

    /**
     * Adds count boosts. With now set, the time of the last boost is taken as well.
     */
    public static void addBoostCount(Context context, long count, boolean now) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit().putLong(KEY_COUNT, prefs.getLong(KEY_COUNT, 0L) + count);
        if (now) {
            editor.putLong(KEY_LAST, System.currentTimeMillis());
        }
        editor.apply();
    }
}
