/*
 * Stores the antivirus count in the default shared preferences under antivirus_count_record.
 */
package com.smart.cleaner.base.ui;

import android.preference.PreferenceManager;

import com.smart.mig.commonframework.base.BaseApplication;

public class AntivirusCounter {

    public static void setAntivirusCount(int i) {
        // Negative counts are rejected, so the -1 default from the getter can only mean no count
        // was stored yet.
        if (i < 0) {
            throw new IllegalStateException("virus count must >= 0");
        }
        PreferenceManager.getDefaultSharedPreferences(BaseApplication.getContext()).edit().putInt("antivirus_count_record", i).apply();
    }

    public static int getAntivirusCount() {
        return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getContext()).getInt("antivirus_count_record", -1);
    }
}
