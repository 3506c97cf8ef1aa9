/*
 * Maps names to fixed int values: each member is a public static final int set from a hexadecimal
 * literal, and nothing here runs, holds mutable state or needs calls in any order. Other code
 * refers to a value by its name and compares or passes the int. Because each field is a constant
 * variable, the compiler copies the literal into that code. The names are listed in ASCII order,
 * with uppercase before lowercase, and each value is larger than the one before it, so both orders
 * agree. All values share the upper sixteen bits 0x7f09 and differ only in the lower sixteen.
 */
package com.smart.cleaner.batterysaver;

/**
 * Declared final, so it cannot be subclassed. No constructor is written, so Java supplies a public
 * no-argument one, but an instance would carry no instance fields; members are read through the
 * class name, as in BatterySaverIds.close. Reading a constant variable from other code does not
 * initialize this class, because the literal is already compiled into that code. Changing a value
 * here therefore reaches a caller only when that caller is compiled again.
 */
public final class BatterySaverIds {
  /**
   * 0x7f090003 is 2131296259 in decimal: 0x7f000000 gives 2130706432, 0x090000 adds 589824 and the
   * low part adds 3. The top bit is clear here and in each later literal, so every value is a
   * positive int below Integer.MAX_VALUE, 0x7fffffff. Printing the int shows this decimal form,
   * not the hex.
   */
  public static final int BOTTOM_END = 0x7f090003;

  /**
   * The step from BOTTOM_END to BOTTOM_START is 1, but the next value jumps from 0x7f090004 to
   * 0x7f09000f, leaving ten values held by no name here. Gaps like this recur down the list, so
   * two names that are neighbours here need not hold neighbouring values.
   */
  public static final int BOTTOM_START = 0x7f090004;

  /**
   * Names that start with an uppercase letter sort before all lowercase ones in ASCII. That is why
   * MultiWave, Oval, PairWave, Rect, RoundRect and the two TOP_ names come ahead of above_layout,
   * even though a case-blind alphabetical order would spread them through the list.
   */
  public static final int MultiWave = 0x7f09000f;

  public static final int Oval = 0x7f090011;

  public static final int PairWave = 0x7f090013;

  /**
   * Rect and rect further down are separate names with separate values, 0x7f090014 and 0x7f090635.
   * Java names are case-sensitive, so writing one where the other is meant still compiles and
   * quietly yields a different int.
   */
  public static final int Rect = 0x7f090014;

  public static final int RoundRect = 0x7f090015;

  /**
   * Each value can serve as a case label because it is a constant variable. A switch naming two
   * constants with equal values would fail to compile. The strictly rising values in this listing
   * mean no two names here share a value.
   */
  public static final int TOP_END = 0x7f09001c;

  public static final int TOP_START = 0x7f09001d;

  public static final int above_layout = 0x7f090026;

  public static final int accessibility_action_clickable_span = 0x7f090027;

  /**
   * The thirty-two accessibility_custom_action_ constants fill the unbroken run 0x7f090028 to
   * 0x7f090047, but in the string order of their names, not the numeric order of their suffixes.
   * _1 is 0x7f090029, _10 is 0x7f09002a and _2 is only 0x7f090034. So the value for index n cannot
   * be computed as _0 plus n: for n = 2 that sum gives 0x7f09002a, which is _10.
   */
  public static final int accessibility_custom_action_0 = 0x7f090028;

  public static final int accessibility_custom_action_1 = 0x7f090029;

  public static final int accessibility_custom_action_10 = 0x7f09002a;

  public static final int accessibility_custom_action_11 = 0x7f09002b;

  public static final int accessibility_custom_action_12 = 0x7f09002c;

  public static final int accessibility_custom_action_13 = 0x7f09002d;

  public static final int accessibility_custom_action_14 = 0x7f09002e;

  public static final int accessibility_custom_action_15 = 0x7f09002f;

  public static final int accessibility_custom_action_16 = 0x7f090030;

  public static final int accessibility_custom_action_17 = 0x7f090031;

  public static final int accessibility_custom_action_18 = 0x7f090032;

  public static final int accessibility_custom_action_19 = 0x7f090033;

  /**
   * _2 comes after _19 because the whole name, not its number, decides the place, and the
   * character 2 sorts after 1. _20 to _29 then take the ten values 0x7f090035 to 0x7f09003e.
   */
  public static final int accessibility_custom_action_2 = 0x7f090034;

  public static final int accessibility_custom_action_20 = 0x7f090035;

  public static final int accessibility_custom_action_21 = 0x7f090036;

  public static final int accessibility_custom_action_22 = 0x7f090037;

  public static final int accessibility_custom_action_23 = 0x7f090038;

  public static final int accessibility_custom_action_24 = 0x7f090039;

  public static final int accessibility_custom_action_25 = 0x7f09003a;

  public static final int accessibility_custom_action_26 = 0x7f09003b;

  public static final int accessibility_custom_action_27 = 0x7f09003c;

  public static final int accessibility_custom_action_28 = 0x7f09003d;

  public static final int accessibility_custom_action_29 = 0x7f09003e;

  public static final int accessibility_custom_action_3 = 0x7f09003f;

  /**
   * Only _30 and _31 exist among the thirties, at 0x7f090040 and 0x7f090041. After them, _4 to _9
   * close the run at 0x7f090047, and the next name, action, jumps to 0x7f09004c, five values
   * higher.
   */
  public static final int accessibility_custom_action_30 = 0x7f090040;

  public static final int accessibility_custom_action_31 = 0x7f090041;

  public static final int accessibility_custom_action_4 = 0x7f090042;

  public static final int accessibility_custom_action_5 = 0x7f090043;

  public static final int accessibility_custom_action_6 = 0x7f090044;

  public static final int accessibility_custom_action_7 = 0x7f090045;

  public static final int accessibility_custom_action_8 = 0x7f090046;

  public static final int accessibility_custom_action_9 = 0x7f090047;

  /**
   * action and action0 differ by one, since the shorter name sorts first. action_bar follows
   * action0 because the digit 0 (0x30) sorts before the underscore (0x5f).
   */
  public static final int action = 0x7f09004c;

  public static final int action0 = 0x7f09004d;

  public static final int action_bar = 0x7f09004e;

  public static final int action_bar_activity_content = 0x7f09004f;

  public static final int action_bar_container = 0x7f090050;

  public static final int action_bar_root = 0x7f090051;

  public static final int action_bar_spinner = 0x7f090052;

  public static final int action_bar_subtitle = 0x7f090053;

  public static final int action_bar_title = 0x7f090054;

