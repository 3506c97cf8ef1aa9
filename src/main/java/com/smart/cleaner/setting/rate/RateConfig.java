/*
 * Stores the settings for the rate prompt in the "rate_inf" preference file through
 * PreferenceUtil, passing a type code with each value. applyPopWindowConfig copies a cloud
 * pop-window config into these keys, converting hours to milliseconds and megabytes to bytes.
 * resetConfig clears the clean size, exclude size, memory size and trigger counter. Readers cast
 * the stored Object back and return 0 or false when the read gives null.
 */
package com.smart.cleaner.setting.rate;

import android.text.TextUtils;
import android.util.Log;

import com.smart.cleaner.setting.control.bean.CloudControlPopWindowBean;
import com.smart.cleaner.util.LanguageUtil;
import com.smart.cleaner.util.PreferenceUtil;

public class RateConfig {

    private static final String RATE_PREF_FILE_NAME = "rate_inf";

    private static final String KEY_FIRST_TRIG = "first_trig";
    private static final String KEY_TM_GAP = "tm_gap";
    private static final String KEY_MAX_SIZE_INCLUDE = "max_sz_include_mm";
    private static final String KEY_MAX_SIZE_NOT_INCLUDE = "max_sz_exclude_mm";
    private static final String KEY_FILTER_LANGUAGE = "filter_lan";
    private static final String KEY_SHOW_NO_MORE = "sh_no";
    private static final String KEY_MEMORY_SIZE = "mm_sz";
    private static final String KEY_CLEAN_SIZE = "sz_cln";
    private static final String KEY_EXCLUDE_SIZE = "sz_exclude_mm";
    private static final String KEY_FIRST_TRIG_ND = "first_trig_nd";

    /**
     * Leaves the cloud-derived limits, the time gap, the language filter, the nd count and the
     * no-show flag unchanged.
     */
    public static void resetConfig() {
        setCleanSize("");
        setExcludeSize(0);
        setMemorySize(0);
        resetFirstTrig();
    }

    public static boolean isLanguageFiltered() {
        // Read as a String with "" as the default. The current language is filtered when the
        // stored list is non-empty and contains it as a substring; for example, filter "en,fr"
        // with current "fr" gives true.
        Object value = getRateValue(KEY_FILTER_LANGUAGE, "", 1);
        if (value != null) {
            String filterLan = (String) value;
            String curLan = LanguageUtil.getDefaultLanguage();
            Log.d("RateConfig", "filterLan = " + filterLan + ", " + "curLan = " + curLan);
            if(!TextUtils.isEmpty(filterLan)&&filterLan.contains(curLan)) {
                return true;
            }
        }
        return false;
    }

    public static void setCleanSize(String clean) {
        putRateValue(KEY_CLEAN_SIZE, clean, 1);
    }

    public static void setMemorySize(long memSize) {
        putRateValue(KEY_MEMORY_SIZE, memSize, 2);
    }

    /**
     * A counter that was never set reads as 0, so the first call stores 1.
     */
    public static void incrementFirstTrig() {
        int firstTrig = getFirstTrig();
        firstTrig++;
        putRateValue(KEY_FIRST_TRIG, firstTrig, 4);
    }

    public static void resetFirstTrig() {
        putRateValue(KEY_FIRST_TRIG, 0, 4);
    }


    public static void setFirstTrigNd(int nd) {
        putRateValue(KEY_FIRST_TRIG_ND, nd, 4);
    }

    public static void setTimeGap(int hrs) {
        // hrs * 3600 is computed in int before it widens to long, so the result is exact only up
        // to about 596,523 hours. Example: 24 gives 86,400,000 ms.
        long timeGap = hrs * 3600 * 1000L;
        putRateValue(KEY_TM_GAP, timeGap, 2);
    }

    public static void setMaxSizeIncludeMb(int mmMB) {
        // mmMB * 1024 is int arithmetic and is then widened by 1024L. Example: 200 gives
        // 209,715,200 bytes. The int step is exact up to 2,097,151 MB.
        long mm = mmMB * 1024 * 1024L;
        putRateValue(KEY_MAX_SIZE_INCLUDE, mm, 2);
    }

    public static void setMaxSizeExcludeMb(int mmMB) {
        long mm = mmMB * 1024 * 1024L;
        putRateValue(KEY_MAX_SIZE_NOT_INCLUDE, mm, 2);
    }

    public static void setExcludeSize(long size) {
        putRateValue(KEY_EXCLUDE_SIZE, size, 2);
    }

    public static void setFilterLanguage(String filterLan) {
        putRateValue(KEY_FILTER_LANGUAGE, filterLan, 1);
    }

    // value type codes: 1 String, 2 long, 3 boolean, 4 int
    private static void putRateValue(String key, Object value, int type) {
        PreferenceUtil.putPref(RATE_PREF_FILE_NAME, key, value, type);
    }

    private static Object getRateValue(String key, Object defVal, int type) {
        return PreferenceUtil.getPref(RATE_PREF_FILE_NAME, key, defVal, type);
    }

    public static int getFirstTrig() {
        Object obj = getRateValue(KEY_FIRST_TRIG, 0, 4);
        if (obj != null) {
            return (int) obj;
        }
        return 0;
    }

    public static boolean isNoShow() {
        Object obj = getRateValue(KEY_SHOW_NO_MORE, false, 3);
        if (obj != null) {
            return (Boolean) obj;
        }
        return false;
    }

    /**
     * The two sizes and times only overwrite the stored values when they are positive, so a 0
     * keeps the previous limit. frequency and filterLan are always written; a frequency of 0
     * stores a time gap of 0, and filterLan is stored as it is. A null config changes nothing.
     */
    public static void applyPopWindowConfig(CloudControlPopWindowBean.PopWindowGPBean gpConfig) {
        if (gpConfig != null) {
            int freeSize = gpConfig.freeSize;
            if (freeSize > 0) {
                setMaxSizeExcludeMb(freeSize);
            }
            int freeSizeAll = gpConfig.freeSizeAll;
            if (freeSizeAll > 0) {
                setMaxSizeIncludeMb(freeSizeAll);
            }
            int times = gpConfig.times;
            if (times > 0) {
                setFirstTrigNd(times);
            }
            setTimeGap(gpConfig.frequency);
            setFilterLanguage(gpConfig.filterLan);
        }
    }
}
