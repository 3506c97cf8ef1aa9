/*
 * Reads the battery charge from the sticky ACTION_BATTERY_CHANGED intent and derives a randomized
 * estimate from that charge and an app count.
 */
package com.smart.cleaner.boost.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.smart.cleaner.util.RandomUtil;
import com.smart.mig.commonframework.base.BaseApplication;

public final class BatteryHelper {
    private BatteryHelper() {
    }

    /**
     * The result is count × a random factor in [0.002, 0.004] × the charge fraction × 90000,
     * truncated. Example: 10 apps at half charge with a factor of 0.003 give 0.015 × 90000 = 1350,
     * and the random factor makes repeated calls vary between 900 and 1800 for the same inputs.
     * Zero apps return 0.
     */
    public static long estimateRemainingTime(int maxCanDonateAppCount) {
        long estimatedTime;
        Intent battery = getBatteryIntent();

        float restTimePerApp = RandomUtil.randomFloat(0.002f, 0.004f);
        float batteryLevel;
        // A scale of 0 would divide by zero, so 0.6 is used instead; if both extras are missing,
        // -1 / -1 yields 1.0.
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (scale == 0) {
            batteryLevel = 0.6f;
        } else {
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            batteryLevel = level / (float) scale;
        }
        double restPower = maxCanDonateAppCount * restTimePerApp * batteryLevel;

        if (maxCanDonateAppCount == 0) {
            restPower = 0D;
        }

        if (restPower == 0D) {
            estimatedTime = 0L;
        } else if (restPower == -1D) {
            estimatedTime = 2040L;
        } else {
            estimatedTime =
                    (long) (restPower * 90000.0);
        }
        return estimatedTime;
    }

    private static Intent getBatteryIntent() {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Context context = BaseApplication.getContext();
        // Registering a null receiver returns the current sticky battery intent without
        // subscribing to updates.
        return context.registerReceiver(null, ifilter);
    }

    public static float getBatteryLevel() {
        float batteryLevel;
        Intent battery = getBatteryIntent();
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (scale == 0) {
            batteryLevel = 0.6f;
        } else {
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            batteryLevel = level / (float) scale;
        }
        return batteryLevel;
    }

}
