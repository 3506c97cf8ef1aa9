/*
 * Gathers static helpers for the app-lock feature: checks that read CleanerConfig, LockConfig,
 * PasswordManager and the lock repository, switches that flip the open flag and start or stop
 * LockManager, and launchers that open the launch or unlock activities. Two static fields, origin
 * and pendingOrigin, record where an unlock or launch request came from. The launchers write them
 * before starting an activity, and the getters return them as empty strings when unset. Locale and
 * cloud-display settings are stored as JSON strings in CleanerConfig and parsed back here, with a
 * default or null when parsing fails.
 */
package app.lock.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.smart.applock.module.ui.activity.unlock.PatternUnlockActivity;
import com.smart.applock.module.ui.activity.unlock.PinUnlockActivity;
import com.smart.applocklibrary.module.function.db.AppLockRepository;
import com.smart.applocklibrary.module.unlock.control.PasswordManager;
import com.smart.cleaner.net.base.CleanOperException;
import com.smart.cleaner.net.base.JsonUtils;
import com.smart.cleaner.setting.control.bean.CloudControlDisplayBean;
import com.smart.mig.commonframework.base.BaseApplication;

import app.config.CleanerConfig;
import app.lock.LockManager;
import app.permission.PermissionSettings;
import app.lock.core.config.LockConfig;
import app.lock.common.prefs.PrefUtils;

import java.util.List;
import java.util.Locale;

/**
 * AppLock Helper
 *
 */
public class AppLockHelper {

    public static final String TAG = "a";

    /**
     * Shared by every caller. setOrigin sets both fields to one value, openLockScreen changes only
     * origin, and launchUnlockWithOrigin sets each one separately.
     */
    private static String origin;
    private static String pendingOrigin;

    public static void setOrigin(String newOrigin) {
        origin = newOrigin;
        pendingOrigin = newOrigin;
    }

    public static String getOrigin() {
        // A null origin comes back as an empty string, so callers can compare the result without a
        // null check.
        return origin == null ? "" : origin;
    }

    /**
     * Check if there are any locked apps (at least one app).
     */
    public static boolean hasLockedApps() {
        // Any exception from building the repository or reading its apps is swallowed and reported
        // as no locked apps.
        try {
            AppLockRepository repo = new AppLockRepository(BaseApplication.getContext());
            return repo.getAllApps().size() > 0;
        } catch (Exception ignored) { }
        return false;
    }

    /**
     * Mark that the user has opened the app lock feature.
     */
    public static void markAppLockOpened() {
        // Stored under the key applock_opened in the app's preferences through PrefUtils.
        PrefUtils.putBoolean(BaseApplication.getContext(), "applock_opened", true);
    }

    /**
     * Check if an account is bound.
     */
    public static boolean hasAccountBound(Context context) {
        String account = LockConfig.getInstance(context.getApplicationContext()).getEmail();
        return !TextUtils.isEmpty(account);
    }

    /**
     * Check if the lock is enabled
     */
    public static boolean isLockEnabled(Context context) {
        if (context == null) return false;
        return CleanerConfig.getInstance(context.getApplicationContext()).isOpen();
    }

    public static boolean isLockReminderEnabled(Context context) {
        return CleanerConfig.getInstance(context.getApplicationContext()).isPasswordSet();
    }

    /**
     * Check if the usage access permission is granted (via UsageStatsManager).
     */
    public static boolean hasUsageStatsAccess(Context context) {
        // Below Lollipop the check always passes. Otherwise it asks for stats from time 0 to now,
        // and a null or empty list is taken to mean access is not granted, because the query
        // returns nothing without that permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return true;
        long now = System.currentTimeMillis();
        android.app.usage.UsageStatsManager usm = (android.app.usage.UsageStatsManager)
                context.getSystemService("usagestats");
        List<android.app.usage.UsageStats> stats = usm.queryUsageStats(
                android.app.usage.UsageStatsManager.INTERVAL_BEST, 0, now);
        return stats != null && !stats.isEmpty();
    }

    public static boolean hasOverlayPermission(Context context) {
        return PermissionSettings.isAllGranted(context);
    }

    /**
     * Disable the app lock feature
     */
    public static void disableAppLock(Context context) {
        // The config flag is written before LockManager is stopped, so anything reading
        // isLockEnabled while the stop runs already sees false.
        CleanerConfig.getInstance(context.getApplicationContext()).setOpen(false);
        LockManager.getInstance().stopLock(context);
    }

    /**
     * Enable the app lock feature
     */
    public static void enableAppLock(Context context) {
        CleanerConfig.getInstance(context.getApplicationContext()).setOpen(true);
        LockManager.getInstance().startLock(context);
    }

