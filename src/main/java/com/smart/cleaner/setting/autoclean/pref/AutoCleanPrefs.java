/*
 * Records in the default shared preferences that auto clean has been opened. The flag is only ever
 * set to true here, and apply() writes it asynchronously.
 */
package com.smart.cleaner.setting.autoclean.pref;

import android.content.Context;
import android.preference.PreferenceManager;

import com.smart.mig.commonframework.base.BaseApplication;

public class AutoCleanPrefs {
    // 用户是否已经打开过自动清理
    private static final String KEY_AUTO_CLEAN_OPENED_BEFORE = "junk_auto_clean_opened_before";
    /**
     * Captured once when the class is initialized, so the application context must already exist
     * when this class is first used.
     */
    private static final Context appContext = BaseApplication.getContext();

    public static void markAutoCleanOpened() {
        PreferenceManager.getDefaultSharedPreferences(appContext).edit()
                .putBoolean(KEY_AUTO_CLEAN_OPENED_BEFORE, true).apply();
    }
}
