/*
 * Persists notification scheduling state in one private SharedPreferences file: per-category push
 * counts, last notify, clean, start and launch times, screen-lock click tracking and the number of
 * pushes allowed today. Push limits and the daily time window come from the cached cloud
 * notice-bar config. Each cloud getter follows one pattern: it uses a field of the bean's common
 * section when the bean, that section and the field are present, the field is non-empty and it
 * parses to a non-zero value, and otherwise it returns a built-in default.
 * shouldShowSecurityNotification and recordSecurityNotification share the security count and
 * last-shown keys. The level methods near the end are aliases that pair these getters with the
 * daily show count.
 */
package com.smart.cleaner.notify.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DateUtils;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.NotificationEvent;
import com.smart.cleaner.main.prefs.PrefsHelper;
import com.smart.cleaner.notify.push.BaseNotifyPush;
import com.smart.cleaner.setting.control.bean.CloudControlNoticeBarBean;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.cleaner.util.StringUtils;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.applock.utils.Logger2;

import java.util.Calendar;

public class NotifyParamConfigManager extends PrefsHelper {

    /**
     * Volatile so that a thread skipping the lock in getInstance sees a fully constructed
     * instance.
     */
    private static volatile NotifyParamConfigManager instance;
    /**
     * Opened on the first getPrefs call and reused afterwards.
     */
    private SharedPreferences preferences;

    private static final String APP_FIRST_INSTALL_TIME = "app_first_install_time";

    public static NotifyParamConfigManager getInstance() {
        // Double-checked locking: only the first callers take the lock, and the inner check stops
        // a second instance from being created.
        if (instance == null) {
            synchronized (NotifyParamConfigManager.class) {
                if (instance == null) {
                    instance = new NotifyParamConfigManager();
                }
            }
        }
        return instance;
    }

