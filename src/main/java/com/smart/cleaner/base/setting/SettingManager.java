package com.smart.cleaner.base.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.smart.cleaner.setting.control.bean.LuckyDrawBean;
import com.smart.mig.commonframework.base.BaseApplication;

/**
 * Keeps the cloud settings that screens read later: the lucky draw configuration, stored as JSON
 * in the "cloud_settings" preferences.
 */
public class SettingManager {
    private static final String PREF_NAME = "cloud_settings";
    private static final String KEY_LUCKY_DRAW = "lucky_draw";

    private static volatile SettingManager instance;
    private final Gson gson = new Gson();

    private SettingManager() {
    }

    public static SettingManager getInstance() {
        if (instance == null) {
            synchronized (SettingManager.class) {
                if (instance == null) {
                    instance = new SettingManager();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void saveBean(LuckyDrawBean bean) {
        prefs().edit().putString(KEY_LUCKY_DRAW, bean == null ? null : gson.toJson(bean)).apply();
    }

    /**
     * The saved lucky draw configuration, null when none was saved or it cannot be read.
     */
    public LuckyDrawBean getBean() {
        String json = prefs().getString(KEY_LUCKY_DRAW, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, LuckyDrawBean.class);
        } catch (Exception e) {
            return null;
        }
    }
}
