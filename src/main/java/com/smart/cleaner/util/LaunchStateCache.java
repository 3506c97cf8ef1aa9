package com.smart.cleaner.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.cleaner.main.prefs.PrefsHelper;
import com.smart.mig.commonframework.base.BaseApplication;

/**
 * Launch state kept across starts in the "launch_state" preferences: whether the app was entered
 * through the splash, the version code seen at the last launch and the junk-scan value that a new
 * version resets.
 */
public class LaunchStateCache extends PrefsHelper {
    private static final String KEY_ENTER_APP = "enter_app";
    private static final String KEY_VERSION = "version_code";
    private static final String KEY_JUNK_SCAN = "junk_scan";

    private static volatile LaunchStateCache instance;
    private SharedPreferences prefs;

    private LaunchStateCache() {
    }

    public static LaunchStateCache getInstance() {
        if (instance == null) {
            synchronized (LaunchStateCache.class) {
                if (instance == null) {
                    instance = new LaunchStateCache();
                }
            }
        }
        return instance;
    }

    @Override
    public SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = BaseApplication.getContext().getSharedPreferences("launch_state", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public void setEnterApp(boolean entered) {
        putBoolean(KEY_ENTER_APP, entered);
    }

    /**
     * -1 until a version has been stored.
     */
    public int getVersion() {
        return getInt(KEY_VERSION, -1);
    }

    public void setVersion(int versionCode) {
        putInt(KEY_VERSION, versionCode);
    }

    public void setJunkScan(int value) {
        putInt(KEY_JUNK_SCAN, value);
    }
}
