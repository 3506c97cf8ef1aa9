/*
 * Gives fixed int values to names, one public static final int field per name, with no methods and
 * no mutable state. Most fields get their value right in the declaration. That makes them constant
 * variables, whose reads the Java language resolves at compile time in every class that uses them.
 * The rest are declared without a value and are filled in by the static initializer at the end,
 * which runs once when the class is first initialized; reads of those go through the field at run
 * time. Taken together, the values rise strictly in declaration order, with some numbers skipped.
 */
package com.smart.cleaner.junk;

/**
 * Final, so no subclass can add or hide fields. Every member is a public static final int, so
 * reading any of them needs no instance. The only code that runs here is the static initializer at
 * the bottom.
 */
public final class ColorResourceIds {
    /**
     * Smallest value in the class. Each later declared value is larger than the one before it, and
     * the values set in the static initializer fit into the same order at the place of their
     * declarations.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099650;

    public static final int abc_background_cache_hint_selector_material_light = 2131099651;

    public static final int abc_btn_colored_borderless_text_material = 2131099652;

    public static final int abc_btn_colored_text_material = 2131099653;

    public static final int abc_color_highlight_material = 2131099654;

    public static final int abc_decor_view_status_guard = 2131099655;

    public static final int abc_decor_view_status_guard_light = 2131099656;

    public static final int abc_hint_foreground_material_dark = 2131099657;

    public static final int abc_hint_foreground_material_light = 2131099658;

    public static final int abc_primary_text_disable_only_material_dark = 2131099659;

    public static final int abc_primary_text_disable_only_material_light = 2131099660;

    public static final int abc_primary_text_material_dark = 2131099661;

    public static final int abc_primary_text_material_light = 2131099662;

    public static final int abc_search_url_text = 2131099663;

    public static final int abc_search_url_text_normal = 2131099664;

    public static final int abc_search_url_text_pressed = 2131099665;

    public static final int abc_search_url_text_selected = 2131099666;

    public static final int abc_secondary_text_material_dark = 2131099667;

    public static final int abc_secondary_text_material_light = 2131099668;

    public static final int abc_tint_btn_checkable = 2131099669;

    public static final int abc_tint_default = 2131099670;

    public static final int abc_tint_edittext = 2131099671;

    public static final int abc_tint_seek_thumb = 2131099672;

    public static final int abc_tint_spinner = 2131099673;

    public static final int abc_tint_switch_track = 2131099674;

    /**
     * Value 2131099676 follows 2131099674 two lines up, so no field here holds 2131099675. A value
     * cannot be found by adding a fixed step to a neighbour, because other gaps occur as well.
     */
    public static final int accent_material_dark = 2131099676;

    public static final int accent_material_light = 2131099677;

    public static final int ad_bg_color = 2131099680;

    public static final int ad_btn_background = 2131099681;

    public static final int ad_skip_bg_color = 2131099682;

    public static final int ad_skip_text = 2131099683;

    public static final int alert_desc_text_color = 2131099687;

    public static final int alert_item_bg = 2131099688;

    public static final int alpha_text = 2131099689;

    public static final int androidx_core_ripple_material_light = 2131099690;

    public static final int androidx_core_secondary_text_default_material_light = 2131099691;

    /**
     * Jumps from 2131099691 above to 2131099760, the widest gap so far. A lookup of any value in
     * between matches no field in this class.
     */
    public static final int background_floating_material_dark = 2131099760;

    public static final int background_floating_material_light = 2131099761;

    public static final int background_material_dark = 2131099762;

    public static final int background_material_light = 2131099763;

    public static final int base_black = 2131099764;

    public static final int base_black_color_10 = 2131099765;

    public static final int base_black_color_54 = 2131099766;

    public static final int base_btn_green_normal = 2131099767;

    public static final int base_colorAccent = 2131099768;

    public static final int base_gp_rate_dialog_bar_bg = 2131099769;

    public static final int base_gray = 2131099770;

    public static final int base_gray1 = 2131099771;

    public static final int base_junk_list_group_loading_bg = 2131099772;

    public static final int base_junk_list_group_loading_fg = 2131099773;

    public static final int base_main_status_bar_color = 2131099774;

    public static final int base_main_title_color = 2131099775;

    public static final int base_main_top_color = 2131099776;

    public static final int base_permission_guide_switch_btn_circle_select = 2131099777;

    public static final int base_permission_guide_switch_btn_line = 2131099778;

    public static final int base_permission_guide_switch_btn_line_select = 2131099779;

    public static final int base_permission_guide_utility_bg = 2131099780;

    public static final int base_permission_guide_utility_light_bg = 2131099781;

    public static final int base_permission_guide_utility_second_bg = 2131099782;

    public static final int base_sk_dark_item_background_color = 2131099783;

    public static final int base_sk_light_item_background_color = 2131099784;

    public static final int base_sk_progress_bar_bg = 2131099785;

    public static final int base_sk_progress_bar_fg = 2131099786;

    public static final int base_sub_text_color = 2131099787;

    public static final int base_text_color = 2131099788;

    public static final int base_text_green_new = 2131099789;

    public static final int base_text_white = 2131099790;

    public static final int base_text_white_54 = 2131099791;

    public static final int base_title_text_color = 2131099792;

    public static final int base_top_gradient_1 = 2131099793;

    public static final int base_top_gradient_2 = 2131099794;

    public static final int base_top_gradient_3 = 2131099795;

