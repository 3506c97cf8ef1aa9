/*
 * Maps color names to int identifiers through one final class that holds only public static final
 * int fields and no methods, so callers use it only by reading a field. Every value shares the
 * upper half 0x7f06 and differs in the low 16 bits, which rise in the same order as the names, so
 * the field list is also a table sorted by both name and number. Each initializer is a constant
 * expression, so Java copies the number into every class that reads it at compile time, and a
 * changed value here reaches only callers that are recompiled.
 */
package app.lock.core;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would carry no state of its own because every member is
 * static. No two fields share a value, and the compiler does not check this, so uniqueness holds
 * only because each number was written distinct by hand.
 */
public final class ColorResources {

  /**
   * Holds the smallest number in the class, low part 0x0002. From here on each field's value is
   * larger than the one above it, and every later comparison of positions relies on that rising
   * order.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f060002;

  public static final int abc_background_cache_hint_selector_material_light = 0x7f060003;

  public static final int abc_btn_colored_borderless_text_material = 0x7f060004;

  public static final int abc_btn_colored_text_material = 0x7f060005;

  public static final int abc_color_highlight_material = 0x7f060006;

  public static final int abc_decor_view_status_guard = 0x7f060007;

  public static final int abc_decor_view_status_guard_light = 0x7f060008;

  public static final int abc_hint_foreground_material_dark = 0x7f060009;

  public static final int abc_hint_foreground_material_light = 0x7f06000a;

  public static final int abc_primary_text_disable_only_material_dark = 0x7f06000b;

  public static final int abc_primary_text_disable_only_material_light = 0x7f06000c;

  public static final int abc_primary_text_material_dark = 0x7f06000d;

  public static final int abc_primary_text_material_light = 0x7f06000e;

  public static final int abc_search_url_text = 0x7f06000f;

  public static final int abc_search_url_text_normal = 0x7f060010;

  public static final int abc_search_url_text_pressed = 0x7f060011;

  public static final int abc_search_url_text_selected = 0x7f060012;

  public static final int abc_secondary_text_material_dark = 0x7f060013;

  public static final int abc_secondary_text_material_light = 0x7f060014;

  public static final int abc_tint_btn_checkable = 0x7f060015;

  public static final int abc_tint_default = 0x7f060016;

  public static final int abc_tint_edittext = 0x7f060017;

  public static final int abc_tint_seek_thumb = 0x7f060018;

  public static final int abc_tint_spinner = 0x7f060019;

  public static final int abc_tint_switch_track = 0x7f06001a;

  /**
   * The low part steps from 0x001a on the field above to 0x001c here, so no field in this class
   * holds 0x7f06001b. Neighbouring names therefore need not have neighbouring numbers, and gaps
   * like this one recur through the whole list.
   */
  public static final int accent_material_dark = 0x7f06001c;

  public static final int accent_material_light = 0x7f06001d;

  /**
   * Jumps from 0x001d to 0x0020, so the two low values 0x001e and 0x001f go unused between
   * accent_material_light and this field.
   */
  public static final int ad_bg_color = 0x7f060020;

  public static final int ad_btn_background = 0x7f060021;

  public static final int ad_skip_bg_color = 0x7f060022;

  public static final int ad_skip_text = 0x7f060023;

  /**
   * Starts at 0x0026 after ad_skip_text at 0x0023, and air_ sorts before alert_ because 'i' comes
   * before 'l'.
   */
  public static final int air_light_grey = 0x7f060026;

  public static final int alert_desc_text_color = 0x7f060027;

  public static final int alert_item_bg = 0x7f060028;

  public static final int alpha_text = 0x7f060029;

  public static final int androidx_core_ripple_material_light = 0x7f06002a;

  public static final int androidx_core_secondary_text_default_material_light = 0x7f06002b;

  /**
   * The numbering jumps from 0x002b to 0x003d, 18 apart, so the 17 low values 0x002c through
   * 0x003c belong to no field here.
   */
  public static final int appitem_des_color = 0x7f06003d;

  public static final int applist_locked_number_color = 0x7f06003e;

  /**
   * Takes 0x006e after applist_locked_number_color at 0x003e, a step of 48 that leaves 47 values
   * unused. The bare name sorts ahead of background_dialog because a string that is a prefix of
   * another comes first.
   */
  public static final int background = 0x7f06006e;

  public static final int background_dialog = 0x7f06006f;

