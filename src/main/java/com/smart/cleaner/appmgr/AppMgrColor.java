/*
 * Holds a flat table of named int ids as public static final fields on a final class with no
 * methods, read by callers as AppMgrColor.name. Every value shares the upper half 0x7F06 and
 * differs only in its low 16 bits, and the declarations run in ascending value while their names
 * run in plain character-code order, so a field's value and its place in the list agree. Most
 * fields get their value at declaration. A short tail of blank finals is filled in by the static
 * initializer at the end, which changes how those few behave for code that reads them.
 */
package com.smart.cleaner.appmgr;

/**
 * Has no instance fields and no methods, so callers only read its static fields. All values are
 * positive ints because the top byte 0x7F is below 0x80, so comparing or sorting them as signed
 * ints gives the same order as their hex spelling. For example 0x7F060002 is 2131099650, and the
 * highest, 0x7F060528, is 2131100968. No two fields in the class share a value, including those
 * set in the static block.
 */
public final class AppMgrColor {
    /**
     * Each field initialized here with a literal is final, primitive and set by a constant
     * expression, which makes it a constant variable. The Java compiler copies the number into
     * every class that reads it, so a class compiled earlier keeps the old value until it is
     * rebuilt. Reading such a field does not trigger this class's initialization, and the field
     * can serve as a switch case label.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7F060002;
    public static final int abc_background_cache_hint_selector_material_light = 0x7F060003;
    /**
     * Ordering follows the name character by character. This field (low half 0x0004) precedes
     * abc_btn_colored_text_material (0x0005) because after the shared prefix "abc_btn_colored_"
     * the letter 'b' has a lower code than 't'. A new entry's position in the list therefore
     * follows from its name and its value together.
     */
    public static final int abc_btn_colored_borderless_text_material = 0x7F060004;
    public static final int abc_btn_colored_text_material = 0x7F060005;
    public static final int abc_color_highlight_material = 0x7F060006;
    public static final int abc_decor_view_status_guard = 0x7F060007;
    public static final int abc_decor_view_status_guard_light = 0x7F060008;
    public static final int abc_hint_foreground_material_dark = 0x7F060009;
    public static final int abc_hint_foreground_material_light = 0x7F06000A;
    public static final int abc_primary_text_disable_only_material_dark = 0x7F06000B;
    public static final int abc_primary_text_disable_only_material_light = 0x7F06000C;
    public static final int abc_primary_text_material_dark = 0x7F06000D;
    public static final int abc_primary_text_material_light = 0x7F06000E;
    /**
     * A name that is a prefix of another is a separate field and sorts first. abc_search_url_text
     * is 0x000F, and the three longer names that extend it take 0x0010 to 0x0012 in letter order:
     * normal, pressed, selected.
     */
    public static final int abc_search_url_text = 0x7F06000F;
    public static final int abc_search_url_text_normal = 0x7F060010;
    public static final int abc_search_url_text_pressed = 0x7F060011;
    public static final int abc_search_url_text_selected = 0x7F060012;
    public static final int abc_secondary_text_material_dark = 0x7F060013;
    public static final int abc_secondary_text_material_light = 0x7F060014;
    public static final int abc_tint_btn_checkable = 0x7F060015;
    public static final int abc_tint_default = 0x7F060016;
    public static final int abc_tint_edittext = 0x7F060017;
    public static final int abc_tint_seek_thumb = 0x7F060018;
    public static final int abc_tint_spinner = 0x7F060019;
    public static final int abc_tint_switch_track = 0x7F06001A;
    /**
     * Values are not contiguous. The low half jumps from 0x001A on the line above to 0x001C here,
     * then from 0x001D to 0x0020 two lines on, and from 0x0023 to 0x0026 after that. An id cannot
     * be derived by adding an offset to a neighbour's value, so each must be looked up by its own
     * name.
     */
    public static final int accent_material_dark = 0x7F06001C;
    public static final int accent_material_light = 0x7F06001D;
    public static final int ad_bg_color = 0x7F060020;
    public static final int ad_btn_background = 0x7F060021;
    public static final int ad_skip_bg_color = 0x7F060022;
    public static final int ad_skip_text = 0x7F060023;
    public static final int air_light_grey = 0x7F060026;
    public static final int alert_desc_text_color = 0x7F060027;
    public static final int alert_item_bg = 0x7F060028;
    public static final int alpha_text = 0x7F060029;
    public static final int androidx_core_ripple_material_light = 0x7F06002A;
    public static final int androidx_core_secondary_text_default_material_light = 0x7F06002B;
    /**
     * The low half leaps from 0x002B (decimal 43) on the line above to 0x003D (61) here. The value
     * 0x003C just below this one is assigned in the static block to
     * app_uninstall_text_green_color, whose name also belongs in this slot because '_' (0x5F)
     * sorts before 'i' (0x69).
     */
    public static final int appitem_des_color = 0x7F06003D;
    public static final int applist_locked_number_color = 0x7F06003E;
    public static final int appmgr_app_item_divider = 0x7F06003F;
    public static final int appmgr_app_move_sd_tip_color = 0x7F060040;
    public static final int appmgr_bg = 0x7F060041;
    public static final int appmgr_bg_color = 0x7F060042;
    public static final int appmgr_bg_uninstall_color = 0x7F060043;
    /**
     * The value between appmgr_bg_uninstall_color (0x0043) and this field (0x0045) is 0x0044,
     * which the static block gives to appmgr_black2_color_30. Its name fits the same gap, since
     * "bg" < "bl" and "bla" < "blu".
     */
    public static final int appmgr_blue_bg = 0x7F060045;
    public static final int appmgr_bst_pw_text = 0x7F060046;
    public static final int appmgr_btn_green_normal = 0x7F060047;
    public static final int appmgr_btn_press = 0x7F060048;
    public static final int appmgr_btnbg_pressed_black = 0x7F060049;
    public static final int appmgr_btntext = 0x7F06004A;
    public static final int appmgr_category_tab_highlight_text = 0x7F06004B;
    public static final int appmgr_category_tab_text_select = 0x7F06004C;
    public static final int appmgr_category_tab_text_unselect = 0x7F06004D;
    public static final int appmgr_green_info = 0x7F06004E;
    public static final int appmgr_indicator = 0x7F06004F;
    public static final int appmgr_item_divider_line_bg = 0x7F060050;
    public static final int appmgr_item_pressed_color = 0x7F060051;
    public static final int appmgr_main_top_color = 0x7F060052;
    public static final int appmgr_move_sd_title_key_color = 0x7F060053;
    /**
     * On either side of this entry, 0x0054 and 0x0056 belong to appmgr_move_sd_title_value_color
     * and appmgr_sk_appmgr_delete_app_line, both set in the static block. A scan of this
     * declaration list alone for a value in that range will not find them.
     */
    public static final int appmgr_sd_blue_bg = 0x7F060055;
    public static final int appmgr_sk_appmgr_text_item_87 = 0x7F060057;
    public static final int appmgr_sk_prompt_white_54_reverse = 0x7F060058;
    public static final int appmgr_sk_white_87 = 0x7F060059;
    public static final int appmgr_text_black_n = 0x7F06005A;
    public static final int appmgr_text_blue = 0x7F06005B;
    public static final int appmgr_text_gray = 0x7F06005C;
    public static final int appmgr_text_green = 0x7F06005D;
    public static final int appmgr_text_item_87_cp = 0x7F06005E;
    public static final int appmgr_text_light_gray = 0x7F06005F;
    public static final int appmgr_text_mid_gray = 0x7F060060;
    /**
     * Here the run reads 0x0060 then 0x0062 because 0x0061 is appmgr_text_white, assigned in the
     * static block. That name falls between appmgr_text_mid_gray and appmgr_title_blue by letter
     * order as well ('m' < 'w', "te" < "ti").
     */
    public static final int appmgr_title_blue = 0x7F060062;
    public static final int appmgr_title_size_gray = 0x7F060063;