    public static final int base_white = 2131099796;

    public static final int base_white_color_10 = 2131099797;

    public static final int base_white_color_30 = 2131099798;

    public static final int base_white_color_50 = 2131099799;

    public static final int base_white_color_70 = 2131099800;

    public static final int battery_blue = 2131099801;

    public static final int black = 2131099805;

    public static final int black10 = 2131099807;

    public static final int black20 = 2131099808;

    public static final int black30 = 2131099809;

    public static final int black40 = 2131099810;

    public static final int black5 = 2131099811;

    public static final int black50 = 2131099812;

    public static final int black60 = 2131099813;

    public static final int black70 = 2131099814;

    public static final int black80 = 2131099815;

    public static final int black90 = 2131099816;

    public static final int blue_color1 = 2131099827;

    /**
     * Another gap, from 2131099827 on the previous field to 2131099857 here.
     */
    public static final int boost_toast_bg_black_40 = 2131099857;

    public static final int boostengine_black_color_10 = 2131099860;

    public static final int boostengine_btn_blue_normal = 2131099861;

    public static final int boostengine_content_color = 2131099862;

    public static final int boostengine_dialog_text = 2131099863;

    public static final int boostengine_dialog_text_add_white_list = 2131099864;

    public static final int boostengine_lst_dlg_line = 2131099865;

    public static final int boostengine_main_color_divider = 2131099866;

    /**
     * Declared without a value, unlike its neighbours, and set to 2131099867 in the static
     * initializer, which places it between 2131099866 above and 2131099868 below. Because the
     * declaration has no initializer, the field is not a constant variable. It cannot appear as a
     * switch case label or an annotation element, and other classes read it at run time instead of
     * having the number fixed into them when compiled.
     */
    public static final int boostengine_main_top_color;

    public static final int boostengine_notify_title_count = 2131099868;

    public static final int boostengine_pressed_color = 2131099869;

    public static final int boostengine_pw_bg = 2131099870;

    public static final int boostengine_ring_end_color = 2131099871;

    public static final int boostengine_ring_start_color = 2131099872;

    public static final int boostengine_rocket_bg_90 = 2131099873;

    public static final int boostengine_rocket_line = 2131099874;

    public static final int boostengine_rocket_line_color = 2131099875;

    public static final int boostengine_state_scale_btn_default = 2131099876;

    public static final int boostengine_state_scale_btn_default_disable = 2131099877;

    public static final int boostengine_state_scale_btn_default_press = 2131099878;

    public static final int boostengine_state_scale_btn_default_selector = 2131099879;

    public static final int boostengine_state_scale_btn_default_txt = 2131099880;

    public static final int boostengine_state_scale_btn_default_txt_disable = 2131099881;

    public static final int boostengine_text_green = 2131099882;

    public static final int boostengine_title_color = 2131099883;

    public static final int boostengine_white = 2131099884;

    public static final int boostengine_white_color_50 = 2131099885;

    public static final int boostengine_white_color_80 = 2131099886;

    public static final int bright_foreground_disabled_material_dark = 2131099891;

    public static final int bright_foreground_disabled_material_light = 2131099892;

    public static final int bright_foreground_inverse_material_dark = 2131099893;

    public static final int bright_foreground_inverse_material_light = 2131099894;

    public static final int bright_foreground_material_dark = 2131099895;

    public static final int bright_foreground_material_light = 2131099896;

    public static final int browser_actions_bg_grey = 2131099897;

    public static final int browser_actions_divider_color = 2131099898;

    public static final int browser_actions_text_color = 2131099899;

    public static final int browser_actions_title_color = 2131099900;

    public static final int button_material_dark = 2131099922;

    public static final int button_material_light = 2131099923;

    public static final int cardview_dark_background = 2131099925;

    public static final int cardview_light_background = 2131099926;

    public static final int cardview_shadow_end_color = 2131099927;

    public static final int cardview_shadow_start_color = 2131099928;

    public static final int checkbox_themeable_attribute_color = 2131099930;

    /**
     * Jumps from 2131099930 on the previous field to 2131099983.
     */
    public static final int criteo_price = 2131099983;

    public static final int deep_saver_power_bg = 2131099984;

    public static final int design_bottom_navigation_shadow_color = 2131099991;

    public static final int design_box_stroke_color = 2131099992;

    public static final int design_dark_default_color_background = 2131099993;

    public static final int design_dark_default_color_error = 2131099994;

    public static final int design_dark_default_color_on_background = 2131099995;

    public static final int design_dark_default_color_on_error = 2131099996;

    public static final int design_dark_default_color_on_primary = 2131099997;

    public static final int design_dark_default_color_on_secondary = 2131099998;

    public static final int design_dark_default_color_on_surface = 2131099999;

    public static final int design_dark_default_color_primary = 2131100000;

    public static final int design_dark_default_color_primary_dark = 2131100001;

    public static final int design_dark_default_color_primary_variant = 2131100002;

    public static final int design_dark_default_color_secondary = 2131100003;

    public static final int design_dark_default_color_secondary_variant = 2131100004;

    public static final int design_dark_default_color_surface = 2131100005;

    public static final int design_default_color_background = 2131100006;

    public static final int design_default_color_error = 2131100007;

    public static final int design_default_color_on_background = 2131100008;

    public static final int design_default_color_on_error = 2131100009;

    public static final int design_default_color_on_primary = 2131100010;

    public static final int design_default_color_on_secondary = 2131100011;