  public static final int background_floating_material_dark = 0x7f060070;

  public static final int background_floating_material_light = 0x7f060071;

  public static final int background_material_dark = 0x7f060072;

  public static final int background_material_light = 0x7f060073;

  /**
   * Opens an unbroken run of base_ fields from 0x0074 here to 0x0098 on base_white_color_70. That
   * is 0x98 minus 0x74 plus one, or 37 numbers for the 37 fields, so each step in this run is
   * exactly one.
   */
  public static final int base_black = 0x7f060074;

  public static final int base_black_color_10 = 0x7f060075;

  public static final int base_black_color_54 = 0x7f060076;

  public static final int base_btn_green_normal = 0x7f060077;

  /**
   * The capital A leaves the order unchanged because base_c still falls after base_btn and before
   * base_gp on the third letter of the suffix.
   */
  public static final int base_colorAccent = 0x7f060078;

  public static final int base_gp_rate_dialog_bar_bg = 0x7f060079;

  public static final int base_gray = 0x7f06007a;

  public static final int base_gray1 = 0x7f06007b;

  public static final int base_junk_list_group_loading_bg = 0x7f06007c;

  public static final int base_junk_list_group_loading_fg = 0x7f06007d;

  public static final int base_main_status_bar_color = 0x7f06007e;

  public static final int base_main_title_color = 0x7f06007f;

  public static final int base_main_top_color = 0x7f060080;

  public static final int base_permission_guide_switch_btn_circle_select = 0x7f060081;

  public static final int base_permission_guide_switch_btn_line = 0x7f060082;

  public static final int base_permission_guide_switch_btn_line_select = 0x7f060083;

  public static final int base_permission_guide_utility_bg = 0x7f060084;

  public static final int base_permission_guide_utility_light_bg = 0x7f060085;

  public static final int base_permission_guide_utility_second_bg = 0x7f060086;

  public static final int base_sk_dark_item_background_color = 0x7f060087;

  public static final int base_sk_light_item_background_color = 0x7f060088;

  public static final int base_sk_progress_bar_bg = 0x7f060089;

  public static final int base_sk_progress_bar_fg = 0x7f06008a;

  public static final int base_sub_text_color = 0x7f06008b;

  public static final int base_text_color = 0x7f06008c;

  public static final int base_text_green_new = 0x7f06008d;

  public static final int base_text_white = 0x7f06008e;

  public static final int base_text_white_54 = 0x7f06008f;

  public static final int base_title_text_color = 0x7f060090;

  public static final int base_top_gradient_1 = 0x7f060091;

  public static final int base_top_gradient_2 = 0x7f060092;

  public static final int base_top_gradient_3 = 0x7f060093;

  public static final int base_white = 0x7f060094;

  public static final int base_white_color_10 = 0x7f060095;

  public static final int base_white_color_30 = 0x7f060096;

  public static final int base_white_color_50 = 0x7f060097;

  public static final int base_white_color_70 = 0x7f060098;

  /**
   * Follows the base_ run directly at 0x0099, since "bat" sorts after "bas".
   */
  public static final int battery_blue = 0x7f060099;

  /**
   * Skips 0x009a through 0x009c and then begins the black group, whose twelve fields from here to
   * black90 hold the twelve straight values 0x009d to 0x00a8.
   */
  public static final int black = 0x7f06009d;

  public static final int black1 = 0x7f06009e;

  public static final int black10 = 0x7f06009f;

  public static final int black20 = 0x7f0600a0;

  public static final int black30 = 0x7f0600a1;

  public static final int black40 = 0x7f0600a2;

  /**
   * Names sort by character, not by the number in them. black5 therefore lands after black40 and
   * before black50, taking 0x00a3 between 0x00a2 and 0x00a4, even though 5 is numerically smaller
   * than 10.
   */
  public static final int black5 = 0x7f0600a3;

  public static final int black50 = 0x7f0600a4;

  public static final int black60 = 0x7f0600a5;

  public static final int black70 = 0x7f0600a6;

  public static final int black80 = 0x7f0600a7;

  public static final int black90 = 0x7f0600a8;

  /**
   * Comes after black90 because '_' has a higher character code than any digit. Its value jumps
   * from 0x00a8 to 0x00ac, which leaves three numbers unused.
   */
  public static final int black_33 = 0x7f0600ac;

  /**
   * The digit '8' sorts before the letter 'D', so this field takes 0x00ad and black_DE0 on the
   * next line takes 0x00ae.
   */
  public static final int black_8A0 = 0x7f0600ad;

