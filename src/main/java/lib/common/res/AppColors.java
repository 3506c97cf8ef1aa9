/*
 * Holds colour resource ids for result screen backgrounds, copied from R.color: a general colour
 * and variants named by suffix.
 */
package lib.common.res;

import com.smart.phone.cleaner.R;

/** Colour resource ids of the result screens. */
public final class AppColors {
    /**
     * Private constructor: the class holds constants only.
     */
    private AppColors() {
    }

    /**
     * The plain result background; the constants below are the variants named by suffix.
     */
    public static final int result_background_color = R.color.result_background_color;
    public static final int result_background_color_app_manager = R.color.result_background_color_app_manager;
    public static final int result_background_color_auto_boost = R.color.result_background_color_auto_boost;
    public static final int result_background_color_battery = R.color.result_background_color_battery;
    public static final int result_background_color_cpu_cool = R.color.result_background_color_cpu_cool;
    public static final int result_background_color_deep_clean = R.color.result_background_color_deep_clean;
    public static final int result_background_color_junk_clean = R.color.result_background_color_junk_clean;
}
