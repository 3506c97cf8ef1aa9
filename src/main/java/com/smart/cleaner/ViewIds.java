/*
 * Holds a flat table of int identifiers as public static final fields of one final class, which
 * other code reads by name. Every field gets a distinct value. Taken in the order written, the
 * values climb by exactly one, from 2131296256 on the first field to 2131298685 on the last, so
 * the 2430 fields fill that range with no gaps and no repeats. Most values are written inline.
 * Seven fields are left blank in their declarations and filled by the static initializer at the
 * end, which runs once when the class is first initialized. There are no methods and no instance
 * state.
 */
package com.smart.cleaner;

/**
 * Final, so it cannot be subclassed, and every member is static, so callers write ViewIds.name and
 * never need an instance. Each value equals the base 2131296256 plus the field's position in the
 * written order, counting from zero. So every number from 2131296256 to 2131298685 already belongs
 * to some field, and a field added later keeps values unique only if its number lies outside that
 * range.
 */
public final class ViewIds {
  /**
   * Position 0 of the run, carrying the base value itself. A field at position k holds 2131296256
   * + k. For example, abnormal_des, the first name that begins with a lower-case letter, sits at
   * position 30 and holds 2131296286. Fields given an inline value like this one are constant
   * variables, so the compiler copies the number into every class that reads them. After a value
   * here changes, those classes must be recompiled, or they go on using the old number.
   */
  public static final int ALT = 2131296256;

  public static final int ANCHOR_MENU = 2131296257;

  public static final int BOOKMARK_CONTEXT_MENU = 2131296258;

  public static final int BOTTOM_END = 2131296259;

  public static final int BOTTOM_START = 2131296260;

  public static final int CONTEXT_MENU = 2131296261;

  public static final int CTRL = 2131296262;

  /**
   * The name mixes cases, yet it sits among the upper-case names because upper-case 'T' has a
   * lower character code than lower-case 'o'. Its value, 2131296263, is one above CTRL's.
   */
  public static final int CollapsingToolbar_layout = 2131296263;

  public static final int EMAIL_MENU = 2131296264;

  /**
   * FILL and the lower-case fill further down are two separate fields, because Java names are
   * case-sensitive. They hold 2131296265 and 2131296973, so code that reads one gets a different
   * number from code that reads the other, and the compiler accepts either spelling.
   */
  public static final int FILL = 2131296265;

  public static final int FOLDER_CONTEXT_MENU = 2131296266;

  public static final int FUNCTION = 2131296267;

  public static final int GEO_MENU = 2131296268;

  public static final int IMAGE_MENU = 2131296269;

  public static final int META = 2131296270;

  public static final int MultiWave = 2131296271;

  /**
   * OK here holds 2131296272, while the lower-case ok declared much later holds 2131297657. The
   * two are unrelated fields that differ only in letter case.
   */
  public static final int OK = 2131296272;

  public static final int Oval = 2131296273;

  public static final int PHONE_MENU = 2131296274;

  public static final int PairWave = 2131296275;

  /**
   * Rect (2131296276) and RoundRect (2131296277) are distinct from the lower-case rect
   * (2131297845) and rectangle (2131297846) further down. Each spelling reaches its own number.
   */
  public static final int Rect = 2131296276;

  public static final int RoundRect = 2131296277;

  public static final int SELECT_TEXT_MENU = 2131296278;

  public static final int SHIFT = 2131296279;

  public static final int STROKE = 2131296280;

  public static final int STROKE_TEXT = 2131296281;

  public static final int SYM = 2131296282;

  public static final int Search_url_icon = 2131296283;

  public static final int TOP_END = 2131296284;

  public static final int TOP_START = 2131296285;

  /**
   * Position 30, value 2131296256 + 30 = 2131296286. It is the first field whose name starts in
   * lower case, so the thirty upper-case and mixed-case names before it take positions 0 to 29.
   */
  public static final int abnormal_des = 2131296286;

  public static final int about = 2131296287;

  public static final int about_arrow = 2131296288;

  public static final int about_divider_line = 2131296289;

  public static final int about_image_item = 2131296290;

  public static final int about_text_item = 2131296291;

  public static final int about_version = 2131296292;

  public static final int above = 2131296293;

  public static final int above_layout = 2131296294;

  /**
   * accessibility_action_clickable_span comes just ahead of the numbered
   * accessibility_custom_action fields and holds 2131296295, one below
   * accessibility_custom_action_0.
   */
  public static final int accessibility_action_clickable_span = 2131296295;

  /**
   * accessibility_custom_action_0 through _31 are 32 fields, but they are written in text order of
   * their suffixes: _0, _1, _10 to _19, _2, _20 to _29, _3, _30, _31, _4 to _9. Their values
   * follow that written order, so the value for suffix n is not _0 plus n. For example, _2 holds
   * 2131296308, which is _0 (2131296296) plus 12, not plus 2.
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
   * _2 comes after _19, so its value 2131296308 is twelve above _0. Arithmetic on the suffix would
   * land on _12, which holds 2131296300.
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

  /**
   * The highest suffix, _31, holds 2131296321. The highest value in the family, 2131296327,
   * belongs to _9, which is written last. The largest suffix and the largest value are therefore
   * different fields.
   */
  public static final int accessibility_custom_action_31 = 2131296321;

  public static final int accessibility_custom_action_4 = 2131296322;

  public static final int accessibility_custom_action_5 = 2131296323;

  public static final int accessibility_custom_action_6 = 2131296324;

  public static final int accessibility_custom_action_7 = 2131296325;

  public static final int accessibility_custom_action_8 = 2131296326;

  /**
   * Last of the 32 custom-action fields, at 2131296327 = 2131296296 + 31. The next field,
   * accounts, continues the run at 2131296328.
   */
  public static final int accessibility_custom_action_9 = 2131296327;

  public static final int accounts = 2131296328;

  public static final int act_uninstall_cleanbtn = 2131296329;

  public static final int act_uninstall_recycleview = 2131296330;

  public static final int act_uninstall_viewflipper = 2131296331;

  public static final int action = 2131296332;

  /**
   * action (2131296332) and action0 (2131296333) are adjacent, separate fields. The digit suffix
   * does not make action0 an alias of action.
   */
  public static final int action0 = 2131296333;

  public static final int action_bar = 2131296334;

  public static final int action_bar_activity_content = 2131296335;

  public static final int action_bar_container = 2131296336;

  public static final int action_bar_root = 2131296337;

  public static final int action_bar_spinner = 2131296338;

  public static final int action_bar_subtitle = 2131296339;

  public static final int action_bar_title = 2131296340;

  public static final int action_boost_add_white_list = 2131296341;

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

  public static final int actionbar_left = 2131296356;

  public static final int actionbar_left_icon = 2131296357;

  public static final int actionbar_more_feature = 2131296358;

  public static final int actionbar_more_feature_click = 2131296359;

  public static final int actionbar_progress = 2131296360;

  public static final int actionbar_right_icon = 2131296361;

  public static final int actionbar_second_right_icon = 2131296362;

  public static final int actionbar_title = 2131296363;

  public static final int actions = 2131296364;

  public static final int activity_chooser_view_content = 2131296365;

  public static final int activity_depth_clean_up = 2131296366;

  public static final int activity_pattern_ad_container = 2131296367;

  /**
   * ad_0 and ad_1 are adjacent at 2131296368 and 2131296369, so here the suffix does equal the
   * offset from ad_0. That holds only because the suffixes are single digits, which keeps text
   * order and numeric order the same.
   */
  public static final int ad_0 = 2131296368;

  public static final int ad_1 = 2131296369;

  public static final int ad_block_toolbar_id = 2131296370;

  public static final int ad_choices_container = 2131296371;

  public static final int ad_container = 2131296372;

  public static final int ad_divider = 2131296373;

  public static final int ad_layout = 2131296374;

  public static final int ad_marni_music = 2131296375;

  public static final int ad_mobvista_container = 2131296376;

  public static final int ad_notice = 2131296377;

  public static final int ad_place_holder = 2131296378;

  public static final int ad_shuiyin = 2131296379;

  public static final int adblock_dont_prompt = 2131296380;

  public static final int adblock_tips_tv = 2131296381;

  public static final int add = 2131296382;

  public static final int add_contact_context_menu_id = 2131296383;

  public static final int add_divider = 2131296384;

  public static final int add_link_line1 = 2131296385;

  public static final int add_link_line2 = 2131296386;

  public static final int add_new_folder = 2131296387;

  /**
   * add_white_list (2131296388) and add_whitelist (2131296389) differ only by an underscore, yet
   * they are two fields with two numbers, so the exact spelling decides which value a caller gets.
   */
  public static final int add_white_list = 2131296388;

  public static final int add_whitelist = 2131296389;

  public static final int added = 2131296390;

  public static final int address = 2131296391;

  public static final int addressText = 2131296392;

  public static final int address_header = 2131296393;

  public static final int address_line = 2131296394;

  public static final int adjust_height = 2131296395;

  public static final int adjust_width = 2131296396;

  public static final int advise = 2131296397;

  public static final int agree = 2131296398;

  public static final int air_accelerate_red_point = 2131296399;

  public static final int alertTitle = 2131296400;

  public static final int all = 2131296401;

  public static final int allow_button = 2131296402;

  public static final int already_open_layout = 2131296403;

  public static final int always = 2131296404;

  public static final int animation = 2131296405;

  public static final int anonymous_guide_root = 2131296406;

  public static final int antivirus_browser_detail_header_title = 2131296407;

  public static final int antivirus_browser_detail_item_del = 2131296408;

  public static final int antivirus_browser_detail_item_icon = 2131296409;

  public static final int antivirus_browser_detail_item_title = 2131296410;

  public static final int antivirus_browser_detail_item_url = 2131296411;

  public static final int antivirus_browser_recyclerView = 2131296412;

  public static final int apk_date = 2131296413;

  public static final int apk_path = 2131296414;

  public static final int apk_remove_btn = 2131296415;

  public static final int apk_size = 2131296416;

  public static final int apk_version = 2131296417;

  /**
   * appA through appD hold four consecutive values, 2131296418 to 2131296421, so appD = appA + 3.
   * appUnit follows at 2131296422 because upper-case 'U' has a lower character code than '_',
   * which places it ahead of app_desc at 2131296423.
   */
  public static final int appA = 2131296418;

  public static final int appB = 2131296419;

  public static final int appC = 2131296420;

  public static final int appD = 2131296421;

  public static final int appUnit = 2131296422;

  public static final int app_desc = 2131296423;

  /**
   * app_icon holds 2131296424, and app_icon1 through app_icon5 follow at 2131296425 to 2131296429.
   * Within this family, app_iconN = app_icon + N for N from 1 to 5, since the single-digit
   * suffixes sort in numeric order.
   */
  public static final int app_icon = 2131296424;

  public static final int app_icon1 = 2131296425;

  public static final int app_icon2 = 2131296426;

  public static final int app_icon3 = 2131296427;

  public static final int app_icon4 = 2131296428;

  public static final int app_icon5 = 2131296429;

  public static final int app_info = 2131296430;

  public static final int app_list_group_title = 2131296431;

  public static final int app_list_view = 2131296432;

  public static final int app_lock_icon = 2131296433;

  public static final int app_logo = 2131296434;

  public static final int app_logo_layout = 2131296435;

  public static final int app_name = 2131296436;

  public static final int app_name_tv = 2131296437;

  public static final int app_num = 2131296438;

  public static final int app_sd = 2131296439;

  public static final int app_shortcut = 2131296440;

  public static final int app_size = 2131296441;

  public static final int app_title = 2131296442;

  public static final int app_total_size = 2131296443;

  public static final int app_uninstall = 2131296444;

  public static final int appbar_layout = 2131296445;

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

  public static final int appmgr_sorttype_arrow = 2131296459;

  public static final int appmgr_sorttype_tv = 2131296460;

  public static final int appmgr_title = 2131296461;

  public static final int appname = 2131296462;

  public static final int apps_ = 2131296463;

  public static final int arrow_layout = 2131296464;

  public static final int async = 2131296465;

  public static final int authorize_description = 2131296466;

  public static final int authorize_icon = 2131296467;

  public static final int authorize_title = 2131296468;

  public static final int auto = 2131296469;

  public static final int back_btn = 2131296470;

  public static final int back_home = 2131296471;

  public static final int back_home_cancel = 2131296472;

  public static final int back_title = 2131296473;

  public static final int back_ui = 2131296474;

  public static final int back_view = 2131296475;

  public static final int back_view_default_right_text_view = 2131296476;

  public static final int background = 2131296477;

  public static final int background_view = 2131296478;

  public static final int banner = 2131296479;

  public static final int banner_image = 2131296480;

  public static final int barrier = 2131296481;

  public static final int baseline = 2131296482;

  /**
   * The step fields are written Des, Icon, Title for step 1, then the same for step 2.
   * batteryStep2Des (2131296486) is therefore batteryStep1Des (2131296483) plus 3, and the same
   * offset of 3 links each step-1 field to its step-2 counterpart.
   */
  public static final int batteryStep1Des = 2131296483;

  public static final int batteryStep1Icon = 2131296484;

  public static final int batteryStep1Title = 2131296485;

  public static final int batteryStep2Des = 2131296486;

  public static final int batteryStep2Icon = 2131296487;

  public static final int batteryStep2Title = 2131296488;

  public static final int battery_app_guide0_content = 2131296489;

  public static final int battery_app_guide1_button = 2131296490;

  public static final int battery_app_guide1_content = 2131296491;

  public static final int battery_app_guide2_content = 2131296492;

  public static final int battery_app_guide_top_bar_content = 2131296493;

  public static final int battery_app_guide_top_bar_icon = 2131296494;

  public static final int battery_app_nums = 2131296495;

  public static final int battery_app_title = 2131296496;

  public static final int battery_bottom = 2131296497;

  public static final int battery_icon = 2131296498;

  public static final int battery_info = 2131296499;

  public static final int battery_num = 2131296500;

  public static final int battery_view = 2131296501;

  public static final int batterysaver_ad_red_icon = 2131296502;

  public static final int batteryview = 2131296503;

  public static final int beginning = 2131296504;

  public static final int bg_image = 2131296505;

  public static final int bg_view = 2131296506;

  public static final int big_img_container = 2131296507;

  public static final int birthdayPicker = 2131296508;

  public static final int black_view = 2131296509;

  public static final int blew = 2131296510;

  public static final int blocked_tv = 2131296511;

  public static final int blocking = 2131296512;

  public static final int bookmark_item_complete = 2131296513;

  public static final int bookmark_item_icon = 2131296514;

  public static final int bookmark_item_more = 2131296515;

  public static final int bookmark_item_notice = 2131296516;

  public static final int bookmark_item_thumb = 2131296517;

  public static final int bookmark_item_time = 2131296518;

  public static final int bookmark_item_title = 2131296519;

  public static final int bookmark_item_url = 2131296520;

  public static final int bookmark_list = 2131296521;

  public static final int bookmarks_button_id = 2131296522;

  /**
   * Several names come as a pair with and without an _id suffix, such as bookmarks_common_menu
   * (2131296523) and bookmarks_common_menu_id (2131296524). The same pattern appears for the
   * download, history, font_size, save, search and snapshot menus. In every pair the two names are
   * separate fields holding adjacent but different values.
   */
  public static final int bookmarks_common_menu = 2131296523;

  public static final int bookmarks_common_menu_id = 2131296524;

  public static final int bookmarks_list = 2131296525;

  public static final int boost = 2131296526;

  public static final int boostFinishContent = 2131296527;

  public static final int boostFinishIcon = 2131296528;

  public static final int boostFinishView = 2131296529;

  public static final int boost_add_white_list_tv = 2131296530;

