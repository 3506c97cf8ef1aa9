package com.smart.cleaner.base.data;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Process;

import com.smart.mig.commonframework.base.BaseApplication;

/**
 * The user's usage state and switches, kept in the "app_usage_info" preferences: first use time,
 * foreground count, the app-usage (usage access) feature, auto clean, the notification switch and
 * the local thresholds of the unused-app and oversize-junk notices.
 */
public class AppUsageInfo {

    private static final String PREFS = "app_usage_info";
    private static final String KEY_FIRST_USE = "first_use_time";
    private static final String KEY_FOREGROUND_COUNT = "foreground_count";
    private static final String KEY_LAST_FOREGROUND = "last_foreground_time";
    private static final String KEY_APP_USAGE = "app_usage_enabled";
    private static final String KEY_AUTO_CLEAN = "auto_clean_enabled";
    private static final String KEY_AUTO_CLEAN_CONFIGURED = "auto_clean_configured";
    private static final String KEY_GLOBAL_SWITCH = "global_switch";
    private static final String KEY_MEMORY_CACHE = "memory_cache_enabled";
    private static final String KEY_DAYS = "unused_days";
    private static final String KEY_DAYS_OVERRIDDEN = "unused_days_overridden";
    private static final String KEY_OVERSIZE = "oversize_mb";
    private static final String KEY_OVERSIZE_OVERRIDDEN = "oversize_overridden";

    public static final int DEFAULT_UNUSED_DAYS = 30;
    public static final int DEFAULT_OVERSIZE_MB = 500;

    private static volatile AppUsageInfo instance;

    /** True while the current clean was started by auto clean. */
    private volatile boolean autoCleanRunning;

    private AppUsageInfo() {
    }

    public static AppUsageInfo getInstance() {
        if (instance == null) {
            synchronized (AppUsageInfo.class) {
                if (instance == null) {
                    instance = new AppUsageInfo();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Stores the first use time if none is stored yet. */
    public void recordFirstLaunch() {
        SharedPreferences sp = prefs();
        if (!sp.contains(KEY_FIRST_USE)) {
            sp.edit().putLong(KEY_FIRST_USE, System.currentTimeMillis()).apply();
        }
    }

    /** The time of first use; recorded now when none is stored. */
    public long getFirstUseTime() {
        recordFirstLaunch();
        return prefs().getLong(KEY_FIRST_USE, System.currentTimeMillis());
    }

    /** Called when the app comes to the foreground. */
    public void onAppForeground() {
        recordFirstLaunch();
        SharedPreferences sp = prefs();
        sp.edit().putInt(KEY_FOREGROUND_COUNT, sp.getInt(KEY_FOREGROUND_COUNT, 0) + 1)
                .putLong(KEY_LAST_FOREGROUND, System.currentTimeMillis()).apply();
    }

    /** Whether the system granted this app usage access (PACKAGE_USAGE_STATS). */
    public boolean hasUsageAccess() {
        Context context = BaseApplication.getContext();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        try {
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            if (ops == null) {
                return false;
            }
            int mode = ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                    context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isAppUsageGranted() {
        return hasUsageAccess();
    }

    /** The user's switch for the app-usage feature. */
    public boolean isAppUsageEnabled() {
        return prefs().getBoolean(KEY_APP_USAGE, false);
    }

    public void setAppUsageEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_APP_USAGE, enabled).apply();
    }

    public void setEnabled(boolean enabled) {
        setAppUsageEnabled(enabled);
    }

    /** Set up: the feature is switched on and usage access is granted. */
    public boolean isFinished() {
        return isAppUsageEnabled() && hasUsageAccess();
    }

    public boolean isAutoCleanEnabled() {
        return prefs().getBoolean(KEY_AUTO_CLEAN, false);
    }

    public void setAutoCleanEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_AUTO_CLEAN, enabled).apply();
    }

    public void setAutoCleanConfigured(boolean configured) {
        prefs().edit().putBoolean(KEY_AUTO_CLEAN_CONFIGURED, configured).apply();
    }

    /** True while the running clean was started by auto clean. */
    public boolean isAutoClean() {
        return autoCleanRunning;
    }

    /** The switch for all of the app's notices. */
    public boolean isGlobalSwitchOn() {
        return prefs().getBoolean(KEY_GLOBAL_SWITCH, true);
    }

    public boolean isMemoryCacheEnabled() {
        return prefs().getBoolean(KEY_MEMORY_CACHE, true);
    }

    /** Days without use after which an app counts as unused. */
    public int getDefaultDays() {
        return prefs().getInt(KEY_DAYS, DEFAULT_UNUSED_DAYS);
    }

    /** True when the local day count is set and wins over the cloud value. */
    public boolean isDayOverridden() {
        return prefs().getBoolean(KEY_DAYS_OVERRIDDEN, false);
    }

    /** Junk size in MB above which the oversize notice shows. */
    public int getDefaultOversizeSize() {
        return prefs().getInt(KEY_OVERSIZE, DEFAULT_OVERSIZE_MB);
    }

    public boolean isSizeOverridden() {
        return prefs().getBoolean(KEY_OVERSIZE_OVERRIDDEN, false);
    }
}
