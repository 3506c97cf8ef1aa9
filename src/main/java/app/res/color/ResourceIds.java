/*
 * Maps names to fixed int identifiers, one public static final field per name, with no methods and
 * no other state. Fields are declared in the character-code order of their names, with uppercase
 * before lowercase and digits before "_" before lowercase letters. The values rise strictly along
 * that order, from 2131296259 at BOTTOM_END to 2131298684 at zero_corner_chip, so no two fields
 * here share a value. Most fields get their value in the declaration and are compile-time
 * constants; 41 are blank finals that receive their values once, in the static initializer at the
 * end. Values in the gaps between neighbours, such as 2131296261 to 2131296270, belong to no name
 * in this table.
 */
package app.res.color;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one; an
 * instance would hold no state, and every value is reached through the static fields.
 */
public final class ResourceIds {
    /**
     * A field initialized with a constant expression like this one is a constant variable. The
     * compiler copies its value into each class that reads it, so a changed number here reaches
     * those classes only when they are recompiled. Reading it also does not trigger initialization
     * of this class.
     */
    public static final int BOTTOM_END = 2131296259;

    public static final int BOTTOM_START = 2131296260;

    public static final int MultiWave = 2131296271;

    public static final int Oval = 2131296273;

    public static final int PairWave = 2131296275;

    public static final int Rect = 2131296276;

    public static final int RoundRect = 2131296277;

    /**
     * Uppercase names sort before every lowercase one, so BOTTOM_END through TOP_START lead the
     * table, and the values follow the same order: TOP_START is 2131296285, then above_layout is
     * 2131296294.
     */
    public static final int TOP_END = 2131296284;

    public static final int TOP_START = 2131296285;

    public static final int above_layout = 2131296294;

    public static final int accessibility_action_clickable_span = 2131296295;

    /**
     * The thirty-two accessibility_custom_action_N fields take the consecutive values 2131296296
     * to 2131296327, but in string order of their names (0, 1, 10, 11 … 19, 2, 20 …), not in
     * numeric order. So a value cannot be found by adding N to accessibility_custom_action_0.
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
     * Worked case: accessibility_custom_action_0 is 2131296296, and adding 2 gives 2131296298,
     * which is accessibility_custom_action_10. The real value for suffix 2 is 2131296308, twelve
     * past the base, because _1 and the ten two-digit names _10 to _19 sort ahead of it.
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

    public static final int accessibility_custom_action_9 = 2131296327;

    /**
     * action is 2131296332 and action0 is 2131296333. A digit sorts before "_", so action0 falls
     * between action and action_bar (2131296334).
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

    public static final int ad_choices_container = 2131296371;

    public static final int ad_container = 2131296372;

    public static final int ad_place_holder = 2131296378;

    public static final int ad_shuiyin = 2131296379;

    public static final int add = 2131296382;

    public static final int agree = 2131296398;

    public static final int alertTitle = 2131296400;

    public static final int already_open_layout = 2131296403;

    public static final int always = 2131296404;

    /**
     * appA through appD are 2131296418 to 2131296421 and appUnit is 2131296422. Because uppercase
     * letters sort before "_", all five precede app_icon1 at 2131296425.
     */
    public static final int appA = 2131296418;

    public static final int appB = 2131296419;

    public static final int appC = 2131296420;

    public static final int appD = 2131296421;

    public static final int appUnit = 2131296422;

    /**
     * app_icon1 to app_icon5 are consecutive, 2131296425 to 2131296429, with single-digit suffixes
     * in numeric order. So app_iconN equals app_icon1 plus N minus 1; for example, app_icon4 is
     * 2131296425 + 3 = 2131296428.
     */
    public static final int app_icon1 = 2131296425;

    public static final int app_icon2 = 2131296426;

    public static final int app_icon3 = 2131296427;

    public static final int app_icon4 = 2131296428;

    public static final int app_icon5 = 2131296429;

    public static final int async = 2131296465;

    public static final int auto = 2131296469;

    public static final int baseline = 2131296482;

    public static final int battery_app_nums = 2131296495;

    public static final int battery_icon = 2131296498;

    public static final int battery_num = 2131296500;

    public static final int beginning = 2131296504;

    public static final int bg_view = 2131296506;

    public static final int blocking = 2131296512;

    public static final int bottom = 2131296547;

    public static final int bottomButton = 2131296548;

    public static final int browser_actions_header_text = 2131296554;