  public static final int boost_all = 2131296531;

  public static final int boost_btn = 2131296532;

  public static final int boost_btn_lay = 2131296533;

  public static final int boost_layout = 2131296534;

  public static final int boost_list_text_three_lay = 2131296535;

  public static final int boost_list_text_two_lay = 2131296536;

  public static final int boost_meter = 2131296537;

  public static final int boost_right_release = 2131296538;

  public static final int boost_root = 2131296539;

  public static final int boost_shortcut_added = 2131296540;

  public static final int boost_view = 2131296541;

  public static final int boost_view_info = 2131296542;

  public static final int boost_view_number = 2131296543;

  public static final int boost_view_number2 = 2131296544;

  public static final int boost_view_unit = 2131296545;

  public static final int boostad_layout = 2131296546;

  public static final int bottom = 2131296547;

  public static final int bottomButton = 2131296548;

  public static final int bottom_bar = 2131296549;

  public static final int bottom_button_line = 2131296550;

  public static final int bottom_divider = 2131296551;

  public static final int bottom_layout = 2131296552;

  public static final int bottom_line = 2131296553;

  public static final int browser_actions_header_text = 2131296554;

  public static final int browser_actions_menu_item_icon = 2131296555;

  public static final int browser_actions_menu_item_text = 2131296556;

  public static final int browser_actions_menu_items = 2131296557;

  public static final int browser_actions_menu_view = 2131296558;

  public static final int browser_logo = 2131296559;

  public static final int browser_root_layout = 2131296560;

  public static final int bsaver_activity_full_detail_button = 2131296561;

  public static final int bsaver_activity_full_detail_content = 2131296562;

  public static final int bsaver_app_num = 2131296563;

  public static final int bsaver_btn = 2131296564;

  public static final int bsaver_btn_lay = 2131296565;

  public static final int bsaver_extended = 2131296566;

  public static final int bsaver_hour_num = 2131296567;

  public static final int bsaver_hour_unit = 2131296568;

  public static final int bsaver_min_num = 2131296569;

  public static final int bsaver_title_layout = 2131296570;

  public static final int bt_next = 2131296571;

  public static final int bt_send = 2131296572;

  public static final int btn_authorize = 2131296573;

  public static final int btn_bottom = 2131296574;

  public static final int btn_cancel = 2131296575;

  public static final int btn_clean = 2131296576;

  public static final int btn_complete = 2131296577;

  public static final int btn_confirm = 2131296578;

  public static final int btn_container = 2131296579;

  public static final int btn_enable_now = 2131296580;

  public static final int btn_file = 2131296581;

  public static final int btn_grant = 2131296582;

  public static final int btn_ignore = 2131296583;

  public static final int btn_move_move = 2131296584;

  public static final int btn_move_uninstall = 2131296585;

  public static final int btn_open = 2131296586;

  public static final int btn_open_permission = 2131296587;

  public static final int btn_parent = 2131296588;

  public static final int btn_submit = 2131296589;

  public static final int btn_timing = 2131296590;

  public static final int bullet = 2131296591;

  public static final int button = 2131296592;

  /**
   * button holds 2131296592, and button0 through button9 follow at 2131296593 to 2131296602. Ten
   * single-digit suffixes sort in numeric order, so buttonN = button0 + N. For example, button7 =
   * 2131296593 + 7 = 2131296600.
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

  public static final int buttonCancel = 2131296603;

  public static final int buttonConfirm = 2131296604;

  public static final int buttonPanel = 2131296605;

  public static final int button_erase = 2131296606;

  public static final int button_layout = 2131296607;

  public static final int camera_bottom = 2131296608;

  public static final int cancel = 2131296609;

  public static final int cancelBtn = 2131296610;

  public static final int cancel_action = 2131296611;

  public static final int cancel_add_bookmark = 2131296612;

  public static final int cancel_button = 2131296613;

  public static final int cancel_white_list = 2131296614;

  public static final int card = 2131296615;

  public static final int cardInfoProgress = 2131296616;

  public static final int card_title = 2131296617;

  /**
   * card_view (2131296618) is written before cardview (2131296619) because '_' has a lower
   * character code than 'v'. Either name compiles, and each yields its own value.
   */
  public static final int card_view = 2131296618;

  public static final int cardview = 2131296619;

  public static final int category_text = 2131296620;

  public static final int cb_lay = 2131296621;

  public static final int cb_never_show = 2131296622;

  public static final int cb_uninstall = 2131296623;

  public static final int ccv = 2131296624;

  public static final int center = 2131296625;

  public static final int centerPanel_dotted_split_line_color = 2131296626;

  public static final int center_horizontal = 2131296627;

  public static final int center_vertical = 2131296628;

  public static final int chains = 2131296629;

  public static final int chargingClose = 2131296630;

  public static final int chargingDuration = 2131296631;

  public static final int chargingDurationTitle = 2131296632;

  public static final int chargingIncrease = 2131296633;

  public static final int chargingIncreaseTitle = 2131296634;

  public static final int chargingSetting = 2131296635;

  public static final int chargingStateIcon = 2131296636;

  public static final int chargingStatus = 2131296637;

  public static final int chargingTimeDetail = 2131296638;

  public static final int chargingTimeDetailTitle = 2131296639;

  public static final int charging_current = 2131296640;

  public static final int charging_info = 2131296641;

  public static final int charging_lightning = 2131296642;

  public static final int charging_logo = 2131296643;

  public static final int charging_progress = 2131296644;

  public static final int charging_state_title = 2131296645;

  public static final int charging_title = 2131296646;

  /**
   * checkBox (2131296647), check_box (2131296648) and checkbox (2131296650) are three fields.
   * check_box_agree (2131296649) sits between the last two, so the three are not even a
   * consecutive block.
   */
  public static final int checkBox = 2131296647;

  public static final int check_box = 2131296648;

  public static final int check_box_agree = 2131296649;

  public static final int checkbox = 2131296650;

  public static final int checkbox_child = 2131296651;

  public static final int checkbox_group = 2131296652;

  public static final int checked = 2131296653;

  public static final int child_id = 2131296654;

  public static final int child_image = 2131296655;

  public static final int child_list_layout = 2131296656;

  public static final int child_num = 2131296657;

  public static final int child_position = 2131296658;

  public static final int child_size = 2131296659;

  public static final int chip = 2131296660;

  /**
   * chip holds 2131296660, and chip1 through chip3 follow at 2131296661 to 2131296663, so chipN =
   * chip + N for N from 1 to 3. chip_group comes next at 2131296664.
   */
  public static final int chip1 = 2131296661;

  public static final int chip2 = 2131296662;

  public static final int chip3 = 2131296663;

  public static final int chip_group = 2131296664;

  public static final int chk_dont_ask = 2131296665;

  public static final int choose = 2131296666;

  public static final int choose_pic = 2131296667;

  public static final int chronometer = 2131296668;

  /**
   * There is no circle1. circle2 (2131296670) is circle (2131296669) plus 1, and circle3
   * (2131296671) is circle plus 2, so the suffix is one more than the offset from the unsuffixed
   * name.
   */
  public static final int circle = 2131296669;

  public static final int circle2 = 2131296670;

  public static final int circle3 = 2131296671;

  public static final int circularView = 2131296672;

  public static final int clamp = 2131296673;

  public static final int classic = 2131296674;

  public static final int clean = 2131296675;

  public static final int cleanButtonIcon = 2131296676;

  public static final int cleanCancel = 2131296677;

  public static final int cleanCenter = 2131296678;

  public static final int cleanSize = 2131296679;

  public static final int cleanSize2 = 2131296680;

  public static final int cleanUnits = 2131296681;

  public static final int clean_browser_record = 2131296682;

  public static final int clean_browser_record_time = 2131296683;

  public static final int clean_button = 2131296684;

  public static final int clean_complete = 2131296685;

  public static final int clean_data_layout = 2131296686;

  public static final int clean_icon = 2131296687;

  public static final int clean_layout = 2131296688;

  public static final int clean_now = 2131296689;

  public static final int clean_photo_confirm_btn_cancel = 2131296690;

  public static final int clean_photo_confirm_btn_ok = 2131296691;

  public static final int clean_photo_confirm_content = 2131296692;

  public static final int clean_prompt_tv = 2131296693;

  public static final int clean_root_layout = 2131296694;

  public static final int clean_syscache_now = 2131296695;

  public static final int clean_tip_lay = 2131296696;

  public static final int clean_tip_tv = 2131296697;

  public static final int clean_value_layout = 2131296698;

  public static final int clean_view = 2131296699;

  public static final int clear = 2131296700;

  public static final int clear_all_button = 2131296701;

  public static final int clear_text = 2131296702;

  public static final int click_frame = 2131296703;

  public static final int clip_horizontal = 2131296704;

  public static final int clip_vertical = 2131296705;

  public static final int close = 2131296706;

  public static final int close_dialog = 2131296707;

  public static final int close_history_item = 2131296708;

  public static final int close_icon = 2131296709;

  public static final int cloud_view = 2131296710;

  public static final int collapseActionView = 2131296711;

  public static final int commen_menu_parent = 2131296712;

  public static final int commen_menu_shadow = 2131296713;

  public static final int common_menu_id = 2131296714;

  public static final int common_progressbar = 2131296715;

  public static final int complete = 2131296716;

  public static final int completeView = 2131296717;

  public static final int confirmBtn = 2131296718;

  public static final int confirm_button = 2131296719;

  public static final int contact_us_on_facebook = 2131296720;

  public static final int container = 2131296721;

  public static final int contains = 2131296722;

  public static final int contains_layout = 2131296723;

  public static final int content = 2131296724;

  /**
   * content (2131296724), content1 (2131296725) and content2 (2131296726) run consecutively, so
   * contentN = content + N for the two numbered names.
   */
  public static final int content1 = 2131296725;

  public static final int content2 = 2131296726;

  public static final int contentPager = 2131296727;

  public static final int contentPanel = 2131296728;

  public static final int content_container = 2131296729;

  public static final int content_dialog = 2131296730;

  public static final int content_frame = 2131296731;

  public static final int content_item = 2131296732;

  public static final int content_lay = 2131296733;

  public static final int content_layout = 2131296734;

  public static final int content_text = 2131296735;

  public static final int cooling = 2131296736;

  public static final int cooling_tv = 2131296737;

  public static final int coordinator = 2131296738;

  public static final int copy_geo_context_menu_id = 2131296739;

  public static final int copy_link_context_menu_id = 2131296740;

  public static final int copy_mail_context_menu_id = 2131296741;

  public static final int copy_phone_context_menu_id = 2131296742;

  public static final int copy_url_context_menu_id = 2131296743;

  public static final int cpu_complete = 2131296744;

  public static final int cpu_cooling_stub = 2131296745;

  public static final int cpu_lay_toolbar = 2131296746;

  public static final int cpu_num = 2131296747;

  public static final int cpu_percent_value = 2131296748;

  public static final int cpu_percent_view = 2131296749;

  public static final int cpu_root = 2131296750;

  public static final int create_shortcut = 2131296751;

  public static final int criteoPrivacyIcon = 2131296752;

  public static final int crumb_holder = 2131296753;

  public static final int crumbs = 2131296754;

  public static final int ct_setting_text_veiew = 2131296755;

  public static final int current_language_tv = 2131296756;

  public static final int current_path = 2131296757;

  public static final int current_scene = 2131296758;

  public static final int custom = 2131296759;

  public static final int customPanel = 2131296760;

  public static final int custom_loading_frame = 2131296761;

  public static final int custom_screen = 2131296762;

  public static final int custom_view = 2131296763;

  public static final int cut = 2131296764;

  /**
   * The four cw fields are written in text order of their suffixes: cw_0, cw_180, cw_270, cw_90.
   * Their values 2131296765 to 2131296768 follow that order. cw_90 therefore holds the largest
   * value, 2131296768, and the value cannot be worked out from the number in the name.
   */
  public static final int cw_0 = 2131296765;

  public static final int cw_180 = 2131296766;

  public static final int cw_270 = 2131296767;

  public static final int cw_90 = 2131296768;

  public static final int dark = 2131296769;

  public static final int dashView_view_linear = 2131296770;

  public static final int dash_layout = 2131296771;

  public static final int data_description = 2131296772;

  public static final int data_name = 2131296773;

  public static final int date = 2131296774;

  public static final int dateType_history_header = 2131296775;

  public static final int date_picker_actions = 2131296776;

  public static final int decor_content_parent = 2131296777;

  public static final int default_activity_button = 2131296778;

  public static final int default_view = 2131296779;

  public static final int delete = 2131296780;

  public static final int delete_context_menu_id = 2131296781;

  public static final int deliver = 2131296782;

  public static final int deny_button = 2131296783;

  public static final int desc = 2131296784;

  public static final int desc_layout = 2131296785;

  public static final int descrip = 2131296786;

  public static final int design_bottom_sheet = 2131296787;

  public static final int design_menu_item_action_area = 2131296788;

  public static final int design_menu_item_action_area_stub = 2131296789;

  public static final int design_menu_item_text = 2131296790;

  public static final int design_navigation_view = 2131296791;

  public static final int details = 2131296792;

  public static final int device_android = 2131296793;

  public static final int device_brand = 2131296794;

  public static final int device_cpu = 2131296795;

  public static final int device_cpu_status = 2131296796;

  public static final int device_front_camera = 2131296797;

  public static final int device_function_name = 2131296798;

  public static final int device_function_value = 2131296799;

  public static final int device_model = 2131296800;

  public static final int device_more_accelerometer = 2131296801;

  public static final int device_more_gravity_sensor = 2131296802;

  public static final int device_more_gyroscope_sensor = 2131296803;

  public static final int device_more_humidity_sensor = 2131296804;

  public static final int device_more_light_sensor = 2131296805;

  public static final int device_more_linear_acceleration = 2131296806;

  public static final int device_more_magnetic_field = 2131296807;

  public static final int device_more_multi_touch = 2131296808;

  public static final int device_more_pressure_sensor = 2131296809;

  public static final int device_more_proximity_sensor = 2131296810;

  public static final int device_more_rotation_sensor = 2131296811;

  public static final int device_more_temperature_sensor = 2131296812;

  public static final int device_ram = 2131296813;

  public static final int device_rear_camera = 2131296814;

  public static final int device_recycler_view = 2131296815;

  public static final int device_resolution = 2131296816;

  public static final int device_storage = 2131296817;

  public static final int dial_context_menu_id = 2131296818;

  public static final int dialog_app_cancel = 2131296819;

  public static final int dialog_btn_cancel = 2131296820;

  public static final int dialog_btn_ok = 2131296821;

  public static final int dialog_button = 2131296822;

  /**
   * dialog_button (2131296822) is followed by dialog_button1 (2131296823) and dialog_button2
   * (2131296824), so dialog_buttonN = dialog_button + N.
   */
  public static final int dialog_button1 = 2131296823;

  public static final int dialog_button2 = 2131296824;

  public static final int dialog_button_panel = 2131296825;

  public static final int dialog_close = 2131296826;

  public static final int dialog_content = 2131296827;

  public static final int dialog_describle = 2131296828;

  public static final int dialog_emailset_error = 2131296829;

  public static final int dialog_emailset_input = 2131296830;

  public static final int dialog_emailset_title = 2131296831;

  public static final int dialog_junk_app_clean = 2131296832;

  public static final int dialog_junk_cancel = 2131296833;

  public static final int dialog_junk_clean = 2131296834;

  public static final int dialog_junk_ok = 2131296835;

  public static final int dialog_notify_content = 2131296836;

  public static final int dialog_permission_content = 2131296837;

  public static final int dialog_permission_title = 2131296838;

