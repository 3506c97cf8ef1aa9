/*
 * True only when PowerManager reports the device interactive; false when the power service is
 * unavailable.
 */
package com.smart.cleaner.util.extras;

import android.content.Context;
import android.os.PowerManager;

/**
 * Screen state helpers.
 */
public class ScreenStateUtils {
    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }
}
