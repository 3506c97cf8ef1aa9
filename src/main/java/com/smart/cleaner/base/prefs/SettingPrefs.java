package com.smart.cleaner.base.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.cleaner.main.prefs.PrefsHelper;
import com.smart.mig.commonframework.base.BaseApplication;

/**
 * The notification settings the user chose, in the "setting_prefs" preferences: the notice bar
 * switch (and whether the user ever set it), the notification switch, and the thresholds of the
 * long-unused reminder (days) and of the junk size reminder (MB).
 */
public class SettingPrefs extends PrefsHelper {
    private static final String KEY_NOTICE_BAR_ON = "notice_bar_switch_on";
    private static final String KEY_NOTICE_BAR_SET = "notice_bar_switch_set";
    private static final String KEY_NOTIFICATION_ON = "notification_switch_on";
    private static final String KEY_NOTIFY_INTERVAL = "notify_interval_days";
    private static final String KEY_NOTIFY_SIZE = "notify_size_mb";

    private static volatile SettingPrefs instance;
    private SharedPreferences prefs;

    private SettingPrefs() {
    }

    public static SettingPrefs getInstance() {
        if (instance == null) {
            synchronized (SettingPrefs.class) {
                if (instance == null) {
                    instance = new SettingPrefs();
                }
            }
        }
        return instance;
    }

    @Override
    public SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = BaseApplication.getContext().getSharedPreferences("setting_prefs", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public boolean isNoticeBarSwitchOn() {
        return getBoolean(KEY_NOTICE_BAR_ON, true);
    }

    /**
     * Also records that the user has set the switch, so the cloud default no longer applies.
     */
    public void setNoticeBarSwitchOn(boolean on) {
        putBoolean(KEY_NOTICE_BAR_ON, on);
        putBoolean(KEY_NOTICE_BAR_SET, true);
    }

    public boolean isNoticeBarSwitchSet() {
        return getBoolean(KEY_NOTICE_BAR_SET, false);
    }

    public boolean isNotificationSwitchOn() {
        return getBoolean(KEY_NOTIFICATION_ON, true);
    }

    public void setNotificationSwitchOn(boolean on) {
        putBoolean(KEY_NOTIFICATION_ON, on);
    }

    /**
     * Days an app must be unused before the reminder; -1 when the user chose none.
     */
    public int getNotifyInterval() {
        return getInt(KEY_NOTIFY_INTERVAL, -1);
    }

    public void setNotifyInterval(int days) {
        putInt(KEY_NOTIFY_INTERVAL, days);
    }

    /**
     * Junk size in MB that triggers the reminder; -1 when the user chose none.
     */
    public int getNotifySize() {
        return getInt(KEY_NOTIFY_SIZE, -1);
    }

    public void setNotifySize(int sizeMb) {
        putInt(KEY_NOTIFY_SIZE, sizeMb);
    }
}
