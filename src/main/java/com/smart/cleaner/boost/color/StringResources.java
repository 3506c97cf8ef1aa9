/*
 * Holds named int constants, one per text entry, that the rest of the program passes around as
 * identifiers instead of the text itself. There is no behaviour here: callers only read fields.
 * Most fields are compile-time constants, so their values are copied into every class that reads
 * them when that class is compiled. Eleven boostengine fields are blank finals set in the static
 * block at the end, so reads of those go through this class at run time and trigger its
 * initialization. Across the whole list, values rise strictly in declaration order, which makes
 * every value distinct.
 */
package com.smart.cleaner.boost.color;

/**
 * Only static final fields and one static initializer are declared, so instances carry no state.
 * Code should refer to the fields by name rather than by their numbers. Changing any
 * constant-initialized value here does not reach callers that were compiled earlier until they are
 * recompiled too, because the compiler inlines those values at each use site.
 */
public final class StringResources {
    /**
     * The abc_ entries run from 2131820557 to 2131820583 with no gaps, one step per field. For
     * example, abc_action_bar_up_description is 2131820558, one more than the field above it. Keep
     * that step of one if entries are inserted or renamed inside this block, or later values in
     * the block will collide with ones already in use.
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
     * The numbering jumps here, from 2131820583 on the line above to 2131820588. Values in this
     * class are not contiguous, so code must never find a neighbouring entry by adding or
     * subtracting one from a field's value.
     */
    public static final int about_privacy = 2131820588;
    public static final int accessibility_test = 2131820603;
    public static final int accessibility_tip = 2131820604;
    public static final int ad_icon_text = 2131820612;
    public static final int antivirus_intelligent_charging_clicks = 2131820678;
    public static final int antivirus_intelligent_charging_opens = 2131820679;
    public static final int antivirus_intelligent_chargings = 2131820680;
    /**
     * Like every field initialized on its declaration line, this is a constant variable. A caller
     * that reads it does not cause this class to be initialized, because the value is already
     * compiled into the caller.
     */
    public static final int app_name = 2131820728;
    public static final int appbar_scrolling_view_behavior = 2131820730;
    public static final int applock_lock_toast = 2131820739;
    public static final int applock_recomend_content = 2131820740;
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
     * The base_settings_language_ entries occupy 2131820823 through 2131820859 in unbroken order.
     * Code that walks this range by counting from the first value depends on no field being
     * inserted, removed or renumbered inside it.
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
    /**
     * This value, 2131820925, is followed by 2131820957 on the next line, and the values in
     * between are not used in this class. The following boostengine group mixes fields initialized
     * here with blank finals assigned in the static block. Together they fill 2131820957 through
     * 2131820982 without a gap.
     */
    public static final int boost_result_head_selected = 2131820925;
    /**
     * This is a blank final with no value on this line; the static block assigns it 2131820957.
     * Because it is not a constant variable, it cannot be used as a switch case label or in any
     * other place that requires a constant expression. Reading it from another class also triggers
     * this class's static initialization.
     */
    public static final int boostengine_abnormal_app_stopping_which;
    /**
     * This has the value 2131820958, one above the blank final on the previous line. That keeps
     * the rising order even though that neighbour only gets its value in the static block.
     */
    public static final int boostengine_add_white_list = 2131820958;
    public static final int boostengine_advices = 2131820959;
    public static final int boostengine_air_accelearte_recommand_tips = 2131820960;
    public static final int boostengine_air_accelearte_recommand_tips_2 = 2131820961;
    public static final int boostengine_air_accelearte_recommand_tips_3 = 2131820962;
    public static final int boostengine_air_acceleration = 2131820963;
    public static final int boostengine_cancel = 2131820964;
    public static final int boostengine_clean = 2131820965;
    public static final int boostengine_enable_now = 2131820966;
    public static final int boostengine_force_stop = 2131820967;
    /**
     * From here through boostengine_mem_des, all eight fields are blank finals. The static block
     * gives them 2131820968 through 2131820975 in this same order, so they continue directly from
     * boostengine_force_stop at 2131820967.
     */
    public static final int boostengine_keep_advice;
    public static final int boostengine_keep_advice_clock;
    public static final int boostengine_keep_advice_contact;
    public static final int boostengine_keep_advice_lib;
    public static final int boostengine_keep_advice_login;
    public static final int boostengine_keep_advice_process_white;
    public static final int boostengine_keep_advice_weather;
    public static final int boostengine_mem_des;
    /**
     * The value 2131820976 sits between boostengine_mem_des (2131820975 in the static block) and
     * boostengine_stopping_which (2131820977 in the static block). Any renumbering here has to be
     * checked against those assignments as well as against the lines around it.
     */
    public static final int boostengine_stop = 2131820976;
    /**
     * This is another blank final; see its assignment in the static block. Java requires each
     * blank static final to be assigned exactly once before the static initializer ends. Deleting
     * its assignment there, or also giving it an initializer on this line, stops the class from
     * compiling.
     */
    public static final int boostengine_stopping_which;
    public static final int boostengine_suggest_clean;
    public static final int boostengine_tips_air_make_fast = 2131820979;
    /**
     * This blank final gets 2131820980 in the static block. That puts it between
     * boostengine_tips_air_make_fast at 2131820979 and boostengine_tips_is_best_state at
     * 2131820981.
     */
    public static final int boostengine_tips_has_speed;
    public static final int boostengine_tips_is_best_state = 2131820981;
    public static final int boostengine_title_name = 2131820982;
    /**
     * After boostengine_title_name at 2131820982, the numbering continues at 2131820983 here. That
     * closes the boostengine run without a gap.
     */
    public static final int bottom_sheet_behavior = 2131820983;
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
    public static final int common_google_play_services_unknown_issue = 2131821090;
    public static final int error_icon_content_description = 2131821265;
    public static final int exposed_dropdown_menu_content_description = 2131821271;
    public static final int fab_transformation_scrim_behavior = 2131821272;
    public static final int fab_transformation_sheet_behavior = 2131821273;
    public static final int feed_back = 2131821276;
    public static final int font_family_black = 2131821292;
    public static final int font_family_condensed = 2131821293;
    public static final int font_family_light = 2131821294;
    public static final int font_family_medium = 2131821295;
    public static final int font_family_regular = 2131821296;
    public static final int font_family_thin = 2131821297;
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
    public static final int hide_bottom_view_on_scroll_behavior = 2131821412;
    public static final int icon_content_description = 2131821418;
    /**
     * The id_ entries take 95 consecutive values, 2131821419 through 2131821513. They are ordered
     * by the text of the name, not by the number in the name. As a result, id_1 is 2131821419 and
     * id_10 is 2131821420.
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
     * As a worked case, id_2 is 2131821430, eleven above id_1. The ten entries id_10 through id_19
     * sort between id_1 and id_2 and take 2131821420 through 2131821429. Code must not compute an
     * id_N value from N, such as base plus N.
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
    /**
     * In the same way, id_5 is 2131821463 and id_50 follows at 2131821464. The jump from id_49 at
     * 2131821462 to id_5 only looks irregular because of the text ordering.
     */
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
    public static final int id_9 = 2131821507;
    public static final int id_90 = 2131821508;
    public static final int id_91 = 2131821509;
    public static final int id_92 = 2131821510;
    public static final int id_93 = 2131821511;
    public static final int id_94 = 2131821512;
    public static final int id_95 = 2131821513;
    /**
     * Here the numbering jumps from id_95 at 2131821513 to 2131821524. Entries after this point do
     * not continue the id_ sequence.
     */
    public static final int item_view_role_description = 2131821524;
    public static final int junk_clean_start_toast = 2131821622;
    public static final int junk_permission_accessibility = 2131821668;
    public static final int junk_permission_remain_junk = 2131821669;
    public static final int junk_permission_usage_access = 2131821670;
    public static final int junk_permission_window = 2131821671;
    public static final int junk_request_permission_des = 2131821675;
    public static final int junk_request_permission_ignore = 2131821676;
    public static final int junk_title_activity_junk = 2131821740;
    public static final int main_clean_found = 2131821844;
    public static final int main_clean_guide_content = 2131821845;
    public static final int main_clean_suggest_clean = 2131821847;
    /**
     * The main_dialog_privacy_ entries run from 2131821852 to 2131821865 with no gaps. Numbered
     * entries such as content2 through content7 follow the same text ordering as the id_ fields.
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
    /**
     * The two material_slider_range entries are adjacent, with end at 2131822097 and start at
     * 2131822098. The order comes from their names, so their values say nothing about which one
     * comes first in use.
     */
    public static final int material_slider_range_end = 2131822097;
    public static final int material_slider_range_start = 2131822098;
    public static final int more_feature_privacy_browser_name = 2131822128;
    public static final int more_item_auto_clean = 2131822131;
    public static final int more_new_tips = 2131822132;
    public static final int mtrl_badge_numberless_content_description = 2131822134;
    public static final int mtrl_chip_close_icon_content_description = 2131822135;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131822136;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131822137;
    /**
     * The mtrl_picker_ entries cover 2131822138 through 2131822168 with no gaps. Inserting a field
     * into this run without shifting the values after it would break the strictly rising order
     * that keeps values distinct.
     */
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
     * The offline_ entries run from 2131822308 through 2131822314, and ok directly follows at
     * 2131822315.
     */
    public static final int offline_notification_text = 2131822308;
    public static final int offline_notification_title = 2131822309;
    public static final int offline_opt_in_confirm = 2131822310;
    public static final int offline_opt_in_confirmation = 2131822311;
    public static final int offline_opt_in_decline = 2131822312;
    public static final int offline_opt_in_message = 2131822313;
    public static final int offline_opt_in_title = 2131822314;
    public static final int ok = 2131822315;
    public static final int password_toggle_content_description = 2131822337;
    /**
     * The four path_password_ entries are consecutive, 2131822338 through 2131822341. They sit
     * between password_toggle_content_description at 2131822337 and permission_guide_title at
     * 2131822352.
     */
    public static final int path_password_eye = 2131822338;
    public static final int path_password_eye_mask_strike_through = 2131822339;
    public static final int path_password_eye_mask_visible = 2131822340;
    public static final int path_password_strike_through = 2131822341;
    public static final int permission_guide_title = 2131822352;
    public static final int privacy_browser_hot_word = 2131822431;
    public static final int protect_online_safety_now = 2131822465;
    public static final int recommend_sponsored = 2131822528;
    public static final int result_2001_contents = 2131822567;
    public static final int result_recommend_smart_charge_content2s = 2131822727;
    /**
     * The fields s1 through s7 hold the consecutive values 2131822742 through 2131822748. Because
     * there is no s10 or higher, text order and numeric order agree here, unlike the id_ group.
     */
    public static final int s1 = 2131822742;
    public static final int s2 = 2131822743;
    public static final int s3 = 2131822744;
    public static final int s4 = 2131822745;
    public static final int s5 = 2131822746;
    public static final int s6 = 2131822747;
    public static final int s7 = 2131822748;
    /**
     * The screenlock_ values here are not consecutive; for example, 2131822762 is followed by
     * 2131822765. Treat each field as standing alone.
     */
    public static final int screenlock_demo_open_descs = 2131822762;
    public static final int screenlock_dialog_screen_lock_close_messages = 2131822765;
    public static final int screenlock_function_notice_desc2s = 2131822769;
    public static final int screenlock_turn_off_smart_charge_confirms = 2131822808;
    public static final int screenlock_turn_off_smart_chargings = 2131822809;
    public static final int search_menu_title = 2131822813;
    public static final int setting_battery = 2131822840;
    public static final int skip_ads = 2131822864;
    public static final int skip_ads_format = 2131822865;
    public static final int ssl_certificate = 2131822868;
    public static final int status_bar_notification_info_overflow = 2131822880;
    public static final int suggest_common = 2131822885;
    /**
     * The value tool_vpn_str is 2131822910, well below the vpn_ group that starts at 2131822946,
     * because its name sorts before txt_weather and uninstall_dialog_.
     */
    public static final int tool_vpn_str = 2131822910;
    public static final int txt_weather = 2131822919;
    public static final int uninstall_dialog_content = 2131822922;
    public static final int uninstall_dialog_package_name = 2131822923;
    /**
     * The vpn_ entries fill 2131822946 through 2131822971 without gaps and close the class. The
     * largest value declared here is vpn_tool_land_toolbar_title at 2131822971.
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
    /**
     * This last field, like every other field initialized on its own line, is inlined into its
     * readers. Only the eleven blank finals below need this class to be loaded at run time.
     */
    public static final int vpn_tool_land_toolbar_title = 2131822971;

