package com.smart.antivirus;

import com.smart.phone.cleaner.R;

/** Dimension resource ids of the antivirus screens. */
public final class DimenRes {
    public static final int antivirus_result_item_height = R.dimen.antivirus_result_item_height;
    public static final int window_setting_popup_right_margin = R.dimen.window_setting_popup_right_margin;
    public static final int quick_notify_guide_width_margin = R.dimen.quick_notify_guide_width_margin;
    public static final int window_setting_popup_width = R.dimen.window_setting_popup_width;

    private DimenRes() {
    }
}