  public static final int black_DE0 = 0x7f0600ae;

  /**
   * Starts at 0x00b3 after 0x00ae, leaving four values unused. "blu" follows "bla" on its third
   * letter.
   */
  public static final int blue_color1 = 0x7f0600b3;

  /**
   * Steps from 0x00b3 to 0x00d1, a gap of 30 that leaves 29 unused values.
   */
  public static final int boost_toast_bg_black_40 = 0x7f0600d1;

  /**
   * Steps from 0x00d1 to 0x00f3, 34 apart, so 33 values in between belong to no field here.
   */
  public static final int bright_foreground_disabled_material_dark = 0x7f0600f3;

  public static final int bright_foreground_disabled_material_light = 0x7f0600f4;

  public static final int bright_foreground_inverse_material_dark = 0x7f0600f5;

  public static final int bright_foreground_inverse_material_light = 0x7f0600f6;

  public static final int bright_foreground_material_dark = 0x7f0600f7;

  public static final int bright_foreground_material_light = 0x7f0600f8;

  public static final int browser_actions_bg_grey = 0x7f0600f9;

  public static final int browser_actions_divider_color = 0x7f0600fa;

  public static final int browser_actions_text_color = 0x7f0600fb;

  public static final int browser_actions_title_color = 0x7f0600fc;

  /**
   * Moves from 0x00fc on browser_actions_title_color to 0x0112, 22 apart, which leaves 21 low
   * values unused.
   */
  public static final int button_material_dark = 0x7f060112;

  public static final int button_material_light = 0x7f060113;

  /**
   * Sorts ahead of the cardview_ fields because '_' has a lower character code than 'v', and it
   * takes 0x0114 just below cardview_dark_background at 0x0115.
   */
  public static final int card_bg_blue = 0x7f060114;

  public static final int cardview_dark_background = 0x7f060115;

  public static final int cardview_light_background = 0x7f060116;

  public static final int cardview_shadow_end_color = 0x7f060117;

  public static final int cardview_shadow_start_color = 0x7f060118;

  public static final int check_box_active_color = 0x7f060119;

  /**
   * Sorts after check_box_active_color because "check_" compares below "checkb". The values stay
   * adjacent, 0x0119 then 0x011a.
   */
  public static final int checkbox_themeable_attribute_color = 0x7f06011a;

  public static final int color_setting_hint = 0x7f06011d;

  public static final int color_setting_title = 0x7f06011e;

  /**
   * Steps from 0x011e to 0x014f, a gap of 49 that leaves 48 values unused before this field.
   */
  public static final int criteo_price = 0x7f06014f;

  public static final int deep_saver_power_bg = 0x7f060150;

  public static final int default_circle_indicator_fill_color = 0x7f060154;

  public static final int default_circle_indicator_page_color = 0x7f060155;

  public static final int default_circle_indicator_stroke_color = 0x7f060156;

  /**
   * Opens a run of 38 design_ fields from 0x0157 here to 0x017c on
   * design_snackbar_background_color with no gaps: 0x17c minus 0x157 is 37, and one more gives 38.
   * design_dark_ sorts before design_default_ because 'a' precedes 'e'.
   */
  public static final int design_bottom_navigation_shadow_color = 0x7f060157;

  public static final int design_box_stroke_color = 0x7f060158;

  public static final int design_dark_default_color_background = 0x7f060159;

  public static final int design_dark_default_color_error = 0x7f06015a;

  public static final int design_dark_default_color_on_background = 0x7f06015b;

  public static final int design_dark_default_color_on_error = 0x7f06015c;

  public static final int design_dark_default_color_on_primary = 0x7f06015d;

  public static final int design_dark_default_color_on_secondary = 0x7f06015e;

  public static final int design_dark_default_color_on_surface = 0x7f06015f;

  public static final int design_dark_default_color_primary = 0x7f060160;

  public static final int design_dark_default_color_primary_dark = 0x7f060161;

  public static final int design_dark_default_color_primary_variant = 0x7f060162;

  public static final int design_dark_default_color_secondary = 0x7f060163;

  public static final int design_dark_default_color_secondary_variant = 0x7f060164;

  public static final int design_dark_default_color_surface = 0x7f060165;

  public static final int design_default_color_background = 0x7f060166;

  public static final int design_default_color_error = 0x7f060167;