  public static final int dialog_pulldown_notify = 2131296839;

  public static final int dialog_pulldown_notify_message = 2131296840;

  public static final int dialog_score_msg = 2131296841;

  public static final int dialog_score_title = 2131296842;

  public static final int dialog_title = 2131296843;

  public static final int dialog_title_icon = 2131296844;

  public static final int dialog_title_right_image = 2131296845;

  public static final int dialog_title_right_text = 2131296846;

  public static final int dialog_title_text = 2131296847;

  public static final int dialog_top_panel = 2131296848;

  public static final int dialog_uninstall_adcontainer = 2131296849;

  public static final int dialog_uninstall_close = 2131296850;

  public static final int dialog_uninstall_toplayout = 2131296851;

  /**
   * diamonds1 through diamonds4 hold 2131296852 to 2131296855, so diamondsN = diamonds1 + N − 1.
   * For example, diamonds4 = 2131296852 + 3.
   */
  public static final int diamonds1 = 2131296852;

  public static final int diamonds2 = 2131296853;

  public static final int diamonds3 = 2131296854;

  public static final int diamonds4 = 2131296855;

  public static final int dimensions = 2131296856;

  public static final int direct = 2131296857;

  public static final int disableHome = 2131296858;

  public static final int disagree = 2131296859;

  public static final int divider = 2131296860;

  public static final int dont_share_button = 2131296861;

  public static final int doubleRipple = 2131296862;

  public static final int download = 2131296863;

  public static final int download_apk_name = 2131296864;

  public static final int download_apk_size = 2131296865;

  public static final int download_button_id = 2131296866;

  public static final int download_common_menu = 2131296867;

  public static final int download_common_menu_id = 2131296868;

  public static final int download_context_menu_id = 2131296869;

  public static final int download_file_name = 2131296870;

  public static final int download_file_size = 2131296871;

  public static final int download_negative = 2131296872;

  public static final int download_positive = 2131296873;

  public static final int download_progressbar = 2131296874;

  public static final int download_setting = 2131296875;

  public static final int download_tips = 2131296876;

  public static final int downloading_recycler = 2131296877;

  public static final int dropdown_menu = 2131296878;

  public static final int edit = 2131296879;

  public static final int edit_context_menu_id = 2131296880;

  public static final int edit_navigation = 2131296881;

  public static final int edit_query = 2131296882;

  public static final int edit_rules = 2131296883;

  public static final int edit_rules_layout = 2131296884;

  public static final int edit_text = 2131296885;

  public static final int edittext_container = 2131296886;

  public static final int elv_white_list = 2131296887;

  public static final int email = 2131296888;

  public static final int email_address = 2131296889;

  public static final int email_context_menu_id = 2131296890;

  public static final int email_layout = 2131296891;

  public static final int empty = 2131296892;

  public static final int end = 2131296893;

  public static final int end_padder = 2131296894;

  public static final int enterAlways = 2131296895;

  public static final int enterAlwaysCollapsed = 2131296896;

  public static final int entrance_camera = 2131296897;

  public static final int entrance_camera_frame = 2131296898;

  public static final int entrance_clean = 2131296899;

  public static final int entrance_clean_frame = 2131296900;

  public static final int entrance_speedup = 2131296901;

  public static final int entrance_speedup_frame = 2131296902;

  public static final int entrance_wifi = 2131296903;

  public static final int entrance_wifi_frame = 2131296904;

  public static final int error_console = 2131296905;

  public static final int error_console_eval_button_id = 2131296906;

  public static final int error_console_eval_text_id = 2131296907;

  public static final int error_console_eval_view_group_id = 2131296908;

  public static final int error_console_header_id = 2131296909;

  public static final int error_console_list_id = 2131296910;

  public static final int error_console_view_group_id = 2131296911;

  public static final int error_text = 2131296912;

  public static final int et_input = 2131296913;

  public static final int et_view_url_search = 2131296914;

  public static final int exception_icon = 2131296915;

  public static final int exit = 2131296916;

  public static final int exitUntilCollapsed = 2131296917;

  public static final int exit_button_id = 2131296918;

  public static final int exit_common_menu_id = 2131296919;

  public static final int expand_activities_button = 2131296920;

  public static final int expandable_state = 2131296921;

  public static final int expanded_menu = 2131296922;

  public static final int explod_view = 2131296923;

  public static final int extend_title = 2131296924;

  public static final int extra_info = 2131296925;

  public static final int eye_protect_toolbar_id = 2131296926;

  public static final int f0 = 2131296927;

  public static final int fab_expand_menu_button = 2131296928;

  public static final int fab_label = 2131296929;

  public static final int facebook_icon = 2131296930;

  public static final int fade = 2131296931;

  public static final int fade_in = 2131296932;

  public static final int fade_in_out = 2131296933;

  public static final int fade_out = 2131296934;

  public static final int fahren_arrow = 2131296935;

  public static final int fahren_icon = 2131296936;

  public static final int fahren_main = 2131296937;

  public static final int fahren_title = 2131296938;

  public static final int fail_click = 2131296939;

  public static final int fail_suggest = 2131296940;

  public static final int fail_tips = 2131296941;

  public static final int fake_title = 2131296942;

  public static final int favicon = 2131296943;

  public static final int fb_native_ad_container = 2131296944;

  public static final int feature_name = 2131296945;

  public static final int feedback_add_picture_iv = 2131296946;

  public static final int feedback_add_question_et = 2131296947;

  public static final int feedback_add_screenshot_tip = 2131296948;

  public static final int feedback_content = 2131296949;

  public static final int feedback_email_et = 2131296950;

  public static final int feedback_email_tip = 2131296951;

  public static final int feedback_load_frame = 2131296952;

  public static final int feedback_log_cb = 2131296953;

  public static final int feedback_log_tv = 2131296954;

  public static final int feedback_question_fl = 2131296955;

  public static final int feedback_question_tv = 2131296956;

  public static final int feedback_select_picture_linear = 2131296957;

  public static final int feedback_submit_bt = 2131296958;

  public static final int feedback_submit_frame = 2131296959;

  public static final int feekback = 2131296960;

  public static final int file_checkbox = 2131296961;

  public static final int file_count = 2131296962;

  public static final int file_icon = 2131296963;

  public static final int file_id = 2131296964;

  public static final int file_image = 2131296965;

  public static final int file_listview = 2131296966;

  public static final int file_moditydate = 2131296967;

  public static final int file_name = 2131296968;

  public static final int file_path_tab = 2131296969;

  public static final int file_rlt = 2131296970;

  public static final int file_size = 2131296971;

  public static final int filename = 2131296972;

  /**
   * The lower-case fill holds 2131296973, unrelated to the upper-case FILL at 2131296265.
   * fill_horizontal and fill_vertical follow at 2131296974 and 2131296975.
   */
  public static final int fill = 2131296973;

  public static final int fill_horizontal = 2131296974;

  public static final int fill_vertical = 2131296975;

  public static final int filled = 2131296976;

  public static final int find_number = 2131296977;

  public static final int find_text = 2131296978;

  public static final int finger_print_icon = 2131296979;

  public static final int finger_print_tip = 2131296980;

  public static final int finger_print_tip_wrapper = 2131296981;

  public static final int first_menu_parent = 2131296982;

  public static final int fitToContents = 2131296983;

  public static final int fixed = 2131296984;

  public static final int fl_ad_view = 2131296985;

  public static final int fl_scan_container = 2131296986;

  public static final int flag_ad = 2131296987;

  public static final int flashlight_ad_bottom = 2131296988;

  public static final int flashlight_close = 2131296989;

  public static final int flashlight_frequency_bar = 2131296990;

  public static final int flashlight_sos = 2131296991;

  public static final int flashlight_switch_button = 2131296992;

  public static final int floating = 2131296993;

  public static final int folder = 2131296994;

  public static final int folder_icon = 2131296995;

  public static final int folder_namer = 2131296996;

  public static final int folder_selector = 2131296997;

  public static final int font_size_button_id = 2131296998;

  public static final int font_size_common_menu = 2131296999;

  public static final int font_size_common_menu_id = 2131297000;

  public static final int force_stop = 2131297001;

  public static final int force_stop_iv = 2131297002;

  public static final int forever = 2131297003;

  public static final int forward_btn = 2131297004;

  public static final int fragment_container_view_tag = 2131297005;

  public static final int fragment_scanning = 2131297006;

  public static final int frame = 2131297007;

  /**
   * frame (2131297007), frameLayout (2131297008) and frame_layout (2131297009) are three fields in
   * a row. frameLayout comes before frame_layout because upper-case 'L' has a lower character code
   * than '_'.
   */
  public static final int frameLayout = 2131297008;

  public static final int frame_layout = 2131297009;

  public static final int full_ad_big_img_container = 2131297010;

  public static final int full_origin_ad_view = 2131297011;

  public static final int full_rl_big_img = 2131297012;

  public static final int full_rl_textview = 2131297013;

  /**
   * full_version_banner0 to full_version_banner2 hold 2131297014 to 2131297016, so the suffix
   * equals the offset from banner0.
   */
  public static final int full_version_banner0 = 2131297014;

  public static final int full_version_banner1 = 2131297015;

  public static final int full_version_banner2 = 2131297016;

  public static final int fulldiskclean_content = 2131297017;

  public static final int fulldiskclean_img = 2131297018;

  public static final int fullscreen_custom_content = 2131297019;

  public static final int functions = 2131297020;

  public static final int fyt_switch_guide = 2131297021;

  public static final int game_box = 2131297022;

  public static final int game_box_icon_mobvista = 2131297023;

  public static final int game_icon = 2131297024;

  public static final int gameboost_i_know = 2131297025;

  public static final int gameboost_menu_action_know = 2131297026;

  public static final int gameboost_menu_action_shortcut = 2131297027;

  public static final int gameboost_progress = 2131297028;

  public static final int geolocation_permissions_prompt = 2131297029;

  public static final int get_access = 2131297030;

  public static final int ghost_view = 2131297031;

  public static final int ghost_view_holder = 2131297032;

  public static final int gif = 2131297033;

  public static final int gif_festival = 2131297034;

  public static final int give_access_btn = 2131297035;

  public static final int goSetting = 2131297036;

  public static final int go_back_home = 2131297037;

  public static final int go_markbook_lock = 2131297038;

  public static final int gone = 2131297039;

  public static final int grade_text = 2131297040;

  public static final int grant_access_tv = 2131297041;

  public static final int groupIcon = 2131297042;

  public static final int groupName = 2131297043;

  public static final int groupSize = 2131297044;

  public static final int group_divider = 2131297045;

  public static final int group_layouttransition_backup = 2131297046;

  public static final int group_list = 2131297047;

  public static final int group_name = 2131297048;

  public static final int group_position = 2131297049;

  public static final int group_view = 2131297050;

  public static final int groups = 2131297051;

  public static final int guideButton = 2131297052;

  public static final int guideCleanButton = 2131297053;

  public static final int guideLayout = 2131297054;

  public static final int guideTips = 2131297055;

  public static final int guideTopButton = 2131297056;

  public static final int guideView = 2131297057;

  public static final int guide_anim = 2131297058;

  public static final int guide_back = 2131297059;

  public static final int guide_layout = 2131297060;

  public static final int guide_light = 2131297061;

  public static final int guide_phone = 2131297062;

  public static final int guide_start = 2131297063;

  public static final int guide_text = 2131297064;

  public static final int guide_tips_tv = 2131297065;

  public static final int guide_title = 2131297066;

  public static final int guideline = 2131297067;

  public static final int guideline_bottom = 2131297068;

  public static final int guideline_left = 2131297069;

  public static final int guideline_middle = 2131297070;

  public static final int guideline_right = 2131297071;

  public static final int have_try = 2131297072;

  public static final int head = 2131297073;

  public static final int headBg = 2131297074;

  public static final int head_img = 2131297075;

  public static final int header = 2131297076;

  public static final int header_right_imgv = 2131297077;

  public static final int headers = 2131297078;

  public static final int hideable = 2131297079;

  /**
   * hint1 to hint5 hold 2131297080 to 2131297084, so hintN = hint1 + N − 1. hint_view_root follows
   * at 2131297085.
   */
  public static final int hint1 = 2131297080;

  public static final int hint2 = 2131297081;

  public static final int hint3 = 2131297082;

  public static final int hint4 = 2131297083;

  public static final int hint5 = 2131297084;

  public static final int hint_view_root = 2131297085;

  public static final int history = 2131297086;

  public static final int history_button_id = 2131297087;

  public static final int history_child_app_cache_tv = 2131297088;

  public static final int history_child_app_name_tv = 2131297089;

  public static final int history_child_img = 2131297090;

  public static final int history_child_line = 2131297091;

  public static final int history_common_menu = 2131297092;

  public static final int history_common_menu_id = 2131297093;

  public static final int history_head_date_tv = 2131297094;

  public static final int history_head_month_year_tv = 2131297095;

  public static final int history_list = 2131297096;

  public static final int history_parent_Timeline = 2131297097;

  public static final int history_parent_date_tv = 2131297098;

  public static final int history_parent_expend_img = 2131297099;

  public static final int history_parent_month_year_tv = 2131297100;

  public static final int history_parent_top10_cache_tv = 2131297101;

  public static final int history_parent_top10_tv = 2131297102;

  public static final int history_recyclerview = 2131297103;

  public static final int history_shadow = 2131297104;

  public static final int home = 2131297105;

  public static final int homeAsUp = 2131297106;

  public static final int home_page_number_tab_id = 2131297107;

  public static final int home_page_tabswitcher_toolbar = 2131297108;

  public static final int homepage_container = 2131297109;

  public static final int homepage_context_menu_id = 2131297110;

  public static final int homepage_scrollview = 2131297111;

  public static final int horizontalScrollView = 2131297112;

  public static final int hot_tag = 2131297113;

  public static final int hot_toolbar_close = 2131297114;

  public static final int hot_toolbar_content = 2131297115;

  public static final int hot_toolbar_progress = 2131297116;

  public static final int hot_toolbar_title = 2131297117;

  public static final int hot_word = 2131297118;

  public static final int hot_word_content = 2131297119;

  public static final int hot_word_delete_icon = 2131297120;

  public static final int hot_word_layout = 2131297121;

  public static final int icon = 2131297122;

  /**
   * icon holds 2131297122, and icon0 through icon3 follow at 2131297123 to 2131297126. The suffix
   * is one less than the offset from icon: icon3 = icon + 4.
   */
  public static final int icon0 = 2131297123;

  public static final int icon1 = 2131297124;

  public static final int icon2 = 2131297125;

  public static final int icon3 = 2131297126;

  public static final int icon_add = 2131297127;

  public static final int icon_gather_view = 2131297128;

  public static final int icon_group = 2131297129;

  public static final int icon_head = 2131297130;

  public static final int icon_iv = 2131297131;

  public static final int icon_layout = 2131297132;

  public static final int icon_only = 2131297133;

  public static final int icon_top = 2131297134;

  public static final int icon_url = 2131297135;

  public static final int icon_view = 2131297136;

  public static final int id_junk_clean_group_item = 2131297137;

  public static final int id_junk_clean_group_system_cache_authorize_item = 2131297138;

  public static final int ifRoom = 2131297139;

  public static final int ignore_button = 2131297140;

  public static final int image = 2131297141;

  /**
   * imageView (2131297142) and imageView2 (2131297143) are separate from image_view (2131297158)
   * and imageview (2131297159). The four spellings give four different numbers.
   */
  public static final int imageView = 2131297142;

  public static final int imageView2 = 2131297143;

  public static final int imageViewTitle = 2131297144;

  public static final int image_ad_mark = 2131297145;

  public static final int image_add = 2131297146;

