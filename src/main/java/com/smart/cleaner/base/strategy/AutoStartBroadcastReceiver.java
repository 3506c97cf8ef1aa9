/*
 * Boot receiver that reacts only to BOOT_COMPLETED. It posts an ActionEvent on the default
 * EventBus, then asks NotifyManager and UpdatePushNotifier to show their pushes; every other
 * action is ignored.
 */
package com.smart.cleaner.base.strategy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.model.ActionEvent;
import com.smart.cleaner.notify.NotifyManager;
import com.smart.cleaner.setting.update.UpdatePushNotifier;

import de.greenrobot.event.EventBus;
import com.smart.applock.utils.Logger2;

public class AutoStartBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = AutoStartBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        // A null or empty action falls through and does nothing.
        if (!TextUtils.isEmpty(action)) {
            if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
                if (DebugFlag.isEnabled())
                    Logger2.logInfo(TAG, " BOOT_COMPLETED StartService");
                // The event is posted before either push is shown, with the same -1, 0, null
                // arguments that InstallReceiver posts.
                EventBus.getDefault().post(new ActionEvent(-1, 0, null));
                NotifyManager.showPush();
                UpdatePushNotifier.getInstance(context).showPushNotification();

            }
        }
    }
}
