/*
 * Holds a table of int identifiers as public static final fields of a final class that has no
 * methods. Most fields carry literal initializers, so they are compile-time constants that javac
 * copies into every class reading them. The 41 fields from cpu_percent_value to tv_storage_size
 * are instead blank finals assigned in the static initializer at the end, so callers read those at
 * run time, and the first such read runs that initializer. All values come from one ascending
 * numeric series, and the static-block values fill gaps left between the inline ones.
 */
package com.smart.cleaner.hardware;

/**
 * The class holds only static fields and no instance state, so callers reach every value through
 * the class name. No constructor is declared, so the compiler supplies the default one.
 */
public final class HardwareIds {
    /**
     * A literal initializer makes this a compile-time constant, so other classes compile its
     * number into their own code and see a new value only after they are recompiled. Its value
     * 2131296285 is one above TOP_END (2131296284), even though the two are declared far apart.
     */
    public static final int TOP_START = 2131296285;

    /**
     * This field and the 40 that follow it, down to tv_storage_size, have no initializer, so Java
     * requires each to be assigned exactly once in the static block. Dropping its assignment
     * there, or adding a second one, fails to compile. Because it is not a compile-time constant,
     * it cannot serve as a switch case label or an annotation element value, and reading it forces
     * the class to initialize.
     */
    public static final int cpu_percent_value;

    public static final int cpu_percent_view;

    /**
     * The 25 device_* fields from device_android to device_storage get consecutive values in the
     * static block, 2131296793 through 2131296817, in the same order as these declarations. Each
     * value is a literal, so reordering the declarations changes no number.
     */
    public static final int device_android;

    public static final int device_brand;

    public static final int device_cpu;

    public static final int device_cpu_status;

    public static final int device_front_camera;

    public static final int device_function_name;

    public static final int device_function_value;

    public static final int device_model;

    /**
     * The twelve device_more_* fields take 2131296801 through 2131296812. Their alphabetical order
     * sets the sequence, so device_more_accelerometer is the lowest of them and
     * device_more_temperature_sensor the highest.
     */
    public static final int device_more_accelerometer;

    public static final int device_more_gravity_sensor;

    public static final int device_more_gyroscope_sensor;

    public static final int device_more_humidity_sensor;

    public static final int device_more_light_sensor;

    public static final int device_more_linear_acceleration;

    public static final int device_more_magnetic_field;

    public static final int device_more_multi_touch;

    public static final int device_more_pressure_sensor;

    public static final int device_more_proximity_sensor;

    public static final int device_more_rotation_sensor;

    public static final int device_more_temperature_sensor;

    /**
     * device_ram receives 2131296813, one past device_more_temperature_sensor, because the names
     * are ordered as strings and "device_r" sorts after "device_m".
     */
    public static final int device_ram;

    public static final int device_rear_camera;

    public static final int device_recycler_view;

    public static final int device_resolution;

    public static final int device_storage;

    /**
     * Its value 2131297248 lies between the inline iv_back (2131297243) and labeled (2131297313),
     * so it does not collide with any literal declared below.
     */
    public static final int iv_device_status;

    /**
     * The pair takes 2131297817 and 2131297818, which fall between the inline radio (2131297814)
     * and rect (2131297845).
     */
    public static final int ram_percent_value;

    public static final int ram_percent_view;

    public static final int rl_device_status;

    /**
     * The pair is assigned 2131297981 and 2131297982. This exactly fills the space between the
     * inline scrollable (2131297980) and search_badge (2131297983), leaving four consecutive
     * values with no gap.
     */
    public static final int sd_percent_value;

    public static final int sd_percent_view;

    /**
     * tv_cpu_temp_status gets 2131298372 and tv_device_name gets 2131298383, both above the inline
     * tv_battery_app_name (2131298350) and below unchecked (2131298497).
     */
    public static final int tv_cpu_temp_status;

    public static final int tv_device_name;

    public static final int tv_ram_size;

    /**
     * The five fields from tv_start_boost to tv_storage_size hold consecutive values, 2131298462
     * through 2131298466. Like every static-block value, they are still smaller than the largest
     * inline value, 2131298684.
     */
    public static final int tv_start_boost;

