package com.smart.cleaner.batterysaver;

import com.smart.phone.cleaner.R;

/**
 * Battery saver drawables. Each field is the aapt id of the resource of the same name.
 */
public final class BatterySaverDrawables {

    public static final int ad_close = R.drawable.ad_close;
    public static final int ic_battery_get = R.drawable.ic_battery_get;
    public static final int ic_charging_good = R.drawable.ic_charging_good;
    public static final int ic_charging_over = R.drawable.ic_charging_over;
    public static final int ic_charging_slow = R.drawable.ic_charging_slow;

    private BatterySaverDrawables() {
    }
}
