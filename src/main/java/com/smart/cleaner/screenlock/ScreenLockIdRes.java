/*
 * Declares a table of named int constants that other code reads by name. No method or instance
 * state is involved, so using it is just a static field read. Most fields get their value in their
 * own declaration, which makes them compile-time constants that the compiler copies into every
 * class that reads them. The remaining blank finals are filled in once by the static initializer
 * at the end, when the class is first initialized. Those fields are not constant expressions, so
 * they cannot serve as switch case labels or annotation values, while the inline ones can.
 */
package com.smart.cleaner.screenlock;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java gives it an
 * implicit public one, but no instance is needed because every member shown is static. Going down
 * the list the values rise, with gaps, roughly following the ASCII order of the names. Code that
 * computes one constant from another by adding an offset depends on that exact layout and must be
 * checked again whenever an entry is added or renumbered.
 */
public final class ScreenLockIdRes {
  /**
   * Capitalised names sort before lowercase ones in ASCII, so this run of capitalised entries
   * holds the lowest values in the table. For example, BOTTOM_END is 2131296259 and above_layout
   * is 2131296294, which is higher.
   */
  public static final int BOTTOM_END = 2131296259;
  
  /**
   * BOTTOM_START is exactly BOTTOM_END + 1 (2131296259 + 1 = 2131296260), but the next entry jumps
   * to 2131296271. Treat adjacency as a fact about these two names only, not as a rule for the
   * table.
   */
  public static final int BOTTOM_START = 2131296260;
  
  /**
   * The values here skip numbers: MultiWave is 2131296271, Oval 2131296273 and PairWave
   * 2131296275. Stepping by one from one name does not reach the next name, so always use the
   * named field rather than arithmetic.
   */
  public static final int MultiWave = 2131296271;
  
  public static final int Oval = 2131296273;
  
  public static final int PairWave = 2131296275;
  
  public static final int Rect = 2131296276;
  
  public static final int RoundRect = 2131296277;
  
  /**
   * TOP_END (2131296284) and TOP_START (2131296285) are adjacent. They still sit inside the
   * capitalised block, which ends before above_layout at 2131296294.
   */
  public static final int TOP_END = 2131296284;
  
  public static final int TOP_START = 2131296285;
  
  public static final int above_layout = 2131296294;
  
  public static final int accessibility_action_clickable_span = 2131296295;
  
  /**
   * The 32 entries accessibility_custom_action_0 to _31 are numbered in string order, not numeric
   * order, so _10 comes right after _1. A loop that builds base + i would pick the wrong field.
   * For i = 2, base + 2 is 2131296298, which is _10; the real _2 is 2131296308.
   */
  public static final int accessibility_custom_action_0 = 2131296296;
  
  public static final int accessibility_custom_action_1 = 2131296297;
  
  public static final int accessibility_custom_action_10 = 2131296298;
  
  public static final int accessibility_custom_action_11 = 2131296299;
  
  public static final int accessibility_custom_action_12 = 2131296300;
  
  public static final int accessibility_custom_action_13 = 2131296301;
  
  public static final int accessibility_custom_action_14 = 2131296302;
  
  public static final int accessibility_custom_action_15 = 2131296303;
  
  public static final int accessibility_custom_action_16 = 2131296304;
  
  public static final int accessibility_custom_action_17 = 2131296305;
  
  public static final int accessibility_custom_action_18 = 2131296306;
  
  public static final int accessibility_custom_action_19 = 2131296307;
  
  /**
   * Tracing the string order: _19 is 2131296307, _2 is 2131296308 and _20 is 2131296309. This is
   * why an index-to-field mapping must be written out explicitly, for example as an array of these
   * named constants, and not derived from _0.
   */
  public static final int accessibility_custom_action_2 = 2131296308;
  
  public static final int accessibility_custom_action_20 = 2131296309;
  
  public static final int accessibility_custom_action_21 = 2131296310;
  
  public static final int accessibility_custom_action_22 = 2131296311;
  
  public static final int accessibility_custom_action_23 = 2131296312;
  
  public static final int accessibility_custom_action_24 = 2131296313;
  
  public static final int accessibility_custom_action_25 = 2131296314;
  
  public static final int accessibility_custom_action_26 = 2131296315;
  
  public static final int accessibility_custom_action_27 = 2131296316;
  
  public static final int accessibility_custom_action_28 = 2131296317;
  
  public static final int accessibility_custom_action_29 = 2131296318;
  
  public static final int accessibility_custom_action_3 = 2131296319;
  
  public static final int accessibility_custom_action_30 = 2131296320;
  
  public static final int accessibility_custom_action_31 = 2131296321;
  
  public static final int accessibility_custom_action_4 = 2131296322;
  
  public static final int accessibility_custom_action_5 = 2131296323;
  
  public static final int accessibility_custom_action_6 = 2131296324;
  
  public static final int accessibility_custom_action_7 = 2131296325;
  
  public static final int accessibility_custom_action_8 = 2131296326;
  
  /**
   * _9 is the last of the 32 entries at 2131296327. The next value, action at 2131296332, leaves a
   * gap of 5, so nothing after _9 continues the sequence.
   */
  public static final int accessibility_custom_action_9 = 2131296327;
  
  /**
   * action (2131296332) and action0 (2131296333) are separate fields with different values.
   * Passing one where the other is expected silently refers to a different entry rather than
   * failing.
   */
  public static final int action = 2131296332;
  
  public static final int action0 = 2131296333;
  
  public static final int action_bar = 2131296334;
  
  public static final int action_bar_activity_content = 2131296335;
  
  public static final int action_bar_container = 2131296336;
  
  public static final int action_bar_root = 2131296337;
  
  public static final int action_bar_spinner = 2131296338;
  
  public static final int action_bar_subtitle = 2131296339;
  
  public static final int action_bar_title = 2131296340;
  
  /**
   * action_bar_title is 2131296340 and action_btn is 2131296342. The skipped 2131296341 has no
   * name in this table, so guessing the neighbour of a known value can land on a number with no
   * matching constant.
   */
  public static final int action_btn = 2131296342;
  
  public static final int action_container = 2131296343;
  
  public static final int action_context_bar = 2131296344;
  
  public static final int action_divider = 2131296345;
  
  public static final int action_email = 2131296346;
  
  public static final int action_image = 2131296347;
  
  public static final int action_menu_divider = 2131296348;
  
  public static final int action_menu_presenter = 2131296349;
  
  public static final int action_mode_bar = 2131296350;
  
  public static final int action_mode_bar_stub = 2131296351;
  
  public static final int action_mode_close_button = 2131296352;
  
  public static final int action_search = 2131296353;
  
  public static final int action_setting = 2131296354;
  
  public static final int action_text = 2131296355;
  
  /**
   * actions (2131296364) and action (2131296332) differ by one letter but are 32 apart. Check the
   * exact spelling when reading them.
   */
  public static final int actions = 2131296364;
  
  public static final int activity_chooser_view_content = 2131296365;
  
  public static final int activity_pattern_ad_container = 2131296367;
  
  public static final int ad_choices_container = 2131296371;
  
  public static final int ad_container = 2131296372;
  
  public static final int ad_marni_music = 2131296375;
  
  /**
   * ad_notice is a blank final. Its value, 2131296377, is assigned in the static block, which fits
   * it between ad_marni_music (2131296375) and ad_place_holder (2131296378). Because it is not a
   * constant expression, `case ScreenLockIdRes.ad_notice:` will not compile, while `case
   * ScreenLockIdRes.ad_place_holder:` will.
   */
  public static final int ad_notice;
  
  public static final int ad_place_holder = 2131296378;
  
  public static final int ad_shuiyin = 2131296379;
  
  public static final int add = 2131296382;
  
  public static final int agree = 2131296398;
  
