/*
 * Translates a "param" extra on the "quick.task.receiver" action into AlarmHelper calls.
 */
package com.smart.cleaner.notify.quick.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StatusBarReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        if ("com.air.clean.earth.notify.quick.task.receiver".equals(intent.getAction())) {
            // 2 broadcasts an immediate type-1 update, 0 cancels the pending alarm, 1 re-arms it
            // two minutes out; a missing extra reads as -1 and, like other values or actions, does
            // nothing.
            int param = intent.getIntExtra("param", -1);
            switch (param) {
                case 2:
                    AlarmHelper.sendAlarmUpdate();
                    break;

                case 0:
                    AlarmHelper.cancelCurrentAlarm();
                    break;

                case 1:
                    AlarmHelper.resetAlarm();
                    break;
            }
        }
    }
}
