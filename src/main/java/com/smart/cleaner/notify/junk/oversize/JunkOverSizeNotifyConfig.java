/*
 * Holds the over-size push settings in the store inherited from CacheNotifyConfig, using keys
 * distinct from the long-unused config's. getFrequencyMinutes and getThresholdSize each resolve a
 * value through a precedence chain from local values to cloud values to a fallback. saveHoursLater
 * and clearHoursLater set or reset the stored hours value that the frequency checks first.
 */
package com.smart.cleaner.notify.junk.oversize;

import android.text.TextUtils;

import com.smart.cleaner.base.data.AppUsageInfo;
import com.smart.cleaner.base.prefs.SettingPrefs;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.config.NotifyConfigListener;
import com.smart.cleaner.notify.cache.CacheNotifyConfig;
import com.smart.cleaner.setting.control.bean.CloudControlNoticeBarBean;
import com.smart.cleaner.util.StringUtils;

import com.smart.applock.utils.Logger2;

public class JunkOverSizeNotifyConfig extends CacheNotifyConfig implements NotifyConfigListener {
    private static final String KEY_LAST_NOTIFY_TIME = "last_notify_storage_oversize_time";
    private static final String KEY_TYPE_HOURSE_LATER = "TYPE_OVER_SIZE_HOURSE_LATER";

    private static JunkOverSizeNotifyConfig instance;

    private JunkOverSizeNotifyConfig() {
    }

    /**
     * Creates the single instance lazily on the first call, re-checking inside the class lock so
     * that concurrent first callers get one object.
     */
    public static JunkOverSizeNotifyConfig getInstance() {
        if (instance == null) {
            synchronized (JunkOverSizeNotifyConfig.class) {
                if (instance == null) {
                    instance = new JunkOverSizeNotifyConfig();
                }
            }
        }
        return instance;
    }

    public void setLastNotifyTime(long time) {
        putLongValue(KEY_LAST_NOTIFY_TIME, time);
    }

    @Override
    public boolean isJunkNotifyDisabled() {
        // Only forwards to the inherited check.
        return super.isJunkNotifyDisabled();
    }

    public int getStoredHoursLater() {
        // Returns -1 when nothing is stored or after a clear.
        return getIntValue(KEY_TYPE_HOURSE_LATER, -1);
    }

    public long getLastNotifyTime() {
        return getLongValue(KEY_LAST_NOTIFY_TIME, -1L);
    }

    /**
     * 获取推送频率（分钟）
     */
    public int getFrequencyMinutes() {
        // A positive stored hours value is converted to minutes, e.g. 2 hours gives 120. Otherwise
        // the cloud sizeFrequency is returned unchanged when it parses to a non-zero value, and 0
        // when neither applies.
        int hoursLater = getStoredHoursLater();
        if (hoursLater > 0) {
            return hoursLater * 60;
        }
        CloudControlNoticeBarBean.NoticeBarRubbishBean rubbishBean = getRubbishBean();
        if (rubbishBean != null
                && !TextUtils.isEmpty(rubbishBean.sizeFrequency)) {
            int sizeFrequency = StringUtils.toInt(rubbishBean.sizeFrequency);
            if (sizeFrequency != 0) {
                return sizeFrequency;
            }
        }

        return 0;
    }

    public int getThresholdSize() {
        // The value the user picked on the notification settings screen wins over both.
        int picked = SettingPrefs.getInstance().getNotifySize();
        if (picked > 0) {
            return picked;
        }
        // Without a user pick, an overridden AppUsageInfo default size is returned. Otherwise a
        // non-zero cloud size replaces the default. For example, a cloud size of "200" gives 200,
        // while "0" or an empty one keeps the default.
        int defaultSize = AppUsageInfo.getInstance().getDefaultOversizeSize();
        //优先获取配置文件的
        if (AppUsageInfo.getInstance().isSizeOverridden()) {
            return defaultSize;
        } else {//获取云控配置中的
            CloudControlNoticeBarBean.NoticeBarRubbishBean rubbishBean = getRubbishBean();
            if (rubbishBean != null && rubbishBean.size != null && !TextUtils.isEmpty(rubbishBean.size)) {
                int size = StringUtils.toInt(rubbishBean.size);
                if (size != 0) {
                    defaultSize = size;
                }
            }
        }
        return defaultSize;
    }

    public void clearHoursLater() {
        // Resets the value to -1, so getFrequencyMinutes ignores the stored hours.
        putIntValue(KEY_TYPE_HOURSE_LATER, -1);
    }

    public void saveHoursLater() {
        // Copies getHoursLater into this type's key. Zero or negative values are stored, but
        // getFrequencyMinutes skips them.
        int hoursLater = getHoursLater();
        if (DebugFlag.isEnabled())
            Logger2.logDebug("BaseNotifyConfigManager", "setHoursLaterNotifyFrequencyForJunk  type = %s, hoursLater = %d", KEY_TYPE_HOURSE_LATER, hoursLater);
        putIntValue(KEY_TYPE_HOURSE_LATER, hoursLater);
    }

    /** Junk size (MB) above which the push is shown. */
    public int getThreshold() {
        // Delegates to getThresholdSize, so both return the same value.
        return getThresholdSize();
    }

}
