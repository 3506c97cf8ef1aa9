/*
 * Holds battery-saver settings. A lazily created singleton owns a private SharedPreferences file
 * that records when the feature was first used. It merges that date with cloud-control values to
 * decide whether the full version is unlocked. getControl returns the cloud control; while the
 * full version is locked, it forces the listed full_version ad and title flags to 0 and
 * full_version_detail to 1.
 */
package com.smart.cleaner.batterysaver.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.cleaner.GrayConfig;
import com.smart.cleaner.setting.control.bean.CloudControlDisplayBean;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.cleaner.util.PackageUtils;
import com.smart.mig.commonframework.base.BaseApplication;

public class BatterySaverConfig {

    private static volatile BatterySaverConfig instance;

    private BatterySaverConfig() {
    }

    /**
     * Double-checked locking: the volatile field ensures that a thread seeing a non-null instance
     * also sees it fully constructed.
     */
    public static BatterySaverConfig getInstance() {
        if (instance == null) {
            synchronized (BatterySaverConfig.class) {
                if (instance == null) {
                    instance = new BatterySaverConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Created together with the singleton, so BaseApplication's context must already be available
     * by then.
     */
    private SharedPreferences preferences = BaseApplication.getContext().getSharedPreferences("BatterySaverPreference_", Context.MODE_PRIVATE);

    public void recordFirstUse() {
        long time = getFirstUseTime();
        // -1 marks a time that was never recorded, so only the first call stores a time and later
        // calls keep it.
        if (time == -1L) {
            preferences.edit().putLong("fist_use", System.currentTimeMillis()).apply();
        }
    }

    public CloudControlDisplayBean.BatterySaverControl getControl() {
        CloudControlDisplayBean.BatterySaverControl control = loadControl();
        if (!isFullVersion()) {
            control.full_version_ad_banner_0 = 0;
            control.full_version_ad_banner_1 = 0;
            control.full_version_ad_banner_2 = 0;
            control.full_version_detail = 1;
            control.full_version_ad_title_0 = 0;
            control.full_version_ad_title_1 = 0;
            control.full_version_ad_title_2 = 0;
            control.full_version_ad_title_3 = 0;
        }
        return control;
    }

    public CloudControlDisplayBean.BatterySaverControl loadControl() {
        CloudControlDisplayBean bean = CloudControlCache.getInstance().getDisplayBean();
        CloudControlDisplayBean.BatterySaverControl control = null;
        if (bean != null) {
            control = bean.batterySaverConfig;
        }
        // A missing cloud bean, or a bean without this section, falls back to a
        // default-constructed control, so callers never get null.
        if (control == null) {
            control = new CloudControlDisplayBean.BatterySaverControl();
        }
        return control;
    }

    public long getFirstUseTime() {
        return preferences.getLong("fist_use", -1L);
    }

    public boolean isFullVersion() {
        // Counts whole days since first use, truncated, so 3.9 days counts as 3. If no first use
        // was recorded, the -1 makes this roughly the number of days since the epoch.
        int use = (int) ((System.currentTimeMillis() - getFirstUseTime()) / (60 * 60 * 24 * 1000));
        int phoneUse = (int) ((System.currentTimeMillis() - PackageUtils.getInstallTime(BaseApplication.getContext())) / (60 * 60 * 24 * 1000));
        boolean featureDaysReached = use >= loadControl().battery_use_day;
        boolean installDaysReached = phoneUse >= loadControl().app_use_day;

        // Reaching either day threshold is required but not enough; the gray switch for
        // battery_full_version has the final say.
        if (featureDaysReached || installDaysReached) {
            String placement = "battery_full_version";
            return GrayConfig.isGrayEnabled(BaseApplication.getContext(),placement);
        } else {
            return false;
        }
    }
}
