/*
 * Copies the charging lock screens' drawable ids from the app's generated R class into constants
 * of this package; each field equals the R.drawable entry it is assigned. This is a static holder
 * only, and its private constructor prevents instances.
 */
package com.smart.cleaner.screenlock;

import com.smart.phone.cleaner.R;

/**
 * Drawable resource ids of the charging lock screens.
 */
public final class ScreenLockDrawableRes {

    private ScreenLockDrawableRes() {
    }

    public static final int ic_charging_protect_icon = R.drawable.ic_charging_protect_icon;
    public static final int screenlock_charge_body = R.drawable.screenlock_charge_body;
    public static final int screenlock_demo_screen_open = R.drawable.screenlock_demo_screen_open;
    public static final int screenlock_ic_charging = R.drawable.screenlock_ic_charging;
    public static final int screenlock_wifi_normal = R.drawable.screenlock_wifi_normal;
    public static final int screenlock_wifi_pressed = R.drawable.screenlock_wifi_pressed;
}
