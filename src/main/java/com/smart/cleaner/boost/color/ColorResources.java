/*
 * Holds a flat table of named int identifiers in one final class with no methods. Callers read a
 * field by name and pass the int on, and the class does no lookup, validation or conversion of its
 * own. Most fields get their value in their declaration and so are compile-time constants that
 * javac copies into every class that reads them. Five fields are blank finals that the static
 * initializer fills in once, when this class is initialized, and other classes read them from here
 * at run time. The values rise strictly with declaration order, so no two fields share one.
 */
package com.smart.cleaner.boost.color;

/**
 * Every member is static and there is no explicit constructor, so Java supplies a public
 * no-argument one, but an instance would carry no state. Code reads fields as ColorResources.name.
 * Because the class is final it cannot be subclassed, so no subclass can hide these names.
 */
public final class ColorResources {
  /**
   * This field, like most of the table, is initialized with a constant expression, which makes it
   * a constant variable in Java. Javac writes its value straight into any class that reads it, so
   * changing the number here has no effect on those classes until they are recompiled too. Reading
   * such a field from another class also does not cause this class to be initialized.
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
   * The numbering jumps here from 0x7f06001a to 0x7f06001c, and similar jumps appear all through
   * the table. The values are not a dense index, so an identifier must never be derived by adding
   * to a neighbour's value or by counting fields. For example, abc_tint_switch_track + 1 gives
   * 0x7f06001b, which no field holds.
   */
  public static final int accent_material_dark = 0x7f06001c;
  public static final int accent_material_light = 0x7f06001d;
  public static final int ad_bg_color = 0x7f060020;
  public static final int ad_btn_background = 0x7f060021;
  public static final int ad_skip_bg_color = 0x7f060022;
  public static final int ad_skip_text = 0x7f060023;
  public static final int alert_desc_text_color = 0x7f060027;
  public static final int alert_item_bg = 0x7f060028;
  public static final int alpha_text = 0x7f060029;
  public static final int androidx_core_ripple_material_light = 0x7f06002a;
  public static final int androidx_core_secondary_text_default_material_light = 0x7f06002b;
  /**
   * Another jump: the previous field holds 0x7f06002b and this one 0x7f060070. Names are kept in
   * alphabetical order and values rise with them, so a new field belongs where its name sorts. Its
   * value must fall strictly between its neighbours' values, or the ordering that keeps the values
   * unique is lost.
   */
  public static final int background_floating_material_dark = 0x7f060070;
  public static final int background_floating_material_light = 0x7f060071;
  public static final int background_material_dark = 0x7f060072;
  public static final int background_material_light = 0x7f060073;
  public static final int base_black = 0x7f060074;
  public static final int base_black_color_10 = 0x7f060075;
  public static final int base_black_color_54 = 0x7f060076;
  public static final int base_btn_green_normal = 0x7f060077;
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
  public static final int battery_blue = 0x7f060099;
  public static final int black = 0x7f06009d;
  /**
   * The names sort as strings, not as numbers, so black10 comes before black5. The field black5
   * sits between black40 and black50 and holds 0x7f0600a3, which lies between their values
   * 0x7f0600a2 and 0x7f0600a4.
   */
  public static final int black10 = 0x7f06009f;
  public static final int black20 = 0x7f0600a0;
  public static final int black30 = 0x7f0600a1;
  public static final int black40 = 0x7f0600a2;
  public static final int black5 = 0x7f0600a3;
  public static final int black50 = 0x7f0600a4;
  public static final int black60 = 0x7f0600a5;
  public static final int black70 = 0x7f0600a6;
  public static final int black80 = 0x7f0600a7;
  public static final int black90 = 0x7f0600a8;
  public static final int blue_color1 = 0x7f0600b3;
  public static final int boostengine_black_color_10 = 0x7f0600d4;
  public static final int boostengine_btn_blue_normal = 0x7f0600d5;
  public static final int boostengine_content_color = 0x7f0600d6;
  public static final int boostengine_dialog_text = 0x7f0600d7;
  public static final int boostengine_dialog_text_add_white_list = 0x7f0600d8;
  public static final int boostengine_lst_dlg_line = 0x7f0600d9;
  public static final int boostengine_main_color_divider = 0x7f0600da;
  /**
   * This is a blank final with no initializer, so Java requires the static initializer below to
   * assign it exactly once, or the class does not compile. It is not a constant variable, so it
   * cannot serve as a switch case label or an annotation value. Reading it from another class
   * triggers initialization of this class. Its value, 0x7f0600db, falls between the 0x7f0600da and
   * 0x7f0600dd of its neighbours, so the rising order still holds.
   */
  public static final int boostengine_main_top_color;
  /**
   * This is also a blank final, assigned 0x7f0600dc in the static initializer. That value sits
   * directly after boostengine_main_top_color and before boostengine_pressed_color. As with every
   * blank final here, other classes see its value only at run time, and javac does not inline it.
   */
  public static final int boostengine_notify_title_count;
  public static final int boostengine_pressed_color = 0x7f0600dd;
  public static final int boostengine_pw_bg = 0x7f0600de;
  /**
   * This blank final is assigned 0x7f0600df in the static initializer. It follows
   * boostengine_pw_bg at 0x7f0600de, so the run of values continues without a gap at this point.
   */
  public static final int boostengine_ring_end_color;
  /**
   * This blank final is assigned 0x7f0600e0. Although its name sorts after
   * boostengine_ring_end_color, its value is one higher, so name order and value order still agree
   * here.
   */
  public static final int boostengine_ring_start_color;
  /**
   * This is the last of the five blank finals. It is assigned 0x7f0600e1, which sits just below
   * the 0x7f0600e2 of boostengine_rocket_line on the next line.
   */
  public static final int boostengine_rocket_bg_90;
  public static final int boostengine_rocket_line = 0x7f0600e2;
  public static final int boostengine_rocket_line_color = 0x7f0600e3;
  public static final int boostengine_state_scale_btn_default = 0x7f0600e4;
  public static final int boostengine_state_scale_btn_default_disable = 0x7f0600e5;
  public static final int boostengine_state_scale_btn_default_press = 0x7f0600e6;
  public static final int boostengine_state_scale_btn_default_selector = 0x7f0600e7;
  public static final int boostengine_state_scale_btn_default_txt = 0x7f0600e8;
  public static final int boostengine_state_scale_btn_default_txt_disable = 0x7f0600e9;
  public static final int boostengine_text_green = 0x7f0600ea;
  public static final int boostengine_title_color = 0x7f0600eb;
  public static final int boostengine_white = 0x7f0600ec;
  public static final int boostengine_white_color_50 = 0x7f0600ed;
  public static final int boostengine_white_color_80 = 0x7f0600ee;
  /**
   * The values jump from 0x7f0600ee to 0x7f0600f3 between this field and the one above it. Fields
   * in this range come in _dark and _light pairs whose values differ by exactly one, such as
   * 0x7f0600f3 and 0x7f0600f4. That adjacency holds only pair by pair, so code should name each
   * field rather than compute the sibling.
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
  public static final int button_material_dark = 0x7f060112;
  public static final int button_material_light = 0x7f060113;
  public static final int cardview_dark_background = 0x7f060115;
  public static final int cardview_light_background = 0x7f060116;
  public static final int cardview_shadow_end_color = 0x7f060117;
  public static final int cardview_shadow_start_color = 0x7f060118;
  public static final int checkbox_themeable_attribute_color = 0x7f06011a;
  public static final int deep_saver_power_bg = 0x7f060150;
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
  public static final int dim_foreground_disabled_material_dark = 0x7f060185;
  public static final int dim_foreground_disabled_material_light = 0x7f060186;
  public static final int dim_foreground_material_dark = 0x7f060187;
  public static final int dim_foreground_material_light = 0x7f060188;
  public static final int error_color_material_dark = 0x7f06018d;
  public static final int error_color_material_light = 0x7f06018e;
  public static final int foreground_material_dark = 0x7f06019c;
  public static final int foreground_material_light = 0x7f06019d;
  public static final int highlighted_text_material_dark = 0x7f0601b8;
  public static final int highlighted_text_material_light = 0x7f0601b9;
  /**
   * One of the widest jumps in the table, from 0x7f0601b9 to 0x7f0602af. It shows again that the
   * position of a field tells nothing about how far its value lies from the one before.
   */
  public static final int main_drawer_menu_color = 0x7f0602af;
  public static final int main_recom_card_btn_color_danger = 0x7f0602d1;
  public static final int main_recom_card_btn_color_danger_pressed = 0x7f0602d2;
  public static final int main_title = 0x7f060324;
  public static final int main_title_gray = 0x7f060326;
  public static final int material_blue_grey_800 = 0x7f060337;
  public static final int material_blue_grey_900 = 0x7f060338;
  public static final int material_blue_grey_950 = 0x7f060339;
  public static final int material_deep_teal_200 = 0x7f06033a;
  public static final int material_deep_teal_500 = 0x7f06033b;
  public static final int material_grey_100 = 0x7f06033c;
  public static final int material_grey_300 = 0x7f06033d;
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
   * The mtrl_ block runs without a break from 0x7f06035f to 0x7f060391 across 51 fields. Even so,
   * inserting a name in the middle would need a value already taken by a neighbour. That would
   * break the rising order, so a new field cannot simply be slotted in here.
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
  /**
   * The values jump from 0x7f060391 to 0x7f0603a4 before this field. The three notification_
   * fields then hold consecutive values up to 0x7f0603a6.
   */
  public static final int notification_action_color_filter = 0x7f0603a4;
  public static final int notification_icon_bg_color = 0x7f0603a5;
  public static final int notification_material_background_media_default_color = 0x7f0603a6;
  public static final int placeholder_ad_color = 0x7f060409;
  public static final int primary_color = 0x7f06040e;
  public static final int primary_dark_material_dark = 0x7f06040f;
  public static final int primary_dark_material_light = 0x7f060410;
  public static final int primary_material_dark = 0x7f060411;
  public static final int primary_material_light = 0x7f060412;
  public static final int primary_text_default_material_dark = 0x7f060413;
  public static final int primary_text_default_material_light = 0x7f060414;
  public static final int primary_text_disabled_material_dark = 0x7f060415;
  public static final int primary_text_disabled_material_light = 0x7f060416;
  public static final int radiobutton_themeable_attribute_color = 0x7f060440;
  public static final int ripple_material_dark = 0x7f06049b;
  public static final int ripple_material_light = 0x7f06049c;
  public static final int secondary_text_default_material_dark = 0x7f0604c5;
  public static final int secondary_text_default_material_light = 0x7f0604c6;
  public static final int secondary_text_disabled_material_dark = 0x7f0604c7;
  public static final int secondary_text_disabled_material_light = 0x7f0604c8;
  public static final int splash_ad_bg = 0x7f0604e8;
  public static final int switch_thumb_disabled_material_dark = 0x7f0604ec;
  public static final int switch_thumb_disabled_material_light = 0x7f0604ed;
  public static final int switch_thumb_material_dark = 0x7f0604ee;
  public static final int switch_thumb_material_light = 0x7f0604ef;
  public static final int switch_thumb_normal_material_dark = 0x7f0604f1;
  public static final int switch_thumb_normal_material_light = 0x7f0604f2;
  /**
   * These two test_ fields are ordinary public constants like the rest, holding 0x7f0604fc and
   * 0x7f0604fd. Nothing in the class keeps them out of non-test code.
   */
  public static final int test_mtrl_calendar_day = 0x7f0604fc;
  public static final int test_mtrl_calendar_day_selected = 0x7f0604fd;
  public static final int tooltip_background_dark = 0x7f06050a;
  public static final int tooltip_background_light = 0x7f06050b;
  /**
   * Like every field here, this holds an int identifier from the table, 0x7f06050d. It is not a
   * color packed into an int, so code that needs the color must resolve the identifier rather than
   * use the number directly.
   */
  public static final int transparent = 0x7f06050d;
  public static final int white = 0x7f06051f;
  public static final int white10 = 0x7f060520;
  public static final int white20 = 0x7f060521;
  public static final int white30 = 0x7f060522;
  public static final int white40 = 0x7f060523;
  public static final int white50 = 0x7f060524;
  public static final int white60 = 0x7f060525;
  public static final int white70 = 0x7f060526;
  public static final int white80 = 0x7f060527;
  /**
   * This is the last field declared. With 0x7f060528 it holds the highest value in the table, and
   * the static initializer that follows assigns only fields declared above it.
   */
  public static final int white90 = 0x7f060528;

  static {
    // Java gives the constant fields their values before any static initializer runs. This block
    // then runs once, when the class is first initialized, and each line here is the single
    // allowed assignment of its blank final. Deleting a line leaves that field unassigned, and
    // assigning it twice are both compile errors. Until this block finishes, code running during
    // initialization would see 0 in these fields.
    boostengine_main_top_color = 0x7f0600db;
    // This assigns 0x7f0600dc, the value between boostengine_main_top_color and
    // boostengine_pressed_color, so the strictly rising order of the table holds.
    boostengine_notify_title_count = 0x7f0600dc;
    // This assigns 0x7f0600df. It follows boostengine_pw_bg at 0x7f0600de and comes before
    // boostengine_ring_start_color.
    boostengine_ring_end_color = 0x7f0600df;
    // This assigns 0x7f0600e0, one above boostengine_ring_end_color. The order of these statements
    // does not matter for correctness, because none of them reads another field.
    boostengine_ring_start_color = 0x7f0600e0;
    // This assigns 0x7f0600e1, the last blank final to be set. Once this statement runs, class
    // initialization is complete and every field in the table holds a distinct nonzero value.
    boostengine_rocket_bg_90 = 0x7f0600e1;
  }
}
