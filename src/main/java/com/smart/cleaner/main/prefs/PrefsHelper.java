/*
 * Typed get and put helpers over whatever SharedPreferences a subclass returns from getPrefs. Each
 * put builds an editor holding one entry and hands it to PreferenceUtil.commitAsync. Each get
 * passes the caller's default through for a missing key.
 */
package com.smart.cleaner.main.prefs;

import android.content.SharedPreferences;

import com.smart.cleaner.util.PreferenceUtil;

public abstract class PrefsHelper {
    
    /**
     * Called afresh by every get and put, so a subclass that opens its store lazily here opens it
     * on first access.
     */
    public abstract SharedPreferences getPrefs();
    
    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putBoolean(key, value);
        PreferenceUtil.commitAsync(edit);
    }

    /**
     * If a key was stored with another type, SharedPreferences throws ClassCastException instead
     * of returning the default.
     */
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
    
    public void putLong(String key, long value) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putLong(key, value);
        PreferenceUtil.commitAsync(edit);
    }

    public long getLong(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }
}