    /**
     * The sequence continues across the blank line above: 0x0063 on appmgr_title_size_gray, then
     * 0x0064 here.
     */
    public static final int appmgr_transparent = 0x7F060064;
    public static final int appmgr_uninstall_bg_color = 0x7F060065;
    /**
     * 0x0066, between appmgr_uninstall_bg_color and this field, is appmgr_uninstall_text_red_color
     * from the static block.
     */
    public static final int appmgr_uninstall_white_color = 0x7F060067;
    public static final int appmgr_update_dialog_background = 0x7F060068;
    public static final int appmgr_white = 0x7F060069;
    public static final int appmgr_white_87 = 0x7F06006A;
    /**
     * Between appmgr_white_87 (0x006A) and this field (0x006E), the static block assigns 0x006B to
     * appuninstall_able_color and 0x006C to appuninstall_unable_color. No field of this class
     * holds 0x006D.
     */
    public static final int background = 0x7F06006E;
    public static final int background_dialog = 0x7F06006F;
    public static final int background_floating_material_dark = 0x7F060070;
    public static final int background_floating_material_light = 0x7F060071;
    public static final int background_material_dark = 0x7F060072;
    public static final int background_material_light = 0x7F060073;
    public static final int base_black = 0x7F060074;
    public static final int base_black_color_10 = 0x7F060075;
    public static final int base_black_color_54 = 0x7F060076;
    public static final int base_btn_green_normal = 0x7F060077;
    public static final int base_colorAccent = 0x7F060078;
    public static final int base_gp_rate_dialog_bar_bg = 0x7F060079;
    public static final int base_gray = 0x7F06007A;
    public static final int base_gray1 = 0x7F06007B;
    public static final int base_junk_list_group_loading_bg = 0x7F06007C;
    public static final int base_junk_list_group_loading_fg = 0x7F06007D;
    public static final int base_main_status_bar_color = 0x7F06007E;
    public static final int base_main_title_color = 0x7F06007F;
    public static final int base_main_top_color = 0x7F060080;
    public static final int base_permission_guide_switch_btn_circle_select = 0x7F060081;
    public static final int base_permission_guide_switch_btn_line = 0x7F060082;
    public static final int base_permission_guide_switch_btn_line_select = 0x7F060083;
    public static final int base_permission_guide_utility_bg = 0x7F060084;
    public static final int base_permission_guide_utility_light_bg = 0x7F060085;
    public static final int base_permission_guide_utility_second_bg = 0x7F060086;
    public static final int base_sk_dark_item_background_color = 0x7F060087;
    public static final int base_sk_light_item_background_color = 0x7F060088;
    public static final int base_sk_progress_bar_bg = 0x7F060089;
    public static final int base_sk_progress_bar_fg = 0x7F06008A;
    public static final int base_sub_text_color = 0x7F06008B;
    public static final int base_text_color = 0x7F06008C;
    public static final int base_text_green_new = 0x7F06008D;
    public static final int base_text_white = 0x7F06008E;
    public static final int base_text_white_54 = 0x7F06008F;
    public static final int base_title_text_color = 0x7F060090;
    public static final int base_top_gradient_1 = 0x7F060091;
    public static final int base_top_gradient_2 = 0x7F060092;
    public static final int base_top_gradient_3 = 0x7F060093;
    public static final int base_white = 0x7F060094;
    public static final int base_white_color_10 = 0x7F060095;
    public static final int base_white_color_30 = 0x7F060096;
    public static final int base_white_color_50 = 0x7F060097;
    public static final int base_white_color_70 = 0x7F060098;
    public static final int battery_blue = 0x7F060099;
    /**
     * Digit suffixes are compared as characters, not as numbers. After black (0x009D) come black1
     * (0x009E), black10 (0x009F) and black20 through black40, then black5 (0x00A3), because '5' is
     * compared with '4' and not 5 with 40, and then black50. To find an entry by its numeric
     * suffix, go by the exact name rather than by an expected position.
     */
    public static final int black = 0x7F06009D;
    public static final int black1 = 0x7F06009E;
    public static final int black10 = 0x7F06009F;
    public static final int black20 = 0x7F0600A0;
    public static final int black30 = 0x7F0600A1;
    public static final int black40 = 0x7F0600A2;
    public static final int black5 = 0x7F0600A3;
    public static final int black50 = 0x7F0600A4;
    public static final int black60 = 0x7F0600A5;
    public static final int black70 = 0x7F0600A6;
    public static final int black80 = 0x7F0600A7;
    public static final int black90 = 0x7F0600A8;
    /**
     * Underscore (0x5F) has a higher code than every digit, so black_33 follows black90, with a
     * jump from 0x00A8 to 0x00AC. Uppercase letters (0x41 to 0x5A) sort below lowercase, so
     * black_8A0 and black_DE0 come before black_color_20. The order is case-sensitive: a
     * case-insensitive order would have put black_color_20 ahead of black_DE0.
     */
    public static final int black_33 = 0x7F0600AC;
    public static final int black_8A0 = 0x7F0600AD;
    public static final int black_DE0 = 0x7F0600AE;
    public static final int black_color_20 = 0x7F0600B0;
    public static final int black_color_54 = 0x7F0600B1;
    public static final int black_color_87 = 0x7F0600B2;
    public static final int blue_color1 = 0x7F0600B3;
    /**
     * Another break in the run: the low half goes from 0x00B3 (179) on the line above to 0x00D1
     * (209) here, and to 0x00F3 on the next line.
     */
    public static final int boost_toast_bg_black_40 = 0x7F0600D1;
    public static final int bright_foreground_disabled_material_dark = 0x7F0600F3;
    public static final int bright_foreground_disabled_material_light = 0x7F0600F4;
    public static final int bright_foreground_inverse_material_dark = 0x7F0600F5;
    public static final int bright_foreground_inverse_material_light = 0x7F0600F6;
    public static final int bright_foreground_material_dark = 0x7F0600F7;
    public static final int bright_foreground_material_light = 0x7F0600F8;
    public static final int browser_actions_bg_grey = 0x7F0600F9;
    public static final int browser_actions_divider_color = 0x7F0600FA;
    public static final int browser_actions_text_color = 0x7F0600FB;
    public static final int browser_actions_title_color = 0x7F0600FC;
    public static final int button_material_dark = 0x7F060112;
    public static final int button_material_light = 0x7F060113;
    public static final int card_bg_blue = 0x7F060114;
    public static final int cardview_dark_background = 0x7F060115;
    public static final int cardview_light_background = 0x7F060116;
    public static final int cardview_shadow_end_color = 0x7F060117;
    public static final int cardview_shadow_start_color = 0x7F060118;
    public static final int check_box_active_color = 0x7F060119;
    public static final int checkbox_themeable_attribute_color = 0x7F06011A;
    public static final int color_setting_hint = 0x7F06011D;
    public static final int color_setting_title = 0x7F06011E;
    /**
     * The value skips from 0x011E on color_setting_title to 0x014F here. The two names are still
     * adjacent in letter order ("col" < "cri").
     */
    public static final int criteo_price = 0x7F06014F;
    public static final int deep_saver_power_bg = 0x7F060150;
    public static final int default_circle_indicator_fill_color = 0x7F060154;
    public static final int default_circle_indicator_page_color = 0x7F060155;
    public static final int default_circle_indicator_stroke_color = 0x7F060156;
    public static final int design_bottom_navigation_shadow_color = 0x7F060157;
    public static final int design_box_stroke_color = 0x7F060158;
    public static final int design_dark_default_color_background = 0x7F060159;
    public static final int design_dark_default_color_error = 0x7F06015A;
    public static final int design_dark_default_color_on_background = 0x7F06015B;
    public static final int design_dark_default_color_on_error = 0x7F06015C;
    public static final int design_dark_default_color_on_primary = 0x7F06015D;
    public static final int design_dark_default_color_on_secondary = 0x7F06015E;
    public static final int design_dark_default_color_on_surface = 0x7F06015F;
    public static final int design_dark_default_color_primary = 0x7F060160;
    public static final int design_dark_default_color_primary_dark = 0x7F060161;
    public static final int design_dark_default_color_primary_variant = 0x7F060162;
    public static final int design_dark_default_color_secondary = 0x7F060163;
    public static final int design_dark_default_color_secondary_variant = 0x7F060164;
    public static final int design_dark_default_color_surface = 0x7F060165;
    public static final int design_default_color_background = 0x7F060166;
    public static final int design_default_color_error = 0x7F060167;
    public static final int design_default_color_on_background = 0x7F060168;
    public static final int design_default_color_on_error = 0x7F060169;
    public static final int design_default_color_on_primary = 0x7F06016A;
    public static final int design_default_color_on_secondary = 0x7F06016B;
    public static final int design_default_color_on_surface = 0x7F06016C;
    public static final int design_default_color_primary = 0x7F06016D;
    public static final int design_default_color_primary_dark = 0x7F06016E;
    public static final int design_default_color_primary_variant = 0x7F06016F;
    public static final int design_default_color_secondary = 0x7F060170;
    public static final int design_default_color_secondary_variant = 0x7F060171;
    public static final int design_default_color_surface = 0x7F060172;
    public static final int design_error = 0x7F060173;
    public static final int design_fab_shadow_end_color = 0x7F060174;
    public static final int design_fab_shadow_mid_color = 0x7F060175;
    public static final int design_fab_shadow_start_color = 0x7F060176;
    public static final int design_fab_stroke_end_inner_color = 0x7F060177;
    public static final int design_fab_stroke_end_outer_color = 0x7F060178;
    public static final int design_fab_stroke_top_inner_color = 0x7F060179;
    public static final int design_fab_stroke_top_outer_color = 0x7F06017A;
    public static final int design_icon_tint = 0x7F06017B;
    public static final int design_snackbar_background_color = 0x7F06017C;
    public static final int dialog_btn_left_color = 0x7F06017D;
    public static final int dialog_btn_right_color = 0x7F06017E;
    public static final int dialog_content_color = 0x7F060181;
    public static final int dialog_title_color = 0x7F060183;
    public static final int dim_foreground_disabled_material_dark = 0x7F060185;
    public static final int dim_foreground_disabled_material_light = 0x7F060186;
    public static final int dim_foreground_material_dark = 0x7F060187;
    public static final int dim_foreground_material_light = 0x7F060188;
    public static final int egg_pattern_line = 0x7F06018C;
    public static final int error_color_material_dark = 0x7F06018D;
    public static final int error_color_material_light = 0x7F06018E;
    public static final int fingerprint_is_working = 0x7F060194;
    public static final int foreground_material_dark = 0x7F06019C;
    public static final int foreground_material_light = 0x7F06019D;
    public static final int forget_password_tip_text = 0x7F06019E;
    public static final int give_access_green = 0x7F06019F;
    public static final int gray = 0x7F0601A0;
    public static final int gray1 = 0x7F0601A1;
    public static final int gray2 = 0x7F0601A2;
    public static final int gray4 = 0x7F0601A3;
    public static final int gray5 = 0x7F0601A4;
    public static final int gray7 = 0x7F0601A5;
    public static final int gray8 = 0x7F0601A6;
    public static final int guide_title_color = 0x7F0601A8;
    public static final int halloween_pattern_line = 0x7F0601A9;
    public static final int highlighted_text_material_dark = 0x7F0601B8;
    public static final int highlighted_text_material_light = 0x7F0601B9;
    public static final int itemlist_app_content_color = 0x7F0601CC;
    public static final int itemlist_app_size_color = 0x7F0601CD;
    public static final int itemlist_app_title_color = 0x7F0601CE;
    /**
     * This is the widest jump in the list, from 0x01CE (462) on the line above to 0x0289 (649)
     * here. Code that walks ids over a numeric range, or expects names that sort next to each
     * other to have neighbouring values, breaks across this boundary.
     */
    public static final int line_grey = 0x7F060289;
    public static final int list_line = 0x7F06028A;
    public static final int lock_back_end = 0x7F06028B;
    public static final int lock_back_start = 0x7F06028C;
    /**
     * Mixed-case names follow the same code-point rule. lock_colorAccent, lock_colorPrimary and
     * lock_colorPrimaryDark take 0x028E to 0x0290 in that order: 'A' sorts before 'P', and the
     * shorter Primary comes before PrimaryDark. The value 0x028D after lock_back_start is held by
     * no field.
     */
    public static final int lock_colorAccent = 0x7F06028E;
    public static final int lock_colorPrimary = 0x7F06028F;
    public static final int lock_colorPrimaryDark = 0x7F060290;
    public static final int lock_pattern_view_error_color = 0x7F060291;
    public static final int lock_pattern_view_success_color = 0x7F060292;
    public static final int lock_pattern_view_success_color_new = 0x7F060293;
    public static final int main_bg = 0x7F06029F;
    public static final int main_drawer_menu_color = 0x7F0602AF;
    public static final int main_recom_card_btn_color_danger = 0x7F0602D1;
    public static final int main_recom_card_btn_color_danger_pressed = 0x7F0602D2;
    public static final int main_title = 0x7F060324;
    public static final int main_title_gray = 0x7F060326;
    public static final int material_blue_grey_800 = 0x7F060337;
    public static final int material_blue_grey_900 = 0x7F060338;
    public static final int material_blue_grey_950 = 0x7F060339;
    public static final int material_deep_teal_200 = 0x7F06033A;
    public static final int material_deep_teal_500 = 0x7F06033B;
    public static final int material_grey_100 = 0x7F06033C;
    public static final int material_grey_300 = 0x7F06033D;
    /**
     * material_grey_50 (0x033E) sits after material_grey_300 (0x033D) and before material_grey_600
     * (0x033F) because its first digit '5' is compared with '3' and '6'. Here, as elsewhere, list
     * position reflects character order and not the size of the suffix.
     */
    public static final int material_grey_50 = 0x7F06033E;
    public static final int material_grey_600 = 0x7F06033F;
    public static final int material_grey_800 = 0x7F060340;
    public static final int material_grey_850 = 0x7F060341;
    public static final int material_grey_900 = 0x7F060342;
    public static final int material_on_background_disabled = 0x7F060343;
    public static final int material_on_background_emphasis_high_type = 0x7F060344;
    public static final int material_on_background_emphasis_medium = 0x7F060345;
    public static final int material_on_primary_disabled = 0x7F060346;
    public static final int material_on_primary_emphasis_high_type = 0x7F060347;
    public static final int material_on_primary_emphasis_medium = 0x7F060348;
    public static final int material_on_surface_disabled = 0x7F060349;
    public static final int material_on_surface_emphasis_high_type = 0x7F06034A;
    public static final int material_on_surface_emphasis_medium = 0x7F06034B;
    public static final int material_on_surface_stroke = 0x7F06034C;
    public static final int material_slider_active_tick_marks_color = 0x7F06034D;
    public static final int material_slider_active_track_color = 0x7F06034E;
    public static final int material_slider_halo_color = 0x7F06034F;
    public static final int material_slider_inactive_tick_marks_color = 0x7F060350;
    public static final int material_slider_inactive_track_color = 0x7F060351;
    public static final int material_slider_thumb_color = 0x7F060352;
    public static final int mtrl_bottom_nav_colored_item_tint = 0x7F06035F;
    public static final int mtrl_bottom_nav_colored_ripple_color = 0x7F060360;
    public static final int mtrl_bottom_nav_item_tint = 0x7F060361;
    public static final int mtrl_bottom_nav_ripple_color = 0x7F060362;
    public static final int mtrl_btn_bg_color_selector = 0x7F060363;
    public static final int mtrl_btn_ripple_color = 0x7F060364;
    public static final int mtrl_btn_stroke_color_selector = 0x7F060365;
    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7F060366;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7F060367;
    public static final int mtrl_btn_text_color_disabled = 0x7F060368;
    public static final int mtrl_btn_text_color_selector = 0x7F060369;
    public static final int mtrl_btn_transparent_bg_color = 0x7F06036A;
    public static final int mtrl_calendar_item_stroke_color = 0x7F06036B;
    public static final int mtrl_calendar_selected_range = 0x7F06036C;
    public static final int mtrl_card_view_foreground = 0x7F06036D;
    public static final int mtrl_card_view_ripple = 0x7F06036E;
    public static final int mtrl_chip_background_color = 0x7F06036F;
    public static final int mtrl_chip_close_icon_tint = 0x7F060370;
    public static final int mtrl_chip_ripple_color = 0x7F060371;
    public static final int mtrl_chip_surface_color = 0x7F060372;
    public static final int mtrl_chip_text_color = 0x7F060373;
    public static final int mtrl_choice_chip_background_color = 0x7F060374;
    public static final int mtrl_choice_chip_ripple_color = 0x7F060375;
    public static final int mtrl_choice_chip_text_color = 0x7F060376;
    public static final int mtrl_error = 0x7F060377;
    public static final int mtrl_fab_bg_color_selector = 0x7F060378;
    public static final int mtrl_fab_icon_text_color_selector = 0x7F060379;
    public static final int mtrl_fab_ripple_color = 0x7F06037A;
    public static final int mtrl_filled_background_color = 0x7F06037B;
    public static final int mtrl_filled_icon_tint = 0x7F06037C;
    public static final int mtrl_filled_stroke_color = 0x7F06037D;
    public static final int mtrl_indicator_text_color = 0x7F06037E;
    public static final int mtrl_navigation_item_background_color = 0x7F06037F;
    public static final int mtrl_navigation_item_icon_tint = 0x7F060380;
    public static final int mtrl_navigation_item_text_color = 0x7F060381;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7F060382;
    public static final int mtrl_outlined_icon_tint = 0x7F060383;
    public static final int mtrl_outlined_stroke_color = 0x7F060384;
    public static final int mtrl_popupmenu_overlay_color = 0x7F060385;
    public static final int mtrl_scrim_color = 0x7F060386;
    public static final int mtrl_tabs_colored_ripple_color = 0x7F060387;
    public static final int mtrl_tabs_icon_color_selector = 0x7F060388;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7F060389;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7F06038A;
    public static final int mtrl_tabs_ripple_color = 0x7F06038B;
    public static final int mtrl_text_btn_text_color_selector = 0x7F06038C;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7F06038D;
    public static final int mtrl_textinput_disabled_color = 0x7F06038E;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7F06038F;
    public static final int mtrl_textinput_focused_box_stroke_color = 0x7F060390;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7F060391;
    /**
     * The low half moves from 0x0391 on the last mtrl_ entry to 0x03A4 here, and on to 0x0400
     * three lines later.
     */
    public static final int notification_action_color_filter = 0x7F0603A4;
    public static final int notification_icon_bg_color = 0x7F0603A5;
    public static final int notification_material_background_media_default_color = 0x7F0603A6;
    public static final int passcodelock_prompt_text_color = 0x7F060400;
    public static final int permission_guide_color = 0x7F060401;
    public static final int permission_guide_line = 0x7F060402;
    public static final int permission_guide_switch_btn_circle_select = 0x7F060403;
    public static final int permission_guide_switch_btn_line = 0x7F060404;
    public static final int permission_guide_switch_btn_line_select = 0x7F060405;
    public static final int permission_guide_utility_bg = 0x7F060406;
    public static final int permission_guide_utility_light_bg = 0x7F060407;
    public static final int permission_guide_utility_second_bg = 0x7F060408;
    public static final int placeholder_ad_color = 0x7F060409;
    public static final int primary_color = 0x7F06040E;
    public static final int primary_dark_material_dark = 0x7F06040F;
    public static final int primary_dark_material_light = 0x7F060410;
    public static final int primary_material_dark = 0x7F060411;
    public static final int primary_material_light = 0x7F060412;
    public static final int primary_text_default_material_dark = 0x7F060413;
    public static final int primary_text_default_material_light = 0x7F060414;
    public static final int primary_text_disabled_material_dark = 0x7F060415;
    public static final int primary_text_disabled_material_light = 0x7F060416;
    public static final int pwd_setting_devider = 0x7F06041C;
    public static final int radiobutton_themeable_attribute_color = 0x7F060440;
    public static final int recommend_banner_1_bg = 0x7F060441;
    public static final int recommend_banner_2_bg = 0x7F060442;
    public static final int recommend_banner_3_bg = 0x7F060443;
    public static final int recommend_count_tv_color = 0x7F060444;
    public static final int recommend_header2_bg = 0x7F060445;
    public static final int red1 = 0x7F060447;
    public static final int result_adv2_title = 0x7F060448;
    public static final int result_air_boost_color = 0x7F060449;
    public static final int result_auto_boost_color = 0x7F06044A;
    public static final int result_auto_clean_color = 0x7F06044B;
    public static final int result_background_color = 0x7F06044C;
    public static final int result_background_color_app_manager = 0x7F06044D;
    public static final int result_background_color_auto_boost = 0x7F06044E;
    public static final int result_background_color_battery = 0x7F06044F;
    public static final int result_background_color_cpu_cool = 0x7F060450;
    public static final int result_background_color_deep_clean = 0x7F060451;
    public static final int result_background_color_junk_clean = 0x7F060452;
    public static final int result_black = 0x7F060453;
    public static final int result_black_20 = 0x7F060454;
    public static final int result_black_60 = 0x7F060455;
    public static final int result_black_color_10 = 0x7F060456;
    public static final int result_black_color_54 = 0x7F060457;
    public static final int result_boost_30percent_color = 0x7F060458;
    public static final int result_boost_7day_color = 0x7F060459;
    public static final int result_boost_list_bg = 0x7F06045A;
    public static final int result_btn_green = 0x7F06045B;
    public static final int result_btn_green_normal = 0x7F06045C;
    public static final int result_card_bg = 0x7F06045D;
    public static final int result_card_btn_txt_color = 0x7F06045E;
    public static final int result_card_button_focused = 0x7F06045F;
    public static final int result_card_button_stroke = 0x7F060460;
    public static final int result_card_icon_bg_color = 0x7F060461;
    public static final int result_card_item_color = 0x7F060462;
    public static final int result_card_item_pressed_color = 0x7F060463;
    public static final int result_card_main = 0x7F060464;
    /**
     * result_card_red_dot (0x0465) and result_clean_5percent_color (0x0467) sit on either side of
     * 0x0466, which the static block gives to result_card_title. That name sorts between them too,
     * since "card_r" < "card_t" and "card" < "clea".
     */
    public static final int result_card_red_dot = 0x7F060465;
    public static final int result_clean_5percent_color = 0x7F060467;
    public static final int result_clean_7day_color = 0x7F060468;
    public static final int result_clean_card_normal_color = 0x7F060469;
    public static final int result_clean_fewspace_color = 0x7F06046A;
    public static final int result_clean_rubbish_color = 0x7F06046B;
    public static final int result_colorAccent = 0x7F06046C;
    public static final int result_cpu_cold_color = 0x7F06046D;
    public static final int result_deep_clean_color = 0x7F06046E;
    public static final int result_dialog_title_color = 0x7F06046F;
    public static final int result_f45847 = 0x7F060470;
    public static final int result_head_bg_color = 0x7F060471;
    public static final int result_icon_gray = 0x7F060472;
    public static final int result_icon_white = 0x7F060473;
    public static final int result_lock_screen_bst_color = 0x7F060474;
    public static final int result_main_status_bar_color = 0x7F060475;
    public static final int result_main_title_color = 0x7F060476;
    public static final int result_main_top_color = 0x7F060477;
    public static final int result_mgr_normal_color = 0x7F060478;
    public static final int result_news_bottom_bg_color = 0x7F060479;
    public static final int result_news_foot_text_color = 0x7F06047A;
    public static final int result_news_text_white_87 = 0x7F06047B;
    public static final int result_news_title_color = 0x7F06047C;
    public static final int result_notify_toomuch_color = 0x7F06047D;
    public static final int result_onekey_boost_color = 0x7F06047E;
    public static final int result_perimission_color = 0x7F06047F;
    public static final int result_perimission_content_color = 0x7F060480;
    public static final int result_perimission_title_color = 0x7F060481;
    public static final int result_save_power_title_color = 0x7F060482;
    public static final int result_screen_lock_color = 0x7F060483;
    public static final int result_sk_bg_lay_scan_finish_text = 0x7F060484;
    public static final int result_sk_dark_item_background_color = 0x7F060485;
    public static final int result_sk_lay_scan_finish_text = 0x7F060486;
    public static final int result_sk_light_item_background_color = 0x7F060487;
    public static final int result_smart_charge_color = 0x7F060488;
    public static final int result_state_scale_btn_default = 0x7F060489;
    public static final int result_state_scale_btn_default_disable = 0x7F06048A;
    public static final int result_state_scale_btn_default_press = 0x7F06048B;
    public static final int result_state_scale_btn_default_selector = 0x7F06048C;
    public static final int result_state_scale_btn_default_txt = 0x7F06048D;
    public static final int result_state_scale_btn_default_txt_disable = 0x7F06048E;
    public static final int result_text_green_new = 0x7F06048F;
    public static final int result_text_white = 0x7F060490;
    public static final int result_text_white_54 = 0x7F060491;
    public static final int result_title_text_color = 0x7F060492;
    public static final int result_update_dialog_background = 0x7F060493;
    public static final int result_virus_color = 0x7F060494;
    public static final int result_white = 0x7F060495;
    public static final int result_white_54 = 0x7F060496;
    public static final int result_white_color_10 = 0x7F060497;
    public static final int result_white_color_30 = 0x7F060498;
    public static final int result_white_color_50 = 0x7F060499;
    public static final int ripple_material_dark = 0x7F06049B;
    public static final int ripple_material_light = 0x7F06049C;
    public static final int secondary_text_default_material_dark = 0x7F0604C5;
    public static final int secondary_text_default_material_light = 0x7F0604C6;
    public static final int secondary_text_disabled_material_dark = 0x7F0604C7;
    public static final int secondary_text_disabled_material_light = 0x7F0604C8;
    public static final int setting_background = 0x7F0604CC;
    public static final int setting_switch_bg = 0x7F0604CF;
    public static final int splash_ad_bg = 0x7F0604E8;
    public static final int switch_thumb_disabled_material_dark = 0x7F0604EC;
    public static final int switch_thumb_disabled_material_light = 0x7F0604ED;
    public static final int switch_thumb_material_dark = 0x7F0604EE;
    public static final int switch_thumb_material_light = 0x7F0604EF;
    /**
     * The run goes from 0x04EF on the line above to 0x04F1 here, and no field of this class holds
     * 0x04F0.
     */
    public static final int switch_thumb_normal_material_dark = 0x7F0604F1;
    public static final int switch_thumb_normal_material_light = 0x7F0604F2;
    public static final int task_description_bg = 0x7F0604FB;
    public static final int test_mtrl_calendar_day = 0x7F0604FC;
    public static final int test_mtrl_calendar_day_selected = 0x7F0604FD;
    public static final int text_green_new = 0x7F0604FE;
    public static final int tooltip_background_dark = 0x7F06050A;
    public static final int tooltip_background_light = 0x7F06050B;
    public static final int transparent = 0x7F06050D;
    public static final int transparent_activity = 0x7F06050E;
    public static final int transparent_background = 0x7F06050F;
    /**
     * This field precedes white because the two names first differ at their fifth character, where
     * 'l' (0x6C) sorts before 't' (0x74). The identifier must be used exactly as spelled.
     */
    public static final int while_70_translucent = 0x7F06051E;
    public static final int white = 0x7F06051F;
    public static final int white10 = 0x7F060520;
    public static final int white20 = 0x7F060521;
    public static final int white30 = 0x7F060522;
    public static final int white40 = 0x7F060523;
    public static final int white50 = 0x7F060524;
    public static final int white60 = 0x7F060525;
    public static final int white70 = 0x7F060526;
    public static final int white80 = 0x7F060527;
    /**
     * This is the last value fixed at declaration and the highest in the class, with low half
     * 0x0528 (1320). All the values assigned in the static block below are smaller and fill gaps
     * earlier in the run.
     */
    public static final int white90 = 0x7F060528;