  public static final int alertTitle = 2131296400;
  
  public static final int already_open_layout = 2131296403;
  
  public static final int always = 2131296404;
  
  /**
   * appA through appD run 2131296418 to 2131296421 in steps of one, and appUnit follows at
   * 2131296422. So appA + 3 equals appD here, but only while no entry is inserted between them.
   */
  public static final int appA = 2131296418;
  
  public static final int appB = 2131296419;
  
  public static final int appC = 2131296420;
  
  public static final int appD = 2131296421;
  
  public static final int appUnit = 2131296422;
  
  public static final int app_desc = 2131296423;
  
  /**
   * app_icon (2131296424) sits directly before app_icon1 to app_icon5 (2131296425 to 2131296429),
   * so app_icon + n equals app_iconN for n from 1 to 5. For example, app_icon + 3 = 2131296427 =
   * app_icon3. The next entry, app_list_group_title, skips to 2131296431.
   */
  public static final int app_icon = 2131296424;
  
  public static final int app_icon1 = 2131296425;
  
  public static final int app_icon2 = 2131296426;
  
  public static final int app_icon3 = 2131296427;
  
  public static final int app_icon4 = 2131296428;
  
  public static final int app_icon5 = 2131296429;
  
  public static final int app_list_group_title = 2131296431;
  
  public static final int app_lock_icon = 2131296433;
  
  public static final int app_name = 2131296436;
  
  public static final int app_title = 2131296442;
  
  public static final int applist = 2131296446;
  
  public static final int applist_cover_unable = 2131296447;
  
  public static final int applist_header2 = 2131296448;
  
  public static final int applist_protect_btn = 2131296449;
  
  public static final int applist_protect_icon = 2131296450;
  
  public static final int applist_protect_number_tv = 2131296451;
  
  public static final int applist_protect_title_close = 2131296452;
  
  public static final int applist_protect_viewflipper = 2131296453;
  
  public static final int applock_number_keyboard_processor = 2131296454;
  
  public static final int applock_password_part = 2131296455;
  
  public static final int applock_pattern_lockview = 2131296456;
  
  public static final int applock_pin_lockview = 2131296457;
  
  public static final int applock_pwd_hint = 2131296458;
  
  public static final int appname = 2131296462;
  
  public static final int async = 2131296465;
  
  public static final int auto = 2131296469;
  
  public static final int back_title = 2131296473;
  
  public static final int back_view = 2131296475;
  
  public static final int back_view_default_right_text_view = 2131296476;
  
  /**
   * background is a blank final that the static block sets to 2131296477. That places it between
   * back_view_default_right_text_view (2131296476) and banner_image (2131296480), matching its
   * position in the list.
   */
  public static final int background;
  
  public static final int banner_image = 2131296480;
  
  public static final int baseline = 2131296482;
  
  public static final int battery_app_nums = 2131296495;
  
  /**
   * battery_bottom and battery_info are blank finals assigned 2131296497 and 2131296499. They
   * interleave with the inline battery_icon (2131296498) and battery_num (2131296500), so a switch
   * can list battery_icon and battery_num as cases but not the other two.
   */
  public static final int battery_bottom;
  
  public static final int battery_icon = 2131296498;
  
  public static final int battery_info;
  
  public static final int battery_num = 2131296500;
  
  public static final int beginning = 2131296504;
  
  public static final int bg_image = 2131296505;
  
  public static final int bg_view = 2131296506;
  
  public static final int big_img_container = 2131296507;
  
  public static final int blocked_tv = 2131296511;
  
  public static final int blocking = 2131296512;
  
  /**
   * bottom is a blank final set to 2131296547, which is one below bottomButton (2131296548). The
   * two are distinct fields, and only bottomButton is a compile-time constant.
   */
  public static final int bottom;
  
  public static final int bottomButton = 2131296548;
  
  public static final int bottom_layout = 2131296552;
  
  public static final int browser_actions_header_text = 2131296554;
  
  public static final int browser_actions_menu_item_icon = 2131296555;
  
  public static final int browser_actions_menu_item_text = 2131296556;
  
  public static final int browser_actions_menu_items = 2131296557;
  
  public static final int browser_actions_menu_view = 2131296558;
  
  public static final int bt_next = 2131296571;
  
  public static final int bt_send = 2131296572;
  
  public static final int btn_container = 2131296579;
  
  /**
   * btn_open is set to 2131296586 in the static block, one below the inline btn_open_permission
   * (2131296587). Renaming or moving either one does not change the other's value.
   */
  public static final int btn_open;
  
  public static final int btn_open_permission = 2131296587;
  
  public static final int btn_parent = 2131296588;
  
  public static final int button = 2131296592;
  
  /**
   * button0 to button9 run 2131296593 to 2131296602 with no gaps, so button0 + d gives buttonD for
   * a digit d from 0 to 9. For example, button0 + 7 = 2131296600 = button7. buttonPanel then skips
   * to 2131296605.
   */
  public static final int button0 = 2131296593;
  
  public static final int button1 = 2131296594;
  
  public static final int button2 = 2131296595;
  
  public static final int button3 = 2131296596;
  
  public static final int button4 = 2131296597;
  
  public static final int button5 = 2131296598;
  
  public static final int button6 = 2131296599;
  
  public static final int button7 = 2131296600;
  
  public static final int button8 = 2131296601;
  
  public static final int button9 = 2131296602;
  
  public static final int buttonPanel = 2131296605;
  
  public static final int button_erase = 2131296606;
  
  /**
   * camera_bottom (2131296608, set in the static block) and card (2131296615, also set there) are
   * not constant expressions. Reading either one from another class triggers initialization of
   * this class if it has not happened yet.
   */
  public static final int camera_bottom;
  
  public static final int cancelBtn = 2131296610;
  
  public static final int cancel_action = 2131296611;
  
  public static final int cancel_button = 2131296613;
  
  public static final int card;
  
  public static final int cardview = 2131296619;
  
  public static final int center = 2131296625;
  
  /**
   * charging_current (2131296640) and charging_progress (2131296644) are inline, while
   * charging_info (2131296641) and charging_lightning (2131296642) between them are blank finals.
   * Their position in the list matches their values, but only the inline two are usable as case
   * labels.
   */
  public static final int charging_current = 2131296640;
  
  public static final int charging_info;
  
  public static final int charging_lightning;
  
  public static final int charging_progress = 2131296644;
  
  public static final int checkbox = 2131296650;
  
  public static final int checked = 2131296653;
  
  public static final int chip = 2131296660;
  
  /**
   * chip1 to chip3 follow chip directly (2131296660 to 2131296663), so chip + n equals chipN for n
   * from 1 to 3. chip_group comes next at 2131296664.
   */
  public static final int chip1 = 2131296661;
  
  public static final int chip2 = 2131296662;
  
  public static final int chip3 = 2131296663;
  
  public static final int chip_group = 2131296664;
  
  public static final int chronometer = 2131296668;
  
  /**
   * The circle series has no circle1: circle is 2131296669, circle2 is 2131296670 and circle3 is
   * 2131296671. An index of 1 must map to circle itself, not to a missing circle1 field.
   */
  public static final int circle = 2131296669;
  
  public static final int circle2 = 2131296670;
  
  public static final int circle3 = 2131296671;
  
  public static final int circularView = 2131296672;
  
  public static final int clamp = 2131296673;
  
  public static final int cleanCancel = 2131296677;
  
  public static final int cleanSize = 2131296679;
  
  public static final int cleanUnits = 2131296681;
  
  public static final int clean_data_layout = 2131296686;
  
  public static final int clean_icon = 2131296687;
  
  public static final int clear_text = 2131296702;
  
  public static final int close = 2131296706;
  
  public static final int collapseActionView = 2131296711;
  
  public static final int confirmBtn = 2131296718;
  
