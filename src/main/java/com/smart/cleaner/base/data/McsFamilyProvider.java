/*
 * Keeps one McsFamilyBean in memory and mirrors it as Gson JSON under a single key of a private
 * preferences file. saveMcsFamily updates the cache and the stored JSON together, and removes the
 * key when given null. getMcsFamilyBean reads preferences only while the cache is empty, so after
 * a process restart the first read reloads the saved value. Both methods are synchronized on the
 * one instance, which keeps the cache and the write in step.
 */
package com.smart.cleaner.base.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.smart.cleaner.setting.control.bean.McsFamilyBean;
import com.smart.mig.commonframework.base.BaseApplication;

/**
 * Keeps the last family-apps recommendation fetched from the server (as JSON in preferences).
 */
public class McsFamilyProvider {

    private static final String PREFS = "mcs_family";
    private static final String KEY = "mcs_family_bean";
    /**
     * volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile McsFamilyProvider instance;

    /**
     * Null means either not loaded yet or nothing stored, so every read made while it is null goes
     * back to preferences.
     */
    private McsFamilyBean cached;

    private McsFamilyProvider() {
    }

    public static McsFamilyProvider getInstance() {
        if (instance == null) {
            synchronized (McsFamilyProvider.class) {
                if (instance == null) {
                    instance = new McsFamilyProvider();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized void saveMcsFamily(McsFamilyBean bean) {
        // apply() writes asynchronously; the cache is set first so reads in this process see the
        // new value at once.
        cached = bean;
        if (bean == null) {
            prefs().edit().remove(KEY).apply();
        } else {
            prefs().edit().putString(KEY, new Gson().toJson(bean)).apply();
        }
    }

    /** The stored recommendation, or null. */
    public synchronized McsFamilyBean getMcsFamilyBean() {
        if (cached == null) {
            String json = prefs().getString(KEY, null);
            if (json != null) {
                try {
                    cached = new Gson().fromJson(json, McsFamilyBean.class);
                } catch (Exception e) {
                    // Unparseable JSON yields null but leaves the key in place, so each later call
                    // parses it again.
                    cached = null;
                }
            }
        }
        return cached;
    }
}
