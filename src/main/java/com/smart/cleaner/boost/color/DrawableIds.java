/*
 * Collects drawable resource ids under plain names, one set from a literal in a static block and
 * the rest copied from another package's R class.
 */
package com.smart.cleaner.boost.color;

import androidx.annotation.DrawableRes;

public final class DrawableIds {

    /**
     * Blank final, so callers read it at run time and cannot use it as a switch label; the static
     * block must set it exactly once.
     */
    @DrawableRes
    public static final int ic_launcher;

    // Assigned at class initialization, not as a compile-time constant.
    static {
        ic_launcher = 2131623938;
    }


    // Drawables of the antivirus screens.
    public static final int antivirus_bg_one_tab_gray = com.smart.phone.cleaner.R.drawable.antivirus_bg_one_tab_gray;
    /**
     * Copied from that R class, so it follows the id assigned there.
     */
    public static final int antivirus_virus_list_btn_positive = com.smart.phone.cleaner.R.drawable.antivirus_virus_list_btn_positive;
    public static final int antivirus_safe = com.smart.phone.cleaner.R.drawable.antivirus_safe;
    public static final int antivirus_danger = com.smart.phone.cleaner.R.drawable.antivirus_danger;
    public static final int antivirus_circle_virus_ignore_anim = com.smart.phone.cleaner.R.drawable.antivirus_circle_virus_ignore_anim;
    public static final int virus_scan_outside = com.smart.phone.cleaner.R.drawable.virus_scan_outside;
    public static final int virus_scan_inside = com.smart.phone.cleaner.R.drawable.virus_scan_inside;

    // Bullet of the privacy policy dialog.
    public static final int ic_privacy_policy_dot = com.smart.phone.cleaner.R.drawable.ic_privacy_policy_dot;

}