  public static final int image_auto_boost_switch = 2131297147;

  public static final int image_auto_boost_switch_tip = 2131297148;

  public static final int image_boost_switch = 2131297149;

  public static final int image_count = 2131297150;

  public static final int image_half = 2131297151;

  public static final int image_icon = 2131297152;

  public static final int image_launcher = 2131297153;

  public static final int image_loading = 2131297154;

  public static final int image_screenlock = 2131297155;

  public static final int image_smart_charge = 2131297156;

  public static final int image_uninstall_complete = 2131297157;

  public static final int image_view = 2131297158;

  public static final int imageview = 2131297159;

  public static final int img_bg_white = 2131297160;

  public static final int img_clean_app_icon = 2131297161;

  public static final int img_hand = 2131297162;

  public static final int img_icon = 2131297163;

  public static final int img_junkIcon = 2131297164;

  public static final int img_rectangle = 2131297165;

  public static final int img_setting_right_switch = 2131297166;

  public static final int img_small = 2131297167;

  public static final int img_switch = 2131297168;

  public static final int img_toast_icon = 2131297169;

  public static final int imgbtn_cancel = 2131297170;

  public static final int include_file_num = 2131297171;

  public static final int incognito = 2131297172;

  public static final int incognito_common_menu_id = 2131297173;

  public static final int incognito_icon = 2131297174;

  public static final int indicator = 2131297175;

  public static final int indicator_first = 2131297176;

  public static final int indicator_layout = 2131297177;

  public static final int indicator_view = 2131297178;

  public static final int info = 2131297179;

  public static final int inner_container = 2131297180;

  public static final int input = 2131297181;

  public static final int input_line = 2131297182;

  public static final int input_url_flow = 2131297183;

  public static final int input_word_notice = 2131297184;

  public static final int install = 2131297185;

  public static final int intercept_group_head_layout = 2131297186;

  public static final int intercept_lay = 2131297187;

  public static final int invisible = 2131297188;

  public static final int italic = 2131297189;

  /**
   * A blank final with no value here, so the static initializer at the end must assign it exactly
   * once, or the class does not compile. The value it receives there, 2131297190 at position 934,
   * keeps the run unbroken between italic (2131297189) and itemApplock (2131297191).
   */
  public static final int itemAppManager;

  /**
   * Also left blank and assigned in the static initializer, where it gets 2131297191, one above
   * itemAppManager.
   */
  public static final int itemApplock;

  /**
   * Blank final set to 2131297192 in the static initializer, just below itemBattery's inline
   * 2131297193.
   */
  public static final int itemAutoClean;

  /**
   * Inline constant at position 937, value 2131297193. Within the item fields some values are
   * inline and some are set later. A switch statement may use itemBattery as a case label, but not
   * itemAppManager, itemApplock, itemAutoClean, itemBigFileClean, itemDeepclean or itemNotifyTool,
   * because a case label needs a constant expression.
   */
  public static final int itemBattery = 2131297193;

  /**
   * Blank final set to 2131297194 in the static initializer, the number between itemBattery
   * (2131297193) and itemBoost (2131297195).
   */
  public static final int itemBigFileClean;

  public static final int itemBoost = 2131297195;

  public static final int itemBrowser = 2131297196;

  public static final int itemCpu = 2131297197;

  /**
   * Blank final set to 2131297198 in the static initializer, between itemCpu (2131297197) and
   * itemDes (2131297199).
   */
  public static final int itemDeepclean;

  public static final int itemDes = 2131297199;

  public static final int itemIcon = 2131297200;

  public static final int itemMore = 2131297201;

  public static final int itemNotify = 2131297202;

  /**
   * Blank final set to 2131297203 in the static initializer, between itemNotify (2131297202) and
   * itemTitle (2131297204). itemNotify and itemNotifyTool are two different fields despite the
   * shared prefix.
   */
  public static final int itemNotifyTool;

  public static final int itemTitle = 2131297204;

  public static final int itemWarning = 2131297205;

  public static final int item_alpha_bg = 2131297206;

  public static final int item_applock_cover = 2131297207;

  public static final int item_applock_search_cover = 2131297208;

  public static final int item_bg = 2131297209;

  public static final int item_clone = 2131297210;

  public static final int item_color_1 = 2131297211;

  public static final int item_color_2 = 2131297212;

  public static final int item_container = 2131297213;

  public static final int item_describe = 2131297214;

  public static final int item_divider = 2131297215;

  public static final int item_feedback_question_cb = 2131297216;

  public static final int item_feedback_question_tv = 2131297217;

  public static final int item_header = 2131297218;

  public static final int item_icon = 2131297219;

  public static final int item_icons_01 = 2131297220;

  public static final int item_icons_02 = 2131297221;

  public static final int item_icons_layout = 2131297222;

  public static final int item_info_describe = 2131297223;

  public static final int item_layout = 2131297224;

  public static final int item_lockapp = 2131297225;

  public static final int item_main_tab_icon = 2131297226;

  public static final int item_main_tab_layout = 2131297227;

  public static final int item_main_tab_name = 2131297228;

  public static final int item_main_tab_red = 2131297229;

  public static final int item_multi_language_cb = 2131297230;

  public static final int item_notice = 2131297231;

  public static final int item_num = 2131297232;

  public static final int item_tag = 2131297233;

  public static final int item_title = 2131297234;

  public static final int item_title_noapp = 2131297235;

  public static final int item_touch_helper_previous_elevation = 2131297236;

  public static final int item_url_content = 2131297237;

  public static final int iv = 2131297238;

  public static final int iv_app_icon = 2131297239;

  public static final int iv_applock = 2131297240;

  /**
   * iv_arraw (2131297241) and iv_arrow (2131297242) differ by one letter and are separate fields,
   * so each spelling returns its own value.
   */
  public static final int iv_arraw = 2131297241;

  public static final int iv_arrow = 2131297242;

  public static final int iv_back = 2131297243;

  public static final int iv_card = 2131297244;

  public static final int iv_check = 2131297245;

  public static final int iv_close = 2131297246;

  public static final int iv_depth_clean_icon = 2131297247;

  public static final int iv_device_status = 2131297248;

  public static final int iv_fast = 2131297249;

  public static final int iv_fdj = 2131297250;

  public static final int iv_festival_close = 2131297251;

  public static final int iv_festival_top = 2131297252;

  public static final int iv_file_type = 2131297253;

  public static final int iv_guide_arrow = 2131297254;

  public static final int iv_icon = 2131297255;

  public static final int iv_icon_left = 2131297256;

  public static final int iv_icon_right = 2131297257;

  public static final int iv_ignore = 2131297258;

  public static final int iv_intercept_insetting = 2131297259;

  public static final int iv_left_up = 2131297260;

  public static final int iv_logo = 2131297261;

  public static final int iv_magnifier = 2131297262;

  public static final int iv_notice_icon = 2131297263;

  public static final int iv_notify_size = 2131297264;

  public static final int iv_notify_time = 2131297265;

  public static final int iv_phone = 2131297266;

  /**
   * iv_point1 and iv_point2 hold 2131297267 and 2131297268.
   */
  public static final int iv_point1 = 2131297267;

  public static final int iv_point2 = 2131297268;

  public static final int iv_safe_new = 2131297269;

  /**
   * iv_score1 to iv_score5 hold 2131297270 to 2131297274, so iv_scoreN = iv_score1 + N − 1.
   */
  public static final int iv_score1 = 2131297270;

  public static final int iv_score2 = 2131297271;

  public static final int iv_score3 = 2131297272;

  public static final int iv_score4 = 2131297273;

  public static final int iv_score5 = 2131297274;

  public static final int iv_security = 2131297275;

  public static final int iv_setting = 2131297276;

  public static final int iv_shield = 2131297277;

  public static final int iv_shield_result = 2131297278;

  public static final int iv_stroke = 2131297279;

  public static final int iv_switch = 2131297280;

  public static final int iv_toolbar_feedback = 2131297281;

  public static final int iv_topBg = 2131297282;

  public static final int iv_unlimited = 2131297283;

  public static final int iv_view_url_txt_clear = 2131297284;

  public static final int iv_white_list = 2131297285;

  public static final int js_ad_block_count_text = 2131297286;

  public static final int jump = 2131297287;

  public static final int junkName = 2131297288;

  public static final int junkSug = 2131297289;

  public static final int junk_ad_red_icon = 2131297290;

  public static final int junk_app_name_title = 2131297291;

  public static final int junk_app_size = 2131297292;

  public static final int junk_bg = 2131297293;

  public static final int junk_bg_help = 2131297294;

  public static final int junk_child_relative = 2131297295;

  public static final int junk_content = 2131297296;

  public static final int junk_dialog_finish = 2131297297;

  public static final int junk_dialog_path = 2131297298;

  public static final int junk_dialog_size = 2131297299;

  public static final int junk_dialog_title_text = 2131297300;

  public static final int junk_item_recommend_bg_view = 2131297301;

  public static final int junk_new_ui = 2131297302;

  public static final int junk_panel_import = 2131297303;

  public static final int junk_progress_circle = 2131297304;

  public static final int junk_size = 2131297305;

  public static final int junk_stub_import = 2131297306;

  public static final int junk_suggest_text = 2131297307;

  public static final int junk_suggest_tip = 2131297308;

  public static final int junk_system_cache_clean_icon = 2131297309;

  public static final int knowledge = 2131297310;

  public static final int label = 2131297311;

  public static final int label_image = 2131297312;

  public static final int labeled = 2131297313;

  public static final int landscape_assist_view = 2131297314;

  public static final int largeLabel = 2131297315;

  public static final int lay_bg = 2131297316;

  public static final int lay_center = 2131297317;

  public static final int lay_complete_foot = 2131297318;

  public static final int lay_des = 2131297319;

  public static final int lay_des2 = 2131297320;

  public static final int lay_filepath = 2131297321;

  public static final int lay_icon_bg = 2131297322;

  public static final int lay_main = 2131297323;

  public static final int lay_size = 2131297324;

  public static final int lay_uninstall_and_move = 2131297325;

  public static final int lay_uninstall_complete = 2131297326;

  public static final int layer_1 = 2131297327;

  public static final int layout = 2131297328;

  public static final int layoutAction = 2131297329;

  public static final int layoutRoot = 2131297330;

  public static final int layout_ad_privacy_browser = 2131297331;

  public static final int layout_auto_boost = 2131297332;

  public static final int layout_battery = 2131297333;

  public static final int layout_boost = 2131297334;

  public static final int layout_bottom = 2131297335;

  public static final int layout_bottom_left = 2131297336;

  public static final int layout_bottom_right = 2131297337;

  public static final int layout_center = 2131297338;

  public static final int layout_check = 2131297339;

  public static final int layout_checkBox = 2131297340;

  public static final int layout_clip = 2131297341;

  public static final int layout_confirm = 2131297342;

  public static final int layout_container = 2131297343;

  public static final int layout_cpu = 2131297344;

  public static final int layout_currency = 2131297345;

  public static final int layout_data = 2131297346;

  public static final int layout_dim = 2131297347;

  public static final int layout_empty = 2131297348;

  public static final int layout_file = 2131297349;

  public static final int layout_file_details = 2131297350;

  public static final int layout_full = 2131297351;

  public static final int layout_history_item = 2131297352;

  public static final int layout_hot_tips = 2131297353;

  public static final int layout_ignore = 2131297354;

  public static final int layout_item = 2131297355;

  public static final int layout_junk = 2131297356;

  public static final int layout_magnifier = 2131297357;

  public static final int layout_multi_language = 2131297358;

  public static final int layout_new = 2131297359;

  public static final int layout_notification = 2131297360;

  public static final int layout_notification_interval = 2131297361;

  public static final int layout_notification_size = 2131297362;

  public static final int layout_notification_storge = 2131297363;

  public static final int layout_notify_search = 2131297364;

  public static final int layout_number_keyboard = 2131297365;

  public static final int layout_old = 2131297366;

  public static final int layout_old_result = 2131297367;

  public static final int layout_onetab = 2131297368;

  public static final int layout_preference_lock = 2131297369;

  public static final int layout_quick_notify_search = 2131297370;

  public static final int layout_quick_search = 2131297371;

  public static final int layout_result_top = 2131297372;

  public static final int layout_right_alpha = 2131297373;

  public static final int layout_root = 2131297374;

  public static final int layout_scroll = 2131297375;

  public static final int layout_setting = 2131297376;

  public static final int layout_smart_charge = 2131297377;

  public static final int layout_success = 2131297378;

  /**
   * layout_suggest_1 to layout_suggest_4 hold 2131297379 to 2131297382, one apart in suffix order.
   */
  public static final int layout_suggest_1 = 2131297379;

  public static final int layout_suggest_2 = 2131297380;

  public static final int layout_suggest_3 = 2131297381;

  public static final int layout_suggest_4 = 2131297382;

  public static final int layout_text = 2131297383;

  public static final int layout_time = 2131297384;

  public static final int layout_top = 2131297385;

  public static final int layout_unit = 2131297386;

  public static final int layout_whitelist = 2131297387;

  public static final int layout_wifi = 2131297388;

  public static final int left = 2131297389;

  public static final int light = 2131297390;

  public static final int line = 2131297391;

  /**
   * line (2131297391) is followed by line1, line2 and line3 at 2131297392 to 2131297394, so lineN
   * = line + N.
   */
  public static final int line1 = 2131297392;

  public static final int line2 = 2131297393;

  public static final int line3 = 2131297394;

  public static final int line_quick_search = 2131297395;

  public static final int line_view = 2131297396;

  public static final int linear = 2131297397;

  public static final int linear_layout = 2131297398;

  public static final int link = 2131297399;

  public static final int list = 2131297400;

  public static final int listMode = 2131297401;

  /**
   * listView (2131297402), list_view (2131297407) and listview (2131297408) are three unrelated
   * values, with list_footer, list_item, list_lay and list_layout between the first two.
   */
  public static final int listView = 2131297402;

  public static final int list_footer = 2131297403;

  public static final int list_item = 2131297404;

  public static final int list_lay = 2131297405;

  public static final int list_layout = 2131297406;

  public static final int list_view = 2131297407;

  public static final int listview = 2131297408;

  public static final int listview_notify = 2131297409;

  public static final int ll_error_tips = 2131297410;

  public static final int ll_permission_accessibility = 2131297411;

  public static final int ll_permission_des = 2131297412;

  public static final int ll_permission_usage = 2131297413;

  public static final int ll_permission_window = 2131297414;

  public static final int ll_stars = 2131297415;

  public static final int load_object = 2131297416;

  public static final int loaded_add_bookmark = 2131297417;

  /**
   * loadingView (2131297418) and loading_view (2131297419) are adjacent but distinct fields.
   */
  public static final int loadingView = 2131297418;

  public static final int loading_view = 2131297419;

  public static final int location_layout = 2131297420;

  public static final int lock = 2131297421;

  public static final int lock_app_icon = 2131297422;

  public static final int lock_pattern = 2131297423;

  public static final int lockmain_applist = 2131297424;

  public static final int lockmain_header_layout = 2131297425;

  public static final int lockmain_header_number_tv = 2131297426;

  public static final int lockmain_header_protect_btn = 2131297427;

  public static final int lockmain_header_setting = 2131297428;

  public static final int logo1 = 2131297429;

  public static final int logo_history_item = 2131297430;

  public static final int lucky_draw_bg = 2131297431;

  public static final int lucky_draw_commerce_btn = 2131297432;

  public static final int lucky_draw_commerce_close = 2131297433;

  public static final int lucky_draw_commerce_text = 2131297434;

  public static final int lucky_draw_go = 2131297435;

  public static final int lucky_draw_nothing_cancel = 2131297436;

