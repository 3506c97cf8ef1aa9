/*
 * Receiver that acts on any delivered action. Whenever WifiConnectionChecker reports a connection,
 * it shows the notification push and the update push, then asks StrategyExecutor to run the
 * database update with source "2". That update still applies its own network check and time
 * throttle, so repeated broadcasts do not cause repeated downloads.
 */
package com.smart.cleaner.base.strategy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.notify.NotifyManager;
import com.smart.cleaner.setting.update.UpdatePushNotifier;
import com.smart.mig.commonframework.base.BaseApplication;

import com.smart.applock.utils.Logger2;
import sdk.device.util.net.WifiConnectionChecker;

/**
 * 监听wifi变化
 *
 */
public class StrategyBroadcastReceiver extends BroadcastReceiver {

    private static String TAG = StrategyBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();

        if (DebugFlag.isEnabled()) {
            Logger2.logFormat(TAG, "StrategyBroadcastReceiver onReceive mAction = %s", action);
        }
        try {
            // The Wi-Fi state is read only for the debug log. The decision rests on
            // WifiConnectionChecker, and even that is consulted only when the WifiManager service
            // is available.
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                int wifiState = wifiManager.getWifiState();
                if (DebugFlag.isEnabled()) {
                    Logger2.logFormat(TAG, "StrategyBroadcastReceiver wifiState onReceive wifiState = %d", wifiState);
                }
                boolean connected = WifiConnectionChecker.isConnected(BaseApplication.getContext());

                // Each matching broadcast shows both pushes again; only the update run is guarded,
                // by the executor's RUNNING check.
                if (connected) {
                    if (DebugFlag.isEnabled()) {
                        Logger2.logInfo(TAG, "wifi connected, launchFromMoreFeature ram insufficient check");
                    }
                    NotifyManager.showPush();
                    UpdatePushNotifier.getInstance(context).showPushNotification();
                    StrategyExecutor.getInstance().executeWithSource("2");
                }
            }
        } catch (Exception e) {
            // Exceptions from the service lookup, the pushes or the executor are printed and
            // swallowed, so onReceive returns normally.
            e.printStackTrace();
        }
    }
}
