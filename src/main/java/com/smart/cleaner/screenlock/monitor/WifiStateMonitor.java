/*
 * Turns Wi-Fi state broadcasts into onWifiEnabled and onWifiDisabled callbacks for every listener
 * in the shared list.
 */
package com.smart.cleaner.screenlock.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * One receiver, registered at the first add and unregistered with the last listener, serves a
 * static list. Duplicate listeners are skipped.
 */
public class WifiStateMonitor {

    /**
     * Callbacks run in the order listeners were added; an empty list makes the loops below do
     * nothing.
     */
    private static List<WifiStateListener> listeners = new ArrayList<>();
    /**
     * True from the first registration until the unregistration that follows the last removal.
     */
    private static boolean listening = false;

    public interface WifiStateListener {
        void onWifiEnabled();

        void onWifiDisabled();
    }

    private static final BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only WIFI_STATE_CHANGED_ACTION is handled, which is also the only action the filter
            // asks for.
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                // Transitional states such as enabling or disabling match neither branch and
                // produce no callback.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                if (wifiState == WifiManager.WIFI_STATE_ENABLED) {

                    for (WifiStateListener listener : listeners) {
                        listener.onWifiEnabled();
                    }

                } else if (wifiState == WifiManager.WIFI_STATE_DISABLED) {

                    for (WifiStateListener listener : listeners) {
                        listener.onWifiDisabled();
                    }
                }
            }
        }
    };

    /**
     * 移除监听器
     *
     * @param listener 监听器
     */
    public static void removeListener(Context context, WifiStateListener listener) {
        listeners.remove(listener);
        // Removing a listener that was never added leaves the list unchanged; the receiver is
        // unregistered only if the list is then empty and still registered.
        if (listeners.isEmpty() && listening) {
            context.getApplicationContext().unregisterReceiver(receiver);
            listening = false;
        }
    }

    /**
     * 添加例子监听器，除首次注册监听事件外，其余均只是将接口加入监听列表
     *
     * @param listener 监听器
     */
    public static void addListener(Context context, WifiStateListener listener) {
        if (!listening) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            // Registered on the application context, so any caller's context can unregister it.
            context.getApplicationContext().registerReceiver(receiver, filter);
            listening = true;
        }

        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

}
