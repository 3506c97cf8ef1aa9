package com.smart.cleaner.notify;

import android.content.Context;

import com.smart.cleaner.notify.task.AlarmScheduler;
import com.smart.mig.commonframework.base.BaseApplication;

/**
 * Routes the action events SecularService receives to the notification engine. The start event
 * (-1, posted on boot and on install) arms the 30-minute notification alarm; the screen-on event
 * (10) checks at once whether a push is due. Other types are not the engine's business.
 */
public class NotifyHandler {

    public static final int TYPE_START = -1;
    public static final int TYPE_SCREEN_ON = 10;

    public static void handle(int type) {
        Context context = BaseApplication.getContext();
        if (context == null) {
            return;
        }
        switch (type) {
            case TYPE_START:
                AlarmScheduler.resetAlarm(context);
                break;
            case TYPE_SCREEN_ON:
                NotifyManager.showPush();
                break;
            default:
                break;
        }
    }
}
