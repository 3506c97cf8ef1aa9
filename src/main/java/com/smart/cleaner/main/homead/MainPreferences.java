package com.smart.cleaner.main.homead;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.cleaner.main.prefs.PrefsHelper;
import com.smart.mig.commonframework.base.BaseApplication;

/**
 * The home screen's "space_main" preferences; settings of the home screen (such as
 * ShortcutSettings) share this file and lock on this class when created.
 */
public class MainPreferences extends PrefsHelper {
    private static volatile MainPreferences instance;
    private SharedPreferences prefs;

    private MainPreferences() {
    }

    public static MainPreferences getInstance() {
        if (instance == null) {
            synchronized (MainPreferences.class) {
                if (instance == null) {
                    instance = new MainPreferences();
                }
            }
        }
        return instance;
    }

    @Override
    public SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = BaseApplication.getContext().getSharedPreferences("space_main", Context.MODE_PRIVATE);
        }
        return prefs;
    }
}