    /**
     * Open the launch screen
     */
    public static void openLockScreen(Context context) {
        // Marks the request with origin 4 but leaves pendingOrigin unchanged.
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an activity.
        origin = "4";
        Intent intent = new Intent(context, com.smart.applock.module.ui.activity.LaunchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Get the index of the current lock time in lock_screen_mode_time,
     * or the array length if it is not listed.
     */
    public static int getLockTimeIndex(Context context) {
        // Example: if the array holds 0, 60000 and 300000 and the lock time is 60000, the result
        // is 1. A lock time of 120000 is not in the array, so the result is 3, the array length,
        // which callers must treat as an out-of-range marker.
        long lockTime = LockManager.getInstance().getLockTime();
        int[] staes = context.getResources().getIntArray(ArrayResources.lock_screen_mode_time);
        int tmp = staes.length;
        for (int i = 0; i < staes.length; i++) {
            if (lockTime == staes[i]) {
                tmp = i;
                break;
            }
        }
        return tmp;
    }

    /**
     * Has Any Password
     * @param c Context
     * @return bool Has Any Password
     */
    public static boolean hasAnyPassword(Context c) {
        // True when either a pattern or a PIN password exists; when a pattern exists the PIN check
        // is skipped.
        return PasswordManager.getInstance(c).bHavePatternPwd() || PasswordManager.getInstance(c).isHavePinPwd();
    }

    public static String getPendingOrigin() {
        return pendingOrigin == null ? "" : pendingOrigin;
    }

    /**
     * Returns without doing anything when the fragment has no context. A non-empty o replaces both
     * origin fields; a null or empty one leaves them as they are.
     */
    public static void startUnlockFromFragment(final Fragment fragment, String source, String o) {
        Context mContext = fragment.getContext();
        if (mContext == null) {
            return;
        }
        if (!TextUtils.isEmpty(o)) {
            setOrigin(o);
        }
        Intent intent = new Intent();
        // Pattern takes priority over PIN. If neither is set the Intent names no activity, and any
        // exception from starting it is swallowed, so the call can end without showing anything.
        if (LockConfig.getInstance(mContext.getApplicationContext()).isPatternSet()) {
            intent.setClass(mContext, PatternUnlockActivity.class);
        } else if (LockConfig.getInstance(mContext.getApplicationContext()).isPinSet()) {
            intent.setClass(mContext, PinUnlockActivity.class);
        }
        // The _from extra carries source to the unlock screen.
        intent.putExtra("_from", source);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            fragment.startActivity(intent);
        } catch (Exception ignore) {

        }
    }
    /**
     * The parameters shadow the static fields, which is why the assignments name the class.
     */
    public static void launchUnlockWithOrigin(Context context, String origin, String pendingOrigin) {
        AppLockHelper.origin = origin;
        AppLockHelper.pendingOrigin = pendingOrigin;
        Intent intent = new Intent(context, com.smart.applock.module.ui.activity.LaunchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * Its public fields and empty constructor suit the JSON round trip between uploadLanguage and
     * getLocaleInfo.
     */
    public static class LocaleInfo {
        public String language;
        public String country;

        public LocaleInfo() {
        }

        public LocaleInfo(String language, String country) {
            this.language = language;
            this.country = country;
        }
    }

    public static void uploadLanguage(Context ctx, String language, String country) {
        // Stores the language and country pair as one JSON string in CleanerConfig's app language
        // setting.
        CleanerConfig.getInstance(ctx).setAppLanguage(JsonUtils.toJson(new LocaleInfo(language, country)));
    }

    public static LocaleInfo getLocaleInfo(Context ctx) {
        LocaleInfo localeInfo = null;
        // A parse failure (CleanOperException) or a null result falls through to the fallback
        // below.
        try {
            localeInfo = JsonUtils.fromJson(CleanerConfig.getInstance(ctx).getAppLanguage(), LocaleInfo.class);
        } catch (CleanOperException e) {
        }
        if (localeInfo != null) {
            return localeInfo;
        }
        // Fallback order: values saved in the "language file" preferences first, then the device's
        // default locale for any key that is missing there.
        SharedPreferences sp = ctx.getSharedPreferences("language file", Context.MODE_PRIVATE);
        String language = sp.getString("language", Locale.getDefault().getLanguage());
        String country = sp.getString("country", Locale.getDefault().getCountry());
        return new LocaleInfo(language, country);
    }

    /**
     * Same flow as startUnlockFromFragment, but it starts from a plain Context and has no null
     * guard, so mContext must be non-null.
     */
    public static void startUnlockFromContext(Context mContext, String source, String o) {
        if (!TextUtils.isEmpty(o)) {
            setOrigin(o);
        }
        Intent intent = new Intent();
        if (LockConfig.getInstance(mContext.getApplicationContext()).isPatternSet()) {
            intent.setClass(mContext, PatternUnlockActivity.class);
        } else if (LockConfig.getInstance(mContext.getApplicationContext()).isPinSet()) {
            intent.setClass(mContext, PinUnlockActivity.class);
        }
        intent.putExtra("_from", source);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
        } catch (Exception ignore) {

        }
    }
    public static CloudControlDisplayBean getCloudControlConfig(Context context) {
        // Returns null when the stored JSON is empty or fails to parse; parse errors are printed,
        // not rethrown.
        try {
            String json = CleanerConfig.getInstance(context).getAppCloudDisplay();
            if (!TextUtils.isEmpty(json)) {
                return new Gson().fromJson(json, CloudControlDisplayBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