  public static final int lucky_draw_nothing_close = 2131297437;

  public static final int lucky_draw_nothing_confirm = 2131297438;

  public static final int lucky_draw_rotate = 2131297439;

  public static final int lucky_draw_title = 2131297440;

  public static final int lucky_draw_title2 = 2131297441;

  public static final int lucky_rotation_layout = 2131297442;

  public static final int lv_dialog = 2131297443;

  public static final int lv_select_condition = 2131297444;

  public static final int lyt_content = 2131297445;

  public static final int lyt_guide = 2131297446;

  public static final int lyt_imageview = 2131297447;

  public static final int lyt_pager = 2131297448;

  public static final int lyt_view_top = 2131297449;

  public static final int magnify = 2131297450;

  public static final int main = 2131297451;

  public static final int mainDrawer = 2131297452;

  public static final int mainFragment = 2131297453;

  public static final int main_app_splash_agree_layout = 2131297454;

  public static final int main_content = 2131297455;

  public static final int main_controller_content = 2131297456;

  public static final int main_item_abnormal = 2131297457;

  public static final int main_item_icon = 2131297458;

  public static final int main_item_title = 2131297459;

  public static final int main_layout = 2131297460;

  public static final int main_page_actionbar = 2131297461;

  public static final int main_point = 2131297462;

  public static final int main_root = 2131297463;

  public static final int map_context_menu_id = 2131297464;

  public static final int margin_right = 2131297465;

  public static final int mask = 2131297466;

  public static final int masked = 2131297467;

  public static final int may_ad = 2131297468;

  public static final int mcs_app = 2131297469;

  public static final int mcs_popwindow_notify = 2131297470;

  public static final int me_item_about = 2131297471;

  public static final int me_item_clean_data = 2131297472;

  public static final int me_item_divider = 2131297473;

  public static final int me_item_feedback = 2131297474;

  public static final int me_item_icon = 2131297475;

  public static final int me_item_linear = 2131297476;

  public static final int me_item_member = 2131297477;

  public static final int me_item_point = 2131297478;

  public static final int me_item_recommend_app = 2131297479;

  public static final int me_item_setting = 2131297480;

  public static final int me_item_title = 2131297481;

  public static final int me_item_top_divider = 2131297482;

  public static final int me_item_update = 2131297483;

  public static final int media_actions = 2131297484;

  public static final int media_controls = 2131297485;

  public static final int media_controls_current_duration = 2131297486;

  public static final int media_controls_play_state = 2131297487;

  public static final int media_controls_seek_bar = 2131297488;

  public static final int media_controls_total_duration = 2131297489;

  public static final int media_controls_volume = 2131297490;

  public static final int mem_des = 2131297491;

  public static final int mem_details = 2131297492;

  public static final int mem_state = 2131297493;

  public static final int memory_ball = 2131297494;

  public static final int memory_size = 2131297495;

  public static final int menuIcon = 2131297496;

  public static final int menuTitle = 2131297497;

  public static final int menu_action_game_boost = 2131297498;

  public static final int menu_action_game_boost_dot = 2131297499;

  public static final int menu_action_more = 2131297500;

  public static final int menu_clear = 2131297501;

  public static final int menu_column1 = 2131297502;

  public static final int menu_item_parent = 2131297503;

  public static final int menu_toast = 2131297504;

  public static final int menu_toolbar = 2131297505;

  public static final int menu_toolbar_id = 2131297506;

  public static final int menu_toolbar_setting = 2131297507;

  public static final int menu_toolbox = 2131297508;

  public static final int message = 2131297509;

  public static final int message2 = 2131297510;

  public static final int middle = 2131297511;

  public static final int middle_layout = 2131297512;

  public static final int mini = 2131297513;

  public static final int mini_browser = 2131297514;

  public static final int mirror = 2131297515;

  public static final int mode_in = 2131297516;

  public static final int mode_out = 2131297517;

  public static final int month_grid = 2131297518;

  public static final int month_navigation_bar = 2131297519;

  public static final int month_navigation_fragment_toggle = 2131297520;

  public static final int month_navigation_next = 2131297521;

  public static final int month_navigation_previous = 2131297522;

  public static final int month_title = 2131297523;

  public static final int more = 2131297524;

  public static final int moreAdButton = 2131297525;

  public static final int moreAdCard = 2131297526;

  public static final int moreAdPic = 2131297527;

  public static final int more_red_point = 2131297528;

  public static final int morph_clear = 2131297529;

  public static final int most_visited_item_parent = 2131297530;

  public static final int most_visited_item_thumb = 2131297531;

  public static final int most_visited_item_title = 2131297532;

  public static final int most_visited_item_url = 2131297533;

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

  public static final int multi_language_right = 2131297555;

  public static final int multiply = 2131297556;

  public static final int music_recommend_btn = 2131297557;

  public static final int music_recommend_close = 2131297558;

  public static final int music_recommend_des = 2131297559;

  public static final int music_recommend_icon = 2131297560;

  public static final int music_recommend_progress = 2131297561;

  public static final int music_recommend_title = 2131297562;

  public static final int my_game = 2131297563;

  public static final int name = 2131297564;

  public static final int native_ad_cta = 2131297565;

  public static final int native_ad_icon_image = 2131297566;

  public static final int native_ad_main_image = 2131297567;

  public static final int native_ad_privacy_information_icon_image = 2131297568;

  public static final int native_ad_text = 2131297569;

  public static final int native_ad_title = 2131297570;

  public static final int nav_bar_id = 2131297571;

  public static final int nav_container_off_edit = 2131297572;

  public static final int nav_container_on_edit = 2131297573;

  public static final int nav_item = 2131297574;

  public static final int nav_screen = 2131297575;

  public static final int navigationView = 2131297576;

  public static final int navigation_header_container = 2131297577;

  public static final int negative = 2131297578;

  public static final int negative_positive = 2131297579;

  public static final int network_error = 2131297580;

  public static final int network_error_botton = 2131297581;

  public static final int network_img = 2131297582;

  public static final int network_state = 2131297583;

  public static final int neutral = 2131297584;

  public static final int never = 2131297585;

  public static final int new_client_close = 2131297586;

  public static final int new_client_try = 2131297587;

  public static final int new_window_context_menu_id = 2131297588;

  public static final int newtab = 2131297589;

  public static final int next_webview = 2131297590;

  public static final int noAds = 2131297591;

  public static final int noImage_common_menu_id = 2131297592;

  public static final int noScroll = 2131297593;

  public static final int no_game_layout = 2131297594;

  public static final int no_permission_descri = 2131297595;

  public static final int no_permission_icon = 2131297596;

  public static final int nodownload = 2131297597;

  public static final int nodownload_image = 2131297598;

  public static final int nodownload_txt = 2131297599;

  public static final int none = 2131297600;

  public static final int normal = 2131297601;

  public static final int not_btn = 2131297602;

  public static final int nothing_can_add_tv = 2131297603;

  /**
   * notif_icon1 to notif_icon6 hold 2131297604 to 2131297609, and notif_text1 to notif_text6
   * follow at 2131297610 to 2131297615. The text field for each number is therefore the matching
   * icon field plus 6. For example, notif_text3 = 2131297606 + 6 = 2131297612.
   */
  public static final int notif_icon1 = 2131297604;

  public static final int notif_icon2 = 2131297605;

  public static final int notif_icon3 = 2131297606;

  public static final int notif_icon4 = 2131297607;

  public static final int notif_icon5 = 2131297608;

  public static final int notif_icon6 = 2131297609;

  public static final int notif_text1 = 2131297610;

  public static final int notif_text2 = 2131297611;

  public static final int notif_text3 = 2131297612;

  public static final int notif_text4 = 2131297613;

  public static final int notif_text5 = 2131297614;

  public static final int notif_text6 = 2131297615;

  public static final int notification_background = 2131297616;

  public static final int notification_main_column = 2131297617;

  public static final int notification_main_column_container = 2131297618;

  public static final int notification_search_input = 2131297619;

  public static final int notification_search_setting_image = 2131297620;

  /**
   * notify_app_icon_1 to notify_app_icon_5 hold 2131297621 to 2131297625, so the suffix minus one
   * is the offset from notify_app_icon_1.
   */
  public static final int notify_app_icon_1 = 2131297621;

  public static final int notify_app_icon_2 = 2131297622;

  public static final int notify_app_icon_3 = 2131297623;

  public static final int notify_app_icon_4 = 2131297624;

  public static final int notify_app_icon_5 = 2131297625;

  public static final int notify_box_descript = 2131297626;

  public static final int notify_browser_icon = 2131297627;

  public static final int notify_button = 2131297628;

  public static final int notify_check_button = 2131297629;

  public static final int notify_clean_btn = 2131297630;

  public static final int notify_cpu_icon = 2131297631;

  public static final int notify_dialog_checkout = 2131297632;

  public static final int notify_dialog_checkout_ll = 2131297633;

  public static final int notify_dialog_pulldown_ll = 2131297634;

  public static final int notify_gridView = 2131297635;

  public static final int notify_icon = 2131297636;

  public static final int notify_indicator = 2131297637;

  public static final int notify_intercept_count = 2131297638;

  public static final int notify_item_head_title = 2131297639;

  public static final int notify_message = 2131297640;

  public static final int notify_recycler = 2131297641;

  public static final int notify_right_linear = 2131297642;

  public static final int notify_root_layout = 2131297643;

  public static final int notify_switch = 2131297644;

  public static final int notify_switch_guide = 2131297645;

  public static final int notify_switch_lay = 2131297646;

  public static final int notify_title = 2131297647;

  public static final int notify_update_time = 2131297648;

  public static final int velvotra_descri = 2131297649;

  public static final int velvotra_status = 2131297650;

  public static final int velvotra_viewpager = 2131297651;

  public static final int null_domain_prompt = 2131297652;

  public static final int number_keyboard = 2131297653;

  public static final int number_keyboard_processor = 2131297654;

  public static final int number_processor = 2131297655;

  public static final int off = 2131297656;

  /**
   * The lower-case ok holds 2131297657, unrelated to the upper-case OK at 2131296272.
   */
  public static final int ok = 2131297657;

  public static final int on = 2131297658;

  public static final int one_key = 2131297659;

  public static final int one_key_lay = 2131297660;

  public static final int open = 2131297661;

  public static final int open_context_menu_id = 2131297662;

  public static final int open_newtab_background_context_menu_id = 2131297663;

  public static final int open_newtab_context_menu_id = 2131297664;

  public static final int optimal_stub = 2131297665;

  public static final int optional = 2131297666;

  public static final int other_layout = 2131297667;

  public static final int other_reason = 2131297668;

  public static final int outline = 2131297669;

  public static final int over_scroll_layout = 2131297670;

  public static final int overlay_layout_params_backup = 2131297671;

  public static final int packed = 2131297672;

  public static final int page_number_tab_id = 2131297673;

  public static final int pager_space = 2131297674;

  public static final int parallax = 2131297675;

  public static final int parent = 2131297676;

  /**
   * parentMatrix (2131297677) and parent_matrix (2131297679) are separate fields. parentPanel
   * (2131297678) sits between them, because upper-case 'P' sorts after 'M' and before '_'.
   */
  public static final int parentMatrix = 2131297677;

  public static final int parentPanel = 2131297678;

  public static final int parent_matrix = 2131297679;

  public static final int password_edit = 2131297680;

  public static final int password_part = 2131297681;

  public static final int password_toggle = 2131297682;

  public static final int passwordreset_switch_tv = 2131297683;

  public static final int passwordreset_viewpager = 2131297684;

  public static final int path = 2131297685;

  public static final int pbroswer_entrance_layout = 2131297686;

  public static final int pbroswer_entrance_tv = 2131297687;

  public static final int peekHeight = 2131297688;

  public static final int percent = 2131297689;

  public static final int percent_iv = 2131297690;

  public static final int percent_tv = 2131297691;

  public static final int perform_search_url = 2131297692;

  public static final int perm_click = 2131297693;

  public static final int permission_guide_view = 2131297694;

  public static final int permission_layout = 2131297695;

  public static final int pic_ad_block_count_text = 2131297696;

  public static final int picker_day = 2131297697;

  public static final int picker_month = 2131297698;

  public static final int pin = 2131297699;

  public static final int pkgName = 2131297700;

  public static final int place_view = 2131297701;

  public static final int plane = 2131297702;

  public static final int plane_war = 2131297703;

  public static final int plus_view = 2131297704;

  public static final int pop_applock_right_forgetpwd = 2131297705;

  public static final int pop_applock_right_hiddenpath_cb = 2131297706;

  public static final int pop_applock_right_hiddenpath_tv = 2131297707;

  public static final int pop_applock_right_hiddenpath_wrapper = 2131297708;

  public static final int pop_applock_right_lockmode = 2131297709;

  public static final int pop_applock_right_nolock = 2131297710;

  public static final int pop_applock_right_toapplock = 2131297711;

  public static final int pop_view_content_view = 2131297712;

  public static final int pop_view_text = 2131297713;

  public static final int popup_ad_block_count_text = 2131297714;

  public static final int popwindow_add_desktop = 2131297715;

  public static final int popwindow_add_homepage = 2131297716;

  public static final int popwindow_bg = 2131297717;

  public static final int popwindow_bookmark = 2131297718;

  public static final int popwindow_delete = 2131297719;

  public static final int popwindow_downloading = 2131297720;

  public static final int popwindow_feedback = 2131297721;

  public static final int popwindow_major = 2131297722;

  public static final int popwindow_movebookmark = 2131297723;

  public static final int popwindow_quite = 2131297724;

  public static final int popwindow_setting = 2131297725;

  public static final int popwindow_update = 2131297726;

  public static final int position = 2131297727;

  public static final int positive = 2131297728;

  public static final int prefs = 2131297729;

  public static final int prefs_frame = 2131297730;

  public static final int pricay_clipboard_translation_view = 2131297731;

  public static final int privacy = 2131297732;

  public static final int privacy_actionbar_more_feature = 2131297733;

  public static final int privacy_bookmark_redpoint_new = 2131297734;

  public static final int privacy_browser_actionbar_icon = 2131297735;

  public static final int privacy_browser_actionbar_name = 2131297736;

  public static final int privacy_browser_ad_content_layout = 2131297737;

  public static final int privacy_browser_ad_delete = 2131297738;

  public static final int privacy_browser_ad_handle = 2131297739;

  public static final int privacy_browser_ad_handle_up = 2131297740;

  public static final int privacy_browser_ad_layout = 2131297741;

  public static final int privacy_browser_ad_slideLayout = 2131297742;

  public static final int privacy_browser_add_recommend = 2131297743;

  public static final int privacy_browser_bottom_ad_one = 2131297744;

  public static final int privacy_browser_bottom_ad_three = 2131297745;

  public static final int privacy_browser_bottom_ad_two = 2131297746;

  public static final int privacy_browser_clipboard_content = 2131297747;

  public static final int privacy_browser_clipboard_layout = 2131297748;

  public static final int privacy_browser_clipboard_notifycation_root = 2131297749;

  public static final int privacy_browser_clipboard_title = 2131297750;

  public static final int privacy_browser_edit_title = 2131297751;

  public static final int privacy_browser_edit_url = 2131297752;

  public static final int privacy_browser_fast_open = 2131297753;

  public static final int privacy_browser_guide_close = 2131297754;

  public static final int privacy_browser_hot_word = 2131297755;

  public static final int privacy_browser_hot_word_refresh = 2131297756;

  public static final int privacy_browser_hot_word_root_layout = 2131297757;

  /**
   * privacy_browser_indicator1 to 3 hold 2131297758 to 2131297760.
   */
  public static final int privacy_browser_indicator1 = 2131297758;