  public static final int design_default_color_on_background = 0x7f060168;

  public static final int design_default_color_on_error = 0x7f060169;

  public static final int design_default_color_on_primary = 0x7f06016a;

  public static final int design_default_color_on_secondary = 0x7f06016b;

  public static final int design_default_color_on_surface = 0x7f06016c;

  public static final int design_default_color_primary = 0x7f06016d;

  public static final int design_default_color_primary_dark = 0x7f06016e;

  public static final int design_default_color_primary_variant = 0x7f06016f;

  public static final int design_default_color_secondary = 0x7f060170;

  public static final int design_default_color_secondary_variant = 0x7f060171;

  public static final int design_default_color_surface = 0x7f060172;

  public static final int design_error = 0x7f060173;

  public static final int design_fab_shadow_end_color = 0x7f060174;

  public static final int design_fab_shadow_mid_color = 0x7f060175;

  public static final int design_fab_shadow_start_color = 0x7f060176;

  public static final int design_fab_stroke_end_inner_color = 0x7f060177;

  public static final int design_fab_stroke_end_outer_color = 0x7f060178;

  public static final int design_fab_stroke_top_inner_color = 0x7f060179;

  public static final int design_fab_stroke_top_outer_color = 0x7f06017a;

  public static final int design_icon_tint = 0x7f06017b;

  public static final int design_snackbar_background_color = 0x7f06017c;

  public static final int dialog_btn_left_color = 0x7f06017d;

  public static final int dialog_btn_right_color = 0x7f06017e;

  /**
   * Skips 0x017f and 0x0180 after dialog_btn_right_color, and the next field skips 0x0182 in the
   * same way, so even fields with one shared prefix can have holes between them.
   */
  public static final int dialog_content_color = 0x7f060181;

  public static final int dialog_title_color = 0x7f060183;

  public static final int dim_foreground_disabled_material_dark = 0x7f060185;

  public static final int dim_foreground_disabled_material_light = 0x7f060186;

  public static final int dim_foreground_material_dark = 0x7f060187;

  public static final int dim_foreground_material_light = 0x7f060188;

  public static final int egg_pattern_line = 0x7f06018c;

  public static final int error_color_material_dark = 0x7f06018d;

  public static final int error_color_material_light = 0x7f06018e;

  public static final int fingerprint_is_working = 0x7f060194;

  public static final int foreground_material_dark = 0x7f06019c;

  public static final int foreground_material_light = 0x7f06019d;

  public static final int forget_password_tip_text = 0x7f06019e;

  public static final int give_access_green = 0x7f06019f;

  /**
   * The seven gray fields hold the unbroken values 0x01a0 to 0x01a6 although the names skip gray3
   * and gray6. The number comes from position in the list, not from the digit in the name.
   */
  public static final int gray = 0x7f0601a0;

  public static final int gray1 = 0x7f0601a1;

  public static final int gray2 = 0x7f0601a2;

  public static final int gray4 = 0x7f0601a3;

  public static final int gray5 = 0x7f0601a4;

  public static final int gray7 = 0x7f0601a5;

  public static final int gray8 = 0x7f0601a6;

  public static final int guide_title_color = 0x7f0601a8;

  public static final int halloween_pattern_line = 0x7f0601a9;

  public static final int highlighted_text_material_dark = 0x7f0601b8;

  public static final int highlighted_text_material_light = 0x7f0601b9;

  public static final int itemlist_app_content_color = 0x7f0601cc;

  public static final int itemlist_app_size_color = 0x7f0601cd;

  public static final int itemlist_app_title_color = 0x7f0601ce;

  /**
   * Jumps from 0x01ce on itemlist_app_title_color to 0x0289 here, 187 apart, which leaves 186 low
   * values unused. This is the widest gap in the class.
   */
  public static final int line_grey = 0x7f060289;

  public static final int list_line = 0x7f06028a;

  /**
   * lock_back_end sorts before lock_back_start on 'e' against 's', and it takes 0x028b ahead of
   * 0x028c.
   */
  public static final int lock_back_end = 0x7f06028b;

  public static final int lock_back_start = 0x7f06028c;

  /**
   * Skips 0x028d after lock_back_start and then resumes one step at a time through the
   * lock_pattern_ fields up to 0x0293.
   */
  public static final int lock_colorAccent = 0x7f06028e;

  public static final int lock_colorPrimary = 0x7f06028f;

  public static final int lock_colorPrimaryDark = 0x7f060290;

