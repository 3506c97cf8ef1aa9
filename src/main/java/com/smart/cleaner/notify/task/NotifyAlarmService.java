/*
 * Handles the same alarm intent as a service: on a worker thread it re-arms the 30-minute alarm
 * when type is 0, and otherwise only logs.
 */
package com.smart.cleaner.notify.task;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.smart.cleaner.base.utils.DebugFlag;

import com.smart.applock.utils.Logger2;

public class NotifyAlarmService extends IntentService {

    public NotifyAlarmService() {
        super("AlarmService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing extra defaults to -1 and is ignored.
        int type = intent.getIntExtra("type", -1);
        if (type == 0) {
            if (DebugFlag.isEnabled()) {
                Logger2.log("NotifyAlarmService", "resetAlarm onHandleIntent");
            }

            AlarmScheduler.resetAlarm(this);
        }
        Log.e("alarmreceiver", "Service boardcast" );
    }

}