    /**
     * These are blank finals: declared without a value and set exactly once in the static block,
     * and Java rejects the class if any one is left unassigned or assigned twice. They are not
     * constant variables. The compiler reads them at run time instead of copying the number into
     * callers, they cannot serve as switch case labels, and the first read of any of them runs
     * this class's static initialization.
     */
    public static final int app_uninstall_text_green_color;
    public static final int appmgr_black2_color_30;
    public static final int appmgr_move_sd_title_value_color;
    public static final int appmgr_sk_appmgr_delete_app_line;
    public static final int appmgr_text_white;
    public static final int appmgr_uninstall_text_red_color;
    public static final int appuninstall_able_color;
    public static final int appuninstall_unable_color;
    public static final int result_card_title;

    static {
        // The assignment order here differs from the declaration order above. Since no assignment
        // reads another field, reordering these lines leaves every value the same. Each value
        // falls in a gap of the ascending run: this one, 0x0044, lies between 0x0043 and 0x0045 in
        // the list above.
        appmgr_black2_color_30 = 0x7F060044;
        appmgr_move_sd_title_value_color = 0x7F060054;
        appmgr_sk_appmgr_delete_app_line = 0x7F060056;
        appmgr_text_white = 0x7F060061;
        appmgr_uninstall_text_red_color = 0x7F060066;
        // This is the smallest value set in the block, low half 0x003C (60). It sits just below
        // appitem_des_color at 0x003D, where the declared run resumes after its jump from 0x002B.
        app_uninstall_text_green_color = 0x7F06003C;
        // This is set before appuninstall_able_color even though its value, 0x006C, is one higher
        // than that field's 0x006B. Swapping the two lines changes nothing, because each is an
        // independent constant.
        appuninstall_unable_color = 0x7F06006C;
        appuninstall_able_color = 0x7F06006B;
        // This is the highest value set in the block, low half 0x0466 (1126). It is the only
        // static-block value that lands among the result_ entries; the others fall in the range
        // 0x003C to 0x006C near the start of the list.
        result_card_title = 0x7F060466;
    }
}