  public static final int lock_pattern_view_error_color = 0x7f060291;

  public static final int lock_pattern_view_success_color = 0x7f060292;

  public static final int lock_pattern_view_success_color_new = 0x7f060293;

  public static final int main_drawer_menu_color = 0x7f0602af;

  public static final int main_recom_card_btn_color_danger = 0x7f0602d1;

  public static final int main_recom_card_btn_color_danger_pressed = 0x7f0602d2;

  public static final int main_title = 0x7f060324;

  public static final int main_title_gray = 0x7f060326;

  /**
   * Opens a run of 28 material_ fields from 0x0337 to 0x0352 with no gaps: 0x352 minus 0x337 is
   * 27, and one more gives 28.
   */
  public static final int material_blue_grey_800 = 0x7f060337;

  public static final int material_blue_grey_900 = 0x7f060338;

  public static final int material_blue_grey_950 = 0x7f060339;

  public static final int material_deep_teal_200 = 0x7f06033a;

  public static final int material_deep_teal_500 = 0x7f06033b;

  public static final int material_grey_100 = 0x7f06033c;

  public static final int material_grey_300 = 0x7f06033d;

  /**
   * Comes after material_grey_300 even though 50 is smaller than 300, because the comparison sees
   * '5' against '3' as characters. It takes 0x033e, one above 0x033d.
   */
  public static final int material_grey_50 = 0x7f06033e;

  public static final int material_grey_600 = 0x7f06033f;

  public static final int material_grey_800 = 0x7f060340;

  public static final int material_grey_850 = 0x7f060341;

  public static final int material_grey_900 = 0x7f060342;

  public static final int material_on_background_disabled = 0x7f060343;

  public static final int material_on_background_emphasis_high_type = 0x7f060344;

  public static final int material_on_background_emphasis_medium = 0x7f060345;

  public static final int material_on_primary_disabled = 0x7f060346;

  public static final int material_on_primary_emphasis_high_type = 0x7f060347;

  public static final int material_on_primary_emphasis_medium = 0x7f060348;

  public static final int material_on_surface_disabled = 0x7f060349;

  public static final int material_on_surface_emphasis_high_type = 0x7f06034a;

  public static final int material_on_surface_emphasis_medium = 0x7f06034b;

  public static final int material_on_surface_stroke = 0x7f06034c;

  public static final int material_slider_active_tick_marks_color = 0x7f06034d;

  public static final int material_slider_active_track_color = 0x7f06034e;

  public static final int material_slider_halo_color = 0x7f06034f;

  public static final int material_slider_inactive_tick_marks_color = 0x7f060350;

  public static final int material_slider_inactive_track_color = 0x7f060351;

  public static final int material_slider_thumb_color = 0x7f060352;

  /**
   * Opens a run of 51 mtrl_ fields from 0x035f to 0x0391 with no gaps: 0x391 minus 0x35f is 50,
   * plus one. mtrl_text_btn sorts before mtrl_textinput because '_' compares below 'i'.
   */
  public static final int mtrl_bottom_nav_colored_item_tint = 0x7f06035f;

  public static final int mtrl_bottom_nav_colored_ripple_color = 0x7f060360;

  public static final int mtrl_bottom_nav_item_tint = 0x7f060361;

  public static final int mtrl_bottom_nav_ripple_color = 0x7f060362;

  public static final int mtrl_btn_bg_color_selector = 0x7f060363;

  public static final int mtrl_btn_ripple_color = 0x7f060364;

  public static final int mtrl_btn_stroke_color_selector = 0x7f060365;

  public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f060366;

  public static final int mtrl_btn_text_btn_ripple_color = 0x7f060367;

  public static final int mtrl_btn_text_color_disabled = 0x7f060368;

  public static final int mtrl_btn_text_color_selector = 0x7f060369;

  public static final int mtrl_btn_transparent_bg_color = 0x7f06036a;

  public static final int mtrl_calendar_item_stroke_color = 0x7f06036b;

  public static final int mtrl_calendar_selected_range = 0x7f06036c;

  public static final int mtrl_card_view_foreground = 0x7f06036d;

  public static final int mtrl_card_view_ripple = 0x7f06036e;

  public static final int mtrl_chip_background_color = 0x7f06036f;

  public static final int mtrl_chip_close_icon_tint = 0x7f060370;

  public static final int mtrl_chip_ripple_color = 0x7f060371;

