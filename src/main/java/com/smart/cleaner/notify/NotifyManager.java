/*
 * Static entry points for the notification pushes: each run method creates one push type with a
 * null argument and calls trigger, so every call works on a fresh object. runBatteryTask, for
 * example, triggers StorageNotify, and runAppTask triggers CpuUnusedNotifyPush. showPush sends the
 * toast-dialog path through ToastTriggerNotifier with the condition from PushSelector. The cancel
 * helpers remove notifications posted by NotificationSender under fixed ids, catching any
 * exception so callers never see one.
 */
package com.smart.cleaner.notify;

import android.app.NotificationManager;
import android.content.Context;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.action.ToastDialogAction;
import com.smart.cleaner.notify.push.BaseNotifyPush;
import com.smart.cleaner.notify.push.appunused.AppLongTimeNotify;
import com.smart.cleaner.notify.cpu.CpuUnusedNotifyPush;
import com.smart.cleaner.notify.junk.longunused.LongUnusedNotification;
import com.smart.cleaner.notify.junk.oversize.JunkOverSizeNotification;
import com.smart.cleaner.notify.storage.StorageNotify;
import com.smart.cleaner.notify.ram.insufficient.RamInsufficientNotify;
import com.smart.cleaner.notify.ram.unused.LongTimeUnusedRamNotify;
import com.smart.cleaner.notify.toast.ToastTriggerNotifier;
import com.smart.applock.utils.Logger2;

public class NotifyManager {
    public static final String TAG = BaseNotifyPush.TAG;

    public static void runSpaceTask() {
        // create(null) is used for every push type here; what each push checks before showing is
        // decided inside its own trigger.
        AppLongTimeNotify appLongTimeNotify = AppLongTimeNotify.create(null);
        appLongTimeNotify.trigger();
    }

    public static void runMemoryTask() {
        LongTimeUnusedRamNotify ramNotify = LongTimeUnusedRamNotify.create(null);
        ramNotify.trigger();
    }

    public static void runCacheTask() {
        RamInsufficientNotify ramInsufficientNotify = RamInsufficientNotify.create(null);
        ramInsufficientNotify.trigger();
    }

    public static void runAppTask() {

        CpuUnusedNotifyPush cpuUnusedPush = CpuUnusedNotifyPush.create(null);
        cpuUnusedPush.trigger();
    }

    public static void runPhoneTask() {
        LongUnusedNotification longUnusedNotifyPush = LongUnusedNotification.create(null);
        longUnusedNotifyPush.trigger();
    }

    public static void runTempTask() {
        JunkOverSizeNotification junkOverSizePush = JunkOverSizeNotification.create(null);
        junkOverSizePush.trigger();
    }

    public static void runBatteryTask() {
        StorageNotify longUnusedNotifyPush = StorageNotify.create(null);
        longUnusedNotifyPush.trigger();
    }

    public static void showPush() {
        try {
            // Exceptions from building or triggering are printed and swallowed; the debug log
            // after this block runs whether or not triggering succeeded.
            new ToastTriggerNotifier(new ToastDialogAction(PushSelector.getPushCondition())).trigger();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (DebugFlag.isEnabled()) {
            Logger2.log("NotifyPushEngine", "showPush");
        }
    }

    public static void cancelNotify16(Context context) {
        try {
            // getSystemService may return null, so the cancel is skipped in that case instead of
            // failing.
            NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancel(16);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void cancelNotify14And15(Context context) {
        try {
            NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                // Ids 14 and 15 are always removed together.
                manager.cancel(14);
                manager.cancel(15);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void cancelNotify17(Context context) {
        try {
            NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                // Removes only the notification posted under id 17; other ids stay visible.
                manager.cancel(17);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void cancelNotify18(Context context) {
        try {
            NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                // Removes only the notification posted under id 18; other ids stay visible.
                manager.cancel(18);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
