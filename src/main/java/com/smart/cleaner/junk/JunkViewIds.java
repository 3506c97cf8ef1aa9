/*
 * Holds named int ids as public static final fields of one final class, so other code can compare
 * or pass an id by name instead of by number. Some fields take their value inline and are
 * compile-time constants, so javac copies those numbers straight into any class that reads them.
 * The rest are blank finals that the static block at the end fills in, so readers fetch them at
 * run time and the first such read runs that block. The class has no methods, no mutable state and
 * no call order beyond that single class initialization.
 */
package com.smart.cleaner.junk;

/**
 * Being final blocks subclassing; no constructor is declared, so Java supplies a default one, but
 * an instance would hold no state because every field here is static. Ids that look alike often
 * differ by case, underscore or suffix, so copy a name exactly rather than retyping it.
 */
public final class JunkViewIds {
    /**
     * Field names are case-sensitive and follow no single style. Upper-case names such as
     * BOTTOM_END (2131296259) and TOP_START (2131296285) sit beside lower-case ones. Mixed-case
     * names such as Rect also appear, and Rect is a different field from rect further down.
     */
    public static final int BOTTOM_END = 2131296259;
    public static final int BOTTOM_START = 2131296260;
    public static final int MultiWave = 2131296271;
    public static final int Oval = 2131296273;
    public static final int PairWave = 2131296275;
    /**
     * Rect is 2131296276 and rect is 2131297845, so the two are distinct ids that differ only in
     * the case of one letter. Code that means one of them but names the other still compiles and
     * silently compares against the wrong number.
     */
    public static final int Rect = 2131296276;
    public static final int RoundRect = 2131296277;
    public static final int TOP_END = 2131296284;
    public static final int TOP_START = 2131296285;
    public static final int above_layout = 2131296294;
    public static final int accessibility_action_clickable_span = 2131296295;
    /**
     * These 32 fields run from _0 to _31 and are numbered in the text order of their names, not in
     * numeric order. Values run consecutively from 2131296296: _0, _1, _10 … _19 come first, then
     * _2 = 2131296308, and so on. An id for action n can't be computed as _0 + n: _0 + 2 gives
     * 2131296298, which is _10. Look each one up by name instead.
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
    public static final int accessibility_custom_action_9 = 2131296327;
    /**
     * action (2131296332), action0 (2131296333) and actions (2131296364) are three separate ids.
     * The trailing digit or letter is the only thing that tells them apart.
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
    public static final int action_btn = 2131296342;
    public static final int action_container = 2131296343;
    public static final int action_context_bar = 2131296344;
    public static final int action_divider = 2131296345;
    public static final int action_image = 2131296347;
    public static final int action_menu_divider = 2131296348;
    public static final int action_menu_presenter = 2131296349;
    public static final int action_mode_bar = 2131296350;
    public static final int action_mode_bar_stub = 2131296351;
    public static final int action_mode_close_button = 2131296352;
    public static final int action_text = 2131296355;
    public static final int actions = 2131296364;
    public static final int activity_chooser_view_content = 2131296365;
    /**
     * This is the first blank final: it has no initializer here and gets 2131296366 in the static
     * block. Because of that it is not a constant variable. It can't serve as a switch case label
     * or an annotation value, and reading it from another class triggers initialization of this
     * class.
     */
    public static final int activity_depth_clean_up;
    public static final int ad_choices_container = 2131296371;
    public static final int ad_container = 2131296372;
    public static final int ad_place_holder = 2131296378;
    public static final int ad_shuiyin = 2131296379;
    public static final int add = 2131296382;
    /**
     * add_white_list (2131296388, set in the static block) and add_whitelist (2131296389, inline)
     * differ only by one underscore and by one in value. They are not interchangeable, and only
     * the second is a compile-time constant.
     */
    public static final int add_white_list;
    public static final int add_whitelist = 2131296389;
    public static final int advise = 2131296397;
    public static final int agree = 2131296398;
    public static final int alertTitle;
    public static final int already_open_layout = 2131296403;
    public static final int always = 2131296404;
    /**
     * The four apk_ ids are all set in the static block: date 2131296413, path 2131296414, size
     * 2131296416, version 2131296417. The gap between path and size means neighbouring ids can't
     * be derived from one another by adding one.
     */
    public static final int apk_date;
    public static final int apk_path;
    public static final int apk_size;
    public static final int apk_version;
    /**
     * appA through appD are consecutive inline constants, 2131296418 to 2131296421, followed by
     * appUnit at 2131296422.
     */
    public static final int appA = 2131296418;
    public static final int appB = 2131296419;
    public static final int appC = 2131296420;
    public static final int appD = 2131296421;
    public static final int appUnit = 2131296422;
    /**
     * app_icon (2131296424) is assigned in the static block. app_icon1 to app_icon5 are inline
     * constants from 2131296425 to 2131296429, so app_icon is not the same as a numbered icon and
     * does not act as an icon0.
     */
    public static final int app_icon;
    public static final int app_icon1 = 2131296425;
    public static final int app_icon2 = 2131296426;
    public static final int app_icon3 = 2131296427;
    public static final int app_icon4 = 2131296428;
    public static final int app_icon5 = 2131296429;
    public static final int app_info = 2131296430;
    public static final int app_name;
    public static final int app_num;
    public static final int app_sd;
    public static final int app_title;
    public static final int app_total_size;
    public static final int appmgr_title = 2131296461;
    public static final int arrow_layout = 2131296464;
    public static final int async = 2131296465;
    public static final int authorize_description;
    public static final int authorize_icon;
    public static final int authorize_title;
    public static final int auto = 2131296469;
    /**
     * background_view (2131296478, static block) and bg_view (2131296506, inline) are unrelated
     * ids despite the similar names.
     */
    public static final int background_view;
    public static final int baseline = 2131296482;
    public static final int battery_app_nums = 2131296495;
    public static final int battery_icon = 2131296498;
    public static final int battery_num = 2131296500;
    public static final int beginning = 2131296504;
    public static final int bg_view = 2131296506;
    public static final int black_view;
    public static final int blocking = 2131296512;
    public static final int boost_layout = 2131296534;
    public static final int boost_view = 2131296541;
    /**
     * boost_view itself is an inline constant (2131296541). Its four suffixed companions are blank
     * finals set in the static block to the next four values: info 2131296542, number 2131296543,
     * number2 2131296544, unit 2131296545. Only boost_view can appear in a switch label.
     */
    public static final int boost_view_info;
    public static final int boost_view_number;
    public static final int boost_view_number2;
    public static final int boost_view_unit;
    public static final int bottom = 2131296547;
    public static final int bottomButton = 2131296548;
    public static final int bottom_layout = 2131296552;
    public static final int browser_actions_header_text = 2131296554;
    public static final int browser_actions_menu_item_icon = 2131296555;
    public static final int browser_actions_menu_item_text = 2131296556;
    public static final int browser_actions_menu_items = 2131296557;
    public static final int browser_actions_menu_view = 2131296558;
    public static final int btn_authorize;
    public static final int btn_clean;
    public static final int btn_container = 2131296579;
    public static final int btn_grant;
    public static final int btn_move_move;
    public static final int btn_move_uninstall;
    public static final int btn_open_permission = 2131296587;
    public static final int btn_submit;
    /**
     * button1 (2131296594) and button2 (2131296595) are static-block ids. dialog_button1
     * (2131296823) and dialog_button2 (2131296824) further down are different inline constants, so
     * keep the dialog_ prefix when that pair is meant.
     */
    public static final int button1;
    public static final int button2;
    public static final int buttonCancel;
    /**
     * Several confirm-like ids coexist with different values: buttonConfirm 2131296604, confirmBtn
     * 2131296718, confirm_button 2131296719, layout_confirm 2131297342 and tv_confirm 2131298369.
     * Only confirmBtn and confirm_button are inline constants.
     */
    public static final int buttonConfirm;
    public static final int buttonPanel;
    public static final int cancelBtn = 2131296610;
    public static final int cancel_action = 2131296611;
    public static final int cancel_button = 2131296613;
    /**
     * cancel_white_list gets 2131296614 in the static block, so, like add_white_list, it is read
     * at run time rather than inlined.
     */
    public static final int cancel_white_list;
    public static final int cb_uninstall;
    public static final int center = 2131296625;
    public static final int centerPanel_dotted_split_line_color;
    /**
     * checkBox (2131296647, static block) and checkbox (2131296650, inline) differ only in the
     * case of one letter. checkbox_child (2131296651) and checkbox_group (2131296652) are
     * static-block ids that follow the lower-case one.
     */
    public static final int checkBox;
    public static final int checkbox = 2131296650;
    public static final int checkbox_child;
    public static final int checkbox_group;
    public static final int checked = 2131296653;
    public static final int child_image;
    public static final int child_list_layout;
    public static final int child_size;
    public static final int chip = 2131296660;
    public static final int chip1 = 2131296661;
    public static final int chip2 = 2131296662;
    public static final int chip3 = 2131296663;
    public static final int chip_group = 2131296664;
    public static final int chk_dont_ask;
    public static final int chronometer = 2131296668;
    /**
     * circle (2131296669), circle2 (2131296670) and circle3 (2131296671) are consecutive inline
     * constants. There is no circle1, so the unsuffixed field is the first of the three.
     */
    public static final int circle = 2131296669;
    public static final int circle2 = 2131296670;
    public static final int circle3 = 2131296671;
    public static final int circularView = 2131296672;
    public static final int clamp = 2131296673;
    public static final int clean;
    public static final int cleanCancel = 2131296677;
    /**
     * cleanSize (2131296679) and cleanSize2 (2131296680) are static-block ids. cleanUnits
     * (2131296681), which directly follows them in value, is an inline constant.
     */
    public static final int cleanSize;
    public static final int cleanSize2;
    public static final int cleanUnits = 2131296681;
    public static final int clean_button;
    public static final int clean_now;
    public static final int clean_prompt_tv;
    public static final int clean_root_layout;
    public static final int clean_syscache_now = 2131296695;
    public static final int clean_value_layout = 2131296698;
    public static final int clear_text = 2131296702;
    public static final int click_frame;
    public static final int close;
    public static final int cloud_view = 2131296710;
    public static final int collapseActionView = 2131296711;
    public static final int confirmBtn = 2131296718;
    public static final int confirm_button = 2131296719;
    public static final int container = 2131296721;
    public static final int contains = 2131296722;
    public static final int contains_layout = 2131296723;
    /**
     * content (2131296724) and content1 (2131296725) are inline constants, while contentPanel
     * (2131296728) and content_container (2131296729) are set in the static block. content_lay
     * (2131296733) is inline again, so the group mixes both kinds.
     */
    public static final int content = 2131296724;
    public static final int content1 = 2131296725;
    public static final int contentPanel;
    public static final int content_container;
    public static final int content_lay = 2131296733;
    public static final int coordinator = 2131296738;
    public static final int criteoPrivacyIcon = 2131296752;
    public static final int current_scene = 2131296758;
    public static final int custom = 2131296759;
    public static final int customPanel;
    public static final int custom_view;
    public static final int cut = 2131296764;
    public static final int date;
    public static final int date_picker_actions = 2131296776;
    public static final int decor_content_parent = 2131296777;
    public static final int default_activity_button = 2131296778;
    public static final int deliver = 2131296782;
    public static final int desc = 2131296784;
    public static final int desc_layout = 2131296785;
    public static final int descrip = 2131296786;
    public static final int design_bottom_sheet = 2131296787;
    public static final int design_menu_item_action_area = 2131296788;
    public static final int design_menu_item_action_area_stub = 2131296789;
    public static final int design_menu_item_text = 2131296790;
    public static final int design_navigation_view = 2131296791;
    /**
     * The dialog_ ids alternate between the two kinds. dialog_app_cancel, dialog_button_panel, the
     * four dialog_junk_ ids and the four dialog_title_ ids are static-block values. dialog_btn_ok,
     * dialog_button, dialog_button1, dialog_button2, dialog_close and dialog_top_panel are inline
     * constants.
     */
    public static final int dialog_app_cancel;
    public static final int dialog_btn_ok = 2131296821;
    public static final int dialog_button = 2131296822;
    public static final int dialog_button1 = 2131296823;
    public static final int dialog_button2 = 2131296824;
    public static final int dialog_button_panel;
    public static final int dialog_close = 2131296826;
    public static final int dialog_junk_app_clean;
    public static final int dialog_junk_cancel;
    public static final int dialog_junk_clean;
    public static final int dialog_junk_ok;
    public static final int dialog_title_icon;
    public static final int dialog_title_right_image;
    public static final int dialog_title_right_text;
    public static final int dialog_title_text;
    public static final int dialog_top_panel = 2131296848;
    public static final int disableHome = 2131296858;
    public static final int disagree = 2131296859;
    public static final int dropdown_menu = 2131296878;
    public static final int edit_query = 2131296882;
    public static final int end = 2131296893;
    public static final int end_padder = 2131296894;
    public static final int et_input;
    public static final int expand_activities_button = 2131296920;
    public static final int expandable_state;
    public static final int expanded_menu = 2131296922;
    public static final int extra_info;
    public static final int fab_expand_menu_button = 2131296928;
    public static final int fab_label = 2131296929;
    public static final int fade = 2131296931;
    public static final int fade_in = 2131296932;
    public static final int fade_in_out = 2131296933;
    public static final int fade_out = 2131296934;
    public static final int fahren_arrow = 2131296935;
    public static final int fahren_icon = 2131296936;
    public static final int fahren_main = 2131296937;
    public static final int fahren_title = 2131296938;
    public static final int fail_click;
    public static final int fail_suggest = 2131296940;
    public static final int fail_tips = 2131296941;
    public static final int fb_native_ad_container = 2131296944;
    /**
     * The nine file_ ids are all blank finals set in the static block, from file_checkbox
     * 2131296961 to file_size 2131296971. None of them can be used in a switch label. The spelling
     * of file_moditydate must be kept as it stands wherever the field is referenced.
     */
    public static final int file_checkbox;
    public static final int file_count;
    public static final int file_image;
    public static final int file_listview;
    public static final int file_moditydate;
    public static final int file_name;
    public static final int file_path_tab;
    public static final int file_rlt;
    public static final int file_size;
    public static final int fill = 2131296973;
    public static final int filled = 2131296976;
    public static final int fixed = 2131296984;
    public static final int flag_ad = 2131296987;
    public static final int floating = 2131296993;
    public static final int folder_icon = 2131296995;
    public static final int force_stop = 2131297001;
    public static final int forever = 2131297003;
    public static final int fragment_container_view_tag = 2131297005;
    public static final int full_ad_big_img_container = 2131297010;
    public static final int full_origin_ad_view = 2131297011;
    public static final int full_rl_big_img = 2131297012;
    public static final int full_rl_textview = 2131297013;
    public static final int fulldiskclean_content = 2131297017;
    public static final int fulldiskclean_img = 2131297018;
    public static final int ghost_view = 2131297031;
    public static final int ghost_view_holder = 2131297032;
    public static final int gone = 2131297039;
    /**
     * groupIcon, groupName and groupSize (2131297042 to 2131297044) and group_list (2131297047)
     * are static-block ids. group_divider (2131297045) and group_layouttransition_backup
     * (2131297046), which sit between them in value, are inline constants.
     */
    public static final int groupIcon;
    public static final int groupName;
    public static final int groupSize;
    public static final int group_divider = 2131297045;
    public static final int group_layouttransition_backup = 2131297046;
    public static final int group_list;
    public static final int header_right_imgv;
    public static final int history_child_app_cache_tv;
    public static final int history_child_app_name_tv;
    public static final int history_child_img;
    public static final int history_child_line = 2131297091;
    /**
     * The history_ ids are nearly all static-block values. history_child_line (2131297091) and
     * history_parent_Timeline (2131297097, capital T) are the only inline ones, so these two alone
     * are compile-time constants.
     */
    public static final int history_head_date_tv;
    public static final int history_head_month_year_tv;
    public static final int history_parent_Timeline = 2131297097;
    public static final int history_parent_date_tv;
    public static final int history_parent_expend_img;
    public static final int history_parent_month_year_tv;
    public static final int history_parent_top10_cache_tv;
    public static final int history_parent_top10_tv;
    public static final int history_recyclerview;
    public static final int home = 2131297105;
    public static final int homeAsUp = 2131297106;
    public static final int horizontalScrollView;
    public static final int hot_tag = 2131297113;
    public static final int hot_word = 2131297118;
    public static final int icon;
    public static final int icon_gather_view = 2131297128;
    public static final int icon_group = 2131297129;
    public static final int icon_head = 2131297130;
    public static final int icon_top = 2131297134;
    public static final int icon_view;
    /**
     * Both id_junk_clean_group_ ids are static-block values: the plain item is 2131297137 and the
     * system_cache_authorize item is 2131297138.
     */
    public static final int id_junk_clean_group_item;
    public static final int id_junk_clean_group_system_cache_authorize_item;
    public static final int ifRoom = 2131297139;
    public static final int ignore_button;
    public static final int image = 2131297141;
    /**
     * imageView (2131297142), imageView2 (2131297143) and imageViewTitle (2131297144) are
     * consecutive inline constants. They are separate from image (2131297141) just above and from
     * image_half and image_loading, which are set in the static block.
     */
    public static final int imageView = 2131297142;
    public static final int imageView2 = 2131297143;
    public static final int imageViewTitle = 2131297144;
    public static final int image_half;
    public static final int image_loading;
    public static final int img_bg_white = 2131297160;
    public static final int img_clean_app_icon;
    public static final int img_hand = 2131297162;
    public static final int img_icon = 2131297163;
    public static final int img_junkIcon;
    public static final int img_rectangle = 2131297165;
    public static final int img_small = 2131297167;
    public static final int img_switch = 2131297168;
    public static final int img_toast_icon = 2131297169;
    public static final int imgbtn_cancel = 2131297170;
    public static final int include_file_num;
    public static final int indicator_first = 2131297176;
    public static final int indicator_view = 2131297178;
    public static final int info = 2131297179;
    public static final int invisible = 2131297188;
    public static final int italic = 2131297189;
    public static final int item_header;
    public static final int item_touch_helper_previous_elevation = 2131297236;
    public static final int iv_arrow;
    public static final int iv_back = 2131297243;
    public static final int iv_check;
    public static final int iv_depth_clean_icon;
    public static final int iv_file_type;
    public static final int iv_magnifier;
    public static final int iv_phone;
    /**
     * Most junk ids are static-block values. junk_panel_import (2131297303) and
     * junk_system_cache_clean_icon (2131297309) are inline. junk_panel_import sits between
     * junk_new_ui (2131297302) and junk_progress_circle (2131297304) in value but is still the
     * only constant in that run.
     */
    public static final int junkName;
    public static final int junkSug;
    public static final int junk_app_name_title;
    public static final int junk_app_size;
    public static final int junk_child_relative;
    public static final int junk_dialog_finish;
    public static final int junk_dialog_path;
    public static final int junk_dialog_size;
    public static final int junk_dialog_title_text;
    public static final int junk_item_recommend_bg_view;
    public static final int junk_new_ui;
    public static final int junk_panel_import = 2131297303;
    public static final int junk_progress_circle;
    public static final int junk_size;
    public static final int junk_stub_import;
    public static final int junk_suggest_text;
    public static final int junk_suggest_tip;
    public static final int junk_system_cache_clean_icon = 2131297309;
    public static final int labeled = 2131297313;
    public static final int largeLabel = 2131297315;
    public static final int lay_bg = 2131297316;
    public static final int lay_complete_foot = 2131297318;
    public static final int lay_des = 2131297319;
    public static final int lay_des2 = 2131297320;
    public static final int lay_filepath = 2131297321;
    public static final int lay_icon_bg = 2131297322;
    public static final int lay_main = 2131297323;
    public static final int lay_uninstall_and_move;
    public static final int layer_1 = 2131297327;
    /**
     * layout (2131297328) is set in the static block, while layoutAction (2131297329) and
     * layoutRoot (2131297330) are inline. layoutRoot is unrelated to root_layout, rootView and
     * root_view further down.
     */
    public static final int layout;
    public static final int layoutAction = 2131297329;
    public static final int layoutRoot = 2131297330;
    public static final int layout_check;
    public static final int layout_checkBox;
    public static final int layout_clip;
    public static final int layout_confirm;
    public static final int layout_container;
    public static final int layout_file;
    public static final int layout_file_details = 2131297350;
    public static final int layout_item;
    public static final int layout_magnifier;
    public static final int layout_success;
    /**
     * layout_suggest_1 to layout_suggest_4 are consecutive static-block values, 2131297379 to
     * 2131297382, numbered from 1 rather than 0.
     */
    public static final int layout_suggest_1;
    public static final int layout_suggest_2;
    public static final int layout_suggest_3;
    public static final int layout_suggest_4;
    public static final int left = 2131297389;
    public static final int line1 = 2131297392;
    public static final int line3 = 2131297394;
    public static final int link = 2131297399;
    public static final int listMode = 2131297401;
    public static final int list_item = 2131297404;
    public static final int list_layout;
    public static final int ll_error_tips = 2131297410;
    public static final int ll_permission_accessibility;
    public static final int ll_permission_des = 2131297412;
    public static final int ll_permission_usage;
    public static final int ll_permission_window;
    public static final int logo1;
    public static final int lyt_imageview;
    public static final int main_layout = 2131297460;
    public static final int margin_right = 2131297465;
    public static final int masked = 2131297467;
    public static final int media_actions = 2131297484;
    public static final int mem_des;
    public static final int mem_details;
    public static final int message;
    public static final int message2;
    public static final int middle = 2131297511;
    public static final int mini = 2131297513;
    public static final int mirror = 2131297515;
    public static final int month_grid = 2131297518;
    public static final int month_navigation_bar = 2131297519;
    public static final int month_navigation_fragment_toggle = 2131297520;
    public static final int month_navigation_next = 2131297521;
    public static final int month_navigation_previous = 2131297522;
    public static final int month_title = 2131297523;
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
    public static final int name = 2131297564;
    public static final int native_ad_cta = 2131297565;
    public static final int native_ad_icon_image = 2131297566;
    public static final int native_ad_main_image = 2131297567;
    public static final int native_ad_privacy_information_icon_image = 2131297568;
    public static final int native_ad_text = 2131297569;
    public static final int native_ad_title = 2131297570;
    public static final int navigation_header_container = 2131297577;
    public static final int network_img = 2131297582;
    public static final int never = 2131297585;
    public static final int none = 2131297600;
    public static final int normal = 2131297601;
    public static final int notification_background = 2131297616;
    public static final int notification_main_column = 2131297617;
    public static final int notification_main_column_container = 2131297618;
    public static final int off = 2131297656;
    public static final int ok;
    public static final int on = 2131297658;
    public static final int other_layout;
    public static final int outline = 2131297669;
    public static final int over_scroll_layout;
    public static final int overlay_layout_params_backup = 2131297671;
    public static final int packed = 2131297672;
    public static final int parallax = 2131297675;
    public static final int parent = 2131297676;
    /**
     * parentMatrix (2131297677) and parent_matrix (2131297679) are two distinct inline ids that
     * differ only in naming style. parentPanel (2131297678), set in the static block, falls
     * between them.
     */
    public static final int parentMatrix = 2131297677;
    public static final int parentPanel;
    public static final int parent_matrix = 2131297679;
    public static final int password_toggle = 2131297682;
    public static final int percent = 2131297689;
    public static final int permission_guide_view = 2131297694;
    public static final int permission_layout = 2131297695;
    public static final int pin = 2131297699;
    /**
     * privacy_policy_1 to privacy_policy_6 are consecutive inline constants, 2131297773 to
     * 2131297778, and privacy_progress_bar follows at 2131297779.
     */
    public static final int privacy_policy_1 = 2131297773;
    public static final int privacy_policy_2 = 2131297774;
    public static final int privacy_policy_3 = 2131297775;
    public static final int privacy_policy_4 = 2131297776;
    public static final int privacy_policy_5 = 2131297777;
    public static final int privacy_policy_6 = 2131297778;
    public static final int privacy_progress_bar = 2131297779;
    public static final int process_icon = 2131297787;
    public static final int process_name = 2131297788;
    public static final int process_size = 2131297789;
    public static final int process_tip;
    public static final int progress;
    public static final int progress_circular = 2131297792;
    public static final int progress_horizontal = 2131297793;
    public static final int progress_load_more = 2131297797;
    public static final int progress_number;
    public static final int progress_prompt = 2131297799;
    public static final int radio = 2131297814;
    public static final int recommend_main = 2131297839;
    public static final int recommend_text = 2131297843;
    public static final int rect = 2131297845;
    /**
     * recycleView (2131297847, inline) and recyclerView (2131297848, static block) differ by two
     * letters and by one in value. Only recycleView is a compile-time constant.
     */
    public static final int recycleView = 2131297847;
    public static final int recyclerView;
    public static final int recycler_view_depth_clean;
    public static final int recycler_view_residual;
    public static final int recycler_view_uninstall_app;
    public static final int remain_junk_des = 2131297862;
    public static final int remain_junk_size;
    public static final int repeat = 2131297869;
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
     * result_score_unselect1 to result_score_unselect5 are consecutive inline constants,
     * 2131297881 to 2131297885, numbered from 1.
     */
    public static final int result_score_unselect1 = 2131297881;
    public static final int result_score_unselect2 = 2131297882;
    public static final int result_score_unselect3 = 2131297883;
    public static final int result_score_unselect4 = 2131297884;
    public static final int result_score_unselect5 = 2131297885;
    public static final int result_tv_ad = 2131297886;
    public static final int result_tv_brief = 2131297887;
    public static final int result_tv_title = 2131297888;
    public static final int reveal_1;
    public static final int right = 2131297892;
    public static final int right_gif = 2131297893;
    public static final int right_icon = 2131297894;
    public static final int right_imgv = 2131297895;
    public static final int right_redtag = 2131297896;
    public static final int right_side = 2131297897;
    public static final int ripple_image_view = 2131297900;
    public static final int rl_depth_clean_icon;
    public static final int rl_static = 2131297911;
    public static final int rocket_button = 2131297915;
    public static final int rocket_fire = 2131297916;
    public static final int rocket_fire2 = 2131297917;
    public static final int rocket_layout = 2131297918;
    public static final int rocket_view = 2131297919;
    /**
     * rootView (2131297920) and root_view (2131297923) are inline constants, while root_layout
     * (2131297921) is set in the static block. These three are separate ids, unrelated to
     * layoutRoot.
     */
    public static final int rootView = 2131297920;
    public static final int root_layout;
    public static final int root_view = 2131297923;
    public static final int rounded = 2131297925;
    public static final int row_index_key = 2131297927;
    public static final int save_non_transition_alpha = 2131297936;
    public static final int save_overlay_view = 2131297937;
    public static final int scale = 2131297939;
    public static final int scaleregion = 2131297940;
    public static final int scan_frame = 2131297941;
    public static final int scan_progress;
    public static final int scan_view;
    public static final int scene_layoutid_cache = 2131297946;
    public static final int screen = 2131297947;
    public static final int scrollIndicatorDown = 2131297973;
    public static final int scrollIndicatorUp = 2131297974;
    /**
     * scrollView (2131297975) and scrollView2 (2131297976) are static-block ids. scroll_part
     * (2131297977) and scrollable (2131297980) are inline constants.
     */
    public static final int scrollView;
    public static final int scrollView2;
    public static final int scroll_part = 2131297977;
    public static final int scrollable = 2131297980;
    public static final int search_badge = 2131297983;
    public static final int search_bar = 2131297984;
    public static final int search_button = 2131297986;
    public static final int search_close_btn = 2131297989;
    public static final int search_edit_frame = 2131297992;
    public static final int search_go_btn = 2131297994;
    public static final int search_mag_icon = 2131297997;
    public static final int search_plate = 2131297998;
    public static final int search_src_text = 2131298000;
    public static final int search_voice_btn = 2131298003;
    public static final int select_dialog_listview = 2131298020;
    public static final int selected = 2131298033;
    public static final int sequential = 2131298034;
    public static final int set_part = 2131298039;
    public static final int set_part_indicator_view = 2131298040;
    public static final int shortcut = 2131298087;
    public static final int showCustom = 2131298089;
    public static final int showHome = 2131298090;
    public static final int showTitle = 2131298091;
    public static final int size;
    public static final int size_prompt = 2131298095;
    public static final int slide = 2131298098;
    public static final int smallLabel = 2131298103;
    public static final int snackbar_action = 2131298104;
    public static final int snackbar_text = 2131298105;
    public static final int space_ass = 2131298114;
    public static final int spacer = 2131298115;
    public static final int special_effects_controller_view_tag = 2131298116;
    public static final int spirit_switch_btn = 2131298117;
    public static final int split_action_bar = 2131298131;
    public static final int spread = 2131298132;
    public static final int spread_inside = 2131298133;
    public static final int src_atop = 2131298134;
    public static final int src_in = 2131298135;
    public static final int src_over = 2131298136;
    public static final int start = 2131298143;
    public static final int status_bar_latest_event_content = 2131298148;
    public static final int status_tv = 2131298149;
    public static final int sticky_observable_expandable_listView;
    public static final int stop_rocket_btn = 2131298152;
    public static final int stretch = 2131298153;
    public static final int stub_content;
    public static final int stub_fail;
    public static final int stub_progress;
    public static final int submenuarrow = 2131298161;
    public static final int submit_area = 2131298163;
    public static final int sysclean_completeview = 2131298182;
    public static final int system_app_count_tv;
    public static final int tabMode = 2131298184;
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
     * text1 (2131298212) is the only static-block id in this run. text (2131298211), text2
     * (2131298213), text3 (2131298214) and text4 (2131298215) are inline, so a switch can use all
     * of them except text1.
     */
    public static final int text1;
    public static final int text2 = 2131298213;
    public static final int text3 = 2131298214;
    public static final int text4 = 2131298215;
    public static final int textSpacerNoButtons = 2131298217;
    public static final int textSpacerNoTitle = 2131298218;
    /**
     * The textView…Desc and …Title ids interleave in value from 2131298221 to 2131298232.
     * PathDesc, SizeDesc, SourceDesc, TypeDesc and textViewTitle are static-block values. PsDesc,
     * PsTitle and the remaining Title ids, along with textViewSponsored, are inline.
     */
    public static final int textViewPathDesc;
    public static final int textViewPathTitle = 2131298222;
    public static final int textViewPsDesc = 2131298223;
    public static final int textViewPsTitle = 2131298224;
    public static final int textViewSizeDesc;
    public static final int textViewSizeTitle = 2131298226;
    public static final int textViewSourceDesc;
    public static final int textViewSourceTitle = 2131298228;
    public static final int textViewSponsored = 2131298229;
    public static final int textViewTitle;
    public static final int textViewTypeDesc;
    public static final int textViewTypeTitle = 2131298232;
    public static final int text_error = 2131298236;
    public static final int text_input_end_icon = 2131298237;
    public static final int text_input_start_icon = 2131298238;
    public static final int text_lay = 2131298239;
    public static final int textinput_counter = 2131298241;
    public static final int textinput_error = 2131298242;
    public static final int textinput_helper_text = 2131298243;
    public static final int textinput_placeholder = 2131298244;
    public static final int textinput_prefix_text = 2131298245;
    public static final int textinput_suffix_text = 2131298246;
    public static final int time = 2131298249;
    public static final int tip_view_bg = 2131298251;
    public static final int tip_view_content = 2131298252;
    public static final int tips_step_first;
    public static final int tips_step_second;
    public static final int title;
    public static final int titleDividerNoCustom = 2131298265;
    public static final int title_icon = 2131298273;
    public static final int title_part = 2131298279;
    public static final int title_template = 2131298281;
    public static final int together = 2131298291;
    public static final int toolbar;
    public static final int top = 2131298306;
    public static final int topPanel;
    public static final int top_layout;
    public static final int touch_outside = 2131298319;
    /**
     * The camel-case transition ids (2131298320 to 2131298323) and the underscore ones (2131298324
     * to 2131298328) are separate fields. For example, transitionPosition is 2131298322 while
     * transition_position is 2131298326. Both also differ from current_scene and
     * scene_layoutid_cache.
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
     * The tv_ ids mix both kinds. For example, tv_title (2131298476) is set in the static block
     * while tv_title2 (2131298477) is inline, and tv_cancel is static while tv_content is inline.
     * Check the declaration before using one where a constant expression is required.
     */
    public static final int tv_air_accelearte_tips = 2131298339;
    public static final int tv_already_open = 2131298340;
    public static final int tv_already_open_des = 2131298341;
    public static final int tv_audio;
    public static final int tv_battery_app_name = 2131298350;
    public static final int tv_cancel;
    public static final int tv_clean_dialog_content;
    public static final int tv_close_reason;
    public static final int tv_confirm;
    public static final int tv_content = 2131298370;
    public static final int tv_count;
    public static final int tv_depth_clean_junk_size;
    public static final int tv_depth_clean_sort_junk_size;
    public static final int tv_depth_clean_sort_name;
    public static final int tv_depth_clean_up = 2131298378;
    public static final int tv_des = 2131298379;
    public static final int tv_des2 = 2131298380;
    public static final int tv_desc;
    public static final int tv_done = 2131298384;
    public static final int tv_empty;
    public static final int tv_empty_view;
    public static final int tv_file;
    public static final int tv_file_name;
    public static final int tv_file_size;
    public static final int tv_file_type;
    public static final int tv_force_stop;
    public static final int tv_junkName;
    public static final int tv_junkSize;
    public static final int tv_junkType;
    public static final int tv_junk_add_white_list;
    public static final int tv_junk_advanced_description;
    public static final int tv_junk_advanced_reminder;
    public static final int tv_open;
    public static final int tv_path;
    public static final int tv_permission_accessibility = 2131298435;
    public static final int tv_permission_usage_access = 2131298436;
    public static final int tv_permission_window = 2131298437;
    public static final int tv_size;
    public static final int tv_skip = 2131298460;
    public static final int tv_syscache_title = 2131298468;
    public static final int tv_text;
    public static final int tv_tip;
    public static final int tv_title;
    public static final int tv_title2 = 2131298477;
    public static final int tv_toast_content = 2131298482;
    public static final int tv_totalSize_number;
    public static final int tv_totalSize_unit;
    public static final int tv_video;
    public static final int tv_view = 2131298492;
    public static final int unchecked = 2131298497;
    public static final int uniform = 2131298498;
    public static final int unit;
    public static final int unlabeled = 2131298510;
    public static final int up = 2131298512;
    public static final int useLogo = 2131298536;
    public static final int value;
    public static final int view = 2131298567;
    public static final int viewCenter = 2131298568;
    public static final int view_cleananima = 2131298572;
    public static final int view_divider;
    public static final int view_offset_helper = 2131298578;
    public static final int view_points = 2131298580;
    public static final int view_tree_lifecycle_owner = 2131298595;
    public static final int view_tree_saved_state_registry_owner = 2131298596;
    public static final int view_tree_view_model_store_owner = 2131298597;
    public static final int visible = 2131298605;
    public static final int visible_removing_fragment_view_tag = 2131298606;
    /**
     * wave is a blank final assigned 2131298610 in the static block. It is the last field that
     * block assigns.
     */
    public static final int wave;
    public static final int web_layout = 2131298650;
    public static final int withText = 2131298680;
    public static final int withinBounds = 2131298681;
    public static final int wrap = 2131298682;
    public static final int wrap_content = 2131298683;
    /**
     * zero_corner_chip (2131298684) is the highest inline value declared and the last field before
     * the static block.
     */
    public static final int zero_corner_chip = 2131298684;