  public static final int confirm_button = 2131296719;
  
  public static final int container = 2131296721;
  
  public static final int content = 2131296724;
  
  public static final int content1 = 2131296725;
  
  public static final int contentPanel = 2131296728;
  
  public static final int content_lay = 2131296733;
  
  public static final int coordinator = 2131296738;
  
  public static final int criteoPrivacyIcon = 2131296752;
  
  public static final int current_scene = 2131296758;
  
  public static final int custom = 2131296759;
  
  public static final int customPanel = 2131296760;
  
  public static final int custom_loading_frame = 2131296761;
  
  public static final int cut = 2131296764;
  
  /**
   * The cw_ names sort as text, so cw_90 comes last with 2131296768, after cw_270 at 2131296767.
   * Value order is therefore 0, 180, 270, 90, not ascending angle order. Mapping an angle to a
   * field needs an explicit lookup.
   */
  public static final int cw_0 = 2131296765;
  
  public static final int cw_180 = 2131296766;
  
  public static final int cw_270 = 2131296767;
  
  public static final int cw_90 = 2131296768;
  
  public static final int date_picker_actions = 2131296776;
  
  public static final int decor_content_parent = 2131296777;
  
  public static final int default_activity_button = 2131296778;
  
  /**
   * desc is a blank final assigned 2131296784. It is two below descrip (2131296786), which is a
   * different inline field despite the similar name.
   */
  public static final int desc;
  
  public static final int descrip = 2131296786;
  
  public static final int design_bottom_sheet = 2131296787;
  
  public static final int design_menu_item_action_area = 2131296788;
  
  public static final int design_menu_item_action_area_stub = 2131296789;
  
  public static final int design_menu_item_text = 2131296790;
  
  public static final int design_navigation_view = 2131296791;
  
  public static final int dialog_btn_cancel = 2131296820;
  
  public static final int dialog_btn_ok = 2131296821;
  
  public static final int dialog_button = 2131296822;
  
  /**
   * dialog_button (2131296822), dialog_button1 (2131296823) and dialog_button2 (2131296824) are
   * contiguous, but dialog_close skips to 2131296826.
   */
  public static final int dialog_button1 = 2131296823;
  
  public static final int dialog_button2 = 2131296824;
  
  public static final int dialog_close = 2131296826;
  
  public static final int dialog_emailset_error = 2131296829;
  
  public static final int dialog_emailset_input = 2131296830;
  
  public static final int dialog_emailset_title = 2131296831;
  
  public static final int dialog_permission_content = 2131296837;
  
  public static final int dialog_permission_title = 2131296838;
  
  /**
   * diamonds1 to diamonds4 run 2131296852 to 2131296855 in steps of one, so diamonds1 + 3 =
   * diamonds4. There is no unnumbered diamonds field before them.
   */
  public static final int diamonds1 = 2131296852;
  
  public static final int diamonds2 = 2131296853;
  
  public static final int diamonds3 = 2131296854;
  
  public static final int diamonds4 = 2131296855;
  
  public static final int disableHome = 2131296858;
  
  public static final int disagree = 2131296859;
  
  public static final int divider;
  
  public static final int dropdown_menu = 2131296878;
  
  public static final int edit_query = 2131296882;
  
  public static final int edit_text = 2131296885;
  
  public static final int email_address = 2131296889;
  
  public static final int end = 2131296893;
  
  public static final int end_padder = 2131296894;
  
  /**
   * Each entrance_X blank final is one below its inline entrance_X_frame partner. The static block
   * gives entrance_camera 2131296897 against entrance_camera_frame 2131296898, and the clean,
   * speedup and wifi pairs follow the same minus-one pattern through 2131296903 and 2131296904.
   */
  public static final int entrance_camera;
  
  public static final int entrance_camera_frame = 2131296898;
  
  public static final int entrance_clean;
  
  public static final int entrance_clean_frame = 2131296900;
  
  public static final int entrance_speedup;
  
  public static final int entrance_speedup_frame = 2131296902;
  
  public static final int entrance_wifi;
  
  public static final int entrance_wifi_frame = 2131296904;
  
  public static final int error_text = 2131296912;
  
  public static final int expand_activities_button = 2131296920;
  
  public static final int expanded_menu = 2131296922;
  
  public static final int fade = 2131296931;
  
  /**
   * fade (2131296931), fade_in (2131296932), fade_in_out (2131296933) and fade_out (2131296934)
   * are contiguous in string order. Because fade_in_out sorts before fade_out, fade_in_out holds
   * the middle value.
   */
  public static final int fade_in = 2131296932;
  
  public static final int fade_in_out = 2131296933;
  
  public static final int fade_out = 2131296934;
  
  public static final int fahren_arrow = 2131296935;
  
  public static final int fahren_icon = 2131296936;
  
  public static final int fahren_main = 2131296937;
  
  public static final int fahren_title = 2131296938;
  
  public static final int fb_native_ad_container = 2131296944;
  
  public static final int feekback = 2131296960;
  
  public static final int fill = 2131296973;
  
  public static final int filled = 2131296976;
  
  public static final int finger_print_icon = 2131296979;
  
  public static final int finger_print_tip = 2131296980;
  
  public static final int finger_print_tip_wrapper = 2131296981;
  
  public static final int fixed = 2131296984;
  
  public static final int flag_ad = 2131296987;
  
  public static final int floating = 2131296993;
  
  public static final int forever = 2131297003;
  
  public static final int fragment_container_view_tag = 2131297005;
  
  public static final int full_ad_big_img_container = 2131297010;
  
  public static final int full_origin_ad_view = 2131297011;
  
  public static final int full_rl_big_img = 2131297012;
  
  public static final int full_rl_textview = 2131297013;
  
  public static final int fulldiskclean_content = 2131297017;
  
  public static final int fulldiskclean_img = 2131297018;
  
  /**
   * functions (2131297020) and game_box (2131297022) are blank finals on either side of the inline
   * fyt_switch_guide (2131297021), so this run alternates between runtime-assigned and constant
   * fields.
   */
  public static final int functions;
  
  public static final int fyt_switch_guide = 2131297021;
  
  public static final int game_box;
  
  public static final int get_access = 2131297030;
  
  public static final int ghost_view = 2131297031;
  
  public static final int ghost_view_holder = 2131297032;
  
  public static final int gif_festival = 2131297034;
  
  public static final int give_access_btn = 2131297035;
  
  public static final int gone = 2131297039;
  
  public static final int grant_access_tv = 2131297041;
  
  public static final int group_divider = 2131297045;
  
  public static final int group_layouttransition_backup = 2131297046;
  
  /**
   * guide_anim through guide_title run 2131297058 to 2131297066 with no gaps, following the
   * alphabetical order of their suffixes.
   */
  public static final int guide_anim = 2131297058;
  
  public static final int guide_back = 2131297059;
  
  public static final int guide_layout = 2131297060;
  
  public static final int guide_light = 2131297061;
  
  public static final int guide_phone = 2131297062;
  
  public static final int guide_start = 2131297063;
  
  public static final int guide_text = 2131297064;
  
  public static final int guide_tips_tv = 2131297065;
  
  public static final int guide_title = 2131297066;
  
  public static final int head_img = 2131297075;
  
  public static final int header_right_imgv = 2131297077;
  
  public static final int home = 2131297105;
  
  public static final int homeAsUp = 2131297106;
  
  public static final int hot_tag = 2131297113;
  
  public static final int hot_word = 2131297118;
  
  /**
   * icon is a blank final set to 2131297122, leaving a gap of 7 before the inline icon_group at
   * 2131297129.
   */
  public static final int icon;
  
  public static final int icon_group = 2131297129;
  
  public static final int icon_head = 2131297130;
  
  public static final int icon_top = 2131297134;
  
  public static final int ifRoom = 2131297139;
  
