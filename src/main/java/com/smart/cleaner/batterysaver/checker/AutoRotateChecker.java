/*
 * Reads the system accelerometer-rotation setting and reports whether auto-rotate is on. A stored
 * value of 1 means on. Any other value, or a missing setting, gives false, and the exception is
 * logged only when AppConfig reports a test build.
 */
package com.smart.cleaner.batterysaver.checker;

import android.content.Context;
import android.provider.Settings;

import app.deviceinfo.AppConfig;
import com.smart.applock.utils.Logger2;

public class AutoRotateChecker {
    private Context context;

    public AutoRotateChecker(Context context) {
        this.context = context;
    }

    /**
     * Gets state of auto rotate.
     */

    public boolean isAutoRotateEnabled() {
        boolean accelerometerEnabled = false;
        try {
            accelerometerEnabled = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1;
        } catch (Settings.SettingNotFoundException e) {
            if (AppConfig.isTest()) {
                Logger2.logException(e);
            }
        }
        return accelerometerEnabled;
    }
}
