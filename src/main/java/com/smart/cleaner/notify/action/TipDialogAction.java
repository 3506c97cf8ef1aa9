/*
 * Base for notification dialog actions: launchNotification brings the app forward from a tapped
 * notification, and show and tryShow run a fixed sequence of subclass hooks. When the app's
 * process is alive, the launch is routed through DelegateHub with the notification id in a Bundle.
 * Otherwise the package's own launch intent is started. tryShow gates on isAvailable and builds a
 * model with createModel. show then calls onShown, prepareModel and canShow in that order and
 * returns what canShow answers.
 */
package com.smart.cleaner.notify.action;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.smart.cleaner.app.SpaceApplication;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.delegate.DelegateHub;
import com.smart.cleaner.notify.bean.NotificationModel;
import com.smart.cleaner.notify.reminder.ProcessUtils;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.applock.utils.Logger2;

public abstract class TipDialogAction {

    /**
     * Resolved once, when the class loads, from BaseApplication's context, so that context must
     * exist before this class is first used.
     */
    private static final String packageName = BaseApplication.getContext().getPackageName();

    /**
     * execute notification common action
     */
    public void launchNotification(Context context, int notifId) {
        try {
            // This check picks between handing the request to the running process and
            // cold-starting the app from its launcher entry.
            boolean isAppAlive = ProcessUtils.isProcessAlive(SpaceApplication.getInstance(), packageName);
            if (isAppAlive) {
                if (DebugFlag.isEnabled()) {
                    Logger2.debug("TipDialog", "the app process is alive");
                }
                Bundle bundle = new Bundle();
                // CLEAR_TASK combined with NEW_TASK makes the target activity start in a fresh
                // task that replaces the existing one.
                bundle.putInt("flags", Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                bundle.putString("action", "com.clean.earth.main.ACTION_NOTIFICATION");
                bundle.putInt("NotiftId", notifId);
                DelegateHub.getInstance().call("com.clean.earth.module.cleaner", 101, bundle, context);
            } else {
                if (DebugFlag.isEnabled()) {
                    Logger2.debug("TipDialog", "the app process is dead");
                }
                Intent intent = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                    intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                }
                // NEW_TASK is required when context is not an Activity, and RESET_TASK_IF_NEEDED
                // brings an existing task forward as a launcher start would.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                ActivityUtil.startIntentSafely(context, intent);
            }
        } catch (Exception e) {
            // Any failure, including one from the delegate call or the intent start, is only
            // printed, so callers never see an exception.
            e.printStackTrace();
        }
    }

    public abstract void onShown();

    public abstract void prepareModel(NotificationModel model);

    public abstract boolean isAvailable();

    public abstract boolean canShow(NotificationModel model);

    public abstract NotificationModel createModel();

    public boolean show(NotificationModel model) {
        // onShown runs before canShow, so it fires even when the method then returns false.
        this.onShown();
        prepareModel(model);
        return canShow(model);
    }

    public boolean tryShow() {
        // createModel is called only after isAvailable passes; otherwise no hook runs and the
        // result is false.
        if (isAvailable()) {
            return show(createModel());
        } else {
            return false;
        }
    }
}
