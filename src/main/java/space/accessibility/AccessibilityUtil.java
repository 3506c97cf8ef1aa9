/*
 * Reports whether accessibility is switched on in the secure settings and this app's package
 * appears in the enabled-services setting, reading both through the application context's content
 * resolver.
 */
package space.accessibility;

import android.provider.Settings;

import com.smart.cleaner.app.SpaceApplication;
import com.smart.mig.commonframework.base.BaseApplication;

public class AccessibilityUtil {
    /**
     * 获取辅助功能开启状态
     */
    public static boolean isAccessibilityEnabled() {
        // Stays 0 when the setting is missing (the exception is caught below), so a device without
        // it counts as disabled.
        int accessibilityEnabled = 0;
        try {
            accessibilityEnabled = Settings.Secure.getInt(
                    BaseApplication.getContext().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        if (accessibilityEnabled == 1) {
            String settingValue = Settings.Secure.getString(
                    BaseApplication.getContext().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                // The match is a case-insensitive substring test of the package name against the
                // whole enabled-services string.
                return settingValue.toLowerCase().contains(SpaceApplication.getInstance().getApplicationInfo().packageName.toLowerCase());
            }
        }
        return false;
    }
}
