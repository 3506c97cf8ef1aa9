/*
 * Maps view names to fixed integer ids, each marked @IdRes so static checks can flag ids passed
 * where another resource type is expected. Most fields are compile-time constants: the compiler
 * copies their values into every class that reads them, so changing a number here reaches a caller
 * only after that caller is recompiled. The first 27 fields are blank finals instead, given their
 * values by the static block at the end when the class is initialized, so readers fetch them at
 * run time. Nothing is computed; a value is only useful if it equals the id a view actually
 * carries, since View.findViewById returns null when no view in the searched hierarchy has it.
 */
package com.smart.cleaner.boost.color;

import androidx.annotation.IdRes;

/**
 * View resource ids.
 */
public final class BoostIds {
    /**
     * This field and every one down to stop_rocket_btn has no initializer, so each must be
     * assigned exactly once in the static block below; adding a field to this group without adding
     * its assignment there, or assigning one twice, fails to compile.
     */
    @IdRes
    public static final int add_whitelist;
    @IdRes
    public static final int advise;
    @IdRes
    public static final int boost_layout;
    @IdRes
    public static final int boost_view;
    @IdRes
    public static final int bottom_layout;
    @IdRes
    public static final int checkbox;
    @IdRes
    public static final int cloud_view;
    @IdRes
    public static final int deliver;
    @IdRes
    public static final int dialog_button1;
    @IdRes
    public static final int dialog_button2;
    @IdRes
    public static final int dialog_title_icon;
    @IdRes
    public static final int dialog_title_text;
    @IdRes
    public static final int force_stop;
    @IdRes
    public static final int icon_gather_view;
    @IdRes
    public static final int layer_1;
    @IdRes
    public static final int mem_des;
    @IdRes
    public static final int process_icon;
    @IdRes
    public static final int process_name;
    @IdRes
    public static final int process_size;
    @IdRes
    public static final int process_tip;
    @IdRes
    public static final int progress_prompt;
    @IdRes
    public static final int rocket_button;
    @IdRes
    public static final int rocket_fire;
    @IdRes
    public static final int rocket_fire2;
    @IdRes
    public static final int rocket_layout;
    @IdRes
    public static final int rocket_view;
    @IdRes
    public static final int stop_rocket_btn;
    /**
     * From here on each field is initialized in its declaration and is therefore a compile-time
     * constant, so it can serve as a switch label: case BoostIds.TOP_START: compiles with the
     * value 2131296285, while case BoostIds.checkbox: does not, because checkbox is set in the
     * static block.
     */
    @IdRes
    public static final int TOP_START = 2131296285;
    /**
     * TOP_END (2131296284) is one below TOP_START (2131296285), so within these pairs the END id
     * is the smaller number even though it is declared second.
     */
    @IdRes
    public static final int TOP_END = 2131296284;
    /**
     * Same pattern as the TOP pair: BOTTOM_START is 2131296260 and BOTTOM_END is 2131296259; all
     * four of these ids are lower than every other value in the class.
     */
    @IdRes
    public static final int BOTTOM_START = 2131296260;
    @IdRes
    public static final int BOTTOM_END = 2131296259;
    /**
     * From this field to zero_corner_chip the values rise strictly with each declaration, from
     * 2131296295 up to 2131298684, with gaps between many neighbours.
     */
    @IdRes
    public static final int accessibility_action_clickable_span = 2131296295;
    /**
     * The custom action ids follow the string order of their names rather than their numeric
     * suffixes: action_0 is 2131296296, action_1 is 2131296297, but action_10 is 2131296298 and
     * action_2 only comes at 2131296308, so the id for suffix n is not the action_0 value plus n.
     */
    @IdRes
    public static final int accessibility_custom_action_0 = 2131296296;
    @IdRes
    public static final int accessibility_custom_action_1 = 2131296297;
    @IdRes
    public static final int accessibility_custom_action_10 = 2131296298;
    @IdRes
    public static final int accessibility_custom_action_11 = 2131296299;
    @IdRes
    public static final int accessibility_custom_action_12 = 2131296300;
    @IdRes
    public static final int accessibility_custom_action_13 = 2131296301;
    @IdRes
    public static final int accessibility_custom_action_14 = 2131296302;
    @IdRes
    public static final int accessibility_custom_action_15 = 2131296303;
    @IdRes
    public static final int accessibility_custom_action_16 = 2131296304;
    @IdRes
    public static final int accessibility_custom_action_17 = 2131296305;
    @IdRes
    public static final int accessibility_custom_action_18 = 2131296306;
    @IdRes
    public static final int accessibility_custom_action_19 = 2131296307;
    @IdRes
    public static final int accessibility_custom_action_2 = 2131296308;
    @IdRes
    public static final int accessibility_custom_action_20 = 2131296309;
    @IdRes
    public static final int accessibility_custom_action_21 = 2131296310;
    @IdRes
    public static final int accessibility_custom_action_22 = 2131296311;
    @IdRes
    public static final int accessibility_custom_action_23 = 2131296312;
    @IdRes
    public static final int accessibility_custom_action_24 = 2131296313;
    @IdRes
    public static final int accessibility_custom_action_25 = 2131296314;
    @IdRes
    public static final int accessibility_custom_action_26 = 2131296315;
    @IdRes
    public static final int accessibility_custom_action_27 = 2131296316;
    @IdRes
    public static final int accessibility_custom_action_28 = 2131296317;
    @IdRes
    public static final int accessibility_custom_action_29 = 2131296318;
    @IdRes
    public static final int accessibility_custom_action_3 = 2131296319;
    @IdRes
    public static final int accessibility_custom_action_30 = 2131296320;
    @IdRes
    public static final int accessibility_custom_action_31 = 2131296321;
    @IdRes
    public static final int accessibility_custom_action_4 = 2131296322;
    @IdRes
    public static final int accessibility_custom_action_5 = 2131296323;
    @IdRes
    public static final int accessibility_custom_action_6 = 2131296324;
    @IdRes
    public static final int accessibility_custom_action_7 = 2131296325;
    @IdRes
    public static final int accessibility_custom_action_8 = 2131296326;
    @IdRes
    public static final int accessibility_custom_action_9 = 2131296327;
    @IdRes
    public static final int action0 = 2131296333;
    @IdRes
    public static final int action_bar = 2131296334;
    @IdRes
    public static final int action_bar_activity_content = 2131296335;
    @IdRes
    public static final int action_bar_container = 2131296336;
    @IdRes
    public static final int action_bar_root = 2131296337;
    @IdRes
    public static final int action_bar_spinner = 2131296338;
    @IdRes
    public static final int action_bar_subtitle = 2131296339;
    @IdRes
    public static final int action_bar_title = 2131296340;
    /**
     * action_container is 2131296343 while action_bar_title just above is 2131296340, so values
     * skip numbers and no field's id can be worked out from a neighbour's.
     */
    @IdRes
    public static final int action_container = 2131296343;
    @IdRes
    public static final int action_context_bar = 2131296344;
    @IdRes
    public static final int action_divider = 2131296345;
    @IdRes
    public static final int action_image = 2131296347;
    @IdRes
    public static final int action_menu_divider = 2131296348;
    @IdRes
    public static final int action_menu_presenter = 2131296349;
    @IdRes
    public static final int action_mode_bar = 2131296350;
    @IdRes
    public static final int action_mode_bar_stub = 2131296351;
    @IdRes
    public static final int action_mode_close_button = 2131296352;
    @IdRes
    public static final int action_text = 2131296355;
    @IdRes
    public static final int actions = 2131296364;
    @IdRes
    public static final int activity_chooser_view_content = 2131296365;
    @IdRes
    public static final int ad_choices_container = 2131296371;
    @IdRes
    public static final int ad_place_holder = 2131296378;
    @IdRes
    public static final int add = 2131296382;
    @IdRes
    public static final int agree = 2131296398;
    @IdRes
    public static final int alertTitle = 2131296400;
    @IdRes
    public static final int always = 2131296404;
    /**
     * appA through appD and appUnit run consecutively from 2131296418 to 2131296422 in declaration
     * order.
     */
    @IdRes
    public static final int appA = 2131296418;
    @IdRes
    public static final int appB = 2131296419;
    @IdRes
    public static final int appC = 2131296420;
    @IdRes
    public static final int appD = 2131296421;
    @IdRes
    public static final int appUnit = 2131296422;
    @IdRes
    public static final int async = 2131296465;
    @IdRes
    public static final int auto = 2131296469;
    @IdRes
    public static final int baseline = 2131296482;
    @IdRes
    public static final int battery_app_nums = 2131296495;
    @IdRes
    public static final int battery_icon = 2131296498;
    @IdRes
    public static final int battery_num = 2131296500;
    @IdRes
    public static final int beginning = 2131296504;
    @IdRes
    public static final int bg_view = 2131296506;
    @IdRes
    public static final int blocking = 2131296512;
    @IdRes
    public static final int bottom = 2131296547;
    @IdRes
    public static final int bottomButton = 2131296548;
    @IdRes
    public static final int browser_actions_header_text = 2131296554;
    @IdRes
    public static final int browser_actions_menu_item_icon = 2131296555;
    @IdRes
    public static final int browser_actions_menu_item_text = 2131296556;
    @IdRes
    public static final int browser_actions_menu_items = 2131296557;
    @IdRes
    public static final int browser_actions_menu_view = 2131296558;
    @IdRes
    public static final int btn_container = 2131296579;
    @IdRes
    public static final int buttonPanel = 2131296605;
    @IdRes
    public static final int cancelBtn = 2131296610;
    @IdRes
    public static final int cancel_action = 2131296611;
    @IdRes
    public static final int cancel_button = 2131296613;
    @IdRes
    public static final int center = 2131296625;
    @IdRes
    public static final int checked = 2131296653;
    /**
     * chip, chip1, chip2, chip3 and chip_group take the consecutive values 2131296660 to
     * 2131296664.
     */
    @IdRes
    public static final int chip = 2131296660;
    @IdRes
    public static final int chip1 = 2131296661;
    @IdRes
    public static final int chip2 = 2131296662;
    @IdRes
    public static final int chip3 = 2131296663;
    @IdRes
    public static final int chip_group = 2131296664;
    @IdRes
    public static final int chronometer = 2131296668;
    /**
     * circle, circle2 and circle3 run consecutively from 2131296669 to 2131296671.
     */
    @IdRes
    public static final int circle = 2131296669;
    @IdRes
    public static final int circle2 = 2131296670;
    @IdRes
    public static final int circle3 = 2131296671;
    @IdRes
    public static final int cleanCancel = 2131296677;
    @IdRes
    public static final int cleanSize = 2131296679;
    @IdRes
    public static final int cleanUnits = 2131296681;
    @IdRes
    public static final int clear_text = 2131296702;
    @IdRes
    public static final int close = 2131296706;
    @IdRes
    public static final int collapseActionView = 2131296711;
    @IdRes
    public static final int confirmBtn = 2131296718;
    @IdRes
    public static final int confirm_button = 2131296719;
    @IdRes
    public static final int container = 2131296721;
    @IdRes
    public static final int content = 2131296724;
    @IdRes
    public static final int contentPanel = 2131296728;
    @IdRes
    public static final int coordinator = 2131296738;
    @IdRes
    public static final int current_scene = 2131296758;
    @IdRes
    public static final int custom = 2131296759;
    @IdRes
    public static final int customPanel = 2131296760;
    @IdRes
    public static final int cut = 2131296764;
    @IdRes
    public static final int date_picker_actions = 2131296776;
    @IdRes
    public static final int decor_content_parent = 2131296777;
    @IdRes
    public static final int default_activity_button = 2131296778;
    @IdRes
    public static final int desc = 2131296784;
    @IdRes
    public static final int design_bottom_sheet = 2131296787;
    @IdRes
    public static final int design_menu_item_action_area = 2131296788;
    @IdRes
    public static final int design_menu_item_action_area_stub = 2131296789;
    @IdRes
    public static final int design_menu_item_text = 2131296790;
    @IdRes
    public static final int design_navigation_view = 2131296791;
    /**
     * dialog_button is the constant 2131296822, while dialog_button1 and dialog_button2, set in
     * the static block, are 2131296823 and 2131296824; the three are adjacent by value although
     * declared in different groups, and only dialog_button can be a switch label.
     */
    @IdRes
    public static final int dialog_button = 2131296822;
    @IdRes
    public static final int dialog_button_panel = 2131296825;
    @IdRes
    public static final int disableHome = 2131296858;
    @IdRes
    public static final int disagree = 2131296859;
    @IdRes
    public static final int dropdown_menu = 2131296878;
    @IdRes
    public static final int edit_query = 2131296882;
    @IdRes
    public static final int end = 2131296893;
    @IdRes
    public static final int end_padder = 2131296894;
    @IdRes
    public static final int expand_activities_button = 2131296920;
    @IdRes
    public static final int expanded_menu = 2131296922;
    @IdRes
    public static final int fade = 2131296931;
    /**
     * fade_in, fade_in_out and fade_out follow fade with consecutive values 2131296931 to
     * 2131296934.
     */
    @IdRes
    public static final int fade_in = 2131296932;
    @IdRes
    public static final int fade_in_out = 2131296933;
    @IdRes
    public static final int fade_out = 2131296934;
    @IdRes
    public static final int fb_native_ad_container = 2131296944;
    @IdRes
    public static final int fill = 2131296973;
    @IdRes
    public static final int filled = 2131296976;
    @IdRes
    public static final int fixed = 2131296984;
    @IdRes
    public static final int floating = 2131296993;
    @IdRes
    public static final int forever = 2131297003;
    @IdRes
    public static final int fragment_container_view_tag = 2131297005;
    @IdRes
    public static final int ghost_view = 2131297031;
    @IdRes
    public static final int ghost_view_holder = 2131297032;
    @IdRes
    public static final int gone = 2131297039;
    @IdRes
    public static final int group_divider = 2131297045;
    @IdRes
    public static final int group_layouttransition_backup = 2131297046;
    @IdRes
    public static final int home = 2131297105;
    @IdRes
    public static final int homeAsUp = 2131297106;
    @IdRes
    public static final int hot_tag = 2131297113;
    @IdRes
    public static final int hot_word = 2131297118;
    @IdRes
    public static final int icon = 2131297122;
    @IdRes
    public static final int icon_group = 2131297129;
    @IdRes
    public static final int ifRoom = 2131297139;
    @IdRes
    public static final int image = 2131297141;
    @IdRes
    public static final int imageViewTitle = 2131297144;
    /**
     * indicator_first (2131297176) and indicator_view (2131297178) are not adjacent; the number
     * between them has no field in this class.
     */
    @IdRes
    public static final int indicator_first = 2131297176;
    @IdRes
    public static final int indicator_view = 2131297178;
    @IdRes
    public static final int info = 2131297179;
    @IdRes
    public static final int invisible = 2131297188;
    @IdRes
    public static final int italic = 2131297189;
    @IdRes
    public static final int item_touch_helper_previous_elevation = 2131297236;
    @IdRes
    public static final int iv_back = 2131297243;
    @IdRes
    public static final int labeled = 2131297313;
    @IdRes
    public static final int largeLabel = 2131297315;
    @IdRes
    public static final int layoutAction = 2131297329;
    @IdRes
    public static final int layoutRoot = 2131297330;
    @IdRes
    public static final int left = 2131297389;
    @IdRes
    public static final int line1 = 2131297392;
    @IdRes
    public static final int line3 = 2131297394;
    @IdRes
    public static final int link = 2131297399;
    @IdRes
    public static final int listMode = 2131297401;
    @IdRes
    public static final int list_item = 2131297404;
    @IdRes
    public static final int masked = 2131297467;
    @IdRes
    public static final int media_actions = 2131297484;
    @IdRes
    public static final int message = 2131297509;
    @IdRes
    public static final int middle = 2131297511;
    @IdRes
    public static final int mini = 2131297513;
    @IdRes
    public static final int month_grid = 2131297518;
    @IdRes
    public static final int month_navigation_bar = 2131297519;
    @IdRes
    public static final int month_navigation_fragment_toggle = 2131297520;
    @IdRes
    public static final int month_navigation_next = 2131297521;
    @IdRes
    public static final int month_navigation_previous = 2131297522;
    @IdRes
    public static final int month_title = 2131297523;
    /**
     * The mtrl_ fields from here through mtrl_picker_title_text form one unbroken run of 21
     * values, 2131297534 to 2131297554, in declaration order.
     */
    @IdRes
    public static final int mtrl_calendar_day_selector_frame = 2131297534;
    @IdRes
    public static final int mtrl_calendar_days_of_week = 2131297535;
    @IdRes
    public static final int mtrl_calendar_frame = 2131297536;
    @IdRes
    public static final int mtrl_calendar_main_pane = 2131297537;
    @IdRes
    public static final int mtrl_calendar_months = 2131297538;
    @IdRes
    public static final int mtrl_calendar_selection_frame = 2131297539;
    @IdRes
    public static final int mtrl_calendar_text_input_frame = 2131297540;
    @IdRes
    public static final int mtrl_calendar_year_selector_frame = 2131297541;
    @IdRes
    public static final int mtrl_card_checked_layer_id = 2131297542;
    @IdRes
    public static final int mtrl_child_content_container = 2131297543;
    @IdRes
    public static final int mtrl_internal_children_alpha_tag = 2131297544;
    @IdRes
    public static final int mtrl_motion_snapshot_view = 2131297545;
    @IdRes
    public static final int mtrl_picker_fullscreen = 2131297546;
    @IdRes
    public static final int mtrl_picker_header = 2131297547;
    @IdRes
    public static final int mtrl_picker_header_selection_text = 2131297548;
    @IdRes
    public static final int mtrl_picker_header_title_and_selection = 2131297549;
    @IdRes
    public static final int mtrl_picker_header_toggle = 2131297550;
    @IdRes
    public static final int mtrl_picker_text_input_date = 2131297551;
    @IdRes
    public static final int mtrl_picker_text_input_range_end = 2131297552;
    @IdRes
    public static final int mtrl_picker_text_input_range_start = 2131297553;
    @IdRes
    public static final int mtrl_picker_title_text = 2131297554;
    @IdRes
    public static final int multiply = 2131297556;
    /**
     * multiply at 2131297556 is followed without a gap by the six music_recommend_ ids, 2131297557
     * to 2131297562.
     */
    @IdRes
    public static final int music_recommend_btn = 2131297557;
    @IdRes
    public static final int music_recommend_close = 2131297558;
    @IdRes
    public static final int music_recommend_des = 2131297559;
    @IdRes
    public static final int music_recommend_icon = 2131297560;
    @IdRes
    public static final int music_recommend_progress = 2131297561;
    @IdRes
    public static final int music_recommend_title = 2131297562;
    /**
     * The six native_ad_ ids run consecutively from 2131297565 to 2131297570.
     */
    @IdRes
    public static final int native_ad_cta = 2131297565;
    @IdRes
    public static final int native_ad_icon_image = 2131297566;
    @IdRes
    public static final int native_ad_main_image = 2131297567;
    @IdRes
    public static final int native_ad_privacy_information_icon_image = 2131297568;
    @IdRes
    public static final int native_ad_text = 2131297569;
    @IdRes
    public static final int native_ad_title = 2131297570;
    @IdRes
    public static final int navigation_header_container = 2131297577;
    @IdRes
    public static final int never = 2131297585;
    @IdRes
    public static final int none = 2131297600;
    @IdRes
    public static final int normal = 2131297601;
    @IdRes
    public static final int notification_background = 2131297616;
    @IdRes
    public static final int notification_main_column = 2131297617;
    @IdRes
    public static final int notification_main_column_container = 2131297618;
    @IdRes
    public static final int off = 2131297656;
    @IdRes
    public static final int on = 2131297658;
    @IdRes
    public static final int outline = 2131297669;
    @IdRes
    public static final int overlay_layout_params_backup = 2131297671;
    @IdRes
    public static final int packed = 2131297672;
    @IdRes
    public static final int parallax = 2131297675;
    @IdRes
    public static final int parent = 2131297676;
    /**
     * parentMatrix (2131297677) and parent_matrix (2131297679) are different ids, like
     * transitionPosition and transition_position further down; a view found or tagged under one is
     * not found under the other, so the exact field name matters.
     */
    @IdRes
    public static final int parentMatrix = 2131297677;
    @IdRes
    public static final int parentPanel = 2131297678;
    @IdRes
    public static final int parent_matrix = 2131297679;
    @IdRes
    public static final int password_toggle = 2131297682;
    @IdRes
    public static final int percent = 2131297689;
    @IdRes
    public static final int permission_guide_view = 2131297694;
    @IdRes
    public static final int pin = 2131297699;
    /**
     * The six privacy_policy_ ids run from 2131297773 to 2131297778 with no gaps, in the same
     * order as their suffixes.
     */
    @IdRes
    public static final int privacy_policy_1 = 2131297773;
    @IdRes
    public static final int privacy_policy_2 = 2131297774;
    @IdRes
    public static final int privacy_policy_3 = 2131297775;
    @IdRes
    public static final int privacy_policy_4 = 2131297776;
    @IdRes
    public static final int privacy_policy_5 = 2131297777;
    @IdRes
    public static final int privacy_policy_6 = 2131297778;
    @IdRes
    public static final int progress_circular = 2131297792;
    @IdRes
    public static final int progress_horizontal = 2131297793;
    @IdRes
    public static final int radio = 2131297814;
    @IdRes
    public static final int rect = 2131297845;
    @IdRes
    public static final int right = 2131297892;
    @IdRes
    public static final int right_gif = 2131297893;
    @IdRes
    public static final int right_icon = 2131297894;
    @IdRes
    public static final int right_imgv = 2131297895;
    @IdRes
    public static final int right_redtag = 2131297896;
    @IdRes
    public static final int right_side = 2131297897;
    @IdRes
    public static final int ripple_image_view = 2131297900;
    @IdRes
    public static final int root_view = 2131297923;
    @IdRes
    public static final int rounded = 2131297925;
    @IdRes
    public static final int row_index_key = 2131297927;
    @IdRes
    public static final int save_non_transition_alpha = 2131297936;
    @IdRes
    public static final int save_overlay_view = 2131297937;
    @IdRes
    public static final int scale = 2131297939;
    @IdRes
    public static final int scaleregion = 2131297940;
    @IdRes
    public static final int scene_layoutid_cache = 2131297946;
    @IdRes
    public static final int screen = 2131297947;
    @IdRes
    public static final int scrollIndicatorDown = 2131297973;
    @IdRes
    public static final int scrollIndicatorUp = 2131297974;
    @IdRes
    public static final int scrollView = 2131297975;
    @IdRes
    public static final int scroll_part = 2131297977;
    @IdRes
    public static final int scrollable = 2131297980;
    @IdRes
    public static final int search_badge = 2131297983;
    @IdRes
    public static final int search_bar = 2131297984;
    @IdRes
    public static final int search_button = 2131297986;
    @IdRes
    public static final int search_close_btn = 2131297989;
    @IdRes
    public static final int search_edit_frame = 2131297992;
    @IdRes
    public static final int search_go_btn = 2131297994;
    @IdRes
    public static final int search_mag_icon = 2131297997;
    @IdRes
    public static final int search_plate = 2131297998;
    @IdRes
    public static final int search_src_text = 2131298000;
    @IdRes
    public static final int search_voice_btn = 2131298003;
    @IdRes
    public static final int select_dialog_listview = 2131298020;
    @IdRes
    public static final int selected = 2131298033;
    @IdRes
    public static final int sequential = 2131298034;
    @IdRes
    public static final int set_part = 2131298039;
    @IdRes
    public static final int set_part_indicator_view = 2131298040;
    @IdRes
    public static final int shortcut = 2131298087;
    @IdRes
    public static final int showCustom = 2131298089;
    @IdRes
    public static final int showHome = 2131298090;
    @IdRes
    public static final int showTitle = 2131298091;
    @IdRes
    public static final int slide = 2131298098;
    @IdRes
    public static final int smallLabel = 2131298103;
    @IdRes
    public static final int snackbar_action = 2131298104;
    @IdRes
    public static final int snackbar_text = 2131298105;
    @IdRes
    public static final int space_ass = 2131298114;
    @IdRes
    public static final int spacer = 2131298115;
    @IdRes
    public static final int special_effects_controller_view_tag = 2131298116;
    @IdRes
    public static final int spirit_switch_btn = 2131298117;
    @IdRes
    public static final int split_action_bar = 2131298131;
    @IdRes
    public static final int spread = 2131298132;
    @IdRes
    public static final int spread_inside = 2131298133;
    @IdRes
    public static final int src_atop = 2131298134;
    @IdRes
    public static final int src_in = 2131298135;
    @IdRes
    public static final int src_over = 2131298136;
    @IdRes
    public static final int start = 2131298143;
    @IdRes
    public static final int status_bar_latest_event_content = 2131298148;
    @IdRes
    public static final int status_tv = 2131298149;
    @IdRes
    public static final int stretch = 2131298153;
    @IdRes
    public static final int submenuarrow = 2131298161;
    @IdRes
    public static final int submit_area = 2131298163;
    @IdRes
    public static final int tabMode = 2131298184;
    /**
     * The tag_ ids, the four test_ ids below them and text form one consecutive run from
     * 2131298198 to 2131298211.
     */
    @IdRes
    public static final int tag_accessibility_actions = 2131298198;
    @IdRes
    public static final int tag_accessibility_clickable_spans = 2131298199;
    @IdRes
    public static final int tag_accessibility_heading = 2131298200;
    @IdRes
    public static final int tag_accessibility_pane_title = 2131298201;
    @IdRes
    public static final int tag_screen_reader_focusable = 2131298202;
    @IdRes
    public static final int tag_state_description = 2131298203;
    @IdRes
    public static final int tag_transition_group = 2131298204;
    @IdRes
    public static final int tag_unhandled_key_event_manager = 2131298205;
    @IdRes
    public static final int tag_unhandled_key_listeners = 2131298206;
    @IdRes
    public static final int test_checkbox_android_button_tint = 2131298207;
    @IdRes
    public static final int test_checkbox_app_button_tint = 2131298208;
    @IdRes
    public static final int test_radiobutton_android_button_tint = 2131298209;
    @IdRes
    public static final int test_radiobutton_app_button_tint = 2131298210;
    @IdRes
    public static final int text = 2131298211;
    @IdRes
    public static final int text2 = 2131298213;
    @IdRes
    public static final int textSpacerNoButtons = 2131298217;
    @IdRes
    public static final int textSpacerNoTitle = 2131298218;
    @IdRes
    public static final int textViewTitle = 2131298230;
    @IdRes
    public static final int text_input_end_icon = 2131298237;
    @IdRes
    public static final int text_input_start_icon = 2131298238;
    /**
     * The six textinput_ ids run consecutively from 2131298241 to 2131298246.
     */
    @IdRes
    public static final int textinput_counter = 2131298241;
    @IdRes
    public static final int textinput_error = 2131298242;
    @IdRes
    public static final int textinput_helper_text = 2131298243;
    @IdRes
    public static final int textinput_placeholder = 2131298244;
    @IdRes
    public static final int textinput_prefix_text = 2131298245;
    @IdRes
    public static final int textinput_suffix_text = 2131298246;
    @IdRes
    public static final int time = 2131298249;
    @IdRes
    public static final int tips_step_first = 2131298257;
    @IdRes
    public static final int tips_step_second = 2131298258;
    @IdRes
    public static final int title = 2131298262;
    @IdRes
    public static final int titleDividerNoCustom = 2131298265;
    @IdRes
    public static final int title_icon = 2131298273;
    @IdRes
    public static final int title_part = 2131298279;
    @IdRes
    public static final int title_template = 2131298281;
    @IdRes
    public static final int together = 2131298291;
    @IdRes
    public static final int toolbar = 2131298294;
    @IdRes
    public static final int top = 2131298306;
    @IdRes
    public static final int topPanel = 2131298309;
    @IdRes
    public static final int touch_outside = 2131298319;
    /**
     * transitionAlpha through transition_transform cover 2131298320 to 2131298328 without gaps,
     * mixing camel-case and underscore names that each hold their own value.
     */
    @IdRes
    public static final int transitionAlpha = 2131298320;
    @IdRes
    public static final int transitionName = 2131298321;
    @IdRes
    public static final int transitionPosition = 2131298322;
    @IdRes
    public static final int transitionTransform = 2131298323;
    @IdRes
    public static final int transition_current_scene = 2131298324;
    @IdRes
    public static final int transition_layout_save = 2131298325;
    @IdRes
    public static final int transition_position = 2131298326;
    @IdRes
    public static final int transition_scene_layoutid_cache = 2131298327;
    @IdRes
    public static final int transition_transform = 2131298328;
    @IdRes
    public static final int tv_air_accelearte_tips = 2131298339;
    @IdRes
    public static final int tv_battery_app_name = 2131298350;
    @IdRes
    public static final int unchecked = 2131298497;
    @IdRes
    public static final int uniform = 2131298498;
    @IdRes
    public static final int unlabeled = 2131298510;
    @IdRes
    public static final int up = 2131298512;
    @IdRes
    public static final int useLogo = 2131298536;
    @IdRes
    public static final int view_offset_helper = 2131298578;
    @IdRes
    public static final int view_tree_lifecycle_owner = 2131298595;
    @IdRes
    public static final int view_tree_saved_state_registry_owner = 2131298596;
    @IdRes
    public static final int view_tree_view_model_store_owner = 2131298597;
    @IdRes
    public static final int visible = 2131298605;
    @IdRes
    public static final int visible_removing_fragment_view_tag = 2131298606;
    @IdRes
    public static final int withText = 2131298680;
    @IdRes
    public static final int withinBounds = 2131298681;
    @IdRes
    public static final int wrap = 2131298682;
    @IdRes
    public static final int wrap_content = 2131298683;
    /**
     * zero_corner_chip holds the largest value in the class, 2131298684; the highest value set in
     * the static block, stop_rocket_btn at 2131298152, stays below it.
     */
    @IdRes
    public static final int zero_corner_chip = 2131298684;

