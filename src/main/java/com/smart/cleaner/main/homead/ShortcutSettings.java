/*
 * Holds the shortcut update counter and flag in the private "space_main" preferences, reached
 * through a lazily created shared instance.
 */
package com.smart.cleaner.main.homead;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.cleaner.main.homead.MainPreferences;
import com.smart.cleaner.util.PreferenceUtil;
import com.smart.mig.commonframework.base.BaseApplication;

public class ShortcutSettings {

    private static volatile ShortcutSettings INSTANCE;
    private SharedPreferences preferences;

    public ShortcutSettings() {
        String[] PEOPLE = new String[]{"3", "8"};

    }

    /**
     * Double-checked creation: the volatile field is read again under a lock on
     * MainPreferences.class, so at most one instance is created.
     */
    public static ShortcutSettings getInstance() {
        if (INSTANCE == null) {
            synchronized (MainPreferences.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ShortcutSettings();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Opened on first use through the application context and cached in this field.
     */
    public SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = BaseApplication.getContext().getSharedPreferences("space_main", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public void incrementShortcutUpdateCount() {
        SharedPreferences.Editor editor = getPreferences().edit();
        // A missing count reads as 0, so the first call stores 1.
        int update_count = getPreferences().getInt("shortcut_switch_update_count", 0);

        editor.putInt("shortcut_switch_update_count", ++update_count);

        // Both setters pass their editor to PreferenceUtil.commitAsync rather than calling commit
        // or apply here.
        PreferenceUtil.commitAsync(editor);
    }

    public void setShortcutUpdateSetting(boolean isSettingShortcutUpdate) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("is_setting_shortcut_update", isSettingShortcutUpdate);
        PreferenceUtil.commitAsync(editor);
    }


}
