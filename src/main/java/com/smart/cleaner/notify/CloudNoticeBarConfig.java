/*
 * Keeps per-type notification settings in the "cloud_contrl_common" preferences file through
 * PrefsHelper's put/get methods, and lazily pulls the cloud notice-bar bean from CloudControlCache
 * into `config`. Colors and the common and screen-lock sections are read from that bean, with
 * fixed fallbacks when it or a field is missing. Frequency, switch and timing hooks return neutral
 * defaults (0, false, 1) that subclasses override. The last-notify time is stored under a key
 * built from the runtime class, so each subclass keeps its own timestamp in the shared file.
 */
package com.smart.cleaner.notify;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.smart.cleaner.main.prefs.PrefsHelper;
import com.smart.cleaner.setting.control.bean.CloudControlNoticeBarBean;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.mig.commonframework.base.BaseApplication;

public abstract class CloudNoticeBarConfig extends PrefsHelper {
    /**
     * Null until loadConfig finds a bean in the cache; once set it is never refreshed, so later
     * cache changes are not seen by this instance.
     */
    public CloudControlNoticeBarBean config;

    private SharedPreferences prefs;

    @Override
    public SharedPreferences getPrefs() {
        // The preferences file is opened only on the first call, and the cloud bean is loaded at
        // the same moment.
        if (prefs == null) {
            prefs = BaseApplication.getContext().getSharedPreferences("cloud_contrl_common", Context.MODE_PRIVATE);
            loadConfig();
        }
        return prefs;
    }

    public CloudControlNoticeBarBean.NoticeBarCommonBean getCommonBean() {
        loadConfig();
        if (config != null) {
            return config.common;
        }
        return null;
    }

    public String getBgColor() {
        CloudControlNoticeBarBean.NoticeBarCommonBean bean = getCommonBean();
        // The cloud color is returned only when the bean exists and its bgColor is non-empty;
        // every other case gives white, "#ffffff".
        if (bean != null && !TextUtils.isEmpty(bean.bgColor)) {
            String bgColor = bean.bgColor;
            if (TextUtils.isEmpty(bgColor)) {
                bgColor = "#ffffff";
            }
            return bgColor;
        }
        return "#ffffff";
    }

    public String getTextColor() {
        CloudControlNoticeBarBean.NoticeBarCommonBean bean = getCommonBean();
        // Same fallback pattern as getBgColor, with "#2c2c2c" as the default text color.
        if (bean != null && !TextUtils.isEmpty(bean.textColor)) {
            String textColor = bean.textColor;
            if (TextUtils.isEmpty(textColor)) {
                textColor = "#2c2c2c";
            }
            return textColor;
        }
        return "#2c2c2c";
    }

    public void loadConfig() {
        // Fetches only while config is still null, so a null from the cache is retried on the next
        // call instead of being remembered.
        if (config == null) {
            config = CloudControlCache.getInstance().getNoticeBarBean();
        }
    }

    /**
     * Key of the last-notify time for a config that does not name its own; one per config class.
     */
    private String lastNotifyKey() {
        // Uses the runtime class, so a subclass com.x.Foo stores under
        // "last_notify_time_com.x.Foo"; every instance of the same subclass shares that key.
        return "last_notify_time_" + getClass().getName();
    }

    /** Stores when this type last posted its notification. */
    public void setLastNotifyTime(long time) {
        putLong(lastNotifyKey(), time);
    }

    /** -1 when nothing was stored yet. */
    public long getLastNotifyTime() {
        return getLong(lastNotifyKey(), -1L);
    }

    /** The last show time is the last notify time under this type's own key. */
    public long getLastShowTime() {
        return getLastNotifyTime();
    }

    public void setLastShowTime(long time) {
        setLastNotifyTime(time);
    }

    /** Minutes that must pass between two pushes of this type; FrequencyCondition reads it. */
    public int getShowInterval() {
        return getFrequencyMinutes();
    }

    /** 0 means no interval of its own. */
    public int getFrequencyMinutes() {
        return 0;
    }

    /**
     * Show interval, frequency and interval all resolve to getFrequencyMinutes, so overriding that
     * one method changes all three.
     */
    public int getIntervalMinutes() {
        return getFrequencyMinutes();
    }

    /** Off unless a subclass reads its own switch. */
    public boolean isNotifyDisabled() {
        return isSwitchOff();
    }

    public boolean isSwitchOff() {
        return false;
    }

    public int getNotifyType() {
        return 0;
    }

    public int getFirstNotifyHours() {
        return 0;
    }

    public int getHoursLater() {
        return 0;
    }

    public int getTimesPerDay() {
        // Defaults to one notification per day unless a subclass overrides it.
        return 1;
    }

    public CloudControlNoticeBarBean.NoticeBarScreenLockBean getScreenLockBean() {
        // Loads the bean the same lazy way as getCommonBean; null when the cache has no bean.
        loadConfig();
        if (config != null) {
            return config.screenlock;
        }
        return null;
    }

    /**
     * Empty hooks; subclasses that track a delayed first push override these.
     */
    public void resetHoursLater() {
    }

    public void saveHoursLaterFrequency() {
    }

    public void putIntValue(String key, int value) {
        // putIntValue and setIntValue write the same way; the long variants below mirror this
        // pair.
        putInt(key, value);
    }

    public void setIntValue(String key, int value) {
        putInt(key, value);
    }

    public int getIntValue(String key, int defValue) {
        return getInt(key, defValue);
    }

    public void putLongValue(String key, long value) {
        putLong(key, value);
    }

    public void setLongValue(String key, long value) {
        putLong(key, value);
    }

    public long getLongValue(String key, long defValue) {
        return getLong(key, defValue);
    }

}