    // Assigned at class initialization, not as compile-time constants.
    static {
        // Each value set here lies between two of the constants above without equalling any of
        // them; for example checkbox at 2131296650 falls between chronometer-side neighbours
        // checked (2131296653) and cancel_button (2131296613), so no two fields in the class share
        // an id.
        add_whitelist = 2131296389;
        advise = 2131296397;
        boost_layout = 2131296534;
        boost_view = 2131296541;
        bottom_layout = 2131296552;
        // Reading checkbox from another class triggers initialization of BoostIds, which runs this
        // whole block first; reading a constant such as TOP_START does not, because its value is
        // already copied into the reader.
        checkbox = 2131296650;
        cloud_view = 2131296710;
        deliver = 2131296782;
        // These two sit directly after the constant dialog_button (2131296822), giving three
        // adjacent ids.
        dialog_button1 = 2131296823;
        dialog_button2 = 2131296824;
        // dialog_title_icon (2131296844) and dialog_title_text (2131296847) are three apart, so
        // one cannot be derived from the other.
        dialog_title_icon = 2131296844;
        dialog_title_text = 2131296847;
        force_stop = 2131297001;
        icon_gather_view = 2131297128;
        layer_1 = 2131297327;
        mem_des = 2131297491;
        // The four process_ ids take consecutive values 2131297787 to 2131297790; progress_prompt
        // follows at 2131297799, past a gap.
        process_icon = 2131297787;
        process_name = 2131297788;
        process_size = 2131297789;
        process_tip = 2131297790;
        progress_prompt = 2131297799;
        // rocket_button through rocket_view run consecutively from 2131297915 to 2131297919 in
        // assignment order.
        rocket_button = 2131297915;
        rocket_fire = 2131297916;
        rocket_fire2 = 2131297917;
        rocket_layout = 2131297918;
        rocket_view = 2131297919;
        // stop_rocket_btn is the largest value assigned in this block and the last of the 27
        // assignments.
        stop_rocket_btn = 2131298152;
    }

}
