/*
 * Single shared settings object for the long-unused RAM notification. It follows the same pattern
 * as RamInsufficientConfig but uses its own storage keys and its own cloud fields:
 * notUsedSpeedDay, usedSpace and notUsedSpeedDayFrequency. A stored hours-later override, written
 * by saveHoursLaterFrequency and reset to -1 by clearHoursLater, takes precedence over the cloud
 * frequency in getFrequencyMinutes.
 */
package com.smart.cleaner.notify.ram.unused;

import android.text.TextUtils;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.config.NotifyConfigListener;
import com.smart.cleaner.notify.ram.RamNotifyBaseConfig;
import com.smart.cleaner.setting.control.bean.CloudControlNoticeBarBean;
import com.smart.cleaner.util.StringUtils;

import com.smart.applock.utils.Logger2;

public class LongTimeUnusedRamConfig extends RamNotifyBaseConfig implements NotifyConfigListener{

    private static LongTimeUnusedRamConfig instance = null;

    private LongTimeUnusedRamConfig() {}

    public static LongTimeUnusedRamConfig getInstance()
    {
        // The second null check inside the class lock stops two callers that both saw null from
        // each building an instance.
        if (null == instance) {
            synchronized (LongTimeUnusedRamConfig.class) {
                if (null == instance) {
                    instance = new LongTimeUnusedRamConfig();
                }
            }
        }
        return instance;
    }


    public void setLastNotifyTime(long time) {
        putLong("last_ram_over_days_not_used_notify_time", time);
    }

    @Override
    public boolean isIndividualSwitchOff(){
        // This only delegates, so the switch comes from the same RAM bean barSwitch as
        // RamInsufficientConfig.
        return super.isIndividualSwitchOff();
    }

    /**首次设置的小时频率*/
    public int getHoursLaterSetting(){
        // -1 marks "no override"; clearHoursLater writes the same marker back.
        return getInt("TYPE_RAM_LONG_TIME_NOT_USED_HOURSE_LATER", -1);
    }


    public long getLastNotifyTime() {
        return getLong("last_ram_over_days_not_used_notify_time", -1L);
    }

    /**通知频率*/
    public int getFrequencyMinutes(){
        int setting = getHoursLaterSetting();
        // A stored override wins; for example 72 hours gives 4320 minutes.
        if(setting > 0){
            return setting * 60;
        }

        CloudControlNoticeBarBean.NoticeBarRamBean mRam = getRamBean();
        // The cloud value is used as minutes without conversion; a missing or empty value, or one
        // that converts to 0, gives 0.
        if (null != mRam && !TextUtils.isEmpty(mRam.notUsedSpeedDayFrequency)) {
            int result = StringUtils.toInt(mRam.notUsedSpeedDayFrequency);
            if (0 != result) {
                return result;
            }
        }

        return 0;
    }

    /**未使用加速的天数*/
    public int getNotUsedDays() {
        CloudControlNoticeBarBean.NoticeBarRamBean mRam = getRamBean();
        if (null != mRam && !TextUtils.isEmpty(mRam.notUsedSpeedDay)) {
            int result = StringUtils.toInt(mRam.notUsedSpeedDay);
            if (0 != result) {
                return result;
            }
        }

        // The default is 3 days without a boost, which LongTimeUnusedRamCondition converts to
        // milliseconds.
        return 3;
    }

    /**使用率阈值*/
    public int getUsedSpaceThreshold() {
        CloudControlNoticeBarBean.NoticeBarRamBean mRam = getRamBean();
        if (null != mRam && !TextUtils.isEmpty(mRam.usedSpace)) {
            int result = StringUtils.toInt(mRam.usedSpace);
            if (0 != result) {
                return result;
            }
        }

        // The default usage threshold is 20 percent; the condition passes when usage is at or
        // above it.
        return 20;
    }

    /**清除小时提醒通知频率*/
    public void clearHoursLater(){
        putInt("TYPE_RAM_LONG_TIME_NOT_USED_HOURSE_LATER", -1);
    }

    /**存储小时提醒通知频率*/
    public void saveHoursLaterFrequency(){
        // Stores whatever getHoursLater returns, so 72 is stored when the cloud value is missing
        // or zero.
        int hoursLater = getHoursLater();
        if (DebugFlag.isEnabled())
            Logger2.info("BaseNotifyConfigManager", "setHoursLaterNotifyFrequency  type = %s, hoursLater = %d", "TYPE_RAM_LONG_TIME_NOT_USED_HOURSE_LATER", hoursLater);

        putInt("TYPE_RAM_LONG_TIME_NOT_USED_HOURSE_LATER", hoursLater);
    }
}