  public static final int privacy_browser_indicator2 = 2131297759;

  public static final int privacy_browser_indicator3 = 2131297760;

  public static final int privacy_browser_notifycation_content = 2131297761;

  public static final int privacy_browser_recommend_add = 2131297762;

  public static final int privacy_browser_recommend_cancel = 2131297763;

  public static final int privacy_browser_recommend_pager = 2131297764;

  public static final int privacy_browser_try = 2131297765;

  public static final int privacy_browser_viewpager = 2131297766;

  public static final int privacy_browser_viewpager_indicator = 2131297767;

  public static final int privacy_clipboard_notifycation_icon = 2131297768;

  public static final int privacy_download_redpoint_new = 2131297769;

  public static final int privacy_go_lock = 2131297770;

  public static final int privacy_load_frame = 2131297771;

  public static final int privacy_main_page_new_point = 2131297772;

  /**
   * privacy_policy_1 to privacy_policy_6 hold 2131297773 to 2131297778, so privacy_policy_N =
   * privacy_policy_1 + N − 1.
   */
  public static final int privacy_policy_1 = 2131297773;

  public static final int privacy_policy_2 = 2131297774;

  public static final int privacy_policy_3 = 2131297775;

  public static final int privacy_policy_4 = 2131297776;

  public static final int privacy_policy_5 = 2131297777;

  public static final int privacy_policy_6 = 2131297778;

  public static final int privacy_progress_bar = 2131297779;

  public static final int privacy_refresh = 2131297780;

  public static final int privacy_targe = 2131297781;

  public static final int privacy_toolbar_new_point = 2131297782;

  public static final int privacy_web = 2131297783;

  public static final int private_browser_ad_dynamicgifview = 2131297784;

  public static final int private_browser_gif_festival = 2131297785;

  public static final int pro = 2131297786;

  public static final int process_icon = 2131297787;

  public static final int process_name = 2131297788;

  public static final int process_size = 2131297789;

  public static final int process_tip = 2131297790;

  public static final int progress = 2131297791;

  public static final int progress_circular = 2131297792;

  public static final int progress_horizontal = 2131297793;

  public static final int progress_icon = 2131297794;

  public static final int progress_indicator = 2131297795;

  public static final int progress_left = 2131297796;

  public static final int progress_load_more = 2131297797;

  public static final int progress_number = 2131297798;

  public static final int progress_prompt = 2131297799;

  public static final int progress_text = 2131297800;

  public static final int progress_view = 2131297801;

  public static final int progressbar = 2131297802;

  public static final int prompt_float = 2131297803;

  public static final int protect_icon = 2131297804;

  public static final int protect_set_switch_tv = 2131297805;

  public static final int protect_set_tip_text = 2131297806;

  public static final int protect_set_viewpager = 2131297807;

  public static final int qnb_new = 2131297808;

  public static final int question = 2131297809;

  public static final int quick_visit_close = 2131297810;

  public static final int quick_visit_prefix = 2131297811;

  public static final int quick_visit_wrapper = 2131297812;

  public static final int radial = 2131297813;

  public static final int radio = 2131297814;

  public static final int radio_icon = 2131297815;

  public static final int radio_text = 2131297816;

  public static final int ram_percent_value = 2131297817;

  public static final int ram_percent_view = 2131297818;

  public static final int rate_text = 2131297819;

  public static final int rate_us_layout = 2131297820;

  /**
   * reason1 to reason3 hold 2131297821 to 2131297823. The later select_reason1 to select_reason3
   * are a different family at 2131298024 to 2131298026, so the two sets never share a value.
   */
  public static final int reason1 = 2131297821;

  public static final int reason2 = 2131297822;

  public static final int reason3 = 2131297823;

  public static final int recom_btn = 2131297824;

  public static final int recom_icon = 2131297825;

  /**
   * recom_icon_01 to recom_icon_04 use zero-padded suffixes and hold 2131297826 to 2131297829.
   * recom_icon (2131297825) comes before them and recom_icon_default (2131297830) after.
   */
  public static final int recom_icon_01 = 2131297826;

  public static final int recom_icon_02 = 2131297827;

  public static final int recom_icon_03 = 2131297828;

  public static final int recom_icon_04 = 2131297829;

  public static final int recom_icon_default = 2131297830;

  public static final int recom_text = 2131297831;

  public static final int recommend_guide_app_list = 2131297832;

  public static final int recommend_guide_header_viewflipper = 2131297833;

  public static final int recommend_guide_protect_layout = 2131297834;

  public static final int recommend_guide_protect_tv = 2131297835;

  public static final int recommend_item_close = 2131297836;

  public static final int recommend_item_icon = 2131297837;

  public static final int recommend_item_title = 2131297838;

  public static final int recommend_main = 2131297839;

  public static final int recommend_protect_count_tv = 2131297840;

  public static final int recommend_protect_hint1 = 2131297841;

  public static final int recommend_protect_water_mark = 2131297842;

  public static final int recommend_text = 2131297843;

  public static final int recommend_url_recycler = 2131297844;

  /**
   * The lower-case rect holds 2131297845 and rectangle holds 2131297846. The upper-case Rect is
   * 2131296276.
   */
  public static final int rect = 2131297845;

  public static final int rectangle = 2131297846;

  /**
   * recycleView (2131297847), recyclerView (2131297848), recycler_view (2131297851) and
   * recyclerview (2131297856) are four different spellings with four different numbers, and
   * recyclerViewLayout and recyclerView_multi_language also sit among them.
   */
  public static final int recycleView = 2131297847;

  public static final int recyclerView = 2131297848;

  public static final int recyclerViewLayout = 2131297849;

  public static final int recyclerView_multi_language = 2131297850;

  public static final int recycler_view = 2131297851;

  public static final int recycler_view_antivirus_ignore = 2131297852;

  public static final int recycler_view_depth_clean = 2131297853;

  public static final int recycler_view_residual = 2131297854;

  public static final int recycler_view_uninstall_app = 2131297855;

  public static final int recyclerview = 2131297856;

  public static final int recyclerview_select_layout = 2131297857;

  public static final int refresh = 2131297858;

  public static final int refresh_button_id = 2131297859;

  public static final int refresh_common_menu = 2131297860;

  public static final int refresh_toolbar_id = 2131297861;

  public static final int remain_junk_des = 2131297862;

  public static final int remain_junk_size = 2131297863;

  public static final int remember = 2131297864;

  public static final int remove = 2131297865;

  public static final int removeAd = 2131297866;

  public static final int remove_divider = 2131297867;

  public static final int remove_iv = 2131297868;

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

  public static final int result_layout = 2131297880;

  /**
   * result_score_unselect1 to result_score_unselect5 hold 2131297881 to 2131297885, one apart in
   * suffix order.
   */
  public static final int result_score_unselect1 = 2131297881;

  public static final int result_score_unselect2 = 2131297882;

  public static final int result_score_unselect3 = 2131297883;

  public static final int result_score_unselect4 = 2131297884;

  public static final int result_score_unselect5 = 2131297885;

  public static final int result_tv_ad = 2131297886;

  public static final int result_tv_brief = 2131297887;

  public static final int result_tv_title = 2131297888;

  public static final int reveal_1 = 2131297889;

  public static final int reverse = 2131297890;

  public static final int review_detail = 2131297891;

  public static final int right = 2131297892;

  public static final int right_gif = 2131297893;

  public static final int right_icon = 2131297894;

  public static final int right_imgv = 2131297895;

  public static final int right_redtag = 2131297896;

  public static final int right_side = 2131297897;

  public static final int right_wrapper = 2131297898;

  public static final int right_wrapper_search = 2131297899;

  public static final int ripple_image_view = 2131297900;

  public static final int rl_btnClean = 2131297901;

  public static final int rl_depth_clean_icon = 2131297902;

  public static final int rl_device_status = 2131297903;

  public static final int rl_email = 2131297904;

  public static final int rl_item_top = 2131297905;

  public static final int rl_open_notification_permission = 2131297906;

  public static final int rl_pattern = 2131297907;

  public static final int rl_pin = 2131297908;

  public static final int rl_remove_white_list = 2131297909;

  public static final int rl_resetPattern = 2131297910;

  public static final int rl_static = 2131297911;

  public static final int rocket = 2131297912;

  public static final int rocket_anim_view = 2131297913;

  public static final int rocket_body = 2131297914;

  public static final int rocket_button = 2131297915;

  public static final int rocket_fire = 2131297916;

  public static final int rocket_fire2 = 2131297917;

  public static final int rocket_layout = 2131297918;

  public static final int rocket_view = 2131297919;

  /**
   * rootView (2131297920) and root_view (2131297923) are distinct, and root_layout (2131297921)
   * and root_scrollview (2131297922) sit between them.
   */
  public static final int rootView = 2131297920;

  public static final int root_layout = 2131297921;

  public static final int root_scrollview = 2131297922;

  public static final int root_view = 2131297923;

  public static final int round = 2131297924;

  public static final int rounded = 2131297925;

  public static final int row_address = 2131297926;

  public static final int row_index_key = 2131297927;

  public static final int rule_text = 2131297928;

  public static final int rv_app_move = 2131297929;

  public static final int rv_msg_item_list = 2131297930;

  public static final int safe_icon = 2131297931;

  public static final int save_button_id = 2131297932;

  public static final int save_common_menu = 2131297933;

  public static final int save_common_menu_id = 2131297934;

  public static final int save_link_context_menu_id = 2131297935;

  public static final int save_non_transition_alpha = 2131297936;

  public static final int save_overlay_view = 2131297937;

  public static final int saved_add_bookmark = 2131297938;

  public static final int scale = 2131297939;

  public static final int scaleregion = 2131297940;

  public static final int scan_frame = 2131297941;

  public static final int scan_progress = 2131297942;

  public static final int scan_result_layout = 2131297943;

  public static final int scan_view = 2131297944;

  public static final int scanning_layout = 2131297945;

  public static final int scene_layoutid_cache = 2131297946;

  public static final int screen = 2131297947;

  public static final int screenIcon = 2131297948;

  public static final int screenSaverLayout = 2131297949;

  public static final int screenlock_ad_icon = 2131297950;

  public static final int screenlock_image_screenlock = 2131297951;

  public static final int screenlock_image_smart_charge = 2131297952;

  public static final int screenlock_notice = 2131297953;

  public static final int screenlock_screen_lock = 2131297954;

  public static final int screenlock_smart_charge = 2131297955;

  public static final int screenlock_smart_charge_interrupted = 2131297956;

  public static final int screenlock_t_desc = 2131297957;

  public static final int screenlock_tool = 2131297958;

  public static final int screenlock_tool_battery = 2131297959;

  public static final int screenlock_tool_boost = 2131297960;

  public static final int screenlock_tool_browser = 2131297961;

  public static final int screenlock_tool_clock = 2131297962;

  public static final int screenlock_tool_cpu = 2131297963;

  public static final int screenlock_tool_junk = 2131297964;

  public static final int screenlock_tool_msg = 2131297965;

  public static final int screenlock_tool_phone = 2131297966;

  public static final int screenlock_tool_virus = 2131297967;

  public static final int screenlock_trun_off_screen_lock = 2131297968;

  public static final int screenlock_trun_off_smart_charge = 2131297969;

  public static final int screenlock_weather_icon = 2131297970;

  public static final int screenlock_weather_text = 2131297971;

  public static final int scroll = 2131297972;

  public static final int scrollIndicatorDown = 2131297973;

  public static final int scrollIndicatorUp = 2131297974;

  /**
   * scrollView (2131297975), scrollView2 (2131297976) and scroll_view (2131297979) are three
   * separate values.
   */
  public static final int scrollView = 2131297975;

  public static final int scrollView2 = 2131297976;

  public static final int scroll_part = 2131297977;

  public static final int scroll_tips = 2131297978;

  public static final int scroll_view = 2131297979;

  public static final int scrollable = 2131297980;

  public static final int sd_percent_value = 2131297981;

  public static final int sd_percent_view = 2131297982;

  public static final int search_badge = 2131297983;

  public static final int search_bar = 2131297984;

  public static final int search_bg = 2131297985;

  public static final int search_button = 2131297986;

  public static final int search_button_id = 2131297987;

  public static final int search_card_view = 2131297988;

  public static final int search_close_btn = 2131297989;

  public static final int search_common_menu = 2131297990;

  public static final int search_common_menu_id = 2131297991;

  public static final int search_edit_frame = 2131297992;

  public static final int search_engine_layout = 2131297993;

  public static final int search_go_btn = 2131297994;

  public static final int search_hint_view = 2131297995;

  public static final int search_icon = 2131297996;

  public static final int search_mag_icon = 2131297997;

  public static final int search_plate = 2131297998;

  public static final int search_root = 2131297999;

  public static final int search_src_text = 2131298000;

  public static final int search_text = 2131298001;

  public static final int search_text_container = 2131298002;

  public static final int search_voice_btn = 2131298003;

  public static final int searchapp_applist = 2131298004;

  public static final int searchapp_back_imgv = 2131298005;

  public static final int searchapp_clear = 2131298006;

  public static final int searchapp_header = 2131298007;

  public static final int searchapp_input_et = 2131298008;

  public static final int searchapp_protect_layout = 2131298009;

  public static final int searchapp_protect_tv = 2131298010;

  public static final int seek_time = 2131298011;

  public static final int seekbar = 2131298012;

  public static final int select = 2131298013;

  public static final int select_condition_checkbox = 2131298014;

  public static final int select_condition_content = 2131298015;

  public static final int select_condition_name = 2131298016;

  public static final int select_dialog_content = 2131298017;

  public static final int select_dialog_layout = 2131298018;

  public static final int select_dialog_line = 2131298019;

  public static final int select_dialog_listview = 2131298020;

  public static final int select_icon = 2131298021;

  public static final int select_lay = 2131298022;

  public static final int select_location = 2131298023;

  public static final int select_reason1 = 2131298024;

  public static final int select_reason2 = 2131298025;

  public static final int select_reason3 = 2131298026;

  public static final int select_search_engine_icon = 2131298027;

  public static final int select_search_enging = 2131298028;

  public static final int select_search_enging_item = 2131298029;

  public static final int select_text_menu_id = 2131298030;

  public static final int select_url = 2131298031;

  public static final int select_value = 2131298032;

  public static final int selected = 2131298033;

  public static final int sequential = 2131298034;

  public static final int set_grant_btn = 2131298035;

  public static final int set_grant_stub = 2131298036;

  public static final int set_js_disable = 2131298037;

  public static final int set_js_disable_layout = 2131298038;

  public static final int set_part = 2131298039;

  public static final int set_part_indicator_view = 2131298040;

  public static final int set_pattern_lock_view = 2131298041;

  public static final int set_pwd_hint = 2131298042;

  public static final int set_wallpaper_context_menu_id = 2131298043;

  public static final int setting = 2131298044;

  public static final int setting_browser_text_describe = 2131298045;

  public static final int setting_browser_text_size = 2131298046;

  public static final int setting_button_id = 2131298047;

  public static final int setting_common_menu_id = 2131298048;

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

  public static final int setting_right = 2131298065;

  public static final int setting_scrollview = 2131298066;

  public static final int setting_securepart_hint = 2131298067;

  public static final int setting_securepart_layout = 2131298068;

  public static final int setting_securepart_switchcompat = 2131298069;

  public static final int setting_securepart_title = 2131298070;

  public static final int setting_unit_temp_current = 2131298071;

  public static final int setting_unit_temp_right = 2131298072;

  public static final int setting_vibration_feedback_layout = 2131298073;

  public static final int setting_vibration_feedback_switchcompat = 2131298074;

  public static final int setting_vibration_feedback_title = 2131298075;

  public static final int settings = 2131298076;

