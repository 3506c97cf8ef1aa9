/*
 * Single shared settings object for the RAM-insufficient notification, combining cloud values from
 * the inherited RAM bean with locally stored values: the last notify time and an hours-later
 * override. saveHoursLaterFrequency copies the cloud hoursLater value into local storage. From
 * then on getFrequencyMinutes prefers that stored value, converted to minutes, over the cloud
 * frequency until clearHoursLater resets it to -1.
 */
package com.smart.cleaner.notify.ram.insufficient;

import android.text.TextUtils;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.config.NotifyConfigListener;
import com.smart.cleaner.notify.ram.RamNotifyBaseConfig;
import com.smart.cleaner.setting.control.bean.CloudControlNoticeBarBean;
import com.smart.cleaner.util.StringUtils;

import com.smart.applock.utils.Logger2;

public class RamInsufficientConfig extends RamNotifyBaseConfig implements NotifyConfigListener{

    private static RamInsufficientConfig instance = null;

    private RamInsufficientConfig() {}

    public static RamInsufficientConfig getInstance()
    {
        // The second null check inside the class lock stops two callers that both saw null from
        // each building an instance.
        if (null == instance) {
            synchronized (RamInsufficientConfig.class) {
                if (null == instance) {
                    instance = new RamInsufficientConfig();
                }
            }
        }
        return instance;
    }

    public void setLastNotifyTime(long time) {
        putLong("last_ram_storage_insufficient_notify_time", time);
    }

    /**首次设置的小时频率*/
    public int getHoursLaterSetting(){
        // -1 marks "no override"; clearHoursLater writes the same marker back.
        return getInt("TYPE_RAM_INSUFFICIENT_HOURSE_LATER", -1);
    }

    public long getLastNotifyTime() {
        return getLong("last_ram_storage_insufficient_notify_time", -1L);
    }

    /**通知频率*/
    public int getFrequencyMinutes(){
        int frequencyMinutes = 0;
        int setting = getHoursLaterSetting();
        // A stored override wins over the cloud value; for example a saved 72 hours gives 4320
        // minutes.
        if(setting > 0){
            return frequencyMinutes = setting * 60;
        }

        CloudControlNoticeBarBean.NoticeBarRamBean mRam = getRamBean();
        // Otherwise the cloud freeSpaceFrequency is taken as minutes without conversion.
        if (null != mRam && !TextUtils.isEmpty(mRam.freeSpaceFrequency)) {
            int result = StringUtils.toInt(mRam.freeSpaceFrequency);
            if (0 != result) {
                return result;
            }

            // frequencyMinutes is still 0 here, so a cloud value that converts to 0 gives 0, the
            // same as a missing value.
            return frequencyMinutes;
        }

        return 0;
    }

    /**空闲阈值*/
    public int getFreeSpaceThreshold() {
        CloudControlNoticeBarBean.NoticeBarRamBean mRam = getRamBean();
        if (null != mRam && !TextUtils.isEmpty(mRam.freeSpace)) {
            int result = StringUtils.toInt(mRam.freeSpace);
            if (0 != result) {
                return result;
            }
        }

        // With no usable cloud value, the threshold is 30 percent free; RamInsufficientCondition
        // compares against it with a strict less-than.
        return 30;
    }

    /**清除小时提醒通知频率*/
    public void clearHoursLater(){
        putInt("TYPE_RAM_INSUFFICIENT_HOURSE_LATER", -1);
    }

    /**存储小时提醒通知频率*/
    public void saveHoursLaterFrequency(){
        // Stores whatever getHoursLater returns, so 72 is stored when the cloud value is missing
        // or zero.
        int hoursLater = getHoursLater();
        if (DebugFlag.isEnabled())
            Logger2.info("BaseNotifyConfigManager", "setHoursLaterNotifyFrequency  type = %s, hoursLater = %d", "TYPE_RAM_INSUFFICIENT_HOURSE_LATER", hoursLater);

        putInt("TYPE_RAM_INSUFFICIENT_HOURSE_LATER", hoursLater);
    }


}
