/*
 * Reads the junk-notification settings from the cloud-controlled notice-bar config and turns each
 * string field into a typed value with a fixed default. Every getter goes through getRubbishBean,
 * which calls loadConfig before reading config. A missing bean or an empty field therefore yields
 * the default. The app-cache and system-cache config classes inherit these limits and the on/off
 * switch.
 */
package com.smart.cleaner.notify.cache;

import android.text.TextUtils;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.CloudNoticeBarConfig;
import com.smart.cleaner.setting.control.bean.CloudControlNoticeBarBean;
import com.smart.cleaner.util.StringUtils;

import lib.common.log.util.Logger;

public class CacheNotifyConfig extends CloudNoticeBarConfig {
    /**
     * Default is 200 when the bean or field is missing; otherwise whatever StringUtils.toInt
     * returns is used as-is, with no zero check.
     */
    public int getAppCacheSizeLimit() {
        CloudControlNoticeBarBean.NoticeBarRubbishBean rubbishBean = getRubbishBean();
        int cacheSizeLimit = 200;
        if (rubbishBean != null && !TextUtils.isEmpty(rubbishBean.appCacheSize)) {
            cacheSizeLimit = StringUtils.toInt(rubbishBean.appCacheSize);
        }
        return cacheSizeLimit;
    }

    /**
     * Same pattern as the app limit, with a default of 300.
     */
    public int getSystemCacheSizeLimit() {
        CloudControlNoticeBarBean.NoticeBarRubbishBean rubbishBean = getRubbishBean();
        int cacheSizeLimit = 300;
        if (rubbishBean != null && !TextUtils.isEmpty(rubbishBean.systemCacheSize)) {
            cacheSizeLimit = StringUtils.toInt(rubbishBean.systemCacheSize);
        }
        return cacheSizeLimit;
    }

    public int getTimes() {
        CloudControlNoticeBarBean.NoticeBarRubbishBean rubbishBean = getRubbishBean();
        int times = 1;
        if (rubbishBean != null && !TextUtils.isEmpty(rubbishBean.times)) {
            times = StringUtils.toInt(rubbishBean.times);
        }
        return times;
    }

    /**
     * Unlike the other getters, a parsed 0 is ignored: a field of "0" still gives 72, while "48"
     * gives 48.
     */
    public int getHoursLater() {
        CloudControlNoticeBarBean.NoticeBarRubbishBean rubbishBean = getRubbishBean();
        int hoursLater = 72;
        if (rubbishBean != null && !TextUtils.isEmpty(rubbishBean.hoursLater)) {
            int temp = StringUtils.toInt(rubbishBean.hoursLater);
            if (temp != 0) {
                hoursLater = temp;
            }
        }
        return hoursLater;
    }

    public boolean isJunkNotifyDisabled() {
        // Starts disabled, so a missing bean leaves the notification off without the switch being
        // read.
        boolean disable = true;
        CloudControlNoticeBarBean.NoticeBarRubbishBean rubbishBean = getRubbishBean();
        if (rubbishBean != null) {
            if (DebugFlag.isEnabled()) {
                Logger.debug("BaseNotifyConfigManager", "checkJunkIndividualNotifySwitch barSwitch = %s", rubbishBean.barSwitch);
            }
            // only an explicit "1" switch enables the notification
            if (!"0".equals(rubbishBean.barSwitch) && "1".equals(rubbishBean.barSwitch)) {
                disable = false;
            }
        }
        return disable;
    }

    /**
     * loadConfig runs on every call before config is read; a null config gives null here, and
     * every getter treats that as use-defaults.
     */
    public CloudControlNoticeBarBean.NoticeBarRubbishBean getRubbishBean() {
        loadConfig();
        CloudControlNoticeBarBean config = this.config;
        if (config != null) {
            return config.rubbish;
        }
        return null;
    }
}
