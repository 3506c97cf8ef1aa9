/*
 * Copies the charging lock screens' string ids from the app's generated R class into constants of
 * this package; each field equals the R.string entry on its right-hand side. Pass these ids to
 * resource lookups such as getString rather than showing the numbers themselves.
 */
package com.smart.cleaner.screenlock;

import com.smart.phone.cleaner.R;

/**
 * String resource ids of the charging lock screens.
 */
public final class ScreenLockStringRes {

    /**
     * Private and empty, because the class holds only static ids and is never instantiated.
     */
    private ScreenLockStringRes() {
    }

    public static final int antivirus_intelligent_chargings = R.string.antivirus_intelligent_chargings;
    public static final int charging_protect_des = R.string.charging_protect_des;
    public static final int charging_setting_title = R.string.charging_setting_title;
    public static final int screenlock_demo_open_ad_notice = R.string.screenlock_demo_open_ad_notice;
    public static final int screenlock_guide_desc0 = R.string.screenlock_guide_desc0;
    public static final int screenlock_guide_desc1 = R.string.screenlock_guide_desc1;
    public static final int screenlock_permission_window_anim_title = R.string.screenlock_permission_window_anim_title;
    public static final int screenlock_setting_screen_smart_charge_readminer = R.string.screenlock_setting_screen_smart_charge_readminer;
}
