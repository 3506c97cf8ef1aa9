package com.smart.cleaner.boost.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.mig.commonframework.base.BaseApplication;

/**
 * Counts how often the quick boost tips were shown, so each showing takes the next tip text. The
 * primary count is for the first tip slot, the secondary one for the second.
 */
public class TipsCounter {
    private static volatile TipsCounter instance;
    private final SharedPreferences prefs;

    private TipsCounter() {
        prefs = BaseApplication.getContext().getSharedPreferences("boost_tips_counter", Context.MODE_PRIVATE);
    }

    public static TipsCounter getInstance() {
        if (instance == null) {
            synchronized (TipsCounter.class) {
                if (instance == null) {
                    instance = new TipsCounter();
                }
            }
        }
        return instance;
    }

    public int getPrimaryCount() {
        return prefs.getInt("primary", 0);
    }

    public void setPrimaryCount(int count) {
        prefs.edit().putInt("primary", count).apply();
    }

    public int getSecondaryCount() {
        return prefs.getInt("secondary", 0);
    }

    public void setSecondaryCount(int count) {
        prefs.edit().putInt("secondary", count).apply();
    }
}