  public static final int image = 2131297141;
  
  public static final int imageView = 2131297142;
  
  public static final int imageView2 = 2131297143;
  
  public static final int imageViewTitle = 2131297144;
  
  public static final int image_loading = 2131297154;
  
  public static final int img_icon = 2131297163;
  
  public static final int img_small = 2131297167;
  
  public static final int img_toast_icon = 2131297169;
  
  public static final int indicator_first = 2131297176;
  
  public static final int indicator_view = 2131297178;
  
  public static final int info = 2131297179;
  
  public static final int intercept_group_head_layout = 2131297186;
  
  public static final int invisible = 2131297188;
  
  public static final int italic = 2131297189;
  
  public static final int item_alpha_bg = 2131297206;
  
  public static final int item_applock_cover = 2131297207;
  
  public static final int item_applock_search_cover = 2131297208;
  
  /**
   * item_color_1 (2131297211) and item_color_2 (2131297212) are adjacent. item_icon then jumps to
   * 2131297219.
   */
  public static final int item_color_1 = 2131297211;
  
  public static final int item_color_2 = 2131297212;
  
  public static final int item_icon = 2131297219;
  
  public static final int item_lockapp = 2131297225;
  
  public static final int item_num = 2131297232;
  
  public static final int item_title = 2131297234;
  
  public static final int item_touch_helper_previous_elevation = 2131297236;
  
  /**
   * iv_app_icon (2131297239) and iv_back (2131297243) are blank finals. The inline iv_arraw
   * (2131297241) and iv_arrow (2131297242) lie between them.
   */
  public static final int iv_app_icon;
  
  /**
   * iv_arraw and iv_arrow are two separate fields, 2131297241 and 2131297242. Using one in place
   * of the other compiles without complaint but refers to a different entry.
   */
  public static final int iv_arraw = 2131297241;
  
  public static final int iv_arrow = 2131297242;
  
  public static final int iv_back;
  
  public static final int iv_close = 2131297246;
  
  public static final int iv_guide_arrow = 2131297254;
  
  public static final int iv_icon = 2131297255;
  
  public static final int iv_ignore;
  
  public static final int iv_intercept_insetting = 2131297259;
  
  public static final int iv_notice_icon = 2131297263;
  
  /**
   * iv_point1 is a blank final set to 2131297267, and iv_point2 is inline at 2131297268. So
   * iv_point1 + 1 equals iv_point2, even though only the second is a compile-time constant.
   */
  public static final int iv_point1;
  
  public static final int iv_point2 = 2131297268;
  
  public static final int iv_setting;
  
  public static final int iv_toolbar_feedback = 2131297281;
  
  public static final int labeled = 2131297313;
  
  public static final int largeLabel = 2131297315;
  
  public static final int lay_bg = 2131297316;
  
  public static final int lay_center = 2131297317;
  
  public static final int lay_complete_foot = 2131297318;
  
  public static final int lay_des = 2131297319;
  
  public static final int lay_des2 = 2131297320;
  
  public static final int lay_icon_bg = 2131297322;
  
  public static final int lay_main = 2131297323;
  
  public static final int layout = 2131297328;
  
  public static final int layoutAction = 2131297329;
  
  public static final int layoutRoot = 2131297330;
  
  public static final int layout_battery = 2131297333;
  
  public static final int layout_confirm = 2131297342;
  
  public static final int layout_ignore = 2131297354;
  
  public static final int layout_notification = 2131297360;
  
  public static final int layout_preference_lock = 2131297369;
  
  public static final int layout_scroll = 2131297375;
  
  public static final int layout_smart_charge = 2131297377;
  
  public static final int layout_time = 2131297384;
  
  public static final int left = 2131297389;
  
  /**
   * line1 is 2131297392 and line3 is 2131297394, and no line2 field is declared. The value between
   * them has no name here.
   */
  public static final int line1 = 2131297392;
  
  public static final int line3 = 2131297394;
  
  public static final int linear = 2131297397;
  
  public static final int link = 2131297399;
  
  public static final int listMode = 2131297401;
  
  public static final int list_item = 2131297404;
  
  public static final int listview_notify = 2131297409;
  
  public static final int ll_error_tips = 2131297410;
  
  /**
   * loadingView (2131297418) and loading_view (2131297419) differ only in naming style but hold
   * different values. Pick the exact field the consumer expects.
   */
  public static final int loadingView = 2131297418;
  
  public static final int loading_view = 2131297419;
  
  public static final int lock_app_icon = 2131297422;
  
  public static final int lockmain_applist = 2131297424;
  
  public static final int lockmain_header_layout = 2131297425;
  
  public static final int lockmain_header_number_tv = 2131297426;
  
  public static final int lockmain_header_protect_btn = 2131297427;
  
  public static final int lockmain_header_setting = 2131297428;
  
  public static final int lyt_content = 2131297445;
  
  public static final int lyt_guide = 2131297446;
  
  public static final int lyt_pager = 2131297448;
  
  public static final int lyt_view_top = 2131297449;
  
  public static final int main_layout = 2131297460;
  
  public static final int masked = 2131297467;
  
  /**
   * mcs_app is assigned 2131297469 in the static block, between masked (2131297467) and
   * media_actions (2131297484).
   */
  public static final int mcs_app;
  
  public static final int media_actions = 2131297484;
  
  public static final int menu_toolbar_setting = 2131297507;
  
  public static final int message = 2131297509;
  
  public static final int middle = 2131297511;
  
  public static final int middle_layout = 2131297512;
  
  public static final int mini = 2131297513;
  
  /**
   * mini_browser is a blank final set to 2131297514, which fits between the inline mini
   * (2131297513) and mirror (2131297515).
   */
  public static final int mini_browser;
  
  public static final int mirror = 2131297515;
  
  public static final int month_grid = 2131297518;
  
  public static final int month_navigation_bar = 2131297519;
  
  public static final int month_navigation_fragment_toggle = 2131297520;
  
  public static final int month_navigation_next = 2131297521;
  
  public static final int month_navigation_previous = 2131297522;
  
  public static final int month_title = 2131297523;
  
  /**
   * The mtrl_ run goes from 2131297534 (mtrl_calendar_day_selector_frame) to 2131297554
   * (mtrl_picker_title_text) without gaps, each next name one higher.
   */
  public static final int mtrl_calendar_day_selector_frame = 2131297534;
  
  public static final int mtrl_calendar_days_of_week = 2131297535;
  
  public static final int mtrl_calendar_frame = 2131297536;
  
  public static final int mtrl_calendar_main_pane = 2131297537;
  
  public static final int mtrl_calendar_months = 2131297538;
  
  public static final int mtrl_calendar_selection_frame = 2131297539;
  
  public static final int mtrl_calendar_text_input_frame = 2131297540;
  
  public static final int mtrl_calendar_year_selector_frame = 2131297541;
  
  public static final int mtrl_card_checked_layer_id = 2131297542;
  
  public static final int mtrl_child_content_container = 2131297543;
  
  public static final int mtrl_internal_children_alpha_tag = 2131297544;
  
  public static final int mtrl_motion_snapshot_view = 2131297545;
  
  public static final int mtrl_picker_fullscreen = 2131297546;
  
  public static final int mtrl_picker_header = 2131297547;
  
  public static final int mtrl_picker_header_selection_text = 2131297548;
  
  public static final int mtrl_picker_header_title_and_selection = 2131297549;
  
  public static final int mtrl_picker_header_toggle = 2131297550;
  
  public static final int mtrl_picker_text_input_date = 2131297551;
  
  public static final int mtrl_picker_text_input_range_end = 2131297552;
  
  public static final int mtrl_picker_text_input_range_start = 2131297553;
  
  public static final int mtrl_picker_title_text = 2131297554;
  
