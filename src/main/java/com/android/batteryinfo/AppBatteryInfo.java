package com.android.batteryinfo;

/**
 * The share of battery one app used, as BatteryInfo estimates it.
 */
public class AppBatteryInfo {
    private final String packageName;
    private final double usage;
    private final long foregroundTime;

    public AppBatteryInfo(String packageName, double usage, long foregroundTime) {
        this.packageName = packageName;
        this.usage = usage;
        this.foregroundTime = foregroundTime;
    }

    public String getPackageName() {
        return packageName;
    }

    /** Percent (0 to 100) of the battery use of all apps in the period. */
    public double getUsage() {
        return usage;
    }
}
