/*
 * Receives a broadcast and records in LockConfig that the app is installed; the intent is never
 * inspected, and any exception from that write is swallowed.
 */
package com.smart.applock.module.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.lock.core.config.LockConfig;

public class InstallRecevier extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            LockConfig.getInstance(context).setAppInstalled(true);
        } catch (Exception e) {
            return;
        }
    }
}
