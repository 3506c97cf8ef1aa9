/*
 * Reads the current battery charge as a fraction from the sticky battery broadcast of the
 * application context.
 */
package com.smart.cleaner.boost.color;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.smart.mig.commonframework.base.BaseApplication;

public final class BatteryUtils {

    public static float getBatteryLevel() {
        Intent batteryIntent = getBatteryIntent();
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // A zero scale would divide by zero, so 0.6 is returned instead; otherwise, for example,
        // level 45 over scale 100 gives 0.45.
        if (scale == 0) {
            return 0.6f;
        }
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        return level / (scale * 1f);

    }

    private static Intent getBatteryIntent() {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver only returns the last sticky ACTION_BATTERY_CHANGED intent
        // and does not listen for later changes.
        return BaseApplication.getContext().registerReceiver(null, intentFilter);
    }

}
