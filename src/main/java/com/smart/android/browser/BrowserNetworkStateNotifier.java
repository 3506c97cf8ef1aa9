/*
 * Watches the platform connectivity broadcast and, on each one, reads the active network once and
 * passes the same connected and wifi flags to every registered listener. The receiver is
 * registered with the application context when the first listener arrives and unregistered when
 * the last one leaves. The state can also be polled directly through isConnected and isWifi.
 */
package com.smart.android.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the device goes on or off line and whether it is on wifi.
 */
public class BrowserNetworkStateNotifier {

    public interface NetworkStateChangedListener {
        void onNetworkStateChanged(boolean connected, boolean wifi);
    }

    private final Context mContext;
    /**
     * Copy-on-write, so a listener may add or remove listeners from inside its callback without
     * breaking the loop in notifyListeners.
     */
    private final List<NetworkStateChangedListener> mListeners = new CopyOnWriteArrayList<>();
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            notifyListeners();
        }
    };
    /**
     * Guards against registering the receiver twice, and against unregistering it when it is not
     * registered, which the platform rejects with an exception.
     */
    private boolean mRegistered;

    public BrowserNetworkStateNotifier(Context context) {
        mContext = context.getApplicationContext();
    }

    public void addEventListener(NetworkStateChangedListener listener) {
        // Null and duplicate listeners are ignored, so each listener is called once per change.
        if (listener == null || mListeners.contains(listener)) {
            return;
        }
        mListeners.add(listener);
        if (!mRegistered) {
            mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            mRegistered = true;
        }
    }

    public void removeEventListener(NetworkStateChangedListener listener) {
        mListeners.remove(listener);
        if (mListeners.isEmpty() && mRegistered) {
            mContext.unregisterReceiver(mReceiver);
            mRegistered = false;
        }
    }

    @SuppressWarnings("deprecation")
    public boolean isConnected() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected();
    }

    @SuppressWarnings("deprecation")
    public boolean isWifi() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @SuppressWarnings("deprecation")
    private NetworkInfo activeInfo() {
        // Without a connectivity service the info is null, which both checks read as offline.
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    void notifyListeners() {
        // Both flags are read before the loop, so all listeners see the same snapshot even if the
        // network changes while they run.
        boolean connected = isConnected();
        boolean wifi = isWifi();
        for (NetworkStateChangedListener l : mListeners) {
            l.onNetworkStateChanged(connected, wifi);
        }
    }
}