    public static final int tv_start_clean;

    public static final int tv_start_cool_down;

    public static final int tv_storage;

    public static final int tv_storage_size;

    /**
     * At 2131296259, this is the smallest number in the class. The four upper-case names sort
     * before all lower-case ones, which is why they hold the lowest values after TOP_START.
     */
    public static final int BOTTOM_END = 2131296259;

    public static final int BOTTOM_START = 2131296260;

    /**
     * TOP_END (2131296284) and TOP_START (2131296285) are adjacent. The next value, 2131296295 for
     * accessibility_action_clickable_span, leaves an unused run between them.
     */
    public static final int TOP_END = 2131296284;

    /**
     * From this field down to zero_corner_chip, every inline value is larger than the one before
     * it. That holds as long as new literals are placed to keep both the names and the numbers
     * ascending.
     */
    public static final int accessibility_action_clickable_span = 2131296295;

    /**
     * The 32 custom-action fields take 2131296296 through 2131296327 with no gaps. The order
     * follows the names as strings, not as numbers: accessibility_custom_action_10 (2131296298)
     * comes before accessibility_custom_action_2 (2131296308), and accessibility_custom_action_9
     * is last at 2131296327.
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
     * action0 jumps to 2131296333, five above accessibility_custom_action_9. The numbers between
     * them belong to no field here.
     */
    public static final int action0 = 2131296333;

    public static final int action_bar = 2131296334;

    public static final int action_bar_activity_content = 2131296335;

    public static final int action_bar_container = 2131296336;

    public static final int action_bar_root = 2131296337;

    public static final int action_bar_spinner = 2131296338;

    public static final int action_bar_subtitle = 2131296339;

    /**
     * action_bar_title (2131296340) is followed by action_container at 2131296343. This shows that
     * the series skips values the class does not declare, so "next name, next number" cannot be
     * assumed.
     */
    public static final int action_bar_title = 2131296340;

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

    public static final int ad_place_holder = 2131296378;

    public static final int add = 2131296382;

    public static final int agree = 2131296398;

    public static final int alertTitle = 2131296400;

    public static final int always = 2131296404;

    /**
     * appA through appD are 2131296418 to 2131296421, and appUnit follows at 2131296422.
     * Upper-case letters sort before lower-case ones, so appUnit comes after appD.
     */
    public static final int appA = 2131296418;

    public static final int appB = 2131296419;

    public static final int appC = 2131296420;

    public static final int appD = 2131296421;

    public static final int appUnit = 2131296422;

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

    public static final int buttonPanel = 2131296605;

    public static final int cancelBtn = 2131296610;

    public static final int cancel_action = 2131296611;

    public static final int cancel_button = 2131296613;

    public static final int center = 2131296625;

    public static final int checkbox = 2131296650;

    public static final int checked = 2131296653;

    public static final int chip = 2131296660;

    /**
     * chip is 2131296660, and chip1, chip2 and chip3 follow at 2131296661 to 2131296663. The bare
     * name sorts first because it is a prefix of the others.
     */
    public static final int chip1 = 2131296661;

    public static final int chip2 = 2131296662;

    public static final int chip3 = 2131296663;

    public static final int chip_group = 2131296664;

    public static final int chronometer = 2131296668;

    /**
     * circle, circle2 and circle3 are 2131296669 to 2131296671. No circle1 is declared, so circle2
     * directly follows circle.
     */
    public static final int circle = 2131296669;

    public static final int circle2 = 2131296670;

    public static final int circle3 = 2131296671;

    public static final int cleanCancel = 2131296677;

    public static final int cleanSize = 2131296679;

    public static final int cleanUnits = 2131296681;

    public static final int clear_text = 2131296702;

    public static final int close = 2131296706;

    public static final int collapseActionView = 2131296711;

    public static final int confirmBtn = 2131296718;

    public static final int confirm_button = 2131296719;

    public static final int container = 2131296721;

    public static final int content = 2131296724;

    public static final int contentPanel = 2131296728;

    public static final int coordinator = 2131296738;

    public static final int current_scene = 2131296758;

