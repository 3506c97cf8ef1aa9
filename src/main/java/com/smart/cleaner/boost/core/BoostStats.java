package com.smart.cleaner.boost.core;

import android.content.Context;

/**
 * Reads what BoostCountRecorder counted.
 */
public class BoostStats {
    private BoostStats() {
    }

    /** Number of boosts the user ran. */
    public static long getBoostCount(Context context) {
        return context.getSharedPreferences(BoostCountRecorder.PREFS, Context.MODE_PRIVATE)
                .getLong(BoostCountRecorder.KEY_COUNT, 0L);
    }

}