    public static final int design_default_color_on_surface = 2131100012;

    public static final int design_default_color_primary = 2131100013;

    public static final int design_default_color_primary_dark = 2131100014;

    public static final int design_default_color_primary_variant = 2131100015;

    public static final int design_default_color_secondary = 2131100016;

    public static final int design_default_color_secondary_variant = 2131100017;

    public static final int design_default_color_surface = 2131100018;

    public static final int design_error = 2131100019;

    public static final int design_fab_shadow_end_color = 2131100020;

    public static final int design_fab_shadow_mid_color = 2131100021;

    public static final int design_fab_shadow_start_color = 2131100022;

    public static final int design_fab_stroke_end_inner_color = 2131100023;

    public static final int design_fab_stroke_end_outer_color = 2131100024;

    public static final int design_fab_stroke_top_inner_color = 2131100025;

    public static final int design_fab_stroke_top_outer_color = 2131100026;

    public static final int design_icon_tint = 2131100027;

    public static final int design_snackbar_background_color = 2131100028;

    public static final int dim_foreground_disabled_material_dark = 2131100037;

    public static final int dim_foreground_disabled_material_light = 2131100038;

    public static final int dim_foreground_material_dark = 2131100039;

    public static final int dim_foreground_material_light = 2131100040;

    public static final int error_color_material_dark = 2131100045;

    public static final int error_color_material_light = 2131100046;

    public static final int foreground_material_dark = 2131100060;

    public static final int foreground_material_light = 2131100061;

    public static final int highlighted_text_material_dark = 2131100088;

    public static final int highlighted_text_material_light = 2131100089;

    public static final int junk_advance_dlg_btn_press_bg = 2131100111;

    public static final int junk_advance_dlg_line = 2131100112;

    public static final int junk_advanced_app_junk_bg_color = 2131100113;

    public static final int junk_advanced_app_uninstall_bg_color = 2131100114;

    public static final int junk_advanced_bg_color = 2131100115;

    public static final int junk_advanced_big_files_bg_color = 2131100116;

    /**
     * This pair gets 2131100117 and 2131100118 in the static initializer, and the next field is a
     * plain constant at 2131100119. Code that compares an int with these two must use if tests,
     * since a switch case label needs a constant expression and these two are not.
     */
    public static final int junk_advanced_cell_text_color_normal;

    public static final int junk_advanced_cell_text_color_select;

    public static final int junk_advanced_cell_text_size_color = 2131100119;

    public static final int junk_advanced_dialog_bg = 2131100120;

    public static final int junk_advanced_item_name_color = 2131100121;

    public static final int junk_advanced_item_text_des_color = 2131100122;

    public static final int junk_advanced_item_text_size_color = 2131100123;

    public static final int junk_advanced_recyclerview = 2131100124;

    public static final int junk_advanced_reminder_bg = 2131100125;

    /**
     * Gets 2131100126 and, on the next line's field, 2131100127 from the static initializer,
     * continuing the run after 2131100125 and before 2131100128. Java requires a blank final to be
     * assigned exactly once before the initializer finishes. Deleting the matching line in the
     * static block, or also giving a value here, stops the class from compiling.
     */
    public static final int junk_advanced_reminder_text_color;

    public static final int junk_advanced_reminder_text_size_color;

    public static final int junk_advanced_uninstall_app_info = 2131100128;

    public static final int junk_advanced_uninstall_app_name = 2131100129;

    public static final int junk_advanced_uninstall_prompt = 2131100130;

    public static final int junk_advanced_uninstall_residue_bg_color = 2131100131;

    public static final int junk_advanced_uninstall_value = 2131100132;

    public static final int junk_app_title_black = 2131100133;

    public static final int junk_appmgr_btntext = 2131100134;

    public static final int junk_auto_clean_slide_bg_close_color = 2131100135;

    public static final int junk_auto_clean_slide_bg_open_color = 2131100136;

    public static final int junk_auto_clean_slide_block_close_color = 2131100137;

    public static final int junk_auto_clean_slide_block_close_shadow_color = 2131100138;

    public static final int junk_auto_clean_slide_block_open_color = 2131100139;

    public static final int junk_auto_clean_slide_block_open_shadow_color = 2131100140;

    public static final int junk_bigfile_fileinfo_path = 2131100141;

    /**
     * The two filelist fields take 2131100142 and 2131100143 in the static initializer. Changing
     * either number there takes effect for classes already compiled against this one. Changing a
     * constant such as junk_bigfile_fileinfo_path above reaches callers only once they are
     * compiled again, because constant values are resolved at compile time.
     */
    public static final int junk_bigfile_filelist_text;

    public static final int junk_bigfile_filelist_text_selected;

    public static final int junk_bigfile_filepath_color = 2131100144;

    public static final int junk_bigfile_text_delete_success = 2131100145;

    public static final int junk_bigfile_text_prominent_drak = 2131100146;

    public static final int junk_bigfile_text_red = 2131100147;

    public static final int junk_black = 2131100148;

    public static final int junk_black_color_10 = 2131100149;

    public static final int junk_black_color_20 = 2131100150;

    /**
     * Set to 2131100151 in the static initializer, while junk_black_color_20 and
     * junk_black_color_40 carry 2131100150 and 2131100152 directly. So in a switch on an int, case
     * junk_black_color_20 compiles but case junk_black_color_30 does not, even though the three
     * look alike.
     */
    public static final int junk_black_color_30;

    public static final int junk_black_color_40 = 2131100152;

