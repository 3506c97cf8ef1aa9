/*
 * Reacts to screen broadcasts. Screen off cancels the AlarmHelper alarm and clears every quick bar
 * entry, while screen on and user present refresh the bar and show the update push. Both paths act
 * only when AppVisibilityChecker reports the app is not in the foreground, so nothing changes
 * while the user is inside it.
 */
package com.smart.cleaner.base.strategy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.smart.cleaner.base.state.AppVisibilityChecker;
import com.smart.cleaner.notify.quick.QuaviRixBarActivity;
import com.smart.cleaner.notify.quick.bar.QuaviRixBar;
import com.smart.cleaner.notify.quick.task.AlarmHelper;
import com.smart.cleaner.setting.update.UpdatePushNotifier;
import com.smart.mig.commonframework.base.BaseApplication;

public class CleanScreenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context ctx, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            handleScreenOn(ctx);
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            handleScreenOff(ctx);
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            // Unlock is handled exactly like screen on, so waking and then unlocking runs
            // handleScreenOn twice.
            handleScreenOn(ctx);
        }
    }

    private void handleScreenOff(Context ctx) {
        // The foreground check uses the application context from BaseApplication, not the
        // receiver's ctx.
        if (!AppVisibilityChecker.isInForeground(BaseApplication.getContext())) {
            AlarmHelper.cancelAlarm(ctx);
            QuaviRixBar.getInstance().cancelAll();
        }
    }

    private void handleScreenOn(Context ctx) {
        if (!AppVisibilityChecker.isInForeground(BaseApplication.getContext())) {
            // The notify bar refreshes only when isBarEnabled returns true; the update push is
            // shown either way.
            if (QuaviRixBarActivity.isBarEnabled()) {
                QuaviRixBar.getInstance().refresh(ctx);
            }
            UpdatePushNotifier.getInstance(ctx).showPushNotification();
        }
    }

}
