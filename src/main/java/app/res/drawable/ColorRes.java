/*
 * Holds colour resource ids copied from R.color as static int constants, with no state or logic.
 */
package app.res.drawable;

import com.smart.phone.cleaner.R;

/** Colour resource ids. */
public final class ColorRes {
    /**
     * No instance can be created; only the static fields are meant to be read.
     */
    private ColorRes() {
    }

    /**
     * These are resource ids, not ARGB colour values; they must be resolved through a Context or
     * Resources before use as a colour.
     */
    public static final int background_icon_13004 = R.color.background_icon_13004;
    public static final int result_ad_arrow = R.color.result_ad_arrow;
    public static final int result_auto_boost = R.color.result_auto_boost;
    public static final int result_card_bg = R.color.result_card_bg;
    public static final int result_clean = R.color.result_clean;
    public static final int result_cpu_cold = R.color.result_cpu_cold;
    public static final int result_deep_clean = R.color.result_deep_clean;
    public static final int result_lock_screen_bst = R.color.result_lock_screen_bst;
    public static final int result_mgr_normal = R.color.result_mgr_normal;
    public static final int result_notify_toomuch = R.color.result_notify_toomuch;
    public static final int result_onekey_boost = R.color.result_onekey_boost;
    public static final int result_power = R.color.result_power;
    public static final int result_screen_lock = R.color.result_screen_lock;
    public static final int result_virus = R.color.result_virus;
}
