/*
 * Gives 677 names distinct int values, each a public static final field of one final class that
 * keeps no other state and declares no methods. The values rise strictly in the order the names
 * sort by character code. The lowest, abc_action_bar_home_description at 2131820557, comes first,
 * and the highest, vpn_tool_land_toolbar_title at 2131822971, comes last. Callers only read the
 * fields, so no call order applies. Because each initializer is a literal, javac copies the number
 * into every class that reads it.
 */
package com.smart.antivirus;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one, though the fields
 * need no instance. A read such as StringResourceIds.app_name is a constant resolved at compile
 * time and does not trigger initialization of this class. A changed number therefore reaches a
 * caller only after that caller is recompiled. No two values repeat, so all of them can be case
 * labels in one switch, and any int found here matches exactly one field.
 */
public final class StringResourceIds {
	/**
	 * The abc_ entries fill 2131820557 through 2131820583 with no gap: 27 names for 27 numbers,
	 * each one above the one before.
	 */
	public static final int abc_action_bar_home_description = 2131820557;
	public static final int abc_action_bar_up_description = 2131820558;
	public static final int abc_action_menu_overflow_description = 2131820559;
	public static final int abc_action_mode_done = 2131820560;
	/**
	 * Underscore sorts below lowercase letters, so abc_activity_chooser_view_see_all (2131820561)
	 * comes before abc_activitychooserview_choose_application (2131820562).
	 */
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
	 * Numbering jumps here. abc_toolbar_collapse_description ends at 2131820583 and
	 * about_no_browser_error takes 2131820587, so no field in this class holds 2131820584 to
	 * 2131820586. Stepping through values by adding one therefore hits numbers with no name.
	 */
	public static final int about_no_browser_error = 2131820587;
	public static final int about_privacy = 2131820588;
	/**
	 * A name that is a prefix of another sorts first, so accessibility_tip (2131820604) sits
	 * between accessibility_test (2131820603) and accessibility_tips_first (2131820605).
	 */
	public static final int accessibility_test = 2131820603;
	public static final int accessibility_tip = 2131820604;
	public static final int accessibility_tips_first = 2131820605;
	public static final int ad_icon_text = 2131820612;
	public static final int air_accelearte_recommand_tips = 2131820632;
	/**
	 * The antivirus_ run is contiguous from 2131820643 to 2131820726: 84 names for 84 numbers.
	 * Value order follows letter order, not meaning. For example, antivirus_clear (2131820649) is
	 * one below antivirus_clear_all (2131820650).
	 */
	public static final int antivirus_app_monitor_ignore_risk = 2131820643;
	public static final int antivirus_avoid_intelligent_charging_include_partner = 2131820644;
	public static final int antivirus_avoid_intelligent_charging_timeout = 2131820645;
	public static final int antivirus_browser_history = 2131820646;
	public static final int antivirus_browser_history_desc = 2131820647;
	public static final int antivirus_browser_history_notice = 2131820648;
	public static final int antivirus_clear = 2131820649;
	public static final int antivirus_clear_all = 2131820650;
	public static final int antivirus_clipborad = 2131820651;
	public static final int antivirus_clipborad_notice = 2131820652;
	public static final int antivirus_danger = 2131820653;
	public static final int antivirus_deal_now = 2131820654;
	public static final int antivirus_delete_toast_tip = 2131820655;
	public static final int antivirus_demo_open_ad_notice = 2131820656;
	public static final int antivirus_engine_brag = 2131820657;
	public static final int antivirus_file_scan = 2131820658;
	public static final int antivirus_file_scan_file_number = 2131820659;
	public static final int antivirus_filescan_desc = 2131820660;
	public static final int antivirus_filescan_permission_ok = 2131820661;
	public static final int antivirus_full_scan_file = 2131820662;
	public static final int antivirus_has_clear = 2131820663;
	public static final int antivirus_has_ignore_once = 2131820664;
	public static final int antivirus_has_move_to_ignore_list = 2131820665;
	public static final int antivirus_has_uninstalled = 2131820666;
	public static final int antivirus_ignore_btn_ignore = 2131820667;
	public static final int antivirus_ignore_btn_remove = 2131820668;
	public static final int antivirus_ignore_btn_uninstall = 2131820669;
	public static final int antivirus_ignore_empty_view = 2131820670;
	public static final int antivirus_ignore_once = 2131820671;
	public static final int antivirus_ignore_remove_toast_tip = 2131820672;
	public static final int antivirus_ignore_suggests = 2131820673;
	public static final int antivirus_ignore_virus_name = 2131820674;
	public static final int antivirus_ignore_virus_suggest = 2131820675;
	public static final int antivirus_install_apk_deal = 2131820676;
	public static final int antivirus_install_apk_with_risk = 2131820677;
	public static final int antivirus_intelligent_charging_clicks = 2131820678;
	public static final int antivirus_intelligent_charging_opens = 2131820679;
	public static final int antivirus_intelligent_chargings = 2131820680;
	public static final int antivirus_monitor_install_app_danger = 2131820681;
	public static final int antivirus_monitor_install_app_danger_protect = 2131820682;
	public static final int antivirus_monitor_install_app_risk_ignore = 2131820683;
	public static final int antivirus_monitor_install_app_safe = 2131820684;
	public static final int antivirus_monitor_install_app_safe_details = 2131820685;
	public static final int antivirus_not_find_risk_now = 2131820686;
	public static final int antivirus_not_now = 2131820687;
	public static final int antivirus_not_scan = 2131820688;
	public static final int antivirus_onetab_handle = 2131820689;
	public static final int antivirus_percent = 2131820690;
	public static final int antivirus_phone_safe = 2131820691;
	public static final int antivirus_privacy = 2131820692;
	public static final int antivirus_realtime_danger_desc = 2131820693;
	public static final int antivirus_recommend = 2131820694;
	public static final int antivirus_recommend_download = 2131820695;
	public static final int antivirus_recommend_file_scan = 2131820696;
	public static final int antivirus_recommend_junk_clean_des = 2131820697;
	public static final int antivirus_recommend_security_des = 2131820698;
	public static final int antivirus_recommend_start_scan = 2131820699;
	public static final int antivirus_result_danger_head_title = 2131820700;
	public static final int antivirus_result_danger_nodeal_head_des = 2131820701;
	public static final int antivirus_result_danger_nodeal_head_title = 2131820702;
	public static final int antivirus_result_safe_head_deal_des = 2131820703;
	public static final int antivirus_result_safe_head_des = 2131820704;
	public static final int antivirus_result_safe_head_title = 2131820705;
	public static final int antivirus_risk_all_deal = 2131820706;
	public static final int antivirus_scan_file_number = 2131820707;
	public static final int antivirus_scan_timing = 2131820708;
	public static final int antivirus_scanning_appname = 2131820709;
	public static final int antivirus_scanning_privacy = 2131820710;
	public static final int antivirus_setting_success = 2131820711;
	/**
	 * This name gets 2131820712, ahead of every antivirus_timing_ name, because after "tim" the
	 * letter 'e' sorts before 'i'.
	 */
	public static final int antivirus_timeing_scan_30_desc = 2131820712;
	public static final int antivirus_timing_scan_danger = 2131820713;
	/**
	 * The item_ suffixes sort as words, not as counts: close (2131820714), five (2131820715), one
	 * (2131820716), seven (2131820717), two (2131820718). A value cannot be found by adding the
	 * spoken number to a base.
	 */
	public static final int antivirus_timing_scan_item_close = 2131820714;
	public static final int antivirus_timing_scan_item_five = 2131820715;
	public static final int antivirus_timing_scan_item_one = 2131820716;
	public static final int antivirus_timing_scan_item_seven = 2131820717;
	public static final int antivirus_timing_scan_item_two = 2131820718;
	public static final int antivirus_timing_scan_risk = 2131820719;
	public static final int antivirus_timing_scan_safe = 2131820720;
	public static final int antivirus_timing_scan_safe_ignore = 2131820721;
	public static final int antivirus_title_desc = 2131820722;
	public static final int antivirus_virus_db_date = 2131820723;
	public static final int antivirus_viruslist_head_desc_both = 2131820724;
	public static final int antivirus_viruslist_head_desc_cache_both = 2131820725;
	public static final int antivirus_viruslist_head_desc_risk = 2131820726;
	/**
	 * Numbers thin out from here to appname_for_applock (2131820799); for example, no field holds
	 * 2131820729 or 2131820731 to 2131820738. app_name (2131820728) comes before
	 * appbar_scrolling_view_behavior (2131820730) because '_' sorts below 'b'.
	 */
	public static final int apk_title_alipay_plugin = 2131820727;
	public static final int app_name = 2131820728;
	public static final int appbar_scrolling_view_behavior = 2131820730;
	public static final int applock_lock_toast = 2131820739;
	public static final int applock_recomend_content = 2131820740;
	public static final int appname_for_applock = 2131820799;
	/**
	 * basaver_ sorts before base_ because 'a' is below 'e' at the fourth letter. So
	 * basaver_stopped and basaver_stopped_app_num take 2131820806 and 2131820807, just ahead of
	 * the base_ run.
	 */
	public static final int basaver_stopped = 2131820806;
	public static final int basaver_stopped_app_num = 2131820807;
	/**
	 * The base_ run is contiguous from 2131820808 to 2131820859, 52 names in all. Several of its
	 * names reuse a stem that also appears without the prefix, such as base_draw_close
	 * (2131820817) and draw_close (2131821243). Each has its own number, so one cannot stand in
	 * for the other in an equality test or a switch.
	 */
	public static final int base_about_no_browser_error = 2131820808;
	public static final int base_accessibility_tips_first = 2131820809;
	public static final int base_air_accelearte_recommand_tips = 2131820810;
	public static final int base_antivirus = 2131820811;
	public static final int base_apk_title_alipay_plugin = 2131820812;
	public static final int base_appname_for_applock = 2131820813;
	/**
	 * noneNetwork contains an uppercase letter, but order still goes by character code. The three
	 * comm_error suffixes first differ at n, r and t, giving 2131820814, 2131820815 and
	 * 2131820816.
	 */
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
	 * Language entries run from 2131820823 to 2131820859. A bare code comes before its regional
	 * forms: base_settings_language_es (2131820830) precedes es_es, es_la and es_us (2131820831 to
	 * 2131820833), and pt (2131820847) precedes pt_br and pt_pt.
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
	 * battery_ fills 2131820860 to 2131820870 with no gap, 11 names. The next block,
	 * boost_keep_advice, starts at 2131820908.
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
	public static final int boost_keep_advice = 2131820908;
	public static final int boost_keep_advice_clock = 2131820909;
	public static final int boost_keep_advice_contact = 2131820910;
	public static final int boost_keep_advice_lib = 2131820911;
	public static final int boost_keep_advice_login = 2131820912;
	public static final int boost_keep_advice_weather = 2131820913;
	/**
	 * bottom_sheet_behavior takes 2131820983, and the next number used is 2131821014. Values in
	 * between belong to no field here.
	 */
	public static final int bottom_sheet_behavior = 2131820983;
	public static final int character_counter_content_description = 2131821014;
	public static final int character_counter_overflowed_content_description = 2131821015;
	public static final int character_counter_pattern = 2131821016;
	/**
	 * charging_ holds nine contiguous values, 2131821017 to 2131821025. By the prefix rule,
	 * charging_over (2131821019) comes just before charging_over_time (2131821020).
	 */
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
	/**
	 * This comm_error trio (2131821078 to 2131821080) repeats the suffixes of the base_comm_error
	 * trio (2131820814 to 2131820816) under new numbers. result_comm_error_resultIllegal adds a
	 * third number, 2131822634, for the resultIllegal suffix.
	 */
	public static final int comm_error_noneNetwork = 2131821078;
	public static final int comm_error_resultIllegal = 2131821079;
	public static final int comm_error_timeout = 2131821080;
	public static final int common_google_play_services_unknown_issue = 2131821090;
	/**
	 * draw_close is 2131821243, base_draw_close is 2131820817 and result_draw_close is 2131822637:
	 * three separate ints for one stem.
	 */
	public static final int draw_close = 2131821243;
	public static final int error_icon_content_description = 2131821265;
	public static final int exposed_dropdown_menu_content_description = 2131821271;
	public static final int fab_transformation_scrim_behavior = 2131821272;
	public static final int fab_transformation_sheet_behavior = 2131821273;
	public static final int feed_back = 2131821276;
	/**
	 * Six font_family_ names take 2131821292 to 2131821297 in letter order: black, condensed,
	 * light, medium, regular, thin.
	 */
	public static final int font_family_black = 2131821292;
	public static final int font_family_condensed = 2131821293;
	public static final int font_family_light = 2131821294;
	public static final int font_family_medium = 2131821295;
	public static final int font_family_regular = 2131821296;
	public static final int font_family_thin = 2131821297;
	/**
	 * get_Air_ names sort ahead of get_netbooster_ because uppercase 'A' (code 65) is below
	 * lowercase 'n' (code 110). The block crosses that boundary from 2131821360 to 2131821361.
	 */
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
	public static final int have_a_try = 2131821410;
	public static final int hi_security_name = 2131821411;
	public static final int hide_bottom_view_on_scroll_behavior = 2131821412;
	public static final int hot_recommend_words = 2131821416;
	public static final int icon_content_description = 2131821418;
	/**
	 * id_1 to id_95 fill 2131821419 to 2131821513, 95 contiguous values, but in text order: id_1
	 * is 2131821419, id_10 is 2131821420, id_19 is 2131821429 and id_2 is 2131821430. So id_n is
	 * not 2131821418 plus n; for n = 2 that sum gives 2131821420, which is id_10.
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
	 * id_9 (2131821507) sits just below id_90 (2131821508), so the single-digit names are
	 * scattered through the run instead of leading it.
	 */
	public static final int id_9 = 2131821507;
	public static final int id_90 = 2131821508;
	public static final int id_91 = 2131821509;
	public static final int id_92 = 2131821510;
	public static final int id_93 = 2131821511;
	public static final int id_94 = 2131821512;
	public static final int id_95 = 2131821513;
	public static final int item_view_role_description = 2131821524;
	/**
	 * junk_ values are not contiguous: 2131821619, 2131821622, then 2131821668 to 2131821671,
	 * 2131821675 and 2131821676, 2131821685, and 2131821740. Only the four junk_permission_ names
	 * form an unbroken stretch.
	 */
	public static final int junk_clean_clean_now = 2131821619;
	public static final int junk_clean_start_toast = 2131821622;
	public static final int junk_permission_accessibility = 2131821668;
	public static final int junk_permission_remain_junk = 2131821669;
	public static final int junk_permission_usage_access = 2131821670;
	public static final int junk_permission_window = 2131821671;
	public static final int junk_request_permission_des = 2131821675;
	public static final int junk_request_permission_ignore = 2131821676;
	public static final int junk_suggest_clean = 2131821685;
	public static final int junk_title_activity_junk = 2131821740;
	public static final int label_uninstall = 2131821770;
	public static final int label_uninstall_no_trans = 2131821771;
	/**
	 * main_ names span 2131821844 to 2131822071 with several jumps, such as 2131821845 to
	 * 2131821847 and 2131822008 to 2131822070.
	 */
	public static final int main_clean_found = 2131821844;
	public static final int main_clean_guide_content = 2131821845;
	public static final int main_clean_suggest_clean = 2131821847;
	/**
	 * The fourteen main_dialog_privacy_ names are contiguous, 2131821852 to 2131821865. agree
	 * precedes agree_the_privacy, and the bare content (2131821854) precedes content2 to content7
	 * (2131821855 to 2131821860).
	 */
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
	/**
	 * main_drawer_vip_ has five contiguous values, 2131821870 to 2131821874. auto_clean precedes
	 * auto_clean1 by the prefix rule.
	 */
	public static final int main_drawer_vip_auto_clean = 2131821870;
	public static final int main_drawer_vip_auto_clean1 = 2131821871;
	public static final int main_drawer_vip_detail = 2131821872;
	public static final int main_drawer_vip_noads = 2131821873;
	public static final int main_drawer_vip_remove_ad = 2131821874;
	public static final int main_item_applock = 2131821927;
	public static final int main_item_junk = 2131821933;
	public static final int main_item_notify = 2131821934;
	public static final int main_item_notify_toggle = 2131821935;
	public static final int main_menu_item_browser = 2131821968;
	public static final int main_recommend_smart_charging_trys = 2131822008;
	public static final int main_taptoclean_clean = 2131822070;
	public static final int main_taptoclean_tapto = 2131822071;
	/**
	 * range_end (2131822097) sorts ahead of range_start (2131822098) only because 'e' is below
	 * 's'.
	 */
	public static final int material_slider_range_end = 2131822097;
	public static final int material_slider_range_start = 2131822098;
	public static final int more_feature_privacy_browser_name = 2131822128;
	public static final int more_item_auto_clean = 2131822131;
	public static final int more_new_tips = 2131822132;
	/**
	 * mtrl_ entries are contiguous from 2131822134 to 2131822168, 35 names. The picker names among
	 * them start at mtrl_picker_a11y_next_month (2131822138).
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
	/**
	 * offline_ runs seven values, 2131822308 to 2131822314. ok takes the next number, 2131822315,
	 * since "of" sorts below "ok".
	 */
	public static final int offline_notification_text = 2131822308;
	public static final int offline_notification_title = 2131822309;
	public static final int offline_opt_in_confirm = 2131822310;
	public static final int offline_opt_in_confirmation = 2131822311;
	public static final int offline_opt_in_decline = 2131822312;
	public static final int offline_opt_in_message = 2131822313;
	public static final int offline_opt_in_title = 2131822314;
	public static final int ok = 2131822315;
	/**
	 * password_toggle_content_description (2131822337) comes before the path_ names (2131822338 to
	 * 2131822341) because "pas" sorts below "pat".
	 */
	public static final int password_toggle_content_description = 2131822337;
	public static final int path_password_eye = 2131822338;
	public static final int path_password_eye_mask_strike_through = 2131822339;
	public static final int path_password_eye_mask_visible = 2131822340;
	public static final int path_password_strike_through = 2131822341;
	public static final int permission_guide_title = 2131822352;
	public static final int privacy_browser_hot_word = 2131822431;
	public static final int protect_online_safety_now = 2131822465;
	public static final int recommend_clean_prompt = 2131822521;
	public static final int recommend_sponsored = 2131822528;
	/**
	 * result_ entries form the largest unbroken run, 2131822548 to 2131822734, with 187 names.
	 * Numeric codes in these names sort as text. result_10001_content (2131822548) comes before
	 * result_1001_content (2131822549) because the fourth digit is 0 against 1. result_11001
	 * (2131822565) falls between result_1007 and result_2001.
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
	/**
	 * Codes 4001, 5001, 7002 and 8002 each have an action name beside content and title, and
	 * action sorts first. For 4001, action is 2131822583, content is 2131822584 and title is
	 * 2131822585.
	 */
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
	 * The word-named result_ entries start here, at 2131822597, one above result_9001_title.
	 * Digits sort below letters, so every numeric code comes before them.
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
	/**
	 * The news_time_ names run days (2131822659), hours, minute, months (2131822662) by letters,
	 * not by length of time.
	 */
	public static final int result_news_time_days_ago = 2131822659;
	public static final int result_news_time_hours_ago = 2131822660;
	public static final int result_news_time_minute_ago = 2131822661;
	public static final int result_news_time_months_ago = 2131822662;
	public static final int result_news_title = 2131822663;
	public static final int result_no_consuming_apps = 2131822664;
	public static final int result_no_heating_apps = 2131822665;
	public static final int result_notify_intercept_clean_text = 2131822666;
	/**
	 * number_str_style (2131822667) comes before number_style (2131822668) because after
	 * "number_st" the letter 'r' is below 'y'.
	 */
	public static final int result_number_str_style = 2131822667;
	public static final int result_number_style = 2131822668;
	/**
	 * result_recommend (2131822669) opens a sub-run of result_recommend_ names that ends at
	 * 2131822727, each name one above the one before.
	 */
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
	 * s1 to s7 hold seven contiguous values, 2131822742 to 2131822748. Here the value equals
	 * 2131822741 plus the digit, which holds only because every suffix is a single digit.
	 */
	public static final int s1 = 2131822742;
	public static final int s2 = 2131822743;
	public static final int s3 = 2131822744;
	public static final int s4 = 2131822745;
	public static final int s5 = 2131822746;
	public static final int s6 = 2131822747;
	public static final int s7 = 2131822748;
	/**
	 * screenlock_ values are scattered: 2131822762, 2131822765, 2131822769, then 2131822808 and
	 * 2131822809.
	 */
	public static final int screenlock_demo_open_descs = 2131822762;
	public static final int screenlock_dialog_screen_lock_close_messages = 2131822765;
	public static final int screenlock_function_notice_desc2s = 2131822769;
	public static final int screenlock_turn_off_smart_charge_confirms = 2131822808;
	public static final int screenlock_turn_off_smart_chargings = 2131822809;
	public static final int search_menu_title = 2131822813;
	public static final int setting_battery = 2131822840;
	/**
	 * skip_ads (2131822864) comes right before skip_ads_format (2131822865) by the prefix rule.
	 */
	public static final int skip_ads = 2131822864;
	public static final int skip_ads_format = 2131822865;
	public static final int ssl_certificate = 2131822868;
	public static final int status_bar_notification_info_overflow = 2131822880;
	public static final int suggest_common = 2131822885;
	/**
	 * The three title_activity_antivirus names are contiguous, 2131822893 to 2131822895, with the
	 * bare name before _ignore and _result.
	 */
	public static final int title_activity_antivirus = 2131822893;
	public static final int title_activity_antivirus_ignore = 2131822894;
	public static final int title_activity_antivirus_result = 2131822895;
	public static final int tool_vpn_str = 2131822910;
	public static final int txt_weather = 2131822919;
	public static final int uninstall_dialog_content = 2131822922;
	public static final int uninstall_dialog_package_name = 2131822923;
	/**
	 * vpn_ closes the table with 26 contiguous values, 2131822946 to 2131822971. The largest is
	 * 15660676 below Integer.MAX_VALUE (2147483647), so every value here is a positive int.
	 */
	public static final int vpn_card_content = 2131822946;
	public static final int vpn_card_ignore = 2131822947;
	public static final int vpn_card_protect = 2131822948;
	public static final int vpn_card_title = 2131822949;
	public static final int vpn_dialog_cancel = 2131822950;
	public static final int vpn_dialog_content = 2131822951;
	public static final int vpn_dialog_ignore = 2131822952;
	public static final int vpn_dialog_permanetly = 2131822953;
	public static final int vpn_dialog_title = 2131822954;
	/**
	 * vpn_land_ has plain, _b and _c forms. vpn_land_content (2131822956) comes before content_b
	 * and content_c (2131822957 and 2131822958), and all title forms follow the content forms.
	 */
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
}
