/*
 * Turns auto clean on or off. It stores the enabled flag in AppUsageInfo and marks the setting as
 * configured in both cases. It reports the change under the caller's from id, using "11" for on
 * and "10" for off. In both directions it then records in preferences that auto clean has been
 * opened.
 */
package com.smart.cleaner.setting.autoclean;

import com.smart.cleaner.base.data.AppUsageInfo;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.setting.autoclean.pref.AutoCleanPrefs;

public class AutoCleanToggle {
    public static void toggleAutoClean(String from, boolean isOpen) {
        if (isOpen) {
            AppUsageInfo.getInstance().setAutoCleanEnabled(true);
            AppUsageInfo.getInstance().setAutoCleanConfigured(true);
            // 上报自动清理开关打开
            FBPageEvent.simpleReport(from, "5004", "11");
        } else {
            AppUsageInfo.getInstance().setAutoCleanEnabled(false);
            AppUsageInfo.getInstance().setAutoCleanConfigured(true);
            FBPageEvent.simpleReport(from, "5004", "10");
        }
        AutoCleanPrefs.markAutoCleanOpened();
    }

}
