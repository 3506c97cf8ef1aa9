/*
 * Classifies the active network connection and passes the result to registered listeners whenever
 * the receiver gets a broadcast. getNetStatus reads ConnectivityManager's active network info and
 * maps its type and, for mobile connections, its subtype to a NetStatus value. onReceive computes
 * that status afresh for each broadcast, ignoring the intent's contents, and hands it to every
 * listener in a static list shared by all receiver instances.
 */
package com.smart.applock.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

public class NetStatusWatcher extends BroadcastReceiver {
    /**
     * Kept in registration order; adding the same listener twice notifies it twice, and
     * removeListener takes out one occurrence.
     */
    private static List<NetStatusListener> listeners = new ArrayList<>();

    public static NetStatus getNetStatus(Context context) {
        NetStatus status = NetStatus._NONE;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connectivity.getActiveNetworkInfo();
        // When there is no active network, or it is neither connected nor connecting, the status
        // stays _NONE.
        if (null != activeInfo && activeInfo.isConnectedOrConnecting()) {
            switch (activeInfo.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    switch (activeInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                            status = NetStatus._4G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            status = NetStatus._3G;
                            break;
                        // These subtypes form a separate group but also map to _3G.
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                            status = NetStatus._3G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            status = NetStatus._2G;
                            break;
                        default:
                            // Mobile subtypes not listed above give _UNKNOWN, as do network types
                            // other than mobile and wifi below.
                            status = NetStatus._UNKNOWN;
                    }
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    status = NetStatus._WIFI;
                    break;
                default:
                    status = NetStatus._UNKNOWN;
            }
        }
        return status;
    }

    public static void addListener(NetStatusListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(NetStatusListener listener) {
        listeners.remove(listener);
    }

    public static NetStatus getCurrentNetStatus(Context context) {
        return getNetStatus(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetStatus status = getCurrentNetStatus(context);
        // A listener that adds or removes listeners during this loop changes the ArrayList under
        // its iterator, which then throws ConcurrentModificationException.
        for (NetStatusListener listener : listeners) {
            listener.onNetStatusChanged(status);
        }
    }

    public interface NetStatusListener {
        public void onNetStatusChanged(NetStatus status);
    }

    public enum NetStatus {
        _NONE, _UNKNOWN, _WIFI, _2G, _3G, _4G;

        public String getLabel() {
            // Drops the leading underscore of the constant name, so _4G gives 4G and _WIFI gives
            // WIFI.
            String label = name();
            return label.substring(1, label.length());
        }
    }
}
