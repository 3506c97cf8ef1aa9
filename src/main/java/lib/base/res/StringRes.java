/*
 * Collects string resource ids as constants, so code refers to them through this class instead of
 * R.
 */
package lib.base.res;

import com.smart.phone.cleaner.R;

/** string resource ids read by the code, taken from aapt's R. */
public final class StringRes {
    /**
     * Private constructor: the class only holds constants.
     */
    private StringRes() {
    }

    /**
     * Each value is the matching R.string id, so either name gives the same resource.
     */
    public static final int Invisible_pattern = R.string.Invisible_pattern;
    public static final int Random_keyboard = R.string.Random_keyboard;
    public static final int antivirus_file_scan_file_number = R.string.antivirus_file_scan_file_number;
    public static final int antivirus_scanning_appname = R.string.antivirus_scanning_appname;
    public static final int applock_door_pattern_hint = R.string.applock_door_pattern_hint;
    public static final int applock_door_pin_hint = R.string.applock_door_pin_hint;
    public static final int hot_recommend_words = R.string.hot_recommend_words;
    public static final int screenlock_notification_permission_window_anim_title = R.string.screenlock_notification_permission_window_anim_title;
}
