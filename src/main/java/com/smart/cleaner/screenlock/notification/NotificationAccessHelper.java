/*
 * Checks and requests notification listener access. One method parses the secure setting that
 * lists enabled listener components. The other opens the listener settings screen and can show a
 * permission guide on top through NotificationPermitHelper.
 */
package com.smart.cleaner.screenlock.notification;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.smart.cleaner.base.utils.AppUtils;
import com.smart.cleaner.base.utils.DebugFlag;
import lib.base.res.StringRes;
import com.smart.cleaner.util.PackageUtils;
import com.smart.cleaner.util.ResourceUtil;

import core.common.debug.log.ErrorLogger;

public class NotificationAccessHelper {
    // Check whether this app is among the enabled notification listeners
    public static boolean isNotificationAccessEnabled(Context context) {
        // Expected format:
        // "package/service.name:package2/service2.name2",
        String val = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        String target = context.getPackageName();
        // An empty or null setting or package name gives false.
        if (!TextUtils.isEmpty(val) && !TextUtils.isEmpty(target)) {
            // Entries are component names joined by ':'.
            String[] enabledNotificationListeners = val.split(":");

            for (String enabledNotificationListener : enabledNotificationListeners) {
                // Malformed entries unflatten to null and are skipped.
                ComponentName componentName = ComponentName.unflattenFromString(enabledNotificationListener);
                // Only the package is compared, so any enabled service of this app counts;
                // "p.one/p.one.Svc:p.two/p.two.Svc" is true for package p.two.
                if (componentName != null && target.equals(componentName.getPackageName()))
                    return true;
            }
        }

        return false;

    }

    // Opens the notification listener settings, optionally with a permission guide on top
    public static void openNotificationSettings(Context context, boolean noti) {
        // Left empty when noti is false, which later suppresses the guide.
        String name = "";
        if (noti == true) {
            name = PackageUtils.getAppName(context, AppUtils.getPackageName());
            // A null app name falls back to empty before being formatted into the guide title.
            if (name == null) {
                name = "";
            }
            name = ResourceUtil.getString(StringRes.screenlock_notification_permission_window_anim_title, name);
        }

        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");

        // NEW_TASK lets the settings screen start from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(intent);
            // The guide is shown only after startActivity returned, so a failed launch shows no
            // guide.
            if (name.length() > 0) {
                NotificationPermitHelper.showPermissionGuide(context, name, "a016");
            }
        } catch (Exception e) {
            // Launch failures are swallowed and logged only when debugging is enabled.
            if (DebugFlag.isEnabled()) {
                ErrorLogger.log(e);
            }
        }
    }
}