    static {
        // The static block runs once, when the class is first initialized, and sets each blank
        // final declared above. Until it finishes, another class that reads one of these fields
        // during a circular initialization would see 0. The assignments follow declaration order,
        // though Java does not require that order here.
        boostengine_abnormal_app_stopping_which = 2131820957;
        // The next eight assignments give boostengine_keep_advice through boostengine_mem_des the
        // run 2131820968 to 2131820975. That fits exactly between boostengine_force_stop
        // (2131820967) and boostengine_stop (2131820976), both declared as constants above.
        boostengine_keep_advice = 2131820968;
        boostengine_keep_advice_clock = 2131820969;
        boostengine_keep_advice_contact = 2131820970;
        boostengine_keep_advice_lib = 2131820971;
        boostengine_keep_advice_login = 2131820972;
        boostengine_keep_advice_process_white = 2131820973;
        boostengine_keep_advice_weather = 2131820974;
        // The value 2131820975 is the last of the keep_advice and mem_des run. If boostengine_stop
        // on its declaration line were ever set to this number, the two fields would collide.
        boostengine_mem_des = 2131820975;
        // The values 2131820977 and 2131820978 for the next two assignments sit directly after
        // boostengine_stop (2131820976) and before boostengine_tips_air_make_fast (2131820979).
        boostengine_stopping_which = 2131820977;
        boostengine_suggest_clean = 2131820978;
        // This is the final blank-final assignment. Moving any of these values onto its
        // declaration line would turn the field back into a compile-time constant, and callers
        // would then copy it in at compile time instead of reading it from this class.
        boostengine_tips_has_speed = 2131820980;
    }
}
