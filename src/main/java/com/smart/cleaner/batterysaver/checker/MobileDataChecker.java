/*
 * Decides whether mobile data is on. It first requires a SIM, then reads ConnectivityManager's
 * getMobileDataEnabled through reflection.
 */
package com.smart.cleaner.batterysaver.checker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

import app.deviceinfo.AppConfig;
import com.smart.applock.utils.Logger2;

public class MobileDataChecker {
    private Context context;

    public MobileDataChecker(Context context) {
        this.context = context;
    }

    public boolean isMobileDataEnabled() {
        // Without a SIM the answer is false and ConnectivityManager is never touched.
        if (!hasSim()) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean enabled = false;
        try {
            Class clazz = connectivityManager.getClass();
            // The method is looked up by name at run time; if it is absent, inaccessible or
            // throws, the catch below leaves enabled at false.
            Method mtdGetMobileDataEnabled = clazz.getMethod("getMobileDataEnabled");
            enabled = (boolean) mtdGetMobileDataEnabled.invoke(connectivityManager);
        } catch (Exception ex) {
            if (AppConfig.isTest()) {
                Logger2.logException(ex);
            }
        }
        return enabled;
    }

    /**
     * Any SIM state other than absent counts, so unknown, locked or not-ready states still return
     * true.
     */
    public boolean hasSim() {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT;
    }
}
