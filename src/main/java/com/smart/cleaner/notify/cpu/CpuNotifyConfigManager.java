/*
 * Keeps the cloud-controlled settings for the CPU notifications and the local records that pace
 * them. Every settings getter goes through getCpuBean, which calls loadConfig and reads the cpu
 * section of the inherited config. Each getter then converts a string field with StringUtils.toInt
 * and keeps a built-in default when the bean or the field is missing or empty, or the value
 * converts to zero (getTimes only on the first two). Time stamps, counts and the hours-later value
 * are written with the inherited putLong/putInt and read back with getLong/getInt under fixed
 * keys, and the overridden listener methods expose the last show time and the interval in minutes.
 */
package com.smart.cleaner.notify.cpu;

import android.text.TextUtils;

import com.smart.cleaner.notify.CloudNoticeBarConfig;
import com.smart.cleaner.notify.config.NotifyConfigListener;
import com.smart.cleaner.setting.control.bean.CloudControlNoticeBarBean;
import com.smart.cleaner.util.StringUtils;

import com.smart.cleaner.base.utils.DebugFlag;

import com.smart.applock.utils.Logger2;

/**
 * CPU 通知的云控配置与本地记录
 */
public class CpuNotifyConfigManager extends CloudNoticeBarConfig implements NotifyConfigListener {

    /**
     * getInstance creates this on first call; the second null check inside the class lock stops a
     * thread that waited on the lock from building another instance.
     */
    private static CpuNotifyConfigManager instance;

    private CpuNotifyConfigManager() {
    }

    public static CpuNotifyConfigManager getInstance() {
        if (instance == null) {
            synchronized (CpuNotifyConfigManager.class) {
                if (instance == null) {
                    instance = new CpuNotifyConfigManager();
                }
            }
        }
        return instance;
    }

    public boolean isNotifyDisabled() {
        // Starts disabled, so a missing cpu section or any barSwitch other than exactly "1", such
        // as null, "0" or " 1", leaves the notification off.
        boolean disable = true;
        CloudControlNoticeBarBean.NoticeBarCPUBean cpuBean = getCpuBean();
        if (cpuBean != null) {
            if (DebugFlag.isEnabled()) {
                Logger2.debug("BaseNotifyConfigManager", "checkNotifySwitch barSwitch = %s",
                        cpuBean.barSwitch);
            }
            // 只有云控开关为 "1" 时才开启通知
            if ("1".equals(cpuBean.barSwitch)) {
                disable = false;
            }
        }
        return disable;
    }

    @SuppressWarnings("SpellCheckingInspection")
    private static final String KEY_NOTIFY_LAST_CPU_UNUSE_TIME = "last_notify_cpu_unuse_time";

    @SuppressWarnings("SpellCheckingInspection")
    private static final String KEY_NOTIFY_LAST_CPU_OVER_TEMPERATURE_TIME = "last_notify_cpu_over_temperature_time";

    /**
     * 获得CPU配置
     *
     * @return CPU 配置，没有时为 null
     */
    public CloudControlNoticeBarBean.NoticeBarCPUBean getCpuBean() {
        // Runs loadConfig on every call, so each getter below repeats the load; a null config and
        // a null cpu section both end in null.
        loadConfig();
        if (config != null) {
            CloudControlNoticeBarBean.NoticeBarCPUBean cpuBean = config.cpu;
            if (cpuBean != null) {
                return cpuBean;
            }
        }
        return null;
    }