  public static final int mtrl_chip_surface_color = 0x7f060372;

  public static final int mtrl_chip_text_color = 0x7f060373;

  public static final int mtrl_choice_chip_background_color = 0x7f060374;

  public static final int mtrl_choice_chip_ripple_color = 0x7f060375;

  public static final int mtrl_choice_chip_text_color = 0x7f060376;

  public static final int mtrl_error = 0x7f060377;

  public static final int mtrl_fab_bg_color_selector = 0x7f060378;

  public static final int mtrl_fab_icon_text_color_selector = 0x7f060379;

  public static final int mtrl_fab_ripple_color = 0x7f06037a;

  public static final int mtrl_filled_background_color = 0x7f06037b;

  public static final int mtrl_filled_icon_tint = 0x7f06037c;

  public static final int mtrl_filled_stroke_color = 0x7f06037d;

  public static final int mtrl_indicator_text_color = 0x7f06037e;

  public static final int mtrl_navigation_item_background_color = 0x7f06037f;

  public static final int mtrl_navigation_item_icon_tint = 0x7f060380;

  public static final int mtrl_navigation_item_text_color = 0x7f060381;

  public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f060382;

  public static final int mtrl_outlined_icon_tint = 0x7f060383;

  public static final int mtrl_outlined_stroke_color = 0x7f060384;

  public static final int mtrl_popupmenu_overlay_color = 0x7f060385;

  public static final int mtrl_scrim_color = 0x7f060386;

  public static final int mtrl_tabs_colored_ripple_color = 0x7f060387;

  public static final int mtrl_tabs_icon_color_selector = 0x7f060388;

  public static final int mtrl_tabs_icon_color_selector_colored = 0x7f060389;

  public static final int mtrl_tabs_legacy_text_color_selector = 0x7f06038a;

  public static final int mtrl_tabs_ripple_color = 0x7f06038b;

  public static final int mtrl_text_btn_text_color_selector = 0x7f06038c;

  public static final int mtrl_textinput_default_box_stroke_color = 0x7f06038d;

  public static final int mtrl_textinput_disabled_color = 0x7f06038e;

  public static final int mtrl_textinput_filled_box_default_background_color = 0x7f06038f;

  public static final int mtrl_textinput_focused_box_stroke_color = 0x7f060390;

  public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f060391;

  public static final int notification_action_color_filter = 0x7f0603a4;

  public static final int notification_icon_bg_color = 0x7f0603a5;

  public static final int notification_material_background_media_default_color = 0x7f0603a6;

  /**
   * Jumps from 0x03a6 to 0x0400, 90 apart, leaving 89 unused values after the notification_
   * fields.
   */
  public static final int passcodelock_prompt_text_color = 0x7f060400;

  public static final int permission_guide_color = 0x7f060401;

  public static final int permission_guide_line = 0x7f060402;

  public static final int permission_guide_switch_btn_circle_select = 0x7f060403;

  public static final int permission_guide_switch_btn_line = 0x7f060404;

  public static final int permission_guide_switch_btn_line_select = 0x7f060405;

  public static final int permission_guide_utility_bg = 0x7f060406;

  public static final int permission_guide_utility_light_bg = 0x7f060407;

  public static final int permission_guide_utility_second_bg = 0x7f060408;

  public static final int placeholder_ad_color = 0x7f060409;

  /**
   * Skips the four values 0x040a to 0x040d after placeholder_ad_color. primary_color sorts ahead
   * of primary_dark_ on 'c' against 'd'.
   */
  public static final int primary_color = 0x7f06040e;

  public static final int primary_dark_material_dark = 0x7f06040f;

  public static final int primary_dark_material_light = 0x7f060410;

  public static final int primary_material_dark = 0x7f060411;

  public static final int primary_material_light = 0x7f060412;

  public static final int primary_text_default_material_dark = 0x7f060413;

  public static final int primary_text_default_material_light = 0x7f060414;

  public static final int primary_text_disabled_material_dark = 0x7f060415;

  public static final int primary_text_disabled_material_light = 0x7f060416;

  public static final int pwd_setting_devider = 0x7f06041c;

  public static final int radiobutton_themeable_attribute_color = 0x7f060440;

  public static final int recommend_banner_1_bg = 0x7f060441;

  public static final int recommend_banner_2_bg = 0x7f060442;

  public static final int recommend_banner_3_bg = 0x7f060443;

