/*
 * Singleton store for toast counters and timestamps, layered on ToastConfigStore's preferences,
 * plus typed readers of the cloud toast config. Time keys default to -1 and counts to 0, except
 * the daily show cap, which defaults to 2. The cloud readers reload the config on every call. As a
 * result, the next-day caps, the click bound and the per-toast switches follow the latest cached
 * values, and fall back to built-in defaults when a field is missing or empty.
 */
package com.smart.cleaner.notify.toast;

import android.text.TextUtils;
import android.util.Log;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.setting.control.bean.CloudControlNoticeToastBean;
import com.smart.cleaner.util.StringUtils;

public class ToastPreferences extends ToastConfigStore implements ToastCallback{
    private static ToastPreferences instance = null;

    private ToastPreferences(){

    }

    /**
     * Double-checked lazy creation; the lock is taken only while no instance exists.
     */
    public static ToastPreferences getInstance(){
        if (null == instance){
            synchronized (ToastPreferences.class){
                if (instance == null){
                    instance = new ToastPreferences();
                }
            }
        }
        return instance;
    }


    /**
     * The key strings are the stored names, so a renamed key reads back its default until it is
     * written again.
     */
    private static final String TYPE_TOAST_BOOST_SHOW_TIME = "TYPE_TOAST_BOOST_SHOW_TIME";

    private static final String TYPE_TOAST_CUP_SHOW_TIME = "TYPE_TOAST_CUP_SHOW_TIME";

    public static final String TYPE_TOAST_JUNK_OVERSIZE_SHOW_TIME = "TYPE_TOAST_JUNK_OVERSIZE_SHOW_TIME";

    private static final String TYPE_TOAST__JUNK_UNUSE_SHOW__TIME = "TYPE_TOAST__JUNK_UNUSE_SHOW__TIME";

    private static final String TYPE_TOAST_SHOW_TIME_LAST = "TYPE_TOAST_SHOW_TIME_LAST";

    private static final String TYPE_TOAST_SHOW_COUNT_LAST = "TYPE_TOAST_SHOW_COUNT_LAST";

    private static final String TYPE_TOAST_SHOW_COUNT_TOTAL = "TYPE_TOAST_SHOW_COUNT_TOTAL";

    private static final String TYPE_TOAST_CLICK_TIME = "TYPE_TOAST_CLICK_TIME";

    private static final String TYPE_TOAST_CLICK_COUNT = "TYPE_TOAST_CLICK_COUNT";

    private static final String TYPE_TOAST_APP_UNUSE_TIME = "TYPE_TOAST_APP_UNUSE_TIME";

    public CloudControlNoticeToastBean.JunkBean getJunkConfig(){
        // Reloads first so that the latest cached config is used; the local copy keeps the null
        // check and the field read on the same object.
        loadConfig();
        CloudControlNoticeToastBean temp = cloudConfig;
        if (temp != null){
            return temp.junk;
        }
        return  null;
    }

    public CloudControlNoticeToastBean.BoostBean getBoostConfig(){
        loadConfig();
        CloudControlNoticeToastBean temp = cloudConfig;
        if (temp != null){
            return temp.boost;
        }
        return  null;
    }

    public CloudControlNoticeToastBean.CommonBean getCommonConfig(){
        loadConfig();
        CloudControlNoticeToastBean temp = cloudConfig;
        if (temp != null){
            return temp.common;
        }
        return  null;
    }

    public long getBoostShowTime(){
        // -1 means the time was never recorded, so any real time is later.
        return getLong(TYPE_TOAST_BOOST_SHOW_TIME,-1L);
    }


    public void setBoostShowTime(long showTime){
        putLong(TYPE_TOAST_BOOST_SHOW_TIME,showTime);
    }


    public long getCpuShowTime(){
        return getLong(TYPE_TOAST_CUP_SHOW_TIME,-1L);
    }

    public void setCpuShowTime(long showTime){
        putLong(TYPE_TOAST_CUP_SHOW_TIME,showTime);
    }

    /**
     * The junk oversize toast's own last show time; isAvailable allows that toast once per
     * calendar day.
     */
    public long getJunkOversizeShowTime(){
        return getLong(TYPE_TOAST_JUNK_OVERSIZE_SHOW_TIME,-1L);
    }
    public void setJunkOversizeShowTime(long showTime){
        putLong(TYPE_TOAST_JUNK_OVERSIZE_SHOW_TIME,showTime);
    }

    public long getJunkUnuseShowTime(){

        return getLong(TYPE_TOAST__JUNK_UNUSE_SHOW__TIME,-1L);
    }

    public void setJunkUnuseShowTime(long showTime){
        putLong(TYPE_TOAST__JUNK_UNUSE_SHOW__TIME,showTime);
    }

    /**
     * The last time any toast was shown; ToastManager compares it with today's bounds and with the
     * one-hour gap.
     */
    public long getLastShowTime(){

        return getLong(TYPE_TOAST_SHOW_TIME_LAST,-1L);
    }

    public void setLastShowTime(long showTime){
        putLong(TYPE_TOAST_SHOW_TIME_LAST,showTime);
    }

    /**
     * Raised by 1 in onShown and reset to 0 by ToastManager when the last show falls outside
     * today.
     */
    public void setShowCountLast(int count){
        if (DebugFlag.isEnabled()){
            Log.e("Sdjfljadlfj", "update Toast show count" +count );
        }
        putInt(TYPE_TOAST_SHOW_COUNT_LAST,count);
    }

