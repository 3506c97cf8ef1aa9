package com.smart.cleaner.junk.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.mig.commonframework.base.BaseApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * Junk settings sent by the cloud config: named lists of values (for example "cc_r", the
 * residual rule codes to skip), kept in preferences.
 */
public class CloudConfig {
    private static final String PREFS = "junk_cloud_config";
    private static final CloudConfig INSTANCE = new CloudConfig();

    public static CloudConfig getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        Context context = BaseApplication.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Whether the list key holds value.
     */
    public boolean contains(String key, String value) {
        SharedPreferences p = prefs();
        if (p == null || key == null || value == null) {
            return false;
        }
        Set<String> set = p.getStringSet(key, null);
        return set != null && set.contains(value);
    }

}