    public static final int browser_actions_menu_item_icon = 2131296555;

    public static final int browser_actions_menu_item_text = 2131296556;

    public static final int browser_actions_menu_items = 2131296557;

    public static final int browser_actions_menu_view = 2131296558;

    public static final int btn_container = 2131296579;

    public static final int btn_open_permission = 2131296587;

    public static final int button = 2131296592;

    public static final int buttonPanel = 2131296605;

    /**
     * cancelBtn (2131296610), cancel_action (2131296611) and cancel_button (2131296613) are
     * separate identifiers, as are confirmBtn and confirm_button further down (2131296718,
     * 2131296719). Similar-looking names here are never interchangeable.
     */
    public static final int cancelBtn = 2131296610;

    public static final int cancel_action = 2131296611;

    public static final int cancel_button = 2131296613;

    public static final int center = 2131296625;

    public static final int checkbox = 2131296650;

    public static final int checked = 2131296653;

    /**
     * chip, chip1, chip2, chip3 and chip_group run without gaps from 2131296660 to 2131296664.
     */
    public static final int chip = 2131296660;

    public static final int chip1 = 2131296661;

    public static final int chip2 = 2131296662;

    public static final int chip3 = 2131296663;

    public static final int chip_group = 2131296664;

    public static final int chronometer = 2131296668;

    /**
     * circle, circle2 and circle3 are 2131296669 to 2131296671. circularView follows at 2131296672
     * because its fifth letter "u" sorts after the "l" in circle.
     */
    public static final int circle = 2131296669;

    public static final int circle2 = 2131296670;

    public static final int circle3 = 2131296671;

    public static final int circularView = 2131296672;

    public static final int clamp = 2131296673;

    public static final int cleanCancel = 2131296677;

    public static final int cleanSize = 2131296679;

    public static final int cleanUnits = 2131296681;

    public static final int clear_text = 2131296702;

    public static final int close = 2131296706;

    public static final int collapseActionView = 2131296711;

    public static final int confirmBtn = 2131296718;

    public static final int confirm_button = 2131296719;

    /**
     * container is a blank final: it has no initializer here and gets 2131296721 in the static
     * block. It is therefore not a constant expression, so unlike the initialized fields it cannot
     * appear as a switch case label.
     */
    public static final int container;

    /**
     * content (2131296724) and content1 (2131296725) are adjacent values, and contentPanel follows
     * at 2131296728. content_lay, whose name sorts last of these, gets 2131296733 in the static
     * block.
     */
    public static final int content = 2131296724;

    public static final int content1 = 2131296725;

    public static final int contentPanel = 2131296728;

    /**
     * Like every blank final here, content_lay must be assigned exactly once in the static
     * initializer; leaving it out or assigning it twice fails compilation.
     */
    public static final int content_lay;

    public static final int coordinator = 2131296738;

    public static final int criteoPrivacyIcon = 2131296752;

    public static final int current_scene = 2131296758;

    public static final int custom = 2131296759;

    public static final int customPanel = 2131296760;

    public static final int cut = 2131296764;

    public static final int date_picker_actions = 2131296776;

    public static final int decor_content_parent = 2131296777;

    public static final int default_activity_button = 2131296778;

    public static final int desc = 2131296784;

    public static final int descrip = 2131296786;

    public static final int design_bottom_sheet = 2131296787;

    public static final int design_menu_item_action_area = 2131296788;

    public static final int design_menu_item_action_area_stub = 2131296789;

    public static final int design_menu_item_text = 2131296790;

    public static final int design_navigation_view = 2131296791;

    public static final int dialog_btn_ok = 2131296821;

    public static final int dialog_button = 2131296822;

    public static final int dialog_close = 2131296826;

    public static final int disableHome = 2131296858;

    public static final int disagree = 2131296859;

    public static final int dropdown_menu = 2131296878;

    public static final int edit_query = 2131296882;

    public static final int end = 2131296893;

    public static final int end_padder = 2131296894;

    public static final int expand_activities_button = 2131296920;

    public static final int expanded_menu = 2131296922;

    public static final int fade = 2131296931;

    public static final int fade_in = 2131296932;

    /**
     * fade, fade_in, fade_in_out and fade_out run without gaps from 2131296931 to 2131296934, and
     * the fahren_ fields continue at 2131296935 to 2131296938.
     */
    public static final int fade_in_out = 2131296933;

    public static final int fade_out = 2131296934;

    public static final int fahren_arrow = 2131296935;

