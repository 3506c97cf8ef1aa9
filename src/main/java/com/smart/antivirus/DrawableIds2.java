/*
 * Holds a second table of static final int constants in the same style as ColorIds: names in
 * character order, values rising with them, and one blank final, ic_launcher, assigned in the
 * static initializer.
 */
package com.smart.antivirus;

public final class DrawableIds2 {
    public static final int app_select_checkbox = 2131623936;
    /**
     * A blank final, so it is not inlined by the compiler. Its value, 2131623938, sits between
     * 2131623936 and 2131623941, leaving 2131623937, 2131623939 and 2131623940 unnamed.
     */
    public static final int ic_launcher;
    public static final int recommend_advanced_cleaning = 2131623941;
    public static final int recommend_applock = 2131623942;
    public static final int recommend_cpu_cooler = 2131623943;
    public static final int recommend_createbooster = 2131623944;
    public static final int recommend_file_scan = 2131623945;
    public static final int recommend_game_booster = 2131623946;
    public static final int recommend_hi_security = 2131623947;
    public static final int recommend_junk_files = 2131623948;
    public static final int recommend_private_browser = 2131623949;
    public static final int recommend_smart_charge = 2131623950;
    public static final int result_score_title_img = 2131623951;
    public static final int result_star_select = 2131623952;
    public static final int result_star_unselect = 2131623953;

    static {
        ic_launcher = 2131623938;
    }
}