  /**
   * action_btn is 0x7f090056 while action_bar_title is 0x7f090054, so 0x7f090055 is held by no
   * name here, even though the two names sit side by side.
   */
  public static final int action_btn = 0x7f090056;

  public static final int action_container = 0x7f090057;

  public static final int action_context_bar = 0x7f090058;

  public static final int action_divider = 0x7f090059;

  public static final int action_email = 0x7f09005a;

  public static final int action_image = 0x7f09005b;

  public static final int action_menu_divider = 0x7f09005c;

  public static final int action_menu_presenter = 0x7f09005d;

  public static final int action_mode_bar = 0x7f09005e;

  public static final int action_mode_bar_stub = 0x7f09005f;

  public static final int action_mode_close_button = 0x7f090060;

  public static final int action_search = 0x7f090061;

  public static final int action_setting = 0x7f090062;

  public static final int action_text = 0x7f090063;

  /**
   * After action_text at 0x7f090063, the next value here is 0x7f09006c, a step of nine. actions is
   * placed after every action_ name because s sorts after the underscore.
   */
  public static final int actions = 0x7f09006c;

  public static final int activity_chooser_view_content = 0x7f09006d;

  public static final int activity_pattern_ad_container = 0x7f09006f;

  public static final int ad_choices_container = 0x7f090073;

  public static final int ad_container = 0x7f090074;

  public static final int ad_marni_music = 0x7f090077;

  public static final int ad_place_holder = 0x7f09007a;

  public static final int ad_shuiyin = 0x7f09007b;

  /**
   * add at 0x7f09007e and add_whitelist at 0x7f090085 are seven apart. Sharing a stem says nothing
   * about how close two values are.
   */
  public static final int add = 0x7f09007e;

  public static final int add_whitelist = 0x7f090085;

  public static final int advise = 0x7f09008d;

  public static final int agree = 0x7f09008e;

  public static final int alertTitle = 0x7f090090;

  public static final int already_open_layout = 0x7f090093;

  public static final int always = 0x7f090094;

  /**
   * appA to appD and then appUnit take five consecutive values, 0x7f0900a2 to 0x7f0900a6. They
   * come before app_desc because uppercase letters sort ahead of the underscore.
   */
  public static final int appA = 0x7f0900a2;

  public static final int appB = 0x7f0900a3;

  public static final int appC = 0x7f0900a4;

  public static final int appD = 0x7f0900a5;

  public static final int appUnit = 0x7f0900a6;

  public static final int app_desc = 0x7f0900a7;

  public static final int app_icon = 0x7f0900a8;

  /**
   * app_icon1 to app_icon5 are consecutive, 0x7f0900a9 to 0x7f0900ad, directly above app_icon at
   * 0x7f0900a8. For these five the value equals app_icon plus the suffix: app_icon3 is 0x7f0900a8
   * + 3 = 0x7f0900ab.
   */
  public static final int app_icon1 = 0x7f0900a9;

  public static final int app_icon2 = 0x7f0900aa;

  public static final int app_icon3 = 0x7f0900ab;

  public static final int app_icon4 = 0x7f0900ac;

  public static final int app_icon5 = 0x7f0900ad;

  public static final int app_list_group_title = 0x7f0900af;

  public static final int app_lock_icon = 0x7f0900b1;

  public static final int app_name = 0x7f0900b4;

  public static final int app_name_tv = 0x7f0900b5;

  public static final int app_title = 0x7f0900ba;

  /**
   * applist sorts after every app_ name because l comes after the underscore, so names that share
   * a stem can sit apart. app_title is 0x7f0900ba and applist is 0x7f0900be.
   */
  public static final int applist = 0x7f0900be;

  public static final int applist_cover_unable = 0x7f0900bf;

  public static final int applist_header2 = 0x7f0900c0;

  public static final int applist_protect_btn = 0x7f0900c1;

  public static final int applist_protect_icon = 0x7f0900c2;

  public static final int applist_protect_number_tv = 0x7f0900c3;

  public static final int applist_protect_title_close = 0x7f0900c4;

  public static final int applist_protect_viewflipper = 0x7f0900c5;

  public static final int applock_number_keyboard_processor = 0x7f0900c6;

  public static final int applock_password_part = 0x7f0900c7;

  public static final int applock_pattern_lockview = 0x7f0900c8;

  public static final int applock_pin_lockview = 0x7f0900c9;

  public static final int applock_pwd_hint = 0x7f0900ca;

  public static final int appname = 0x7f0900ce;

  public static final int async = 0x7f0900d1;

  public static final int auto = 0x7f0900d5;

  public static final int back_view = 0x7f0900db;

  public static final int back_view_default_right_text_view = 0x7f0900dc;

  public static final int banner_image = 0x7f0900e0;

  public static final int baseline = 0x7f0900e2;

  /**
   * The six batteryStep constants run unbroken from 0x7f0900e3 to 0x7f0900e8 in the order Des,
   * Icon, Title for step 1 and then again for step 2. The step digit is compared before the word
   * that follows it.
   */
  public static final int batteryStep1Des = 0x7f0900e3;

  public static final int batteryStep1Icon = 0x7f0900e4;

  public static final int batteryStep1Title = 0x7f0900e5;

  public static final int batteryStep2Des = 0x7f0900e6;

  public static final int batteryStep2Icon = 0x7f0900e7;

  public static final int batteryStep2Title = 0x7f0900e8;

  public static final int battery_app_guide0_content = 0x7f0900e9;

  public static final int battery_app_guide1_button = 0x7f0900ea;

  public static final int battery_app_guide1_content = 0x7f0900eb;

  public static final int battery_app_guide2_content = 0x7f0900ec;

  public static final int battery_app_guide_top_bar_content = 0x7f0900ed;

  public static final int battery_app_guide_top_bar_icon = 0x7f0900ee;

  public static final int battery_app_nums = 0x7f0900ef;

  public static final int battery_app_title = 0x7f0900f0;

  public static final int battery_icon = 0x7f0900f2;

  public static final int battery_num = 0x7f0900f4;

  public static final int battery_view = 0x7f0900f5;

  /**
   * batteryview and battery_view hold different values, 0x7f0900f7 and 0x7f0900f5. The underscore
   * form sorts first because the underscore precedes every lowercase letter.
   */
  public static final int batteryview = 0x7f0900f7;

  public static final int beginning = 0x7f0900f8;

  public static final int bg_image = 0x7f0900f9;

  public static final int bg_view = 0x7f0900fa;

  public static final int big_img_container = 0x7f0900fb;

