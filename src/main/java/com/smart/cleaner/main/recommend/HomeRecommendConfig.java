package com.smart.cleaner.main.recommend;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.cleaner.main.prefs.PrefsHelper;
import com.smart.mig.commonframework.base.BaseApplication;

/**
 * Which home recommendation entries the user has opened: the homepage entry and, after it, the
 * tools entry. Kept in the "home_recommend" preferences.
 */
public class HomeRecommendConfig extends PrefsHelper {
    private static final String KEY_HOMEPAGE_ENTRY = "homepage_entry_clicked";
    private static final String KEY_TOOLS_ENTRY = "tools_entry_clicked";

    private static volatile HomeRecommendConfig instance;
    private SharedPreferences prefs;

    private HomeRecommendConfig() {
    }

    public static HomeRecommendConfig getInstance() {
        if (instance == null) {
            synchronized (HomeRecommendConfig.class) {
                if (instance == null) {
                    instance = new HomeRecommendConfig();
                }
            }
        }
        return instance;
    }

    @Override
    public SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = BaseApplication.getContext().getSharedPreferences("home_recommend", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public boolean isHomepageEntryClicked() {
        return getBoolean(KEY_HOMEPAGE_ENTRY, false);
    }

    public void setHomepageEntryClicked() {
        putBoolean(KEY_HOMEPAGE_ENTRY, true);
    }

    public void setToolsEntryClicked() {
        putBoolean(KEY_TOOLS_ENTRY, true);
    }
}
