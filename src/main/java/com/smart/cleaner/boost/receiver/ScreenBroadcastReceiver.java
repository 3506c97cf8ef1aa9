package com.smart.cleaner.boost.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells a ScreenStateCallback when the screen turns on, turns off or is unlocked.
 */
public class ScreenBroadcastReceiver extends BroadcastReceiver {

    public interface ScreenStateCallback {
        void onScreenOn();

        void onScreenOff();

        void onScreenUnlocked();
    }

    private final ScreenStateCallback callback;

    public ScreenBroadcastReceiver(ScreenStateCallback callback) {
        this.callback = callback;
    }

    /**
     * Registers a receiver for the screen broadcasts on the given context and returns it, so the
     * caller can unregister it.
     */
    public static BroadcastReceiver createReceiver(Context context, ScreenStateCallback callback) {
        ScreenBroadcastReceiver receiver = new ScreenBroadcastReceiver(callback);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (callback == null || intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            callback.onScreenOn();
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            callback.onScreenOff();
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            callback.onScreenUnlocked();
        }
    }
}
