/*
 * Gathers 909 int ids for string resources as public static final fields, so other code can name a
 * string instead of writing a raw number. Every value has the high half 0x7f11. The values rise
 * strictly in the order the fields are declared, so no two fields share a value. 888 fields take
 * their value in the declaration and are compile-time constants. The other 21 are blank finals
 * that the static block at the end fills in, one assignment each, and that block runs before any
 * of them can be read.
 */
package com.smart.cleaner.screenlock;

/**
 * Declared final so it cannot be extended. It has no methods and no instance state, and every
 * field is a static final int, so once class initialization is done no value here can change.
 */
public final class StringResourceIds {

    /**
     * An initialized field like this one is a constant variable. javac copies its value into every
     * class that reads it; here that value is 0x7f110000, or 2131820544 in decimal. If the number
     * changes here, callers only see the new value after they are recompiled as well, and a caller
     * compiled earlier keeps the old number.
     */
    public static final int ENABLE = 0x7f110000;
    /**
     * Java names are case-sensitive, so Fingerprint is not setting_enable_fingerprint or
     * fingerprint_is_working. It is 0x7f110001, one above ENABLE. The entries from ENABLE through
     * abc_toolbar_collapse_description are numbered without a gap, 0x7f110000 to 0x7f110027, which
     * makes 40 ids.
     */
    public static final int Fingerprint = 0x7f110001;
    /**
     * Forgot_password (0x7f110002), forget_password (0x7f1102f9) and forgot_password (0x7f1102fa)
     * are three separate fields with three separate values. All of them are plain ints, so passing
     * the wrong one still compiles, and only the name shows which string is meant.
     */
    public static final int Forgot_password = 0x7f110002;
    public static final int GOT_IT = 0x7f110003;
    public static final int Grant_access = 0x7f110004;
    public static final int Invisible_pattern = 0x7f110005;
    public static final int Normal_keyboard = 0x7f110006;
    /**
     * Off (0x7f110007) and On (0x7f110008) are distinct from abc_capital_off and abc_capital_on
     * (0x7f110013 and 0x7f110014) and from permission_guide_off and permission_guide_on
     * (0x7f11070e and 0x7f11070f). Nothing in the types separates one group from another.
     */
    public static final int Off = 0x7f110007;
    public static final int On = 0x7f110008;
    public static final int Random_keyboard = 0x7f110009;
    public static final int Show_pattern = 0x7f11000a;
    public static final int Vibrate_when_using_pattern_or_PIN = 0x7f11000b;
    public static final int Vibration_feedback = 0x7f11000c;
    /**
     * The abc_ entries form an unbroken run of 27 ids, 0x7f11000d to 0x7f110027. They come after
     * the capitalized names because the list mostly follows the ASCII order of the names, where
     * every uppercase letter sorts before every lowercase one.
     */
    public static final int abc_action_bar_home_description = 0x7f11000d;
    public static final int abc_action_bar_up_description = 0x7f11000e;
    public static final int abc_action_menu_overflow_description = 0x7f11000f;
    public static final int abc_action_mode_done = 0x7f110010;
    public static final int abc_activity_chooser_view_see_all = 0x7f110011;
    public static final int abc_activitychooserview_choose_application = 0x7f110012;
    public static final int abc_capital_off = 0x7f110013;
    public static final int abc_capital_on = 0x7f110014;
    public static final int abc_menu_alt_shortcut_label = 0x7f110015;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f110016;
    public static final int abc_menu_delete_shortcut_label = 0x7f110017;
    public static final int abc_menu_enter_shortcut_label = 0x7f110018;
    public static final int abc_menu_function_shortcut_label = 0x7f110019;
    public static final int abc_menu_meta_shortcut_label = 0x7f11001a;
    public static final int abc_menu_shift_shortcut_label = 0x7f11001b;
    public static final int abc_menu_space_shortcut_label = 0x7f11001c;
    public static final int abc_menu_sym_shortcut_label = 0x7f11001d;
    public static final int abc_prepend_shortcut_label = 0x7f11001e;
    public static final int abc_search_hint = 0x7f11001f;
    public static final int abc_searchview_description_clear = 0x7f110020;
    public static final int abc_searchview_description_query = 0x7f110021;
    public static final int abc_searchview_description_search = 0x7f110022;
    public static final int abc_searchview_description_submit = 0x7f110023;
    public static final int abc_searchview_description_voice = 0x7f110024;
    public static final int abc_shareactionprovider_share_with = 0x7f110025;
    public static final int abc_shareactionprovider_share_with_application = 0x7f110026;
    public static final int abc_toolbar_collapse_description = 0x7f110027;
    /**
     * The numbering jumps here from 0x7f110027 to 0x7f11002c, and gaps like this recur all through
     * the class. A field's position in the list does not give its value, and adding one to an id
     * can reach a number that no field here holds.
     */
    public static final int about_privacy = 0x7f11002c;
    public static final int accessibility_test = 0x7f11003b;
    public static final int accessibility_tip = 0x7f11003c;
    public static final int action_search = 0x7f110041;
    public static final int action_settings = 0x7f110042;
    public static final int ad_icon_text = 0x7f110044;
    public static final int ad_marni_button = 0x7f110045;
    public static final int ad_marni_music_desc = 0x7f110046;
    public static final int ad_marni_music_title = 0x7f110047;
    /**
     * The clicks and opens entries are 0x7f110086 and 0x7f110087. The blank final right after them
     * takes 0x7f110088 in the static block, so the three form a run even though only two of them
     * have an initializer.
     */
    public static final int antivirus_intelligent_charging_clicks = 0x7f110086;
    public static final int antivirus_intelligent_charging_opens = 0x7f110087;
    /**
     * This field has no initializer, so it is not a constant variable. It cannot be a switch case
     * label or an annotation value, and a caller reads it from this class at run time instead of
     * holding a copied number. Its value, 0x7f110088, falls between the fields around it, so the
     * rising order holds.
     */
    public static final int antivirus_intelligent_chargings;
    /**
     * app_name (0x7f1100b8), appname_for_applock (0x7f1100ff), base_appname_for_applock
     * (0x7f11010d) and lock_app_name (0x7f1104d3) are four separate ids. Choosing one in place of
     * another still compiles, since each is just an int.
     */
    public static final int app_name = 0x7f1100b8;
    public static final int appbar_scrolling_view_behavior = 0x7f1100ba;
    /**
     * applist_ fills 0x7f1100bb to 0x7f1100bf and applock_ goes on straight after it, 0x7f1100c0
     * to 0x7f1100c5, so these eleven fields hold one unbroken run of values.
     */
    public static final int applist_fingerprint_desc_enable = 0x7f1100bb;
    public static final int applist_header_hint_closed = 0x7f1100bc;
    public static final int applist_header_hint_count = 0x7f1100bd;
    public static final int applist_header_hint_locked = 0x7f1100be;
    public static final int applist_header_unprotect = 0x7f1100bf;
    public static final int applock_door_pattern_hint = 0x7f1100c0;
    public static final int applock_door_pin_hint = 0x7f1100c1;
    public static final int applock_has_no_usage_access_tip = 0x7f1100c2;
    public static final int applock_lock_toast = 0x7f1100c3;
    public static final int applock_recomend_content = 0x7f1100c4;
    public static final int applock_setting_password = 0x7f1100c5;
    public static final int appname_for_applock = 0x7f1100ff;
    public static final int basaver_stopped = 0x7f110106;
    public static final int basaver_stopped_app_num = 0x7f110107;
    /**
     * The same suffix under a different prefix gets its own id. base_about_no_browser_error is
     * 0x7f110108, but result_about_no_browser_error is 0x7f110807.
     */
    public static final int base_about_no_browser_error = 0x7f110108;
    public static final int base_accessibility_tips_first = 0x7f110109;
    public static final int base_air_accelearte_recommand_tips = 0x7f11010a;
    public static final int base_apk_title_alipay_plugin = 0x7f11010c;
    public static final int base_appname_for_applock = 0x7f11010d;
    /**
     * Three families share the comm_error suffixes. base_comm_error_ is 0x7f11010e to 0x7f110110,
     * velvotra_comm_error_ is 0x7f1106b7 to 0x7f1106b9, and result_comm_error_resultIllegal is
     * 0x7f11082a. Code that moves between families has to name the exact field it wants.
     */
    public static final int base_comm_error_noneNetwork = 0x7f11010e;
    public static final int base_comm_error_resultIllegal = 0x7f11010f;
    public static final int base_comm_error_timeout = 0x7f110110;
    public static final int base_draw_close = 0x7f110111;
    public static final int base_label_cancel_cn_no_trans = 0x7f110112;
    public static final int base_label_ok_no_trans = 0x7f110113;
    public static final int base_label_uninstall = 0x7f110114;
    public static final int base_label_uninstall_no_trans = 0x7f110115;
    public static final int base_service_description_new = 0x7f110116;
    /**
     * The 37 base_settings_language_ ids form one run from 0x7f110117 to 0x7f11013b. As a check,
     * zh_tw at the end is 0x7f110117 + 36. They are ordered by the text of the suffix.
     */
    public static final int base_settings_language_ar = 0x7f110117;
    public static final int base_settings_language_bg = 0x7f110118;
    public static final int base_settings_language_cs = 0x7f110119;
    public static final int base_settings_language_da = 0x7f11011a;
    public static final int base_settings_language_de = 0x7f11011b;
    public static final int base_settings_language_el = 0x7f11011c;
    public static final int base_settings_language_en = 0x7f11011d;
    public static final int base_settings_language_es = 0x7f11011e;
    /**
     * es, es_es, es_la and es_us are four consecutive ids, 0x7f11011e to 0x7f110121. The bare es
     * comes first because a shorter name sorts before a longer one that starts the same way.
     */
    public static final int base_settings_language_es_es = 0x7f11011f;
    public static final int base_settings_language_es_la = 0x7f110120;
    public static final int base_settings_language_es_us = 0x7f110121;
    public static final int base_settings_language_fr = 0x7f110122;
    public static final int base_settings_language_he = 0x7f110123;
    public static final int base_settings_language_hi = 0x7f110124;
    public static final int base_settings_language_hr = 0x7f110125;
    public static final int base_settings_language_hu = 0x7f110126;
    public static final int base_settings_language_id = 0x7f110127;
    public static final int base_settings_language_it = 0x7f110128;
    public static final int base_settings_language_ja = 0x7f110129;
    public static final int base_settings_language_ko = 0x7f11012a;
    public static final int base_settings_language_ms = 0x7f11012b;
    public static final int base_settings_language_nb = 0x7f11012c;
    public static final int base_settings_language_nl = 0x7f11012d;
    public static final int base_settings_language_pl = 0x7f11012e;
    /**
     * pt, pt_br and pt_pt are 0x7f11012f, 0x7f110130 and 0x7f110131. The bare code and its
     * regional variants are separate ids, just as in the es group above.
     */
    public static final int base_settings_language_pt = 0x7f11012f;
    public static final int base_settings_language_pt_br = 0x7f110130;
    public static final int base_settings_language_pt_pt = 0x7f110131;
    public static final int base_settings_language_ro = 0x7f110132;
    public static final int base_settings_language_ru = 0x7f110133;
    public static final int base_settings_language_sk = 0x7f110134;
    public static final int base_settings_language_sr = 0x7f110135;
    public static final int base_settings_language_th = 0x7f110136;
    public static final int base_settings_language_tr = 0x7f110137;
    public static final int base_settings_language_uk = 0x7f110138;
    public static final int base_settings_language_vi = 0x7f110139;
    /**
     * zh_cn (0x7f11013a) and zh_tw (0x7f11013b) close the language run. The next field,
     * battery_commond, is 0x7f11013c, so the run carries straight into the battery_ group.
     */
    public static final int base_settings_language_zh_cn = 0x7f11013a;
    public static final int base_settings_language_zh_tw = 0x7f11013b;
    /**
     * battery_ fills 0x7f11013c to 0x7f110146, eleven ids with no gap. After that the values jump
     * by 113, up to bottom_sheet_behavior at 0x7f1101b7.
     */
    public static final int battery_commond = 0x7f11013c;
    public static final int battery_deep_boost = 0x7f11013d;
    public static final int battery_opt = 0x7f11013e;
    public static final int battery_opt_des = 0x7f11013f;
    public static final int battery_opted = 0x7f110140;
    public static final int battery_permi_access_des = 0x7f110141;
    public static final int battery_permi_access_title = 0x7f110142;
    public static final int battery_permi_allow = 0x7f110143;
    public static final int battery_permi_window_des = 0x7f110144;
    public static final int battery_permi_window_title = 0x7f110145;
    public static final int battery_recmond = 0x7f110146;
    public static final int bottom_sheet_behavior = 0x7f1101b7;
    public static final int capitalize_apps = 0x7f1101d2;
    public static final int capitalize_protected = 0x7f1101d3;
    /**
     * The three character_counter_ ids are consecutive, 0x7f1101d6 to 0x7f1101d8, and the
     * charging_ group starts right after them at 0x7f1101d9.
     */
    public static final int character_counter_content_description = 0x7f1101d6;
    public static final int character_counter_overflowed_content_description = 0x7f1101d7;
    public static final int character_counter_pattern = 0x7f1101d8;
    /**
     * The nine charging_ ids fill 0x7f1101d9 to 0x7f1101e1 without a gap. Two of them, 0x7f1101dd
     * and 0x7f1101de, are blank finals set in the static block, so the run only looks complete
     * once that block has run.
     */
    public static final int charging_good = 0x7f1101d9;
    public static final int charging_increase = 0x7f1101da;
    public static final int charging_over = 0x7f1101db;
    public static final int charging_over_time = 0x7f1101dc;
    /**
     * This blank final gets 0x7f1101dd in the static block. Any class that reads it triggers
     * initialization of StringResourceIds first. Reading a constant field such as charging_over
     * does not, because that value was copied at compile time.
     */
    public static final int charging_protect_des;
    /**
     * This blank final gets 0x7f1101de, right after charging_protect_des. The two assignments
     * could be swapped in the static block with no effect. Leaving either field unassigned, or
     * assigning one of them twice, stops the class from compiling.
     */
    public static final int charging_setting_title;
    public static final int charging_slow = 0x7f1101df;
    public static final int charging_status = 0x7f1101e0;
    public static final int charging_time = 0x7f1101e1;
    public static final int chip_text = 0x7f1101e4;
    public static final int clear_text_end_icon_content_description = 0x7f1101ef;
    public static final int click_here_to_change_theme = 0x7f1101f2;
    /**
     * The com_ group is one run of 33 ids, 0x7f1101f5 to 0x7f110215, in ASCII order of the names.
     * That is why the name with an uppercase letter right after com_ comes first. Names of a
     * similar shape with other first words sit at their own alphabetical place, such as
     * 0x7f1103d5, 0x7f110675 and 0x7f1106f0.
     */
    public static final int com_UCMobile_intl = 0x7f1101f5;
    public static final int com_android_browser = 0x7f1101f6;
    public static final int com_android_chrome = 0x7f1101f7;
    public static final int com_android_contacts = 0x7f1101f8;
    public static final int com_android_mms = 0x7f1101f9;
    public static final int com_android_settings = 0x7f1101fa;
    public static final int com_android_vending = 0x7f1101fb;
    public static final int com_facebook_katana = 0x7f1101fc;
    public static final int com_facebook_orca = 0x7f1101fd;
    public static final int com_google_android_apps_messaging = 0x7f1101fe;
    public static final int com_google_android_apps_photos = 0x7f1101ff;
    public static final int com_google_android_apps_plus = 0x7f110200;
    public static final int com_google_android_dialer = 0x7f110201;
    public static final int com_google_android_gm = 0x7f110202;
    public static final int com_google_android_talk = 0x7f110203;
    public static final int com_instagram_android = 0x7f110204;
    public static final int com_kakao_talk = 0x7f110205;
    public static final int com_linkedin_android = 0x7f110206;
    public static final int com_mailboxapp = 0x7f110207;
    public static final int com_mxtech_videoplayer_ad = 0x7f110208;
    public static final int com_netease_mail = 0x7f110209;
    public static final int com_netease_mobimail = 0x7f11020a;
    public static final int com_outlook_Z7 = 0x7f11020b;
    public static final int com_sec_android_gallery3d = 0x7f11020c;
    public static final int com_sina_weibo = 0x7f11020d;
    public static final int com_snapchat_android = 0x7f11020e;
    public static final int com_tencent_androidqqmail = 0x7f11020f;
    public static final int com_tencent_mm = 0x7f110210;
    public static final int com_tencent_mobileqq = 0x7f110211;
    public static final int com_tumblr = 0x7f110212;
    public static final int com_twitter_android = 0x7f110213;
    public static final int com_whatsapp = 0x7f110214;
    public static final int com_yahoo_mobile_client_android_mail = 0x7f110215;
    public static final int common_google_play_services_unknown_issue = 0x7f110222;
    /**
     * dialog_clean_data_message comes before dialog_clean_data_title by name order, so it has the
     * lower id, 0x7f110283 against 0x7f110284. This message-before-title order shows up in several
     * groups below.
     */
    public static final int dialog_clean_data_message = 0x7f110283;
    public static final int dialog_clean_data_title = 0x7f110284;
    public static final int dialog_funclose_cancel = 0x7f110285;
    public static final int dialog_funclose_content = 0x7f110286;
    public static final int dialog_funclose_ok = 0x7f110287;
    public static final int dialog_funclose_title = 0x7f110288;
    public static final int dialog_negetive_button = 0x7f110290;
    public static final int dialog_openapplock_title = 0x7f110292;
    /**
     * dialog_positive_button and its three variants, _ok, _set_up and _yes, are consecutive,
     * 0x7f110293 to 0x7f110296. The plain name sorts first, and each variant is a separate id.
     */
    public static final int dialog_positive_button = 0x7f110293;
    public static final int dialog_positive_button_ok = 0x7f110294;
    public static final int dialog_positive_button_set_up = 0x7f110295;
    public static final int dialog_positive_button_yes = 0x7f110296;
    /**
     * The four dialog_quit_ ids run 0x7f110297 to 0x7f11029a in the order cancel, content, ok,
     * title. That is alphabetical order, not the order in which a dialog shows them.
     */
    public static final int dialog_quit_cancel = 0x7f110297;
    public static final int dialog_quit_content = 0x7f110298;
    public static final int dialog_quit_ok = 0x7f110299;
    public static final int dialog_quit_title = 0x7f11029a;
    public static final int dialog_update_content = 0x7f1102a1;
    public static final int dialog_update_title = 0x7f1102a2;
    public static final int emailset_hint_pwdforget = 0x7f1102c2;
    public static final int error_icon_content_description = 0x7f1102d1;
    public static final int exception_item = 0x7f1102d4;
    public static final int exposed_dropdown_menu_content_description = 0x7f1102d7;
    public static final int fab_transformation_scrim_behavior = 0x7f1102d8;
    public static final int fab_transformation_sheet_behavior = 0x7f1102d9;
    public static final int feed_back = 0x7f1102dc;
    public static final int finger_print_no_available_attempt = 0x7f1102e6;
    public static final int fingerprint_is_working = 0x7f1102e7;
    /**
     * The six font_family_ ids are consecutive, 0x7f1102ec to 0x7f1102f1. black comes first and
     * thin comes last because of the alphabet, not because of weight.
     */
    public static final int font_family_black = 0x7f1102ec;
    public static final int font_family_condensed = 0x7f1102ed;
    public static final int font_family_light = 0x7f1102ee;
    public static final int font_family_medium = 0x7f1102ef;
    public static final int font_family_regular = 0x7f1102f0;
    public static final int font_family_thin = 0x7f1102f1;
    /**
     * forget (0x7f1102f2) is followed by its forget_for_ entries at 0x7f1102f3 to 0x7f1102f8, then
     * by forget_password and forgot_password. Because "forget" sorts before "forgot",
     * forget_password has the lower value of the two.
     */
    public static final int forget = 0x7f1102f2;
    public static final int forget_for_email_error = 0x7f1102f3;
    public static final int forget_for_email_text1 = 0x7f1102f4;
    public static final int forget_for_email_text2 = 0x7f1102f5;
    public static final int forget_for_email_text3 = 0x7f1102f6;
    public static final int forget_for_google_text1 = 0x7f1102f7;
    public static final int forget_for_google_text2 = 0x7f1102f8;
    public static final int forget_password = 0x7f1102f9;
    public static final int forgot_password = 0x7f1102fa;
    /**
     * The uppercase A in get_Air_ sorts before the lowercase n in get_netbooster_. So get_Air_
     * holds 0x7f11032d to 0x7f110330 and get_netbooster_ follows with 0x7f110331 to 0x7f110337.
     */
    public static final int get_Air_accept = 0x7f11032d;
    public static final int get_Air_reason = 0x7f11032e;
    public static final int get_Air_save_power = 0x7f11032f;
    public static final int get_Air_sb_name = 0x7f110330;
    public static final int get_netbooster_accept = 0x7f110331;
    public static final int get_netbooster_booster = 0x7f110332;
    public static final int get_netbooster_nb_name = 0x7f110333;
    public static final int get_netbooster_reason = 0x7f110334;
    public static final int get_netbooster_recommendation = 0x7f110335;
    public static final int get_netbooster_refuse = 0x7f110336;
    public static final int get_netbooster_sponsor = 0x7f110337;
    public static final int give_access = 0x7f110339;
    public static final int have_a_try = 0x7f110362;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f110364;
    public static final int hot_recommend_words = 0x7f110368;
    public static final int icon_content_description = 0x7f11036a;
    /**
     * The 95 id_ fields fill 0x7f11036b to 0x7f1103c9. They are ordered by their names as text,
     * not as numbers, so id_10 through id_19 sit between id_1 and id_2.
     */
    public static final int id_1 = 0x7f11036b;
    public static final int id_10 = 0x7f11036c;
    public static final int id_11 = 0x7f11036d;
    public static final int id_12 = 0x7f11036e;
    public static final int id_13 = 0x7f11036f;
    public static final int id_14 = 0x7f110370;
    public static final int id_15 = 0x7f110371;
    public static final int id_16 = 0x7f110372;
    public static final int id_17 = 0x7f110373;
    public static final int id_18 = 0x7f110374;
    public static final int id_19 = 0x7f110375;
    /**
     * id_2 is 0x7f110376, eleven above id_1 (0x7f11036b), because id_10 to id_19 come between
     * them. Working out an id_N value from N by simple arithmetic gives the wrong field.
     */
    public static final int id_2 = 0x7f110376;
    public static final int id_20 = 0x7f110377;
    public static final int id_21 = 0x7f110378;
    public static final int id_22 = 0x7f110379;
    public static final int id_23 = 0x7f11037a;
    public static final int id_24 = 0x7f11037b;
    public static final int id_25 = 0x7f11037c;
    public static final int id_26 = 0x7f11037d;
    public static final int id_27 = 0x7f11037e;
    public static final int id_28 = 0x7f11037f;
    public static final int id_29 = 0x7f110380;
    public static final int id_3 = 0x7f110381;
    public static final int id_30 = 0x7f110382;
    public static final int id_31 = 0x7f110383;
    public static final int id_32 = 0x7f110384;
    public static final int id_33 = 0x7f110385;
    public static final int id_34 = 0x7f110386;
    public static final int id_35 = 0x7f110387;
    public static final int id_36 = 0x7f110388;
    public static final int id_37 = 0x7f110389;
    public static final int id_38 = 0x7f11038a;
    public static final int id_39 = 0x7f11038b;
    public static final int id_4 = 0x7f11038c;
    public static final int id_40 = 0x7f11038d;
    public static final int id_41 = 0x7f11038e;
    public static final int id_42 = 0x7f11038f;
    public static final int id_43 = 0x7f110390;
    public static final int id_44 = 0x7f110391;
    public static final int id_45 = 0x7f110392;
    public static final int id_46 = 0x7f110393;
    public static final int id_47 = 0x7f110394;
    public static final int id_48 = 0x7f110395;
    public static final int id_49 = 0x7f110396;
    public static final int id_5 = 0x7f110397;
    public static final int id_50 = 0x7f110398;
    public static final int id_51 = 0x7f110399;
    public static final int id_52 = 0x7f11039a;
    public static final int id_53 = 0x7f11039b;
    public static final int id_54 = 0x7f11039c;
    public static final int id_55 = 0x7f11039d;
    public static final int id_56 = 0x7f11039e;
    public static final int id_57 = 0x7f11039f;
    public static final int id_58 = 0x7f1103a0;
    public static final int id_59 = 0x7f1103a1;
    public static final int id_6 = 0x7f1103a2;
    public static final int id_60 = 0x7f1103a3;
    public static final int id_61 = 0x7f1103a4;
    public static final int id_62 = 0x7f1103a5;
    public static final int id_63 = 0x7f1103a6;
    public static final int id_64 = 0x7f1103a7;
    public static final int id_65 = 0x7f1103a8;
    public static final int id_66 = 0x7f1103a9;
    public static final int id_67 = 0x7f1103aa;
    public static final int id_68 = 0x7f1103ab;
    public static final int id_69 = 0x7f1103ac;
    public static final int id_7 = 0x7f1103ad;
    public static final int id_70 = 0x7f1103ae;
    public static final int id_71 = 0x7f1103af;
    public static final int id_72 = 0x7f1103b0;
    public static final int id_73 = 0x7f1103b1;
    public static final int id_74 = 0x7f1103b2;
    public static final int id_75 = 0x7f1103b3;
    public static final int id_76 = 0x7f1103b4;
    public static final int id_77 = 0x7f1103b5;
    public static final int id_78 = 0x7f1103b6;
    public static final int id_79 = 0x7f1103b7;
    public static final int id_8 = 0x7f1103b8;
    public static final int id_80 = 0x7f1103b9;
    public static final int id_81 = 0x7f1103ba;
    public static final int id_82 = 0x7f1103bb;
    public static final int id_83 = 0x7f1103bc;
    public static final int id_84 = 0x7f1103bd;
    public static final int id_85 = 0x7f1103be;
    public static final int id_86 = 0x7f1103bf;
    public static final int id_87 = 0x7f1103c0;
    public static final int id_88 = 0x7f1103c1;
    public static final int id_89 = 0x7f1103c2;
    /**
     * id_9 (0x7f1103c3) is followed by id_90 to id_95, which end the run at 0x7f1103c9. The
     * largest suffix, 95, lands near the end, but only because of the text order.
     */
    public static final int id_9 = 0x7f1103c3;
    public static final int id_90 = 0x7f1103c4;
    public static final int id_91 = 0x7f1103c5;
    public static final int id_92 = 0x7f1103c6;
    public static final int id_93 = 0x7f1103c7;
    public static final int id_94 = 0x7f1103c8;
    public static final int id_95 = 0x7f1103c9;
    public static final int installed = 0x7f1103cf;
    public static final int installed_format = 0x7f1103d0;
    public static final int item_view_role_description = 0x7f1103d4;
    public static final int jp_naver_line_android = 0x7f1103d5;
    public static final int junk_clean_start_toast = 0x7f110436;
    public static final int junk_permission_accessibility = 0x7f110464;
    public static final int junk_permission_remain_junk = 0x7f110465;
    public static final int junk_permission_usage_access = 0x7f110466;
    public static final int junk_permission_window = 0x7f110467;
    public static final int junk_request_permission_des = 0x7f11046b;
    public static final int junk_request_permission_ignore = 0x7f11046c;
    public static final int junk_title_activity_junk = 0x7f1104ac;
    /**
     * The ten keyboard_number_ ids are contiguous, and the last hex digit equals the suffix:
     * keyboard_number_0 + 7 == keyboard_number_7 == 0x7f1104c7. Only single-digit suffixes here
     * keep that match, unlike the id_ group.
     */
    public static final int keyboard_number_0 = 0x7f1104c0;
    public static final int keyboard_number_1 = 0x7f1104c1;
    public static final int keyboard_number_2 = 0x7f1104c2;
    public static final int keyboard_number_3 = 0x7f1104c3;
    public static final int keyboard_number_4 = 0x7f1104c4;
    public static final int keyboard_number_5 = 0x7f1104c5;
    public static final int keyboard_number_6 = 0x7f1104c6;
    public static final int keyboard_number_7 = 0x7f1104c7;
    public static final int keyboard_number_8 = 0x7f1104c8;
    public static final int keyboard_number_9 = 0x7f1104c9;
    public static final int lock_app_name = 0x7f1104d3;
    public static final int locked = 0x7f1104ea;
    /**
     * lockpattern_, lockset_, locktime_ and lockwindow_ together form one unbroken run of 21 ids,
     * from 0x7f1104eb to 0x7f1104ff.
     */
    public static final int lockpattern_recording_intro_header = 0x7f1104eb;
    public static final int lockpattern_recording_intro_header_forget = 0x7f1104ec;
    public static final int lockset_button_email_set = 0x7f1104ed;
    public static final int lockset_button_email_unset = 0x7f1104ee;
    public static final int lockset_button_locktime = 0x7f1104ef;
    public static final int lockset_hiddenpwd_pattern = 0x7f1104f0;
    public static final int lockset_hiddenpwd_pin = 0x7f1104f1;
    public static final int lockset_pwdmodify = 0x7f1104f2;
    public static final int lockset_status_close = 0x7f1104f3;
    public static final int lockset_status_open = 0x7f1104f4;
    public static final int lockset_status_open_hint = 0x7f1104f5;
    public static final int lockset_title = 0x7f1104f6;
    /**
     * The locktime_pop_quit_ suffixes sort as text, so the order is 30 (0x7f1104f7), 300
     * (0x7f1104f8), 60 (0x7f1104f9) and 600 (0x7f1104fa). The id order does not follow the size of
     * the number.
     */
    public static final int locktime_pop_quit_30 = 0x7f1104f7;
    public static final int locktime_pop_quit_300 = 0x7f1104f8;
    public static final int locktime_pop_quit_60 = 0x7f1104f9;
    public static final int locktime_pop_quit_600 = 0x7f1104fa;
    public static final int locktime_pop_quit_im = 0x7f1104fb;
    public static final int locktime_pop_screenoff = 0x7f1104fc;
    public static final int lockwindow_pop_modifymode = 0x7f1104fd;
    public static final int lockwindow_pop_notlock = 0x7f1104fe;
    public static final int lockwindow_pop_toapplock = 0x7f1104ff;
    public static final int main_clean_found = 0x7f110514;
    public static final int main_clean_guide_content = 0x7f110515;
    public static final int main_clean_suggest_clean = 0x7f110517;
    /**
     * main_dialog_privacy_ covers 14 ids, 0x7f11051c to 0x7f110529. The bare content entry
     * (0x7f11051e) comes before content2 to content7, which run to 0x7f110524.
     */
    public static final int main_dialog_privacy_agree = 0x7f11051c;
    public static final int main_dialog_privacy_agree_the_privacy = 0x7f11051d;
    public static final int main_dialog_privacy_content = 0x7f11051e;
    public static final int main_dialog_privacy_content2 = 0x7f11051f;
    public static final int main_dialog_privacy_content3 = 0x7f110520;
    public static final int main_dialog_privacy_content4 = 0x7f110521;
    public static final int main_dialog_privacy_content5 = 0x7f110522;
    public static final int main_dialog_privacy_content6 = 0x7f110523;
    public static final int main_dialog_privacy_content7 = 0x7f110524;
    public static final int main_dialog_privacy_disagree = 0x7f110525;
    public static final int main_dialog_privacy_link = 0x7f110526;
    public static final int main_dialog_privacy_policy = 0x7f110527;
    public static final int main_dialog_privacy_start = 0x7f110528;
    public static final int main_dialog_privacy_title = 0x7f110529;
    /**
     * The five main_drawer_vip_ ids are consecutive, 0x7f11052e to 0x7f110532. auto_clean and
     * auto_clean1 are separate, adjacent values.
     */
    public static final int main_drawer_vip_auto_clean = 0x7f11052e;
    public static final int main_drawer_vip_auto_clean1 = 0x7f11052f;
    public static final int main_drawer_vip_detail = 0x7f110530;
    public static final int main_drawer_vip_noads = 0x7f110531;
    public static final int main_drawer_vip_remove_ad = 0x7f110532;
    public static final int main_item_applock = 0x7f110567;
    public static final int main_item_notify = 0x7f11056e;
    public static final int main_item_notify_toggle = 0x7f11056f;
    public static final int main_menu_item_browser = 0x7f110590;
    public static final int main_recommend_smart_charging_trys = 0x7f1105b8;
    public static final int main_taptoclean_clean = 0x7f1105f6;
    public static final int main_taptoclean_tapto = 0x7f1105f7;
    /**
     * Name order puts material_slider_range_end at 0x7f110611, below material_slider_range_start
     * at 0x7f110612, even though start would come first in a range.
     */
    public static final int material_slider_range_end = 0x7f110611;
    public static final int material_slider_range_start = 0x7f110612;
    public static final int more_feature_privacy_browser_name = 0x7f110630;
    public static final int more_item_auto_clean = 0x7f110633;
    public static final int more_new_tips = 0x7f110634;
    /**
     * The mtrl_ group is an unbroken run of 35 ids, 0x7f110636 to 0x7f110658. Its mtrl_picker_
     * part starts at 0x7f11063a.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f110636;
    public static final int mtrl_chip_close_icon_content_description = 0x7f110637;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f110638;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f110639;
    public static final int mtrl_picker_a11y_next_month = 0x7f11063a;
    public static final int mtrl_picker_a11y_prev_month = 0x7f11063b;
    public static final int mtrl_picker_announce_current_selection = 0x7f11063c;
    public static final int mtrl_picker_cancel = 0x7f11063d;
    public static final int mtrl_picker_confirm = 0x7f11063e;
    public static final int mtrl_picker_date_header_selected = 0x7f11063f;
    public static final int mtrl_picker_date_header_title = 0x7f110640;
    public static final int mtrl_picker_date_header_unselected = 0x7f110641;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f110642;
    public static final int mtrl_picker_invalid_format = 0x7f110643;
    public static final int mtrl_picker_invalid_format_example = 0x7f110644;
    public static final int mtrl_picker_invalid_format_use = 0x7f110645;
    public static final int mtrl_picker_invalid_range = 0x7f110646;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f110647;
    public static final int mtrl_picker_out_of_range = 0x7f110648;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f110649;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f11064a;
    public static final int mtrl_picker_range_header_selected = 0x7f11064b;
    public static final int mtrl_picker_range_header_title = 0x7f11064c;
    public static final int mtrl_picker_range_header_unselected = 0x7f11064d;
    public static final int mtrl_picker_save = 0x7f11064e;
    public static final int mtrl_picker_text_input_date_hint = 0x7f11064f;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f110650;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f110651;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f110652;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f110653;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f110654;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f110655;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f110656;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f110657;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f110658;
    public static final int net_daum_android_solmail = 0x7f110675;
    public static final int network_error = 0x7f110676;
    public static final int new_fingerprint_enrolled = 0x7f110678;
    public static final int next = 0x7f11067c;
    public static final int notify_setting_here = 0x7f11069c;
    /**
     * The velvotra_ group holds 67 ids, 0x7f11069f to 0x7f1106e1. It is declared between
     * notify_setting_here (0x7f11069c) and number_unlock (0x7f1106e3), and its values fall between
     * theirs as well. The value order follows this declaration order, not alphabetical order.
     */
    public static final int velvotra_access_tip = 0x7f11069f;
    public static final int velvotra_air_accelearte_recommand_tips = 0x7f1106a0;
    public static final int velvotra_anti_distub = 0x7f1106a1;
    public static final int velvotra_anti_disturb_close_prompt_content = 0x7f1106a2;
    public static final int velvotra_anti_disturb_close_prompt_float_lay = 0x7f1106a3;
    public static final int velvotra_anti_disturbing = 0x7f1106a4;
    /**
     * velvotra_anti_distub (0x7f1106a1), velvotra_anti_disturbing (0x7f1106a4) and
     * velvotra_antii_disturbing (0x7f1106a5) are three separate ids whose names differ by only a
     * letter or two. Any of them compiles wherever another is meant.
     */
    public static final int velvotra_antii_disturbing = 0x7f1106a5;
    public static final int velvotra_app_blocked = 0x7f1106a6;
    public static final int velvotra_app_disturb = 0x7f1106a7;
    public static final int velvotra_app_game = 0x7f1106a8;
    public static final int velvotra_app_media = 0x7f1106a9;
    public static final int velvotra_app_other = 0x7f1106aa;
    public static final int velvotra_app_shopping = 0x7f1106ab;
    public static final int velvotra_app_social = 0x7f1106ac;
    public static final int velvotra_app_tool = 0x7f1106ad;
    public static final int velvotra_app_unblocked = 0x7f1106ae;
    public static final int velvotra_authorization = 0x7f1106af;
    public static final int velvotra_block_app_count = 0x7f1106b0;
    public static final int velvotra_block_notification_count = 0x7f1106b1;
    public static final int velvotra_blocked = 0x7f1106b2;
    public static final int velvotra_cancel = 0x7f1106b3;
    public static final int velvotra_check = 0x7f1106b4;
    public static final int velvotra_clean_notify_prove = 0x7f1106b5;
    public static final int velvotra_clean_totally = 0x7f1106b6;
    public static final int velvotra_comm_error_noneNetwork = 0x7f1106b7;
    public static final int velvotra_comm_error_resultIllegal = 0x7f1106b8;
    public static final int velvotra_comm_error_timeout = 0x7f1106b9;
    public static final int velvotra_confirm_close = 0x7f1106ba;
    public static final int velvotra_confirm_off = 0x7f1106bb;
    public static final int velvotra_dialog_anti_disturb_close_prompt_title = 0x7f1106bc;
    public static final int velvotra_disable_cancle = 0x7f1106bd;
    public static final int velvotra_disable_give_feedback = 0x7f1106be;
    public static final int velvotra_disable_intercept_important_notify = 0x7f1106bf;
    public static final int velvotra_disable_not_wanted = 0x7f1106c0;
    public static final int velvotra_disable_other_reason = 0x7f1106c1;
    public static final int velvotra_disable_so_disturb_me = 0x7f1106c2;
    public static final int velvotra_guide_num_title = 0x7f1106c3;
    public static final int velvotra_guide_tip = 0x7f1106c4;
    public static final int velvotra_guide_title = 0x7f1106c5;
    public static final int velvotra_intercept_allclean = 0x7f1106c6;
    public static final int velvotra_intercept_before = 0x7f1106c7;
    public static final int velvotra_intercept_content = 0x7f1106c8;
    public static final int velvotra_intercept_disturb = 0x7f1106c9;
    public static final int velvotra_intercept_item_pkgname = 0x7f1106ca;
    public static final int velvotra_intercept_item_title = 0x7f1106cb;
    public static final int velvotra_intercept_setting_click = 0x7f1106cc;
    public static final int velvotra_intercept_setting_no = 0x7f1106cd;
    public static final int velvotra_intercept_setting_nodata = 0x7f1106ce;
    public static final int velvotra_intercept_setting_notip = 0x7f1106cf;
    public static final int velvotra_intercept_shopping = 0x7f1106d0;
    public static final int velvotra_intercept_social = 0x7f1106d1;
    public static final int velvotra_intercept_title_text = 0x7f1106d2;
    public static final int velvotra_intercept_unimportance = 0x7f1106d3;
    public static final int velvotra_intercept_yesterday = 0x7f1106d4;
    public static final int velvotra_no_access = 0x7f1106d5;
    public static final int velvotra_noaccess_slow_down_phone = 0x7f1106d6;
    public static final int velvotra_notifyintercept_closed = 0x7f1106d7;
    public static final int velvotra_one_key_delete = 0x7f1106d8;
    public static final int velvotra_open_now = 0x7f1106d9;
    public static final int velvotra_setting_prompt = 0x7f1106da;
    public static final int velvotra_setting_tip = 0x7f1106db;
    public static final int velvotra_setting_tip1 = 0x7f1106dc;
    public static final int velvotra_setting_toast = 0x7f1106dd;
    public static final int velvotra_settings_cm_app_move_file_less_than_minmum = 0x7f1106de;
    public static final int velvotra_switch_off = 0x7f1106df;
    public static final int velvotra_title = 0x7f1106e0;
    public static final int velvotra_title_activity_setting = 0x7f1106e1;
    public static final int number_unlock = 0x7f1106e3;
    /**
     * The seven offline_ ids are consecutive, 0x7f1106e4 to 0x7f1106ea. The five offline_opt_in_
     * entries sort by their last word: confirm, confirmation, decline, message, title.
     */
    public static final int offline_notification_text = 0x7f1106e4;
    public static final int offline_notification_title = 0x7f1106e5;
    public static final int offline_opt_in_confirm = 0x7f1106e6;
    public static final int offline_opt_in_confirmation = 0x7f1106e7;
    public static final int offline_opt_in_decline = 0x7f1106e8;
    public static final int offline_opt_in_message = 0x7f1106e9;
    public static final int offline_opt_in_title = 0x7f1106ea;
    public static final int ok = 0x7f1106eb;
    public static final int org_telegram_messenger = 0x7f1106f0;
    public static final int passcode_re_enter_passcode = 0x7f1106f5;
    public static final int passcodelock_prompt_message = 0x7f1106f6;
    public static final int passcodelock_prompt_message_forget = 0x7f1106f7;
    /**
     * password_, path_ and pattern_ together fill 0x7f1106f9 to 0x7f11070b without a gap. The
     * pattern_ part is the last six of these, 0x7f110706 to 0x7f11070b.
     */
    public static final int password_change_pattern = 0x7f1106f9;
    public static final int password_change_pin = 0x7f1106fa;
    public static final int password_setting_email_modify = 0x7f1106fb;
    public static final int password_setting_email_title = 0x7f1106fc;
    public static final int password_setting_pattern_current_mode = 0x7f1106fd;
    public static final int password_setting_pattern_title = 0x7f1106fe;
    public static final int password_setting_pin_title = 0x7f1106ff;
    public static final int password_settings = 0x7f110700;
    public static final int password_toggle_content_description = 0x7f110701;
    public static final int path_password_eye = 0x7f110702;
    public static final int path_password_eye_mask_strike_through = 0x7f110703;
    public static final int path_password_eye_mask_visible = 0x7f110704;
    public static final int path_password_strike_through = 0x7f110705;
    public static final int pattern_confirm = 0x7f110706;
    public static final int pattern_continue = 0x7f110707;
    public static final int pattern_error = 0x7f110708;
    public static final int pattern_error_hint = 0x7f110709;
    public static final int pattern_release_finger = 0x7f11070a;
    public static final int pattern_unlock = 0x7f11070b;
    public static final int pbrowser_entrance = 0x7f11070c;
    public static final int permission_guide_accessusage_hint = 0x7f11070d;
    public static final int permission_guide_off = 0x7f11070e;
    public static final int permission_guide_on = 0x7f11070f;
    public static final int permission_guide_title = 0x7f110710;
    public static final int permit_dialog_message = 0x7f110713;
    public static final int permit_dialog_message_window = 0x7f110714;
    public static final int permit_dialog_title = 0x7f110715;
    public static final int privacy_browser_hot_word = 0x7f11075f;
    public static final int proceed_format = 0x7f11077a;
    public static final int protect = 0x7f11077f;
    public static final int protect_format = 0x7f110780;
    public static final int protect_online_safety_now = 0x7f110781;
    public static final int protect_your_privacy_now = 0x7f110782;
    /**
     * pwd_foremail_ and pwdset_ form one run of nine ids, 0x7f110783 to 0x7f11078b. Each pattern
     * entry sits directly below its pin partner, for example pwdset_switch_pattern 0x7f110789 and
     * pwdset_switch_pin 0x7f11078a.
     */
    public static final int pwd_foremail_hint_pattern = 0x7f110783;
    public static final int pwd_foremail_hint_pin = 0x7f110784;
    public static final int pwdset_hint_double_pattern = 0x7f110785;
    public static final int pwdset_hint_double_pin = 0x7f110786;
    public static final int pwdset_hint_newpwd_pattern = 0x7f110787;
    public static final int pwdset_hint_newpwd_pin = 0x7f110788;
    public static final int pwdset_switch_pattern = 0x7f110789;
    public static final int pwdset_switch_pin = 0x7f11078a;
    public static final int pwdset_toast_setsuccess = 0x7f11078b;
    /**
     * The qnb_ ids are not contiguous: 0x7f110794, 0x7f110797, 0x7f110798 and 0x7f1107b4. Their
     * position in the list cannot be turned into a value.
     */
    public static final int qnb_boost = 0x7f110794;
    public static final int qnb_camera = 0x7f110797;
    public static final int qnb_clean_up = 0x7f110798;
    public static final int qnb_wifi = 0x7f1107b4;
    public static final int recommend = 0x7f1107b7;
    public static final int recommend_button_protect = 0x7f1107b8;
    public static final int recommend_header_hint_protect = 0x7f1107ba;
    public static final int recommend_header_hint_security = 0x7f1107bb;
    public static final int recommend_header_hint_select = 0x7f1107bc;
    public static final int recommend_lock = 0x7f1107bd;
    public static final int recommend_sponsored = 0x7f1107c0;
    public static final int relock_apps = 0x7f1107c2;
    public static final int reset_passcode = 0x7f1107d0;
    /**
     * result_ is the largest run, 187 ids from 0x7f1107d4 to 0x7f11088e. Because '0' sorts before
     * '_', result_10001_content (0x7f1107d4) comes before result_1001_content (0x7f1107d5), and
     * result_11001_ follows the 1007 entries.
     */
    public static final int result_10001_content = 0x7f1107d4;
    public static final int result_1001_content = 0x7f1107d5;
    public static final int result_1001_title = 0x7f1107d6;
    public static final int result_1002_content = 0x7f1107d7;
    public static final int result_1002_title = 0x7f1107d8;
    public static final int result_1003_content = 0x7f1107d9;
    public static final int result_1003_title = 0x7f1107da;
    public static final int result_1004_content = 0x7f1107db;
    public static final int result_1004_title = 0x7f1107dc;
    public static final int result_1005_content = 0x7f1107dd;
    public static final int result_1005_title = 0x7f1107de;
    public static final int result_1006_content = 0x7f1107df;
    public static final int result_1006_title = 0x7f1107e0;
    public static final int result_1006_title_finish = 0x7f1107e1;
    public static final int result_1007_content = 0x7f1107e2;
    public static final int result_1007_title = 0x7f1107e3;
    public static final int result_1007_title2 = 0x7f1107e4;
    /**
     * result_11001_content is 0x7f1107e5, right after result_1007_title2 (0x7f1107e4). It sorts
     * there because its second character, '1', is greater than the '0' in "100x".
     */
    public static final int result_11001_content = 0x7f1107e5;
    public static final int result_11001_title = 0x7f1107e6;
    public static final int result_2001_contents = 0x7f1107e7;
    public static final int result_2001_title = 0x7f1107e8;
    public static final int result_3002_content = 0x7f1107e9;
    public static final int result_3002_title = 0x7f1107ea;
    public static final int result_3003_content = 0x7f1107eb;
    public static final int result_3003_title = 0x7f1107ec;
    public static final int result_3004_content = 0x7f1107ed;
    public static final int result_3004_title = 0x7f1107ee;
    public static final int result_3004_title_finish = 0x7f1107ef;
    public static final int result_3005_content = 0x7f1107f0;
    public static final int result_3005_title = 0x7f1107f1;
    public static final int result_3005_title_finish = 0x7f1107f2;
    public static final int result_3006_content = 0x7f1107f3;
    public static final int result_3006_title = 0x7f1107f4;
    public static final int result_3006_title_finish = 0x7f1107f5;
    public static final int result_3007_title_finish = 0x7f1107f6;
    public static final int result_4001_action = 0x7f1107f7;
    public static final int result_4001_content = 0x7f1107f8;
    public static final int result_4001_title = 0x7f1107f9;
    public static final int result_5001_action = 0x7f1107fa;
    public static final int result_5001_content = 0x7f1107fb;
    public static final int result_5001_title = 0x7f1107fc;
    public static final int result_7002_action = 0x7f1107fd;
    public static final int result_7002_content = 0x7f1107fe;
    public static final int result_7002_title = 0x7f1107ff;
    public static final int result_8002_action = 0x7f110800;
    public static final int result_8002_content = 0x7f110801;
    public static final int result_8002_title = 0x7f110802;
    public static final int result_9001_content = 0x7f110803;
    public static final int result_9001_title = 0x7f110804;
    public static final int result_abnormal_app_none = 0x7f110805;
    public static final int result_abnormal_app_phone_normal = 0x7f110806;
    public static final int result_about_no_browser_error = 0x7f110807;
    public static final int result_accessibility_tips_first = 0x7f110808;
    public static final int result_accessibility_tips_second = 0x7f110809;
    public static final int result_ad_btn_default = 0x7f11080a;
    public static final int result_ad_desc_default = 0x7f11080b;
    public static final int result_ad_title_default = 0x7f11080c;
    public static final int result_added_standby_time = 0x7f11080d;
    public static final int result_advancedclean_dialog_btn = 0x7f11080e;
    public static final int result_advancedclean_dialog_cont = 0x7f11080f;
    public static final int result_air_accelearte_recommand_tips = 0x7f110810;
    public static final int result_annoyances_cleaned = 0x7f110811;
    public static final int result_antivirus_recommend_download = 0x7f110812;
    public static final int result_antivirus_recommend_junk_clean_des = 0x7f110813;
    public static final int result_antivirus_recommend_security_des = 0x7f110814;
    public static final int result_antivirus_recommend_start_scan = 0x7f110815;
    public static final int result_apk_title_alipay_plugin = 0x7f110816;
    public static final int result_app_free_install = 0x7f110817;
    public static final int result_app_install_ad = 0x7f110818;
    public static final int result_boost_boosted = 0x7f110819;
    public static final int result_boost_keep_advice = 0x7f11081a;
    public static final int result_boost_keep_advice_clock = 0x7f11081b;
    public static final int result_boost_keep_advice_contact = 0x7f11081c;
    public static final int result_boost_keep_advice_lib = 0x7f11081d;
    public static final int result_boost_keep_advice_login = 0x7f11081e;
    public static final int result_boost_keep_advice_process_white = 0x7f11081f;
    public static final int result_boost_memory_release = 0x7f110820;
    public static final int result_boost_now = 0x7f110821;
    public static final int result_boost_ram_free = 0x7f110822;
    public static final int result_boosted_just_now = 0x7f110823;
    public static final int result_can_save_power = 0x7f110824;
    public static final int result_card_search = 0x7f110825;
    public static final int result_clean_just_now = 0x7f110826;
    public static final int result_cleaned = 0x7f110827;
    public static final int result_cleaned_heating_apps = 0x7f110828;
    public static final int result_cleaned_just_now = 0x7f110829;
    public static final int result_comm_error_resultIllegal = 0x7f11082a;
    public static final int result_degrees_fahrenheit = 0x7f11082b;
    public static final int result_done = 0x7f11082c;
    public static final int result_draw_close = 0x7f11082d;
    public static final int result_extended = 0x7f11082e;
    public static final int result_hi_security_action_down_and_scan = 0x7f11082f;
    public static final int result_hi_security_action_scan = 0x7f110830;
    public static final int result_hi_security_desc = 0x7f110831;
    public static final int result_hi_security_tip = 0x7f110832;
    public static final int result_junk_boost_best_state = 0x7f110833;
    public static final int result_junk_clean_clean_now = 0x7f110834;
    public static final int result_junk_clean_need_not = 0x7f110835;
    public static final int result_junk_space_clean_all_size = 0x7f110836;
    public static final int result_junk_space_clean_ram_and_rom_size = 0x7f110837;
    public static final int result_junk_suggest_clean = 0x7f110838;
    public static final int result_lock_screen_bst = 0x7f110839;
    public static final int result_lock_screen_bst_desc = 0x7f11083a;
    public static final int result_lock_screen_bst_open_tips = 0x7f11083b;
    public static final int result_main_item_appmgr = 0x7f11083c;
    public static final int result_main_item_booster = 0x7f11083d;
    public static final int result_main_item_junk = 0x7f11083e;
    public static final int result_news_load_complete = 0x7f11083f;
    public static final int result_news_loading = 0x7f110840;
    public static final int result_news_network_unconnected = 0x7f110841;
    public static final int result_news_reload = 0x7f110842;
    public static final int result_news_time_days_ago = 0x7f110843;
    public static final int result_news_time_hours_ago = 0x7f110844;
    public static final int result_news_time_minute_ago = 0x7f110845;
    public static final int result_news_time_months_ago = 0x7f110846;
    public static final int result_news_title = 0x7f110847;
    public static final int result_no_consuming_apps = 0x7f110848;
    public static final int result_no_heating_apps = 0x7f110849;
    public static final int result_notify_intercept_clean_text = 0x7f11084a;
    /**
     * result_number_str_style (0x7f11084b) comes before result_number_style (0x7f11084c). After
     * the shared "st", the 'r' of "str" sorts before the 'y' of "style".
     */
    public static final int result_number_str_style = 0x7f11084b;
    public static final int result_number_style = 0x7f11084c;
    public static final int result_recommend = 0x7f11084d;
    public static final int result_recommend_advanced_clean_btn = 0x7f11084e;
    public static final int result_recommend_advanced_clean_content1 = 0x7f11084f;
    public static final int result_recommend_advanced_clean_content2 = 0x7f110850;
    public static final int result_recommend_advanced_clean_content3 = 0x7f110851;
    public static final int result_recommend_advanced_clean_title = 0x7f110852;
    public static final int result_recommend_air_boost_des_action = 0x7f110853;
    public static final int result_recommend_air_boost_name = 0x7f110854;
    public static final int result_recommend_air_boost_prompt = 0x7f110855;
    public static final int result_recommend_app_mgr_action = 0x7f110856;
    public static final int result_recommend_app_mgr_prompt = 0x7f110857;
    public static final int result_recommend_applock_btn = 0x7f110858;
    public static final int result_recommend_applock_content = 0x7f110859;
    public static final int result_recommend_applock_title = 0x7f11085a;
    public static final int result_recommend_auto_boost_des_action = 0x7f11085b;
    public static final int result_recommend_auto_boost_name = 0x7f11085c;
    public static final int result_recommend_auto_boost_prompt = 0x7f11085d;
    public static final int result_recommend_auto_boost_result_prompt = 0x7f11085e;
    public static final int result_recommend_auto_clean_des_action = 0x7f11085f;
    public static final int result_recommend_auto_clean_name = 0x7f110860;
    public static final int result_recommend_auto_clean_prompt = 0x7f110861;
    public static final int result_recommend_auto_clean_result_prompt = 0x7f110862;
    public static final int result_recommend_booster_btn = 0x7f110863;
    public static final int result_recommend_booster_content = 0x7f110864;
    public static final int result_recommend_booster_title = 0x7f110865;
    public static final int result_recommend_cpu_cooler_btn = 0x7f110866;
    public static final int result_recommend_cpu_cooler_content1 = 0x7f110867;
    public static final int result_recommend_cpu_cooler_content2 = 0x7f110868;
    public static final int result_recommend_cpu_cooler_title = 0x7f110869;
    public static final int result_recommend_cpu_turn_fahrenheit = 0x7f11086a;
    public static final int result_recommend_cpu_turn_setting = 0x7f11086b;
    public static final int result_recommend_file_scan_btn = 0x7f11086c;
    public static final int result_recommend_file_scan_content = 0x7f11086d;
    public static final int result_recommend_file_scan_title = 0x7f11086e;
    public static final int result_recommend_game_booster_btn = 0x7f11086f;
    public static final int result_recommend_game_booster_content1 = 0x7f110870;
    public static final int result_recommend_game_booster_content2 = 0x7f110871;
    public static final int result_recommend_game_booster_content3 = 0x7f110872;
    public static final int result_recommend_game_booster_content4 = 0x7f110873;
    public static final int result_recommend_game_booster_title = 0x7f110874;
    public static final int result_recommend_junk_advanced_promap = 0x7f110875;
    public static final int result_recommend_junk_files_btn = 0x7f110876;
    public static final int result_recommend_junk_files_content1 = 0x7f110877;
    public static final int result_recommend_junk_files_content2 = 0x7f110878;
    public static final int result_recommend_junk_files_content3 = 0x7f110879;
    public static final int result_recommend_junk_files_content4 = 0x7f11087a;
    public static final int result_recommend_junk_files_title = 0x7f11087b;
    public static final int result_recommend_private_browsing_btn = 0x7f11087c;
    public static final int result_recommend_private_browsing_content1 = 0x7f11087d;
    public static final int result_recommend_private_browsing_content2 = 0x7f11087e;
    public static final int result_recommend_private_browsing_title = 0x7f11087f;
    public static final int result_recommend_security_btn = 0x7f110880;
    public static final int result_recommend_security_content1 = 0x7f110881;
    public static final int result_recommend_security_content2 = 0x7f110882;
    public static final int result_recommend_security_content3 = 0x7f110883;
    public static final int result_recommend_security_title = 0x7f110884;
    public static final int result_recommend_smart_charge_btn = 0x7f110885;
    public static final int result_recommend_smart_charge_content1 = 0x7f110886;
    public static final int result_recommend_smart_charge_content2s = 0x7f110887;
    public static final int result_screenlock_opened = 0x7f110888;
    public static final int result_service_description = 0x7f110889;
    public static final int result_setting_unit_temp_set_result = 0x7f11088a;
    public static final int result_standby_time = 0x7f11088b;
    public static final int result_sys_cache = 0x7f11088c;
    public static final int result_thank_score = 0x7f11088d;
    public static final int result_title_activity_depth_clean_up = 0x7f11088e;
    /**
     * s1 to s7 are consecutive, 0x7f110896 to 0x7f11089c, so s1 + 6 == s7. save_successful at
     * 0x7f11089d carries the run on.
     */
    public static final int s1 = 0x7f110896;
    public static final int s2 = 0x7f110897;
    public static final int s3 = 0x7f110898;
    public static final int s4 = 0x7f110899;
    public static final int s5 = 0x7f11089a;
    public static final int s6 = 0x7f11089b;
    public static final int s7 = 0x7f11089c;
    public static final int save_successful = 0x7f11089d;
    public static final int screen_lock_text = 0x7f11089e;
    public static final int screen_lock_text_format = 0x7f11089f;
    public static final int screen_off = 0x7f1108a0;
    /**
     * The screenlock_ group is one run of 57 ids, 0x7f1108a1 to 0x7f1108d9. 18 of them are blank
     * finals set in the static block, and they are mixed in with the constant fields while keeping
     * the rising order.
     */
    public static final int screenlock_battery_charging_state_charging = 0x7f1108a1;
    public static final int screenlock_battery_charging_state_full = 0x7f1108a2;
    public static final int screenlock_battery_time_desc_charging = 0x7f1108a3;
    public static final int screenlock_battery_time_desc_full = 0x7f1108a4;
    /**
     * screenlock_cancel and screenlock_close are blank finals that get 0x7f1108a5 and 0x7f1108a6.
     * A switch on a resource id cannot use either one as a case label, but it can use the
     * constants next to them, such as 0x7f1108a7.
     */
    public static final int screenlock_cancel;
    public static final int screenlock_close;
    public static final int screenlock_close_system_screen_lock = 0x7f1108a7;
    public static final int screenlock_close_system_screen_lock_des = 0x7f1108a8;
    /**
     * Set to 0x7f1108a9 in the static block. That value sits between
     * screenlock_close_system_screen_lock_des (0x7f1108a8) and screenlock_demo_open_descs
     * (0x7f1108aa).
     */
    public static final int screenlock_demo_open_ad_notice;
    public static final int screenlock_demo_open_descs = 0x7f1108aa;
    /**
     * The two screenlock_dialog_function_notice_ blank finals get 0x7f1108ab and 0x7f1108ac.
     * screenlock_dialog_screen_lock_close_messages, a constant at 0x7f1108ad, follows straight
     * after them.
     */
    public static final int screenlock_dialog_function_notice_antivirus;
    public static final int screenlock_dialog_function_notice_applock;
    public static final int screenlock_dialog_screen_lock_close_messages = 0x7f1108ad;
    public static final int screenlock_estimate_the_remaining_time = 0x7f1108ae;
    public static final int screenlock_fast_charging = 0x7f1108af;
    /**
     * Four blank finals in a row, screenlock_function_notice_desc and desc2s and
     * screenlock_guide_desc0 and desc1, take 0x7f1108b0 to 0x7f1108b3. The first read of any of
     * them from another class runs this class's static initialization once.
     */
    public static final int screenlock_function_notice_desc;
    public static final int screenlock_function_notice_desc2s;
    public static final int screenlock_guide_desc0;
    public static final int screenlock_guide_desc1;
    public static final int screenlock_init_setting = 0x7f1108b4;
    public static final int screenlock_lookup = 0x7f1108b5;
    public static final int screenlock_main_battery_desc = 0x7f1108b6;
    public static final int screenlock_main_fast_charge = 0x7f1108b7;
    public static final int screenlock_main_ok = 0x7f1108b8;
    public static final int screenlock_main_unlock_shortcut = 0x7f1108b9;
    public static final int screenlock_mcs_app_battery_desc = 0x7f1108ba;
    public static final int screenlock_mcs_app_battery_name = 0x7f1108bb;
    public static final int screenlock_mcs_app_broswer_desc = 0x7f1108bc;
    public static final int screenlock_mcs_app_broswer_name = 0x7f1108bd;
    public static final int screenlock_mcs_app_camera_desc = 0x7f1108be;
    public static final int screenlock_mcs_app_camera_name = 0x7f1108bf;
    public static final int screenlock_mcs_app_download = 0x7f1108c0;
    public static final int screenlock_mcs_game_word_zoo_desc = 0x7f1108c1;
    public static final int screenlock_mcs_game_word_zoo_name = 0x7f1108c2;
    /**
     * screenlock_never_notice and screenlock_no_camera get 0x7f1108c3 and 0x7f1108c4. They fill
     * the gap between screenlock_mcs_game_word_zoo_name (0x7f1108c2) and screenlock_notice
     * (0x7f1108c5).
     */
    public static final int screenlock_never_notice;
    public static final int screenlock_no_camera;
    public static final int screenlock_notice = 0x7f1108c5;
    public static final int screenlock_notice_desc = 0x7f1108c6;
    public static final int screenlock_notice_reminder = 0x7f1108c7;
    public static final int screenlock_notification_authority = 0x7f1108c8;
    public static final int screenlock_notification_authority_des = 0x7f1108c9;
    /**
     * screenlock_notification_permission_window_anim_title (0x7f1108ca) and
     * screenlock_permission_window_anim_title (0x7f1108cf) are two separate blank finals. Their
     * names differ only by the notification_ part.
     */
    public static final int screenlock_notification_permission_window_anim_title;
    /**
     * screenlock_open is a blank final that gets 0x7f1108cb. It is set apart from the constants
     * screenlock_open_now (0x7f1108cc) and screenlock_opened (0x7f1108ce), which have similar
     * names.
     */
    public static final int screenlock_open;
    public static final int screenlock_open_now = 0x7f1108cc;
    public static final int screenlock_open_screen_lock = 0x7f1108cd;
    public static final int screenlock_opened = 0x7f1108ce;
    public static final int screenlock_permission_window_anim_title;
    public static final int screenlock_scroll_bottom_text = 0x7f1108d0;
    /**
     * Set to 0x7f1108d1 in the static block. Because it is not a constant variable, it cannot be
     * used as an annotation element value, while screenlock_setting_screen_screenlock at
     * 0x7f1108d2 can.
     */
    public static final int screenlock_setting_activity_title;
    public static final int screenlock_setting_screen_screenlock = 0x7f1108d2;
    public static final int screenlock_setting_screen_screenlock_readminer = 0x7f1108d3;
    public static final int screenlock_setting_screen_smart_charge_readminer;
    public static final int screenlock_smart_charge_interrupted = 0x7f1108d5;
    /**
     * screenlock_turn_off_screen_lock_confirm (blank final, 0x7f1108d6) and
     * screenlock_turn_off_screen_locker (constant, 0x7f1108d7) are adjacent but separate ids.
     */
    public static final int screenlock_turn_off_screen_lock_confirm;
    public static final int screenlock_turn_off_screen_locker = 0x7f1108d7;
    /**
     * The last blank final in the list gets 0x7f1108d8, one below
     * screenlock_turn_off_smart_chargings (0x7f1108d9), which ends the screenlock_ run.
     */
    public static final int screenlock_turn_off_smart_charge_confirms;
    public static final int screenlock_turn_off_smart_chargings = 0x7f1108d9;
    public static final int search_menu_title = 0x7f1108dd;
    public static final int security_email_edittext_hint = 0x7f1108e2;
    public static final int security_email_set_error = 0x7f1108e3;
    public static final int security_email_skip = 0x7f1108e4;
    public static final int security_email_title = 0x7f1108e5;
    public static final int send = 0x7f1108ec;
    public static final int send_failed = 0x7f1108ee;
    public static final int send_successful = 0x7f1108ef;
    public static final int set_email = 0x7f1108f5;
    public static final int set_password_tip = 0x7f1108f6;
    public static final int setting_battery = 0x7f1108f8;
    /**
     * setting_dialog_notify_add_finger_ and setting_enable_ together fill 0x7f1108fb to
     * 0x7f1108ff. There is then a one-step gap before setting_general_category at 0x7f110901.
     */
    public static final int setting_dialog_notify_add_finger_message = 0x7f1108fb;
    public static final int setting_dialog_notify_add_finger_title = 0x7f1108fc;
    public static final int setting_enable_fingerprint = 0x7f1108fd;
    public static final int setting_enable_lock = 0x7f1108fe;
    public static final int setting_enable_lock_dialog_message = 0x7f1108ff;
    public static final int setting_general_category = 0x7f110901;
    public static final int setting_relock_category = 0x7f110902;
    public static final int setting_screen_after_screen_off = 0x7f110903;
    /**
     * The setting_screen_ durations are ordered by their words: five (0x7f110904), one
     * (0x7f110905), ten (0x7f110906). Their id order does not match the number of minutes.
     */
    public static final int setting_screen_five_minute = 0x7f110904;
    public static final int setting_screen_one_minute = 0x7f110905;
    public static final int setting_screen_ten_minute = 0x7f110906;
    public static final int skip_ads = 0x7f110910;
    public static final int skip_ads_format = 0x7f110911;
    public static final int ssl_certificate = 0x7f110914;
    public static final int start_failed = 0x7f11091f;
    public static final int status_bar_notification_info_overflow = 0x7f110920;
    public static final int success = 0x7f110924;
    public static final int suggest_common = 0x7f110925;
    public static final int toast_not_support_fingerprint = 0x7f11093a;
    public static final int tool_vpn_str = 0x7f11093e;
    public static final int txt_weather = 0x7f110947;
    public static final int uninstall_dialog_content = 0x7f11094a;
    public static final int uninstall_dialog_package_name = 0x7f11094b;
    public static final int unlock_clean_data_title = 0x7f11094f;
    /**
     * The vpn_ group is an unbroken run of 26 ids, 0x7f110962 to 0x7f11097b. It covers the card,
     * dialog, land and tool_land entries.
     */
    public static final int vpn_card_content = 0x7f110962;
    public static final int vpn_card_ignore = 0x7f110963;
    public static final int vpn_card_protect = 0x7f110964;
    public static final int vpn_card_title = 0x7f110965;
    public static final int vpn_dialog_cancel = 0x7f110966;
    public static final int vpn_dialog_content = 0x7f110967;
    public static final int vpn_dialog_ignore = 0x7f110968;
    public static final int vpn_dialog_permanetly = 0x7f110969;
    public static final int vpn_dialog_title = 0x7f11096a;
    public static final int vpn_land_btn = 0x7f11096b;
    public static final int vpn_land_content = 0x7f11096c;
    /**
     * vpn_land_content, _b and _c are 0x7f11096c to 0x7f11096e, and vpn_land_title, _b and _c
     * follow at 0x7f11096f to 0x7f110971. The bare name is below its lettered variants.
     */
    public static final int vpn_land_content_b = 0x7f11096d;
    public static final int vpn_land_content_c = 0x7f11096e;
    public static final int vpn_land_title = 0x7f11096f;
    public static final int vpn_land_title_b = 0x7f110970;
    public static final int vpn_land_title_c = 0x7f110971;
    public static final int vpn_land_toolbar_title = 0x7f110972;
    public static final int vpn_tool_land_item_fast = 0x7f110973;
    public static final int vpn_tool_land_item_fast_content = 0x7f110974;
    public static final int vpn_tool_land_item_secuirty = 0x7f110975;
    public static final int vpn_tool_land_item_security_content = 0x7f110976;
    public static final int vpn_tool_land_item_unlimite = 0x7f110977;
    public static final int vpn_tool_land_item_unlimite_content = 0x7f110978;
    public static final int vpn_tool_land_title = 0x7f110979;
    public static final int vpn_tool_land_title_b = 0x7f11097a;
    public static final int vpn_tool_land_toolbar_title = 0x7f11097b;
    /**
     * The four window_unlock_ ids, 0x7f110984 to 0x7f110987, end the class. 0x7f110987 is the
     * highest value here and is still below 0x80000000, so it is a positive int.
     */
    public static final int window_unlock_cancel = 0x7f110984;
    public static final int window_unlock_content = 0x7f110985;
    public static final int window_unlock_ok = 0x7f110986;
    public static final int window_unlock_title = 0x7f110987;