    // Assigned at class initialization, so these ids are not compile-time constants.
    static {
        // Each blank final above must be assigned exactly once in this block, or compilation fails
        // under Java's definite-assignment rules. Adding a field without an initializer therefore
        // needs a line here too. The block runs once, on first active use of the class, such as
        // another class reading one of these fields. Reading only inline constants from elsewhere
        // compiles to the bare number and does not run it.
        activity_depth_clean_up = 2131296366;
        add_white_list = 2131296388;
        alertTitle = 2131296400;
        apk_date = 2131296413;
        apk_path = 2131296414;
        apk_size = 2131296416;
        apk_version = 2131296417;
        app_icon = 2131296424;
        app_name = 2131296436;
        app_num = 2131296438;
        app_sd = 2131296439;
        app_title = 2131296442;
        app_total_size = 2131296443;
        authorize_description = 2131296466;
        authorize_icon = 2131296467;
        authorize_title = 2131296468;
        background_view = 2131296478;
        black_view = 2131296509;
        boost_view_info = 2131296542;
        boost_view_number = 2131296543;
        boost_view_number2 = 2131296544;
        boost_view_unit = 2131296545;
        btn_authorize = 2131296573;
        btn_clean = 2131296576;
        btn_grant = 2131296582;
        btn_move_move = 2131296584;
        btn_move_uninstall = 2131296585;
        btn_submit = 2131296589;
        button1 = 2131296594;
        button2 = 2131296595;
        buttonCancel = 2131296603;
        buttonConfirm = 2131296604;
        buttonPanel = 2131296605;
        cancel_white_list = 2131296614;
        cb_uninstall = 2131296623;
        centerPanel_dotted_split_line_color = 2131296626;
        checkBox = 2131296647;
        checkbox_child = 2131296651;
        checkbox_group = 2131296652;
        child_image = 2131296655;
        child_list_layout = 2131296656;
        child_size = 2131296659;
        chk_dont_ask = 2131296665;
        clean = 2131296675;
        cleanSize = 2131296679;
        cleanSize2 = 2131296680;
        clean_button = 2131296684;
        clean_now = 2131296689;
        clean_prompt_tv = 2131296693;
        clean_root_layout = 2131296694;
        click_frame = 2131296703;
        close = 2131296706;
        contentPanel = 2131296728;
        content_container = 2131296729;
        customPanel = 2131296760;
        custom_view = 2131296763;
        date = 2131296774;
        dialog_app_cancel = 2131296819;
        dialog_button_panel = 2131296825;
        dialog_junk_app_clean = 2131296832;
        dialog_junk_cancel = 2131296833;
        dialog_junk_clean = 2131296834;
        // Changing a number in this block takes effect in callers without recompiling them,
        // because they read the field at run time. Changing an inline value above needs callers
        // recompiled, since javac has already copied the old number into them.
        dialog_junk_ok = 2131296835;
        dialog_title_icon = 2131296844;
        dialog_title_right_image = 2131296845;
        dialog_title_right_text = 2131296846;
        dialog_title_text = 2131296847;
        et_input = 2131296913;
        expandable_state = 2131296921;
        extra_info = 2131296925;
        fail_click = 2131296939;
        // The file_ assignments run consecutively from 2131296961 to 2131296971, skipping
        // 2131296963 and 2131296964. The two missing values are not assigned to any field in this
        // class.
        file_checkbox = 2131296961;
        file_count = 2131296962;
        file_image = 2131296965;
        file_listview = 2131296966;
        file_moditydate = 2131296967;
        file_name = 2131296968;
        file_path_tab = 2131296969;
        file_rlt = 2131296970;
        file_size = 2131296971;
        groupIcon = 2131297042;
        groupName = 2131297043;
        groupSize = 2131297044;
        group_list = 2131297047;
        header_right_imgv = 2131297077;
        history_child_app_cache_tv = 2131297088;
        history_child_app_name_tv = 2131297089;
        history_child_img = 2131297090;
        history_head_date_tv = 2131297094;
        history_head_month_year_tv = 2131297095;
        history_parent_date_tv = 2131297098;
        history_parent_expend_img = 2131297099;
        history_parent_month_year_tv = 2131297100;
        history_parent_top10_cache_tv = 2131297101;
        history_parent_top10_tv = 2131297102;
        history_recyclerview = 2131297103;
        horizontalScrollView = 2131297112;
        icon = 2131297122;
        icon_view = 2131297136;
        id_junk_clean_group_item = 2131297137;
        id_junk_clean_group_system_cache_authorize_item = 2131297138;
        ignore_button = 2131297140;
        image_half = 2131297151;
        image_loading = 2131297154;
        img_clean_app_icon = 2131297161;
        img_junkIcon = 2131297164;
        include_file_num = 2131297171;
        item_header = 2131297218;
        iv_arrow = 2131297242;
        iv_check = 2131297245;
        iv_depth_clean_icon = 2131297247;
        iv_file_type = 2131297253;
        iv_magnifier = 2131297262;
        iv_phone = 2131297266;
        // junkName (2131297288) and junkSug (2131297289) are separate fields from tv_junkName
        // (2131298404) and junk_suggest_text (2131297307). Assigning one here does not affect the
        // others.
        junkName = 2131297288;
        junkSug = 2131297289;
        junk_app_name_title = 2131297291;
        junk_app_size = 2131297292;
        junk_child_relative = 2131297295;
        junk_dialog_finish = 2131297297;
        junk_dialog_path = 2131297298;
        junk_dialog_size = 2131297299;
        junk_dialog_title_text = 2131297300;
        junk_item_recommend_bg_view = 2131297301;
        junk_new_ui = 2131297302;
        junk_progress_circle = 2131297304;
        junk_size = 2131297305;
        junk_stub_import = 2131297306;
        junk_suggest_text = 2131297307;
        junk_suggest_tip = 2131297308;
        lay_uninstall_and_move = 2131297325;
        layout = 2131297328;
        layout_check = 2131297339;
        layout_checkBox = 2131297340;
        layout_clip = 2131297341;
        layout_confirm = 2131297342;
        layout_container = 2131297343;
        layout_file = 2131297349;
        layout_item = 2131297355;
        layout_magnifier = 2131297357;
        layout_success = 2131297378;
        layout_suggest_1 = 2131297379;
        layout_suggest_2 = 2131297380;
        layout_suggest_3 = 2131297381;
        layout_suggest_4 = 2131297382;
        list_layout = 2131297406;
        ll_permission_accessibility = 2131297411;
        ll_permission_usage = 2131297413;
        ll_permission_window = 2131297414;
        logo1 = 2131297429;
        lyt_imageview = 2131297447;
        mem_des = 2131297491;
        mem_details = 2131297492;
        message = 2131297509;
        message2 = 2131297510;
        ok = 2131297657;
        other_layout = 2131297667;
        over_scroll_layout = 2131297670;
        parentPanel = 2131297678;
        process_tip = 2131297790;
        progress = 2131297791;
        progress_number = 2131297798;
        // recyclerView is set here to 2131297848, one above the inline recycleView. Swapping the
        // two names in a caller changes which number is compared without any compile error.
        recyclerView = 2131297848;
        recycler_view_depth_clean = 2131297853;
        recycler_view_residual = 2131297854;
        recycler_view_uninstall_app = 2131297855;
        remain_junk_size = 2131297863;
        reveal_1 = 2131297889;
        rl_depth_clean_icon = 2131297902;
        root_layout = 2131297921;
        scan_progress = 2131297942;
        scan_view = 2131297944;
        scrollView = 2131297975;
        scrollView2 = 2131297976;
        size = 2131298094;
        sticky_observable_expandable_listView = 2131298150;
        stub_content = 2131298155;
        stub_fail = 2131298156;
        stub_progress = 2131298158;
        system_app_count_tv = 2131298183;
        // text1 alone among the text fields is set here. A switch that lists text, text2, text3
        // and text4 as cases cannot also list text1.
        text1 = 2131298212;
        textViewPathDesc = 2131298221;
        textViewSizeDesc = 2131298225;
        textViewSourceDesc = 2131298227;
        textViewTitle = 2131298230;
        textViewTypeDesc = 2131298231;
        tips_step_first = 2131298257;
        tips_step_second = 2131298258;
        title = 2131298262;
        toolbar = 2131298294;
        topPanel = 2131298309;
        top_layout = 2131298317;
        tv_audio = 2131298346;
        tv_cancel = 2131298363;
        tv_clean_dialog_content = 2131298366;
        tv_close_reason = 2131298368;
        tv_confirm = 2131298369;
        tv_count = 2131298371;
        tv_depth_clean_junk_size = 2131298375;
        tv_depth_clean_sort_junk_size = 2131298376;
        tv_depth_clean_sort_name = 2131298377;
        tv_desc = 2131298381;
        tv_empty = 2131298387;
        tv_empty_view = 2131298388;
        tv_file = 2131298394;
        tv_file_name = 2131298395;
        tv_file_size = 2131298398;
        tv_file_type = 2131298399;
        tv_force_stop = 2131298400;
        tv_junkName = 2131298404;
        tv_junkSize = 2131298405;
        tv_junkType = 2131298406;
        tv_junk_add_white_list = 2131298407;
        tv_junk_advanced_description = 2131298408;
        tv_junk_advanced_reminder = 2131298409;
        tv_open = 2131298430;
        tv_path = 2131298431;
        tv_size = 2131298459;
        tv_text = 2131298469;
        tv_tip = 2131298474;
        tv_title = 2131298476;
        tv_totalSize_number = 2131298485;
        tv_totalSize_unit = 2131298486;
        tv_video = 2131298491;
        unit = 2131298509;
        value = 2131298546;
        view_divider = 2131298574;
        // wave is the final assignment. Any new blank final field belongs in this block as well,
        // or the class will not compile.
        wave = 2131298610;
    }
}