  public static final int multiply = 2131297556;
  
  public static final int music_recommend_btn = 2131297557;
  
  public static final int music_recommend_close = 2131297558;
  
  public static final int music_recommend_des = 2131297559;
  
  public static final int music_recommend_icon = 2131297560;
  
  public static final int music_recommend_progress = 2131297561;
  
  public static final int music_recommend_title = 2131297562;
  
  /**
   * name is a blank final set to 2131297564, one below native_ad_cta (2131297565), which starts a
   * contiguous native_ad_ run ending at 2131297570.
   */
  public static final int name;
  
  public static final int native_ad_cta = 2131297565;
  
  public static final int native_ad_icon_image = 2131297566;
  
  public static final int native_ad_main_image = 2131297567;
  
  public static final int native_ad_privacy_information_icon_image = 2131297568;
  
  public static final int native_ad_text = 2131297569;
  
  public static final int native_ad_title = 2131297570;
  
  public static final int navigation_header_container = 2131297577;
  
  public static final int never = 2131297585;
  
  public static final int no_permission_descri = 2131297595;
  
  public static final int no_permission_icon = 2131297596;
  
  public static final int none = 2131297600;
  
  public static final int normal = 2131297601;
  
  public static final int notification_background = 2131297616;
  
  public static final int notification_main_column = 2131297617;
  
  public static final int notification_main_column_container = 2131297618;
  
  /**
   * notify_app_icon_1 to notify_app_icon_5 are 2131297621 to 2131297625, so notify_app_icon_1 + (n
   * - 1) gives the n-th. For example, n = 4 gives 2131297624.
   */
  public static final int notify_app_icon_1 = 2131297621;
  
  public static final int notify_app_icon_2 = 2131297622;
  
  public static final int notify_app_icon_3 = 2131297623;
  
  public static final int notify_app_icon_4 = 2131297624;
  
  public static final int notify_app_icon_5 = 2131297625;
  
  public static final int notify_box_descript = 2131297626;
  
  public static final int notify_check_button = 2131297629;
  
  public static final int notify_clean_btn = 2131297630;
  
  public static final int notify_indicator = 2131297637;
  
  public static final int notify_intercept_count = 2131297638;
  
  public static final int notify_item_head_title = 2131297639;
  
  public static final int notify_recycler = 2131297641;
  
  public static final int notify_switch = 2131297644;
  
  public static final int notify_switch_guide = 2131297645;
  
  public static final int notify_switch_lay = 2131297646;
  
  public static final int notify_title = 2131297647;
  
  public static final int notify_update_time = 2131297648;
  
  /**
   * These three velvotra_ entries sit out of alphabetical order, between notify_update_time and
   * number_keyboard. Their values still rise with file position: 2131297648, then 2131297649,
   * 2131297650 and 2131297651, then 2131297653. Position in the list, not name order, predicts the
   * value.
   */
  public static final int velvotra_descri = 2131297649;
  
  public static final int velvotra_status = 2131297650;
  
  public static final int velvotra_viewpager = 2131297651;
  
  public static final int number_keyboard = 2131297653;
  
  public static final int number_keyboard_processor = 2131297654;
  
  public static final int off = 2131297656;
  
  public static final int on = 2131297658;
  
  public static final int optimal_stub = 2131297665;
  
  public static final int other_reason = 2131297668;
  
  public static final int outline = 2131297669;
  
  public static final int overlay_layout_params_backup = 2131297671;
  
  public static final int packed = 2131297672;
  
  public static final int parallax = 2131297675;
  
  public static final int parent = 2131297676;
  
  /**
   * parentMatrix (2131297677) and parent_matrix (2131297679) are different fields two apart, with
   * parentPanel (2131297678) between them. Mixing them up does not raise an error.
   */
  public static final int parentMatrix = 2131297677;
  
  public static final int parentPanel = 2131297678;
  
  public static final int parent_matrix = 2131297679;
  
  public static final int password_part = 2131297681;
  
  public static final int password_toggle = 2131297682;
  
  public static final int passwordreset_switch_tv = 2131297683;
  
  public static final int passwordreset_viewpager = 2131297684;
  
  public static final int pbroswer_entrance_layout = 2131297686;
  
  public static final int pbroswer_entrance_tv = 2131297687;
  
  public static final int percent = 2131297689;
  
  public static final int permission_guide_view = 2131297694;
  
  public static final int pin = 2131297699;
  
  public static final int pop_applock_right_forgetpwd = 2131297705;
  
  public static final int pop_applock_right_hiddenpath_cb = 2131297706;
  
  public static final int pop_applock_right_hiddenpath_tv = 2131297707;
  
  public static final int pop_applock_right_hiddenpath_wrapper = 2131297708;
  
  public static final int pop_applock_right_lockmode = 2131297709;
  
  public static final int pop_applock_right_nolock = 2131297710;
  
  public static final int pop_applock_right_toapplock = 2131297711;
  
  /**
   * privacy_policy_1 to privacy_policy_6 run 2131297773 to 2131297778 without gaps, and
   * privacy_progress_bar follows at 2131297779.
   */
  public static final int privacy_policy_1 = 2131297773;
  
  public static final int privacy_policy_2 = 2131297774;
  
  public static final int privacy_policy_3 = 2131297775;
  
  public static final int privacy_policy_4 = 2131297776;
  
  public static final int privacy_policy_5 = 2131297777;
  
  public static final int privacy_policy_6 = 2131297778;
  
  public static final int privacy_progress_bar = 2131297779;
  
  public static final int progress_circular = 2131297792;
  
  public static final int progress_horizontal = 2131297793;
  
  public static final int progress_load_more = 2131297797;
  
  public static final int prompt_float = 2131297803;
  
  public static final int protect_icon = 2131297804;
  
  public static final int protect_set_switch_tv = 2131297805;
  
  public static final int protect_set_tip_text = 2131297806;
  
  public static final int protect_set_viewpager = 2131297807;
  
  public static final int radial = 2131297813;
  
  public static final int radio = 2131297814;
  
  public static final int radio_icon = 2131297815;
  
  public static final int radio_text = 2131297816;
  
  /**
   * reason1 to reason3 are 2131297821 to 2131297823. These are separate from select_reason1 to
   * select_reason3 further down at 2131298024 to 2131298026.
   */
  public static final int reason1 = 2131297821;
  
  public static final int reason2 = 2131297822;
  
  public static final int reason3 = 2131297823;
  
  public static final int recommend_guide_app_list = 2131297832;
  
  public static final int recommend_guide_header_viewflipper = 2131297833;
  
  public static final int recommend_guide_protect_layout = 2131297834;
  
  public static final int recommend_guide_protect_tv = 2131297835;
  
  public static final int recommend_main = 2131297839;
  
  public static final int recommend_protect_count_tv = 2131297840;
  
  public static final int recommend_protect_hint1 = 2131297841;
  
  public static final int recommend_protect_water_mark = 2131297842;
  
  public static final int recommend_text = 2131297843;
  
  public static final int rect = 2131297845;
  
  public static final int recycleView = 2131297847;
  
  public static final int repeat = 2131297869;
  
  public static final int reset_pin = 2131297870;
  
  public static final int restart = 2131297871;
  
  public static final int result_btn_install = 2131297872;
  
  public static final int result_card_broswer_hotrecommend = 2131297873;
  
  public static final int result_card_broswer_input = 2131297874;
  
  public static final int result_card_button = 2131297875;
  
  public static final int result_card_gesture = 2131297876;
  
  public static final int result_card_icon = 2131297877;
  
  public static final int result_card_reddot = 2131297878;
  
  public static final int result_iv_logo = 2131297879;
  
  /**
   * result_score_unselect1 to result_score_unselect5 are contiguous at 2131297881 to 2131297885,
   * so result_score_unselect1 + 4 = result_score_unselect5.
   */
  public static final int result_score_unselect1 = 2131297881;
  
