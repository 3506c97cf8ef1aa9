/*
 * Base of CardParamBase and so of the recommend card stores. Its typed get and put helpers call
 * the subclass's getPrefs afresh each time. Every put makes an editor holding one entry and hands
 * it to PreferenceUtil.commitAsync, and every get returns the caller's default for a missing key.
 */
package com.smart.cleaner.main.recommend;

import android.content.SharedPreferences;

import com.smart.cleaner.util.PreferenceUtil;

public abstract class SharedPrefsHelper {
    /**
     * RecommendCardManager overrides this with "recommend_card_sp", so its helper calls never
     * touch CardParamBase's "main_card_param_config" store.
     */
    public abstract SharedPreferences getPrefs();

    public void putLong(String key, long value) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putLong(key, value);
        PreferenceUtil.commitAsync(edit);
    }

    public long getLong(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putBoolean(key, value);
        PreferenceUtil.commitAsync(edit);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putInt(key, value);
        PreferenceUtil.commitAsync(edit);
    }

    public int getInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putString(key, value);
        PreferenceUtil.commitAsync(edit);
    }

    public String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }
}
