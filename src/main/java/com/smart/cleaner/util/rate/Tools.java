package com.smart.cleaner.util.rate;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.cleaner.util.v1.ApkUtil;

/**
 * Rating helpers: a thumbs-up opens this app's store page and is remembered.
 */
public final class Tools {

    private static final String PREFS = "rate";

    private Tools() {
    }

    /** Opens the store page to rate the app; true when it could be opened. */
    public static boolean giveThumbsUp(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        sp.edit().putBoolean("thumbs_up", true).putLong("thumbs_up_time", System.currentTimeMillis()).apply();
        return ApkUtil.openMarket(context);
    }
}
