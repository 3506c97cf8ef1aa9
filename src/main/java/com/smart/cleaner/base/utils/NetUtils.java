/*
 * Classifies the active network as none, Wi-Fi, or a 2G, 3G or 4G mobile class using
 * ConnectivityManager and TelephonyManager constants. getNetType then turns that class into a
 * numeric string code, and it is the only public entry. Unknown types are folded into the same
 * code as no network.
 */
package com.smart.cleaner.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetUtils
{
    public static enum NetState
    {
        NET_NO,
        NET_2G,
        NET_3G,
        NET_4G,
        NET_WIFI,
        NET_UNKNOWN;
    }
    
    private static NetState getNetState(Context context)
    {
        NetState netState = NetState.NET_NO;
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        // A network still connecting counts as connected, so a link that is coming up is already
        // classified by its type.
        if (netInfo == null || !netInfo.isConnectedOrConnecting())
        {
            return NetState.NET_NO;
        }
        int nType = netInfo.getType();
        
        switch (nType)
        {
            case ConnectivityManager.TYPE_MOBILE:
                // Mobile links are graded by radio subtype; subtypes not listed below fall to
                // NET_UNKNOWN and report "0".
                int nSubType = netInfo.getSubtype();
                switch (nSubType)
                {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        netState = NetState.NET_2G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        netState = NetState.NET_3G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netState = NetState.NET_4G;
                        break;
                    default:
                        netState = NetState.NET_UNKNOWN;
                        break;
                }
                
                break;
            case ConnectivityManager.TYPE_WIFI:
                netState = NetState.NET_WIFI;
                break;
            // Other transport types, such as Ethernet or Bluetooth, also become NET_UNKNOWN.
            default:
                netState = NetState.NET_UNKNOWN;
                break;
        }
        return netState;
    }
    
    /**
     * 0:非WiFi,1:WiFi,2:2g,3:3g,4:4g
     */
    public static String getNetType(Context context)
    {
        String netType = null;
        NetState netState = getNetState(context);
        switch (netState)
        {
            case NET_NO:
                netType = "0";
                break;
            case NET_WIFI:
                netType = "1";
                break;
            // Unknown shares code "0" with no network, so callers cannot tell the two apart.
            case NET_UNKNOWN:
                netType = "0";
                break;
            case NET_2G:
                netType = "2";
                break;
            case NET_3G:
                netType = "3";
                break;
            case NET_4G:
                netType = "4";
                break;
            default:
                netType = null;
                break;
        }
        return netType;
    }
}