  public static final int blocking = 0x7f090100;

  /**
   * blocking is 0x7f090100 and boostFinishContent is 0x7f09010f, a step of fifteen. The three
   * boostFinish names then take consecutive values up to 0x7f090111.
   */
  public static final int boostFinishContent = 0x7f09010f;

  public static final int boostFinishIcon = 0x7f090110;

  public static final int boostFinishView = 0x7f090111;

  public static final int boost_layout = 0x7f090116;

  public static final int boost_view = 0x7f09011d;

  public static final int bottom = 0x7f090123;

  public static final int bottomButton = 0x7f090124;

  public static final int bottom_layout = 0x7f090128;

  public static final int browser_actions_header_text = 0x7f09012a;

  public static final int browser_actions_menu_item_icon = 0x7f09012b;

  public static final int browser_actions_menu_item_text = 0x7f09012c;

  public static final int browser_actions_menu_items = 0x7f09012d;

  public static final int browser_actions_menu_view = 0x7f09012e;

  public static final int bsaver_activity_full_detail_button = 0x7f090131;

  public static final int bsaver_activity_full_detail_content = 0x7f090132;

  public static final int bsaver_app_num = 0x7f090133;

  public static final int bsaver_btn = 0x7f090134;

  public static final int bsaver_btn_lay = 0x7f090135;

  public static final int bsaver_extended = 0x7f090136;

  public static final int bsaver_hour_num = 0x7f090137;

  public static final int bsaver_hour_unit = 0x7f090138;

  public static final int bsaver_min_num = 0x7f090139;

  public static final int bsaver_title_layout = 0x7f09013a;

  public static final int bt_next = 0x7f09013b;

  public static final int bt_send = 0x7f09013c;

  public static final int btn_container = 0x7f090143;

  public static final int btn_open_permission = 0x7f09014b;

  public static final int button = 0x7f090150;

  /**
   * button0 to button9 hold ten consecutive values, 0x7f090151 to 0x7f09015a, directly after
   * button at 0x7f090150. Here buttonN equals button0 plus N: button7 is 0x7f090151 + 7 =
   * 0x7f090158. Single-digit suffixes keep string order and numeric order the same, unlike the
   * accessibility run above.
   */
  public static final int button0 = 0x7f090151;

  public static final int button1 = 0x7f090152;

  public static final int button2 = 0x7f090153;

  public static final int button3 = 0x7f090154;

  public static final int button4 = 0x7f090155;

  public static final int button5 = 0x7f090156;

  public static final int button6 = 0x7f090157;

  public static final int button7 = 0x7f090158;

  public static final int button8 = 0x7f090159;

  public static final int button9 = 0x7f09015a;

  public static final int buttonPanel = 0x7f09015d;

  public static final int button_erase = 0x7f09015e;

  /**
   * cancelBtn (0x7f090162), cancel_action (0x7f090163) and cancel_button (0x7f090165) are three
   * distinct values. An int stored under one of them will not compare equal to either of the
   * others.
   */
  public static final int cancelBtn = 0x7f090162;

  public static final int cancel_action = 0x7f090163;

  public static final int cancel_button = 0x7f090165;

  public static final int center = 0x7f090171;

  /**
   * Ten camel-case charging names fill 0x7f090176 to 0x7f09017f without a gap. The charging_ names
   * resume at 0x7f090183 because the underscore sorts after every uppercase letter.
   */
  public static final int chargingClose = 0x7f090176;

  public static final int chargingDuration = 0x7f090177;

  public static final int chargingDurationTitle = 0x7f090178;

  public static final int chargingIncrease = 0x7f090179;

  public static final int chargingIncreaseTitle = 0x7f09017a;

  public static final int chargingSetting = 0x7f09017b;

  public static final int chargingStateIcon = 0x7f09017c;

  public static final int chargingStatus = 0x7f09017d;

  public static final int chargingTimeDetail = 0x7f09017e;

  public static final int chargingTimeDetailTitle = 0x7f09017f;

  public static final int charging_logo = 0x7f090183;

  public static final int charging_state_title = 0x7f090185;

  public static final int charging_title = 0x7f090186;

  public static final int checkbox = 0x7f09018a;

  public static final int checked = 0x7f09018d;

  /**
   * chip, chip1 to chip3 and chip_group take 0x7f090194 to 0x7f090198 in a row. chip_group comes
   * last because digits sort before the underscore.
   */
  public static final int chip = 0x7f090194;

  public static final int chip1 = 0x7f090195;

  public static final int chip2 = 0x7f090196;

  public static final int chip3 = 0x7f090197;

  public static final int chip_group = 0x7f090198;

  public static final int chronometer = 0x7f09019c;

  /**
   * There is no circle1. circle2 and circle3 are circle plus one and plus two, and circularView
   * follows at 0x7f0901a0, one step later.
   */
  public static final int circle = 0x7f09019d;

  public static final int circle2 = 0x7f09019e;

  public static final int circle3 = 0x7f09019f;

  public static final int circularView = 0x7f0901a0;

  public static final int clamp = 0x7f0901a1;

  /**
   * cleanCancel, cleanSize and cleanUnits sit at 0x7f0901a5, 0x7f0901a7 and 0x7f0901a9, one value
   * skipped between each. Names with a common stem and nothing listed between them can still be
   * apart in value.
   */
  public static final int cleanCancel = 0x7f0901a5;

  public static final int cleanSize = 0x7f0901a7;

  public static final int cleanUnits = 0x7f0901a9;

  public static final int clean_complete = 0x7f0901ad;

  public static final int clean_data_layout = 0x7f0901ae;

  public static final int clean_layout = 0x7f0901b0;

  public static final int clean_tip_lay = 0x7f0901b8;

  public static final int clean_tip_tv = 0x7f0901b9;

  public static final int clean_view = 0x7f0901bb;

  public static final int clear_text = 0x7f0901be;

  public static final int close = 0x7f0901c2;

  public static final int cloud_view = 0x7f0901c6;

  public static final int collapseActionView = 0x7f0901c7;

  /**
   * confirmBtn and confirm_button are adjacent at 0x7f0901ce and 0x7f0901cf, but they are still
   * different ints. Code comparing against one does not match the other.
   */
  public static final int confirmBtn = 0x7f0901ce;

  public static final int confirm_button = 0x7f0901cf;

  public static final int container = 0x7f0901d1;

  public static final int content = 0x7f0901d4;

  public static final int content1 = 0x7f0901d5;

  public static final int contentPanel = 0x7f0901d8;

  public static final int coordinator = 0x7f0901e2;

