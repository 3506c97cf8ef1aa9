package com.smart.cleaner.main.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.mig.commonframework.base.BaseApplication;

/**
 * Display settings of the home screen, kept in the "space_main" preferences.
 */
public class MainSettings {
    private static final String PREF_NAME = "space_main";
    private static final String KEY_ROCKET_HIDDEN = "rocket_hidden";

    private static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Whether the dash hides its rocket picture; shown unless set.
     */
    public static boolean isRocketHidden() {
        return prefs().getBoolean(KEY_ROCKET_HIDDEN, false);
    }

}
