/*
 * Base receiver that calls onFingerprintClose when a close_finger_print_activity broadcast arrives
 * and ignores every other action; subclasses decide how to react.
 */
package com.smart.applocklibrary.module.lock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class FingerActivityCloseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String act = intent.getAction();
        if ("close_finger_print_activity".equals(act)) {
            onFingerprintClose();
        }
    }

    //回调函数：指纹关闭.
    public  abstract void onFingerprintClose();
}
