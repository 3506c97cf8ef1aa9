/*
 * Holds the long-unused push settings in the store inherited from CacheNotifyConfig: the last
 * notify time, a stored hours-later value, and the derived frequency and day threshold.
 * getFrequencyMinutes and getThresholdDays each walk a precedence chain from local values to cloud
 * values to a fallback. saveHoursLater and clearHoursLater set or reset the stored hours value
 * that getFrequencyMinutes checks first.
 */
package com.smart.cleaner.notify.junk.longunused;

import android.text.TextUtils;

import com.smart.cleaner.base.data.AppUsageInfo;
import com.smart.cleaner.base.prefs.SettingPrefs;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.config.NotifyConfigListener;
import com.smart.cleaner.notify.cache.CacheNotifyConfig;
import com.smart.cleaner.setting.control.bean.CloudControlNoticeBarBean;
import com.smart.cleaner.util.StringUtils;

import com.smart.applock.utils.Logger2;

public class LongUnusedNotifyConfig extends CacheNotifyConfig implements NotifyConfigListener {
    private static final String KEY_LAST_NOTIFY_TIME = "last_notify_unuse_longtime";
    private static final String KEY_TYPE_HOURSE_LATER = "TYPE_OVER_DAY_HOURSE_LATER";


    private static LongUnusedNotifyConfig instance;

    private LongUnusedNotifyConfig() {
    }

    /**
     * Creates the single instance lazily on the first call, checking again inside the class lock
     * so that concurrent first callers build only one object.
     */
    public static LongUnusedNotifyConfig getInstance() {
        if (instance == null) {
            synchronized (LongUnusedNotifyConfig.class) {
                if (instance == null) {
                    instance = new LongUnusedNotifyConfig();
                }
            }
        }
        return instance;
    }

    public void setLastNotifyTime(long time) {
        putLongValue(KEY_LAST_NOTIFY_TIME, time);
    }

    public int getStoredHoursLater() {
        // Returns -1 when nothing is stored or after clearHoursLater has run.
        return getIntValue(KEY_TYPE_HOURSE_LATER, -1);
    }

    public long getLastNotifyTime() {
        return getLongValue(KEY_LAST_NOTIFY_TIME, -1L);
    }

    /**
     * 获取推送频率（分钟）
     */
    public int getFrequencyMinutes() {
        // A positive stored hours value wins and is converted to minutes, e.g. 3 hours gives 180.
        // Otherwise the cloud dayFrequency is returned unchanged when it parses to a non-zero
        // value, and 0 is returned if neither applies.
        int hoursLater = getStoredHoursLater();
        if (hoursLater > 0) {
            return hoursLater * 60;
        }
        CloudControlNoticeBarBean.NoticeBarRubbishBean rubbishBean = getRubbishBean();
        if (rubbishBean != null
                && !TextUtils.isEmpty(rubbishBean.dayFrequency)) {
            int dayFrequency = StringUtils.toInt(rubbishBean.dayFrequency);
            if (dayFrequency != 0) {
                return dayFrequency;
            }
        }

        return 0;
    }


    public int getThresholdDays() {
        // The value the user picked on the notification settings screen wins over both.
        int picked = SettingPrefs.getInstance().getNotifyInterval();
        if (picked > 0) {
            return picked;
        }
        // Without a user pick, an overridden AppUsageInfo default is returned. Otherwise a
        // non-zero cloud day replaces the default. For example, with no pick, no override and a
        // cloud day of "5", the result is 5; a cloud day of "0" or an empty one keeps the default.
        int defaultDays = AppUsageInfo.getInstance().getDefaultDays();
        //优先获取配置文件的
        if (AppUsageInfo.getInstance().isDayOverridden()) {
            return defaultDays;
        } else {//获取云控配置中的
            CloudControlNoticeBarBean.NoticeBarRubbishBean rubbishBean = getRubbishBean();
            if (rubbishBean != null && rubbishBean.day != null && !TextUtils.isEmpty(rubbishBean.day)) {
                int day = StringUtils.toInt(rubbishBean.day);
                if (day != 0) {
                    defaultDays = day;
                }
            }
        }
        return defaultDays;
    }

    public void clearHoursLater() {
        // Resets the value to -1, so getFrequencyMinutes skips it and falls back to the cloud
        // frequency.
        putIntValue(KEY_TYPE_HOURSE_LATER, -1);
    }

    public void saveHoursLater() {
        // Copies the current getHoursLater value into this type's key. A value of zero or less is
        // stored, but getFrequencyMinutes ignores it.
        int hoursLater = getHoursLater();
        if (DebugFlag.isEnabled())
            Logger2.logDebug("BaseNotifyConfigManager", "setHoursLaterNotifyFrequencyForJunk  type = %s, hoursLater = %d", KEY_TYPE_HOURSE_LATER, hoursLater);
        putIntValue(KEY_TYPE_HOURSE_LATER, hoursLater);
    }

    /** Days without a junk clean before the push is shown. */
    public int getThreshold() {
        // Delegates to getThresholdDays, so both return the same value.
        return getThresholdDays();
    }

}
