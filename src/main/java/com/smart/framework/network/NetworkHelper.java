/*
 * Turns the active NetworkInfo into a three-way NetworkStatus. After init registers the receiver,
 * each broadcast compares the new status with lastStatus and notifies listeners only when they
 * differ. Status queries also work before init, because context() falls back to the
 * BaseApplication context. Listeners live in a copy-on-write list, so adding or removing one
 * during a notification does not disturb the loop in progress.
 */
package com.smart.framework.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.smart.mig.commonframework.base.BaseApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers whether the device is online and over which network, and tells listeners when that
 * changes (from the CONNECTIVITY_ACTION broadcast registered by {@link #init(Context)}).
 */
public class NetworkHelper {

    /**
     * The WiFi value also covers ethernet; any other connected type counts as WWAN.
     */
    public enum NetworkStatus {
        NetworkNotReachable,
        NetworkReachableViaWiFi,
        NetworkReachableViaWWAN
    }

    /** Override either method; both are called on each change. */
    public abstract static class NetworkListener {
        /**
         * Both methods are empty, so a subclass overrides only the one it needs.
         */
        public void onNetworkStatusChanged(NetworkStatus networkStatus) {
        }

        public void onStatusChanged(NetworkStatus networkStatus) {
        }
    }

    private static volatile NetworkHelper instance;

    private final List<NetworkListener> listeners = new CopyOnWriteArrayList<>();
    private Context context;
    private boolean registered;
    /**
     * Seeded by init, so a broadcast that reports the status already known notifies no one.
     */
    private NetworkStatus lastStatus;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkStatus status = getNetworkStatus();
            // Repeated broadcasts for an unchanged status are filtered out here.
            if (status != lastStatus) {
                lastStatus = status;
                notifyListeners(status);
            }
        }
    };

    private NetworkHelper() {
    }

    /**
     * Double-checked locking on the volatile field creates a single instance even when threads
     * race on the first call.
     */
    public static NetworkHelper getInstance() {
        if (instance == null) {
            synchronized (NetworkHelper.class) {
                if (instance == null) {
                    instance = new NetworkHelper();
                }
            }
        }
        return instance;
    }

    /** Starts watching connectivity; later calls do nothing. */
    public synchronized void init(Context ctx) {
        if (registered || ctx == null) {
            return;
        }
        // The singleton keeps the application context instead of a shorter-lived one, and falls
        // back to ctx only when that is null.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        // Read before registering, so the first broadcast is compared against the real current
        // status instead of null.
        lastStatus = getNetworkStatus();
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registered = true;
    }

    private Context context() {
        return context != null ? context : BaseApplication.getContext();
    }

    public void addListener(NetworkListener listener) {
        // Null and already-added listeners are skipped, so each listener gets one pair of calls
        // per change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(NetworkListener listener) {
        listeners.remove(listener);
    }

    void notifyListeners(NetworkStatus status) {
        for (NetworkListener l : listeners) {
            // Both callbacks run for each listener in turn, the first before the second.
            l.onNetworkStatusChanged(status);
            l.onStatusChanged(status);
        }
    }

    private NetworkInfo activeNetwork() {
        Context ctx = context();
        // Null when neither init nor BaseApplication has supplied a context, and then the status
        // reads as not reachable.
        if (ctx == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public NetworkStatus getNetworkStatus() {
        NetworkInfo info = activeNetwork();
        // A network that exists but is only connecting counts as not reachable.
        if (info == null || !info.isConnected()) {
            return NetworkStatus.NetworkNotReachable;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI
                || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NetworkStatus.NetworkReachableViaWiFi;
        }
        return NetworkStatus.NetworkReachableViaWWAN;
    }

    public boolean isNetworkAvailable() {
        return getNetworkStatus() != NetworkStatus.NetworkNotReachable;
    }

    public boolean isConnected() {
        return isNetworkAvailable();
    }

    public boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    public boolean isWifi() {
        return getNetworkStatus() == NetworkStatus.NetworkReachableViaWiFi;
    }
}