    public static final int custom = 2131296759;

    public static final int customPanel = 2131296760;

    public static final int cut = 2131296764;

    public static final int date_picker_actions = 2131296776;

    public static final int decor_content_parent = 2131296777;

    public static final int default_activity_button = 2131296778;

    public static final int desc = 2131296784;

    public static final int design_bottom_sheet = 2131296787;

    public static final int design_menu_item_action_area = 2131296788;

    public static final int design_menu_item_action_area_stub = 2131296789;

    public static final int design_menu_item_text = 2131296790;

    public static final int design_navigation_view = 2131296791;

    public static final int dialog_button = 2131296822;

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

    public static final int fade_in_out = 2131296933;

    public static final int fade_out = 2131296934;

    public static final int fb_native_ad_container = 2131296944;

    public static final int fill = 2131296973;

    public static final int filled = 2131296976;

    public static final int fixed = 2131296984;

    public static final int floating = 2131296993;

    public static final int forever = 2131297003;

    public static final int fragment_container_view_tag = 2131297005;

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

    public static final int ifRoom = 2131297139;

    public static final int image = 2131297141;

    public static final int imageViewTitle = 2131297144;

    public static final int indicator_first = 2131297176;

    public static final int indicator_view = 2131297178;

    public static final int info = 2131297179;

    public static final int invisible = 2131297188;

    public static final int italic = 2131297189;

    public static final int item_touch_helper_previous_elevation = 2131297236;

    public static final int iv_back = 2131297243;

    public static final int labeled = 2131297313;

    public static final int largeLabel = 2131297315;

    public static final int layoutAction = 2131297329;

    public static final int layoutRoot = 2131297330;

    public static final int left = 2131297389;

    public static final int line1 = 2131297392;

    public static final int line3 = 2131297394;

    public static final int link = 2131297399;

    public static final int listMode = 2131297401;

    public static final int list_item = 2131297404;

    public static final int masked = 2131297467;

    public static final int media_actions = 2131297484;

    public static final int message = 2131297509;

    public static final int middle = 2131297511;

    public static final int mini = 2131297513;

    public static final int month_grid = 2131297518;

    public static final int month_navigation_bar = 2131297519;

    public static final int month_navigation_fragment_toggle = 2131297520;

    public static final int month_navigation_next = 2131297521;

    public static final int month_navigation_previous = 2131297522;

    public static final int month_title = 2131297523;

    /**
     * The 21 mtrl_* fields from mtrl_calendar_day_selector_frame to mtrl_picker_title_text run
     * consecutively from 2131297534 to 2131297554.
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

    public static final int notification_background = 2131297616;

    public static final int notification_main_column = 2131297617;

    public static final int notification_main_column_container = 2131297618;

    public static final int off = 2131297656;

    public static final int on = 2131297658;

    public static final int outline = 2131297669;

    public static final int overlay_layout_params_backup = 2131297671;

    public static final int packed = 2131297672;

    public static final int parallax = 2131297675;

    public static final int parent = 2131297676;

    public static final int parentMatrix = 2131297677;

    public static final int parentPanel = 2131297678;

    public static final int parent_matrix = 2131297679;

    public static final int password_toggle = 2131297682;

    public static final int percent = 2131297689;

    public static final int permission_guide_view = 2131297694;

    public static final int pin = 2131297699;

    /**
     * privacy_policy_1 through privacy_policy_6 are 2131297773 to 2131297778. Single-digit
     * suffixes sort the same as numbers, unlike the custom-action run above.
     */
    public static final int privacy_policy_1 = 2131297773;

    public static final int privacy_policy_2 = 2131297774;

    public static final int privacy_policy_3 = 2131297775;

    public static final int privacy_policy_4 = 2131297776;

    public static final int privacy_policy_5 = 2131297777;

    public static final int privacy_policy_6 = 2131297778;

    public static final int progress_circular = 2131297792;

    public static final int progress_horizontal = 2131297793;

    public static final int radio = 2131297814;

    public static final int rect = 2131297845;

    public static final int right = 2131297892;

    public static final int right_gif = 2131297893;

    public static final int right_icon = 2131297894;

