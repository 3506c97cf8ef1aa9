/*
 * Reports whether the screen is interactive. On API 20 and later it uses
 * PowerManager.isInteractive, before that isScreenOn. Below Android N no check is made and the
 * result is always true. A missing power service also yields the default, true.
 */
package com.smart.cleaner.util;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.smart.mig.commonframework.base.BaseApplication;

public class PowerUtil {
    public static boolean isScreenInteractive() {
        return !isNougatOrLater() || isScreenOn(true);
    }

    private static boolean isNougatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    @SuppressWarnings("deprecation")
    private static boolean isScreenOn(boolean def) {
        PowerManager pm = (PowerManager) BaseApplication.getContext().getSystemService(Context.POWER_SERVICE);
        return pm == null ? def : Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH ? pm.isInteractive()
                : pm.isScreenOn();
    }
}
