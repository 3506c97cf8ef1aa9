/*
 * Does what StatusReceiver does, on an IntentService thread named "AlarmService": type 0 re-arms
 * the two-minute alarm, then QuaviRixBar is updated for every non-null intent.
 */
package com.smart.cleaner.notify.quick.task;

import android.app.IntentService;
import android.content.Intent;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.quick.bar.QuaviRixBar;
import lib.common.log.util.Logger;

public class StatusService extends IntentService {

    public StatusService() {
        super("AlarmService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        int type = intent.getIntExtra("type", -1);

        if (type == 0) {
            if (DebugFlag.isEnabled()) {
                Logger.log("StatusService", "resetAlarm onHandleIntent", new Object[0]);
            }
            // The service itself serves as the Context from which the alarm's PendingIntent is
            // built.
            AlarmHelper.scheduleAlarmDelayed(this);
        }
        QuaviRixBar.getInstance().update(this, false);
    }
}
