/*
 * Holds the app-management push settings as a lazily created singleton. Each getter first calls
 * getAppMgtBean, which reloads the cloud notice-bar config and reads its appmgt section. Numeric
 * settings arrive as strings, are parsed, and fall back to fixed defaults when missing or zero.
 * The last notify time and the hours-later value are persisted through the inherited putLong and
 * putInt. getFrequencyMinutes serves NotifyConfigListener by delegating to getFrequency.
 */
package com.smart.cleaner.notify.push.appunused;

import android.text.TextUtils;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.CloudNoticeBarConfig;
import com.smart.cleaner.notify.config.NotifyConfigListener;
import com.smart.cleaner.setting.control.bean.CloudControlNoticeBarBean.NoticeBarAppMgtBean;
import com.smart.cleaner.util.StringUtils;

import lib.common.log.util.Logger;

public class AppMgtNotifyConfig extends CloudNoticeBarConfig implements NotifyConfigListener {

    /**
     * Created on the first getInstance call under the class lock, with a second null check inside
     * the lock.
     */
    private static AppMgtNotifyConfig instance = null;
    private static final String TYPE_APPMGT_LONG_TIME_NOT_USED_LAST_NOTIFY_TIME = "app_mgt_last_notify_unuse_longtime";
    private static final String TYPE_APPMGT_LONG_TIME_NOT_USED_HOURSE_LATER = "TYPE_APPMGT_LONG_TIME_NOT_USED_HOURSE_LATER";

    private AppMgtNotifyConfig() {
        // nothing
    }

