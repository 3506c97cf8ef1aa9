package com.smart.applock.module.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.smart.applock.module.ui.window.PermissionGuideManager;

/**
 * Registered by the app lock's setup pages for ACTION_CLOSE_SYSTEM_DIALOGS. When the user presses
 * home or opens recent apps while a permission guide window floats over the settings screen, the
 * guide is taken down so it does not stay over the launcher.
 */
public class HomeTabReceiver extends BroadcastReceiver {

    public static final String KEY_REASON = "reason";
    public static final String REASON_HOME_KEY = "homekey";
    public static final String REASON_RECENT_APPS = "recentapps";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            return;
        }
        String reason = intent.getStringExtra(KEY_REASON);
        if (REASON_HOME_KEY.equals(reason) || REASON_RECENT_APPS.equals(reason)) {
            PermissionGuideManager guide = PermissionGuideManager.getInstance(context.getApplicationContext());
            if (guide.isShowing()) {
                guide.hide();
            }
        }
    }
}