  public static final int shadow_view = 2131298077;

  public static final int share = 2131298078;

  public static final int share_app_grid = 2131298079;

  public static final int share_app_icon_view = 2131298080;

  public static final int share_app_title_view = 2131298081;

  public static final int share_button = 2131298082;

  public static final int share_item_parent = 2131298083;

  public static final int share_link_context_menu_id = 2131298084;

  public static final int share_text = 2131298085;

  public static final int shimmer = 2131298086;

  public static final int shortcut = 2131298087;

  public static final int shortcut_context_menu_id = 2131298088;

  public static final int showCustom = 2131298089;

  public static final int showHome = 2131298090;

  public static final int showTitle = 2131298091;

  public static final int signal_layout = 2131298092;

  public static final int simpleRipple = 2131298093;

  public static final int size = 2131298094;

  public static final int size_prompt = 2131298095;

  public static final int skipCollapsed = 2131298096;

  public static final int skip_view = 2131298097;

  public static final int slide = 2131298098;

  public static final int slide_left = 2131298099;

  public static final int slide_right = 2131298100;

  public static final int slide_switch_open_screen_lock = 2131298101;

  public static final int sliding_up_view = 2131298102;

  public static final int smallLabel = 2131298103;

  public static final int snackbar_action = 2131298104;

  public static final int snackbar_text = 2131298105;

  public static final int snap = 2131298106;

  public static final int snapMargins = 2131298107;

  public static final int snapshot = 2131298108;

  public static final int snapshot_button_id = 2131298109;

  public static final int snapshot_common_menu = 2131298110;

  public static final int snapshot_common_menu_id = 2131298111;

  public static final int snapshotbar_stub = 2131298112;

  public static final int snowing_view = 2131298113;

  public static final int space_ass = 2131298114;

  public static final int spacer = 2131298115;

  public static final int special_effects_controller_view_tag = 2131298116;

  public static final int spirit_switch_btn = 2131298117;

  public static final int splash_advertisement_ad = 2131298118;

  public static final int splash_advertisement_icon = 2131298119;

  public static final int splash_advertisement_middle = 2131298120;

  public static final int splash_clean_ad = 2131298121;

  public static final int splash_newfeature_descript = 2131298122;

  public static final int splash_newfeature_image = 2131298123;

  /**
   * The first, second and third introduce fields hold 2131298124, 2131298125 and 2131298126. Here
   * text order matches the word order of the suffixes, so the values rise in that order too.
   */
  public static final int splash_newfeature_introduce_first = 2131298124;

  public static final int splash_newfeature_introduce_second = 2131298125;

  public static final int splash_newfeature_introduce_third = 2131298126;

  public static final int splash_newfeature_skip = 2131298127;

  public static final int splash_newfeature_use = 2131298128;

  public static final int splash_root_layout = 2131298129;

  public static final int splash_set_password_viewpager = 2131298130;

  public static final int split_action_bar = 2131298131;

  public static final int spread = 2131298132;

  public static final int spread_inside = 2131298133;

  public static final int src_atop = 2131298134;

  public static final int src_in = 2131298135;

  public static final int src_over = 2131298136;

  public static final int standard = 2131298137;

  public static final int star = 2131298138;

  public static final int star_btn = 2131298139;

  public static final int star_negative = 2131298140;

  public static final int star_parent = 2131298141;

  public static final int star_positive = 2131298142;

  public static final int start = 2131298143;

  public static final int start_button = 2131298144;

  public static final int state = 2131298145;

  public static final int state_layout = 2131298146;

  public static final int status_bar_id = 2131298147;

  public static final int status_bar_latest_event_content = 2131298148;

  public static final int status_tv = 2131298149;

  public static final int sticky_observable_expandable_listView = 2131298150;

  public static final int stop = 2131298151;

  public static final int stop_rocket_btn = 2131298152;

  public static final int stretch = 2131298153;

  public static final int stub_clear_unlock = 2131298154;

  public static final int stub_content = 2131298155;

  public static final int stub_fail = 2131298156;

  public static final int stub_notify_intercept_nosetting = 2131298157;

  public static final int stub_progress = 2131298158;

  public static final int stub_unlock = 2131298159;

  public static final int stub_virus_result = 2131298160;

  public static final int submenuarrow = 2131298161;

  public static final int submit = 2131298162;

  public static final int submit_area = 2131298163;

  public static final int subtitle = 2131298164;

  public static final int subwindow_close = 2131298165;

  public static final int subwindow_container = 2131298166;

  public static final int success = 2131298167;

  public static final int suggestion = 2131298168;

  public static final int summary = 2131298169;

  public static final int surfaceview = 2131298170;

  public static final int swipe = 2131298171;

  public static final int swipe_context = 2131298172;

  public static final int swipe_left_menu = 2131298173;

  public static final int swipe_load_more_footer = 2131298174;

  public static final int swipe_recyclerview = 2131298175;

  public static final int swipe_refresh_header = 2131298176;

  public static final int swipe_right_menu = 2131298177;

  public static final int swipe_target = 2131298178;

  public static final int switch_button = 2131298179;

  public static final int switch_button_notify = 2131298180;

  public static final int switchbutton = 2131298181;

  public static final int sysclean_completeview = 2131298182;

  public static final int system_app_count_tv = 2131298183;

  public static final int tabMode = 2131298184;

  public static final int tab_mode_switch = 2131298185;

  public static final int tab_page_indicator_combo = 2131298186;

  public static final int tab_switcher = 2131298187;

  public static final int tab_view = 2131298188;

  public static final int tabbar = 2131298189;

  public static final int tabbarcontent = 2131298190;

  public static final int tabcount_container = 2131298191;

  public static final int tabs = 2131298192;

  public static final int tabs_content = 2131298193;

  public static final int tabs_recyclerview = 2131298194;

  public static final int tabswitcher_toolbar = 2131298195;

  public static final int tabswitcher_toolbar_id = 2131298196;

  public static final int taburlbar = 2131298197;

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

  public static final int text = 2131298211;

  /**
   * text holds 2131298211, and text1 to text4 follow at 2131298212 to 2131298215, so textN = text
   * + N.
   */
  public static final int text1 = 2131298212;

  public static final int text2 = 2131298213;

  public static final int text3 = 2131298214;

  public static final int text4 = 2131298215;

  public static final int textEnd = 2131298216;

  public static final int textSpacerNoButtons = 2131298217;

  public static final int textSpacerNoTitle = 2131298218;

  public static final int textStart = 2131298219;

  /**
   * textView (2131298220) and text_view (2131298240) differ only in case and underscore, and they
   * are twenty apart.
   */
  public static final int textView = 2131298220;

  public static final int textViewPathDesc = 2131298221;

  public static final int textViewPathTitle = 2131298222;

  public static final int textViewPsDesc = 2131298223;

  public static final int textViewPsTitle = 2131298224;

  public static final int textViewSizeDesc = 2131298225;

  public static final int textViewSizeTitle = 2131298226;

  public static final int textViewSourceDesc = 2131298227;

  public static final int textViewSourceTitle = 2131298228;

  public static final int textViewSponsored = 2131298229;

  public static final int textViewTitle = 2131298230;

  public static final int textViewTypeDesc = 2131298231;

  public static final int textViewTypeTitle = 2131298232;

  public static final int text_bottom_left = 2131298233;

  public static final int text_bottom_right = 2131298234;

  public static final int text_count_can_input = 2131298235;

  public static final int text_error = 2131298236;

  public static final int text_input_end_icon = 2131298237;

  public static final int text_input_start_icon = 2131298238;

  public static final int text_lay = 2131298239;

  public static final int text_view = 2131298240;

  public static final int textinput_counter = 2131298241;

  public static final int textinput_error = 2131298242;

  public static final int textinput_helper_text = 2131298243;

  public static final int textinput_placeholder = 2131298244;

  public static final int textinput_prefix_text = 2131298245;

  public static final int textinput_suffix_text = 2131298246;

  public static final int thumb = 2131298247;

  public static final int ticker = 2131298248;

  public static final int time = 2131298249;

  public static final int tip_text = 2131298250;

  public static final int tip_view_bg = 2131298251;

  public static final int tip_view_content = 2131298252;

  public static final int tips = 2131298253;

  public static final int tipsContent = 2131298254;

  public static final int tips_close = 2131298255;

  public static final int tips_rocket = 2131298256;

  public static final int tips_step_first = 2131298257;

  public static final int tips_step_second = 2131298258;

  public static final int tips_text = 2131298259;

  public static final int tips_tick = 2131298260;

  public static final int tips_title = 2131298261;

  public static final int title = 2131298262;

  public static final int title1 = 2131298263;

  public static final int title2 = 2131298264;

  public static final int titleDividerNoCustom = 2131298265;

  public static final int titleText = 2131298266;

  public static final int title_anim = 2131298267;

  public static final int title_back = 2131298268;

  public static final int title_bar_baseline = 2131298269;

  public static final int title_button = 2131298270;

  public static final int title_history_item = 2131298271;

  public static final int title_holder = 2131298272;

  public static final int title_icon = 2131298273;

  public static final int title_iv = 2131298274;

  public static final int title_line = 2131298275;

  public static final int title_loaded_view = 2131298276;

  public static final int title_loading_view = 2131298277;

  public static final int title_name = 2131298278;

  public static final int title_part = 2131298279;

  public static final int title_right_wrapper = 2131298280;

  public static final int title_template = 2131298281;

  public static final int title_text = 2131298282;

  public static final int title_tv = 2131298283;

  public static final int titlebar = 2131298284;

  public static final int to_lock = 2131298285;

  public static final int to_set_default_browser = 2131298286;

  public static final int toast_text = 2131298287;

  public static final int toast_text_button = 2131298288;

  public static final int toast_text_view = 2131298289;

  public static final int today_icon = 2131298290;

  public static final int together = 2131298291;

  public static final int toggle_container = 2131298292;

  /**
   * tool_bar (2131298293) and the next field, toolbar (2131298294), are two fields with adjacent
   * values. toolbar is the one assigned in the static initializer.
   */
  public static final int tool_bar = 2131298293;

  /**
   * Blank final at position 2038. The static initializer gives it 2131298294, the number between
   * tool_bar (2131298293) and toolbar_center_view (2131298295).
   */
  public static final int toolbar;

  public static final int toolbar_center_view = 2131298295;

  public static final int toolbar_common_menu = 2131298296;

  public static final int toolbar_content = 2131298297;

  public static final int toolbar_file = 2131298298;

  public static final int toolbox_common_menu_id = 2131298299;

  public static final int tools_box_button_id = 2131298300;

  public static final int tools_box_menu_column1 = 2131298301;

  public static final int tools_box_menu_column2 = 2131298302;

  public static final int tools_box_menu_parent = 2131298303;

  public static final int tools_menu_column2 = 2131298304;

  public static final int tools_menu_column3 = 2131298305;

  public static final int top = 2131298306;

  public static final int topButton = 2131298307;

  public static final int topLayout = 2131298308;

  public static final int topPanel = 2131298309;

  public static final int top_banner = 2131298310;

  public static final int top_banner_bg = 2131298311;

  public static final int top_bg = 2131298312;

  public static final int top_container = 2131298313;

  public static final int top_contains_layout = 2131298314;

  public static final int top_content = 2131298315;

  public static final int top_divider = 2131298316;

  public static final int top_layout = 2131298317;

  public static final int total_size = 2131298318;

  public static final int touch_outside = 2131298319;

  /**
   * transitionPosition (2131298322) and transition_position (2131298326) are different fields.
   * Likewise transitionTransform (2131298323) and transition_transform (2131298328) differ, as do
   * transition_current_scene and current_scene, so every camel-case and underscore spelling needs
   * its own lookup.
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

  public static final int trophy = 2131298329;

  public static final int tv = 2131298330;

  /**
   * tv (2131298330) is followed by tv0, tv1 and tv2 at 2131298331 to 2131298333, so tvN = tv + N +
   * 1.
   */
  public static final int tv0 = 2131298331;

  public static final int tv1 = 2131298332;

  public static final int tv2 = 2131298333;

  /**
   * tv_Cancel (2131298334) and the lower-case tv_cancel (2131298363) are two different fields.
   * tv_Clean, tv_Delete and tv_Title sit near the start of the tv_ names because upper-case
   * letters sort before lower-case ones.
   */
  public static final int tv_Cancel = 2131298334;

  public static final int tv_Clean = 2131298335;

  public static final int tv_Delete = 2131298336;

  /**
   * tv_Title holds 2131298337, while tv_title further down holds 2131298476.
   */
  public static final int tv_Title = 2131298337;

  public static final int tv_ad_desc = 2131298338;

  public static final int tv_air_accelearte_tips = 2131298339;

  public static final int tv_already_open = 2131298340;

  public static final int tv_already_open_des = 2131298341;

  public static final int tv_anonymous_confirm = 2131298342;

  public static final int tv_anonymous_switch = 2131298343;

  public static final int tv_appName = 2131298344;

  public static final int tv_app_name = 2131298345;

  public static final int tv_audio = 2131298346;

  public static final int tv_auto_boost_readminer_tip = 2131298347;

  public static final int tv_auto_boost_tip = 2131298348;

  public static final int tv_bartip = 2131298349;

  public static final int tv_battery_app_name = 2131298350;

  public static final int tv_battery_time = 2131298351;

  public static final int tv_battery_time_state = 2131298352;

  public static final int tv_bottom = 2131298353;

  public static final int tv_btn_browser_history_record_bottom_mid_line = 2131298354;

  public static final int tv_btn_browser_history_record_negative = 2131298355;

  public static final int tv_btn_browser_history_record_remove = 2131298356;

  public static final int tv_btn_charging = 2131298357;

  public static final int tv_btn_clear = 2131298358;

  public static final int tv_btn_ignore = 2131298359;

  public static final int tv_btn_negative = 2131298360;

  public static final int tv_btn_remove = 2131298361;

  public static final int tv_btn_uninstall = 2131298362;

  public static final int tv_cancel = 2131298363;

  public static final int tv_cb_content = 2131298364;

  public static final int tv_charge_des = 2131298365;

  public static final int tv_clean_dialog_content = 2131298366;

  public static final int tv_clipborad_data = 2131298367;

  public static final int tv_close_reason = 2131298368;

  public static final int tv_confirm = 2131298369;

  public static final int tv_content = 2131298370;

  public static final int tv_count = 2131298371;

  public static final int tv_cpu_temp_status = 2131298372;

  public static final int tv_date = 2131298373;

  public static final int tv_db_date = 2131298374;

  public static final int tv_depth_clean_junk_size = 2131298375;

  public static final int tv_depth_clean_sort_junk_size = 2131298376;

  public static final int tv_depth_clean_sort_name = 2131298377;

  public static final int tv_depth_clean_up = 2131298378;

  public static final int tv_des = 2131298379;

  public static final int tv_des2 = 2131298380;

  public static final int tv_desc = 2131298381;

  public static final int tv_desc_result = 2131298382;

  public static final int tv_device_name = 2131298383;

  public static final int tv_done = 2131298384;

  public static final int tv_emailMode = 2131298385;

  public static final int tv_emailTitle = 2131298386;

  public static final int tv_empty = 2131298387;

  public static final int tv_empty_view = 2131298388;

  public static final int tv_fast_cotent = 2131298389;

  public static final int tv_fast_title = 2131298390;

  public static final int tv_feedback_tip = 2131298391;

  public static final int tv_festival_content = 2131298392;

  public static final int tv_festival_title = 2131298393;

  public static final int tv_file = 2131298394;

  public static final int tv_file_name = 2131298395;

  public static final int tv_file_number = 2131298396;

  public static final int tv_file_path = 2131298397;

