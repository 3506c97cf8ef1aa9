/*
 * Calls QuaviRixBar's update through the application context on every broadcast it gets, without
 * checking the intent's action or extras, so any action it is registered for has the same effect.
 */
package com.smart.cleaner.notify.quick.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.quick.bar.QuaviRixBar;
import com.smart.mig.commonframework.base.BaseApplication;

public class UpdateDataReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if(DebugFlag.isEnabled()){
            Log.e("notifyweatherif","收到广播");
        }
        QuaviRixBar.getInstance().update(BaseApplication.getContext(), false);
    }
}
