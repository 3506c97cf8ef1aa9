package com.smart.cleaner.batterysaver.helper;

import android.content.Context;

import com.smart.cleaner.batterysaver.checker.AirplaneModeChecker;
import com.smart.cleaner.batterysaver.checker.AutoRotateChecker;
import com.smart.cleaner.batterysaver.checker.LocationChecker;
import com.smart.cleaner.batterysaver.checker.MobileDataChecker;
import com.smart.cleaner.batterysaver.checker.RingerChecker;
import com.smart.cleaner.batterysaver.checker.ScreenSettings;
import com.smart.cleaner.batterysaver.checker.WifiChecker;

import java.util.ArrayList;

/**
 * Each method reads one device setting through its checker and returns a signed share of the given
 * remain value. Negative shares lower the estimate, while airplane mode raises it by a fifth.
 * Every call builds a new checker, so settings are read fresh each time, and the caller sums the
 * shares.
 */
public class BatteryDrainFactors {

    public static double screenBrightnessDrain(Context context, long remain) {

        ScreenSettings screenSettings = new ScreenSettings(context);

        double increase;
        // Auto brightness takes a flat 5 percent. Manual brightness scales up to 20 percent, so 50
        // percent brightness gives 0.5 * -0.2 = -0.1 of remain.
        if (screenSettings.isAutoBrightness()) {
            increase = -0.05D;
        } else {
            increase = (double) screenSettings.getBrightnessPercent() / 100D * -0.2D;
        }
        return remain * increase;
    }

    public static double screenTimeoutDrain(Context context, long remain) {
        ArrayList<Integer> timeoutLevels=ScreenSettings.getTimeoutLevels();
        int curScreenTimout = new ScreenSettings(context).getScreenTimeout();

        // An empty level table gives 0 here, because the loop below then never runs.
        double timeoutPoints = Math.max(0, timeoutLevels.size() - 1);

        // The index is that of the first level not below the current timeout. A timeout above
        // every level keeps the last index.
        for (int i = 0; i < timeoutLevels.size(); i++) {
            if (curScreenTimout <= timeoutLevels.get(i)) {
                timeoutPoints = i;
                break;
            }
        }

        double increase = -1D / 60D;
        // The level index plus one is taken in sixtieths. A 60000 ms timeout sits at index 2 and
        // gives 3/60, 5 percent off remain. A timeout above 1800000 gives 6/60, and a timeout of 0
        // gives 1/60.
        return remain * (timeoutPoints + 1) * increase;
    }

    public static double wifiDrain(Context context, long remain) {
        boolean isWifiEnabled = new WifiChecker(context).isWifiEnabled();

        double increase = 0D;
        if (isWifiEnabled) {
            increase = -0.05D;
        }
        return remain * increase;
    }

    public static double mobileDataDrain(Context context, long remain) {

        boolean hasData = new MobileDataChecker(context).isMobileDataEnabled();
        boolean isAirplaneMode = new AirplaneModeChecker(context).isAirplaneModeOn();

        double increase = 0D;
        // Mobile data counts only while airplane mode is off, so the two radio states never both
        // apply.
        if (hasData && !isAirplaneMode) {
            increase = -0.05D;
        }

        return remain * increase;
    }

    public static double gpsDrain(Context context, long remain) {
        boolean hasGPS = new LocationChecker(context).isLocationEnabled();
        double increase = 0D;
        // Either the GPS or the network provider being enabled triggers this share.
        if (hasGPS) {
            increase = -0.05D;
        }

        return remain * increase;
    }


    public static double ringerDrain(Context context, long remain) {

        boolean hasRing = new RingerChecker(context).isRingerNormal();

        double increase = 0D;
        if (hasRing) {
            // Ringer, vibrate and auto-rotate each take only half a percent, a tenth of the radio
            // and location shares.
            increase = -0.005D;
        }

        return remain * increase;
    }

    public static double airplaneModeDrain(Context context, long remain) {
        boolean hasAir = new AirplaneModeChecker(context).isAirplaneModeOn();

        double increase = 0D;
        if (hasAir) {
            // This is the only positive factor: airplane mode adds 20 percent of remain.
            increase = 0.2D;
        }

        return remain * increase;
    }

    public static double vibrateDrain(Context context, long remain) {
        // Either vibrate ringer mode or the vibrate-when-ringing setting triggers this share.
        boolean hasVibrate = new RingerChecker(context).isVibrateOn();

        double increase = 0D;
        if (hasVibrate) {
            increase = -0.005D;
        }

        return remain * increase;
    }


    public static double autoRotateDrain(Context context, long remain) {

        boolean isAutoRotate = new AutoRotateChecker(context).isAutoRotateEnabled();

        double increase = 0D;
        if (isAutoRotate) {
            increase = -0.005D;
        }

        return remain * increase;
    }

}