  public static final int result_score_unselect2 = 2131297882;
  
  public static final int result_score_unselect3 = 2131297883;
  
  public static final int result_score_unselect4 = 2131297884;
  
  public static final int result_score_unselect5 = 2131297885;
  
  public static final int result_tv_ad = 2131297886;
  
  public static final int result_tv_brief = 2131297887;
  
  public static final int result_tv_title = 2131297888;
  
  public static final int reverse = 2131297890;
  
  public static final int right = 2131297892;
  
  public static final int right_gif = 2131297893;
  
  public static final int right_icon = 2131297894;
  
  public static final int right_imgv = 2131297895;
  
  public static final int right_redtag = 2131297896;
  
  public static final int right_side = 2131297897;
  
  public static final int right_wrapper = 2131297898;
  
  public static final int right_wrapper_search = 2131297899;
  
  public static final int ripple_image_view = 2131297900;
  
  public static final int rl_email = 2131297904;
  
  public static final int rl_item_top = 2131297905;
  
  /**
   * rl_open_notification_permission is a blank final set to 2131297906. It lies between the inline
   * rl_item_top (2131297905) and rl_pattern (2131297907).
   */
  public static final int rl_open_notification_permission;
  
  public static final int rl_pattern = 2131297907;
  
  public static final int rl_pin = 2131297908;
  
  public static final int rl_resetPattern = 2131297910;
  
  public static final int rl_static = 2131297911;
  
  /**
   * rootView (2131297920) and root_view (2131297923) are distinct fields with different values.
   * Code looking up one will not find what was registered under the other.
   */
  public static final int rootView = 2131297920;
  
  public static final int root_view = 2131297923;
  
  public static final int rounded = 2131297925;
  
  public static final int row_index_key = 2131297927;
  
  /**
   * rv_msg_item_list is set to 2131297930 in the static block, so it is read at runtime rather
   * than inlined into callers.
   */
  public static final int rv_msg_item_list;
  
  public static final int save_non_transition_alpha = 2131297936;
  
  public static final int save_overlay_view = 2131297937;
  
  public static final int scale = 2131297939;
  
  public static final int scene_layoutid_cache = 2131297946;
  
  public static final int screen = 2131297947;
  
  /**
   * screenIcon (2131297948) is a blank final, while screenSaverLayout (2131297949) just below it
   * is inline. Both differ in case from the screenlock_ names that follow.
   */
  public static final int screenIcon;
  
  public static final int screenSaverLayout = 2131297949;
  
  /**
   * The screenlock_ entries form one run from 2131297950 to 2131297971. Every member except
   * screenlock_tool is a blank final filled in by the static block, so almost none of them can
   * appear as a switch case label.
   */
  public static final int screenlock_ad_icon;
  
  public static final int screenlock_image_screenlock;
  
  public static final int screenlock_image_smart_charge;
  
  public static final int screenlock_notice;
  
  public static final int screenlock_screen_lock;
  
  public static final int screenlock_smart_charge;
  
  public static final int screenlock_smart_charge_interrupted;
  
  public static final int screenlock_t_desc;
  
  /**
   * screenlock_tool is the one inline member of the screenlock_ run, at 2131297958. It falls
   * between screenlock_t_desc (2131297957) and screenlock_tool_battery (2131297959), both
   * runtime-assigned.
   */
  public static final int screenlock_tool = 2131297958;
  
  /**
   * The nine screenlock_tool_ entries, from battery to virus, are set to 2131297959 through
   * 2131297967 in alphabetical order. So screenlock_tool + 1 = screenlock_tool_battery, while
   * screenlock_tool + 9 = screenlock_tool_virus.
   */
  public static final int screenlock_tool_battery;
  
  public static final int screenlock_tool_boost;
  
  public static final int screenlock_tool_browser;
  
  public static final int screenlock_tool_clock;
  
  public static final int screenlock_tool_cpu;
  
  public static final int screenlock_tool_junk;
  
  public static final int screenlock_tool_msg;
  
  public static final int screenlock_tool_phone;
  
  public static final int screenlock_tool_virus;
  
  /**
   * The two screenlock_trun_off_ fields get 2131297968 and 2131297969, and the two weather fields
   * get 2131297970 and 2131297971, closing the run before the inline scrollIndicatorDown at
   * 2131297973.
   */
  public static final int screenlock_trun_off_screen_lock;
  
  public static final int screenlock_trun_off_smart_charge;
  
  public static final int screenlock_weather_icon;
  
  public static final int screenlock_weather_text;
  
  public static final int scrollIndicatorDown = 2131297973;
  
  public static final int scrollIndicatorUp = 2131297974;
  
  public static final int scrollView = 2131297975;
  
  public static final int scroll_part = 2131297977;
  
  public static final int scrollable = 2131297980;
  
  public static final int search_badge = 2131297983;
  
  public static final int search_bar = 2131297984;
  
  public static final int search_bg = 2131297985;
  
  public static final int search_button = 2131297986;
  
  public static final int search_close_btn = 2131297989;
  
  public static final int search_edit_frame = 2131297992;
  
  public static final int search_go_btn = 2131297994;
  
  public static final int search_mag_icon = 2131297997;
  
  public static final int search_plate = 2131297998;
  
  public static final int search_src_text = 2131298000;
  
  public static final int search_voice_btn = 2131298003;
  
  public static final int searchapp_applist = 2131298004;
  
  public static final int searchapp_back_imgv = 2131298005;
  
  public static final int searchapp_clear = 2131298006;
  
  public static final int searchapp_header = 2131298007;
  
  public static final int searchapp_input_et = 2131298008;
  
  public static final int searchapp_protect_layout = 2131298009;
  
  public static final int searchapp_protect_tv = 2131298010;
  
  public static final int select = 2131298013;
  
  public static final int select_dialog_listview = 2131298020;
  
  public static final int select_lay = 2131298022;
  
  /**
   * select_reason1 to select_reason3 (2131298024 to 2131298026) mirror reason1 to reason3 by name,
   * but their values are 203 higher. For example, 2131298024 minus 2131297821 is 203.
   */
  public static final int select_reason1 = 2131298024;
  
  public static final int select_reason2 = 2131298025;
  
  public static final int select_reason3 = 2131298026;
  
  public static final int selected = 2131298033;
  
  public static final int sequential = 2131298034;
  
  public static final int set_part = 2131298039;
  
  public static final int set_part_indicator_view = 2131298040;
  
  public static final int set_pattern_lock_view = 2131298041;
  
  public static final int set_pwd_hint = 2131298042;
  
  public static final int setting = 2131298044;
  
  public static final int setting_email_arrow = 2131298049;
  
  public static final int setting_email_hint = 2131298050;
  
  public static final int setting_email_layout = 2131298051;
  
  public static final int setting_email_red = 2131298052;
  
  public static final int setting_email_title = 2131298053;
  
  public static final int setting_enableApplock_hint_tv = 2131298054;
  
  public static final int setting_enableApplock_layout = 2131298055;
  
  public static final int setting_enableApplock_switchCompat = 2131298056;
  
  public static final int setting_enableApplock_tv = 2131298057;
  
  public static final int setting_fingerprint = 2131298058;
  
  public static final int setting_fingerprint_sc = 2131298059;
  
  public static final int setting_general_category_title = 2131298060;
  
  public static final int setting_lockmode_layout = 2131298061;
  
  public static final int setting_lockmode_title = 2131298062;
  
  public static final int setting_lockmode_tv = 2131298063;
  
  public static final int setting_password_modify = 2131298064;
  
  public static final int setting_scrollview = 2131298066;
  
  public static final int setting_securepart_hint = 2131298067;
  
  public static final int setting_securepart_layout = 2131298068;
  
