package config.feature;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.cleaner.main.prefs.PrefsHelper;
import com.smart.cleaner.notify.quick.bar.QuaviRixConfig;
import com.smart.mig.commonframework.base.BaseApplication;

/**
 * Process-wide feature switches and first-run state, kept in the "feature_config" preferences:
 * privacy agreement, first launch, the one-time app lock preload, the uninstall reminder and the
 * home card mode. The quick notification bar switch is read from QuaviRixConfig, which stores it.
 */
public class FeatureConfig extends PrefsHelper {
    private static final String PREF_NAME = "feature_config";
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";
    private static final String KEY_LAUNCHED = "launched_before";
    private static final String KEY_PRELOAD_APPLOCK = "preload_applock_needed";
    private static final String KEY_UNINSTALL_REMIND = "uninstall_remind_enabled";
    private static final String KEY_ENABLED = "home_card_daily_cap_only";

    private static volatile FeatureConfig instance;
    private SharedPreferences prefs;

    private FeatureConfig() {
    }

    public static FeatureConfig getInstance() {
        if (instance == null) {
            synchronized (FeatureConfig.class) {
                if (instance == null) {
                    instance = new FeatureConfig();
                }
            }
        }
        return instance;
    }

    @Override
    public SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = BaseApplication.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public boolean isPrivacyAgreed() {
        return getBoolean(KEY_PRIVACY_AGREED, false);
    }

    /**
     * Written at once (commit), because the policy screen reads it in onStop right after agreeing.
     */
    public void setPrivacyAgreed(boolean agreed) {
        getPrefs().edit().putBoolean(KEY_PRIVACY_AGREED, agreed).commit();
    }

    public boolean hasLaunchedBefore() {
        return getBoolean(KEY_LAUNCHED, false);
    }

    public void markLaunched() {
        getPrefs().edit().putBoolean(KEY_LAUNCHED, true).commit();
    }

    /**
     * True until the app lock data has been preloaded once.
     */
    public boolean isPreloadAppLockNeeded() {
        return getBoolean(KEY_PRELOAD_APPLOCK, true);
    }

    public void setPreloadAppLockNeeded(boolean needed) {
        putBoolean(KEY_PRELOAD_APPLOCK, needed);
    }

    public boolean isQuaviRixEnabled() {
        return QuaviRixConfig.getInstance().getEnabledState() == 1;
    }

    public boolean isUninstallRemindEnabled() {
        return getBoolean(KEY_UNINSTALL_REMIND, true);
    }

    /**
     * When set, home cards are limited only by the daily cap.
     */
    public boolean isEnabled() {
        return getBoolean(KEY_ENABLED, false);
    }
}
