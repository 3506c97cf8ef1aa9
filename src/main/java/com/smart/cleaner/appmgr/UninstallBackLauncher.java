/*
 * Opens AppMgrUninstallBackActivity from any context and does nothing for a null context.
 */
package com.smart.cleaner.appmgr;

import android.content.Context;
import android.content.Intent;

import com.smart.cleaner.base.utils.DebugFlag;

import com.smart.applock.utils.Logger2;

/**
 * 用于卸载软件后启动AppMgrUninstallBackActivity
 *
 */
public class UninstallBackLauncher {

    public static void launchUninstallBack(Context context) {
        if (context != null) {
            try {
                Intent unInstallIntent = new Intent(context, AppMgrUninstallBackActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as a service, start the
                // activity.
                unInstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(unInstallIntent);
            } catch (Exception e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.error("AccessibilityUtils", e.toString());
                }

            }
        }
    }
}