    public static final int fahren_icon = 2131296936;

    public static final int fahren_main = 2131296937;

    public static final int fahren_title = 2131296938;

    public static final int fb_native_ad_container = 2131296944;

    public static final int fill = 2131296973;

    public static final int filled = 2131296976;

    public static final int fixed = 2131296984;

    public static final int flag_ad = 2131296987;

    /**
     * The five flashlight_ blank finals receive the consecutive values 2131296988 to 2131296992 in
     * the static block. They fill the span between flag_ad (2131296987) and floating (2131296993).
     */
    public static final int flashlight_ad_bottom;

    public static final int flashlight_close;

    public static final int flashlight_frequency_bar;

    public static final int flashlight_sos;

    public static final int flashlight_switch_button;

    public static final int floating = 2131296993;

    public static final int forever = 2131297003;

    public static final int fragment_container_view_tag = 2131297005;

    /**
     * frameLayout is set to 2131297008, between fragment_container_view_tag (2131297005) and
     * full_ad_big_img_container (2131297010), so the ascending order holds for blank finals too.
     */
    public static final int frameLayout;

    public static final int full_ad_big_img_container = 2131297010;

    public static final int full_origin_ad_view = 2131297011;

    public static final int full_rl_big_img = 2131297012;

    public static final int full_rl_textview = 2131297013;

    public static final int fulldiskclean_content = 2131297017;

    public static final int fulldiskclean_img = 2131297018;

    public static final int ghost_view = 2131297031;

    public static final int ghost_view_holder = 2131297032;

    public static final int gone = 2131297039;

    public static final int group_divider = 2131297045;

    public static final int group_layouttransition_backup = 2131297046;

    public static final int home = 2131297105;

    public static final int homeAsUp = 2131297106;

    public static final int hot_tag = 2131297113;

    public static final int hot_word = 2131297118;

    public static final int icon = 2131297122;

    public static final int icon_group = 2131297129;

    public static final int icon_head = 2131297130;

    public static final int icon_top = 2131297134;

    public static final int ifRoom = 2131297139;

    public static final int image = 2131297141;

    public static final int imageView = 2131297142;

    public static final int imageView2 = 2131297143;

    public static final int imageViewTitle = 2131297144;

    /**
     * imageView (2131297142) and imageview (2131297159) differ only in letter case but are
     * distinct fields with distinct values; imageview is set in the static block.
     */
    public static final int imageview;

    public static final int img_icon = 2131297163;

    public static final int img_small = 2131297167;

    public static final int img_toast_icon = 2131297169;

    public static final int indicator_first = 2131297176;

    public static final int indicator_view = 2131297178;

    public static final int info = 2131297179;

    public static final int invisible = 2131297188;

    public static final int italic = 2131297189;

    public static final int item_touch_helper_previous_elevation = 2131297236;

    /**
     * iv_back receives 2131297243 in the static block, which places it below iv_icon at
     * 2131297255.
     */
    public static final int iv_back;

    public static final int iv_icon = 2131297255;

    /**
     * junk_bg and junk_bg_help get the adjacent values 2131297293 and 2131297294; the shorter name
     * comes first because a prefix sorts before its extensions.
     */
    public static final int junk_bg;

    public static final int junk_bg_help;

    public static final int labeled = 2131297313;

    public static final int largeLabel = 2131297315;

    public static final int lay_bg = 2131297316;

    public static final int lay_complete_foot = 2131297318;

    public static final int lay_des = 2131297319;

    public static final int lay_des2 = 2131297320;

    public static final int lay_icon_bg = 2131297322;

    public static final int lay_main = 2131297323;

    public static final int layoutAction = 2131297329;

    public static final int layoutRoot = 2131297330;

    /**
     * layout_boost, layout_cpu, layout_data, layout_junk, layout_setting and layout_wifi are blank
     * finals with rising but non-consecutive values from 2131297334 to 2131297388. All of them sit
     * above layoutAction and layoutRoot (2131297329, 2131297330), since uppercase "A" and "R" sort
     * before "_".
     */
    public static final int layout_boost;

    public static final int layout_cpu;

    public static final int layout_data;

    public static final int layout_junk;

    public static final int layout_setting;

    public static final int layout_wifi;

    public static final int left = 2131297389;

    public static final int line1 = 2131297392;

    public static final int line3 = 2131297394;

    public static final int link = 2131297399;

    public static final int listMode = 2131297401;