  public static final int criteoPrivacyIcon = 0x7f0901f0;

  public static final int current_scene = 0x7f0901f6;

  public static final int custom = 0x7f0901f7;

  public static final int customPanel = 0x7f0901f8;

  public static final int cut = 0x7f0901fc;

  public static final int date_picker_actions = 0x7f090208;

  public static final int decor_content_parent = 0x7f090209;

  public static final int default_activity_button = 0x7f09020a;

  public static final int deliver = 0x7f09020e;

  public static final int desc = 0x7f090210;

  public static final int descrip = 0x7f090212;

  public static final int design_bottom_sheet = 0x7f090213;

  public static final int design_menu_item_action_area = 0x7f090214;

  public static final int design_menu_item_action_area_stub = 0x7f090215;

  public static final int design_menu_item_text = 0x7f090216;

  public static final int design_navigation_view = 0x7f090217;

  /**
   * The dialog_ names start at 0x7f090234, twenty-nine above design_navigation_view at 0x7f090217.
   * This is one of the wider gaps in the early part of the list.
   */
  public static final int dialog_btn_cancel = 0x7f090234;

  public static final int dialog_btn_ok = 0x7f090235;

  /**
   * dialog_button, dialog_button1 and dialog_button2 run from 0x7f090236 to 0x7f090238.
   * dialog_button_panel comes next because digits sort before the underscore.
   */
  public static final int dialog_button = 0x7f090236;

  public static final int dialog_button1 = 0x7f090237;

  public static final int dialog_button2 = 0x7f090238;

  public static final int dialog_button_panel = 0x7f090239;

  public static final int dialog_close = 0x7f09023a;

  public static final int dialog_emailset_error = 0x7f09023d;

  public static final int dialog_emailset_input = 0x7f09023e;

  public static final int dialog_emailset_title = 0x7f09023f;

  public static final int dialog_permission_content = 0x7f090245;

  public static final int dialog_permission_title = 0x7f090246;

  public static final int dialog_title_icon = 0x7f09024c;

  public static final int dialog_title_text = 0x7f09024f;

  public static final int disableHome = 0x7f09025a;

  public static final int disagree = 0x7f09025b;

  public static final int dropdown_menu = 0x7f09026e;

  public static final int edit_query = 0x7f090272;

  public static final int edit_text = 0x7f090275;

  public static final int email_address = 0x7f090279;

  public static final int end = 0x7f09027d;

  public static final int end_padder = 0x7f09027e;

  public static final int error_text = 0x7f090290;

  public static final int expand_activities_button = 0x7f090298;

  public static final int expanded_menu = 0x7f09029a;

  public static final int extend_title = 0x7f09029c;

  /**
   * fade, fade_in, fade_in_out and fade_out are consecutive from 0x7f0902a3. fade_in_out precedes
   * fade_out because i sorts before o.
   */
  public static final int fade = 0x7f0902a3;

  public static final int fade_in = 0x7f0902a4;

  public static final int fade_in_out = 0x7f0902a5;

  public static final int fade_out = 0x7f0902a6;

  public static final int fahren_arrow = 0x7f0902a7;

  public static final int fahren_icon = 0x7f0902a8;

  public static final int fahren_main = 0x7f0902a9;

  public static final int fahren_title = 0x7f0902aa;

  public static final int fb_native_ad_container = 0x7f0902b0;

  public static final int fill = 0x7f0902cd;

  public static final int filled = 0x7f0902d0;

  public static final int finger_print_icon = 0x7f0902d3;

  public static final int finger_print_tip = 0x7f0902d4;

  public static final int finger_print_tip_wrapper = 0x7f0902d5;

  public static final int fixed = 0x7f0902d8;

  public static final int flag_ad = 0x7f0902db;

  public static final int floating = 0x7f0902e1;

  public static final int force_stop = 0x7f0902e9;

  public static final int forever = 0x7f0902eb;

  public static final int fragment_container_view_tag = 0x7f0902ed;

  public static final int full_ad_big_img_container = 0x7f0902f2;

  public static final int full_origin_ad_view = 0x7f0902f3;

  public static final int full_rl_big_img = 0x7f0902f4;

  public static final int full_rl_textview = 0x7f0902f5;

  /**
   * full_version_banner0 to full_version_banner2 are consecutive from 0x7f0902f6. The
   * fulldiskclean names follow at 0x7f0902f9 because d sorts after the underscore.
   */
  public static final int full_version_banner0 = 0x7f0902f6;

  public static final int full_version_banner1 = 0x7f0902f7;

  public static final int full_version_banner2 = 0x7f0902f8;

  public static final int fulldiskclean_content = 0x7f0902f9;

  public static final int fulldiskclean_img = 0x7f0902fa;

  public static final int get_access = 0x7f090306;

  public static final int ghost_view = 0x7f090307;

  public static final int ghost_view_holder = 0x7f090308;

  public static final int gif_festival = 0x7f09030a;

  public static final int give_access_btn = 0x7f09030b;

  public static final int goSetting = 0x7f09030c;

  public static final int gone = 0x7f09030f;

  public static final int grant_access_tv = 0x7f090311;

  public static final int group_divider = 0x7f090315;

  public static final int group_layouttransition_backup = 0x7f090316;

  public static final int guideline = 0x7f09032b;

  public static final int head_img = 0x7f090333;

  public static final int home = 0x7f090351;

  public static final int homeAsUp = 0x7f090352;

  public static final int hot_tag = 0x7f090359;

  public static final int hot_word = 0x7f09035e;

  public static final int icon = 0x7f090362;

  public static final int icon_gather_view = 0x7f090368;

  public static final int icon_group = 0x7f090369;

  public static final int icon_head = 0x7f09036a;

  public static final int icon_iv = 0x7f09036b;

  public static final int icon_top = 0x7f09036e;

  public static final int ifRoom = 0x7f090373;

  public static final int image = 0x7f090375;

  /**
   * imageView, imageView2 and imageViewTitle follow image at 0x7f090375 one step at a time. The
   * suffix 2 comes before Title because digits precede uppercase letters.
   */
  public static final int imageView = 0x7f090376;

  public static final int imageView2 = 0x7f090377;

  public static final int imageViewTitle = 0x7f090378;

  public static final int img_icon = 0x7f09038b;

  public static final int img_small = 0x7f09038f;

  public static final int img_toast_icon = 0x7f090391;

  public static final int indicator_first = 0x7f090398;

  public static final int indicator_view = 0x7f09039a;

  public static final int info = 0x7f09039b;

  public static final int install = 0x7f0903a1;

