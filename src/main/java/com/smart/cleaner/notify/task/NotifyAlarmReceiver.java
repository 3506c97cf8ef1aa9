/*
 * Handles the alarm broadcast: re-arms the next alarm when the intent carries type 0, then asks
 * NotifyManager to show a push only while the screen is on.
 */
package com.smart.cleaner.notify.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.NotifyManager;

import com.smart.applock.utils.Logger2;

/**
 * 接收Alarm的Broadcast主要对任务进行时间监控
 */
public class NotifyAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent == null) {
            return;
        }
        if (DebugFlag.isEnabled()) {
            Logger2.log("ZZL", "NotifyAlarmReceiver===onReceive===" + System.currentTimeMillis());
        }
        // A missing extra reads as -1, so only intents built by AlarmScheduler (type 0) continue
        // the chain.
        int type = intent.getIntExtra("type", -1);
        if(type == 0) {
            AlarmScheduler.resetAlarm(context);
        }
        if(isScreenOn(context)) {
            NotifyManager.showPush();
        }
    }

    /**
     * Reads the screen state through PowerManager; a dark screen skips the push.
     */
    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm.isScreenOn();// 如果为true，则表示屏幕“亮”了，否则屏幕“暗”了。
    }
}
