package com.smart.cleaner.base.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.smart.cleaner.setting.control.bean.LuckyDrawBean;
import com.smart.mig.commonframework.base.BaseApplication;

/**
 * Keeps the last lucky-draw configuration fetched from the server (as JSON in preferences).
 */
public class LuckyDrawManager {

    private static final String PREFS = "lucky_draw";
    private static final String KEY = "lucky_draw_bean";
    private static volatile LuckyDrawManager instance;

    private LuckyDrawBean cached;

    private LuckyDrawManager() {
    }

    public static LuckyDrawManager getInstance() {
        if (instance == null) {
            synchronized (LuckyDrawManager.class) {
                if (instance == null) {
                    instance = new LuckyDrawManager();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized void saveLuckyDraw(LuckyDrawBean bean) {
        cached = bean;
        if (bean == null) {
            prefs().edit().remove(KEY).apply();
        } else {
            prefs().edit().putString(KEY, new Gson().toJson(bean))
                    .putLong("saved_time", System.currentTimeMillis()).apply();
        }
    }

    /** The stored configuration, or null. */
    public synchronized LuckyDrawBean getLuckyDraw() {
        if (cached == null) {
            String json = prefs().getString(KEY, null);
            if (json != null) {
                try {
                    cached = new Gson().fromJson(json, LuckyDrawBean.class);
                } catch (Exception e) {
                    cached = null;
                }
            }
        }
        return cached;
    }
}
