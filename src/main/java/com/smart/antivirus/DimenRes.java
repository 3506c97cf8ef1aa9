/*
 * Copies dimension resource ids from the app's R class into constants in this package, so
 * antivirus code can refer to them as DimenRes fields. The class holds only these ids and no
 * state.
 */
package com.smart.antivirus;

import com.smart.phone.cleaner.R;

/** Dimension resource ids of the antivirus screens. */
public final class DimenRes {
    /**
     * Each value is a resource id, not a size. Resolve it with Resources.getDimension or
     * getDimensionPixelSize to get pixels.
     */
    public static final int antivirus_result_item_height = R.dimen.antivirus_result_item_height;
    public static final int notify_guide_blockbg_height = R.dimen.notify_guide_blockbg_height;
    public static final int notify_guide_blockbg_width_margin = R.dimen.notify_guide_blockbg_width_margin;
    public static final int qnb_item_lay = R.dimen.qnb_item_lay;
    public static final int quick_notify_guide_width_margin = R.dimen.quick_notify_guide_width_margin;
    public static final int result_antivirus_result_item_height = R.dimen.result_antivirus_result_item_height;
    public static final int result_auto_clean_open_view_end_height = R.dimen.result_auto_clean_open_view_end_height;
    public static final int result_complete_head_height = R.dimen.result_complete_head_height;
    public static final int result_news_foot_margin_left = R.dimen.result_news_foot_margin_left;
    public static final int result_sp_12 = R.dimen.result_sp_12;
    public static final int result_sp_18 = R.dimen.result_sp_18;
    public static final int velvotra_guide_block_text = R.dimen.velvotra_guide_block_text;
    public static final int velvotra_guide_box_blocked_margin = R.dimen.velvotra_guide_box_blocked_margin;
    public static final int velvotra_guide_box_top_padding = R.dimen.velvotra_guide_box_top_padding;
    public static final int window_setting_popup_right_margin = R.dimen.window_setting_popup_right_margin;
    public static final int window_setting_popup_width = R.dimen.window_setting_popup_width;

    /**
     * Private: the class only carries constants and is never instantiated.
     */
    private DimenRes() {
    }
}