    public static final int list_item = 2131297404;

    public static final int ll_error_tips = 2131297410;

    public static final int location_layout = 2131297420;

    public static final int main_layout = 2131297460;

    public static final int masked = 2131297467;

    public static final int media_actions = 2131297484;

    public static final int message = 2131297509;

    public static final int middle = 2131297511;

    public static final int mini = 2131297513;

    public static final int mirror = 2131297515;

    public static final int month_grid = 2131297518;

    public static final int month_navigation_bar = 2131297519;

    public static final int month_navigation_fragment_toggle = 2131297520;

    public static final int month_navigation_next = 2131297521;

    public static final int month_navigation_previous = 2131297522;

    public static final int month_title = 2131297523;

    /**
     * The mtrl_calendar_ fields run without gaps from 2131297534 to 2131297541, and the mtrl_
     * names continue consecutively through mtrl_picker_title_text at 2131297554.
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

    /**
     * The order is by spelling, not by meaning: mtrl_picker_text_input_range_end (2131297552)
     * comes before mtrl_picker_text_input_range_start (2131297553), just as BOTTOM_END precedes
     * BOTTOM_START.
     */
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

    public static final int native_ad_cta = 2131297565;

    public static final int native_ad_icon_image = 2131297566;

    public static final int native_ad_main_image = 2131297567;

    public static final int native_ad_privacy_information_icon_image = 2131297568;

    public static final int native_ad_text = 2131297569;

    public static final int native_ad_title = 2131297570;

    public static final int navigation_header_container = 2131297577;

    public static final int never = 2131297585;

    public static final int none = 2131297600;

    public static final int normal = 2131297601;

    /**
     * notif_icon1 to notif_icon6 take 2131297604 to 2131297609, and notif_text1 to notif_text6
     * continue at 2131297610 to 2131297615. Within each group, a value is the group's first value
     * plus the suffix minus one; for example, notif_text4 is 2131297610 + 3 = 2131297613.
     */
    public static final int notif_icon1;

    public static final int notif_icon2;

    public static final int notif_icon3;

    public static final int notif_icon4;

    public static final int notif_icon5;

    public static final int notif_icon6;

    /**
     * "icon" sorts before "text", which is why every notif_icon value is below every notif_text
     * value.
     */
    public static final int notif_text1;

    public static final int notif_text2;

    public static final int notif_text3;

    public static final int notif_text4;

    public static final int notif_text5;

    public static final int notif_text6;

    public static final int notification_background = 2131297616;

    public static final int notification_main_column = 2131297617;

    public static final int notification_main_column_container = 2131297618;

    /**
     * The notify_ blank finals sit between notification_main_column_container (2131297618) and off
     * (2131297656). notify_switch (2131297644) precedes notify_switch_lay (2131297646) because a
     * name that is a prefix of another sorts first.
     */
    public static final int notify_browser_icon;

    public static final int notify_cpu_icon;

    public static final int notify_gridView;

    public static final int notify_switch;

    public static final int notify_switch_lay;

    public static final int off = 2131297656;

    public static final int on = 2131297658;

    public static final int outline = 2131297669;

    public static final int overlay_layout_params_backup = 2131297671;

    public static final int packed = 2131297672;

    public static final int parallax = 2131297675;

    public static final int parent = 2131297676;

    /**
     * parentMatrix (2131297677) and parent_matrix (2131297679) are different fields with different
     * values. The same holds for rootView and root_view below.
     */
    public static final int parentMatrix = 2131297677;

    public static final int parentPanel = 2131297678;

    public static final int parent_matrix = 2131297679;

    public static final int password_toggle = 2131297682;

    public static final int percent = 2131297689;

    public static final int permission_guide_view = 2131297694;

    public static final int pin = 2131297699;

    /**
     * privacy_policy_1 to privacy_policy_6 are consecutive from 2131297773, followed directly by
     * privacy_progress_bar at 2131297779.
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

    /**
     * prompt_float (2131297803) and qnb_new (2131297808) are blank finals placed between
     * progress_load_more (2131297797) and radio (2131297814).
     */
    public static final int prompt_float;

    public static final int qnb_new;

    public static final int radio = 2131297814;

    public static final int recommend_main = 2131297839;

    public static final int recommend_text = 2131297843;

    /**
     * rect (2131297845) and Rect (2131296276) are separate fields; the uppercase one sits among
     * the early mixed-case names.
     */
    public static final int rect = 2131297845;

