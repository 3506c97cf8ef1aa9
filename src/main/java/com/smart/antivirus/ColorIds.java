/*
 * Holds a flat table of named int constants and nothing else: no methods and no instance state.
 * The fields are declared in the character order of their names, and their values rise strictly in
 * that same order, so no two names share a number. Most fields are set inline, which makes them
 * compile-time constants that the Java compiler copies into every class that reads them; a changed
 * value reaches those classes only after they are recompiled. Six fields are blank finals assigned
 * in the static initializer at the end, so reads of them go to this class at runtime and trigger
 * its initialization.
 */
package com.smart.antivirus;

/**
 * Marked final so it cannot be subclassed; every member is a static final int, so callers reach
 * values through the class name and never through an instance.
 */
public final class ColorIds {
    /**
     * The first 25 fields, through abc_tint_switch_track, fill the unbroken run 2131099650 to
     * 2131099674. Across the whole class, a name ending in _dark whose twin ends in _light always
     * sits exactly one below it, as 2131099650 and 2131099651 do here.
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
    /**
     * The four abc_search_url_text fields take 2131099663 to 2131099666 in a row: the bare name
     * first, then its _normal, _pressed and _selected variants, in character order.
     */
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
     * Values can skip. abc_tint_switch_track ends at 2131099674 and this field starts at
     * 2131099676, so 2131099675 belongs to no field here, and 2131099678 and 2131099679 before
     * ad_bg_color are missing too; a value's place cannot be worked out by counting fields.
     */
    public static final int accent_material_dark = 2131099676;
    public static final int accent_material_light = 2131099677;
    public static final int ad_bg_color = 2131099680;
    public static final int ad_btn_background = 2131099681;
    public static final int ad_skip_bg_color = 2131099682;
    public static final int ad_skip_text = 2131099683;
    /**
     * A three-value gap precedes this field: ad_skip_text is 2131099683 and alert_desc_text_color
     * is 2131099687, so 2131099684 to 2131099686 have no name in this class.
     */
    public static final int alert_desc_text_color = 2131099687;
    public static final int alert_item_bg = 2131099688;
    public static final int alpha_text = 2131099689;
    public static final int androidx_core_ripple_material_light = 2131099690;
    public static final int androidx_core_secondary_text_default_material_light = 2131099691;
    /**
     * The antivirus_ run covers 2131099694 through 2131099706 without a break, 13 values, counting
     * antivirus_target_danger, whose value comes from the static initializer. 2131099692 and
     * 2131099693, just before it, have no field.
     */
    public static final int antivirus_browser_history_detail_item_title_color = 2131099694;
    public static final int antivirus_browser_history_title_color = 2131099695;
    public static final int antivirus_dialog_btn_cancel = 2131099696;
    public static final int antivirus_dialog_btn_confirm = 2131099697;
    public static final int antivirus_dialog_danger_apk_top_color = 2131099698;
    public static final int antivirus_dialog_safe_apk_top_color = 2131099699;
    public static final int antivirus_layout_bg_color = 2131099700;
    public static final int antivirus_layout_danger_top_color = 2131099701;
    public static final int antivirus_layout_top_color = 2131099702;
    public static final int antivirus_result_safe_head_bg_color = 2131099703;
    public static final int antivirus_risk_head = 2131099704;
    public static final int antivirus_scanning_font = 2131099705;
    /**
     * A blank final, so unlike its neighbours it is not a constant variable. The compiler cannot
     * inline it, it cannot be a switch case label or an annotation value, and each read goes to
     * this class at runtime. Java requires the static initializer to assign it exactly once;
     * dropping that assignment or adding a second is a compile error.
     */
    public static final int antivirus_target_danger;
    /**
     * The widest jump in the table comes here: antivirus_target_danger holds 2131099706 and this
     * field 2131099760, so the 53 values from 2131099707 to 2131099759 have no field in this
     * class.
     */
    public static final int background_floating_material_dark = 2131099760;
    public static final int background_floating_material_light = 2131099761;
    public static final int background_material_dark = 2131099762;
    public static final int background_material_light = 2131099763;
    /**
     * The base_ fields fill 2131099764 to 2131099800 with no gap, 37 in a row, ending at
     * base_white_color_70; battery_blue then takes 2131099801.
     */
    public static final int base_black = 2131099764;
    public static final int base_black_color_10 = 2131099765;
    public static final int base_black_color_54 = 2131099766;
    /**
     * Names that share a stem under different prefixes still hold different values.
     * base_btn_green_normal is 2131099767, btn_green_normal is 2131099921 and
     * result_btn_green_normal is 2131100764, so swapping one name for another changes the number
     * passed along.
     */
    public static final int base_btn_green_normal = 2131099767;
    public static final int base_colorAccent = 2131099768;
    public static final int base_gp_rate_dialog_bar_bg = 2131099769;
    public static final int base_gray = 2131099770;
    public static final int base_gray1 = 2131099771;
    public static final int base_junk_list_group_loading_bg = 2131099772;
    public static final int base_junk_list_group_loading_fg = 2131099773;
    /**
     * The same holds for the status bar trio: base_main_status_bar_color is 2131099774,
     * main_status_bar_color 2131100443 and result_main_status_bar_color 2131100789. The title trio
     * is base_main_title_color 2131099775, main_title_color 2131100453 and result_main_title_color
     * 2131100790.
     */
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
    /**
     * base_text_white is 2131099790, while text_white is 2131100928 and result_text_white is
     * 2131100816. The _54 variants likewise differ: 2131099791, 2131100929 and 2131100817.
     */
    public static final int base_text_white = 2131099790;
    public static final int base_text_white_54 = 2131099791;
    public static final int base_title_text_color = 2131099792;
    public static final int base_top_gradient_1 = 2131099793;
    public static final int base_top_gradient_2 = 2131099794;
    public static final int base_top_gradient_3 = 2131099795;
    public static final int base_white = 2131099796;
    /**
     * base_white_color_10 is 2131099797, against white_color_10 at 2131100970 and
     * result_white_color_10 at 2131100823. For _30 the three values are 2131099798, 2131100971 and
     * 2131100824.
     */
    public static final int base_white_color_10 = 2131099797;
    public static final int base_white_color_30 = 2131099798;
    public static final int base_white_color_50 = 2131099799;
    public static final int base_white_color_70 = 2131099800;
    public static final int battery_blue = 2131099801;
    /**
     * black is 2131099805 and 2131099806 is skipped. black5 takes 2131099811, between black40 at
     * 2131099810 and black50 at 2131099812, because the fields run in character order of their
     * names and not by the number in them.
     */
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
    /**
     * black_color_10 is 2131099823 and black10 is 2131099807; the two names look alike but are
     * distinct values.
     */
    public static final int black_color_10 = 2131099823;
    public static final int blue_color1 = 2131099827;
    /**
     * A 29-value gap separates blue_color1 at 2131099827 from this field at 2131099857.
     */
    public static final int boost_toast_bg_black_40 = 2131099857;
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
    /**
     * btn_green_normal is 2131099921, apart from the base_ and result_ names with the same stem;
     * see base_btn_green_normal.
     */
    public static final int btn_green_normal = 2131099921;
    public static final int button_material_dark = 2131099922;
    public static final int button_material_light = 2131099923;
    public static final int cardview_dark_background = 2131099925;
    public static final int cardview_light_background = 2131099926;
    public static final int cardview_shadow_end_color = 2131099927;
    public static final int cardview_shadow_start_color = 2131099928;
    public static final int checkbox_themeable_attribute_color = 2131099930;
    public static final int criteo_price = 2131099983;
    public static final int deep_saver_power_bg = 2131099984;
    /**
     * A blank final like antivirus_target_danger, with the same limits. Its static value,
     * 2131099985, keeps it one above deep_saver_power_bg at 2131099984.
     */
    public static final int deep_view_white;
    public static final int design_bottom_navigation_shadow_color = 2131099991;
    public static final int design_box_stroke_color = 2131099992;
    /**
     * The 13 design_dark_default_color_ fields take 2131099993 to 2131100005. The 13
     * design_default_color_ fields after them use the same suffixes in the same order from
     * 2131100006, so each dark twin is exactly 13 below: primary is 2131100013 against 2131100000.
     */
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
    /**
     * The seven design_fab_ fields fill 2131100020 to 2131100026 in a row.
     */
    public static final int design_fab_shadow_end_color = 2131100020;
    public static final int design_fab_shadow_mid_color = 2131100021;
    public static final int design_fab_shadow_start_color = 2131100022;
    public static final int design_fab_stroke_end_inner_color = 2131100023;
    public static final int design_fab_stroke_end_outer_color = 2131100024;
    public static final int design_fab_stroke_top_inner_color = 2131100025;
    public static final int design_fab_stroke_top_outer_color = 2131100026;
    public static final int design_icon_tint = 2131100027;
    public static final int design_snackbar_background_color = 2131100028;
    public static final int dialog_title_color = 2131100035;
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
    /**
     * junk_list_group_loading_bg and _fg are 2131100219 and 2131100220. The base_ names with the
     * same stem are 2131099772 and 2131099773, so the two pairs are not interchangeable.
     */
    public static final int junk_list_group_loading_bg = 2131100219;
    public static final int junk_list_group_loading_fg = 2131100220;
    /**
     * A blank final, set to 2131100296 in the static initializer, with the same compile-time
     * limits as antivirus_target_danger.
     */
    public static final int line_fdfefb;
    public static final int main_drawer_menu_color = 2131100335;
    public static final int main_recom_card_btn_color_danger = 2131100369;
    public static final int main_recom_card_btn_color_danger_pressed = 2131100370;
    /**
     * The main_ titles run 2131100452 to 2131100454, and main_top_color is 2131100456 after a
     * one-value gap. base_main_top_color (2131099776) and result_main_top_color (2131100791) stay
     * distinct from it.
     */
    public static final int main_status_bar_color = 2131100443;
    public static final int main_title = 2131100452;
    public static final int main_title_color = 2131100453;
    public static final int main_title_gray = 2131100454;
    public static final int main_top_color = 2131100456;
    /**
     * The material_ fields fill 2131100471 to 2131100498 without a gap, 28 in a row.
     */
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
    /**
     * The mtrl_ fields fill 2131100511 to 2131100561 without a gap, 51 in a row, ending at
     * mtrl_textinput_hovered_box_stroke_color.
     */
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
    /**
     * The three notification_ fields take 2131100580 to 2131100582.
     */
    public static final int notification_action_color_filter = 2131100580;
    public static final int notification_icon_bg_color = 2131100581;
    public static final int notification_material_background_media_default_color = 2131100582;
    public static final int placeholder_ad_color = 2131100681;
    /**
     * A blank final. Its static value, 2131100686, sits one below primary_dark_material_dark at
     * 2131100687; primary_color sorts before primary_dark because c comes before d.
     */
    public static final int primary_color;
    public static final int primary_dark_material_dark = 2131100687;
    public static final int primary_dark_material_light = 2131100688;
    public static final int primary_material_dark = 2131100689;
    public static final int primary_material_light = 2131100690;
    public static final int primary_text_default_material_dark = 2131100691;
    public static final int primary_text_default_material_light = 2131100692;
    public static final int primary_text_disabled_material_dark = 2131100693;
    public static final int primary_text_disabled_material_light = 2131100694;
    public static final int radiobutton_themeable_attribute_color = 2131100736;
    /**
     * The result_ fields fill 2131100744 to 2131100825 without a gap, 82 in a row. That count
     * includes result_card_title and result_head_bg_color, whose values come from the static
     * initializer.
     */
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
    /**
     * result_btn_green and result_btn_green_normal are neighbours at 2131100763 and 2131100764.
     */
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
    /**
     * A blank final. Its static value, 2131100774, closes the run between result_card_red_dot at
     * 2131100773 and result_clean_5percent_color at 2131100775.
     */
    public static final int result_card_title;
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
    /**
     * A blank final. Its static value, 2131100785, fits between result_f45847 at 2131100784 and
     * result_icon_gray at 2131100786.
     */
    public static final int result_head_bg_color;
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
    /**
     * The six result_state_scale_btn_default fields take 2131100809 to 2131100814: the bare name,
     * then _disable, _press, _selector, _txt and _txt_disable.
     */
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
    /**
     * Another _dark/_light pair, one apart, at 2131100827 and 2131100828.
     */
    public static final int ripple_material_dark = 2131100827;
    public static final int ripple_material_light = 2131100828;
    public static final int secondary_text_default_material_dark = 2131100869;
    public static final int secondary_text_default_material_light = 2131100870;
    public static final int secondary_text_disabled_material_dark = 2131100871;
    public static final int secondary_text_disabled_material_light = 2131100872;
    /**
     * sk_dark_item_background_color and sk_light_item_background_color are 2131100900 and
     * 2131100901. The base_sk_ pair is 2131099783 and 2131099784. The result_sk_ pair is
     * 2131100805 and 2131100807, not adjacent, because result_sk_lay_scan_finish_text sorts
     * between them at 2131100806.
     */
    public static final int sk_dark_item_background_color = 2131100900;
    public static final int sk_light_item_background_color = 2131100901;
    public static final int splash_ad_bg = 2131100904;
    public static final int switch_thumb_disabled_material_dark = 2131100908;
    public static final int switch_thumb_disabled_material_light = 2131100909;
    public static final int switch_thumb_material_dark = 2131100910;
    public static final int switch_thumb_material_light = 2131100911;
    public static final int switch_thumb_normal_material_dark = 2131100913;
    public static final int switch_thumb_normal_material_light = 2131100914;
    /**
     * The test_mtrl_calendar_day pair takes 2131100924 and 2131100925.
     */
    public static final int test_mtrl_calendar_day = 2131100924;
    public static final int test_mtrl_calendar_day_selected = 2131100925;
    public static final int text_white = 2131100928;
    public static final int text_white_54 = 2131100929;
    public static final int tooltip_background_dark = 2131100938;
    public static final int tooltip_background_light = 2131100939;
    /**
     * transparent is 2131100941, one above tooltip_background_light at 2131100939 plus a skipped
     * 2131100940.
     */
    public static final int transparent = 2131100941;
    public static final int update_dialog_background = 2131100944;
    /**
     * white starts at 2131100959. white10 to white90 follow at 2131100960 to 2131100968, then
     * white_54, white_color_10 and white_color_30. white_color_30, at 2131100971, is the highest
     * value in the class.
     */
    public static final int white = 2131100959;
    public static final int white10 = 2131100960;
    public static final int white20 = 2131100961;
    public static final int white30 = 2131100962;
    public static final int white40 = 2131100963;
    public static final int white50 = 2131100964;
    public static final int white60 = 2131100965;
    public static final int white70 = 2131100966;
    public static final int white80 = 2131100967;
    public static final int white90 = 2131100968;
    public static final int white_54 = 2131100969;
    public static final int white_color_10 = 2131100970;
    public static final int white_color_30 = 2131100971;

    static {
        // The six blank finals in this class are the only fields not set inline, and this block
        // assigns each of them once. Reading any of them starts class initialization, which runs
        // this block first. Each assigned value is chosen so that it falls in its field's place in
        // the rising order; this one fills 2131099706 right after antivirus_scanning_font at
        // 2131099705.
        antivirus_target_danger = 2131099706;
        // 2131099985 follows deep_saver_power_bg at 2131099984.
        deep_view_white = 2131099985;
        // 2131100296 falls in the wide gap between junk_list_group_loading_fg at 2131100220 and
        // main_drawer_menu_color at 2131100335.
        line_fdfefb = 2131100296;
        // 2131100686 follows placeholder_ad_color at 2131100681, after a gap of four unnamed
        // values.
        primary_color = 2131100686;
        // 2131100774 and the next line's 2131100785 keep the result_ run unbroken from 2131100744
        // to 2131100825.
        result_card_title = 2131100774;
        result_head_bg_color = 2131100785;
    }
}