    public int getShowCountLast(){
        return getInt(TYPE_TOAST_SHOW_COUNT_LAST,0);
    }

    public void setShowCountTotal(int count){
        putInt(TYPE_TOAST_SHOW_COUNT_TOTAL,count);
    }

    public int getShowCountTotal(){
        // 2 is the cap until ToastManager stores a day's limit.
        return getInt(TYPE_TOAST_SHOW_COUNT_TOTAL,2);
    }



    /**
     * Baseline for ToastManager's daily rollover; launchNotification and the rollover itself both
     * update it.
     */
    public long getClickTime(){
        return getLong(TYPE_TOAST_CLICK_TIME,-1L);
    }

    public void setClickTime(long time){
        putLong(TYPE_TOAST_CLICK_TIME,time);
    }

    /**
     * Clicks since the last rollover, compared with getClickUnderCount to choose the next day's
     * cap.
     */
    public int getClickCount(){
        return getInt(TYPE_TOAST_CLICK_COUNT,0);
    }

    public void setClickCount(int count){
        putInt(TYPE_TOAST_CLICK_COUNT,count);
    }

    public void setAppUnuseTime(long time){
        putLong(TYPE_TOAST_APP_UNUSE_TIME,time);
    }

    public long getAppUnuseTime(){
        return getLong(TYPE_TOAST_APP_UNUSE_TIME,-1L);
    }

    /**
     * The cap after a day with more clicks than the bound. A non-empty cloud value goes through
     * Integer.parseInt, so a non-numeric string throws NumberFormatException; a missing or empty
     * value gives 3.
     */
    public int getNextDayMoreCount(){
        CloudControlNoticeToastBean.CommonBean commonConfig = getCommonConfig();
        if (commonConfig != null && !TextUtils.isEmpty(commonConfig.toastNextDayMoreCount)){
            return Integer.parseInt(commonConfig.toastNextDayMoreCount);
        }
        return 3;
    }

    /**
     * The cap after a day with clicks at or under the bound; the default is 2.
     */
    public int getNextDayUnderCount(){
        CloudControlNoticeToastBean.CommonBean commonConfig = getCommonConfig();
        if (commonConfig != null && !TextUtils.isEmpty(commonConfig.toastNextDayUnderCount)){
            return Integer.parseInt(commonConfig.toastNextDayUnderCount);
        }
        return 2;
    }

    /**
     * The click bound: if yesterday's clicks are at or below it, getNextDayUnderCount is used. The
     * default is 1.
     */
    public int getClickUnderCount(){
        CloudControlNoticeToastBean.CommonBean commonConfig = getCommonConfig();
        if (commonConfig != null && !TextUtils.isEmpty(commonConfig.toastClickUnderCount)){
            return Integer.parseInt(commonConfig.toastClickUnderCount);
        }
        return 1;
    }

    /**
     * The cap used when the last click was not yesterday; the default is 2.
     */
    public int getMaxCount(){
        CloudControlNoticeToastBean.CommonBean commonConfig = getCommonConfig();
        if (commonConfig != null && !TextUtils.isEmpty(commonConfig.toastMaxCount)){
            return Integer.parseInt(commonConfig.toastMaxCount);
        }
        return 2;
    }

    /**
     * The toast stays enabled unless the cloud string is non-empty and StringUtils.toInt yields 0.
     * A value of "0" disables it, while no config or an empty value keeps it on.
     */
    public boolean isJunkUnuseToastEnabled()
    {
        CloudControlNoticeToastBean.JunkBean junkConfig = getJunkConfig();
        if (junkConfig != null){
            String junkUnuseSwitch = junkConfig.junkSizeUnUseToastSwitch;
            if (!TextUtils.isEmpty(junkUnuseSwitch)){
                int temp = StringUtils.toInt(junkUnuseSwitch);
                if (temp == 0){
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * Applies the same rule to junkSizeRamToastSwitch; JunkOversizeToastNotifier.isAvailable stops
     * when this returns false.
     */
    public boolean isJunkRamToastEnabled()
    {
        CloudControlNoticeToastBean.JunkBean junkConfig = getJunkConfig();
        if (junkConfig != null){
            String junkUnuseSwitch = junkConfig.junkSizeRamToastSwitch;
            if (!TextUtils.isEmpty(junkUnuseSwitch)){
                int temp = StringUtils.toInt(junkUnuseSwitch);
                if (temp == 0){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Applies the same rule to appUnusedSwitch.
     */
    public boolean isAppUnuseToastEnabled(){
        CloudControlNoticeToastBean.JunkBean junkConfig = getJunkConfig();
        if (junkConfig != null){
            String appUnuseSwitch = junkConfig.appUnusedSwitch;
            if (!TextUtils.isEmpty(appUnuseSwitch)){
                int temp = StringUtils.toInt(appUnuseSwitch);
                if (temp == 0){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Applies the same rule to cpuTempertureUnUseToastSwitch.
     */
    public boolean isCpuTempToastEnabled(){
        CloudControlNoticeToastBean.JunkBean junkConfig = getJunkConfig();
        if (junkConfig != null){
            String cpuTempertureUnUseToastSwitch = junkConfig.cpuTempertureUnUseToastSwitch;
            if (!TextUtils.isEmpty(cpuTempertureUnUseToastSwitch)){
                int temp = StringUtils.toInt(cpuTempertureUnUseToastSwitch);
                if (temp == 0){
                    return false;
                }
            }
        }
        return true;
    }
}