    public static final int recycleView = 2131297847;

    public static final int repeat = 2131297869;

    public static final int result_btn_install = 2131297872;

    public static final int result_card_broswer_hotrecommend = 2131297873;

    public static final int result_card_broswer_input = 2131297874;

    public static final int result_card_button = 2131297875;

    public static final int result_card_gesture = 2131297876;

    public static final int result_card_icon = 2131297877;

    public static final int result_card_reddot = 2131297878;

    public static final int result_iv_logo = 2131297879;

    /**
     * result_score_unselect1 to result_score_unselect5 run from 2131297881 to 2131297885 in suffix
     * order. The result_card_ fields before them are consecutive from 2131297873 to 2131297878.
     */
    public static final int result_score_unselect1 = 2131297881;

    public static final int result_score_unselect2 = 2131297882;

    public static final int result_score_unselect3 = 2131297883;

    public static final int result_score_unselect4 = 2131297884;

    public static final int result_score_unselect5 = 2131297885;

    public static final int result_tv_ad = 2131297886;

    public static final int result_tv_brief = 2131297887;

    public static final int result_tv_title = 2131297888;

    public static final int right = 2131297892;

    public static final int right_gif = 2131297893;

    public static final int right_icon = 2131297894;

    public static final int right_imgv = 2131297895;

    public static final int right_redtag = 2131297896;

    public static final int right_side = 2131297897;

    public static final int ripple_image_view = 2131297900;

    public static final int rl_static = 2131297911;

    /**
     * rootView is 2131297920 and root_view is 2131297923, three apart.
     */
    public static final int rootView = 2131297920;

    public static final int root_view = 2131297923;

    public static final int rounded = 2131297925;

    public static final int row_index_key = 2131297927;

    public static final int save_non_transition_alpha = 2131297936;

    public static final int save_overlay_view = 2131297937;

    public static final int scale = 2131297939;

    public static final int scene_layoutid_cache = 2131297946;

    public static final int screen = 2131297947;

    public static final int scrollIndicatorDown = 2131297973;

    public static final int scrollIndicatorUp = 2131297974;

    public static final int scrollView = 2131297975;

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

    /**
     * set_part (2131298039) and set_part_indicator_view (2131298040) are adjacent, the prefix name
     * first.
     */
    public static final int set_part_indicator_view = 2131298040;

    public static final int shortcut = 2131298087;

    public static final int showCustom = 2131298089;

    public static final int showHome = 2131298090;

    public static final int showTitle = 2131298091;

    public static final int slide = 2131298098;

    public static final int smallLabel = 2131298103;

    public static final int snackbar_action = 2131298104;

    public static final int snackbar_text = 2131298105;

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

    public static final int stretch = 2131298153;

    public static final int submenuarrow = 2131298161;

    public static final int submit_area = 2131298163;

    public static final int surfaceview = 2131298170;

    public static final int tabMode = 2131298184;

    /**
     * The tag_ fields form a consecutive run from 2131298198 to 2131298206. The test_ fields
     * continue it through 2131298210, and text follows at 2131298211.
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
     * text through text4 take 2131298211 to 2131298215, so textN equals text plus N for N from 1
     * to 4; for example, text3 is 2131298211 + 3 = 2131298214.
     */
    public static final int text = 2131298211;

    public static final int text1 = 2131298212;

    public static final int text2 = 2131298213;

    public static final int text3 = 2131298214;

    public static final int text4 = 2131298215;

    public static final int textSpacerNoButtons = 2131298217;

    public static final int textSpacerNoTitle = 2131298218;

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

    public static final int tips_step_first = 2131298257;

    public static final int tips_step_second = 2131298258;

    public static final int title = 2131298262;

    public static final int titleDividerNoCustom = 2131298265;

    public static final int title_icon = 2131298273;

    public static final int title_part = 2131298279;

    public static final int title_template = 2131298281;

    public static final int together = 2131298291;

    public static final int toolbar = 2131298294;

    public static final int top = 2131298306;

    public static final int topPanel = 2131298309;

    public static final int touch_outside = 2131298319;

    /**
     * transitionAlpha to transitionTransform (2131298320 to 2131298323) precede
     * transition_current_scene (2131298324) because uppercase letters sort before "_".
     * transitionPosition and transition_position hold different values, 2131298322 and 2131298326.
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

    public static final int tv_air_accelearte_tips = 2131298339;

    public static final int tv_already_open = 2131298340;

    public static final int tv_already_open_des = 2131298341;

    /**
     * tv_bartip (2131298349) is a blank final sitting directly below tv_battery_app_name
     * (2131298350).
     */
    public static final int tv_bartip;

