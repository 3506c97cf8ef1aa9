package com.smart.cleaner.cpu.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.cleaner.cpu.StringRes;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.mig.commonframework.base.BaseApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import com.smart.phone.cleaner.R;

/**
 * Stored state of the CPU cooler: the temperature unit (0 Celsius, 1 Fahrenheit), the last sensor
 * temperature in degrees Celsius, and the figures of the last cool run. Values live in the private
 * "cpu_cool_state" preferences so they survive restarts.
 *
 * Some names are read by other modules under other meanings, through the CPU delegate calls:
 * getCoreCount (call 2) answers the current CPU temperature, getFrequency (call 4) the time of the
 * last cool and getCpuValue (call 5) the temperature unit.
 */
public class CpuCoolState {

    public static final int UNIT_CELSIUS = 0;
    public static final int UNIT_FAHRENHEIT = 1;

    /** A CPU at or above this temperature (Celsius) counts as hot. */
    public static final int HOT_TEMPERATURE = 45;

    /** A cool within this window counts as recent; the cooled temperature is reported meanwhile. */
    private static final long RECENT_COOL_WINDOW = 5 * 60 * 1000L;

    private static final String PREFS_NAME = "cpu_cool_state";
    private static final String KEY_TEMP_UNIT = "temp_unit";
    private static final String KEY_TEMPERATURE = "temperature";
    private static final String KEY_COOL_TIME = "cool_time";
    private static final String KEY_LAST_COOL_TIME = "last_cool_time";
    private static final String KEY_COOL_COUNT = "cool_count";
    private static final String KEY_REDUCE_CELSIUS = "reduce_celsius";
    private static final String KEY_REDUCE_FAHRENHEIT = "reduce_fahrenheit";
    private static final String KEY_COOLED_TEMP = "cooled_temp";
    private static final String KEY_COOL_LEVEL = "cool_level";

    private static final String[] THERMAL_FILES = {
            "/sys/class/thermal/thermal_zone0/temp",
            "/sys/devices/virtual/thermal/thermal_zone0/temp",
            "/sys/class/hwmon/hwmon0/device/temp1_input",
    };

    /** Cached unit; -1 until first read, reset by refreshCoolState. */
    private static volatile int tempUnit = -1;

    private CpuCoolState() {
    }

    private static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // ---- temperature unit ----

    public static int getTempUnit() {
        int unit = tempUnit;
        if (unit < 0) {
            unit = prefs().getInt(KEY_TEMP_UNIT, UNIT_CELSIUS);
            tempUnit = unit;
        }
        return unit;
    }

    public static int getTemperatureUnit() {
        return getTempUnit();
    }

    /** The unit as the CPU delegate call 5 answers it. */
    public static int getCpuValue() {
        return getTempUnit();
    }

    public static void setTempUnit(int unit) {
        tempUnit = unit;
        prefs().edit().putInt(KEY_TEMP_UNIT, unit).apply();
    }

    /** Drops the cached values so the next reads come from the stored preferences. */
    public static void refreshCoolState() {
        tempUnit = -1;
        getTempUnit();
    }

    public static String getUnitName(int unitIndex) {
        if (unitIndex == UNIT_FAHRENHEIT) {
            return ResourceUtil.getStringOrEmpty(R.string.cpu_setting_unit_temp_fahrenheit);
        }
        return ResourceUtil.getStringOrEmpty(R.string.cpu_setting_unit_temp_celsius);
    }

    // ---- temperatures ----

    /** Rounded to the nearest degree, e.g. 37 gives 99. */
    public static int toFahrenheit(int celsius) {
        return (int) Math.round(celsius * 1.8 + 32);
    }

    /** A Celsius value shown in the chosen unit with its sign, e.g. "37°C" or "99°F". */
    public static String formatTemperature(int celsius) {
        if (getTempUnit() == UNIT_FAHRENHEIT) {
            return toFahrenheit(celsius) + ResourceUtil.getStringOrEmpty(StringRes.cpu_degrees_fahrenheit);
        }
        return celsius + ResourceUtil.getStringOrEmpty(StringRes.cpu_degrees_celsius);
    }

    public static String getTempString(int celsius) {
        return formatTemperature(celsius);
    }

    public static String getDefaultTempString() {
        return formatTemperature(getCpuTemperature());
    }

    /** Stores the last sensor reading in Celsius (the battery broadcast gives it). */
    public static void setTemperature(int celsius) {
        prefs().edit().putInt(KEY_TEMPERATURE, celsius).apply();
    }