    public static final int junk_black_color_54 = 2131100153;

    public static final int junk_black_color_87 = 2131100154;

    public static final int junk_blackholeview_color1 = 2131100155;

    public static final int junk_blackholeview_color2 = 2131100156;

    public static final int junk_blackholeview_color3 = 2131100157;

    public static final int junk_blackholeview_color4 = 2131100158;

    public static final int junk_blackholeview_color5 = 2131100159;

    public static final int junk_blackholeview_color6 = 2131100160;

    public static final int junk_blackholeview_color7 = 2131100161;

    /**
     * Gets 2131100162 later, the value right after junk_blackholeview_color7 at 2131100161. The
     * seven numbered fields above are constant variables and this gradient field is not. Only the
     * seven can be used where Java demands a constant, such as an annotation element value.
     */
    public static final int junk_blackholeview_gradient_start_color;

    public static final int junk_blue_bg = 2131100163;

    public static final int junk_blue_color = 2131100164;

    public static final int junk_blue_fg = 2131100165;

    public static final int junk_bst_lst_dlg_line = 2131100166;

    public static final int junk_bst_pw_bg = 2131100167;

    public static final int junk_bst_pw_text = 2131100168;

    public static final int junk_btn_blue_normal = 2131100169;

    public static final int junk_btn_green_normal = 2131100170;

    public static final int junk_btn_press = 2131100171;

    public static final int junk_button_gradient_end = 2131100172;

    public static final int junk_button_gradient_start = 2131100173;

    public static final int junk_clean_dialog_cancel_btn_bg_color = 2131100174;

    public static final int junk_clean_dialog_cancel_btn_color = 2131100175;

    public static final int junk_clean_dialog_cancel_btn_pressed_bg_color = 2131100176;

    public static final int junk_clean_dialog_chk_color = 2131100177;

    public static final int junk_clean_dialog_clean_btn_bg_color = 2131100178;

    public static final int junk_clean_dialog_clean_btn_pressed_bg_color = 2131100179;

    public static final int junk_clean_dialog_content_color = 2131100180;

    public static final int junk_clean_dialog_title_bg_color = 2131100181;

    public static final int junk_colorAccent = 2131100182;

    public static final int junk_complete_view_tick = 2131100183;

    public static final int junk_cpu_item_divider = 2131100184;

    public static final int junk_dark_item_background_color = 2131100185;

    /**
     * bg and fg receive 2131100186 and 2131100187 in the static initializer. Suppose another
     * class's own static initializer reads them while this class is still being initialized, as
     * can happen with circular class initialization. It would then see the default 0, not these
     * numbers. Constant fields do not have this risk, because their reads are fixed at compile
     * time.
     */
    public static final int junk_dash_circle_bg;

    public static final int junk_dash_circle_fg;

    public static final int junk_dialog_cancle_btn_bg_normal = 2131100188;

    public static final int junk_dialog_junk_desc = 2131100189;

    public static final int junk_dialog_junk_suggest_tip_color = 2131100190;

    public static final int junk_dialog_junk_suggest_tip_color_new = 2131100191;

    public static final int junk_dialog_listcolor_selector = 2131100192;

    /**
     * Five fields in a row, from junk_dialog_ok_btn_bg_normal to junk_dialog_text_add_white_list,
     * are filled with 2131100193 through 2131100197 by the static initializer, one number each in
     * declaration order. The following junk_dialog_text_add_white_list_new is a constant at
     * 2131100198, so the values run without a hole from 2131100192 to 2131100198.
     */
    public static final int junk_dialog_ok_btn_bg_normal;

    public static final int junk_dialog_ok_btn_bg_view;

    public static final int junk_dialog_path_text_color;

    public static final int junk_dialog_text;

    public static final int junk_dialog_text_add_white_list;

    public static final int junk_dialog_text_add_white_list_new = 2131100198;

    public static final int junk_dialog_text_disable = 2131100199;

    public static final int junk_dialog_text_normal = 2131100200;

    public static final int junk_dialog_title_color = 2131100201;

    public static final int junk_dialog_title_text_color = 2131100202;

    public static final int junk_file_pathtab_layout = 2131100203;

    /**
     * Assigned 2131100204 in the static initializer, between junk_file_pathtab_layout at
     * 2131100203 and junk_green_info at 2131100205. Reading this field is a field access at run
     * time, while its two neighbours are replaced by their literal values wherever they are used.
     */
    public static final int junk_file_pathtab_textview;

    public static final int junk_green_info = 2131100205;

    public static final int junk_history_item_top10_cache = 2131100206;

    public static final int junk_item_child_bg = 2131100207;

    public static final int junk_item_group_bg = 2131100208;

    /**
     * The 30 and 87 variants are set later to 2131100209 and 2131100211. The 54 variant between
     * them is a constant at 2131100210. A switch may therefore list case junk_item_text_color_54
     * but must test the other two with if.
     */
    public static final int junk_item_text_color_30;

    public static final int junk_item_text_color_54 = 2131100210;

    public static final int junk_item_text_color_87;

    public static final int junk_layout_bottom_color = 2131100212;

    public static final int junk_layout_top_color = 2131100213;

    public static final int junk_light_item_background_color = 2131100214;

    public static final int junk_list_background = 2131100215;

    /**
     * junk_list_child_des and junk_list_child_name receive 2131100216 and 2131100217 in the static
     * initializer. They fall just after junk_list_background at 2131100215 and before
     * junk_list_group_background at 2131100218.
     */
    public static final int junk_list_child_des;

