/*
 * Singleton that reads the antivirus section of the cloud notice-bar config and stores the last
 * antivirus notify time under its own key. Each getter calls getAntivirusBean. That method reloads
 * the config through loadConfig and then reads config.antivirus. When the section or a field is
 * missing, each getter falls back to a default: switch off, 3 unused days and 1 notify time.
 */
package com.smart.cleaner.notify.push.antivirus;

import android.text.TextUtils;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.CloudNoticeBarConfig;
import com.smart.cleaner.setting.control.bean.CloudControlNoticeBarBean;
import com.smart.cleaner.util.StringUtils;

import com.smart.applock.utils.Logger2;

public class AntivirusNotifyConfig extends CloudNoticeBarConfig {
    private static AntivirusNotifyConfig instance = null;

    private AntivirusNotifyConfig() {
        // 非单例模式不允许new
    }

    /**
     * Creates the single instance lazily and takes the class lock only while instance is still
     * null.
     */
    public static AntivirusNotifyConfig getInstance() {
        if (instance == null) {
            synchronized (AntivirusNotifyConfig.class) {
                if (instance == null) {
                    instance = new AntivirusNotifyConfig();
                }
            }
        }
        return instance;
    }

    @Override
    public void setLastNotifyTime(long v) {
        putLong("last_notify_antivirus_time", v);
    }

    @Override
    public boolean isSwitchOff() {
        CloudControlNoticeBarBean.NoticeBarAntivirusBean bean = getAntivirusBean();
        // The switch defaults to off. Only a barSwitch of exactly "1" turns the antivirus bar on.
        // A value of "0", any other value, a null field or a null bean all keep it off.
        boolean ret = true;
        if (bean != null) {
            if (DebugFlag.isEnabled())
                Logger2.debug("BaseNotifyConfigManager", "checkJunkIndividualNotifySwitch barSwitch = %s", bean.barSwitch);
            if ("0".equals(bean.barSwitch)) {
                ret = true;
            } else if ("1".equals(bean.barSwitch)) {
                ret = false;
            }
        }
        return ret;
    }

    public CloudControlNoticeBarBean.NoticeBarAntivirusBean getAntivirusBean() {
        // The config is reloaded on every call, so each getter sees the latest cloud values.
        loadConfig();
        if (config != null && config.antivirus != null)
            return config.antivirus;
        else
            return null;
    }

    @Override
    public long getLastNotifyTime() {
        // -1L is the fallback passed to getLong for the case where nothing has been stored under
        // this key.
        return getLong("last_notify_antivirus_time", -1L);
    }

    @Override
    public int getNotifyType() {
        return 0;
    }

    public int getUnuseDays() {
        CloudControlNoticeBarBean.NoticeBarAntivirusBean bean = getAntivirusBean();
        // The result is three days unless the cloud value parses to a non-zero int. For example,
        // "7" gives 7, while any value that toInt turns into 0 keeps 3.
        int days = 3;
        if (bean != null && !TextUtils.isEmpty(bean.unuseDayAntivirus)) {
            int config = StringUtils.toInt(bean.unuseDayAntivirus);
            if (config != 0)
                days = config;
        }
        return days;
    }

    public int getNotifyTimes() {
        CloudControlNoticeBarBean.NoticeBarAntivirusBean bean = getAntivirusBean();
        // Unlike getUnuseDays, a non-empty value is used as parsed even when it comes out as 0.
        // Only a missing bean or an empty field gives 1.
        int notifyTimes = 1;
        if (bean != null && !TextUtils.isEmpty(bean.times))
            notifyTimes = StringUtils.toInt(bean.times);
        return notifyTimes;
    }
}
