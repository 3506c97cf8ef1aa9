/*
 * Arms a one-shot alarm that broadcasts a package-restricted intent carrying type 0 thirty minutes
 * from now. Receivers that see type 0 call resetAlarm again, so the alarm keeps re-arming itself
 * as a chain.
 */
package com.smart.cleaner.notify.task;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.smart.cleaner.base.utils.DebugFlag;

import com.smart.applock.utils.Logger2;

public class AlarmScheduler {
    private static final String ALARM_RECEIVER = "com.air.clean.earth.notify.task.alarmreceiver";

    public static void resetAlarm(Context context) {
        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent alarmReceiverIntent = new Intent(ALARM_RECEIVER);
            alarmReceiverIntent.setPackage(context.getPackageName());
            alarmReceiverIntent.putExtra("type", 0);
            // The same request code, action and package yield the same PendingIntent, so the
            // cancel below removes any pending alarm before set, leaving at most one queued.
            PendingIntent pi = PendingIntent.getBroadcast(context, 8888, alarmReceiverIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.cancel(pi);
            // 30 minutes
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 1800000L, pi);
        } catch (Throwable e) {
            if (DebugFlag.isEnabled()) {
                Logger2.logError(e);
            }
        }
    }
}