    public static final int junk_list_child_name;

    public static final int junk_list_group_background = 2131100218;

    /**
     * Assigned 2131100221 in the static initializer, three above junk_list_group_background at
     * 2131100218. No field holds 2131100219 or 2131100220, so this gap remains even after the
     * static initializer has run.
     */
    public static final int junk_main_color_divider;

    public static final int junk_main_status_bar_color = 2131100222;

    public static final int junk_main_text_color_pressed = 2131100223;

    public static final int junk_main_title_color = 2131100224;

    /**
     * Gets 2131100225 from the static initializer, between junk_main_title_color at 2131100224 and
     * junk_main_top_layout_color at 2131100226. The similarly named boostengine_main_top_color
     * holds the separate value 2131099867, and result_main_top_color is a constant at 2131100791.
     * The three are distinct values.
     */
    public static final int junk_main_top_color;

    public static final int junk_main_top_layout_color = 2131100226;

    public static final int junk_menu_background = 2131100227;

    /**
     * Set to 2131100228 in the static initializer, directly after junk_menu_background at
     * 2131100227 and before junk_perm_btn_normal at 2131100229.
     */
    public static final int junk_percent_value_color;

    public static final int junk_perm_btn_normal = 2131100229;

    public static final int junk_perm_btn_press = 2131100230;

    public static final int junk_perm_line = 2131100231;

    public static final int junk_perm_text = 2131100232;

    public static final int junk_perm_tips_text = 2131100233;

    /**
     * The progress bar bg and fg fields take 2131100234 and 2131100235 from the static
     * initializer. base_sk_progress_bar_bg and base_sk_progress_bar_fg, declared earlier as the
     * constants 2131099785 and 2131099786, are separate fields with separate values.
     */
    public static final int junk_progress_bar_bg;

    public static final int junk_progress_bar_fg;

    public static final int junk_result_records_green = 2131100236;

    public static final int junk_scan_list_text = 2131100237;

    public static final int junk_scan_prompt = 2131100238;

    public static final int junk_sd_blue_bg = 2131100239;

    public static final int junk_selector_press_color = 2131100240;

    public static final int junk_state_scale_btn_default = 2131100241;

    public static final int junk_state_scale_btn_default_disable = 2131100242;

    public static final int junk_state_scale_btn_default_press = 2131100243;

    public static final int junk_state_scale_btn_default_selector = 2131100244;

    public static final int junk_state_scale_btn_default_txt = 2131100245;

    public static final int junk_state_scale_btn_default_txt_disable = 2131100246;

    /**
     * Assigned 2131100247 later, one below the constant
     * junk_systemcache_authorize_item_junksize_high_light_color at 2131100248.
     */
    public static final int junk_suggest_tip_text_color;

    public static final int junk_systemcache_authorize_item_junksize_high_light_color = 2131100248;

    /**
     * The large, medium and small junksize fields and the title field take 2131100249 to
     * 2131100252 from the static initializer, in declaration order. The high_light field before
     * them is a constant, so a switch over these five can name only the high_light field in a case
     * label.
     */
    public static final int junk_systemcache_authorize_item_junksize_large_color;

    public static final int junk_systemcache_authorize_item_junksize_medium_color;

    public static final int junk_systemcache_authorize_item_junksize_small_color;

    public static final int junk_systemcache_authorize_item_title_junk_color;

    public static final int junk_systemcache_clean_bg_color = 2131100253;

    public static final int junk_systemcache_text_skip_color = 2131100254;

    public static final int junk_tab_pressed_font_color = 2131100255;

    public static final int junk_textColorPrimaryDark = 2131100256;

    public static final int junk_text_black_40 = 2131100257;

    public static final int junk_text_blue = 2131100258;

    public static final int junk_text_boost_number = 2131100259;

    public static final int junk_text_green = 2131100260;

    public static final int junk_text_green_new = 2131100261;

    public static final int junk_text_light_gray = 2131100262;

    /**
     * Set to 2131100263 by the static initializer. The white_30, white_54 and white_60 variants
     * after it are constants at 2131100264 to 2131100266. base_text_white and result_text_white
     * are other fields with their own values.
     */
    public static final int junk_text_white;

    public static final int junk_text_white_30 = 2131100264;

    public static final int junk_text_white_54 = 2131100265;

    public static final int junk_text_white_60 = 2131100266;

    /**
     * The two timeline fields get 2131100267 and 2131100268 in the static initializer, following
     * straight after junk_text_white_60 at 2131100266.
     */
    public static final int junk_time_line_mark_color;

    public static final int junk_timeline_color;

    public static final int junk_title_text_color = 2131100269;

    public static final int junk_top_gradient_1 = 2131100270;

    public static final int junk_top_gradient_3 = 2131100271;

    public static final int junk_top_gradient_4 = 2131100272;

    public static final int junk_top_gradient_5 = 2131100273;

    public static final int junk_transparent = 2131100274;

    public static final int junk_unit_text_color = 2131100275;

    public static final int junk_update_dialog_background = 2131100276;

    public static final int junk_useless_app_dialog_bg = 2131100277;

    public static final int junk_useless_app_dialog_icon_bg1 = 2131100278;

    public static final int junk_useless_app_dialog_icon_bg2 = 2131100279;

