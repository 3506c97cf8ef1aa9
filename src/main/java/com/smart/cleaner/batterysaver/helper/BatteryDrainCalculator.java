/*
 * Turns the battery level and a base value into an estimated remaining value by adding up the
 * per-setting adjustments from BatteryDrainFactors.
 */
package com.smart.cleaner.batterysaver.helper;

import android.content.Context;

import com.smart.cleaner.boost.core.BatteryHelper;

public class BatteryDrainCalculator {

    //etsimate the value of the remain.
    public static long estimateDrain(Context context, long remainLeft) {
        float bLevel = BatteryHelper.getBatteryLevel();
        // The level scaled by 90000 is added to the caller's value. A level of 0.5 with input 0
        // gives 45000, and every factor below is computed against this sum.
        remainLeft = (long) (3000f * 30 * bLevel) + remainLeft;

        long remain = remainLeft;

        double increase = 0;
        increase += BatteryDrainFactors.screenBrightnessDrain(context, remainLeft);
        increase += BatteryDrainFactors.screenTimeoutDrain(context, remainLeft);
        increase += BatteryDrainFactors.wifiDrain(context, remainLeft);
        increase += BatteryDrainFactors.mobileDataDrain(context, remainLeft);
        increase += BatteryDrainFactors.gpsDrain(context, remainLeft);

        increase += BatteryDrainFactors.ringerDrain(context, remainLeft);
        increase += BatteryDrainFactors.airplaneModeDrain(context, remainLeft);
        increase += BatteryDrainFactors.vibrateDrain(context, remainLeft);
        increase += BatteryDrainFactors.autoRotateDrain(context, remainLeft);
        // The cast applies to increase alone, truncating it toward zero before it is multiplied by
        // bLevel. An increase of -2250.7 at level 0.5 adds -1125.
        remain += (long) increase * bLevel;

        return remain;
    }
}
