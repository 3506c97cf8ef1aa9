/*
 * Declares int constants named after views, tags and attribute values, with a group of native ad
 * fields near the end. Most are initialized where declared, so they are compile-time constants
 * that javac copies into the classes that use them. The ad-related ones and a few others are blank
 * finals filled in the static block, so their values are read from this class at run time.
 */
package com.smart.cleaner.adlibrary;

public final class ViewIds {
    /**
     * The accessibility_custom_action values rise by one in the lexical order of the names, not in
     * the order of the numeric suffix: _1 is 2131296297, _10 is 2131296298, and _2 comes after _19
     * at 2131296308.
     */
    public static final int accessibility_action_clickable_span = 2131296295;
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
     * From here the values still rise with the names but skip numbers, e.g. action_bar 2131296334
     * to action_bar_container 2131296336; nothing in this class derives one value from another.
     */
    public static final int action0 = 2131296333;
    public static final int action_bar = 2131296334;
    public static final int action_bar_container = 2131296336;
    public static final int action_bar_root = 2131296337;
    public static final int action_bar_subtitle = 2131296339;
    public static final int action_bar_title = 2131296340;
    public static final int action_container = 2131296343;
    public static final int action_context_bar = 2131296344;
    public static final int action_divider = 2131296345;
    public static final int action_image = 2131296347;
    public static final int action_menu_divider = 2131296348;
    public static final int action_mode_bar = 2131296350;
    public static final int action_mode_bar_stub = 2131296351;
    public static final int action_mode_close_button = 2131296352;
    public static final int action_text = 2131296355;
    public static final int actions = 2131296364;
    /**
     * Blank final, assigned 2131296371 in the static initializer at the end of the class, so it is
     * not a constant expression: it cannot be a switch case label and is not inlined into callers.
     */
    public static final int ad_choices_container;
    public static final int add = 2131296382;
    public static final int alertTitle = 2131296400;
    public static final int always = 2131296404;
    public static final int async = 2131296465;
    public static final int beginning = 2131296504;
    public static final int blocking = 2131296512;
    public static final int bottom = 2131296547;
    public static final int browser_actions_header_text = 2131296554;
    public static final int browser_actions_menu_item_icon = 2131296555;
    public static final int browser_actions_menu_item_text = 2131296556;
    public static final int browser_actions_menu_items = 2131296557;
    public static final int browser_actions_menu_view = 2131296558;
    /**
     * Also a blank final, set to 2131296579 in the static block; other classes see that value once
     * this class is initialized, which the JVM does on first access.
     */
    public static final int btn_container;
    public static final int buttonPanel = 2131296605;
    public static final int cancel_action = 2131296611;
    public static final int checkbox = 2131296650;
    public static final int checked = 2131296653;
    public static final int chronometer = 2131296668;
    public static final int collapseActionView = 2131296711;
    public static final int content = 2131296724;
    public static final int contentPanel = 2131296728;
    public static final int custom = 2131296759;
    public static final int customPanel = 2131296760;
    public static final int decor_content_parent = 2131296777;
    /**
     * Its value 2131296365 lies between actions (2131296364) and add (2131296382) although it is
     * declared after decor_content_parent; the order of declarations has no effect on the values.
     */
    public static final int activity_chooser_view_content = 2131296365;
    public static final int default_activity_button = 2131296778;
    public static final int dialog_button = 2131296822;
    public static final int disableHome = 2131296858;
    public static final int edit_query = 2131296882;
    public static final int end = 2131296893;
    public static final int end_padder = 2131296894;
    public static final int expand_activities_button = 2131296920;
    public static final int forever = 2131297003;
    public static final int fragment_container_view_tag = 2131297005;
    public static final int gone = 2131297039;
    public static final int group_divider = 2131297045;
    public static final int homeAsUp = 2131297106;
    public static final int icon = 2131297122;
    public static final int icon_group = 2131297129;
    public static final int ifRoom = 2131297139;
    public static final int image = 2131297141;
    public static final int info = 2131297179;
    public static final int invisible = 2131297188;
    public static final int italic = 2131297189;
    public static final int item_touch_helper_previous_elevation = 2131297236;
    public static final int left = 2131297389;
    public static final int line1 = 2131297392;
    public static final int line3 = 2131297394;
    public static final int listMode = 2131297401;
    public static final int list_item = 2131297404;
    public static final int media_actions = 2131297484;
    public static final int message = 2131297509;
    public static final int middle = 2131297511;
    public static final int multiply = 2131297556;
    public static final int never = 2131297585;
    public static final int none = 2131297600;
    public static final int normal = 2131297601;
    public static final int notification_background = 2131297616;
    public static final int notification_main_column = 2131297617;
    public static final int notification_main_column_container = 2131297618;
    public static final int off = 2131297656;
    public static final int on = 2131297658;
    public static final int packed = 2131297672;
    public static final int parent = 2131297676;
    public static final int parentPanel = 2131297678;
    public static final int percent = 2131297689;
    public static final int progress_circular = 2131297792;
    public static final int progress_horizontal = 2131297793;
    public static final int radio = 2131297814;
    public static final int right_icon = 2131297894;
    public static final int right_side = 2131297897;
    public static final int screen = 2131297947;
    public static final int scrollIndicatorDown = 2131297973;
    public static final int scrollIndicatorUp = 2131297974;
    public static final int scrollView = 2131297975;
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
    public static final int shortcut = 2131298087;
    public static final int showCustom = 2131298089;
    public static final int showHome = 2131298090;
    public static final int showTitle = 2131298091;
    public static final int spacer = 2131298115;
    public static final int special_effects_controller_view_tag = 2131298116;
    public static final int split_action_bar = 2131298131;
    public static final int spread = 2131298132;
    public static final int spread_inside = 2131298133;
    public static final int src_atop = 2131298134;
    public static final int src_in = 2131298135;
    public static final int src_over = 2131298136;
    public static final int start = 2131298143;
    public static final int status_bar_latest_event_content = 2131298148;
    public static final int submenuarrow = 2131298161;
    public static final int submit_area = 2131298163;
    public static final int tabMode = 2131298184;
    public static final int tag_accessibility_actions = 2131298198;
    public static final int tag_accessibility_clickable_spans = 2131298199;
    public static final int tag_accessibility_heading = 2131298200;
    public static final int tag_accessibility_pane_title = 2131298201;
    public static final int tag_screen_reader_focusable = 2131298202;
    public static final int tag_state_description = 2131298203;