  public static final int tv_file_size = 2131298398;

  public static final int tv_file_type = 2131298399;

  public static final int tv_force_stop = 2131298400;

  public static final int tv_guide_title_tip = 2131298401;

  public static final int tv_hot_tip = 2131298402;

  public static final int tv_ignore = 2131298403;

  public static final int tv_junkName = 2131298404;

  public static final int tv_junkSize = 2131298405;

  public static final int tv_junkType = 2131298406;

  public static final int tv_junk_add_white_list = 2131298407;

  public static final int tv_junk_advanced_description = 2131298408;

  public static final int tv_junk_advanced_reminder = 2131298409;

  public static final int tv_junk_times = 2131298410;

  public static final int tv_junk_total_size = 2131298411;

  public static final int tv_language = 2131298412;

  public static final int tv_left_up = 2131298413;

  public static final int tv_lock = 2131298414;

  public static final int tv_major_point = 2131298415;

  public static final int tv_message = 2131298416;

  public static final int tv_middle = 2131298417;

  public static final int tv_mini = 2131298418;

  public static final int tv_msg_content = 2131298419;

  public static final int tv_msg_time = 2131298420;

  public static final int tv_msg_title = 2131298421;

  public static final int tv_name = 2131298422;

  public static final int tv_negativeButton = 2131298423;

  public static final int tv_no = 2131298424;

  public static final int tv_notice = 2131298425;

  public static final int tv_notification_authority = 2131298426;

  public static final int tv_notify_interval = 2131298427;

  public static final int tv_notify_size = 2131298428;

  public static final int tv_ok = 2131298429;

  public static final int tv_open = 2131298430;

  public static final int tv_path = 2131298431;

  public static final int tv_patternMode = 2131298432;

  public static final int tv_patternTitle = 2131298433;

  public static final int tv_percent = 2131298434;

  public static final int tv_permission_accessibility = 2131298435;

  public static final int tv_permission_usage_access = 2131298436;

  public static final int tv_permission_window = 2131298437;

  public static final int tv_pinMode = 2131298438;

  public static final int tv_pinTitle = 2131298439;

  public static final int tv_pkgname = 2131298440;

  public static final int tv_positiveButton = 2131298441;

  public static final int tv_privacy = 2131298442;

  public static final int tv_progress = 2131298443;

  public static final int tv_quick_notifybar = 2131298444;

  public static final int tv_quavirix_select = 2131298445;

  public static final int tv_ram_size = 2131298446;

  public static final int tv_recommend = 2131298447;

  public static final int tv_risk_code = 2131298448;

  public static final int tv_risk_right = 2131298449;

  public static final int tv_screenlock = 2131298450;

  public static final int tv_sdcard_info = 2131298451;

  public static final int tv_search_desc = 2131298452;

  public static final int tv_search_open = 2131298453;

  public static final int tv_security_cotent = 2131298454;

  public static final int tv_security_title = 2131298455;

  public static final int tv_self_app_name = 2131298456;

  public static final int tv_setting_ad = 2131298457;

  public static final int tv_setting_dialog_title = 2131298458;

  public static final int tv_size = 2131298459;

  public static final int tv_skip = 2131298460;

  public static final int tv_smart_charge = 2131298461;

  public static final int tv_start_boost = 2131298462;

  public static final int tv_start_clean = 2131298463;

  public static final int tv_start_cool_down = 2131298464;

  public static final int tv_storage = 2131298465;

  public static final int tv_storage_size = 2131298466;

  public static final int tv_storge_percent = 2131298467;

  public static final int tv_syscache_title = 2131298468;

  public static final int tv_text = 2131298469;

  public static final int tv_time = 2131298470;

  /**
   * tv_time (2131298470) is followed by tv_time1 to tv_time3 at 2131298471 to 2131298473, so
   * tv_timeN = tv_time + N.
   */
  public static final int tv_time1 = 2131298471;

  public static final int tv_time2 = 2131298472;

  public static final int tv_time3 = 2131298473;

  public static final int tv_tip = 2131298474;

  public static final int tv_tip1 = 2131298475;

  public static final int tv_title = 2131298476;

  public static final int tv_title2 = 2131298477;

  public static final int tv_title3 = 2131298478;

  public static final int tv_title_line1 = 2131298479;

  public static final int tv_title_line2 = 2131298480;

  public static final int tv_title_result = 2131298481;

  public static final int tv_toast_content = 2131298482;

  public static final int tv_top1 = 2131298483;

  public static final int tv_top2 = 2131298484;

  public static final int tv_totalSize_number = 2131298485;

  public static final int tv_totalSize_unit = 2131298486;

  public static final int tv_try = 2131298487;

  public static final int tv_unit = 2131298488;

  public static final int tv_unlimited_cotent = 2131298489;

  public static final int tv_unlimited_title = 2131298490;

  public static final int tv_video = 2131298491;

  public static final int tv_view = 2131298492;

  public static final int tv_virus_desc = 2131298493;

  public static final int tv_virus_left = 2131298494;

  public static final int tv_virus_name = 2131298495;

  public static final int txt_move_app_tips = 2131298496;

  public static final int unchecked = 2131298497;

  public static final int uniform = 2131298498;

  public static final int uninstall_cloud_tip = 2131298499;

  public static final int uninstall_complete = 2131298500;

  public static final int uninstall_complete_btn_ok = 2131298501;

  public static final int uninstall_complete_content = 2131298502;

  public static final int uninstall_confirm_btn_cancel = 2131298503;

  public static final int uninstall_confirm_btn_ok = 2131298504;

  public static final int uninstall_confirm_content = 2131298505;

  public static final int uninstall_num = 2131298506;

  public static final int uninstall_size = 2131298507;

  public static final int uninstall_tip = 2131298508;

  public static final int unit = 2131298509;

  public static final int unlabeled = 2131298510;

  public static final int unlock_clean_data_title = 2131298511;

  public static final int up = 2131298512;

  public static final int update = 2131298513;

  public static final int update_bg = 2131298514;

  public static final int update_divider = 2131298515;

  public static final int update_msg_tv = 2131298516;

  public static final int update_negative_bt = 2131298517;

  public static final int update_new_version_content = 2131298518;

  public static final int update_new_version_tv = 2131298519;

  public static final int update_old_version_tv = 2131298520;

  public static final int update_password = 2131298521;

  public static final int update_positive_bt = 2131298522;

  public static final int update_positive_layout = 2131298523;

  public static final int update_problem = 2131298524;

  public static final int update_progressbar = 2131298525;

  public static final int update_space_bg = 2131298526;

  public static final int update_tips_tv = 2131298527;

  public static final int url = 2131298528;

  public static final int url_history_item = 2131298529;

  public static final int url_item = 2131298530;

  public static final int url_search_candidate = 2131298531;

  public static final int url_search_edittext = 2131298532;

  public static final int url_search_input_icon = 2131298533;

  public static final int url_search_input_ll = 2131298534;

  public static final int url_title = 2131298535;

  public static final int useLogo = 2131298536;

  public static final int use_vpn_btn = 2131298537;

  public static final int user_agent_id = 2131298538;

  public static final int user_agent_menu_image = 2131298539;

  public static final int user_agent_menu_text = 2131298540;

  public static final int username_edit = 2131298541;

  public static final int v_divider = 2131298542;

  public static final int v_guide = 2131298543;

  public static final int v_quick_notifybar = 2131298544;

  public static final int v_sizeani = 2131298545;

  public static final int value = 2131298546;

  public static final int vertical_layout = 2131298547;

  public static final int video_back = 2131298548;

  public static final int video_battery = 2131298549;

  public static final int video_battery_layout = 2131298550;

  public static final int video_brightness = 2131298551;

  public static final int video_controller_lock = 2131298552;

  public static final int video_fast_forward = 2131298553;

  public static final int video_lock_layout = 2131298554;

  public static final int video_mobile_signal = 2131298555;

  public static final int video_overlay = 2131298556;

  public static final int video_play_button = 2131298557;

  public static final int video_play_controller = 2131298558;

  public static final int video_quick_controller = 2131298559;

  public static final int video_rewind = 2131298560;

  public static final int video_share = 2131298561;

  public static final int video_sys_time = 2131298562;

  public static final int video_title = 2131298563;

  public static final int video_title_bar = 2131298564;

  public static final int video_volume = 2131298565;

  public static final int video_wifi = 2131298566;

  public static final int view = 2131298567;

  public static final int viewCenter = 2131298568;

  /**
   * viewPager (2131298569) and viewpager (2131298600) differ only in case, and they hold values
   * thirty-one apart.
   */
  public static final int viewPager = 2131298569;

  public static final int view_boost_auto_clean = 2131298570;

  public static final int view_charging_lightning = 2131298571;

  public static final int view_cleananima = 2131298572;

  public static final int view_color_holder = 2131298573;

  public static final int view_divider = 2131298574;

  public static final int view_electricity = 2131298575;

  public static final int view_image_context_menu_id = 2131298576;

  public static final int view_line_last = 2131298577;

  public static final int view_offset_helper = 2131298578;

  public static final int view_pager_layout = 2131298579;

  public static final int view_points = 2131298580;

  public static final int view_red_point = 2131298581;

  public static final int view_red_point_setting = 2131298582;

  public static final int view_stub_common_menu = 2131298583;

  public static final int view_stub_email = 2131298584;

  public static final int view_stub_file = 2131298585;

  public static final int view_stub_google = 2131298586;

  public static final int view_switch_delegate = 2131298587;

  /**
   * view_tag_1 (2131298588) comes before view_tag_a1 (2131298589) and view_tag_a2 (2131298590),
   * because digits have lower character codes than letters.
   */
  public static final int view_tag_1 = 2131298588;

  public static final int view_tag_a1 = 2131298589;

  public static final int view_tag_a2 = 2131298590;

  public static final int view_tag_fake_push_mark = 2131298591;

  public static final int view_tag_home_card_mark = 2131298592;

  public static final int view_target_left = 2131298593;

  public static final int view_target_right = 2131298594;

  public static final int view_tree_lifecycle_owner = 2131298595;

  public static final int view_tree_saved_state_registry_owner = 2131298596;

  public static final int view_tree_view_model_store_owner = 2131298597;

  public static final int view_url_list = 2131298598;

  public static final int view_url_search_container = 2131298599;

  public static final int viewpager = 2131298600;

  public static final int viewpager_combo = 2131298601;

  public static final int viewpager_parent = 2131298602;

  public static final int vipIcon = 2131298603;

  public static final int vipTitle = 2131298604;

  public static final int visible = 2131298605;

  public static final int visible_removing_fragment_view_tag = 2131298606;

  public static final int voice_icon = 2131298607;

  public static final int volume_bar = 2131298608;

  public static final int warning = 2131298609;

  public static final int wave = 2131298610;

  public static final int weather = 2131298611;

  public static final int weather_ad_layout = 2131298612;

  public static final int weather_detail = 2131298613;

  public static final int weather_icon = 2131298614;

  public static final int weather_icon_today = 2131298615;

  /**
   * weather_item_0 to weather_item_4 hold 2131298616 to 2131298620, so the suffix equals the
   * offset from weather_item_0.
   */
  public static final int weather_item_0 = 2131298616;

  public static final int weather_item_1 = 2131298617;

  public static final int weather_item_2 = 2131298618;

  public static final int weather_item_3 = 2131298619;

  public static final int weather_item_4 = 2131298620;

  public static final int weather_item_dayofmonth = 2131298621;

  public static final int weather_item_icon = 2131298622;

  public static final int weather_item_temp = 2131298623;

  public static final int weather_item_type = 2131298624;

  public static final int weather_location = 2131298625;

  public static final int weather_location_icon = 2131298626;

  public static final int weather_location_search = 2131298627;

  public static final int weather_now_RelativeHumidity = 2131298628;

  public static final int weather_now_uv = 2131298629;

  public static final int weather_now_wind_speed = 2131298630;

  public static final int weather_search_clear = 2131298631;

  public static final int weather_search_edit = 2131298632;

  /**
   * weather_search_result_01 to _04 hold 2131298633 to 2131298636, with zero-padded suffixes in
   * numeric order.
   */
  public static final int weather_search_result_01 = 2131298633;

  public static final int weather_search_result_02 = 2131298634;

  public static final int weather_search_result_03 = 2131298635;

  public static final int weather_search_result_04 = 2131298636;

  public static final int weather_search_result_city = 2131298637;

  public static final int weather_search_result_icon = 2131298638;

  public static final int weather_search_result_location = 2131298639;

  public static final int weather_search_result_text = 2131298640;

  public static final int weather_tem_high = 2131298641;

  public static final int weather_tem_low = 2131298642;

  public static final int weather_temp_now = 2131298643;

  public static final int weather_temp_type = 2131298644;

  public static final int weather_temperature = 2131298645;

  public static final int weather_text_layout = 2131298646;

  public static final int weather_update_time = 2131298647;

  public static final int weather_weather_today = 2131298648;

  /**
   * webView (2131298649) and webview (2131298652) are separate fields, with web_layout and
   * web_view_title_view between them.
   */
  public static final int webView = 2131298649;

  public static final int web_layout = 2131298650;

  public static final int web_view_title_view = 2131298651;

  public static final int webview = 2131298652;

  public static final int webview_bitcion = 2131298653;

  public static final int webview_refresh = 2131298654;

  public static final int webview_wrapper = 2131298655;

  public static final int whiteList = 2131298656;

  public static final int white_list_text_one = 2131298657;

  public static final int white_list_text_two = 2131298658;

  public static final int whitelist_empty_img = 2131298659;

  public static final int wide = 2131298660;

  public static final int widget_frame = 2131298661;

  public static final int wifi_layout = 2131298662;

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

  public static final int window_sorttype_date = 2131298674;

  public static final int window_sorttype_movetosd = 2131298675;

  public static final int window_sorttype_size = 2131298676;

  public static final int window_sorttype_unused = 2131298677;

  public static final int window_unlock_btn_cancel = 2131298678;

  public static final int window_unlock_btn_ok = 2131298679;

  public static final int withText = 2131298680;

  public static final int withinBounds = 2131298681;

  public static final int wrap = 2131298682;

  public static final int wrap_content = 2131298683;

  public static final int zero_corner_chip = 2131298684;

  /**
   * The last field, at position 2429, with value 2131296256 + 2429 = 2131298685. Every number from
   * the first value up to this one is already used, so the smallest value above the run that no
   * field holds is 2131298686.
   */
  public static final int zero_incognito = 2131298685;

  // Assigned here rather than inline, so these ids are not compile-time constants.
  static {
    // A static initializer runs once, when the class is first initialized. Unlike reading an
    // inline constant, reading any of these seven fields from another class triggers that
    // initialization, and the value is fetched at run time rather than copied in at compile time.
    // itemAppManager gets 2131297190, the one number missing between italic and itemApplock.
    itemAppManager = 2131297190;
    // 2131297191 fills the position after itemAppManager. Giving it any neighbouring number
    // instead would duplicate a value already held inline by another field.
    itemApplock = 2131297191;
    // 2131297192 is the gap just below itemBattery's inline 2131297193.
    itemAutoClean = 2131297192;
    // 2131297194 is the gap between itemBattery and itemBoost.
    itemBigFileClean = 2131297194;
    // 2131297198 is the gap between itemCpu and itemDes.
    itemDeepclean = 2131297198;
    // 2131297203 is the gap between itemNotify and itemTitle.
    itemNotifyTool = 2131297203;
    // 2131298294 is the gap between tool_bar and toolbar_center_view. Since this assignment is not
    // a constant expression, ViewIds.toolbar cannot appear as a switch case label, and code that
    // branches on it must compare with if statements instead.
    toolbar = 2131298294;
  }
}
