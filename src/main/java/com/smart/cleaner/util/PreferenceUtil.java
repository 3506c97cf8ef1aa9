/*
 * Keeps app settings in SharedPreferences. Typed getters and setters for fixed keys go through
 * PrefUtils with the application context from BaseApplication. getPref and putPref reach any named
 * preferences file, using a numeric type code to pick the typed call. commitAsync moves an
 * editor's commit onto one background thread.
 */
package com.smart.cleaner.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.applock.utils.Logger2;
import app.lock.common.prefs.PrefUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PreferenceUtil {
    /**
     * Single thread, so commits queued through commitAsync run one at a time in submission order,
     * off the calling thread.
     */
    private static ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();

    public static void commitAsync(final SharedPreferences.Editor editor) {
        backgroundExecutor.submit(new Runnable() {

            @Override
            public void run() {
                // The commit's result is only logged, and only when DebugFlag is enabled; callers
                // never learn of a failed commit.
                boolean commitResult = editor.commit();
                if (DebugFlag.isEnabled()) {
                    Logger2.logInfo("SharePreferenceUtil", "Commit result " + commitResult, new Object[0]);
                }
            }
        });
    }

    public static boolean getPreviewReadSdPermission() {
        // Defaults to true until a value has been stored.
        return PrefUtils.getBoolean(BaseApplication.getContext(), KEY_PREVIEW_READ_SD_PERMISSION, true);
    }

    public static void setPreviewReadSdPermission(boolean haveRead) {
        PrefUtils.putBoolean(BaseApplication.getContext(), KEY_PREVIEW_READ_SD_PERMISSION, haveRead);
    }

    public static int getScoreDialogStarClick() {
        // Defaults to 0 when never set.
        return PrefUtils.getInt(BaseApplication.getContext(), KEY_SCORE_DIALOG_STAR_CLICK, 0);
    }

    public static void setScoreDialogStarClick(int starCount) {
        PrefUtils.putInt(BaseApplication.getContext(), KEY_SCORE_DIALOG_STAR_CLICK, starCount);
    }

    public static int getScoreDialogShowTimes() {
        // Defaults to 0 when never set.
        return PrefUtils.getInt(BaseApplication.getContext(), KEY_SCORE_DIALOG_SHOW_TIMES, 0);
    }

    public static void setScoreDialogShowTimes(int showTimes) {
        PrefUtils.putInt(BaseApplication.getContext(), KEY_SCORE_DIALOG_SHOW_TIMES, showTimes);
    }

    public static long getCoreTimeAfterLastTime() {
        // Defaults to 0 until updateCoreTimeAfterLastTime has run.
        return PrefUtils.getLong(BaseApplication.getContext(), KEY_CORE_TIME_AFTER_LAST_TIME, 0L);
    }

    public static void updateCoreTimeAfterLastTime() {
        // Stores wall-clock milliseconds, so a later difference with currentTimeMillis gives the
        // elapsed time.
        PrefUtils.putLong(BaseApplication.getContext(), KEY_CORE_TIME_AFTER_LAST_TIME, System
                .currentTimeMillis());
    }

    public static boolean isVpnDialogIgnored() {
        // Defaults to false, so the dialog is not ignored until the user opts out.
        return PrefUtils.getBoolean(BaseApplication.getContext(), KEY_VPN_DIALOG_IGNORE, false);
    }

    public static void setVpnDialogIgnored(boolean val) {
        PrefUtils.putBoolean(BaseApplication.getContext(), KEY_VPN_DIALOG_IGNORE, val);
    }

    /**
     * types: 1 String, 2 Long, 3 Boolean, 4 Integer
     */
    public static Object getPref(String sharedName, String key, Object defaultVal, int types) {
        // value stays null when getSharedPreferences or a cast throws.
        Object value = null;
        Context context = BaseApplication.getContext();
        try {
            SharedPreferences sp = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
            // The default is cast to the type the code names. For example, types 2 with an Integer
            // default throws ClassCastException, and a null default unboxes with a
            // NullPointerException; both are caught and the method returns null. Unknown codes
            // also return null.
            switch(types) {
                case 1:
                    value = sp.getString(key, (String) defaultVal);
                    break;
                case 2:
                    value = sp.getLong(key, (Long) defaultVal);
                    break;
                case 3:
                    value = sp.getBoolean(key, (Boolean) defaultVal);
                    break;
                case 4:
                    value = sp.getInt(key, (Integer) defaultVal);
                    break;
                default:
                    value = null;
            }
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.logWarning("SharedPreferenceUtil", e.toString());
            }
        }
        return value;
    }

    public static void putPref(String sharedName, String key, Object val, int types) {
        Context context = BaseApplication.getContext();
        // Each case opens a fresh editor and applies it, so the write is asynchronous and returns
        // no result. A value of the wrong type or a null boxed value throws, and the method only
        // logs it. Unknown codes write nothing.
        try {
            SharedPreferences sp = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
            switch(types) {
                case 1:
                    sp.edit().putString(key, (String) val).apply();
                    break;
                case 2:
                    sp.edit().putLong(key, (Long) val).apply();
                    break;
                case 3:
                    sp.edit().putBoolean(key, (Boolean) val).apply();
                    break;
                case 4:
                    sp.edit().putInt(key, (Integer) val).apply();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.logWarning("SharedPreferenceUtil", e.toString());
            }
        }
    }

    public static void setFullDiskCleanUsed(boolean val) {
        PrefUtils.putBoolean(BaseApplication.getContext(), KEY_IS_FULL_DISK_CLEAN_USED, val);
    }

    public static int getEnterVirusScanTimes() {
        // Defaults to 0 when never set.
        return PrefUtils.getInt(BaseApplication.getContext(), KEY_ENTER_VIRUS_SCAN_TIMES, 0);
    }

    public static void setEnterVirusScanTimes(int times) {
        PrefUtils.putInt(BaseApplication.getContext(), KEY_ENTER_VIRUS_SCAN_TIMES, times);
    }

    public static void setVersionUpdateInfo(String updateinfo) {
        PrefUtils.putString(BaseApplication.getContext(), KEY_VERSION_UPDATE_INFO, updateinfo);
    }

    public static String getVersionUpdateInfo() {
        // Defaults to the empty string when never set.
        return PrefUtils.getString(BaseApplication.getContext(), KEY_VERSION_UPDATE_INFO, "");
    }

    public static boolean isCacheScanEnabled() {
        // Off until setCacheScanEnabled(true) has been stored.
        return PrefUtils.getBoolean(BaseApplication.getContext(), KEY_CACHE_SCAN_ENABLED, false);
    }

    public static void setCacheScanEnabled(boolean enabled) {
        PrefUtils.putBoolean(BaseApplication.getContext(), KEY_CACHE_SCAN_ENABLED, enabled);
    }

    private static final String KEY_CACHE_SCAN_ENABLED = "cache_scan_enabled";
    private static final String KEY_SCORE_DIALOG_STAR_CLICK = "score_dialog_star_click";
    private static final String KEY_SCORE_DIALOG_SHOW_TIMES = "score_dialog_show_times";
    private static final String KEY_CORE_TIME_AFTER_LAST_TIME = "core_time_after_last_time";//记录内存核心耗时上次点击的时间
    private static final String KEY_VERSION_UPDATE_INFO = "version_update_info";// 内存核心 版本更新内容
    /**
     * Public keys, so code outside this class can refer to the same preference names.
     */
    public static final String KEY_VPN_DIALOG_IGNORE = "vpn_dialog_ignore";
    public static final String KEY_PREVIEW_READ_SD_PERMISSION = "preview_read_sd_permission";

    private static final String KEY_IS_FULL_DISK_CLEAN_USED = "is_full_disk_clean_used";//是否用过全盘清理的入口
    private static final String KEY_ENTER_VIRUS_SCAN_TIMES = "enter_virus_scan_times";//记录打开病毒扫描界面的次数

}