  public static final int invisible = 0x7f0903a4;

  public static final int italic = 0x7f0903a5;

  public static final int item_applock_cover = 0x7f0903b7;

  public static final int item_applock_search_cover = 0x7f0903b8;

  public static final int item_lockapp = 0x7f0903c9;

  public static final int item_touch_helper_previous_elevation = 0x7f0903d4;

  public static final int iv_back = 0x7f0903db;

  public static final int iv_icon = 0x7f0903e7;

  public static final int iv_white_list = 0x7f090405;

  public static final int labeled = 0x7f090421;

  public static final int largeLabel = 0x7f090423;

  public static final int lay_bg = 0x7f090424;

  public static final int lay_complete_foot = 0x7f090426;

  public static final int lay_des = 0x7f090427;

  public static final int lay_des2 = 0x7f090428;

  public static final int lay_icon_bg = 0x7f09042a;

  public static final int lay_main = 0x7f09042b;

  public static final int layer_1 = 0x7f09042f;

  public static final int layoutAction = 0x7f090431;

  public static final int layoutRoot = 0x7f090432;

  public static final int left = 0x7f09046d;

  /**
   * line1 to line3 are 0x7f090470 to 0x7f090472, three steps above left at 0x7f09046d.
   */
  public static final int line1 = 0x7f090470;

  public static final int line2 = 0x7f090471;

  public static final int line3 = 0x7f090472;

  public static final int linear_layout = 0x7f090476;

  public static final int link = 0x7f090477;

  public static final int listMode = 0x7f090479;

  public static final int list_item = 0x7f09047c;

  public static final int ll_error_tips = 0x7f090482;

  /**
   * loadingView and loading_view are neighbours at 0x7f09048a and 0x7f09048b. They differ only by
   * the underscore and case, yet they are distinct values.
   */
  public static final int loadingView = 0x7f09048a;

  public static final int loading_view = 0x7f09048b;

  public static final int lock_app_icon = 0x7f09048e;

  public static final int lockmain_applist = 0x7f090490;

  public static final int lockmain_header_layout = 0x7f090491;

  public static final int lockmain_header_number_tv = 0x7f090492;

  public static final int lockmain_header_protect_btn = 0x7f090493;

  public static final int lockmain_header_setting = 0x7f090494;

  public static final int main_layout = 0x7f0904b4;

  public static final int masked = 0x7f0904bb;

  public static final int media_actions = 0x7f0904cc;

  public static final int mem_des = 0x7f0904d3;

  public static final int menu_clear = 0x7f0904dd;

  public static final int message = 0x7f0904e5;

  public static final int middle = 0x7f0904e7;

  public static final int mini = 0x7f0904e9;

  public static final int mirror = 0x7f0904eb;

  public static final int month_grid = 0x7f0904ee;

  public static final int month_navigation_bar = 0x7f0904ef;

  public static final int month_navigation_fragment_toggle = 0x7f0904f0;

  public static final int month_navigation_next = 0x7f0904f1;

  public static final int month_navigation_previous = 0x7f0904f2;

  public static final int month_title = 0x7f0904f3;

  /**
   * From mtrl_calendar_day_selector_frame at 0x7f0904fe to mtrl_picker_title_text at 0x7f090512,
   * twenty-one names take every value in between, with none skipped.
   */
  public static final int mtrl_calendar_day_selector_frame = 0x7f0904fe;

  public static final int mtrl_calendar_days_of_week = 0x7f0904ff;

  public static final int mtrl_calendar_frame = 0x7f090500;

  public static final int mtrl_calendar_main_pane = 0x7f090501;

  public static final int mtrl_calendar_months = 0x7f090502;

  public static final int mtrl_calendar_selection_frame = 0x7f090503;

  public static final int mtrl_calendar_text_input_frame = 0x7f090504;

  public static final int mtrl_calendar_year_selector_frame = 0x7f090505;

  public static final int mtrl_card_checked_layer_id = 0x7f090506;

  public static final int mtrl_child_content_container = 0x7f090507;

  public static final int mtrl_internal_children_alpha_tag = 0x7f090508;

  public static final int mtrl_motion_snapshot_view = 0x7f090509;

  public static final int mtrl_picker_fullscreen = 0x7f09050a;

  public static final int mtrl_picker_header = 0x7f09050b;

  public static final int mtrl_picker_header_selection_text = 0x7f09050c;

  public static final int mtrl_picker_header_title_and_selection = 0x7f09050d;

  public static final int mtrl_picker_header_toggle = 0x7f09050e;

  public static final int mtrl_picker_text_input_date = 0x7f09050f;

  public static final int mtrl_picker_text_input_range_end = 0x7f090510;

  public static final int mtrl_picker_text_input_range_start = 0x7f090511;

  public static final int mtrl_picker_title_text = 0x7f090512;

  public static final int multiply = 0x7f090514;

  public static final int music_recommend_btn = 0x7f090515;

  public static final int music_recommend_close = 0x7f090516;

  public static final int music_recommend_des = 0x7f090517;

  public static final int music_recommend_icon = 0x7f090518;

  public static final int music_recommend_progress = 0x7f090519;

  public static final int music_recommend_title = 0x7f09051a;

  public static final int native_ad_cta = 0x7f09051d;

  public static final int native_ad_icon_image = 0x7f09051e;

  public static final int native_ad_main_image = 0x7f09051f;

  public static final int native_ad_privacy_information_icon_image = 0x7f090520;

  public static final int native_ad_text = 0x7f090521;

  public static final int native_ad_title = 0x7f090522;

  public static final int navigation_header_container = 0x7f090529;

  public static final int never = 0x7f090531;

  public static final int none = 0x7f090540;

  public static final int normal = 0x7f090541;

  public static final int notification_background = 0x7f090550;

  public static final int notification_main_column = 0x7f090551;

  public static final int notification_main_column_container = 0x7f090552;

  public static final int number_keyboard = 0x7f090575;

  public static final int number_keyboard_processor = 0x7f090576;

  public static final int off = 0x7f090578;

  public static final int on = 0x7f09057a;

  public static final int outline = 0x7f090585;

  public static final int overlay_layout_params_backup = 0x7f090587;

  public static final int packed = 0x7f090588;

  public static final int parallax = 0x7f09058b;

  public static final int parent = 0x7f09058c;

  /**
   * parentMatrix is 0x7f09058d and parent_matrix is 0x7f09058f, with parentPanel between them. The
   * two look-alike names hold values two apart.
   */
  public static final int parentMatrix = 0x7f09058d;

  public static final int parentPanel = 0x7f09058e;

