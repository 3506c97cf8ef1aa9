/*
 * Reacts to app install and uninstall broadcasts by logging the package data string and asking
 * AlarmHelper for an alarm two seconds out.
 */
package com.smart.cleaner.notify.quick.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.smart.mig.commonframework.base.BaseApplication;

public class MyInstalledReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both actions make the same scheduleAlarm call, which cancels any pending alarm first, so
        // a burst of changes leaves one alarm, two seconds after the last change.
        if(intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
            Log.i("RecommendApp", "安装了 :" + intent.getDataString());
            AlarmHelper.scheduleAlarm(BaseApplication.getContext());
        }
        if(intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
            Log.i("RecommendApp", "卸载了 :" + intent.getDataString());
            AlarmHelper.scheduleAlarm(BaseApplication.getContext());
        }
    }
}
