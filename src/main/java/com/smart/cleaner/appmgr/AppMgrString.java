/*
 * Declares a flat table of named int constants. Each one is public, static, final and set from an
 * integer literal, so javac treats it as a compile-time constant and copies its value into every
 * class that reads it. The class has no methods and no state beyond these numbers, so callers only
 * read a field and pass its value on. Most fields form one run whose values strictly ascend in the
 * same order as the ASCII order of their names. A closing run of appmgr-prefixed and similar
 * entries is listed out of order, but each of its values fills a gap left in the sorted run, so no
 * value repeats anywhere in the table.
 */
package com.smart.cleaner.appmgr;

/**
 * Final, so no subclass can add or shadow entries. Because every field is a constant variable,
 * editing a value here does not reach callers that are already compiled until they are rebuilt.
 * Any field can also serve as a switch case label. Two fields sharing one value would make such
 * labels clash at compile time, which is one reason a new entry needs a number no other field
 * uses.
 */
public final class AppMgrString {
    /**
     * Holds the lowest value in the class, 2131820544. In the sorted run, names with an uppercase
     * first letter come first because ASCII places 'Z' (90) before 'a' (97). So ENABLE through
     * Vibration_feedback take 2131820544 to 2131820556, and the abc_ names start at 2131820557.
     */
    public static final int ENABLE = 2131820544;
    public static final int Fingerprint = 2131820545;
    public static final int Forgot_password = 2131820546;
    public static final int GOT_IT = 2131820547;
    public static final int Grant_access = 2131820548;
    public static final int Invisible_pattern = 2131820549;
    public static final int Normal_keyboard = 2131820550;
    /**
     * Off (2131820551) sorts before On (2131820552) because 'f' (102) comes before 'n' (110), not
     * because of any meaning of the names.
     */
    public static final int Off = 2131820551;
    public static final int On = 2131820552;
    public static final int Random_keyboard = 2131820553;
    public static final int Show_pattern = 2131820554;
    public static final int Vibrate_when_using_pattern_or_PIN = 2131820555;
    public static final int Vibration_feedback = 2131820556;
    /**
     * The abc_ entries from here through abc_toolbar_collapse_description are contiguous. That is
     * 27 fields holding 2131820557 to 2131820583 with no value skipped, so within this run each
     * value is one more than the field above it.
     */
    public static final int abc_action_bar_home_description = 2131820557;
    public static final int abc_action_bar_up_description = 2131820558;
    public static final int abc_action_menu_overflow_description = 2131820559;
    public static final int abc_action_mode_done = 2131820560;
    public static final int abc_activity_chooser_view_see_all = 2131820561;
    public static final int abc_activitychooserview_choose_application = 2131820562;
    public static final int abc_capital_off = 2131820563;
    public static final int abc_capital_on = 2131820564;
    public static final int abc_menu_alt_shortcut_label = 2131820565;
    public static final int abc_menu_ctrl_shortcut_label = 2131820566;
    public static final int abc_menu_delete_shortcut_label = 2131820567;
    public static final int abc_menu_enter_shortcut_label = 2131820568;
    public static final int abc_menu_function_shortcut_label = 2131820569;
    public static final int abc_menu_meta_shortcut_label = 2131820570;
    public static final int abc_menu_shift_shortcut_label = 2131820571;
    public static final int abc_menu_space_shortcut_label = 2131820572;
    public static final int abc_menu_sym_shortcut_label = 2131820573;
    public static final int abc_prepend_shortcut_label = 2131820574;
    public static final int abc_search_hint = 2131820575;
    public static final int abc_searchview_description_clear = 2131820576;
    public static final int abc_searchview_description_query = 2131820577;
    public static final int abc_searchview_description_search = 2131820578;
    public static final int abc_searchview_description_submit = 2131820579;
    public static final int abc_searchview_description_voice = 2131820580;
    public static final int abc_shareactionprovider_share_with = 2131820581;
    public static final int abc_shareactionprovider_share_with_application = 2131820582;
    public static final int abc_toolbar_collapse_description = 2131820583;
    /**
     * The run jumps from 2131820583 to 2131820588, so values are not contiguous across the whole
     * class. Adding a fixed offset to one field does not reliably give another. Each value has to
     * be read from its own field.
     */
    public static final int about_privacy = 2131820588;
    public static final int accessibility_test = 2131820603;
    public static final int accessibility_tip = 2131820604;
    public static final int action_search = 2131820609;
    public static final int action_settings = 2131820610;
    public static final int ad_icon_text = 2131820612;
    public static final int ad_marni_button = 2131820613;
    public static final int ad_marni_music_desc = 2131820614;
    public static final int ad_marni_music_title = 2131820615;
    /**
     * Values jump again, from 2131820615 to 2131820678. The three antivirus_ entries are
     * consecutive among themselves (678, 679, 680), but only by their sorted position.
     */
    public static final int antivirus_intelligent_charging_clicks = 2131820678;
    public static final int antivirus_intelligent_charging_opens = 2131820679;
    public static final int antivirus_intelligent_chargings = 2131820680;
    /**
     * appbar_scrolling_view_behavior (2131820730) comes after app_name (2131820728, declared near
     * the end) because in "app_" versus "appb" the underscore (95) sorts before 'b' (98).
     */
    public static final int appbar_scrolling_view_behavior = 2131820730;
    public static final int applist_fingerprint_desc_enable = 2131820731;
    public static final int applist_header_hint_closed = 2131820732;
    public static final int applist_header_hint_count = 2131820733;
    public static final int applist_header_hint_locked = 2131820734;
    public static final int applist_header_unprotect = 2131820735;
    public static final int applock_door_pattern_hint = 2131820736;
    public static final int applock_door_pin_hint = 2131820737;
    public static final int applock_has_no_usage_access_tip = 2131820738;
    public static final int applock_lock_toast = 2131820739;
    public static final int applock_recomend_content = 2131820740;
    public static final int applock_setting_password = 2131820741;
    /**
     * The appmgr_-prefixed names together cover every value from 2131820742 to 2131820798 exactly
     * once. The fields declared here take some of those values, and the out-of-order run at the
     * bottom supplies the rest. For example, 2131820744 and 2131820745 belong to appmgr_app_data
     * and appmgr_app_size, declared near the end.
     */
    public static final int appmgr_7day_unused = 2131820742;
    public static final int appmgr_app = 2131820743;
    /**
     * appmgr_app_uninstall is 2131820746, three above appmgr_app (2131820743). The two values in
     * between go to appmgr_app_data and appmgr_app_size, which sort between these two names
     * because 'd' and 's' both come before 'u'.
     */
    public static final int appmgr_app_uninstall = 2131820746;
    public static final int appmgr_cancel = 2131820747;
    public static final int appmgr_complete = 2131820749;
    public static final int appmgr_fast_uninstall = 2131820753;
    /**
     * appmgr_freq (2131820754) and appmgr_freq_permit_tips (2131820756) leave 2131820755 open.
     * That value is taken by appmgr_freq_permit_anim_tips further down, whose name sorts between
     * them because "anim" precedes "tips".
     */
    public static final int appmgr_freq = 2131820754;
    public static final int appmgr_freq_permit_tips = 2131820756;
    public static final int appmgr_frequency_go_to_set_grant = 2131820757;
    public static final int appmgr_frequency_grant_prompt1 = 2131820758;
    public static final int appmgr_more = 2131820762;
    public static final int appmgr_move_to_sd_tip = 2131820767;
    /**
     * appmgr_noapp (2131820770) is followed here by 2131820773. The two values between belong to
     * appmgr_ok (2131820771) and appmgr_recently_used (2131820772), which are declared in the
     * bottom run.
     */
    public static final int appmgr_noapp = 2131820770;
    public static final int appmgr_settings_cm_app_dialog_move_apps_computing = 2131820773;
    public static final int appmgr_settings_cm_app_move_file_less_than_minmum = 2131820774;
    /**
     * Between appmgr_total_size (2131820777) and appmgr_uninstall_app_details_data (2131820779),
     * the value 2131820778 belongs to appmgr_uninstall. A name that is a prefix of another sorts
     * first, so it sits just before the longer appmgr_uninstall_ names.
     */
    public static final int appmgr_total_size = 2131820777;
    public static final int appmgr_uninstall_app_details_data = 2131820779;
    public static final int appmgr_uninstall_app_details_r2 = 2131820780;
    public static final int appmgr_uninstall_content = 2131820782;
    /**
     * After appmgr_uninstall_dialog_tips (2131820783) the next value here is 2131820797. All
     * thirteen values from 2131820784 to 2131820796 go to the appmgr_uninstall_result, tab_size,
     * tip1 to tip6 and title entries and to the unused and use_ entries declared at the bottom.
     */
    public static final int appmgr_uninstall_dialog_tips = 2131820783;
    public static final int appmgr_week_usage = 2131820797;
    /**
     * Holds 2131820799, the first value after the appmgr_ block, since "appmgr" sorts before
     * "appnam" ('m' 109 before 'n' 110). appmgr_yesterday (2131820798, declared below) is
     * therefore the last appmgr_ value.
     */
    public static final int appname_for_applock = 2131820799;
    public static final int basaver_stopped = 2131820806;
    public static final int basaver_stopped_app_num = 2131820807;
    public static final int base_about_no_browser_error = 2131820808;
    public static final int base_accessibility_tips_first = 2131820809;
    public static final int base_air_accelearte_recommand_tips = 2131820810;
    public static final int base_apk_title_alipay_plugin = 2131820812;
    public static final int base_appname_for_applock = 2131820813;
    public static final int base_comm_error_noneNetwork = 2131820814;
    public static final int base_comm_error_resultIllegal = 2131820815;
    public static final int base_comm_error_timeout = 2131820816;
    public static final int base_draw_close = 2131820817;
    public static final int base_label_cancel_cn_no_trans = 2131820818;
    public static final int base_label_ok_no_trans = 2131820819;
    public static final int base_label_uninstall = 2131820820;
    public static final int base_label_uninstall_no_trans = 2131820821;
    public static final int base_service_description_new = 2131820822;
    /**
     * The base_settings_language_ run is contiguous: 37 fields from 2131820823 to 2131820859. A
     * bare code sorts before its longer forms, so es (2131820830) precedes es_es, es_la and es_us
     * (2131820831 to 2131820833). The pt and zh entries follow the same pattern.
     */
    public static final int base_settings_language_ar = 2131820823;
    public static final int base_settings_language_bg = 2131820824;
    public static final int base_settings_language_cs = 2131820825;
    public static final int base_settings_language_da = 2131820826;
    public static final int base_settings_language_de = 2131820827;
    public static final int base_settings_language_el = 2131820828;
    public static final int base_settings_language_en = 2131820829;
    public static final int base_settings_language_es = 2131820830;
    public static final int base_settings_language_es_es = 2131820831;
    public static final int base_settings_language_es_la = 2131820832;
    public static final int base_settings_language_es_us = 2131820833;
    public static final int base_settings_language_fr = 2131820834;
    public static final int base_settings_language_he = 2131820835;
    public static final int base_settings_language_hi = 2131820836;
    public static final int base_settings_language_hr = 2131820837;
    public static final int base_settings_language_hu = 2131820838;
    public static final int base_settings_language_id = 2131820839;
    public static final int base_settings_language_it = 2131820840;
    public static final int base_settings_language_ja = 2131820841;
    public static final int base_settings_language_ko = 2131820842;
    public static final int base_settings_language_ms = 2131820843;
    public static final int base_settings_language_nb = 2131820844;
    public static final int base_settings_language_nl = 2131820845;
    public static final int base_settings_language_pl = 2131820846;
    public static final int base_settings_language_pt = 2131820847;
    public static final int base_settings_language_pt_br = 2131820848;
    public static final int base_settings_language_pt_pt = 2131820849;
    public static final int base_settings_language_ro = 2131820850;
    public static final int base_settings_language_ru = 2131820851;
    public static final int base_settings_language_sk = 2131820852;
    public static final int base_settings_language_sr = 2131820853;
    public static final int base_settings_language_th = 2131820854;
    public static final int base_settings_language_tr = 2131820855;
    public static final int base_settings_language_uk = 2131820856;
    public static final int base_settings_language_vi = 2131820857;
    public static final int base_settings_language_zh_cn = 2131820858;
    public static final int base_settings_language_zh_tw = 2131820859;
    /**
     * The battery_ entries run contiguously from 2131820860 to 2131820870. The next field jumps to
     * 2131820983, so values after this point cannot be inferred from the battery_ run.
     */
    public static final int battery_commond = 2131820860;
    public static final int battery_deep_boost = 2131820861;
    public static final int battery_opt = 2131820862;
    public static final int battery_opt_des = 2131820863;
    public static final int battery_opted = 2131820864;
    public static final int battery_permi_access_des = 2131820865;
    public static final int battery_permi_access_title = 2131820866;
    public static final int battery_permi_allow = 2131820867;
    public static final int battery_permi_window_des = 2131820868;
    public static final int battery_permi_window_title = 2131820869;
    public static final int battery_recmond = 2131820870;
    public static final int bottom_sheet_behavior = 2131820983;
    public static final int capitalize_apps = 2131821010;
    public static final int capitalize_protected = 2131821011;
    public static final int character_counter_content_description = 2131821014;
    public static final int character_counter_overflowed_content_description = 2131821015;
    public static final int character_counter_pattern = 2131821016;
    public static final int charging_good = 2131821017;
    public static final int charging_increase = 2131821018;
    public static final int charging_over = 2131821019;
    public static final int charging_over_time = 2131821020;
    public static final int charging_protect_des = 2131821021;
    public static final int charging_setting_title = 2131821022;
    public static final int charging_slow = 2131821023;
    public static final int charging_status = 2131821024;
    public static final int charging_time = 2131821025;
    public static final int chip_text = 2131821028;
    public static final int clear_text_end_icon_content_description = 2131821039;
    public static final int click_here_to_change_theme = 2131821042;
    /**
     * The com_ run holds 33 consecutive values, 2131821045 to 2131821077. com_UCMobile_intl comes
     * first because uppercase 'U' (85) sorts before lowercase 'a' (97), even though it is not
     * first alphabetically when case is ignored.
     */
    public static final int com_UCMobile_intl = 2131821045;
    public static final int com_android_browser = 2131821046;
    public static final int com_android_chrome = 2131821047;
    public static final int com_android_contacts = 2131821048;
    public static final int com_android_mms = 2131821049;
    public static final int com_android_settings = 2131821050;
    public static final int com_android_vending = 2131821051;
    public static final int com_facebook_katana = 2131821052;
    public static final int com_facebook_orca = 2131821053;
    public static final int com_google_android_apps_messaging = 2131821054;
    public static final int com_google_android_apps_photos = 2131821055;
    public static final int com_google_android_apps_plus = 2131821056;
    public static final int com_google_android_dialer = 2131821057;
    public static final int com_google_android_gm = 2131821058;
    public static final int com_google_android_talk = 2131821059;
    public static final int com_instagram_android = 2131821060;
    public static final int com_kakao_talk = 2131821061;
    public static final int com_linkedin_android = 2131821062;
    public static final int com_mailboxapp = 2131821063;
    public static final int com_mxtech_videoplayer_ad = 2131821064;
    public static final int com_netease_mail = 2131821065;
    public static final int com_netease_mobimail = 2131821066;
    public static final int com_outlook_Z7 = 2131821067;
    public static final int com_sec_android_gallery3d = 2131821068;
    public static final int com_sina_weibo = 2131821069;
    public static final int com_snapchat_android = 2131821070;
    public static final int com_tencent_androidqqmail = 2131821071;
    public static final int com_tencent_mm = 2131821072;
    public static final int com_tencent_mobileqq = 2131821073;
    public static final int com_tumblr = 2131821074;
    public static final int com_twitter_android = 2131821075;
    public static final int com_whatsapp = 2131821076;
    public static final int com_yahoo_mobile_client_android_mail = 2131821077;
    public static final int common_google_play_services_unknown_issue = 2131821090;
    /**
     * The dialog_ entries skip 2131821193 to 2131821199, 2131821200, 2131821201 and 2131821203. Of
     * these, 2131821200 goes to dialog_negetive_button and 2131821203 goes to
     * dialog_positive_button, both declared in the bottom run.
     */
    public static final int dialog_clean_data_message = 2131821187;
    public static final int dialog_clean_data_title = 2131821188;
    public static final int dialog_funclose_cancel = 2131821189;
    public static final int dialog_funclose_content = 2131821190;
    public static final int dialog_funclose_ok = 2131821191;
    public static final int dialog_funclose_title = 2131821192;
    public static final int dialog_openapplock_title = 2131821202;
    public static final int dialog_positive_button_ok = 2131821204;
    public static final int dialog_positive_button_set_up = 2131821205;
    public static final int dialog_positive_button_yes = 2131821206;
    public static final int dialog_quit_cancel = 2131821207;
    public static final int dialog_quit_content = 2131821208;
    public static final int dialog_quit_ok = 2131821209;
    public static final int dialog_quit_title = 2131821210;
    public static final int dialog_update_content = 2131821217;
    public static final int dialog_update_title = 2131821218;
    public static final int emailset_hint_pwdforget = 2131821250;
    public static final int error_icon_content_description = 2131821265;
    public static final int exception_item = 2131821268;
    public static final int exposed_dropdown_menu_content_description = 2131821271;
    public static final int fab_transformation_scrim_behavior = 2131821272;
    public static final int fab_transformation_sheet_behavior = 2131821273;
    public static final int feed_back = 2131821276;
    public static final int finger_print_no_available_attempt = 2131821286;
    public static final int fingerprint_is_working = 2131821287;
    public static final int font_family_black = 2131821292;
    public static final int font_family_condensed = 2131821293;
    public static final int font_family_light = 2131821294;
    public static final int font_family_medium = 2131821295;
    public static final int font_family_regular = 2131821296;
    public static final int font_family_thin = 2131821297;
    public static final int forget = 2131821298;
    public static final int forget_for_email_error = 2131821299;
    public static final int forget_for_email_text1 = 2131821300;
    public static final int forget_for_email_text2 = 2131821301;
    public static final int forget_for_email_text3 = 2131821302;
    public static final int forget_for_google_text1 = 2131821303;
    public static final int forget_for_google_text2 = 2131821304;
    public static final int forget_password = 2131821305;
    /**
     * forget_password (2131821305) and forgot_password (2131821306) are separate fields with
     * different values. Both also differ from the uppercase Forgot_password (2131820546), because
     * Java field names are case-sensitive.
     */
    public static final int forgot_password = 2131821306;
    public static final int get_Air_accept = 2131821357;
    public static final int get_Air_reason = 2131821358;
    public static final int get_Air_save_power = 2131821359;
    public static final int get_Air_sb_name = 2131821360;
    public static final int get_netbooster_accept = 2131821361;
    public static final int get_netbooster_booster = 2131821362;
    public static final int get_netbooster_nb_name = 2131821363;
    public static final int get_netbooster_reason = 2131821364;
    public static final int get_netbooster_recommendation = 2131821365;
    public static final int get_netbooster_refuse = 2131821366;
    public static final int get_netbooster_sponsor = 2131821367;
    public static final int give_access = 2131821369;
    public static final int have_a_try = 2131821410;
    public static final int hide_bottom_view_on_scroll_behavior = 2131821412;
    public static final int hot_recommend_words = 2131821416;
    public static final int icon_content_description = 2131821418;
    /**
     * The id_ run is 95 contiguous values, 2131821419 to 2131821513, ordered by text, not by
     * number. So id_1 is 2131821419, id_10 is 2131821420, and id_2 is 2131821430. Computing id_N
     * as 2131821418 plus N therefore fails: for N equal to 2 it gives 2131821420, which is id_10.
     */
    public static final int id_1 = 2131821419;
    public static final int id_10 = 2131821420;
    public static final int id_11 = 2131821421;
    public static final int id_12 = 2131821422;
    public static final int id_13 = 2131821423;
    public static final int id_14 = 2131821424;
    public static final int id_15 = 2131821425;
    public static final int id_16 = 2131821426;
    public static final int id_17 = 2131821427;
    public static final int id_18 = 2131821428;
    public static final int id_19 = 2131821429;
    /**
     * id_2 follows id_19 because the character '2' sorts after every name beginning with "id_1".
     * The nine two-digit names id_10 to id_19 all take values between id_1 and id_2.
     */
    public static final int id_2 = 2131821430;
    public static final int id_20 = 2131821431;
    public static final int id_21 = 2131821432;
    public static final int id_22 = 2131821433;
    public static final int id_23 = 2131821434;
    public static final int id_24 = 2131821435;
    public static final int id_25 = 2131821436;
    public static final int id_26 = 2131821437;
    public static final int id_27 = 2131821438;
    public static final int id_28 = 2131821439;
    public static final int id_29 = 2131821440;
    public static final int id_3 = 2131821441;
    public static final int id_30 = 2131821442;
    public static final int id_31 = 2131821443;
    public static final int id_32 = 2131821444;
    public static final int id_33 = 2131821445;
    public static final int id_34 = 2131821446;
    public static final int id_35 = 2131821447;
    public static final int id_36 = 2131821448;
    public static final int id_37 = 2131821449;
    public static final int id_38 = 2131821450;
    public static final int id_39 = 2131821451;
    public static final int id_4 = 2131821452;
    public static final int id_40 = 2131821453;
    public static final int id_41 = 2131821454;
    public static final int id_42 = 2131821455;
    public static final int id_43 = 2131821456;
    public static final int id_44 = 2131821457;
    public static final int id_45 = 2131821458;
    public static final int id_46 = 2131821459;
    public static final int id_47 = 2131821460;
    public static final int id_48 = 2131821461;
    public static final int id_49 = 2131821462;
    public static final int id_5 = 2131821463;
    public static final int id_50 = 2131821464;
    public static final int id_51 = 2131821465;
    public static final int id_52 = 2131821466;
    public static final int id_53 = 2131821467;
    public static final int id_54 = 2131821468;
    public static final int id_55 = 2131821469;
    public static final int id_56 = 2131821470;
    public static final int id_57 = 2131821471;
    public static final int id_58 = 2131821472;
    public static final int id_59 = 2131821473;
    public static final int id_6 = 2131821474;
    public static final int id_60 = 2131821475;
    public static final int id_61 = 2131821476;
    public static final int id_62 = 2131821477;
    public static final int id_63 = 2131821478;
    public static final int id_64 = 2131821479;
    public static final int id_65 = 2131821480;
    public static final int id_66 = 2131821481;
    public static final int id_67 = 2131821482;
    public static final int id_68 = 2131821483;
    public static final int id_69 = 2131821484;
    public static final int id_7 = 2131821485;
    public static final int id_70 = 2131821486;
    public static final int id_71 = 2131821487;
    public static final int id_72 = 2131821488;
    public static final int id_73 = 2131821489;
    public static final int id_74 = 2131821490;
    public static final int id_75 = 2131821491;
    public static final int id_76 = 2131821492;
    public static final int id_77 = 2131821493;
    public static final int id_78 = 2131821494;
    public static final int id_79 = 2131821495;
    public static final int id_8 = 2131821496;
    public static final int id_80 = 2131821497;
    public static final int id_81 = 2131821498;
    public static final int id_82 = 2131821499;
    public static final int id_83 = 2131821500;
    public static final int id_84 = 2131821501;
    public static final int id_85 = 2131821502;
    public static final int id_86 = 2131821503;
    public static final int id_87 = 2131821504;
    public static final int id_88 = 2131821505;
    public static final int id_89 = 2131821506;
    /**
     * id_9 (2131821507) comes right after id_89 (2131821506) and before id_90. Comparing "9" with
     * "90" puts the shorter string first, so the single-digit name lands between the eighties and
     * the nineties.
     */
    public static final int id_9 = 2131821507;
    public static final int id_90 = 2131821508;
    public static final int id_91 = 2131821509;
    public static final int id_92 = 2131821510;
    public static final int id_93 = 2131821511;
    public static final int id_94 = 2131821512;
    public static final int id_95 = 2131821513;
    /**
     * installed (2131821519) and installed_format (2131821520) are adjacent. The bare name
     * precedes its underscore extension, as with other prefix pairs in the table.
     */
    public static final int installed = 2131821519;
    public static final int installed_format = 2131821520;
    public static final int item_view_role_description = 2131821524;
    public static final int jp_naver_line_android = 2131821525;
    public static final int junk_clean_start_toast = 2131821622;
    public static final int junk_permission_accessibility = 2131821668;
    public static final int junk_permission_remain_junk = 2131821669;
    public static final int junk_permission_usage_access = 2131821670;
    public static final int junk_permission_window = 2131821671;
    public static final int junk_request_permission_des = 2131821675;
    public static final int junk_request_permission_ignore = 2131821676;
    public static final int junk_title_activity_junk = 2131821740;
    /**
     * keyboard_number_0 through keyboard_number_9 are contiguous, and single-digit suffixes sort
     * in numeric order, so keyboard_number_k equals keyboard_number_0 plus k. For example,
     * 2131821760 plus 7 gives 2131821767, which is keyboard_number_7. This holds only inside this
     * ten-field run.
     */
    public static final int keyboard_number_0 = 2131821760;
    public static final int keyboard_number_1 = 2131821761;
    public static final int keyboard_number_2 = 2131821762;
    public static final int keyboard_number_3 = 2131821763;
    public static final int keyboard_number_4 = 2131821764;
    public static final int keyboard_number_5 = 2131821765;
    public static final int keyboard_number_6 = 2131821766;
    public static final int keyboard_number_7 = 2131821767;
    public static final int keyboard_number_8 = 2131821768;
    public static final int keyboard_number_9 = 2131821769;
    /**
     * locked (2131821802) follows lock_app_name (2131821779, declared at the bottom). In "lock_"
     * versus "locke", '_' (95) sorts before 'e' (101). The gap from 2131821769 to 2131821802 is
     * wider than that single entry.
     */
    public static final int locked = 2131821802;
    public static final int lockpattern_recording_intro_header = 2131821803;
    public static final int lockpattern_recording_intro_header_forget = 2131821804;
    public static final int lockset_button_email_set = 2131821805;
    public static final int lockset_button_email_unset = 2131821806;
    public static final int lockset_button_locktime = 2131821807;
    public static final int lockset_hiddenpwd_pattern = 2131821808;
    public static final int lockset_hiddenpwd_pin = 2131821809;
    public static final int lockset_pwdmodify = 2131821810;
    public static final int lockset_status_close = 2131821811;
    public static final int lockset_status_open = 2131821812;
    public static final int lockset_status_open_hint = 2131821813;
    public static final int lockset_title = 2131821814;
    /**
     * Suffix numbers here do not follow value order. By text, _30 (2131821815) comes before _300
     * (2131821816), then _60 (2131821817), _600 (2131821818) and _im (2131821819). So the field
     * for 300 holds a smaller value than the field for 60.
     */
    public static final int locktime_pop_quit_30 = 2131821815;
    public static final int locktime_pop_quit_300 = 2131821816;
    public static final int locktime_pop_quit_60 = 2131821817;
    public static final int locktime_pop_quit_600 = 2131821818;
    public static final int locktime_pop_quit_im = 2131821819;
    public static final int locktime_pop_screenoff = 2131821820;
    public static final int lockwindow_pop_modifymode = 2131821821;
    public static final int lockwindow_pop_notlock = 2131821822;
    public static final int lockwindow_pop_toapplock = 2131821823;
    /**
     * The main_ entries are not contiguous. For example, main_clean_guide_content is 2131821845
     * and main_clean_suggest_clean is 2131821847, so neighbouring fields can differ by more than
     * one.
     */
    public static final int main_clean_found = 2131821844;
    public static final int main_clean_guide_content = 2131821845;
    public static final int main_clean_suggest_clean = 2131821847;
    public static final int main_dialog_privacy_agree = 2131821852;
    public static final int main_dialog_privacy_agree_the_privacy = 2131821853;
    public static final int main_dialog_privacy_content = 2131821854;
    public static final int main_dialog_privacy_content2 = 2131821855;
    public static final int main_dialog_privacy_content3 = 2131821856;
    public static final int main_dialog_privacy_content4 = 2131821857;
    public static final int main_dialog_privacy_content5 = 2131821858;
    public static final int main_dialog_privacy_content6 = 2131821859;
    public static final int main_dialog_privacy_content7 = 2131821860;
    public static final int main_dialog_privacy_disagree = 2131821861;
    public static final int main_dialog_privacy_link = 2131821862;
    public static final int main_dialog_privacy_policy = 2131821863;
    public static final int main_dialog_privacy_start = 2131821864;
    public static final int main_dialog_privacy_title = 2131821865;
    public static final int main_drawer_vip_auto_clean = 2131821870;
    public static final int main_drawer_vip_auto_clean1 = 2131821871;
    public static final int main_drawer_vip_detail = 2131821872;
    public static final int main_drawer_vip_noads = 2131821873;
    public static final int main_drawer_vip_remove_ad = 2131821874;
    public static final int main_item_applock = 2131821927;
    public static final int main_item_notify = 2131821934;
    public static final int main_item_notify_toggle = 2131821935;
    public static final int main_menu_item_browser = 2131821968;
    public static final int main_recommend_smart_charging_trys = 2131822008;
    public static final int main_taptoclean_clean = 2131822070;
    public static final int main_taptoclean_tapto = 2131822071;
    public static final int material_slider_range_end = 2131822097;
    public static final int material_slider_range_start = 2131822098;
    public static final int more_feature_privacy_browser_name = 2131822128;
    public static final int more_item_auto_clean = 2131822131;
    public static final int more_new_tips = 2131822132;
    /**
     * The mtrl_ run is 35 consecutive values, 2131822134 to 2131822168, with no gaps. Within it,
     * each field is one above the field declared before it.
     */
    public static final int mtrl_badge_numberless_content_description = 2131822134;
    public static final int mtrl_chip_close_icon_content_description = 2131822135;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131822136;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131822137;
    public static final int mtrl_picker_a11y_next_month = 2131822138;
    public static final int mtrl_picker_a11y_prev_month = 2131822139;
    public static final int mtrl_picker_announce_current_selection = 2131822140;
    public static final int mtrl_picker_cancel = 2131822141;
    public static final int mtrl_picker_confirm = 2131822142;
    public static final int mtrl_picker_date_header_selected = 2131822143;
    public static final int mtrl_picker_date_header_title = 2131822144;
    public static final int mtrl_picker_date_header_unselected = 2131822145;
    public static final int mtrl_picker_day_of_week_column_header = 2131822146;
    public static final int mtrl_picker_invalid_format = 2131822147;
    public static final int mtrl_picker_invalid_format_example = 2131822148;
    public static final int mtrl_picker_invalid_format_use = 2131822149;
    public static final int mtrl_picker_invalid_range = 2131822150;
    public static final int mtrl_picker_navigate_to_year_description = 2131822151;
    public static final int mtrl_picker_out_of_range = 2131822152;
    public static final int mtrl_picker_range_header_only_end_selected = 2131822153;
    public static final int mtrl_picker_range_header_only_start_selected = 2131822154;
    public static final int mtrl_picker_range_header_selected = 2131822155;
    public static final int mtrl_picker_range_header_title = 2131822156;
    public static final int mtrl_picker_range_header_unselected = 2131822157;
    public static final int mtrl_picker_save = 2131822158;
    public static final int mtrl_picker_text_input_date_hint = 2131822159;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131822160;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131822161;
    public static final int mtrl_picker_text_input_day_abbr = 2131822162;
    public static final int mtrl_picker_text_input_month_abbr = 2131822163;
    public static final int mtrl_picker_text_input_year_abbr = 2131822164;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131822165;
    public static final int mtrl_picker_toggle_to_day_selection = 2131822166;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131822167;
    public static final int mtrl_picker_toggle_to_year_selection = 2131822168;
    public static final int net_daum_android_solmail = 2131822197;
    public static final int network_error = 2131822198;
    public static final int new_fingerprint_enrolled = 2131822200;
    public static final int next = 2131822204;
    public static final int number_unlock = 2131822307;
    public static final int offline_notification_text = 2131822308;
    public static final int offline_notification_title = 2131822309;
    public static final int offline_opt_in_confirm = 2131822310;
    public static final int offline_opt_in_confirmation = 2131822311;
    public static final int offline_opt_in_decline = 2131822312;
    public static final int offline_opt_in_message = 2131822313;
    public static final int offline_opt_in_title = 2131822314;
    /**
     * ok (2131822315) and appmgr_ok (2131820771) are distinct fields with distinct values. The
     * same holds for other pairs sharing a suffix, such as next and pattern_continue, so each
     * field must be referenced by its exact name.
     */
    public static final int ok = 2131822315;
    public static final int org_telegram_messenger = 2131822320;
    public static final int passcode_re_enter_passcode = 2131822325;
    public static final int passcodelock_prompt_message = 2131822326;
    public static final int passcodelock_prompt_message_forget = 2131822327;
    public static final int password_change_pattern = 2131822329;
    public static final int password_change_pin = 2131822330;
    public static final int password_setting_email_modify = 2131822331;
    public static final int password_setting_email_title = 2131822332;
    public static final int password_setting_pattern_current_mode = 2131822333;
    public static final int password_setting_pattern_title = 2131822334;
    public static final int password_setting_pin_title = 2131822335;
    public static final int password_settings = 2131822336;
    public static final int password_toggle_content_description = 2131822337;
    public static final int path_password_eye = 2131822338;
    public static final int path_password_eye_mask_strike_through = 2131822339;
    public static final int path_password_eye_mask_visible = 2131822340;
    public static final int path_password_strike_through = 2131822341;
    public static final int pattern_confirm = 2131822342;
    public static final int pattern_continue = 2131822343;
    public static final int pattern_error = 2131822344;
    public static final int pattern_error_hint = 2131822345;
    public static final int pattern_release_finger = 2131822346;
    public static final int pattern_unlock = 2131822347;
    public static final int pbrowser_entrance = 2131822348;
    public static final int permission_guide_accessusage_hint = 2131822349;
    public static final int permission_guide_off = 2131822350;
    public static final int permission_guide_on = 2131822351;
    /**
     * permit_dialog_title is 2131822352 here in the permission_guide_ run? No: this field is
     * permission_guide_title. The values 2131822355 and 2131822357 go to permit_dialog_message and
     * permit_dialog_title declared at the bottom, on either side of permit_dialog_message_window
     * (2131822356).
     */
    public static final int permission_guide_title = 2131822352;
    public static final int permit_dialog_message_window = 2131822356;
    public static final int privacy_browser_hot_word = 2131822431;
    public static final int proceed_format = 2131822458;
    public static final int protect = 2131822463;
    public static final int protect_format = 2131822464;
    public static final int protect_online_safety_now = 2131822465;
    public static final int protect_your_privacy_now = 2131822466;
    public static final int pwd_foremail_hint_pattern = 2131822467;
    public static final int pwd_foremail_hint_pin = 2131822468;
    public static final int pwdset_hint_double_pattern = 2131822469;
    public static final int pwdset_hint_double_pin = 2131822470;
    public static final int pwdset_hint_newpwd_pattern = 2131822471;
    public static final int pwdset_hint_newpwd_pin = 2131822472;
    public static final int pwdset_switch_pattern = 2131822473;
    public static final int pwdset_switch_pin = 2131822474;
    public static final int pwdset_toast_setsuccess = 2131822475;
    public static final int recommend = 2131822519;
    public static final int recommend_button_protect = 2131822520;
    public static final int recommend_header_hint_protect = 2131822522;
    public static final int recommend_header_hint_security = 2131822523;
    public static final int recommend_header_hint_select = 2131822524;
    public static final int recommend_lock = 2131822525;
    public static final int recommend_sponsored = 2131822528;
    public static final int relock_apps = 2131822530;
    public static final int reset_passcode = 2131822544;
    /**
     * The result_ run is contiguous from 2131822548 to 2131822734, with numeric-looking segments
     * ordered as text. result_10001_content (2131822548) precedes result_1001_content (2131822549)
     * because "10001" and "1001" first differ at their fourth character, '0' versus '1'.
     */
    public static final int result_10001_content = 2131822548;
    public static final int result_1001_content = 2131822549;
    public static final int result_1001_title = 2131822550;
    public static final int result_1002_content = 2131822551;
    public static final int result_1002_title = 2131822552;
    public static final int result_1003_content = 2131822553;
    public static final int result_1003_title = 2131822554;
    public static final int result_1004_content = 2131822555;
    public static final int result_1004_title = 2131822556;
    public static final int result_1005_content = 2131822557;
    public static final int result_1005_title = 2131822558;
    public static final int result_1006_content = 2131822559;
    public static final int result_1006_title = 2131822560;
    public static final int result_1006_title_finish = 2131822561;
    public static final int result_1007_content = 2131822562;
    public static final int result_1007_title = 2131822563;
    public static final int result_1007_title2 = 2131822564;
    /**
     * result_11001_content (2131822565) comes after result_1007_title2 (2131822564). Comparing
     * "11001" with "1007", the second characters '1' and '0' decide, so every name starting "100"
     * sorts first.
     */
    public static final int result_11001_content = 2131822565;
    public static final int result_11001_title = 2131822566;
    public static final int result_2001_contents = 2131822567;
    public static final int result_2001_title = 2131822568;
    public static final int result_3002_content = 2131822569;
    public static final int result_3002_title = 2131822570;
    public static final int result_3003_content = 2131822571;
    public static final int result_3003_title = 2131822572;
    public static final int result_3004_content = 2131822573;
    public static final int result_3004_title = 2131822574;
    public static final int result_3004_title_finish = 2131822575;
    public static final int result_3005_content = 2131822576;
    public static final int result_3005_title = 2131822577;
    public static final int result_3005_title_finish = 2131822578;
    public static final int result_3006_content = 2131822579;
    public static final int result_3006_title = 2131822580;
    public static final int result_3006_title_finish = 2131822581;
    public static final int result_3007_title_finish = 2131822582;
    public static final int result_4001_action = 2131822583;
    public static final int result_4001_content = 2131822584;
    public static final int result_4001_title = 2131822585;
    public static final int result_5001_action = 2131822586;
    public static final int result_5001_content = 2131822587;
    public static final int result_5001_title = 2131822588;
    public static final int result_7002_action = 2131822589;
    public static final int result_7002_content = 2131822590;
    public static final int result_7002_title = 2131822591;
    public static final int result_8002_action = 2131822592;
    public static final int result_8002_content = 2131822593;
    public static final int result_8002_title = 2131822594;
    public static final int result_9001_content = 2131822595;
    public static final int result_9001_title = 2131822596;
    /**
     * result_abnormal_app_none (2131822597) follows all the numeric result_ names because digits
     * (48 to 57) sort before lowercase letters.
     */
    public static final int result_abnormal_app_none = 2131822597;
    public static final int result_abnormal_app_phone_normal = 2131822598;
    public static final int result_about_no_browser_error = 2131822599;
    public static final int result_accessibility_tips_first = 2131822600;
    public static final int result_accessibility_tips_second = 2131822601;
    public static final int result_ad_btn_default = 2131822602;
    public static final int result_ad_desc_default = 2131822603;
    public static final int result_ad_title_default = 2131822604;
    public static final int result_added_standby_time = 2131822605;
    public static final int result_advancedclean_dialog_btn = 2131822606;
    public static final int result_advancedclean_dialog_cont = 2131822607;
    public static final int result_air_accelearte_recommand_tips = 2131822608;
    public static final int result_annoyances_cleaned = 2131822609;
    public static final int result_antivirus_recommend_download = 2131822610;
    public static final int result_antivirus_recommend_junk_clean_des = 2131822611;
    public static final int result_antivirus_recommend_security_des = 2131822612;
    public static final int result_antivirus_recommend_start_scan = 2131822613;
    public static final int result_apk_title_alipay_plugin = 2131822614;
    public static final int result_app_free_install = 2131822615;
    public static final int result_app_install_ad = 2131822616;
    public static final int result_boost_boosted = 2131822617;
    public static final int result_boost_keep_advice = 2131822618;
    public static final int result_boost_keep_advice_clock = 2131822619;
    public static final int result_boost_keep_advice_contact = 2131822620;
    public static final int result_boost_keep_advice_lib = 2131822621;
    public static final int result_boost_keep_advice_login = 2131822622;
    public static final int result_boost_keep_advice_process_white = 2131822623;
    public static final int result_boost_memory_release = 2131822624;
    public static final int result_boost_now = 2131822625;
    public static final int result_boost_ram_free = 2131822626;
    public static final int result_boosted_just_now = 2131822627;
    public static final int result_can_save_power = 2131822628;
    public static final int result_card_search = 2131822629;
    public static final int result_clean_just_now = 2131822630;
    public static final int result_cleaned = 2131822631;
    public static final int result_cleaned_heating_apps = 2131822632;
    public static final int result_cleaned_just_now = 2131822633;
    public static final int result_comm_error_resultIllegal = 2131822634;
    public static final int result_degrees_fahrenheit = 2131822635;
    public static final int result_done = 2131822636;
    public static final int result_draw_close = 2131822637;
    public static final int result_extended = 2131822638;
    public static final int result_hi_security_action_down_and_scan = 2131822639;
    public static final int result_hi_security_action_scan = 2131822640;
    public static final int result_hi_security_desc = 2131822641;
    public static final int result_hi_security_tip = 2131822642;
    public static final int result_junk_boost_best_state = 2131822643;
    public static final int result_junk_clean_clean_now = 2131822644;
    public static final int result_junk_clean_need_not = 2131822645;
    public static final int result_junk_space_clean_all_size = 2131822646;
    public static final int result_junk_space_clean_ram_and_rom_size = 2131822647;
    public static final int result_junk_suggest_clean = 2131822648;
    public static final int result_lock_screen_bst = 2131822649;
    public static final int result_lock_screen_bst_desc = 2131822650;
    public static final int result_lock_screen_bst_open_tips = 2131822651;
    public static final int result_main_item_appmgr = 2131822652;
    public static final int result_main_item_booster = 2131822653;
    public static final int result_main_item_junk = 2131822654;
    public static final int result_news_load_complete = 2131822655;
    public static final int result_news_loading = 2131822656;
    public static final int result_news_network_unconnected = 2131822657;
    public static final int result_news_reload = 2131822658;
    public static final int result_news_time_days_ago = 2131822659;
    public static final int result_news_time_hours_ago = 2131822660;
    public static final int result_news_time_minute_ago = 2131822661;
    public static final int result_news_time_months_ago = 2131822662;
    public static final int result_news_title = 2131822663;
    public static final int result_no_consuming_apps = 2131822664;
    public static final int result_no_heating_apps = 2131822665;
    public static final int result_notify_intercept_clean_text = 2131822666;
    public static final int result_number_str_style = 2131822667;
    public static final int result_number_style = 2131822668;
    public static final int result_recommend = 2131822669;
    public static final int result_recommend_advanced_clean_btn = 2131822670;
    public static final int result_recommend_advanced_clean_content1 = 2131822671;
    public static final int result_recommend_advanced_clean_content2 = 2131822672;
    public static final int result_recommend_advanced_clean_content3 = 2131822673;
    public static final int result_recommend_advanced_clean_title = 2131822674;
    public static final int result_recommend_air_boost_des_action = 2131822675;
    public static final int result_recommend_air_boost_name = 2131822676;
    public static final int result_recommend_air_boost_prompt = 2131822677;
    public static final int result_recommend_app_mgr_action = 2131822678;
    public static final int result_recommend_app_mgr_prompt = 2131822679;
    public static final int result_recommend_applock_btn = 2131822680;
    public static final int result_recommend_applock_content = 2131822681;
    public static final int result_recommend_applock_title = 2131822682;
    public static final int result_recommend_auto_boost_des_action = 2131822683;
    public static final int result_recommend_auto_boost_name = 2131822684;
    public static final int result_recommend_auto_boost_prompt = 2131822685;
    public static final int result_recommend_auto_boost_result_prompt = 2131822686;
    public static final int result_recommend_auto_clean_des_action = 2131822687;
    public static final int result_recommend_auto_clean_name = 2131822688;
    public static final int result_recommend_auto_clean_prompt = 2131822689;
    public static final int result_recommend_auto_clean_result_prompt = 2131822690;
    public static final int result_recommend_booster_btn = 2131822691;
    public static final int result_recommend_booster_content = 2131822692;
    public static final int result_recommend_booster_title = 2131822693;
    public static final int result_recommend_cpu_cooler_btn = 2131822694;
    public static final int result_recommend_cpu_cooler_content1 = 2131822695;
    public static final int result_recommend_cpu_cooler_content2 = 2131822696;
    public static final int result_recommend_cpu_cooler_title = 2131822697;
    public static final int result_recommend_cpu_turn_fahrenheit = 2131822698;
    public static final int result_recommend_cpu_turn_setting = 2131822699;
    public static final int result_recommend_file_scan_btn = 2131822700;
    public static final int result_recommend_file_scan_content = 2131822701;
    public static final int result_recommend_file_scan_title = 2131822702;
    public static final int result_recommend_game_booster_btn = 2131822703;
    public static final int result_recommend_game_booster_content1 = 2131822704;
    public static final int result_recommend_game_booster_content2 = 2131822705;
    public static final int result_recommend_game_booster_content3 = 2131822706;
    public static final int result_recommend_game_booster_content4 = 2131822707;
    public static final int result_recommend_game_booster_title = 2131822708;
    public static final int result_recommend_junk_advanced_promap = 2131822709;
    public static final int result_recommend_junk_files_btn = 2131822710;
    public static final int result_recommend_junk_files_content1 = 2131822711;
    public static final int result_recommend_junk_files_content2 = 2131822712;
    public static final int result_recommend_junk_files_content3 = 2131822713;
    public static final int result_recommend_junk_files_content4 = 2131822714;
    public static final int result_recommend_junk_files_title = 2131822715;
    public static final int result_recommend_private_browsing_btn = 2131822716;
    public static final int result_recommend_private_browsing_content1 = 2131822717;
    public static final int result_recommend_private_browsing_content2 = 2131822718;
    public static final int result_recommend_private_browsing_title = 2131822719;
    public static final int result_recommend_security_btn = 2131822720;
    public static final int result_recommend_security_content1 = 2131822721;
    public static final int result_recommend_security_content2 = 2131822722;
    public static final int result_recommend_security_content3 = 2131822723;
    public static final int result_recommend_security_title = 2131822724;
    public static final int result_recommend_smart_charge_btn = 2131822725;
    public static final int result_recommend_smart_charge_content1 = 2131822726;
    public static final int result_recommend_smart_charge_content2s = 2131822727;
    public static final int result_screenlock_opened = 2131822728;
    public static final int result_service_description = 2131822729;
    public static final int result_setting_unit_temp_set_result = 2131822730;
    public static final int result_standby_time = 2131822731;
    public static final int result_sys_cache = 2131822732;
    public static final int result_thank_score = 2131822733;
    public static final int result_title_activity_depth_clean_up = 2131822734;
    /**
     * s1 through s7 are seven consecutive values, 2131822742 to 2131822748. save_successful
     * (2131822749) follows directly because '7' sorts before 'a'.
     */
    public static final int s1 = 2131822742;
    public static final int s2 = 2131822743;
    public static final int s3 = 2131822744;
    public static final int s4 = 2131822745;
    public static final int s5 = 2131822746;
    public static final int s6 = 2131822747;
    public static final int s7 = 2131822748;
    public static final int save_successful = 2131822749;
    public static final int screen_lock_text = 2131822750;
    public static final int screen_lock_text_format = 2131822751;
    public static final int screen_off = 2131822752;
    public static final int screenlock_demo_open_descs = 2131822762;
    public static final int screenlock_dialog_screen_lock_close_messages = 2131822765;
    public static final int screenlock_function_notice_desc2s = 2131822769;
    public static final int screenlock_turn_off_smart_charge_confirms = 2131822808;
    public static final int screenlock_turn_off_smart_chargings = 2131822809;
    public static final int search_menu_title = 2131822813;
    public static final int security_email_edittext_hint = 2131822818;
    public static final int security_email_set_error = 2131822819;
    public static final int security_email_skip = 2131822820;
    public static final int security_email_title = 2131822821;
    public static final int send = 2131822828;
    public static final int send_failed = 2131822830;
    public static final int send_successful = 2131822831;
    public static final int set_email = 2131822837;
    public static final int set_password_tip = 2131822838;
    public static final int setting_battery = 2131822840;
    public static final int setting_dialog_notify_add_finger_message = 2131822843;
    public static final int setting_dialog_notify_add_finger_title = 2131822844;
    public static final int setting_enable_fingerprint = 2131822845;
    public static final int setting_enable_lock = 2131822846;
    public static final int setting_enable_lock_dialog_message = 2131822847;
    public static final int setting_general_category = 2131822849;
    public static final int setting_relock_category = 2131822850;
    public static final int setting_screen_after_screen_off = 2131822851;
    public static final int setting_screen_five_minute = 2131822852;
    public static final int setting_screen_one_minute = 2131822853;
    public static final int setting_screen_ten_minute = 2131822854;
    public static final int skip_ads = 2131822864;
    public static final int skip_ads_format = 2131822865;
    public static final int ssl_certificate = 2131822868;
    public static final int start_failed = 2131822879;
    public static final int status_bar_notification_info_overflow = 2131822880;
    public static final int success = 2131822884;
    public static final int suggest_common = 2131822885;
    public static final int toast_not_support_fingerprint = 2131822906;
    public static final int tool_vpn_str = 2131822910;
    public static final int txt_weather = 2131822919;
    public static final int uninstall_dialog_content = 2131822922;
    public static final int uninstall_dialog_package_name = 2131822923;
    public static final int unlock_clean_data_title = 2131822927;
    public static final int vpn_card_content = 2131822946;
    public static final int vpn_card_ignore = 2131822947;
    public static final int vpn_card_protect = 2131822948;
    public static final int vpn_card_title = 2131822949;
    public static final int vpn_dialog_cancel = 2131822950;
    public static final int vpn_dialog_content = 2131822951;
    public static final int vpn_dialog_ignore = 2131822952;
    public static final int vpn_dialog_permanetly = 2131822953;
    public static final int vpn_dialog_title = 2131822954;
    public static final int vpn_land_btn = 2131822955;
    public static final int vpn_land_content = 2131822956;
    public static final int vpn_land_content_b = 2131822957;
    public static final int vpn_land_content_c = 2131822958;
    public static final int vpn_land_title = 2131822959;
    public static final int vpn_land_title_b = 2131822960;
    public static final int vpn_land_title_c = 2131822961;
    public static final int vpn_land_toolbar_title = 2131822962;
    public static final int vpn_tool_land_item_fast = 2131822963;
    public static final int vpn_tool_land_item_fast_content = 2131822964;
    public static final int vpn_tool_land_item_secuirty = 2131822965;
    public static final int vpn_tool_land_item_security_content = 2131822966;
    public static final int vpn_tool_land_item_unlimite = 2131822967;
    public static final int vpn_tool_land_item_unlimite_content = 2131822968;
    public static final int vpn_tool_land_title = 2131822969;
    public static final int vpn_tool_land_title_b = 2131822970;
    public static final int vpn_tool_land_toolbar_title = 2131822971;
    /**
     * window_unlock_title (2131822983) holds the largest value in the class. None of the bottom
     * run exceeds the sorted run's range, so the overall range stays 2131820544 to 2131822983.
     */
    public static final int window_unlock_cancel = 2131822980;
    public static final int window_unlock_content = 2131822981;
    public static final int window_unlock_ok = 2131822982;
    public static final int window_unlock_title = 2131822983;
    /**
     * The bottom run lists fields out of value order. Every value lies inside the span of the
     * sorted run and fills a gap it leaves. For example, 2131820755 sits between appmgr_freq
     * (2131820754) and appmgr_freq_permit_tips (2131820756). Declaration order does not matter
     * here, because each field is set from a literal and depends on no other field.
     */
    public static final int appmgr_freq_permit_anim_tips = 2131820755;
    public static final int appmgr_ok = 2131820771;
    public static final int appmgr_max_select_count_tips = 2131820761;
    /**
     * 2131821203 falls between dialog_openapplock_title (2131821202) and dialog_positive_button_ok
     * (2131821204), matching the rule that a bare name sorts before its underscore extensions.
     */
    public static final int dialog_positive_button = 2131821203;
    /**
     * 2131821200 lies in the gap between dialog_funclose_title (2131821192) and
     * dialog_openapplock_title (2131821202), so it collides with no field in the sorted run.
     */
    public static final int dialog_negetive_button = 2131821200;
    /**
     * appmgr_date (2131820751) sits between appmgr_computing (2131820750) and appmgr_days_unused
     * (2131820752). "dat" sorts before "day" because 't' comes before 'y'.
     */
    public static final int appmgr_date = 2131820751;
    /**
     * 2131820728 lies below appbar_scrolling_view_behavior (2131820730) and above
     * antivirus_intelligent_chargings (2131820680). It is the lowest of the app-prefixed values.
     */
    public static final int app_name = 2131820728;
    public static final int permit_dialog_title = 2131822357;
    public static final int permit_dialog_message = 2131822355;
    public static final int appmgr_days_unused = 2131820752;
    /**
     * 2131821779 falls in the gap between keyboard_number_9 (2131821769) and locked (2131821802),
     * consistent with "lock_" sorting before "locke".
     */
    public static final int lock_app_name = 2131821779;
    public static final int appmgr_uninstall_tab_size = 2131820785;
    /**
     * appmgr_uninstall_result (2131820784) and appmgr_uninstall_tab_size (2131820785) open the
     * thirteen-value gap left above appmgr_uninstall_dialog_tips. 'r' sorting before 't' puts
     * result first.
     */
    public static final int appmgr_uninstall_result = 2131820784;
    public static final int appmgr_clean = 2131820748;
    public static final int appmgr_title_activity = 2131820775;
    public static final int appmgr_move_app_values = 2131820764;
    public static final int appmgr_uninstall = 2131820778;
    public static final int appmgr_move_title = 2131820766;
    public static final int appmgr_move_inter_tip = 2131820765;
    /**
     * appmgr_computing (2131820750) directly follows appmgr_complete (2131820749) because "comple"
     * and "comput" first differ at 'l' versus 'u'. Together with appmgr_date and
     * appmgr_days_unused, it fills 2131820750 to 2131820752.
     */
    public static final int appmgr_computing = 2131820750;
    public static final int appmgr_n_times = 2131820769;
    public static final int appmgr_app_size = 2131820745;
    /**
     * appmgr_move_app_tip (2131820763), appmgr_move_app_values (2131820764), appmgr_move_inter_tip
     * (2131820765) and appmgr_move_title (2131820766) fill the four values between appmgr_more
     * (2131820762) and appmgr_move_to_sd_tip (2131820767).
     */
    public static final int appmgr_move_app_tip = 2131820763;
    public static final int appmgr_uninstall_tip4 = 2131820789;
    public static final int appmgr_uninstall_tip3 = 2131820788;
    /**
     * appmgr_uninstall_confirm (2131820781) sits between appmgr_uninstall_app_details_r2
     * (2131820780) and appmgr_uninstall_content (2131820782). In "conf" versus "cont", 'f' sorts
     * before 't'.
     */
    public static final int appmgr_uninstall_confirm = 2131820781;
    public static final int appmgr_uninstall_tip5 = 2131820790;
    /**
     * The tip fields hold consecutive values in suffix order: tip1 is 2131820786 and tip6 is
     * 2131820791. Within these six, tipN equals 2131820785 plus N, even though they are declared
     * here in scrambled order.
     */
    public static final int appmgr_uninstall_tip1 = 2131820786;
    public static final int appmgr_uninstall_title = 2131820792;
    public static final int appmgr_uninstall_tip2 = 2131820787;
    public static final int appmgr_uninstall_tip6 = 2131820791;
    /**
     * appmgr_today (2131820776) sits between appmgr_title_activity (2131820775) and
     * appmgr_total_size (2131820777). "tit" precedes "tod" on 'i' versus 'o', and "tod" precedes
     * "tot" on 'd' versus 't'.
     */
    public static final int appmgr_today = 2131820776;
    /**
     * appmgr_yesterday (2131820798) is the last appmgr_ value. It follows appmgr_week_usage
     * (2131820797) and precedes appname_for_applock (2131820799).
     */
    public static final int appmgr_yesterday = 2131820798;
    /**
     * appmgr_install_date (2131820759) and appmgr_install_time (2131820760), with
     * appmgr_max_select_count_tips (2131820761), fill the gap between
     * appmgr_frequency_grant_prompt1 (2131820758) and appmgr_more (2131820762).
     */
    public static final int appmgr_install_date = 2131820759;
    public static final int appmgr_install_time = 2131820760;
    public static final int appmgr_app_data = 2131820744;
    /**
     * appmgr_movetosd (2131820768) comes after appmgr_move_to_sd_tip (2131820767) because '_' (95)
     * sorts before 't' (116). appmgr_n_times (2131820769) then precedes appmgr_noapp (2131820770)
     * on '_' versus 'o'.
     */
    public static final int appmgr_movetosd = 2131820768;
    public static final int appmgr_recently_used = 2131820772;
    /**
     * appmgr_unused (2131820793), appmgr_use_date (2131820794), appmgr_used_commonly (2131820795)
     * and appmgr_used_uncommonly (2131820796) close the appmgr_ block. "unu" sorts before "use" on
     * 'n' versus 's', and "use_" sorts before "used" on '_' versus 'd'.
     */
    public static final int appmgr_unused = 2131820793;
    public static final int appmgr_use_date = 2131820794;
    public static final int appmgr_used_commonly = 2131820795;
    public static final int appmgr_used_uncommonly = 2131820796;
}