  public static final int setting_securepart_switchcompat = 2131298069;
  
  public static final int setting_securepart_title = 2131298070;
  
  public static final int setting_vibration_feedback_layout = 2131298073;
  
  public static final int setting_vibration_feedback_switchcompat = 2131298074;
  
  public static final int setting_vibration_feedback_title = 2131298075;
  
  /**
   * shadow_view is a blank final set to 2131298077, leaving a gap of 9 before the inline shimmer
   * at 2131298086.
   */
  public static final int shadow_view;
  
  public static final int shimmer = 2131298086;
  
  public static final int shortcut = 2131298087;
  
  public static final int showCustom = 2131298089;
  
  public static final int showHome = 2131298090;
  
  public static final int showTitle = 2131298091;
  
  public static final int slide = 2131298098;
  
  /**
   * slide_switch_open_screen_lock is assigned 2131298101 in the static block, between slide
   * (2131298098) and sliding_up_view (2131298102).
   */
  public static final int slide_switch_open_screen_lock;
  
  public static final int sliding_up_view = 2131298102;
  
  public static final int smallLabel = 2131298103;
  
  public static final int snackbar_action = 2131298104;
  
  public static final int snackbar_text = 2131298105;
  
  public static final int spacer = 2131298115;
  
  public static final int special_effects_controller_view_tag = 2131298116;
  
  public static final int spirit_switch_btn = 2131298117;
  
  public static final int splash_set_password_viewpager = 2131298130;
  
  public static final int split_action_bar = 2131298131;
  
  public static final int spread = 2131298132;
  
  public static final int spread_inside = 2131298133;
  
  public static final int src_atop = 2131298134;
  
  public static final int src_in = 2131298135;
  
  public static final int src_over = 2131298136;
  
  public static final int start = 2131298143;
  
  public static final int status_bar_latest_event_content = 2131298148;
  
  public static final int status_tv = 2131298149;
  
  public static final int stretch = 2131298153;
  
  public static final int stub_clear_unlock = 2131298154;
  
  public static final int stub_notify_intercept_nosetting = 2131298157;
  
  public static final int stub_unlock = 2131298159;
  
  public static final int submenuarrow = 2131298161;
  
  public static final int submit_area = 2131298163;
  
  public static final int surfaceview = 2131298170;
  
  /**
   * swipe is set to 2131298171 at runtime, one above the inline surfaceview at 2131298170.
   */
  public static final int swipe;
  
  public static final int tabMode = 2131298184;
  
  /**
   * The tag_ entries run contiguously from 2131298198 to 2131298206, and the test_ entries
   * continue from 2131298207.
   */
  public static final int tag_accessibility_actions = 2131298198;
  
  public static final int tag_accessibility_clickable_spans = 2131298199;
  
  public static final int tag_accessibility_heading = 2131298200;
  
  public static final int tag_accessibility_pane_title = 2131298201;
  
  public static final int tag_screen_reader_focusable = 2131298202;
  
  public static final int tag_state_description = 2131298203;
  
  public static final int tag_transition_group = 2131298204;
  
  public static final int tag_unhandled_key_event_manager = 2131298205;
  
  public static final int tag_unhandled_key_listeners = 2131298206;
  
  public static final int test_checkbox_android_button_tint = 2131298207;
  
  public static final int test_checkbox_app_button_tint = 2131298208;
  
  public static final int test_radiobutton_android_button_tint = 2131298209;
  
  public static final int test_radiobutton_app_button_tint = 2131298210;
  
  /**
   * text (2131298211) is directly followed by text1 to text4 (2131298212 to 2131298215), so text +
   * n equals textN for n from 1 to 4.
   */
  public static final int text = 2131298211;
  
  public static final int text1 = 2131298212;
  
  public static final int text2 = 2131298213;
  
  public static final int text3 = 2131298214;
  
  public static final int text4 = 2131298215;
  
  public static final int textSpacerNoButtons = 2131298217;
  
  public static final int textSpacerNoTitle = 2131298218;
  
  public static final int textView = 2131298220;
  
  public static final int textViewSponsored = 2131298229;
  
  public static final int textViewTitle = 2131298230;
  
  public static final int text_error = 2131298236;
  
  public static final int text_input_end_icon = 2131298237;
  
  public static final int text_input_start_icon = 2131298238;
  
  public static final int textinput_counter = 2131298241;
  
  public static final int textinput_error = 2131298242;
  
  public static final int textinput_helper_text = 2131298243;
  
  public static final int textinput_placeholder = 2131298244;
  
  public static final int textinput_prefix_text = 2131298245;
  
  public static final int textinput_suffix_text = 2131298246;
  
  public static final int time = 2131298249;
  
  public static final int tip_text = 2131298250;
  
  public static final int tips_step_first = 2131298257;
  
  public static final int tips_step_second = 2131298258;
  
  public static final int title = 2131298262;
  
  public static final int titleDividerNoCustom = 2131298265;
  
  public static final int title_back = 2131298268;
  
  public static final int title_button = 2131298270;
  
  public static final int title_icon = 2131298273;
  
  public static final int title_part = 2131298279;
  
  public static final int title_right_wrapper = 2131298280;
  
  public static final int title_template = 2131298281;
  
  public static final int title_text = 2131298282;
  
  public static final int to_lock = 2131298285;
  
  public static final int together = 2131298291;
  
  public static final int toolbar = 2131298294;
  
  public static final int top = 2131298306;
  
  public static final int topPanel = 2131298309;
  
  public static final int touch_outside = 2131298319;
  
  /**
   * The camelCase transition fields (2131298320 to 2131298323) and the snake_case ones (2131298324
   * to 2131298328) are separate. For example, transitionPosition is 2131298322 but
   * transition_position is 2131298326.
   */
  public static final int transitionAlpha = 2131298320;
  
  public static final int transitionName = 2131298321;
  
  public static final int transitionPosition = 2131298322;
  
  public static final int transitionTransform = 2131298323;
  
  public static final int transition_current_scene = 2131298324;
  
  public static final int transition_layout_save = 2131298325;
  
  public static final int transition_position = 2131298326;
  
  public static final int transition_scene_layoutid_cache = 2131298327;
  
  public static final int transition_transform = 2131298328;
  
  /**
   * tv_ad_desc is a blank final set to 2131298338, one below the inline tv_air_accelearte_tips
   * (2131298339).
   */
  public static final int tv_ad_desc;
  
  public static final int tv_air_accelearte_tips = 2131298339;
  
  public static final int tv_already_open = 2131298340;
  
  public static final int tv_already_open_des = 2131298341;
  
  public static final int tv_appName;
  
  public static final int tv_battery_app_name = 2131298350;
  
  public static final int tv_battery_time = 2131298351;
  
  public static final int tv_battery_time_state = 2131298352;
  
  /**
   * tv_cancel (2131298363) and tv_confirm (2131298369) are runtime-assigned, while the tv_content
   * between them (2131298370) is inline. As a result tv_confirm can't be a case label but
   * tv_content can.
   */
  public static final int tv_cancel;
  
  public static final int tv_confirm;
  
  public static final int tv_content = 2131298370;
  
  public static final int tv_date;
  
  public static final int tv_des = 2131298379;
  
  public static final int tv_des2 = 2131298380;
  
  public static final int tv_desc;
  
  public static final int tv_done = 2131298384;
  
  public static final int tv_emailMode = 2131298385;
  
  public static final int tv_emailTitle = 2131298386;
  
  public static final int tv_guide_title_tip = 2131298401;
  
  public static final int tv_ignore;
  
  public static final int tv_lock = 2131298414;
  
  /**
   * tv_message and the three tv_msg_ fields are blank finals with values 2131298416 and 2131298419
   * to 2131298421. A switch over these must use if/else comparisons instead.
   */
  public static final int tv_message;
  