  public static final int recommend_count_tv_color = 0x7f060444;

  public static final int recommend_header2_bg = 0x7f060445;

  /**
   * Holds 0x0447 after a single skipped value, 0x0446. From the next line on, the result_ fields
   * fill 0x0448 to 0x0499 without a break.
   */
  public static final int red1 = 0x7f060447;

  /**
   * Opens the longest unbroken run, 82 result_ fields from 0x0448 here to 0x0499 on
   * result_white_color_50: 0x499 minus 0x448 is 81, and one more gives 82.
   */
  public static final int result_adv2_title = 0x7f060448;

  public static final int result_air_boost_color = 0x7f060449;

  public static final int result_auto_boost_color = 0x7f06044a;

  public static final int result_auto_clean_color = 0x7f06044b;

  public static final int result_background_color = 0x7f06044c;

  public static final int result_background_color_app_manager = 0x7f06044d;

  public static final int result_background_color_auto_boost = 0x7f06044e;

  public static final int result_background_color_battery = 0x7f06044f;

  public static final int result_background_color_cpu_cool = 0x7f060450;

  public static final int result_background_color_deep_clean = 0x7f060451;

  public static final int result_background_color_junk_clean = 0x7f060452;

  public static final int result_black = 0x7f060453;

  public static final int result_black_20 = 0x7f060454;

  public static final int result_black_60 = 0x7f060455;

  public static final int result_black_color_10 = 0x7f060456;

  public static final int result_black_color_54 = 0x7f060457;

  public static final int result_boost_30percent_color = 0x7f060458;

  public static final int result_boost_7day_color = 0x7f060459;

  public static final int result_boost_list_bg = 0x7f06045a;

  public static final int result_btn_green = 0x7f06045b;

  public static final int result_btn_green_normal = 0x7f06045c;

  public static final int result_card_bg = 0x7f06045d;

  public static final int result_card_btn_txt_color = 0x7f06045e;

  public static final int result_card_button_focused = 0x7f06045f;

  public static final int result_card_button_stroke = 0x7f060460;

  public static final int result_card_icon_bg_color = 0x7f060461;

  public static final int result_card_item_color = 0x7f060462;

  public static final int result_card_item_pressed_color = 0x7f060463;

  public static final int result_card_main = 0x7f060464;

  public static final int result_card_red_dot = 0x7f060465;

  public static final int result_card_title = 0x7f060466;

  public static final int result_clean_5percent_color = 0x7f060467;

  public static final int result_clean_7day_color = 0x7f060468;

  public static final int result_clean_card_normal_color = 0x7f060469;

  public static final int result_clean_fewspace_color = 0x7f06046a;

  public static final int result_clean_rubbish_color = 0x7f06046b;

  public static final int result_colorAccent = 0x7f06046c;

  public static final int result_cpu_cold_color = 0x7f06046d;

  public static final int result_deep_clean_color = 0x7f06046e;

  public static final int result_dialog_title_color = 0x7f06046f;

  /**
   * Sits between result_dialog_title_color and result_head_bg_color because 'f' falls between 'd'
   * and 'h'. Its value continues the run at 0x0470.
   */
  public static final int result_f45847 = 0x7f060470;

  public static final int result_head_bg_color = 0x7f060471;

  public static final int result_icon_gray = 0x7f060472;

  public static final int result_icon_white = 0x7f060473;

  public static final int result_lock_screen_bst_color = 0x7f060474;

  public static final int result_main_status_bar_color = 0x7f060475;

  public static final int result_main_title_color = 0x7f060476;

  public static final int result_main_top_color = 0x7f060477;

  public static final int result_mgr_normal_color = 0x7f060478;

  public static final int result_news_bottom_bg_color = 0x7f060479;

  public static final int result_news_foot_text_color = 0x7f06047a;

  public static final int result_news_text_white_87 = 0x7f06047b;

  public static final int result_news_title_color = 0x7f06047c;

  public static final int result_notify_toomuch_color = 0x7f06047d;

  public static final int result_onekey_boost_color = 0x7f06047e;

  public static final int result_perimission_color = 0x7f06047f;

  public static final int result_perimission_content_color = 0x7f060480;

  public static final int result_perimission_title_color = 0x7f060481;

  public static final int result_save_power_title_color = 0x7f060482;

  public static final int result_screen_lock_color = 0x7f060483;

  public static final int result_sk_bg_lay_scan_finish_text = 0x7f060484;

