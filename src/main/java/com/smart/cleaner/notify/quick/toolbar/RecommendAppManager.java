/*
 * Decides whether to insert one recommendation id into a list of toolbar item ids, and records
 * when each one was shown. buildAppList is the entry point: it copies the ids, then needs fewer
 * than 10 of them, a network connection and a fixed installed package. It then asks
 * getRecommendCode for a code chosen from a cloud-controlled switch string, the battery level and
 * per-app last-shown times. Times are stored as millisecond longs in the "notify_tool_bar" shared
 * preferences, with -1 meaning never stored. isWithinToday and isYesterday compare those times
 * with calendar days.
 */
package com.smart.cleaner.notify.quick.toolbar;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.text.TextUtils;
import android.util.Log;

import com.smart.cleaner.base.utils.DateUtils;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.setting.control.bean.CloudControlNoticeBarBean;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.cleaner.util.PreferenceUtil;
import com.smart.mig.commonframework.base.BaseApplication;

import com.smart.applock.utils.Logger2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RecommendAppManager {
    /**
     * Created lazily by getPrefs on first use.
     */
    private static SharedPreferences prefs;

    /**
     * True when PackageManager resolves the name; NameNotFoundException is printed and gives
     * false.
     */
    private static boolean hasPackage(Context mContext, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = mContext.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }


    /**
     * Network is checked first, then the presence of one fixed package; both must hold.
     */
    public static boolean canRecommendApps(Context context) {
        if (!hasNetwork(context)) {
            if (DebugFlag.isEnabled()) {
                Logger2.error("RecommendApp..", "没有网络");
            }
            return false;
        } else if (!hasPackage(context, "com.android.vending")) {
            if (DebugFlag.isEnabled()) {
                Logger2.error("RecommendApp..", "没有安装google play");
            }
            return false;
        } else {
            return true;
        }

    }

    private static long getAppShowTime(String showTime) {
        return getLongPref(showTime, -1L);
    }

    public static int getCurrentHour() {
        Calendar instance = Calendar.getInstance();
        return instance.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Each character of the switch enables one candidate unless it is '0'. Candidates are tried in
     * order: 126 (index 0, also needs length > 1 and battery at or below 30%), then 129, 128 and
     * 127 (indexes 1 to 3), and the first match wins. Example: "0100" can only return 129, and
     * only if shouldShowApp allows it and its package is absent. 0 means no candidate matched.
     */
    public static int getRecommendCode() {
        String recommendswitch = getQuickBarSwitch();
        if (DebugFlag.isEnabled()) {
            Logger2.error("RecommendApp..", "switch is:" + recommendswitch);
        }
        // A switch of one character can never produce a code, because every branch needs length 2
        // or more.
        if (recommendswitch != null && recommendswitch.length() > 1 && !isSwitchOff("" + recommendswitch.charAt(0)) && !hasPackage(BaseApplication.getContext(),"") && isLowBattery()) {
            if (DebugFlag.isEnabled()) {
                Logger2.error("RecommendApp..", "显示省电App:");
            }
            return 126;
        } else if (recommendswitch != null) {
            if (DebugFlag.isEnabled()) {
                if (recommendswitch.length() >= 2) {
                    Logger2.error("RecommendApp..", "charAt(1):" + recommendswitch.charAt(1));
                }
            }
            if (recommendswitch.length() >= 2) {
                if (!isSwitchOff("" + recommendswitch.charAt(1))
                        && shouldShowApp("cameraoneday", "com.selfiecamera.sweet.selfie.camera")&& !hasPackage(BaseApplication.getContext(),"com.selfiecamera.sweet.selfie.camera")) {
                    return 129;
                }
            }
            if (recommendswitch.length() >= 3) {
                if (!isSwitchOff("" + recommendswitch.charAt(2))
                        && shouldShowApp("gameboostoneday", "com.tapsky.wordzoo")&& !hasPackage(BaseApplication.getContext(),"com.tapsky.wordzoo")) {
                    return 128;
                }
            }
            if (recommendswitch.length() >= 4) {
                if (!isSwitchOff("" + recommendswitch.charAt(3))
                        && shouldShowApp("browseroneday", "com.kwah.privatebrowser") && !hasPackage(BaseApplication.getContext(),"com.kwah.privatebrowser")) {
                    return 127;
                }
            }
        }
        return 0;
    }

    public static SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = BaseApplication.getContext().getSharedPreferences("notify_tool_bar", Context.MODE_PRIVATE);
        }
        return prefs;
    }


    private static long getQuickBarShowTime() {
        return getStoredTime("SHOW_QUICK_BAR");
    }

    /**
     * Falls back to "0000", every candidate off, when the cloud cache has no bean, no common
     * section or no quickBar. Otherwise the server value is returned unchanged and may be null or
     * empty, which makes getRecommendCode return 0.
     */
    public static String getQuickBarSwitch() {
        String quickBarSwitch;
        Log.e("RecommendApp..", "getswitch:");
        if (CloudControlCache.getInstance().getNoticeBarBean() == null
                || CloudControlCache.getInstance().getNoticeBarBean().common == null) {
            quickBarSwitch = "0000";
        } else {
            CloudControlNoticeBarBean.CloudControlQuickBar quickBar = CloudControlCache.getInstance().getNoticeBarBean().quickBar;
            if (quickBar != null) {
                quickBarSwitch = quickBar.quickbarswitch;
                if (!TextUtils.isEmpty(quickBarSwitch)) {
                    Log.e("RecommendApp..", "获取到服务端值为:" + quickBarSwitch);
                }
            } else {
                quickBarSwitch = "0000";
            }

        }
        return quickBarSwitch;
    }

    /**
     * True when no time is stored (value 0 or less) or the stored time is not within today.
     */
    private static boolean shouldShowQuickBar() {
        long showTime = getQuickBarShowTime();
        if (DebugFlag.isEnabled()) {
            Logger2.error("RecommendApp..", "getShowTime===" + showTime);
        }
        if (showTime <= 0) {
            if (DebugFlag.isEnabled()) {
                Logger2.error("RecommendApp..", "上次显示时间为:" + showTime);
            }
            return true;
        } else if (!isWithinToday(showTime)) {
            if (DebugFlag.isEnabled()) {
                Logger2.error("RecommendApp..", "今天重新开始:");
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the current time at most once per calendar day: later calls on the same day see
     * today's time and skip the write.
     */
    private static void markQuickBarShown() {
        if (shouldShowQuickBar()) {
            saveTime("SHOW_QUICK_BAR", System.currentTimeMillis());
        }
    }


    /**
     * Registering a null receiver for ACTION_BATTERY_CHANGED returns the last sticky battery
     * intent without registering anything.
     */
    private static Intent getBatteryIntent() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        return BaseApplication.getContext().registerReceiver(null, filter);
    }

    /**
     * True only when an active network exists and reports itself available; a null context, a null
     * manager or an exception gives false.
     */
    private static boolean hasNetwork(Context mContext) {
        if (mContext != null) {
            ConnectivityManager connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connManager != null) {
                try {
                    if (connManager.getActiveNetworkInfo() != null && connManager.getActiveNetworkInfo().isAvailable()) {
                        return true;
                    }
                } catch (Exception e) {
                }
            }
        }
        return false;
    }

    private static long getStoredTime(String key) {
        return getLongPref(key, -1L);
    }

    /**
     * Only "0" counts as off; any other character turns its candidate on.
     */
    private static boolean isSwitchOff(String str) {
        return str.equals("0");
    }

    /**
     * showTime is the app's last-shown key, and action is handed on to wasClickedYesterday as a
     * key. If APP_DISTINCE_TIME falls today, the app shows only when its own last-shown time is
     * also today. Otherwise it shows if it was never shown, shown today or shown before yesterday.
     * If it was last shown yesterday, wasClickedYesterday decides.
     */
    private static boolean shouldShowApp(String showTime, String action) {
        boolean show = true;
        long lastShownTime = getStoredTime(showTime);
        if (DebugFlag.isEnabled()) {
            Logger2.error("RecommendApp..", "上次改应用显示的时间" + lastShownTime);
        }
        long lastShownTimeof24Hour = getStoredTime("APP_DISTINCE_TIME");
        if (lastShownTimeof24Hour > 0 && isWithinToday(lastShownTimeof24Hour)) {
            show = isWithinToday(lastShownTime);
        } else {
            if (lastShownTime <= 0) {
                show = true;
            } else {
                if (DebugFlag.isEnabled()) {
                    Logger2.error("RecommendApp..", showTime + "正在判断" + action);
                }
                if (isWithinToday(lastShownTime)) {
                    if (DebugFlag.isEnabled()) {
                        Logger2.error("RecommendApp..", "两小时之类继续显示");
                    }
                    show = true;
                } else if (isYesterday(lastShownTime)) {
                    show = wasClickedYesterday(action);
                } else {
                    show = true;
                }
            }

        }
        return show;
    }

    /**
     * True when the time stored under key falls on yesterday's calendar day; a missing key reads
     * as -1 and gives false.
     */
    private static boolean wasClickedYesterday(String key) {
        if (isYesterday(getAppShowTime(key))) {
            if (DebugFlag.isEnabled()) {
                Logger2.error("RecommendApp..", "昨天显示并且点击了");
            }
            return true;
        } else {
            if (DebugFlag.isEnabled()) {
                Logger2.error("RecommendApp..", "昨天显示未点击" + key);
            }
            return false;
        }
    }


    /**
     * Truncates both "now minus one day" and time to midnight in the default time zone, then
     * compares them. Example: at 10:00 on day D, a time of 23:59 on D-1 gives true, and 00:00 on D
     * gives false.
     */
    public static boolean isYesterday(long time) {
        Calendar instance = Calendar.getInstance();
        clearTimeFields(instance, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND);
        instance.add(Calendar.DAY_OF_MONTH, -1);

        // midnight at the start of yesterday
        long startTime = instance.getTimeInMillis();
        instance.setTimeInMillis(time);
        clearTimeFields(instance, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND);
        long endTime = instance.getTimeInMillis();
        return startTime == endTime;
    }


    private static void recordNow(String showTime) {
        saveTime(showTime, System.currentTimeMillis());
    }

    public static void saveTime(String showTime, long value) {
        SharedPreferences prefs = RecommendAppManager.getPrefs();
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(showTime, value);
        PreferenceUtil.commitAsync(edit);
    }

    /**
     * Returns a copy of itemIds, possibly with one recommendation id inserted.
     */
    public static List<String> buildAppList(Context mContext, String[] itemIds) {
        List<String> recommendedPkg = new ArrayList<>();

        for(String str : itemIds){
            recommendedPkg.add(str);
        }
        // With 10 or more ids, the copy is returned without an insertion.
        if (itemIds.length >= 10) {
            if (DebugFlag.isEnabled()) {
                Logger2.error("RecommendApp..", "str1.length >= 10");
            }

            return recommendedPkg;
        }

        if (!RecommendAppManager.canRecommendApps(mContext)) {
            if (DebugFlag.isEnabled()) {
                Logger2.error("RecommendApp..", "isShowAppIcon");
            }
            return recommendedPkg;
        }

        // False only when a recommendation time has been stored and the local hour is before 6, so
        // nothing is inserted between midnight and 06:00 once APP_DISTINCE_TIME exists.
        boolean isReapeatTime24Hour = (getStoredTime("APP_DISTINCE_TIME") > 0 && RecommendAppManager.getCurrentHour() < 6) ? false : true;


        int code = RecommendAppManager.getRecommendCode();
        if (isReapeatTime24Hour && code != 0) {
            // Inserts after the anchor id when it is present, else at a fixed index. A list shorter
            // than the fallback index gets the id appended at its end.
            if (code == 126) {
                if (recommendedPkg.contains("125")) {
                    recommendedPkg.add(recommendedPkg.indexOf("125") + 1,"126");

                } else {
                    Logger2.error("RecommendApp..", "status is false");
                    // Example: the ids "101","102" without "125" give Math.min(3, 2) = 2, so "126"
                    // is appended at the end.
                    recommendedPkg.add(Math.min(3, recommendedPkg.size()),"126");

                }

                // Code 126 records only its own key; the other three also update APP_DISTINCE_TIME
                // and the quick bar time.
                recordNow("savedbatteryoneday");
            } else if (code == 129) {
                if (recommendedPkg.contains("108")) {
                    recommendedPkg.add(recommendedPkg.indexOf("108") + 1,"129");

                } else {
                    recommendedPkg.add(Math.min(5, recommendedPkg.size()),"129");

                }
                recordNow("cameraoneday");
                recordNow("APP_DISTINCE_TIME");
                markQuickBarShown();

            } else if (code == 128) {
                if (recommendedPkg.contains("124")) {
                    recommendedPkg.add(recommendedPkg.indexOf("124") + 1,"128");
                }else {
                    recommendedPkg.add(Math.min(4, recommendedPkg.size()),"128");

                }
                recordNow("gameboostoneday");
                markQuickBarShown();
                recordNow("APP_DISTINCE_TIME");
            } else if (code == 127) {
                if (recommendedPkg.contains("121")) {
                    recommendedPkg.add(recommendedPkg.indexOf("121") + 1,"127");

                }else {
                    recommendedPkg.add(Math.min(5, recommendedPkg.size()),"127");

                }
                recordNow("browseroneday");
                markQuickBarShown();
                recordNow("APP_DISTINCE_TIME");
            }
        }
        return recommendedPkg;
    }

    /**
     * Returns level divided by scale, for example 45/100 gives 0.45. A scale of 0 returns 0.6,
     * which is not low; missing extras give -1/-1 = 1.0.
     */
    public static float getBatteryLevel() {
        Intent batteryIntent = getBatteryIntent();
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (scale == 0) {
            return 0.6f;
        }
        return ((float) level) / ((float) scale * 1.0f);
    }

    /**
     * The bounds are strict, so the exact start or end instant counts as outside today.
     */
    public static boolean isWithinToday(long time) {
        long start = DateUtils.getTodayStart();
        long end = DateUtils.getTodayEnd();
        return time > start && time < end;
    }

    private static void clearTimeFields(Calendar instance, int... fields) {
        for (int i : fields) {
            instance.set(i, 0);
        }

    }

    public static long getLongPref(String prefName, long defaultValue) {
        return getPrefs().getLong(prefName, defaultValue);
    }

    /**
     * The percentage is truncated, so 0.305 becomes 30 and counts as low; the limit is 30
     * inclusive.
     */
    private static boolean isLowBattery(){
        int percent = (int) (getBatteryLevel()  * 100);

        if(DebugFlag.isEnabled()){
            Log.e("RecommendApp","当前电量:" + getBatteryLevel() * 100 +"%");
        }
        return percent <= 30;
    }
}
