package com.smart.applocklibrary.module.lock.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.smart.applocklibrary.module.lock.service.monitor.MonitorImpl;

/**
 * Screen on/off receiver of the lock service: turning the screen off drops every unlock granted
 * so far, so apps lock again when the phone is next used.
 */
public class ScreenRecevier extends BroadcastReceiver {

    private boolean registered;

    public void register(Context context) {
        if (registered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        context.registerReceiver(this, filter);
        registered = true;
    }

    public void unregister(Context context) {
        if (!registered) {
            return;
        }
        try {
            context.unregisterReceiver(this);
        } catch (IllegalArgumentException ignored) {
            // not registered with this context
        }
        registered = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            MonitorImpl.getIns().onScreenClose();
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            MonitorImpl.getIns().onScreenOpen();
        }
    }
}
