/*
 * Maps an exit cause to a local broadcast action: causes 4 and 3 each have one and any other cause
 * sends nothing. ScreenLockManager's exit receiver listens for exactly those two actions.
 */
package com.smart.cleaner.screenlock;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.smart.mig.commonframework.base.BaseApplication;

public class ScreenLockNotifier {

    public static void cancelExit(int type) {
    }

    public static void sendExitBroadcast(int cause) {
        String action = null;
        if (cause == 4) {
            action = "com.clean.earth.screenlock.antivirus.exit";
        } else if (cause == 3) {
            action = "com.clean.earth.screenlock.applock.exit";
        }
        if (action == null)
            return;
        LocalBroadcastManager.getInstance(BaseApplication.getContext()).sendBroadcast(new Intent(action));
    }
}