  public static final int parent_matrix = 0x7f09058f;

  public static final int password_part = 0x7f090591;

  public static final int password_toggle = 0x7f090592;

  public static final int passwordreset_switch_tv = 0x7f090593;

  public static final int passwordreset_viewpager = 0x7f090594;

  public static final int pbroswer_entrance_layout = 0x7f090596;

  public static final int pbroswer_entrance_tv = 0x7f090597;

  public static final int percent = 0x7f090599;

  public static final int percent_iv = 0x7f09059a;

  public static final int percent_tv = 0x7f09059b;

  public static final int permission_guide_view = 0x7f09059e;

  public static final int pin = 0x7f0905a3;

  public static final int plus_view = 0x7f0905a8;

  public static final int pop_applock_right_forgetpwd = 0x7f0905a9;

  public static final int pop_applock_right_hiddenpath_cb = 0x7f0905aa;

  public static final int pop_applock_right_hiddenpath_tv = 0x7f0905ab;

  public static final int pop_applock_right_hiddenpath_wrapper = 0x7f0905ac;

  public static final int pop_applock_right_lockmode = 0x7f0905ad;

  public static final int pop_applock_right_nolock = 0x7f0905ae;

  public static final int pop_applock_right_toapplock = 0x7f0905af;

  /**
   * privacy_policy_1 to privacy_policy_6 run from 0x7f0905ed to 0x7f0905f2. Each suffix is the
   * offset from 0x7f0905ec, a value no name here holds: privacy_policy_4 is 0x7f0905ec + 4 =
   * 0x7f0905f0.
   */
  public static final int privacy_policy_1 = 0x7f0905ed;

  public static final int privacy_policy_2 = 0x7f0905ee;

  public static final int privacy_policy_3 = 0x7f0905ef;

  public static final int privacy_policy_4 = 0x7f0905f0;

  public static final int privacy_policy_5 = 0x7f0905f1;

  public static final int privacy_policy_6 = 0x7f0905f2;

  public static final int privacy_progress_bar = 0x7f0905f3;

  public static final int process_icon = 0x7f0905fb;

  public static final int process_name = 0x7f0905fc;

  public static final int process_size = 0x7f0905fd;

  public static final int process_tip = 0x7f0905fe;

  public static final int progress_circular = 0x7f090600;

  public static final int progress_horizontal = 0x7f090601;

  public static final int progress_load_more = 0x7f090605;

  public static final int progress_prompt = 0x7f090607;

  public static final int protect_icon = 0x7f09060c;

  public static final int protect_set_switch_tv = 0x7f09060d;

  public static final int protect_set_tip_text = 0x7f09060e;

  public static final int protect_set_viewpager = 0x7f09060f;

  public static final int radio = 0x7f090616;

  public static final int radio_icon = 0x7f090617;

  public static final int radio_text = 0x7f090618;

  public static final int recommend_guide_app_list = 0x7f090628;

  public static final int recommend_guide_header_viewflipper = 0x7f090629;

  public static final int recommend_guide_protect_layout = 0x7f09062a;

  public static final int recommend_guide_protect_tv = 0x7f09062b;

  public static final int recommend_main = 0x7f09062f;

  public static final int recommend_protect_count_tv = 0x7f090630;

  public static final int recommend_protect_hint1 = 0x7f090631;

  public static final int recommend_protect_water_mark = 0x7f090632;

  public static final int recommend_text = 0x7f090633;

  public static final int rect = 0x7f090635;

  public static final int recycleView = 0x7f090637;

  public static final int repeat = 0x7f09064d;

  public static final int reset_pin = 0x7f09064e;

  public static final int result_btn_install = 0x7f090650;

  public static final int result_card_broswer_hotrecommend = 0x7f090651;

  public static final int result_card_broswer_input = 0x7f090652;

  public static final int result_card_button = 0x7f090653;

  public static final int result_card_gesture = 0x7f090654;

  public static final int result_card_icon = 0x7f090655;

  public static final int result_card_reddot = 0x7f090656;

  public static final int result_iv_logo = 0x7f090657;

  /**
   * result_score_unselect1 to result_score_unselect5 sit at 0x7f090659 to 0x7f09065d, with each
   * suffix as the offset from 0x7f090658. result_iv_logo, just before them at 0x7f090657, leaves
   * that one value unheld.
   */
  public static final int result_score_unselect1 = 0x7f090659;

  public static final int result_score_unselect2 = 0x7f09065a;

  public static final int result_score_unselect3 = 0x7f09065b;

  public static final int result_score_unselect4 = 0x7f09065c;

  public static final int result_score_unselect5 = 0x7f09065d;

  public static final int result_tv_ad = 0x7f09065e;

  public static final int result_tv_brief = 0x7f09065f;

  public static final int result_tv_title = 0x7f090660;

  public static final int right = 0x7f090664;

  public static final int right_gif = 0x7f090665;

  public static final int right_icon = 0x7f090666;

  public static final int right_imgv = 0x7f090667;

  public static final int right_redtag = 0x7f090668;

  public static final int right_side = 0x7f090669;

  public static final int right_wrapper = 0x7f09066a;

  public static final int right_wrapper_search = 0x7f09066b;

  public static final int ripple_image_view = 0x7f09066c;

  public static final int rl_email = 0x7f090670;

  public static final int rl_pattern = 0x7f090673;

  public static final int rl_pin = 0x7f090674;

  public static final int rl_resetPattern = 0x7f090676;

  public static final int rl_static = 0x7f090677;

  public static final int rocket_button = 0x7f09067b;

  public static final int rocket_fire = 0x7f09067c;

  public static final int rocket_fire2 = 0x7f09067d;

  public static final int rocket_layout = 0x7f09067e;

  public static final int rocket_view = 0x7f09067f;

  /**
   * rootView is 0x7f090680 and root_view is 0x7f090683, three apart with no name here between
   * them. An int stored under one will not match the other.
   */
  public static final int rootView = 0x7f090680;

  public static final int root_view = 0x7f090683;

  public static final int rounded = 0x7f090685;

  public static final int row_index_key = 0x7f090687;

  public static final int save_non_transition_alpha = 0x7f090690;

  public static final int save_overlay_view = 0x7f090691;

  public static final int scale = 0x7f090693;

  public static final int scaleregion = 0x7f090694;

  public static final int scan_result_layout = 0x7f090697;

  public static final int scan_view = 0x7f090698;

  public static final int scanning_layout = 0x7f090699;

  public static final int scene_layoutid_cache = 0x7f09069a;

  public static final int screen = 0x7f09069b;

