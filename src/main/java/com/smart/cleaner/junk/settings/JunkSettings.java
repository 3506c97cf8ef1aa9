/*
 * Holds junk-cleaning settings in a private SharedPreferences file, reached through a lazily
 * created singleton. Typed get and put helpers wrap that file, and the long and int helpers touch
 * it only when ProcessClassifier.isSpecialProcess() is true. Today's cleaned size is tied to a day
 * stamp from getCurrentDayTime, so reading it on a new day resets the stored amount. Multi-clean
 * limits keep a count and a time per key and expire after fourteen days.
 */
package com.smart.cleaner.junk.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.smart.cleaner.util.PreferenceUtil;
import com.smart.cleaner.util.support.LanguageConfig;

import java.util.ArrayList;
import java.util.Calendar;

import device.prefs.ProcessClassifier;

/**
 * 垃圾清理的设置类.
 */
public class JunkSettings {

    private static Context appContext;
    private SharedPreferences prefs = null;

    private JunkSettings(Context context) {
        new ArrayList(2);
        prefs = context.getSharedPreferences("junk_settings", Context.MODE_PRIVATE);
    }

    public static JunkSettings getInstance(Context context) {
        // The context is stored before SettingsHolder is touched, because the holder builds the
        // instance from it on first access. Later calls only overwrite appContext and get the same
        // instance.
        appContext = context.getApplicationContext();
        return SettingsHolder.INSTANCE;
    }

    // 将当前日期(年、月、日)编码为一个整数
    private static int getCurrentDayTime() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // Gives 512*year + 32*month + day, with month zero-based; e.g. month 3, day 15 gives
        // 512*year + 111. The value is only compared for equality with the stored stamp.
        return (((year << 4) + month) << 5) + day;
    }

    public boolean isMemoryScanEnabled() {
        return getBooleanPref("setting_junk_scan_memory_switch", true);

    }

    //获取今天清理的垃圾的大小
    public long getTodayCleanedSize() {
        int dayTime = getCurrentDayTime();
        // A stored stamp from another day, or none (0), means the saved size belongs to an earlier
        // day. The size is then reset to 0 with today's stamp, and 0 is returned.
        int lastDayTime = getIntPref("DayTimeOfTodayCleanedSize", 0);
        if (lastDayTime != dayTime) {
            recordTodayCleaned(0);
            return 0;
        }
        return getLongPref("TodayCleanedSize", 0);
    }

    public long getTotalCleanedSize() {
        return getLongPref("TotalCleanedSize", 0);
    }

    public Boolean isAutoCleanEnabled() {
        return false;
    }

    // 用于使记录的过滤列表的版本号失效
    public void clearFilterListVersion() {
        setFilterListVersion("");
    }

    public void setNeedScanAfterWifi(boolean needScan) {
        putBooleanPref("junk_tag_need_scan_after_wifi_enabled", needScan);
    }

    /**
     * 判断安装文件的删除是否已过期
     */
    public boolean isDeleteFileStale() {
        // Elapsed time is measured from this stored millisecond time; 259200000 is 3 × 86400000
        // ms.
        long last = getLongPref("install_junk_delete_file", 0);
        // 3天
        return System.currentTimeMillis() - last > 259200000L;
    }

    public void setSwitchIntoBgClean(boolean FirstEnterSwitch) {
        putBooleanPref("junk_std_switch_into_bg_clean", FirstEnterSwitch);
    }

    public boolean isUpgradeRequired() {
        return false;
    }

    public boolean isJunkCleanEnabled() {
        return true;
    }

    public void setFilterListVersion(String version) {
        putStringPref("filter_list_version", version);
    }

    public long getLongPref(String key, long def) {
        if (ProcessClassifier.isSpecialProcess()) {
            SharedPreferences sp = getPrefs();
            return sp.getLong(key, def);
        }
        return 1;
    }

    public void putLongPref(String key, long val) {
        if (ProcessClassifier.isSpecialProcess()) {
            SharedPreferences.Editor ed = getPrefs().edit();
            ed.putLong(key, val);
            PreferenceUtil.commitAsync(ed);
        }
    }

    /**
     * 获取当前语言配置
     */
    public LanguageConfig resolveLocale(Context context) {
        String lang = getStringPref("language_selected",
                LanguageConfig.LANGUAGE_DEFAULT_KEY);
        String country = getStringPref("country_selected",
                LanguageConfig.COUNTRY_DEFAULT_KEY);
        // Only the default key falls back to the device configuration's locale, for language and
        // for country separately; any other stored value is used as is.
        if (lang.equalsIgnoreCase(LanguageConfig.LANGUAGE_DEFAULT_KEY)) {
            lang = context.getResources().getConfiguration().locale.getLanguage();
        }
        if (country.equalsIgnoreCase(LanguageConfig.COUNTRY_DEFAULT_KEY)) {
            country = context.getResources().getConfiguration().locale.getCountry();
        }
        return new LanguageConfig(lang, country);
    }

    private void recordTodayCleaned(long amount) {
        int dayTime = getCurrentDayTime();
        // Writes today's stamp together with the amount, so getTodayCleanedSize later accepts the
        // amount only on the same day.
        putIntPref("DayTimeOfTodayCleanedSize", dayTime);
        putLongPref("TodayCleanedSize", amount);
    }

    public boolean isMultiCleanAllowed(int maxTime, String durationKey) {
        int value = 0;
        long time = 0;
        // The record has the form count;time, for example 2;<millis>, which with maxTime 3 gives
        // true. An empty record leaves count and time at 0, so the call allows cleaning whenever
        // maxTime is positive. A record without a part after ';', or with non-numeric fields,
        // makes parsing throw.
        String record = getStringPref(":key_cm_multi_" + durationKey, "");
        if (!TextUtils.isEmpty(record)) {
            String[] splitRecord = record.split(";");
            value = Integer.parseInt(splitRecord[0]);
            time = Long.parseLong(splitRecord[1]);
        }
        // 14天
        if (time > 0
                && System.currentTimeMillis() - time > 1209600000L) {
            // Once more than 1209600000 ms (14 × 86400000) have passed since the recorded time,
            // the count is reset to 0 and the record is rewritten.
            putStringPref(":key_cm_multi_" + durationKey, "0;0");
            value = 0;
        }
        return value < maxTime;
    }

    private SharedPreferences getPrefs() {
        ProcessClassifier.release();
        return prefs;
    }

    private static class SettingsHolder {
        /**
         * Initialized on first access to INSTANCE, using whatever appContext getInstance stored
         * just before.
         */
        private static final JunkSettings INSTANCE = new JunkSettings(appContext);
    }

    private int getIntPref(String key, int i) {
        return ProcessClassifier.isSpecialProcess() ? getPrefs().getInt(key, i) : 0;
    }

    private String getStringPref(String key, String i) {
        return i;
    }

    private boolean getBooleanPref(String key, boolean b) {
        return false;
    }

    private void putIntPref(String key, int i) {
        if (ProcessClassifier.isSpecialProcess()) {
            PreferenceUtil.commitAsync(getPrefs().edit().putInt(key, i));
        }
    }

    private void putStringPref(String key, String i) {
    }

    private void putBooleanPref(String key, boolean i) {
    }

}