    /**
     * These two fields and junk_value_text_color below are set to 2131100280 and 2131100281, the
     * last two values the static initializer assigns. junk_useless_app_dialog_icon_bg2 before them
     * is 2131100279 and junk_white after them is 2131100282, so the values have no hole here.
     */
    public static final int junk_uselessapk_color_divider;

    public static final int junk_value_text_color;

    public static final int junk_white = 2131100282;

    public static final int junk_white_54 = 2131100283;

    public static final int junk_white_87 = 2131100284;

    public static final int junk_white_color_10 = 2131100285;

    public static final int junk_white_color_20 = 2131100286;

    public static final int junk_white_color_30 = 2131100287;

    public static final int junk_white_color_50 = 2131100288;

    public static final int junk_white_color_54 = 2131100289;

    public static final int junk_white_color_70 = 2131100290;

    public static final int junk_white_color_80 = 2131100291;

    /**
     * Jumps from 2131100291 on the previous field to 2131100335. Fields only cover the names
     * declared here, so many numbers in this wider range match nothing.
     */
    public static final int main_drawer_menu_color = 2131100335;

    public static final int main_recom_card_btn_color_danger = 2131100369;

    public static final int main_recom_card_btn_color_danger_pressed = 2131100370;

    public static final int main_title = 2131100452;

    public static final int main_title_gray = 2131100454;

    public static final int material_blue_grey_800 = 2131100471;

    public static final int material_blue_grey_900 = 2131100472;

    public static final int material_blue_grey_950 = 2131100473;

    public static final int material_deep_teal_200 = 2131100474;

    public static final int material_deep_teal_500 = 2131100475;

    public static final int material_grey_100 = 2131100476;

    public static final int material_grey_300 = 2131100477;

    public static final int material_grey_50 = 2131100478;

    public static final int material_grey_600 = 2131100479;

    public static final int material_grey_800 = 2131100480;

    public static final int material_grey_850 = 2131100481;

    public static final int material_grey_900 = 2131100482;

    public static final int material_on_background_disabled = 2131100483;

    public static final int material_on_background_emphasis_high_type = 2131100484;

    public static final int material_on_background_emphasis_medium = 2131100485;

    public static final int material_on_primary_disabled = 2131100486;

    public static final int material_on_primary_emphasis_high_type = 2131100487;

    public static final int material_on_primary_emphasis_medium = 2131100488;

    public static final int material_on_surface_disabled = 2131100489;

    public static final int material_on_surface_emphasis_high_type = 2131100490;

    public static final int material_on_surface_emphasis_medium = 2131100491;

    public static final int material_on_surface_stroke = 2131100492;

    public static final int material_slider_active_tick_marks_color = 2131100493;

    public static final int material_slider_active_track_color = 2131100494;

    public static final int material_slider_halo_color = 2131100495;

    public static final int material_slider_inactive_tick_marks_color = 2131100496;

    public static final int material_slider_inactive_track_color = 2131100497;

    public static final int material_slider_thumb_color = 2131100498;

    public static final int mtrl_bottom_nav_colored_item_tint = 2131100511;

    public static final int mtrl_bottom_nav_colored_ripple_color = 2131100512;

    public static final int mtrl_bottom_nav_item_tint = 2131100513;

    public static final int mtrl_bottom_nav_ripple_color = 2131100514;

    public static final int mtrl_btn_bg_color_selector = 2131100515;

    public static final int mtrl_btn_ripple_color = 2131100516;

    public static final int mtrl_btn_stroke_color_selector = 2131100517;

    public static final int mtrl_btn_text_btn_bg_color_selector = 2131100518;

    public static final int mtrl_btn_text_btn_ripple_color = 2131100519;

    public static final int mtrl_btn_text_color_disabled = 2131100520;

    public static final int mtrl_btn_text_color_selector = 2131100521;

    public static final int mtrl_btn_transparent_bg_color = 2131100522;

    public static final int mtrl_calendar_item_stroke_color = 2131100523;

    public static final int mtrl_calendar_selected_range = 2131100524;

    public static final int mtrl_card_view_foreground = 2131100525;

    public static final int mtrl_card_view_ripple = 2131100526;

    public static final int mtrl_chip_background_color = 2131100527;

    public static final int mtrl_chip_close_icon_tint = 2131100528;

    public static final int mtrl_chip_ripple_color = 2131100529;

    public static final int mtrl_chip_surface_color = 2131100530;

    public static final int mtrl_chip_text_color = 2131100531;

    public static final int mtrl_choice_chip_background_color = 2131100532;

    public static final int mtrl_choice_chip_ripple_color = 2131100533;

    public static final int mtrl_choice_chip_text_color = 2131100534;

    public static final int mtrl_error = 2131100535;

    public static final int mtrl_fab_bg_color_selector = 2131100536;

    public static final int mtrl_fab_icon_text_color_selector = 2131100537;

    public static final int mtrl_fab_ripple_color = 2131100538;

    public static final int mtrl_filled_background_color = 2131100539;

    public static final int mtrl_filled_icon_tint = 2131100540;

    public static final int mtrl_filled_stroke_color = 2131100541;

    public static final int mtrl_indicator_text_color = 2131100542;

    public static final int mtrl_navigation_item_background_color = 2131100543;

    public static final int mtrl_navigation_item_icon_tint = 2131100544;

    public static final int mtrl_navigation_item_text_color = 2131100545;

    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131100546;

    public static final int mtrl_outlined_icon_tint = 2131100547;

    public static final int mtrl_outlined_stroke_color = 2131100548;