  public static final int tv_msg_content;
  
  public static final int tv_msg_time;
  
  public static final int tv_msg_title;
  
  public static final int tv_no = 2131298424;
  
  public static final int tv_notice = 2131298425;
  
  public static final int tv_notification_authority = 2131298426;
  
  public static final int tv_ok;
  
  public static final int tv_patternMode = 2131298432;
  
  public static final int tv_patternTitle = 2131298433;
  
  public static final int tv_pinMode = 2131298438;
  
  public static final int tv_pinTitle = 2131298439;
  
  public static final int tv_pkgname = 2131298440;
  
  public static final int tv_screenlock = 2131298450;
  
  public static final int tv_smart_charge;
  
  /**
   * tv_time is inline at 2131298470, while tv_time1 to tv_time3 are set to 2131298471 to
   * 2131298473. So tv_time + n equals tv_timeN for n from 1 to 3, and tv_tip follows at
   * 2131298474.
   */
  public static final int tv_time = 2131298470;
  
  public static final int tv_time1;
  
  public static final int tv_time2;
  
  public static final int tv_time3;
  
  public static final int tv_tip = 2131298474;
  
  public static final int tv_title = 2131298476;
  
  public static final int tv_title2 = 2131298477;
  
  public static final int tv_toast_content = 2131298482;
  
  public static final int unchecked = 2131298497;
  
  public static final int uniform = 2131298498;
  
  public static final int unlabeled = 2131298510;
  
  public static final int unlock_clean_data_title = 2131298511;
  
  public static final int up = 2131298512;
  
  public static final int useLogo = 2131298536;
  
  public static final int v_divider = 2131298542;
  
  public static final int v_guide = 2131298543;
  
  public static final int view_charging_lightning = 2131298571;
  
  public static final int view_electricity = 2131298575;
  
  public static final int view_line_last = 2131298577;
  
  public static final int view_offset_helper = 2131298578;
  
  public static final int view_points = 2131298580;
  
  public static final int view_stub_email = 2131298584;
  
  public static final int view_stub_google = 2131298586;
  
  public static final int view_tree_lifecycle_owner = 2131298595;
  
  public static final int view_tree_saved_state_registry_owner = 2131298596;
  
  public static final int view_tree_view_model_store_owner = 2131298597;
  
  /**
   * viewpager is set to 2131298600 in the static block, just below the inline visible (2131298605)
   * and other entries starting at 2131298595.
   */
  public static final int viewpager;
  
  public static final int visible = 2131298605;
  
  public static final int visible_removing_fragment_view_tag = 2131298606;
  
  /**
   * weather is a blank final set to 2131298611, well below web_layout (2131298650). This shows the
   * wide gaps near the end of the table.
   */
  public static final int weather;
  
  public static final int web_layout = 2131298650;
  
  public static final int window_ad_container = 2131298663;
  
  public static final int window_icon = 2131298664;
  
  public static final int window_lock_ad_bottom = 2131298665;
  
  public static final int window_lock_part = 2131298666;
  
  public static final int window_lockmode_btn_cancel = 2131298667;
  
  public static final int window_lockmode_btn_ok = 2131298668;
  
  public static final int window_lockmode_radiogroup = 2131298669;
  
  public static final int window_pattern_lock_default = 2131298670;
  
  public static final int window_pin_header = 2131298671;
  
  public static final int window_pin_lock_tip = 2131298672;
  
  public static final int window_root = 2131298673;
  
  public static final int window_unlock_btn_cancel = 2131298678;
  
  public static final int window_unlock_btn_ok = 2131298679;
  
  public static final int withText = 2131298680;
  
  public static final int withinBounds = 2131298681;
  
  public static final int wrap = 2131298682;
  
  public static final int wrap_content = 2131298683;
  
  /**
   * zero_corner_chip is the highest value here at 2131298684. That leaves 2147483647 - 2131298684
   * = 16184963 below Integer.MAX_VALUE, so small offsets added to these values stay within int
   * range.
   */
  public static final int zero_corner_chip = 2131298684;
  
  static {
    // The static block runs once, when the class is initialized, and makes 72 assignments, one for
    // each blank final declared above. A blank static final must be assigned exactly once, so
    // deleting a line here or adding a second assignment to one of these fields is a compile
    // error. The order of these literal assignments does not affect any value.
    ad_notice = 2131296377;
    background = 2131296477;
    battery_bottom = 2131296497;
    battery_info = 2131296499;
    bottom = 2131296547;
    btn_open = 2131296586;
    camera_bottom = 2131296608;
    card = 2131296615;
    charging_info = 2131296641;
    charging_lightning = 2131296642;
    desc = 2131296784;
    divider = 2131296860;
    entrance_camera = 2131296897;
    entrance_clean = 2131296899;
    entrance_speedup = 2131296901;
    entrance_wifi = 2131296903;
    functions = 2131297020;
    game_box = 2131297022;
    // icon is read at runtime, so changing 2131297122 here reaches callers without recompiling
    // them. Changing an inline value, by contrast, needs the callers rebuilt, since they hold a
    // copied constant.
    icon = 2131297122;
    iv_app_icon = 2131297239;
    iv_back = 2131297243;
    iv_ignore = 2131297258;
    iv_point1 = 2131297267;
    iv_setting = 2131297276;
    mcs_app = 2131297469;
    mini_browser = 2131297514;
    name = 2131297564;
    rl_open_notification_permission = 2131297906;
    rv_msg_item_list = 2131297930;
    screenIcon = 2131297948;
    // These screenlock_ assignments hand out 2131297950 to 2131297957 in name order, then skip
    // 2131297958, which the inline screenlock_tool holds.
    screenlock_ad_icon = 2131297950;
    screenlock_image_screenlock = 2131297951;
    screenlock_image_smart_charge = 2131297952;
    screenlock_notice = 2131297953;
    screenlock_screen_lock = 2131297954;
    screenlock_smart_charge = 2131297955;
    screenlock_smart_charge_interrupted = 2131297956;
    screenlock_t_desc = 2131297957;
    screenlock_tool_battery = 2131297959;
    screenlock_tool_boost = 2131297960;
    screenlock_tool_browser = 2131297961;
    screenlock_tool_clock = 2131297962;
    screenlock_tool_cpu = 2131297963;
    screenlock_tool_junk = 2131297964;
    screenlock_tool_msg = 2131297965;
    screenlock_tool_phone = 2131297966;
    screenlock_tool_virus = 2131297967;
    screenlock_trun_off_screen_lock = 2131297968;
    screenlock_trun_off_smart_charge = 2131297969;
    screenlock_weather_icon = 2131297970;
    screenlock_weather_text = 2131297971;
    shadow_view = 2131298077;
    slide_switch_open_screen_lock = 2131298101;
    swipe = 2131298171;
    // The tv_ assignments follow name order as well. For example, tv_ad_desc gets 2131298338 and
    // tv_appName gets 2131298344, which leaves room for the inline tv_already_open entries
    // (2131298340 and 2131298341) between them.
    tv_ad_desc = 2131298338;
    tv_appName = 2131298344;
    tv_cancel = 2131298363;
    tv_confirm = 2131298369;
    tv_date = 2131298373;
    tv_desc = 2131298381;
    tv_ignore = 2131298403;
    tv_message = 2131298416;
    tv_msg_content = 2131298419;
    tv_msg_time = 2131298420;
    tv_msg_title = 2131298421;
    tv_ok = 2131298429;
    tv_smart_charge = 2131298461;
    tv_time1 = 2131298471;
    tv_time2 = 2131298472;
    tv_time3 = 2131298473;
    // viewpager and weather are the last two assignments. Once this block finishes, every field in
    // the class holds its final value and no code can change it.
    viewpager = 2131298600;
    weather = 2131298611;
  }
}
