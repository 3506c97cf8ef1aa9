/*
 * Arms, cancels and sends the app-internal broadcast whose action ends in
 * "quick.task.alarmreceiver", always limited to this app's package. The three alarm methods build
 * an identical PendingIntent (request code 8888, extra type 0), so cancelAlarm removes whatever
 * scheduleAlarm or scheduleAlarmDelayed set, and each schedule call cancels before setting a new
 * one-shot alarm. sendAlarmUpdate bypasses AlarmManager and broadcasts at once with type 1.
 * Failures are caught and logged only when DebugFlag is on.
 */
package com.smart.cleaner.notify.quick.task;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.mig.commonframework.base.BaseApplication;

import device.prefs.ProcessClassifier;
import lib.common.log.util.Logger;

public class AlarmHelper {
    public static void cancelAlarm(Context context) {
        try {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            Intent intent = new Intent("com.air.clean.earth.notify.quick.task.alarmreceiver");
            intent.setPackage(context.getPackageName());
            intent.putExtra("type", 0);
            // PendingIntent matching compares action, package and request code but ignores extras,
            // so this matches the one used for scheduling; FLAG_UPDATE_CURRENT swaps in the new
            // extras if one already exists.
            PendingIntent pi = PendingIntent.getBroadcast(context, 8888, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            am.cancel(pi);
        } catch (Throwable e) {
            if (DebugFlag.isEnabled()) {
                Logger.logError(e);
            }
        }
    }

    public static void scheduleAlarmDelayed(Context context) {
        // Outside the process ProcessClassifier calls general, nothing is scheduled; cancelAlarm
        // has no such check.
        if (!ProcessClassifier.isGeneralProcess()) {
            return;
        }

        try {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            Intent intent = new Intent("com.air.clean.earth.notify.quick.task.alarmreceiver");
            intent.setPackage(context.getPackageName());
            intent.putExtra("type", 0);
            PendingIntent pi = PendingIntent.getBroadcast(context, 8888, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            am.cancel(pi);

            // RTC uses wall-clock time: 120000 ms puts the alarm two minutes after now, replacing
            // the one just cancelled.
            am.set(AlarmManager.RTC, System.currentTimeMillis() + 120000, pi);
        } catch (Throwable e) {
            if (DebugFlag.isEnabled()) {
                Logger.logError(e);
            }
        }
    }

    public static void scheduleAlarm(Context context) {
        if (!ProcessClassifier.isGeneralProcess()) {
            return;
        }

        try {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            Intent intent = new Intent("com.air.clean.earth.notify.quick.task.alarmreceiver");
            intent.setPackage(context.getPackageName());
            intent.putExtra("type", 0);
            PendingIntent pi = PendingIntent.getBroadcast(context, 8888, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            am.cancel(pi);

            // Same alarm but 2000 ms out, so the broadcast follows about two seconds later.
            am.set(AlarmManager.RTC, System.currentTimeMillis() + 2000, pi);
        } catch (Throwable e) {
            if (DebugFlag.isEnabled()) {
                Logger.logError(e);
            }
        }
    }

    public static void sendAlarmUpdate() {
        try {
            Context context = BaseApplication.getContext();
            Intent intent = new Intent("com.air.clean.earth.notify.quick.task.alarmreceiver");
            intent.setPackage(context.getPackageName());
            // Type 1 marks this immediate send, as opposed to the alarm's type 0.
            intent.putExtra("type", 1);
            context.sendBroadcast(intent);
        } catch (Throwable e) {
            if (DebugFlag.isEnabled()) {
                Logger.logError(e);
            }
        }
    }

    public static void cancelCurrentAlarm() {
        AlarmHelper.cancelAlarm(BaseApplication.getContext());
    }

    public static void resetAlarm() {
        if (DebugFlag.isEnabled()) {
            Logger.log("StatusBarHelper", "resetAlarm unBind 辅助服务被关闭", new Object[0]);
        }
        // Re-arms with the two-minute delay, so the process check in scheduleAlarmDelayed still
        // applies.
        AlarmHelper.scheduleAlarmDelayed(BaseApplication.getContext());
    }
}