    public static final int right_imgv = 2131297895;

    public static final int right_redtag = 2131297896;

    public static final int right_side = 2131297897;

    public static final int ripple_image_view = 2131297900;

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

    public static final int tabMode = 2131298184;

    /**
     * The tag_* fields take 2131298198 through 2131298206, and the test_* fields continue at
     * 2131298207 to 2131298210. text follows at 2131298211, while text2 skips ahead to 2131298213.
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

    public static final int text = 2131298211;

    public static final int text2 = 2131298213;

    public static final int textSpacerNoButtons = 2131298217;

    public static final int textSpacerNoTitle = 2131298218;

    public static final int textViewTitle = 2131298230;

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
     * transitionAlpha through transition_transform are consecutive, 2131298320 to 2131298328. The
     * camel-case names come first because upper-case letters sort before the underscore.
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

    public static final int tv_battery_app_name = 2131298350;

    public static final int unchecked = 2131298497;

    public static final int uniform = 2131298498;

    public static final int unlabeled = 2131298510;

    public static final int up = 2131298512;

    public static final int useLogo = 2131298536;

    public static final int view_offset_helper = 2131298578;

    public static final int view_tree_lifecycle_owner = 2131298595;

    public static final int view_tree_saved_state_registry_owner = 2131298596;

    public static final int view_tree_view_model_store_owner = 2131298597;

    public static final int visible = 2131298605;

    public static final int visible_removing_fragment_view_tag = 2131298606;

    public static final int withText = 2131298680;

    public static final int withinBounds = 2131298681;

    public static final int wrap = 2131298682;

    public static final int wrap_content = 2131298683;

    /**
     * 2131298684 is the largest value in the class, above every inline literal and every number
     * assigned in the static block.
     */
    public static final int zero_corner_chip = 2131298684;

    static {
        // cpu_percent_value and cpu_percent_view get 2131296748 and 2131296749. These sit between
        // the inline coordinator (2131296738) and current_scene (2131296758).
        cpu_percent_value = 2131296748;
        cpu_percent_view = 2131296749;
        // This starts the 25 device_* assignments. Each is one greater than the line before, up to
        // device_storage at 2131296817, still below the inline dialog_button (2131296822).
        device_android = 2131296793;
        device_brand = 2131296794;
        device_cpu = 2131296795;
        device_cpu_status = 2131296796;
        device_front_camera = 2131296797;
        device_function_name = 2131296798;
        device_function_value = 2131296799;
        device_model = 2131296800;
        device_more_accelerometer = 2131296801;
        device_more_gravity_sensor = 2131296802;
        device_more_gyroscope_sensor = 2131296803;
        device_more_humidity_sensor = 2131296804;
        device_more_light_sensor = 2131296805;
        device_more_linear_acceleration = 2131296806;
        device_more_magnetic_field = 2131296807;
        device_more_multi_touch = 2131296808;
        device_more_pressure_sensor = 2131296809;
        device_more_proximity_sensor = 2131296810;
        device_more_rotation_sensor = 2131296811;
        device_more_temperature_sensor = 2131296812;
        device_ram = 2131296813;
        device_rear_camera = 2131296814;
        device_recycler_view = 2131296815;
        device_resolution = 2131296816;
        device_storage = 2131296817;
        // From here the assigned values jump well beyond the device_* run. Each lands in a gap of
        // the inline series, as the field comments above trace.
        iv_device_status = 2131297248;
        ram_percent_value = 2131297817;
        ram_percent_view = 2131297818;
        rl_device_status = 2131297903;
        sd_percent_value = 2131297981;
        sd_percent_view = 2131297982;
        tv_cpu_temp_status = 2131298372;
        tv_device_name = 2131298383;
        tv_ram_size = 2131298446;
        // These last five assignments are consecutive, from 2131298462 for tv_start_boost to
        // 2131298466 for tv_storage_size, completing the 41 assignments that the blank finals
        // require.
        tv_start_boost = 2131298462;
        tv_start_clean = 2131298463;
        tv_start_cool_down = 2131298464;
        tv_storage = 2131298465;
        tv_storage_size = 2131298466;
    }
}
