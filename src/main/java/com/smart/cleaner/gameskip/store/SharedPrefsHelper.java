/*
 * Static helpers over one preferences file, "cleaner_periods_share", opened with mode 0
 * (Context.MODE_PRIVATE); each write uses commit(), which blocks until the value is stored.
 */
package com.smart.cleaner.gameskip.store;

import android.content.Context;

public class SharedPrefsHelper {
    public static int readInt(Context context, String key, int defValue) {
        // Returns defValue when the key has never been written.
        return context.getSharedPreferences("cleaner_periods_share", 0).getInt(key, defValue);
    }

    public static void writeInt(Context context, String key, int value) {
        context.getSharedPreferences("cleaner_periods_share", 0).edit().putInt(key, value).commit();
    }

    public static void writeString(Context context, String key, String value) {
        context.getSharedPreferences("cleaner_periods_share", 0).edit().putString(key, value).commit();
    }
}