  public static final int result_sk_dark_item_background_color = 0x7f060485;

  public static final int result_sk_lay_scan_finish_text = 0x7f060486;

  public static final int result_sk_light_item_background_color = 0x7f060487;

  public static final int result_smart_charge_color = 0x7f060488;

  public static final int result_state_scale_btn_default = 0x7f060489;

  public static final int result_state_scale_btn_default_disable = 0x7f06048a;

  public static final int result_state_scale_btn_default_press = 0x7f06048b;

  public static final int result_state_scale_btn_default_selector = 0x7f06048c;

  public static final int result_state_scale_btn_default_txt = 0x7f06048d;

  public static final int result_state_scale_btn_default_txt_disable = 0x7f06048e;

  public static final int result_text_green_new = 0x7f06048f;

  public static final int result_text_white = 0x7f060490;

  public static final int result_text_white_54 = 0x7f060491;

  public static final int result_title_text_color = 0x7f060492;

  public static final int result_update_dialog_background = 0x7f060493;

  public static final int result_virus_color = 0x7f060494;

  public static final int result_white = 0x7f060495;

  public static final int result_white_54 = 0x7f060496;

  public static final int result_white_color_10 = 0x7f060497;

  public static final int result_white_color_30 = 0x7f060498;

  public static final int result_white_color_50 = 0x7f060499;

  /**
   * Skips 0x049a, the first value after the result_ run, and then continues at 0x049b.
   */
  public static final int ripple_material_dark = 0x7f06049b;

  public static final int ripple_material_light = 0x7f06049c;

  /**
   * Jumps from 0x049c to 0x04c5, 41 apart, leaving 40 unused values.
   */
  public static final int secondary_text_default_material_dark = 0x7f0604c5;

  public static final int secondary_text_default_material_light = 0x7f0604c6;

  public static final int secondary_text_disabled_material_dark = 0x7f0604c7;

  public static final int secondary_text_disabled_material_light = 0x7f0604c8;

  public static final int setting_background = 0x7f0604cc;

  public static final int setting_switch_bg = 0x7f0604cf;

  public static final int splash_ad_bg = 0x7f0604e8;

  public static final int switch_thumb_disabled_material_dark = 0x7f0604ec;

  public static final int switch_thumb_disabled_material_light = 0x7f0604ed;

  public static final int switch_thumb_material_dark = 0x7f0604ee;

  public static final int switch_thumb_material_light = 0x7f0604ef;

  /**
   * Skips 0x04f0 after switch_thumb_material_light. The normal_ fields sort last in the group
   * because 'n' follows 'd' and 'm'.
   */
  public static final int switch_thumb_normal_material_dark = 0x7f0604f1;

  public static final int switch_thumb_normal_material_light = 0x7f0604f2;

  /**
   * Jumps from 0x04f2 to 0x04fb, leaving the eight values 0x04f3 to 0x04fa unused.
   */
  public static final int task_description_bg = 0x7f0604fb;

  public static final int test_mtrl_calendar_day = 0x7f0604fc;

  public static final int test_mtrl_calendar_day_selected = 0x7f0604fd;

  public static final int tooltip_background_dark = 0x7f06050a;

  public static final int tooltip_background_light = 0x7f06050b;

  /**
   * Skips 0x050c after tooltip_background_light. The three transparent fields then take 0x050d to
   * 0x050f, with the bare name first because it is a prefix of the other two.
   */
  public static final int transparent = 0x7f06050d;

  public static final int transparent_activity = 0x7f06050e;

  public static final int transparent_background = 0x7f06050f;

  /**
   * Sorts ahead of white because "whil" compares below "whit" on 'l' against 't'. It takes 0x051e
   * after a gap of 14 unused values above 0x050f.
   */
  public static final int while_70_translucent = 0x7f06051e;

  /**
   * Opens the final run of ten white fields from 0x051f to 0x0528, one step each. white90 ends the
   * class with the largest value, whose low part is 0x0528, or 1320.
   */
  public static final int white = 0x7f06051f;

  public static final int white10 = 0x7f060520;

  public static final int white20 = 0x7f060521;

  public static final int white30 = 0x7f060522;

  public static final int white40 = 0x7f060523;

  public static final int white50 = 0x7f060524;

  public static final int white60 = 0x7f060525;

  public static final int white70 = 0x7f060526;

  public static final int white80 = 0x7f060527;

  public static final int white90 = 0x7f060528;
}