    public static final int tv_battery_app_name = 2131298350;

    public static final int tv_content;

    public static final int tv_des = 2131298379;

    public static final int tv_des2 = 2131298380;

    public static final int tv_done = 2131298384;

    public static final int tv_feedback_tip;

    public static final int tv_lock = 2131298414;

    public static final int tv_no = 2131298424;

    /**
     * tv_quavirix_select gets 2131298445 in the static block, between tv_no (2131298424) and
     * tv_title (2131298476).
     */
    public static final int tv_quavirix_select;

    public static final int tv_title = 2131298476;

    public static final int tv_title2 = 2131298477;

    public static final int tv_toast_content = 2131298482;

    public static final int unchecked = 2131298497;

    public static final int uniform = 2131298498;

    public static final int unlabeled = 2131298510;

    public static final int up = 2131298512;

    public static final int useLogo = 2131298536;

    public static final int view_offset_helper = 2131298578;

    public static final int view_points = 2131298580;

    public static final int view_tree_lifecycle_owner = 2131298595;

    public static final int view_tree_saved_state_registry_owner = 2131298596;

    /**
     * The three view_tree_ fields are consecutive, 2131298595 to 2131298597.
     */
    public static final int view_tree_view_model_store_owner = 2131298597;

    public static final int visible = 2131298605;

    public static final int visible_removing_fragment_view_tag = 2131298606;

    public static final int weather_detail = 2131298613;

    public static final int weather_icon = 2131298614;

    public static final int weather_location = 2131298625;

    public static final int weather_location_icon = 2131298626;

    public static final int weather_temperature = 2131298645;

    public static final int weather_text_layout = 2131298646;

    public static final int weather_update_time = 2131298647;

    public static final int web_layout = 2131298650;

    public static final int withText = 2131298680;

    public static final int withinBounds = 2131298681;

    public static final int wrap = 2131298682;

    public static final int wrap_content = 2131298683;

    /**
     * zero_corner_chip is the last name in sort order and holds the largest value, 2131298684. The
     * smallest is BOTTOM_END at 2131296259, so every value is positive and below Integer.MAX_VALUE
     * (2147483647).
     */
    public static final int zero_corner_chip = 2131298684;

    // Assigned at class initialization, so callers read these at run time rather than inlining them
    static {
        // The first read of any of these 41 blank finals, such as container, triggers
        // initialization of the class, which runs this block before the value is returned. None of
        // these assignments reads another field, so their order within the block does not change
        // any result.
        container = 2131296721;
        content_lay = 2131296733;
        flashlight_ad_bottom = 2131296988;
        flashlight_close = 2131296989;
        flashlight_frequency_bar = 2131296990;
        flashlight_sos = 2131296991;
        flashlight_switch_button = 2131296992;
        frameLayout = 2131297008;
        imageview = 2131297159;
        iv_back = 2131297243;
        junk_bg = 2131297293;
        junk_bg_help = 2131297294;
        layout_boost = 2131297334;
        layout_cpu = 2131297344;
        layout_data = 2131297346;
        layout_junk = 2131297356;
        layout_setting = 2131297376;
        layout_wifi = 2131297388;
        notif_icon1 = 2131297604;
        notif_icon2 = 2131297605;
        notif_icon3 = 2131297606;
        notif_icon4 = 2131297607;
        notif_icon5 = 2131297608;
        notif_icon6 = 2131297609;
        notif_text1 = 2131297610;
        notif_text2 = 2131297611;
        notif_text3 = 2131297612;
        notif_text4 = 2131297613;
        notif_text5 = 2131297614;
        notif_text6 = 2131297615;
        notify_browser_icon = 2131297627;
        notify_cpu_icon = 2131297631;
        notify_gridView = 2131297635;
        notify_switch = 2131297644;
        notify_switch_lay = 2131297646;
        prompt_float = 2131297803;
        qnb_new = 2131297808;
        tv_bartip = 2131298349;
        tv_content = 2131298370;
        tv_feedback_tip = 2131298391;
        // This is the last of the 41 assignments, one for each blank final declared above. The
        // compiler requires each blank static final to be definitely assigned exactly once by the
        // end of static initialization.
        tv_quavirix_select = 2131298445;
    }
}