    public static final int mtrl_popupmenu_overlay_color = 2131100549;

    public static final int mtrl_scrim_color = 2131100550;

    public static final int mtrl_tabs_colored_ripple_color = 2131100551;

    public static final int mtrl_tabs_icon_color_selector = 2131100552;

    public static final int mtrl_tabs_icon_color_selector_colored = 2131100553;

    public static final int mtrl_tabs_legacy_text_color_selector = 2131100554;

    public static final int mtrl_tabs_ripple_color = 2131100555;

    public static final int mtrl_text_btn_text_color_selector = 2131100556;

    public static final int mtrl_textinput_default_box_stroke_color = 2131100557;

    public static final int mtrl_textinput_disabled_color = 2131100558;

    public static final int mtrl_textinput_filled_box_default_background_color = 2131100559;

    public static final int mtrl_textinput_focused_box_stroke_color = 2131100560;

    public static final int mtrl_textinput_hovered_box_stroke_color = 2131100561;

    public static final int notification_action_color_filter = 2131100580;

    public static final int notification_icon_bg_color = 2131100581;

    public static final int notification_material_background_media_default_color = 2131100582;

    /**
     * Jumps from 2131100582 on the previous field to 2131100681, one of the larger gaps in the
     * class.
     */
    public static final int placeholder_ad_color = 2131100681;

    public static final int primary_color = 2131100686;

    public static final int primary_dark_material_dark = 2131100687;

    public static final int primary_dark_material_light = 2131100688;

    public static final int primary_material_dark = 2131100689;

    public static final int primary_material_light = 2131100690;

    public static final int primary_text_default_material_dark = 2131100691;

    public static final int primary_text_default_material_light = 2131100692;

    public static final int primary_text_disabled_material_dark = 2131100693;

    public static final int primary_text_disabled_material_light = 2131100694;

    public static final int radiobutton_themeable_attribute_color = 2131100736;

    public static final int result_adv2_title = 2131100744;

    public static final int result_air_boost_color = 2131100745;

    public static final int result_auto_boost_color = 2131100746;

    public static final int result_auto_clean_color = 2131100747;

    public static final int result_background_color = 2131100748;

    public static final int result_background_color_app_manager = 2131100749;

    public static final int result_background_color_auto_boost = 2131100750;

    public static final int result_background_color_battery = 2131100751;

    public static final int result_background_color_cpu_cool = 2131100752;

    public static final int result_background_color_deep_clean = 2131100753;

    public static final int result_background_color_junk_clean = 2131100754;

    public static final int result_black = 2131100755;

    public static final int result_black_20 = 2131100756;

    public static final int result_black_60 = 2131100757;

    public static final int result_black_color_10 = 2131100758;

    public static final int result_black_color_54 = 2131100759;

    public static final int result_boost_30percent_color = 2131100760;

    public static final int result_boost_7day_color = 2131100761;

    public static final int result_boost_list_bg = 2131100762;

    public static final int result_btn_green = 2131100763;

    public static final int result_btn_green_normal = 2131100764;

    public static final int result_card_bg = 2131100765;

    public static final int result_card_btn_txt_color = 2131100766;

    public static final int result_card_button_focused = 2131100767;

    public static final int result_card_button_stroke = 2131100768;

    public static final int result_card_icon_bg_color = 2131100769;

    public static final int result_card_item_color = 2131100770;

    public static final int result_card_item_pressed_color = 2131100771;

    public static final int result_card_main = 2131100772;

    public static final int result_card_red_dot = 2131100773;

    public static final int result_card_title = 2131100774;

    public static final int result_clean_5percent_color = 2131100775;

    public static final int result_clean_7day_color = 2131100776;

    public static final int result_clean_card_normal_color = 2131100777;

    public static final int result_clean_fewspace_color = 2131100778;

    public static final int result_clean_rubbish_color = 2131100779;

    public static final int result_colorAccent = 2131100780;

    public static final int result_cpu_cold_color = 2131100781;

    public static final int result_deep_clean_color = 2131100782;

    public static final int result_dialog_title_color = 2131100783;

    public static final int result_f45847 = 2131100784;

    public static final int result_head_bg_color = 2131100785;

    public static final int result_icon_gray = 2131100786;

    public static final int result_icon_white = 2131100787;

    public static final int result_lock_screen_bst_color = 2131100788;

    public static final int result_main_status_bar_color = 2131100789;

    public static final int result_main_title_color = 2131100790;

    public static final int result_main_top_color = 2131100791;

    public static final int result_mgr_normal_color = 2131100792;

    public static final int result_news_bottom_bg_color = 2131100793;

    public static final int result_news_foot_text_color = 2131100794;

    public static final int result_news_text_white_87 = 2131100795;

    public static final int result_news_title_color = 2131100796;

    public static final int result_notify_toomuch_color = 2131100797;

    public static final int result_onekey_boost_color = 2131100798;

    public static final int result_perimission_color = 2131100799;

    public static final int result_perimission_content_color = 2131100800;

    public static final int result_perimission_title_color = 2131100801;

    public static final int result_save_power_title_color = 2131100802;

    public static final int result_screen_lock_color = 2131100803;

    public static final int result_sk_bg_lay_scan_finish_text = 2131100804;

    public static final int result_sk_dark_item_background_color = 2131100805;

    public static final int result_sk_lay_scan_finish_text = 2131100806;

    public static final int result_sk_light_item_background_color = 2131100807;

