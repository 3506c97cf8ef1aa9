/*
 * Shows the lock screen as an Activity. show reads the unlock level from CleanerConfig, picks the
 * target class from LockManager by that level, and starts it from the stored Context in a new
 * task.
 */
package com.smart.applocklibrary.module.unlock.control.helper;

import android.content.Context;
import android.content.Intent;

import app.config.CleanerConfig;
import app.lock.LockManager;

/**
 * 显示锁屏页面
 */
public class ActivityLockHelper implements LockHelper {

    private static ActivityLockHelper instance;

    private Context context;

    private Class<?> activityClass = null;

    //类型
    private int lockType;

    private ActivityLockHelper(Context context) {
        this.lockType = 1;
        this.context = context;
    }

    public synchronized static ActivityLockHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ActivityLockHelper(context);
        }
        return instance;
    }

    @Override
    public boolean bShow() {
        return false;
    }

    @Override
    public void cleanCache() {

    }

    @Override
    public void remove() {

    }

    @Override
    public void show(Intent reASlockIntent, Object controller, Object inter) {
        lockType = CleanerConfig.getInstance(context).getUnlockLevel();
        updateActivityClass();
        // FLAG_ACTIVITY_NEW_TASK is needed because the stored Context may not be an Activity, and
        // starting an Activity from a non-Activity Context without this flag fails.
        reASlockIntent.setClass(context, activityClass);
        reASlockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(reASlockIntent);
    }

    private void updateActivityClass() {
        // Level 1 maps to the callback class; any other level maps to the lock screen class.
        activityClass = lockType == 1 ? LockManager.getInstance().getCallbackClass() : LockManager.getInstance().getLockScreenClass();
    }
}