    public static AppMgtNotifyConfig getInstance() {
        if (instance == null) {
            synchronized (AppMgtNotifyConfig.class) {
                if (instance == null) {
                    instance = new AppMgtNotifyConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 设置长期不用情况下上次推送检查时间
     */
    public void setLastNotifyTime(long lastNotifyTime) {
        putLong(TYPE_APPMGT_LONG_TIME_NOT_USED_LAST_NOTIFY_TIME, lastNotifyTime);
    }

    /**
     * 检查是否有通知开关
     *
     * @return
     */
    public boolean isSwitchClosed() {
        // Returns false only when the bean exists and barSwitch is exactly "1". A missing bean or
        // any other value counts as closed.
        NoticeBarAppMgtBean junkBean = getAppMgtBean();
        if (junkBean != null) {
            if (DebugFlag.isEnabled()) {
                Logger.debug("BaseNotifyConfigManager", "checkAppMgtIndividualNotifySwitch barSwitch = %s", junkBean.barSwitch);
            }
            if (!"0".equals(junkBean.barSwitch) && "1".equals(junkBean.barSwitch)) { //1 => ON
                return false;
            }
        }
        return true;
    }

    public NoticeBarAppMgtBean getAppMgtBean() {
        NoticeBarAppMgtBean bean;
        // loadConfig runs before every read. A null config or a missing appmgt section yields
        // null, and callers then use their defaults.
        loadConfig();
        if (config != null) {
            bean = config.appmgt;
            if (bean != null) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 获取不使用时间过长推送几小时后继续弹出的心跳节点。
     *
     * @return
     */
    public int getHoursLater() {
        NoticeBarAppMgtBean appMgtBean = getAppMgtBean();
        if (appMgtBean != null && !TextUtils.isEmpty(appMgtBean.hoursLater)) {
            int hours = StringUtils.toInt(appMgtBean.hoursLater);
            // A parsed 0 falls back to 72 hours, so this never returns 0. Negative values pass
            // through.
            if (hours != 0) {
                return hours;
            }
        }
        return 72;
    }

    /**
     * 获得长期不用情况下上次推送检查时间
     *
     * @return
     */
    public long getLastNotifyTime() {
        // Returns -1 when no time has been stored.
        return getLong(TYPE_APPMGT_LONG_TIME_NOT_USED_LAST_NOTIFY_TIME, -1L);
    }

    /**
     * 长时间未使用APP数
     */
    public int getAppCount() {
        NoticeBarAppMgtBean appMgtBean = getAppMgtBean();
        if (appMgtBean != null && !TextUtils.isEmpty(appMgtBean.appCount)) {
            int appCount = StringUtils.toInt(appMgtBean.appCount);
            if (appCount != 0) {
                return appCount;
            }
        }
        // The default is 1, so a single unused app meets the count rule.
        return 1;
    }

    /**
     * 通知时间间隔
     * 如果时间间隔配置了hours_later 则通知只会检查hoursLater分钟的最后一次检查为上次通知时间，而不用通过frequency控制
     *
     * @return
     */
    public int getFrequency() {
        int hours_later = getHoursLater();
        // Because getHoursLater never returns 0, only a negative hoursLater reaches dayFrequency.
        // The default 72 gives 72 × 60 = 4320 minutes.
        if (hours_later > 0) { // 有hours_later时间，不用frequency
            return hours_later * 60;
        }
        NoticeBarAppMgtBean appMgtBean = getAppMgtBean();
        if (appMgtBean != null && !TextUtils.isEmpty(appMgtBean.dayFrequency)) {
            int frequency = StringUtils.toInt(appMgtBean.dayFrequency);
            if (frequency != 0) {
                return frequency;
            }
        }
        // A negative hoursLater with a missing or zero dayFrequency gives 0.
        return 0;
    }


    /**
     * 长期没使用阀值
     */
    public int getOverSize() {
        NoticeBarAppMgtBean appMgtBean = getAppMgtBean();
        if (appMgtBean != null && !TextUtils.isEmpty(appMgtBean.overSize)) {
            // Here 0 is a valid threshold. Only -1, the parse fallback, drops to the default of 0
            // MB.
            int overSize = StringUtils.parseIntOrDefault(appMgtBean.overSize, -1);
            if (overSize != -1) {
                return overSize;
            }
        }
        return 0;
    }

    /**
     * 配置检测天数
     */
    public int getDay() {
        NoticeBarAppMgtBean appMgtBean = getAppMgtBean();
        if (appMgtBean != null && !TextUtils.isEmpty(appMgtBean.day)) {
            int day = StringUtils.toInt(appMgtBean.day);
            if (day != 0) {
                return day;
            }
        }
        return 7;
    }

    /**
     * 剩余可推送数
     *
     * @return
     */
    public int getTimes() {
        NoticeBarAppMgtBean appMgtBean = getAppMgtBean();
        if (appMgtBean != null && !TextUtils.isEmpty(appMgtBean.times)) {
            // Unlike the other getters, a parsed 0 is returned as is rather than replaced by the
            // default 1.
            return StringUtils.toInt(appMgtBean.times);
        }
        return 1;
    }

    /**
     * 重设不使用时间较长推送的间隔小时数
     */
    public void resetHoursLater() {
        // Stores -1 under the hours-later key.
        putInt(TYPE_APPMGT_LONG_TIME_NOT_USED_HOURSE_LATER, -1);
    }

    /**
     * 对不使用时间过长推送设置间隔小时数.如返回值大于0则使用此间隔，小于0则使用常规检测方法。
     */
    public void setHoursLaterNotifyFrequency() {
        int hours = getHoursLater();
        if (DebugFlag.isEnabled()) {
            Logger.info("BaseNotifyConfigManager", "setHoursLaterNotifyFrequencyForJunk  type = %s, hoursLater = %d", TYPE_APPMGT_LONG_TIME_NOT_USED_HOURSE_LATER, hours);
        }
        // Stores the current hoursLater, 72 by default, under the same key that resetHoursLater
        // sets to -1.
        putInt(TYPE_APPMGT_LONG_TIME_NOT_USED_HOURSE_LATER, hours);
    }

    @Override
    public int getFrequencyMinutes() {
        // Returns minutes, computed as in getFrequency.
        return getFrequency();
    }

}
