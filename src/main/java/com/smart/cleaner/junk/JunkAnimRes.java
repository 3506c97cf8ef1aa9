/*
 * Gathers int ids for animations under fixed names, most as literal constants and one,
 * junk_view_rotate_anim, copied from the app's R.anim class when this class is loaded.
 */
package com.smart.cleaner.junk;

/**
 * Final with only static members, so it is used through the class name and cannot be subclassed.
 */
public final class JunkAnimRes {
    /**
     * Each static final int set to a literal is a compile-time constant, so the compiler copies
     * its value into every class that reads it; after a change here those classes must be
     * recompiled to see the new value.
     */
    public static final int abc_fade_in = 2130771968;

    public static final int abc_fade_out = 2130771969;

    public static final int abc_grow_fade_in_from_bottom = 2130771970;

    public static final int abc_popup_enter = 2130771971;

    public static final int abc_popup_exit = 2130771972;

    public static final int abc_shrink_fade_out_from_bottom = 2130771973;

    public static final int abc_slide_in_bottom = 2130771974;

    public static final int abc_slide_in_top = 2130771975;

    public static final int abc_slide_out_bottom = 2130771976;

    public static final int abc_slide_out_top = 2130771977;

    public static final int abc_tooltip_enter = 2130771978;

    public static final int abc_tooltip_exit = 2130771979;

    public static final int base_activity_close_out_anim = 2130771980;

    public static final int base_activity_open_in_anim = 2130771981;

    public static final int base_toast_dismiss = 2130771982;

    public static final int base_toast_show = 2130771983;

    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771988;

    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771989;

    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771990;

    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771991;

    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771992;

    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771993;

    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771994;

    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771995;

    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771996;

    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771997;

    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771998;

    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771999;

    public static final int close_from_top = 2130772000;

    public static final int design_bottom_sheet_slide_in = 2130772002;

    public static final int design_bottom_sheet_slide_out = 2130772003;

    public static final int design_snackbar_in = 2130772004;

    public static final int design_snackbar_out = 2130772005;

    public static final int extend_anim = 2130772009;

    public static final int fragment_close_enter = 2130772014;

    public static final int fragment_close_exit = 2130772015;

    public static final int fragment_fade_enter = 2130772016;

    public static final int fragment_fade_exit = 2130772017;

    public static final int fragment_fast_out_extra_slow_in = 2130772018;

    public static final int fragment_open_enter = 2130772019;

    public static final int fragment_open_exit = 2130772020;

    public static final int in_from_bottom = 2130772025;

    public static final int in_from_center = 2130772026;

    public static final int in_from_left = 2130772027;

    public static final int in_from_right = 2130772028;

    public static final int in_from_top = 2130772029;

    public static final int junk_activity_open_out_anim = 2130772030;

    public static final int junk_dialog_hide = 2130772031;

    public static final int junk_dialog_show = 2130772032;

    /**
     * Declared without an initializer, this blank final must be assigned exactly once, which the
     * static block does; it is not a compile-time constant, so readers fetch it from this class at
     * run time.
     */
    public static final int junk_view_rotate_anim;

    public static final int mtrl_bottom_sheet_slide_in = 2130772035;

    public static final int mtrl_bottom_sheet_slide_out = 2130772036;

    public static final int mtrl_card_lowers_interpolator = 2130772037;

    public static final int open_from_bottom = 2130772040;

    public static final int out_from_right = 2130772041;

    public static final int push_bottom_in = 2130772044;

    public static final int push_bottom_out = 2130772045;

    /**
     * The ids do not form one unbroken run, and nothing in this class depends on them being
     * consecutive.
     */
    public static final int splash_ad_view = 2130772056;

    static {
        // Reading R.anim here ties this field to whatever id R holds for junk_view_rotate_anim,
        // instead of a fixed number kept in step by hand.
        junk_view_rotate_anim = com.smart.phone.cleaner.R.anim.junk_view_rotate_anim;
    }
}
