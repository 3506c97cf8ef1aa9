/*
 * Copies the charging lock screens' layout ids from the app's generated R class into constants of
 * this package; each field equals the R.layout entry it is assigned. This is a static holder only,
 * with a private constructor.
 */
package com.smart.cleaner.screenlock;

import com.smart.phone.cleaner.R;

/**
 * Layout resource ids of the charging lock screens.
 */
public final class ScreenLockLayoutRes {

    private ScreenLockLayoutRes() {
    }

    public static final int item_screen_lock_msg = R.layout.item_screen_lock_msg;
    public static final int screenlock_activity_charging_lock_open = R.layout.screenlock_activity_charging_lock_open;
    public static final int screenlock_charge_open_activity = R.layout.screenlock_charge_open_activity;
    public static final int screenlock_lay_menu_setting = R.layout.screenlock_lay_menu_setting;
    public static final int sreenlock_layout_slide_to_unlock = R.layout.sreenlock_layout_slide_to_unlock;
}
