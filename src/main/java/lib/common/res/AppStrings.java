/*
 * Holds string resource ids copied from R.string, for code to reference through this class.
 */
package lib.common.res;

import com.smart.phone.cleaner.R;

/** String resource ids of the result screens. */
public final class AppStrings {
    /**
     * Only constants: the private constructor blocks instances.
     */
    private AppStrings() {
    }

    public static final int antivirus_intelligent_charging_opens = R.string.antivirus_intelligent_charging_opens;
    public static final int result_1006_title_finish = R.string.result_1006_title_finish;
    public static final int result_3007_title_finish = R.string.result_3007_title_finish;
    public static final int result_number_str_style = R.string.result_number_str_style;
    public static final int result_screenlock_opened = R.string.result_screenlock_opened;
}
