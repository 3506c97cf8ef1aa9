/*
 * Reads the cloud-controlled screen-lock notice-bar settings and turns them into the switch,
 * timing and per-day values that the shared notify-config interface asks for. It keeps the last
 * push time in inherited key-value storage. Every cloud read goes through getScreenLockBean, which
 * reloads the inherited config first. Each getter therefore sees the latest loaded values and
 * falls back to a fixed default when the bean or its field is missing. getIntervalMinutes builds
 * on getHoursLater, and the two interval accessors at the end build on the other getters.
 */
package com.smart.cleaner.notify.screenlock;

import android.text.TextUtils;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.CloudNoticeBarConfig;
import com.smart.cleaner.notify.config.NotifyConfigListener;
import com.smart.cleaner.setting.control.bean.CloudControlNoticeBarBean;
import com.smart.cleaner.util.StringUtils;

import com.smart.applock.utils.Logger2;

/**
 * <pre>
 *     desc   : 锁屏通知栏的配置
 * </pre>
 */
public class ScreenLockNotifyManager extends CloudNoticeBarConfig implements NotifyConfigListener {
    /**
     * Single shared instance, created on the first getInstance call. The second null check inside
     * the class lock stops two threads that both saw null from each building one.
     */
    private static ScreenLockNotifyManager instance ;

    private ScreenLockNotifyManager() {
    }

    public static ScreenLockNotifyManager getInstance() {
        if (instance == null) {
            synchronized (ScreenLockNotifyManager.class) {
                if (instance == null) {
                    instance = new ScreenLockNotifyManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void setLastNotifyTime(long value){
        // Stored under a screen-lock-specific key and read back by getLastNotifyTime.
        setLongValue("last_notify_screen_lock_time", value);
    }

    @Override
    public boolean isNotifyDisabled() {
        CloudControlNoticeBarBean.NoticeBarScreenLockBean bean = getScreenLockBean();
        // Starts as disabled, so a missing config or missing screen-lock bean turns the bar off.
        boolean switchDisabled = true;
        if (bean != null) {
            if (DebugFlag.isEnabled()) {
                Logger2.debug("BaseNotifyConfigManager", "checkNotifySwitch barSwitch = %s", bean.barSwitch);
            }
            // Only the exact text "1" enables the bar. "0", null, an empty string or any other
            // value such as "2" leaves it disabled.
            if ("0".equals(bean.barSwitch)) {
                switchDisabled = true;
            } else {
                switchDisabled = "1".equals(bean.barSwitch) ? false : true;
            }
        }
        return switchDisabled;
    }

    @Override
    public int getFrequencyMinutes() {
        return getIntervalMinutes();
    }

    @Override
    public int getFirstNotifyHours() {
        CloudControlNoticeBarBean.NoticeBarScreenLockBean bean = getScreenLockBean();
        if (bean != null) {
            // An empty value, or one that parses to zero, falls through to 0, which makes
            // getPrimaryInterval return 0 minutes. For example, "3" returns 3 hours.
            if (!TextUtils.isEmpty(bean.hour1)) {
                int hour1 = StringUtils.toInt(bean.hour1);
                if (hour1 != 0) {
                    return hour1;
                }
            }
        }
        return 0;
    }

    @Override
    public int getHoursLater() {
        CloudControlNoticeBarBean.NoticeBarScreenLockBean bean = getScreenLockBean();
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.hoursLater)) {
                int hoursLater = StringUtils.toInt(bean.hoursLater);
                if (hoursLater != 0) {
                    return hoursLater;
                }
            }
        }
        // Defaults to one day when the value is missing, empty or parses to zero.
        return 24;
    }

    @Override
    public long getLastNotifyTime() {
        // -1 is returned when no screen-lock push time has been stored yet.
        return getLongValue("last_notify_screen_lock_time", -1L);
    }

    @Override
    public int getIntervalMinutes() {
        int hoursLater = getHoursLater();
        // Because getHoursLater falls back to 24, this branch is skipped only when the cloud hours
        // value parses to a negative number. For example, "6" gives 360 minutes.
        if (hoursLater > 0) {
            return hoursLater * 60;
        }
        CloudControlNoticeBarBean.NoticeBarScreenLockBean bean = getScreenLockBean();
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.dayFrequency)) {
                int dayFrequency = StringUtils.toInt(bean.dayFrequency);
                if (dayFrequency != 0) {
                    // dayFrequency is returned as it stands, with no hours-to-minutes conversion.
                    return dayFrequency;
                }
            }
        }
        // 1440 minutes, that is, one day.
        return 24 * 60;
    }

    @Override
    public CloudControlNoticeBarBean.NoticeBarScreenLockBean getScreenLockBean() {
        // Reloads on every call, so callers never have to load the config themselves first.
        loadConfig();
        if (config != null && config.screenlock != null) {
            return config.screenlock;
        }
        return null;
    }

    @Override
    public int getTimesPerDay() {
        CloudControlNoticeBarBean.NoticeBarScreenLockBean bean = getScreenLockBean();
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.times)) {
                // Returned exactly as parsed, so "0" passes through as 0 instead of being replaced
                // by the default of 1.
                return StringUtils.toInt(bean.times);
            }
        }
        return 1;
    }

    @Override
    public void resetHoursLater() {
        // Writes -1 under the same key that saveHoursLaterFrequency fills with the current cloud
        // hours value. Nothing in this class reads that key back.
        setIntValue("TYPE_SCREEN_LOCK_HOURSE_LATER", -1);
    }

    @Override
    public void saveHoursLaterFrequency() {
        int hoursLater = getHoursLater();
        if (DebugFlag.isEnabled()) {
            Logger2.info("BaseNotifyConfigManager", "setHoursLaterNotifyFrequencyForScreenLock  type = %s, hoursLater = %d", "TYPE_SCREEN_LOCK_HOURSE_LATER", hoursLater);
        }
        setIntValue("TYPE_SCREEN_LOCK_HOURSE_LATER", hoursLater);
    }

    /** Minutes between pushes while the screen-lock type is 1: the cloud's first-notify hours. */
    public int getPrimaryInterval() {
        // For example, hour1 "2" gives 120 minutes, and a missing hour1 gives 0.
        return getFirstNotifyHours() * 60;
    }

    /** Minutes between pushes for any other screen-lock type. */
    public int getSecondaryInterval() {
        // Same result as getFrequencyMinutes, so the hours-later and day-frequency fallbacks both
        // apply.
        return getIntervalMinutes();
    }

}