    /**
     * Continues the tag_ run from tag_state_description (2131298203) by one.
     */
    public static final int tag_transition_group = 2131298204;
    public static final int tag_unhandled_key_event_manager = 2131298205;
    public static final int tag_unhandled_key_listeners = 2131298206;
    public static final int text = 2131298211;
    public static final int text2 = 2131298213;
    public static final int textSpacerNoButtons = 2131298217;
    public static final int textSpacerNoTitle = 2131298218;
    public static final int time = 2131298249;
    public static final int title = 2131298262;
    public static final int titleDividerNoCustom = 2131298265;
    public static final int title_template = 2131298281;
    public static final int top = 2131298306;
    public static final int topPanel = 2131298309;
    public static final int unchecked = 2131298497;
    public static final int uniform = 2131298498;
    public static final int up = 2131298512;
    public static final int useLogo = 2131298536;
    public static final int view_tree_lifecycle_owner = 2131298595;
    public static final int view_tree_saved_state_registry_owner = 2131298596;
    public static final int view_tree_view_model_store_owner = 2131298597;
    public static final int visible_removing_fragment_view_tag = 2131298606;
    public static final int withText = 2131298680;
    public static final int wrap = 2131298682;
    public static final int wrap_content = 2131298683;
    // Facebook AD
    public static final int fb_native_ad_container;
    /**
     * The native ad fields up to native_ad_title are declared without values and filled in the
     * static block; any field added this way must be assigned there exactly once, or compilation
     * fails.
     */
    public static final int native_ad_cta;
    public static final int native_ad_icon_image;
    public static final int native_ad_main_image;
    /**
     * Assigned 2131296378 in the static block, a value below every native_ad field even though it
     * is declared among them.
     */
    public static final int ad_place_holder ;
    /**
     * Unlike its neighbours it is initialized inline, so it is a compile-time constant; its value
     * 2131297568 falls between native_ad_main_image (2131297567) and native_ad_text (2131297569).
     */
    public static final int native_ad_privacy_information_icon_image = 2131297568;

    public static final int native_ad_text;
    public static final int native_ad_title;

    /**
     * A second group outside the alphabetical run; action_bar_activity_content (2131296335), for
     * example, sits between action_bar and action_bar_container, so value order across the class
     * does not follow declaration order.
     */
    public static final int action_bar_activity_content = 2131296335;
    public static final int action_bar_spinner = 2131296338;
    public static final int action_menu_presenter = 2131296349;
    public static final int expanded_menu = 2131296922;
    public static final int home = 2131297105;
    public static final int right = 2131297892;

    static {
        // Runs once when the class is initialized; no assignment here reads another field, so
        // their order does not change any value.
        btn_container = 2131296579;
        fb_native_ad_container = 2131296944;
        native_ad_cta = 2131297565;
        native_ad_icon_image = 2131297566;
        native_ad_main_image = 2131297567;
        native_ad_text = 2131297569;
        native_ad_title = 2131297570;
        ad_place_holder = 2131296378;
        // Until this block finishes, code running during class initialization would read 0 for any
        // blank final not yet set.
        ad_choices_container = 2131296371;
    }
}