    /** The last stored sensor reading in Celsius, 0 when none was stored. */
    public static int getTemperature() {
        return prefs().getInt(KEY_TEMPERATURE, 0);
    }

    /**
     * The CPU temperature in Celsius: the stored reading, else a thermal zone of the kernel. 0 means
     * unknown.
     */
    public static int getCpuTemperature() {
        int t = getTemperature();
        if (t > 0) {
            return t;
        }
        return readThermalZone();
    }

    /** The CPU temperature as the CPU delegate call 2 answers it. */
    public static int getCoreCount() {
        return getCpuTemperature();
    }

    /** After a recent cool the cooled temperature, else the current one. */
    public static int getCurrentCelsius() {
        int cooled = prefs().getInt(KEY_COOLED_TEMP, 0);
        long since = System.currentTimeMillis() - getCoolStartTime();
        if (cooled > 0 && since >= 0 && since < RECENT_COOL_WINDOW) {
            return cooled;
        }
        return getCpuTemperature();
    }

    private static int readThermalZone() {
        for (String path : THERMAL_FILES) {
            File f = new File(path);
            if (!f.canRead()) {
                continue;
            }
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(f));
                String line = reader.readLine();
                if (line == null) {
                    continue;
                }
                long value = Long.parseLong(line.trim());
                // Kernels give millidegrees or tenths, some whole degrees.
                while (value > 200) {
                    value /= 10;
                }
                if (value > 0) {
                    return (int) value;
                }
            } catch (Exception ignored) {
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return 0;
    }

    /** Whether the CPU runs hot and was not cooled recently. */
    public static boolean hasCpuFlag() {
        long since = System.currentTimeMillis() - getCoolStartTime();
        boolean recent = since >= 0 && since < RECENT_COOL_WINDOW;
        return !recent && getCpuTemperature() >= HOT_TEMPERATURE;
    }

    // ---- cooling figures ----

    /**
     * Degrees Celsius a cool run takes off: 0 for an unknown temperature, 1 up to 30 degrees, then
     * one more for every 4 degrees above 30, at most 8.
     */
    public static int calcCelsiusReduce(int celsius) {
        if (celsius <= 0) {
            return 0;
        }
        if (celsius <= 30) {
            return 1;
        }
        return Math.min(8, 1 + (celsius - 30) / 4);
    }

    /** 0 unknown, 1 up to 40, 2 from 41 to 49, 3 from 50. */
    public static int calcCoolLevel(int celsius) {
        if (celsius <= 0) {
            return 0;
        }
        if (celsius <= 40) {
            return 1;
        }
        return celsius < 50 ? 2 : 3;
    }

    /** Records the start of a cool run and counts it. */
    public static void setCoolTime(long time) {
        SharedPreferences p = prefs();
        p.edit().putLong(KEY_COOL_TIME, time).putInt(KEY_COOL_COUNT, p.getInt(KEY_COOL_COUNT, 0) + 1).apply();
    }

    public static long getCoolStartTime() {
        return prefs().getLong(KEY_COOL_TIME, 0L);
    }

    public static int getCoolCount() {
        return prefs().getInt(KEY_COOL_COUNT, 0);
    }

    public static void setLastCoolTime(long time) {
        prefs().edit().putLong(KEY_LAST_COOL_TIME, time).apply();
    }

    public static long getLastCoolTime() {
        return prefs().getLong(KEY_LAST_COOL_TIME, 0L);
    }

    /** The last cool time as the CPU delegate call 4 answers it. */
    public static long getFrequency() {
        return getLastCoolTime();
    }

    public static long getTimeSinceLastCool() {
        return System.currentTimeMillis() - getLastCoolTime();
    }

    public static void setReduceCelsius(int reduce) {
        prefs().edit().putInt(KEY_REDUCE_CELSIUS, reduce).apply();
    }

    public static int getSavedReduceCelsius() {
        return prefs().getInt(KEY_REDUCE_CELSIUS, 0);
    }

    public static void setReduceFahrenheit(int reduce) {
        prefs().edit().putInt(KEY_REDUCE_FAHRENHEIT, reduce).apply();
    }

    public static int getSavedReduceFahrenheit() {
        return prefs().getInt(KEY_REDUCE_FAHRENHEIT, 0);
    }

    public static void setCooledTemp(int celsius) {
        prefs().edit().putInt(KEY_COOLED_TEMP, celsius).apply();
    }

    public static void setCoolLevel(int level) {
        prefs().edit().putInt(KEY_COOL_LEVEL, level).apply();
    }

}