  public static final int scrollIndicatorDown = 0x7f0906b5;

  public static final int scrollIndicatorUp = 0x7f0906b6;

  public static final int scrollView = 0x7f0906b7;

  public static final int scroll_part = 0x7f0906b9;

  public static final int scrollable = 0x7f0906bc;

  public static final int search_badge = 0x7f0906bf;

  public static final int search_bar = 0x7f0906c0;

  public static final int search_bg = 0x7f0906c1;

  public static final int search_button = 0x7f0906c2;

  public static final int search_close_btn = 0x7f0906c5;

  public static final int search_edit_frame = 0x7f0906c8;

  public static final int search_go_btn = 0x7f0906ca;

  public static final int search_mag_icon = 0x7f0906cd;

  public static final int search_plate = 0x7f0906ce;

  public static final int search_src_text = 0x7f0906d0;

  public static final int search_voice_btn = 0x7f0906d3;

  public static final int searchapp_applist = 0x7f0906d4;

  public static final int searchapp_back_imgv = 0x7f0906d5;

  public static final int searchapp_clear = 0x7f0906d6;

  public static final int searchapp_header = 0x7f0906d7;

  public static final int searchapp_input_et = 0x7f0906d8;

  public static final int searchapp_protect_layout = 0x7f0906d9;

  public static final int searchapp_protect_tv = 0x7f0906da;

  public static final int select_dialog_listview = 0x7f0906e4;

  public static final int selected = 0x7f0906f1;

  public static final int sequential = 0x7f0906f2;

  public static final int set_part = 0x7f0906f7;

  public static final int set_part_indicator_view = 0x7f0906f8;

  public static final int set_pattern_lock_view = 0x7f0906f9;

  public static final int set_pwd_hint = 0x7f0906fa;

  /**
   * From setting_email_arrow at 0x7f090701 through setting_password_modify at 0x7f090710, sixteen
   * names each go up by one. setting_scrollview then skips 0x7f090711.
   */
  public static final int setting = 0x7f0906fc;

  public static final int setting_email_arrow = 0x7f090701;

  public static final int setting_email_hint = 0x7f090702;

  public static final int setting_email_layout = 0x7f090703;

  public static final int setting_email_red = 0x7f090704;

  public static final int setting_email_title = 0x7f090705;

  public static final int setting_enableApplock_hint_tv = 0x7f090706;

  public static final int setting_enableApplock_layout = 0x7f090707;

  public static final int setting_enableApplock_switchCompat = 0x7f090708;

  public static final int setting_enableApplock_tv = 0x7f090709;

  public static final int setting_fingerprint = 0x7f09070a;

  public static final int setting_fingerprint_sc = 0x7f09070b;

  public static final int setting_general_category_title = 0x7f09070c;

  public static final int setting_lockmode_layout = 0x7f09070d;

  public static final int setting_lockmode_title = 0x7f09070e;

  public static final int setting_lockmode_tv = 0x7f09070f;

  public static final int setting_password_modify = 0x7f090710;

  public static final int setting_scrollview = 0x7f090712;

  public static final int setting_securepart_hint = 0x7f090713;

  public static final int setting_securepart_layout = 0x7f090714;

  public static final int setting_securepart_switchcompat = 0x7f090715;

  public static final int setting_securepart_title = 0x7f090716;

  public static final int setting_vibration_feedback_layout = 0x7f090719;

  public static final int setting_vibration_feedback_switchcompat = 0x7f09071a;

  public static final int setting_vibration_feedback_title = 0x7f09071b;

  public static final int shortcut = 0x7f090727;

  public static final int showCustom = 0x7f090729;

  public static final int showHome = 0x7f09072a;

  public static final int showTitle = 0x7f09072b;

  public static final int slide = 0x7f090732;

  public static final int smallLabel = 0x7f090737;

  public static final int snackbar_action = 0x7f090738;

  public static final int snackbar_text = 0x7f090739;

  public static final int space_ass = 0x7f090742;

  public static final int spacer = 0x7f090743;

  public static final int special_effects_controller_view_tag = 0x7f090744;

  public static final int spirit_switch_btn = 0x7f090745;

  public static final int splash_set_password_viewpager = 0x7f090752;

  public static final int split_action_bar = 0x7f090753;

  public static final int spread = 0x7f090754;

  public static final int spread_inside = 0x7f090755;

  public static final int src_atop = 0x7f090756;

  public static final int src_in = 0x7f090757;

  public static final int src_over = 0x7f090758;

  public static final int start = 0x7f09075f;

  public static final int status_bar_latest_event_content = 0x7f090764;

  public static final int status_tv = 0x7f090765;

  public static final int stop_rocket_btn = 0x7f090768;

  public static final int stretch = 0x7f090769;

  public static final int stub_clear_unlock = 0x7f09076a;

  public static final int stub_unlock = 0x7f09076f;

  public static final int submenuarrow = 0x7f090771;

  public static final int submit_area = 0x7f090773;

  public static final int surfaceview = 0x7f09077a;

  public static final int tabMode = 0x7f090788;

  /**
   * The nine tag_ names and the four test_ names fill 0x7f090796 to 0x7f0907a2. text to text4
   * carry on to 0x7f0907a7, so eighteen names take eighteen consecutive values.
   */
  public static final int tag_accessibility_actions = 0x7f090796;

  public static final int tag_accessibility_clickable_spans = 0x7f090797;

  public static final int tag_accessibility_heading = 0x7f090798;

  public static final int tag_accessibility_pane_title = 0x7f090799;

  public static final int tag_screen_reader_focusable = 0x7f09079a;

  public static final int tag_state_description = 0x7f09079b;

  public static final int tag_transition_group = 0x7f09079c;

  public static final int tag_unhandled_key_event_manager = 0x7f09079d;

  public static final int tag_unhandled_key_listeners = 0x7f09079e;

  public static final int test_checkbox_android_button_tint = 0x7f09079f;

  public static final int test_checkbox_app_button_tint = 0x7f0907a0;

  public static final int test_radiobutton_android_button_tint = 0x7f0907a1;

  public static final int test_radiobutton_app_button_tint = 0x7f0907a2;

  public static final int text = 0x7f0907a3;

  /**
   * text1 to text4 equal text plus the suffix: text3 is 0x7f0907a3 + 3 = 0x7f0907a6.
   */
  public static final int text1 = 0x7f0907a4;

  public static final int text2 = 0x7f0907a5;

  public static final int text3 = 0x7f0907a6;

  public static final int text4 = 0x7f0907a7;

