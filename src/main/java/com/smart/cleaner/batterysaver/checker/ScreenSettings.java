/*
 * Reads screen settings from Settings.System: brightness as a percentage, the auto-brightness mode
 * and the screen-off timeout. It also holds two static level tables filled once in the static
 * block. BatteryDrainFactors ranks the current timeout against timeoutLevels. Each reader falls
 * back to 0 when its setting cannot be read.
 */
package com.smart.cleaner.batterysaver.checker;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import app.deviceinfo.AppConfig;
import com.smart.applock.utils.Logger2;

import java.util.ArrayList;

public class ScreenSettings {
    private Context context;
    private static ArrayList<Integer> brightnessLevels = new ArrayList<>();
    private static ArrayList<Integer> timeoutLevels ;

    static {
        brightnessLevels.add(0);
        brightnessLevels.add(10);
        brightnessLevels.add(25);
        brightnessLevels.add(50);
        brightnessLevels.add(75);
        brightnessLevels.add(100);

        timeoutLevels=new ArrayList<>();
        // Timeout steps in milliseconds, in ascending order. The order matters because callers
        // pick the first entry that is not below the current timeout.
        timeoutLevels.add(15000);
        timeoutLevels.add(30000);
        timeoutLevels.add(60000);
        timeoutLevels.add(120000);
        timeoutLevels.add(600000);
        timeoutLevels.add(1800000);
    }

    public ScreenSettings(Context context) {
        this.context = context;
    }

    /**
     * Returns the shared static list itself, so a change made by one caller is seen by every other
     * caller.
     */
    public static ArrayList<Integer> getTimeoutLevels(){
        return timeoutLevels;
    }

    public int getBrightnessPercent() {
        ContentResolver contentResolver = context.getContentResolver();
        int defBrightness = 0;
        try {
            defBrightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            if (AppConfig.isTest()) {
                Logger2.logException(e);
            }
        }
        // The raw value is scaled against 255 and rounded: a raw 128 gives 12800 / 255 = 50.2, so
        // 50 percent. A missing setting gives 0 percent.
        double curBrightnessValue =  defBrightness * 100;
        return (int) Math.round(curBrightnessValue / (double) 255);
    }

    public int getScreenTimeout() {
        int time = 0;
        try {
            // Any exception, not only a missing setting, leaves the timeout at 0. Callers ranking
            // it then land on the lowest level.
            time = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Exception e) {
            if (AppConfig.isTest()) {
                Logger2.logException(e);
            }
        }
        return time;
    }

    /**
     * 判断当前屏幕是否是自动亮度
     */
    public boolean isAutoBrightness() {
        boolean automicBrightness = false;
        int brightnessMode = 0;
        try {
            brightnessMode = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Exception e) {
            if (AppConfig.isTest()) {
                Logger2.logException(e);
            }
        }
        // A missing setting leaves the mode at 0, which is the manual-brightness constant, so the
        // result is false.
        automicBrightness = brightnessMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        return automicBrightness;
    }
}
