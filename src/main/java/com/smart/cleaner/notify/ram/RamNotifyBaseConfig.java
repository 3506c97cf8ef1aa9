/*
 * Reads the RAM section of the cloud notice-bar config and turns its string fields into a switch
 * and numeric settings, each with a local default. Every getter goes through getRamBean, which
 * calls loadConfig first and returns null when no config is loaded, so each getter falls back to
 * its default in that case.
 */
package com.smart.cleaner.notify.ram;

import android.text.TextUtils;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.CloudNoticeBarConfig;
import com.smart.cleaner.setting.control.bean.CloudControlNoticeBarBean;
import com.smart.cleaner.util.StringUtils;

import com.smart.applock.utils.Logger2;

public class RamNotifyBaseConfig extends CloudNoticeBarConfig{

    /**个体通知开关是否关闭*/
    public boolean isIndividualSwitchOff(){
        CloudControlNoticeBarBean.NoticeBarRamBean ram = getRamBean();
        if (ram != null) {
            if(DebugFlag.isEnabled()) Logger2.debug("BaseNotifyConfigManager", "checkRamIndividualNotifySwitch barSwitch = %s", ram.barSwitch);
            // Only the exact string "1" returns false (switch on); "0", null or any other value
            // returns true (switch off).
            return (!"0".equals(ram.barSwitch)) && ("1".equals(ram.barSwitch)) ? false : true;
        }

        // With no RAM section at all, the switch counts as off.
        return true;
    }

    /**小时后提示*/
    public int getHoursLater(){
        CloudControlNoticeBarBean.NoticeBarRamBean mRam = getRamBean();
        if (null != mRam && !TextUtils.isEmpty(mRam.hoursLater)) {
            int result = StringUtils.toInt(mRam.hoursLater);
            // A missing or empty value, or one that converts to 0, falls back to 72; for example
            // "24" gives 24.
            if (0 != result) {
                return result;
            }
        }
        return 72;
    }

    /**一天限制次数*/
    public int getTimes(){
        CloudControlNoticeBarBean.NoticeBarRamBean mRam = getRamBean();
        if (null != mRam && !TextUtils.isEmpty(mRam.times)) {
            // Unlike getHoursLater, a result of 0 is returned as is, so "0" yields 0 rather than
            // the default of 1.
            return StringUtils.toInt(mRam.times);
        }
        return 1;
    }

    public CloudControlNoticeBarBean.NoticeBarRamBean getRamBean(){
        loadConfig();
        if(config != null){
            return config.ram;
        }

        return null;
    }
}