    @Override
    public SharedPreferences getPrefs() {
        // The preferences file is opened lazily, so nothing touches storage until a value is first
        // read or written.
        if (preferences == null) {
            preferences = BaseApplication.getContext().getSharedPreferences("notify_param_config_sp_name", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public void setAppFirstInstallTime(long time) {
        putLong(APP_FIRST_INSTALL_TIME, time);
    }

    private static final String LAST_JUNK_CLEAN_TIME = "last_junk_clean_time";

    public void setLastJunkCleanTime(long time) {
        putLong(LAST_JUNK_CLEAN_TIME, time);
    }

    public long getLastJunkCleanTime() {
        // A result of 0 means no clean time has been recorded.
        return getLong(LAST_JUNK_CLEAN_TIME, 0);
    }

    private static final String LAST_NOTIFY_TIME = "last_notify_time";

    public long getLastNotifyTime() {
        // Logs the stored value and then reads it again for the result; -1 means no notify time
        // has been set.
        Logger2.info("NotifyParamConfigManager", " setLastNotifyTime get= %s ", getLong(LAST_NOTIFY_TIME, -1L) + "");
        return getLong(LAST_NOTIFY_TIME, -1L);
    }

    private static final String LIMIT_NOTIFICATION_COUNT_FOR_BOOST = "key_notification_count_for_boost";

    // 提升速度
    public void setNotificationCountForBoost(int count) {
        // Logging happens only in debug builds; the count is stored in every case.
        if (DebugFlag.isEnabled()) {
            Logger2.debug("NotifyParamConfigManager", "setTodayNotificationCountForBoost count = %d", count);
        }
        putInt(LIMIT_NOTIFICATION_COUNT_FOR_BOOST, count);
    }

    private static final String LIMIT_NOTIFICATION_COUNT_FOR_CPU = "key_notification_count_for_cpu";

    public void setNotificationCountForCpu(int count) {
        putInt(LIMIT_NOTIFICATION_COUNT_FOR_CPU, count);
    }

    private static final String LIMIT_NOTIFICATION_COUNT_FOR_JUNK = "key_notification_count_for_junk";

    public void setNotificationCountForJunk(int count) {
        if (DebugFlag.isEnabled()) {
            Logger2.debug("NotifyParamConfigManager", "setTodayNotificationCountForJunk count = %d", count);
        }
        putInt(LIMIT_NOTIFICATION_COUNT_FOR_JUNK, count);
    }

    private static final String LIMIT_NOTIFICATION_COUNT_FOR_SAVE_BATTERY = "key_notification_count_for_saved_battery";

    public void setNotificationCountForSavedBattery(int count) {
        putInt(LIMIT_NOTIFICATION_COUNT_FOR_SAVE_BATTERY, count);
    }

    private static final String NOTIFICATION_TIME = "key_notification_time";

    // 上次通知的时间
    public String getNotificationTime() {
        // This time is stored as text, not as a long, and is written by setNotificationTime.
        return getString(NOTIFICATION_TIME, "");
    }

    private static final String NOTIFICATION_NOT_CLICKED_COUNT_FOR_SCREEN_LOCK = "key_notification_not_clicked_count_for_screen_lock";

    public int getNotClickedCountForScreenLock() {
        // Defaults to 0 until setNotClickedCountForScreenLock writes a value.
        return getInt(NOTIFICATION_NOT_CLICKED_COUNT_FOR_SCREEN_LOCK, 0);
    }

    private static final String NOTIFICATION_NOT_CLICKED_TYPE_FOR_SCREEN_LOCK = "key_notification_not_clicked_type_for_screen_lock";

    public int getNotClickedTypeForScreenLock() {
        // Defaults to 1 when no type has been stored.
        return getInt(NOTIFICATION_NOT_CLICKED_TYPE_FOR_SCREEN_LOCK, 1);
    }

    //通知默认时间段9:00~23:00
    public int[] getNoticeTimeRange() {
        CloudControlNoticeBarBean bean = CloudControlCache.getInstance().getNoticeBarBean();
        // Each bound is overridden separately. A cloud value that parses to 0 keeps the default,
        // so hour 0 can never be configured. For example, a begin time of "8" with an empty stop
        // time gives {8, 23}.
        int[] range = new int[]{9, 23};
        if (bean != null && bean.common != null) {
            if (!TextUtils.isEmpty(bean.common.noticeBeginTime)) {
                int beginTime = StringUtils.toInt(bean.common.noticeBeginTime);
                if (beginTime != 0) {
                    range[0] = beginTime;
                }
            }
            if (!TextUtils.isEmpty(bean.common.noticeStopTime)) {
                int stopTime = StringUtils.toInt(bean.common.noticeStopTime);
                if (stopTime != 0) {
                    range[1] = stopTime;
                }
            }
        }
        return range;
    }

    private static final String TYPE_NOTIFY_TODAY_SHOW_COUNT = "TYPE_NOTIFY_TODAY_SHOW_COUNT";

    public int getTodayShowCount() {
        // Defaults to 3 until setTodayShowCount or setLevel stores a value.
        return getInt(TYPE_NOTIFY_TODAY_SHOW_COUNT, 3);
    }

    private static final String NOTIFICATION_COUNT = "key_notification_count";

    // 通知栏每天通知次数
    public int getNotificationCount() {
        // This getter and the per-category count getters below all default to 0 when nothing has
        // been stored.
        return getInt(NOTIFICATION_COUNT, 0);
    }

    private static final String LIMIT_NOTIFICATION_COUNT_FOR_ANTIVIRUS = "key_notification_count_for_antivirus";

    public int getNotificationCountForAntivirus() {
        return getInt(LIMIT_NOTIFICATION_COUNT_FOR_ANTIVIRUS, 0);
    }

    private static final String LIMIT_NOTIFICATION_COUNT_FOR_APPMGT = "key_notification_count_for_appmgt";

    public int getNotificationCountForAppMgt() {
        return getInt(LIMIT_NOTIFICATION_COUNT_FOR_APPMGT, 0);
    }

    public int getNotificationCountForBoost() {
        return getInt(LIMIT_NOTIFICATION_COUNT_FOR_BOOST, 0);
    }

    public int getNotificationCountForCpu() {
        return getInt(LIMIT_NOTIFICATION_COUNT_FOR_CPU, 0);
    }

    public int getNotificationCountForJunk() {
        return getInt(LIMIT_NOTIFICATION_COUNT_FOR_JUNK, 0);
    }

    public int getNotificationCountForSavedBattery() {
        return getInt(LIMIT_NOTIFICATION_COUNT_FOR_SAVE_BATTERY, 0);
    }

    private static final String LIMIT_NOTIFICATION_COUNT_FOR_SCREEN_LOCK = "key_notification_count_for_screen_lock";

    public int getNotificationCountForScreenLock() {
        return getInt(LIMIT_NOTIFICATION_COUNT_FOR_SCREEN_LOCK, 0);
    }

    private static final String TYPE_SECURITY_NOTIFICATION_COUNT = "TYPE_SECURITY_NOTIFICATION_COUNT";

    public int getSecurityNotificationCount() {
        return getInt(TYPE_SECURITY_NOTIFICATION_COUNT, 0);
    }

    public static final String HAVE_CHECK_APP_MGR_NOTIFICATION = "have_checked_app_mgr_notificaiton";

    public boolean hasCheckedAppMgrNotification() {
        return getBoolean(HAVE_CHECK_APP_MGR_NOTIFICATION, false);
    }

    public boolean shouldShowSecurityNotification() {
        final int maxCount = 2;
        int record = getSecurityNotificationCount();
        // This equality branch can run only once: it records one more showing, so the count
        // becomes 3, reports the event and refuses. Every later call falls into the >= check
        // below.
        if (record == maxCount) {
            recordSecurityNotification();
            //上报快包
            NotificationEvent event = new NotificationEvent("2", DateUtils.getCurrentDate(), "22", "");
            DataReporter.getInstance().report(event);
            return false;
        } else if (getSecurityNotificationCount() >= maxCount) {
            return false;
        }
        // With no recorded showing, lastTime is 0, so the gap exceeds a day and the method returns
        // true.
        long lastTime = getLong(TYPE_SECURITY_NOTIFICATION_LAST, 0);
        long now = System.currentTimeMillis();
        long offTime = now - lastTime;
        // 24 * 60 * 60 * 1000 is 86,400,000 ms, which fits in an int, so the comparison does not
        // overflow.
        if (offTime > 24 * 60 * 60 * 1000) {
            return true;
        }
        // Within 24 hours, a different day of month means midnight has passed. For example, a last
        // showing at 23:00 on the 5th and now 01:00 on the 6th gives a 2-hour gap, but day 5
        // differs from day 6, so the result is true.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(lastTime);
        int lastDay = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.setTimeInMillis(now);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        if (currentDay != lastDay) {
            return true;
        }
        return false;
    }

    private static final String TYPE_SECURITY_NOTIFICATION_LAST = "TYPE_SECURITY_NOTIFICATION_LAST";

    /**
     * Increments the shared count and stamps the current time. shouldShowSecurityNotification
     * reads both, so this must be called after each showing for the daily limit to work.
     */
    public void recordSecurityNotification() {
        int count = getSecurityNotificationCount() + 1;
        putInt(TYPE_SECURITY_NOTIFICATION_COUNT, count);
        long now = System.currentTimeMillis();
        putLong(TYPE_SECURITY_NOTIFICATION_LAST, now);
    }

    /**
     * setNotificationTime:设置上一次通知时间
     */
    public void setNotificationTime(String time) {
        putString(NOTIFICATION_TIME, time);
    }

    public long getAppFirstInstallTime() {
        // Reads straight from getPrefs rather than through getLong, and defaults to 0 when no
        // install time has been set.
        return getPrefs().getLong(APP_FIRST_INSTALL_TIME, 0);
    }

    public void setNotificationCountForAntivirus(int count) {
        putInt(LIMIT_NOTIFICATION_COUNT_FOR_ANTIVIRUS, count);
    }

    public int getNotifyClickUnderCount() {
        // With no usable cloud value, the threshold is 1.
        CloudControlNoticeBarBean notifyBean = CloudControlCache.getInstance().getNoticeBarBean();
        if (DebugFlag.isEnabled()) {
            Logger2.debug("NotifyParamConfigManager", "getMaxNotifyCountToday notifyBean = %s", notifyBean);
        }
        if (notifyBean != null
                && notifyBean.common != null
                && !TextUtils.isEmpty(notifyBean.common.notifyClickUnderCount)) {
            int num = StringUtils.toInt(notifyBean.common.notifyClickUnderCount);
            if (num != 0) {
                return num;
            }
        }
        return 1;
    }

    public int getNotifyNextDayCount() {
        // With no usable cloud value, this returns 2.
        CloudControlNoticeBarBean notifyBean = CloudControlCache.getInstance().getNoticeBarBean();
        if (DebugFlag.isEnabled()) {
            Logger2.debug("NotifyParamConfigManager", "getMaxNotifyCountToday notifyBean = %s", notifyBean);
        }
        if (notifyBean != null
                && notifyBean.common != null
                && !TextUtils.isEmpty(notifyBean.common.notifyNextDayCount)) {
            int num = StringUtils.toInt(notifyBean.common.notifyNextDayCount);
            if (num != 0) {
                return num;
            }
        }
        return 2;
    }

    public void setNotificationCountForScreenLock(int count) {
        putInt(LIMIT_NOTIFICATION_COUNT_FOR_SCREEN_LOCK, count);
    }

    public void setTodayShowCount(int count) {
        putInt(TYPE_NOTIFY_TODAY_SHOW_COUNT, count);
    }

    public void setLongValue(String key, long time) {
        putLong(key, time);
    }

    public void setNotificationCountForAppMgt(int count) {
        if (DebugFlag.isEnabled()) {
            Logger2.debug("NotifyParamConfigManager", "setTodayNotificationCountForAppMgt count = %d", count);
        }
        putInt(LIMIT_NOTIFICATION_COUNT_FOR_APPMGT, count);
    }

    private static final String APP_START_TIME = "key_notification_app_start_time";

    public void setAppStartTime(long time) {
        if (DebugFlag.isEnabled()) {
            Logger2.info(BaseNotifyPush.TAG, "setAppStartTime time = %s", time);
        }
        putLong(APP_START_TIME, time);
    }

    public int getMaxNotifyCountOneDay() {
        // Returns the cloud dayNoticeInterval field, or 60 when that field is missing or parses to
        // 0.
        CloudControlNoticeBarBean notifyBean = CloudControlCache.getInstance().getNoticeBarBean();
        if (DebugFlag.isEnabled()) {
            Logger2.debug("NotifyParamConfigManager", "getMaxNotifyCountOneDay notifyBean = %s", notifyBean);
        }
        if (notifyBean != null
                && notifyBean.common != null
                && !TextUtils.isEmpty(notifyBean.common.dayNoticeInterval)) {
            int interval = StringUtils.toInt(notifyBean.common.dayNoticeInterval);
            if (interval != 0) {
                return interval;
            }
        }
        return 60;
    }

    public void setNotificationCount(int count) {
        if (DebugFlag.isEnabled()) {
            Logger2.debug("NotifyParamConfigManager", "setTodayNotificationCount count = %d", count);
        }
        putInt(NOTIFICATION_COUNT, count);
    }

    /**
     * 每日通知最大次数
     */
    public int getDayNoticeNumber() {
        // With no usable cloud value, the daily maximum is 2.
        CloudControlNoticeBarBean notifyBean = CloudControlCache.getInstance().getNoticeBarBean();
        if (DebugFlag.isEnabled()) {
            Logger2.debug("NotifyParamConfigManager", "getMaxNotifyCountOneDay notifyBean = %s", notifyBean);
        }
        if (notifyBean != null
                && notifyBean.common != null
                && !TextUtils.isEmpty(notifyBean.common.dayNoticeNumber)) {
            int dayNoticeNumber = StringUtils.toInt(notifyBean.common.dayNoticeNumber);
            if (dayNoticeNumber != 0) {
                return dayNoticeNumber;
            }
        }
        return 2;
    }

    public int getNotifyNextDayMoreCount() {
        // With no usable cloud value, this returns 3. With all cloud values missing, the threshold
        // is 1, the low level 2, the high level 3 and the default level 2.
        CloudControlNoticeBarBean notifyBean = CloudControlCache.getInstance().getNoticeBarBean();
        if (DebugFlag.isEnabled()) {
            Logger2.debug("NotifyParamConfigManager", "getMaxNotifyCountToday notifyBean = %s", notifyBean);
        }
        if (notifyBean != null
                && notifyBean.common != null
                && !TextUtils.isEmpty(notifyBean.common.notifyNextDayMoreCount)) {
            int num = StringUtils.toInt(notifyBean.common.notifyNextDayMoreCount);
            if (num != 0) {
                return num;
            }
        }
        return 3;
    }

    public void setHasCheckedAppMgrNotification(boolean checked) {
        putBoolean(HAVE_CHECK_APP_MGR_NOTIFICATION, checked);
    }

    public long getLongValue(String key) {
        // Defaults to 0 for any key. A key also used by getLastNotifyTime would read -1 there when
        // unset.
        return getLong(key, 0);
    }

    public void setLastNotifyTime(Long setLastNotifyTime) {
        Logger2.info("NotifyParamConfigManager", " setLastNotifyTime = %s ", setLastNotifyTime);
        // The argument is unboxed here, so it must not be null.
        putLong(LAST_NOTIFY_TIME, setLastNotifyTime.longValue());
    }

    public void setNotClickedCountForScreenLock(int count) {
        putInt(NOTIFICATION_NOT_CLICKED_COUNT_FOR_SCREEN_LOCK, count);
    }

    /** The not-clicked count of screen-lock pushes; FrequencyCondition reads it as the threshold. */
    public int getScreenLockCount() {
        return getNotClickedCountForScreenLock();
    }

    /** 1 picks the primary screen-lock interval, anything else the secondary one. */
    public int getScreenLockType() {
        return getNotClickedTypeForScreenLock();
    }

    /** Clicks at or under this count pick the low level. */
    public int getClickThreshold() {
        return getNotifyClickUnderCount();
    }

    /** Today's push maximum when few notifications were clicked. */
    public int getLowLevel() {
        return getNotifyNextDayCount();
    }

    /** Today's push maximum when more notifications were clicked. */
    public int getHighLevel() {
        return getNotifyNextDayMoreCount();
    }

    /** Today's push maximum when there is no click record from yesterday. */
    public int getDefaultLevel() {
        return getDayNoticeNumber();
    }

    /** The level is the number of pushes allowed today, read back by DailyMaxCountCondition. */
    public void setLevel(int level) {
        setTodayShowCount(level);
    }

    private static final String START_TIME = "key_notification_start_time";

    /** When the app first ran; 0 until it is set. */
    public long getStartTime() {
        return getLong(START_TIME, 0);
    }

    public void setStartTime(long time) {
        // Stores the value that getStartTime reads back.
        putLong(START_TIME, time);
    }

    private static final String LAST_LAUNCH_TIME = "key_notification_last_launch_time";

    public void setLastLaunchTime(long time) {
        putLong(LAST_LAUNCH_TIME, time);
    }

    public long getLastLaunchTime() {
        // Returns 0 until setLastLaunchTime stores a time.
        return getLong(LAST_LAUNCH_TIME, 0);
    }

}
