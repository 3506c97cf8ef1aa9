/*
 * Static helpers for the quick notification bar that fetch numbers from delegate modules through
 * DelegateHub, build the broadcast PendingIntent for a quick item, and open the quick bar screen.
 * Every query method calls a module, reads one key from the returned Bundle and returns 0 when the
 * call throws DelegateException, returns null or lacks the key. Other runtime exceptions from the
 * query calls are not caught. showQuickBar chooses between a delegate call and the package's
 * launch intent, depending on PackageChecker.
 */
package com.smart.cleaner.notify.quick.bar;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateHub;
import com.smart.cleaner.notify.quick.QuaviRixBarActivity;
import com.smart.cleaner.notify.quick.items.base.QuickItem;
import com.smart.cleaner.boost.color.PackageChecker;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.mig.commonframework.base.BaseApplication;

import com.smart.applock.utils.Logger2;

/**
 * 通报栏快捷开关
 */
public class QuaviRixBridge {

    /**
     * Calls the boost module with code 0 and no arguments, and reads the int under "result".
     */
    public static int queryBoostValue() {
        Bundle result;
        int ram = 0;
        try {
            result = DelegateHub.getInstance().call("com.clean.earth.module.boost", 0, null);
            if (result != null && result.containsKey("result")) {
                ram = result.getInt("result");
            }
        } catch (DelegateException e) {
            e.printStackTrace();
        }
        return ram;
    }

    /**
     * Calls the cpu module with code 2 and junkSizeType=1, and reads the int under "result".
     */
    public static int queryCpuValue() {
        Bundle args = new Bundle();
        args.putInt("junkSizeType", 1);
        Bundle result;
        int tempature = 0;
        try {
            result = DelegateHub.getInstance().call("com.clean.earth.module.cpu", 2, args);
            if (result != null && result.containsKey("result")) {
                tempature = result.getInt("result");
            }
        } catch (DelegateException e) {
            e.printStackTrace();
        }
        return tempature;
    }

    /**
     * Unlike the other queries, this one reads the long under "junkSize", not "result"; the junk
     * module is called with code 10000 and junkSizeType=1.
     */
    public static long queryJunkSize() {
        Bundle args = new Bundle();
        args.putInt("junkSizeType", 1);
        Bundle result;
        long junk = 0;
        try {
            result = DelegateHub.getInstance().call("com.clean.earth.module.junk", 10000, args);
            if (result != null && result.containsKey("junkSize")) {
                junk = result.getLong("junkSize");
            }
        } catch (DelegateException e) {
            e.printStackTrace();
        }

        return junk;
    }

    /**
     * Calls the cpu module with code 4 and reads "result" as a long; failures go to Logger2 only
     * when DebugFlag is enabled, instead of printing a stack trace.
     */
    public static long queryCpuStatus() {
        Bundle result;
        long tempature = 0;
        try {
            result = DelegateHub.getInstance().call("com.clean.earth.module.cpu", 4, null);
            if (result != null && result.containsKey("result")) {
                tempature = result.getLong("result");
            }
        } catch (DelegateException e) {
            if(DebugFlag.isEnabled()) {
                Logger2.error(e);
            }
        }
        return tempature;
    }

    /**
     * Same pattern as queryCpuStatus, against the notification module with code 51.
     */
    public static long queryNotificationValue() {
        Bundle result;
        long unreadCount = 0;
        try {
            result = DelegateHub.getInstance().call("com.clean.earth.module.notification", 51, null);
            if (result != null && result.containsKey("result")) {
                unreadCount = result.getLong("result");
            }
        } catch (DelegateException e) {
            if(DebugFlag.isEnabled()) {
                Logger2.error(e);
            }
        }
        return unreadCount;
    }

    public static int queryDefaultValue() {
        return 0;
    }

    /**
     * The broadcast is limited to this app's package. The request code is the item id, so each
     * item id gets its own PendingIntent. FLAG_CANCEL_CURRENT drops an earlier one with the same
     * id, so the new extras take effect.
     */
    public static PendingIntent buildPendingIntent(Context context, QuickItem item) {
        Intent taskIntent = new Intent("com.air.clean.earth.notify.quick.task.quavirix");
        taskIntent.setPackage(context.getPackageName());
        taskIntent.putExtra("service_check_type", 11);
        taskIntent.putExtra("extra_data", item.getId());
        return PendingIntent.getBroadcast(BaseApplication.getContext(), item.getId(), taskIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * When PackageChecker reports the package available, the cleaner module is asked (code 101) to
     * show the bar for mNotifyId. Otherwise the package's own launch intent is started. Any
     * exception on either path is caught and printed.
     */
    public static void showQuickBar(int mNotifyId) {
        try {
            Context applicationContext = BaseApplication.getContext();
            String packageName = BaseApplication.getContext().getPackageName();
            if (PackageChecker.isAvailable(applicationContext, packageName)) {
                try {
                    Bundle args = new Bundle();
                    args.putInt("NotiftId", mNotifyId);
                    // The activity flags travel inside the Bundle as an int, so the receiving
                    // module must apply them; NEW_TASK with CLEAR_TASK starts on a fresh task.
                    args.putInt("flags", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    args.putString("action", "action_notify_quick_bar");
                    DelegateHub.getInstance().call("com.clean.earth.module.cleaner", 101, args, applicationContext);
                } catch (DelegateException e) {
                    e.printStackTrace();
                }
            } else {
                Intent intent = applicationContext.getPackageManager().getLaunchIntentForPackage(packageName);
                // NEW_TASK is required because the intent is started from the application context,
                // not from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                ActivityUtil.startIntentSafely(applicationContext, intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts QuaviRixBarActivity directly from the application context, which is why
     * FLAG_ACTIVITY_NEW_TASK is set.
     */
    public static void openQuickBarActivity() {
        Intent intent = new Intent();
        intent.setClass(BaseApplication.getContext(), QuaviRixBarActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getContext().startActivity(intent);
    }
}
