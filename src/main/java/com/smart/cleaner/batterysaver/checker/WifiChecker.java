/*
 * Reports whether Wi-Fi is on by reading WifiManager's state. Only the fully enabled state counts;
 * enabling, disabling, disabled and unknown all give false.
 */
package com.smart.cleaner.batterysaver.checker;

import android.content.Context;
import android.net.wifi.WifiManager;

import app.deviceinfo.AppConfig;
import com.smart.applock.utils.Logger2;

public class WifiChecker {
    private Context context;

    public WifiChecker(Context context) {
        this.context = context;
    }

    /**
     * Gets state of Wi-Fi.
     *
     * @return true if the state is {@link WifiManager#WIFI_STATE_ENABLED}, otherwise false.
     */

    public boolean isWifiEnabled() {
        // Starting from the unknown state means a missing service or a thrown exception also ends
        // in false.
        int wifiState = WifiManager.WIFI_STATE_UNKNOWN;
        try {
            WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            wifiState = wifiMgr.getWifiState();
        } catch (Exception e) {
            if (AppConfig.isTest()) {
                Logger2.logException(e);
            }
        }
        return WifiManager.WIFI_STATE_ENABLED == wifiState;

    }

}