    /**
     * 获取多少天没有进行CPU刷新的天数阈值
     *
     * @return Days
     */
    public int getUnuseDays() {
        // Default of 7 days; the cloud value replaces it only when it is non-empty and converts to
        // a non-zero int, so "0" keeps 7 while "3" gives 3.
        int days = 7;
        CloudControlNoticeBarBean.NoticeBarCPUBean bean = getCpuBean();
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.unuseDayCpu)) {
                int temp = StringUtils.toInt(bean.unuseDayCpu);
                if (temp != 0) {
                    days = temp;
                }
            }
        }
        return days;
    }


    /**
     * 保存上次 CPU 未使用通知的时间
     *
     * @param time 时间戳
     */
    public void setLastUnuseTime(long time) {
        putLong(KEY_NOTIFY_LAST_CPU_UNUSE_TIME, time);
    }

    /**
     * 上次 CPU 未使用通知的时间
     *
     * @return 没有记录时为 -1
     */
    public long getLastUnuseTime() {
        return getLong(KEY_NOTIFY_LAST_CPU_UNUSE_TIME, -1L);
    }

    /**
     * 获取 CPU 清理后的通知间隔（小时）
     *
     * @return 小时数，默认 2
     */
    public int getCpuInterval() {
        // Same fallback as getUnuseDays with a 2-hour default; CpuOverTemperatureCondition
        // multiplies the result by 3,600,000 to get milliseconds.
        int cpuInterval = 2;
        CloudControlNoticeBarBean.NoticeBarCPUBean bean = getCpuBean();
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.cpuInterval)) {
                int temp = StringUtils.toInt(bean.cpuInterval);
                if (temp != 0) {
                    cpuInterval = temp;
                }
            }
        }
        return cpuInterval;
    }

    /**
     * 获取多少小时后弹窗通知
     * @return 小时数，默认 72
     */
    public int getHoursLater() {
        // Because zero is rejected the result is never 0, but a negative cloud value passes
        // through, and that is the only way getDayFrequency reaches its dayFrequency branch.
        int hours = 72;
        CloudControlNoticeBarBean.NoticeBarCPUBean bean = getCpuBean();
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.hoursLater)) {
                int temp = StringUtils.toInt(bean.hoursLater);
                if (temp != 0) {
                    hours = temp;
                }
            }
        }
        return hours;
    }

    /**
     * 保存上次 CPU 过温通知的时间
     *
     * @param time 时间戳
     */
    public void setLastOverTemperatureTime(long time) {
        putLong(KEY_NOTIFY_LAST_CPU_OVER_TEMPERATURE_TIME, time);
    }

    /**
     * Returns -1 when no over-temperature time has been saved.
     */
    public long getLastOverTemperatureTime() {
        return getLong(KEY_NOTIFY_LAST_CPU_OVER_TEMPERATURE_TIME, -1L);
    }

    /**
     * 获取通知点击次数
     *
     * @return 点击次数
     */
    public int getClickCount() {
        return getInt("TYPE_NOTIFY_CLICK_COUNT", 0);
    }

    /**
     * 保存通知点击次数
     *
     * @param clickCount 点击通知的次数
     */
    public void setClickCount(int clickCount) {
        putInt("TYPE_NOTIFY_CLICK_COUNT", clickCount);
    }

    /**
     * 保存通知点击时间
     *
     * @param clickTime 时间戳
     */
    public void setClickTime(long clickTime) {
        putLong("TYPE_NOTIFY_CLICK_TIME", clickTime);
    }

    /**
     * 获取通知点击时间
     *
     * @return 没有记录时为 -1
     */
    public long getClickTime() {
        return getLong("TYPE_NOTIFY_CLICK_TIME", -1L);
    }

    /**
     * 获取多少分钟弹一次窗
     */
    public int getDayFrequency() {
        // Minutes between popups: a positive hours-later value wins, so the default 72 hours gives
        // 72 × 60 = 4320 minutes.
        int batchDayFrequency = getHoursLater();
        if (batchDayFrequency > 0) {
            return batchDayFrequency * 60;
        } else {
            // Used only for a negative hours-later value; the cloud dayFrequency is returned as
            // is, or 0 when it is missing, empty or zero.
            int dayFreq = 0;
            CloudControlNoticeBarBean.NoticeBarCPUBean bean = getCpuBean();
            if (bean != null && !TextUtils.isEmpty(bean.dayFrequency)) {
                int temp = StringUtils.toInt(bean.dayFrequency);
                if (temp != 0) {
                    dayFreq = temp;
                }
            }
            return dayFreq;
        }
    }

    /**
     * 获取云控配置CPU温度阈值
     */
    public int getTemperatureThreshold() {
        // Default threshold of 50 that CpuOverTemperatureCondition compares against.
        int temperatureThreshod = 50;
        CloudControlNoticeBarBean.NoticeBarCPUBean bean = getCpuBean();
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.temperature)) {
                int temp = StringUtils.toInt(bean.temperature);
                if (temp != 0) {
                    temperatureThreshod = temp;
                }
            }
        }
        return temperatureThreshod;
    }

    /**
     * 获取出现次数
     */
    public int getTimes() {
        int times = 1;
        CloudControlNoticeBarBean.NoticeBarCPUBean bean = getCpuBean();
        if (bean != null && !TextUtils.isEmpty(bean.times)) {
            // No zero check here, so a field that converts to 0 returns 0 instead of the default
            // 1.
            times = StringUtils.toInt(bean.times);
        }
        return times;
    }

    /**
     * 清除CPU过温多少小时后提醒
     */
    public void clearOverTemperatureHoursLater() {
        // Writes -1 under the same key that saveHoursLaterForCpu fills.
        putInt("TYPE_CPU_OVER_TEMPERATURE_HOURSE_LATER", -1);
    }

    /**
     * 保存CPU过温多少小时后提醒
     */
    public void saveHoursLaterForCpu() {
        int hoursLater = getHoursLater();
        if (DebugFlag.isEnabled()) {
            Logger2.info("BaseNotifyConfigManager",
                    "setHoursLaterNotifyFrequencyForCpu  type = %s, hoursLater = %d",
                    "TYPE_CPU_OVER_TEMPERATURE_HOURSE_LATER",
                    hoursLater);
        }
        // Stores the current getHoursLater result, 72 when the cloud gives none.
        putInt("TYPE_CPU_OVER_TEMPERATURE_HOURSE_LATER", hoursLater);
    }

    /** Both CPU pushes share push type 7, so they share this last show time. */
    private static final String KEY_LAST_SHOW_TIME = "last_notify_cpu_show_time";

    @Override
    public long getLastNotifyTime() {
        return getLong(KEY_LAST_SHOW_TIME, -1L);
    }

    @Override
    public void setLastNotifyTime(long time) {
        putLong(KEY_LAST_SHOW_TIME, time);
    }

    @Override
    public int getFrequencyMinutes() {
        // Interval in minutes comes from getDayFrequency, 4320 by default.
        return getDayFrequency();
    }

    /** Time stamp of the push of type 9, kept apart from type 7's last show time. */
    public long getExtraShowTime() {
        // Defaults to 0, not -1, when nothing has been stored.
        return getLong("last_notify_cpu_extra_show_time", 0L);
    }

    public void setExtraShowTime(long time) {
        putLong("last_notify_cpu_extra_show_time", time);
    }

    /** When the click count was last recorded; the push level is chosen from it once a day. */
    public long getRecordTime() {
        // Reads the TYPE_NOTIFY_CLICK_TIME key, so setClickTime also changes this value.
        return getClickTime();
    }

    /** How many CPU notifications were opened. */
    public int getShowCount() {
        return getInt("TYPE_NOTIFY_CPU_SHOW_COUNT", 0);
    }

    public void setShowCount(int count) {
        putInt("TYPE_NOTIFY_CPU_SHOW_COUNT", count);
    }

}
