/*
 * Registration and dispatch happen together: register builds a receiver around the listener,
 * filters for screen on and off, and registers it on the application context. onReceive forwards
 * each broadcast to the matching listener method. The returned receiver is the handle a caller
 * keeps for unregistering.
 */
package com.smart.antivirus.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells a listener when the screen turns on or off.
 */
public class ScreenStateReceiver extends BroadcastReceiver {

    public interface ScreenStateListener {
        void onScreenOff();

        void onScreenOn();
    }

    private final ScreenStateListener mListener;

    private ScreenStateReceiver(ScreenStateListener listener) {
        mListener = listener;
    }

    public static ScreenStateReceiver register(Context context, ScreenStateListener listener) {
        ScreenStateReceiver receiver = new ScreenStateReceiver(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // Using the application context keeps delivery independent of any activity passed in, so
        // unregistering has to use the application context too.
        context.getApplicationContext().registerReceiver(receiver, filter);
        return receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // register accepts a null listener, and a receiver built that way ignores every broadcast.
        if (mListener == null || intent == null) {
            return;
        }
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            mListener.onScreenOff();
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            mListener.onScreenOn();
        }
    }
}