  public static final int textSpacerNoButtons = 0x7f0907a9;

  public static final int textSpacerNoTitle = 0x7f0907aa;

  public static final int textView = 0x7f0907ac;

  public static final int textViewSponsored = 0x7f0907b5;

  public static final int textViewTitle = 0x7f0907b6;

  public static final int text_error = 0x7f0907bc;

  public static final int text_input_end_icon = 0x7f0907bd;

  public static final int text_input_start_icon = 0x7f0907be;

  /**
   * The six textinput_ names fill 0x7f0907c1 to 0x7f0907c6 in a row. The ordering of counter,
   * error, helper, placeholder, prefix and suffix follows their letters alone.
   */
  public static final int textinput_counter = 0x7f0907c1;

  public static final int textinput_error = 0x7f0907c2;

  public static final int textinput_helper_text = 0x7f0907c3;

  public static final int textinput_placeholder = 0x7f0907c4;

  public static final int textinput_prefix_text = 0x7f0907c5;

  public static final int textinput_suffix_text = 0x7f0907c6;

  public static final int time = 0x7f0907c9;

  public static final int tip_text = 0x7f0907ca;

  public static final int tips_step_first = 0x7f0907d1;

  public static final int tips_step_second = 0x7f0907d2;

  public static final int title = 0x7f0907d6;

  public static final int titleDividerNoCustom = 0x7f0907d9;

  public static final int title_back = 0x7f0907dc;

  public static final int title_button = 0x7f0907de;

  public static final int title_icon = 0x7f0907e1;

  public static final int title_part = 0x7f0907e7;

  public static final int title_right_wrapper = 0x7f0907e8;

  public static final int title_template = 0x7f0907e9;

  public static final int title_text = 0x7f0907ea;

  public static final int to_lock = 0x7f0907ed;

  public static final int together = 0x7f0907f3;

  public static final int toolbar = 0x7f0907f6;

  public static final int top = 0x7f090802;

  public static final int topPanel = 0x7f090805;

  public static final int top_bg = 0x7f090808;

  public static final int touch_outside = 0x7f09080f;

  /**
   * The camel-case transition names (0x7f090810 to 0x7f090813) and the transition_ names
   * (0x7f090814 to 0x7f090818) form one unbroken run. Still, transitionPosition and
   * transition_position hold different values, as do transitionTransform and transition_transform.
   */
  public static final int transitionAlpha = 0x7f090810;

  public static final int transitionName = 0x7f090811;

  public static final int transitionPosition = 0x7f090812;

  public static final int transitionTransform = 0x7f090813;

  public static final int transition_current_scene = 0x7f090814;

  public static final int transition_layout_save = 0x7f090815;

  public static final int transition_position = 0x7f090816;

  public static final int transition_scene_layoutid_cache = 0x7f090817;

  public static final int transition_transform = 0x7f090818;

  public static final int tv_air_accelearte_tips = 0x7f090823;

  public static final int tv_already_open = 0x7f090824;

  public static final int tv_already_open_des = 0x7f090825;

  public static final int tv_battery_app_name = 0x7f09082e;

  public static final int tv_content = 0x7f090842;

  public static final int tv_des = 0x7f09084b;

  public static final int tv_des2 = 0x7f09084c;

  public static final int tv_done = 0x7f090850;

  public static final int tv_emailMode = 0x7f090851;

  public static final int tv_emailTitle = 0x7f090852;

  public static final int tv_guide_title_tip = 0x7f090861;

  public static final int tv_lock = 0x7f09086e;

  public static final int tv_no = 0x7f090878;

  public static final int tv_patternMode = 0x7f090880;

  public static final int tv_patternTitle = 0x7f090881;

  public static final int tv_pinMode = 0x7f090886;

  public static final int tv_pinTitle = 0x7f090887;

  public static final int tv_title = 0x7f0908ac;

  /**
   * tv_title2 is tv_title plus one. tv_title_line1 comes after it because 2 sorts before the
   * underscore.
   */
  public static final int tv_title2 = 0x7f0908ad;

  public static final int tv_title_line1 = 0x7f0908af;

  public static final int tv_title_line2 = 0x7f0908b0;

  public static final int tv_toast_content = 0x7f0908b2;

  public static final int unchecked = 0x7f0908c1;

  public static final int uniform = 0x7f0908c2;

  public static final int unlabeled = 0x7f0908ce;

  public static final int unlock_clean_data_title = 0x7f0908cf;

  public static final int up = 0x7f0908d0;

  public static final int useLogo = 0x7f0908e8;

  public static final int view_offset_helper = 0x7f090912;

  public static final int view_points = 0x7f090914;

  public static final int view_stub_email = 0x7f090918;

  public static final int view_stub_google = 0x7f09091a;

  public static final int view_tree_lifecycle_owner = 0x7f090923;

  public static final int view_tree_saved_state_registry_owner = 0x7f090924;

  public static final int view_tree_view_model_store_owner = 0x7f090925;

  public static final int visible = 0x7f09092d;

  public static final int visible_removing_fragment_view_tag = 0x7f09092e;

  public static final int web_layout = 0x7f09095a;

  /**
   * window_ad_container through window_root run without a gap, from 0x7f090967 to 0x7f090971. The
   * two window_unlock_ names then resume at 0x7f090976, a step of five.
   */
  public static final int window_ad_container = 0x7f090967;

  public static final int window_icon = 0x7f090968;

  public static final int window_lock_ad_bottom = 0x7f090969;

  public static final int window_lock_part = 0x7f09096a;

  public static final int window_lockmode_btn_cancel = 0x7f09096b;

  public static final int window_lockmode_btn_ok = 0x7f09096c;

  public static final int window_lockmode_radiogroup = 0x7f09096d;

  public static final int window_pattern_lock_default = 0x7f09096e;

  public static final int window_pin_header = 0x7f09096f;

  public static final int window_pin_lock_tip = 0x7f090970;

  public static final int window_root = 0x7f090971;

  public static final int window_unlock_btn_cancel = 0x7f090976;

  public static final int window_unlock_btn_ok = 0x7f090977;

  public static final int withText = 0x7f090978;

  public static final int withinBounds = 0x7f090979;

  public static final int wrap = 0x7f09097a;

  public static final int wrap_content = 0x7f09097b;

  /**
   * The last value, 0x7f09097c, is 2428 above 0x7f090000 and 2425 above BOTTOM_END. The span from
   * first to last has 2426 slots for 745 names, so about two thirds of the values inside it are
   * held by no name in this class.
   */
  public static final int zero_corner_chip = 0x7f09097c;
}