    // These ids are assigned at class initialization, so they are not compile-time constants.
    static {
        // The assignments follow the declaration order, from 0x7f110088 up to 0x7f1108d8. Java
        // requires exactly one assignment here for each of the 21 blank finals. Deleting a line or
        // assigning the same field twice is a compile error.
        antivirus_intelligent_chargings = 0x7f110088;
        charging_protect_des = 0x7f1101dd;
        charging_setting_title = 0x7f1101de;
        // screenlock_cancel and screenlock_close take adjacent values, 0x7f1108a5 and 0x7f1108a6.
        // This keeps the screenlock_ run unbroken, since 0x7f1108a4 and 0x7f1108a7 belong to
        // constants.
        screenlock_cancel = 0x7f1108a5;
        screenlock_close = 0x7f1108a6;
        screenlock_demo_open_ad_notice = 0x7f1108a9;
        screenlock_dialog_function_notice_antivirus = 0x7f1108ab;
        screenlock_dialog_function_notice_applock = 0x7f1108ac;
        // These four assignments give 0x7f1108b0 to 0x7f1108b3 in order. A new id placed in this
        // range would clash with one of them.
        screenlock_function_notice_desc = 0x7f1108b0;
        screenlock_function_notice_desc2s = 0x7f1108b1;
        screenlock_guide_desc0 = 0x7f1108b2;
        screenlock_guide_desc1 = 0x7f1108b3;
        // never_notice and no_camera get 0x7f1108c3 and 0x7f1108c4. Name order puts "ne" before
        // "no", so the values follow the names.
        screenlock_never_notice = 0x7f1108c3;
        screenlock_no_camera = 0x7f1108c4;
        screenlock_notification_permission_window_anim_title = 0x7f1108ca;
        screenlock_open = 0x7f1108cb;
        screenlock_permission_window_anim_title = 0x7f1108cf;
        screenlock_setting_activity_title = 0x7f1108d1;
        screenlock_setting_screen_smart_charge_readminer = 0x7f1108d4;
        screenlock_turn_off_screen_lock_confirm = 0x7f1108d6;
        // This is the final assignment. After it, all 21 blank finals are set and the class is
        // fully initialized. The JVM runs this block once when the class is initialized.
        screenlock_turn_off_smart_charge_confirms = 0x7f1108d8;
    }
}
