/*
 * Maps animation resource names to fixed int ids so code can refer to anim resources by constant.
 * Nothing here runs; each constant is a compile-time value that callers pass wherever an animation
 * resource id is expected. The ids must match the ones the packaged resources carry, so a value
 * edited here alone would point at another resource or at none.
 */
package app.lock.core;

/**
 * Anim Resources
 */
public final class AnimResources {

    /**
     * The abc_ entries start the block; within each run of consecutive ids the value rises by one
     * per name.
     */
    public static final int abc_fade_in = 0x7f010000;

    public static final int abc_fade_out = 0x7f010001;

    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;

    public static final int abc_popup_enter = 0x7f010003;

    public static final int abc_popup_exit = 0x7f010004;

    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;

    public static final int abc_slide_in_bottom = 0x7f010006;

    public static final int abc_slide_in_top = 0x7f010007;

    public static final int abc_slide_out_bottom = 0x7f010008;

    public static final int abc_slide_out_top = 0x7f010009;

    public static final int abc_tooltip_enter = 0x7f01000a;

    public static final int abc_tooltip_exit = 0x7f01000b;

    public static final int base_activity_close_out_anim = 0x7f01000c;

    public static final int base_activity_open_in_anim = 0x7f01000d;

    public static final int base_toast_dismiss = 0x7f01000e;

    public static final int base_toast_show = 0x7f01000f;

    /**
     * The sequence jumps from 0x7f01000f to 0x7f010014 here, and the values between have no name
     * in this class; check the resource table before giving one of them to a new constant.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010014;

    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010015;

    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010016;

    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010017;

    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010018;

    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010019;

    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01001a;

    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01001b;

    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01001c;

    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01001d;

    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001e;

    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001f;

    public static final int close_from_top = 0x7f010020;

    public static final int cycle_5 = 0x7f010021;

    public static final int design_bottom_sheet_slide_in = 0x7f010022;

    public static final int design_bottom_sheet_slide_out = 0x7f010023;

    public static final int design_snackbar_in = 0x7f010024;

    public static final int design_snackbar_out = 0x7f010025;

    /**
     * Another jump in the sequence; ids are not contiguous, so a value cannot be derived from its
     * neighbour.
     */
    public static final int extend_anim = 0x7f010029;

    public static final int fragment_close_enter = 0x7f01002e;

    public static final int fragment_close_exit = 0x7f01002f;

    public static final int fragment_fade_enter = 0x7f010030;

    public static final int fragment_fade_exit = 0x7f010031;

    public static final int fragment_fast_out_extra_slow_in = 0x7f010032;

    public static final int fragment_open_enter = 0x7f010033;

    public static final int fragment_open_exit = 0x7f010034;

    public static final int in_from_bottom = 0x7f010039;

    public static final int in_from_center = 0x7f01003a;

    public static final int in_from_left = 0x7f01003b;

    public static final int in_from_right = 0x7f01003c;

    public static final int in_from_top = 0x7f01003d;

    public static final int mtrl_bottom_sheet_slide_in = 0x7f010043;

    public static final int mtrl_bottom_sheet_slide_out = 0x7f010044;

    public static final int mtrl_card_lowers_interpolator = 0x7f010045;

    public static final int open_from_bottom = 0x7f010048;

    public static final int out_from_right = 0x7f010049;

    public static final int push_bottom_in = 0x7f01004c;

    public static final int push_bottom_out = 0x7f01004d;

    public static final int shake = 0x7f010052;

    /**
     * This is the last and highest id in the class. Each value here is distinct, and two names
     * sharing one id would load the same animation.
     */
    public static final int splash_ad_view = 0x7f010058;
}
