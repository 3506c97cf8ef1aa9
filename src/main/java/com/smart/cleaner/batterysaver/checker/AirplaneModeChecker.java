package com.smart.cleaner.batterysaver.checker;

import android.content.Context;
import android.provider.Settings;

public class AirplaneModeChecker {
    private Context context;

    public AirplaneModeChecker(Context context) {
        this.context=context;
    }

    /**
     * Gets state of airplane mode.
     *
     * @return true if enabled, otherwise false
     */
    public boolean isAirplaneModeOn() {
        // A missing setting reads as 0, so only a stored value of exactly 1 counts as airplane
        // mode on.
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.AIRPLANE_MODE_ON, 0) == 1;
    }
}
