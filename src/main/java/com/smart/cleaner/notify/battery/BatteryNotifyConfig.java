/*
 * Reads the saved-battery section of the cloud notice-bar config and keeps a stored last-notify
 * time for the battery push. Each cloud getter goes through getSavedBatteryBean, which calls
 * loadConfig first. When the section or field is missing, the getter falls back to a fixed
 * default.
 */
package com.smart.cleaner.notify.battery;

import android.text.TextUtils;

import com.smart.applock.utils.Logger2;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.CloudNoticeBarConfig;
import com.smart.cleaner.setting.control.bean.CloudControlNoticeBarBean;
import com.smart.cleaner.util.StringUtils;


public class BatteryNotifyConfig extends CloudNoticeBarConfig {
    private static BatteryNotifyConfig instance;

    private BatteryNotifyConfig() {

    }

    /**
     * Lazily creates the shared instance on first call, checking for null again inside the class
     * lock.
     */
    public static BatteryNotifyConfig getInstance() {
        if (null == instance) {
            synchronized (BatteryNotifyConfig.class) {
                if (null == instance) {
                    instance = new BatteryNotifyConfig();
                }
            }
        }
        return instance;
    }

    public void setLastNotifyTime(final long value) {
        putLong("last_notify_saved_battery_time", value);
    }

    /**
     * Disabled unless the cloud switch is exactly "1". A missing section, "0" or any other value
     * all give true.
     */
    public boolean isNotifyDisabled() {
        boolean isDisabled = true;
        final CloudControlNoticeBarBean.NoticeBarSavedBatteryBean savedBatteryBean = getSavedBatteryBean();
        if (savedBatteryBean != null) {
            if (DebugFlag.isEnabled()) {
                Logger2.debug("BaseNotifyConfigManager", "checkJunkIndividualNotifySwitch barSwitch = %s", savedBatteryBean.barSwitch);
            }
            if ("0".equals(savedBatteryBean.barSwitch)) {
                isDisabled = true;
            } else if ("1".equals(savedBatteryBean.barSwitch)) {
                isDisabled = false;
            }
        }
        return isDisabled;
    }

    /**
     * Returns -1 when no time has been stored.
     */
    public long getLastNotifyTime() {
        return getLong("last_notify_saved_battery_time", -1L);
    }

    /**
     * An empty field, a missing section or a value that StringUtils.toInt turns into 0 all fall
     * back to 3 days. BatteryPushCondition multiplies the result by one day in milliseconds.
     */
    public int getUnuseDays() {
        final CloudControlNoticeBarBean.NoticeBarSavedBatteryBean savedBatteryBean = getSavedBatteryBean();
        if (savedBatteryBean != null && !TextUtils.isEmpty(savedBatteryBean.unuseDayBattery)) {
            int freeSpaceFrequency = StringUtils.toInt(savedBatteryBean.unuseDayBattery);
            if (freeSpaceFrequency != 0) {
                return freeSpaceFrequency;
            }
        }

        return 3;
    }

    public int getFallbackValue() {

        return 0;
    }


    /**
     * Calls loadConfig before reading the inherited config field. Returns null when the config or
     * its savedBattery section is absent.
     */
    public CloudControlNoticeBarBean.NoticeBarSavedBatteryBean getSavedBatteryBean() {
        loadConfig();
        final CloudControlNoticeBarBean noticeBarBean = this.config;
        if (null != noticeBarBean) {
            CloudControlNoticeBarBean.NoticeBarSavedBatteryBean savedBatteryBean = noticeBarBean.savedBattery;
            if (null != savedBatteryBean) {

                return savedBatteryBean;
            }
        }
        return null;
    }

    /**
     * Unlike getUnuseDays, a non-empty times field is returned as parsed even when it comes out as
     * 0. Only an empty field or a missing section gives 2.
     */
    public int getNotifyTimes() {
        final CloudControlNoticeBarBean.NoticeBarSavedBatteryBean savedBatteryBean = getSavedBatteryBean();
        if (savedBatteryBean != null && !TextUtils.isEmpty(savedBatteryBean.times)) {
            return StringUtils.toInt(savedBatteryBean.times);
        }
        return 2;
    }

}