    public static final int result_smart_charge_color = 2131100808;

    public static final int result_state_scale_btn_default = 2131100809;

    public static final int result_state_scale_btn_default_disable = 2131100810;

    public static final int result_state_scale_btn_default_press = 2131100811;

    public static final int result_state_scale_btn_default_selector = 2131100812;

    public static final int result_state_scale_btn_default_txt = 2131100813;

    public static final int result_state_scale_btn_default_txt_disable = 2131100814;

    public static final int result_text_green_new = 2131100815;

    public static final int result_text_white = 2131100816;

    public static final int result_text_white_54 = 2131100817;

    public static final int result_title_text_color = 2131100818;

    public static final int result_update_dialog_background = 2131100819;

    public static final int result_virus_color = 2131100820;

    public static final int result_white = 2131100821;

    public static final int result_white_54 = 2131100822;

    public static final int result_white_color_10 = 2131100823;

    public static final int result_white_color_30 = 2131100824;

    public static final int result_white_color_50 = 2131100825;

    public static final int ripple_material_dark = 2131100827;

    public static final int ripple_material_light = 2131100828;

    public static final int secondary_text_default_material_dark = 2131100869;

    public static final int secondary_text_default_material_light = 2131100870;

    public static final int secondary_text_disabled_material_dark = 2131100871;

    public static final int secondary_text_disabled_material_light = 2131100872;

    public static final int splash_ad_bg = 2131100904;

    public static final int switch_thumb_disabled_material_dark = 2131100908;

    public static final int switch_thumb_disabled_material_light = 2131100909;

    public static final int switch_thumb_material_dark = 2131100910;

    public static final int switch_thumb_material_light = 2131100911;

    /**
     * 2131100913 follows 2131100911 two lines above, so no field holds 2131100912.
     */
    public static final int switch_thumb_normal_material_dark = 2131100913;

    public static final int switch_thumb_normal_material_light = 2131100914;

    public static final int test_mtrl_calendar_day = 2131100924;

    public static final int test_mtrl_calendar_day_selected = 2131100925;

    public static final int tooltip_background_dark = 2131100938;

    public static final int tooltip_background_light = 2131100939;

    public static final int transparent = 2131100941;

    public static final int white = 2131100959;

    public static final int white10 = 2131100960;

    public static final int white20 = 2131100961;

    public static final int white30 = 2131100962;

    public static final int white40 = 2131100963;

    public static final int white50 = 2131100964;

    public static final int white60 = 2131100965;

    public static final int white70 = 2131100966;

    public static final int white80 = 2131100967;

    /**
     * Largest value in the class, 2131100968. It is still below Integer.MAX_VALUE of 2147483647,
     * so every value here fits a positive int and none wraps around.
     */
    public static final int white90 = 2131100968;

    static {
        // Runs once, when the class is initialized, and is the only place these 36 fields get
        // values. Each line stores a plain literal and depends on no other field, so reordering
        // the lines changes no result. Keeping them in ascending order matches the order of the
        // declarations.
        boostengine_main_top_color = 2131099867;
        junk_advanced_cell_text_color_normal = 2131100117;
        junk_advanced_cell_text_color_select = 2131100118;
        junk_advanced_reminder_text_color = 2131100126;
        junk_advanced_reminder_text_size_color = 2131100127;
        junk_bigfile_filelist_text = 2131100142;
        junk_bigfile_filelist_text_selected = 2131100143;
        // Lies between the constants junk_black_color_20 at 2131100150 and junk_black_color_40 at
        // 2131100152. Differences computed between the three come out as 1 and 1, but only the
        // outer two are compile-time constants.
        junk_black_color_30 = 2131100151;
        junk_blackholeview_gradient_start_color = 2131100162;
        junk_dash_circle_bg = 2131100186;
        junk_dash_circle_fg = 2131100187;
        junk_dialog_ok_btn_bg_normal = 2131100193;
        junk_dialog_ok_btn_bg_view = 2131100194;
        junk_dialog_path_text_color = 2131100195;
        junk_dialog_text = 2131100196;
        junk_dialog_text_add_white_list = 2131100197;
        junk_file_pathtab_textview = 2131100204;
        junk_item_text_color_30 = 2131100209;
        junk_item_text_color_87 = 2131100211;
        junk_list_child_des = 2131100216;
        junk_list_child_name = 2131100217;
        junk_main_color_divider = 2131100221;
        junk_main_top_color = 2131100225;
        junk_percent_value_color = 2131100228;
        junk_progress_bar_bg = 2131100234;
        junk_progress_bar_fg = 2131100235;
        junk_suggest_tip_text_color = 2131100247;
        // These four lines fill 2131100249 through 2131100252 in the same order as the fields are
        // declared, right after the constant 2131100248.
        junk_systemcache_authorize_item_junksize_large_color = 2131100249;
        junk_systemcache_authorize_item_junksize_medium_color = 2131100250;
        junk_systemcache_authorize_item_junksize_small_color = 2131100251;
        junk_systemcache_authorize_item_title_junk_color = 2131100252;
        junk_text_white = 2131100263;
        junk_time_line_mark_color = 2131100267;
        junk_timeline_color = 2131100268;
        junk_uselessapk_color_divider = 2131100280;
        // Last assignment of the block. Once it has run, the class is fully initialized, and from
        // then on every field, constant or not, reads the same fixed value while the class stays
        // loaded.
        junk_value_text_color = 2131100281;
    }
}
