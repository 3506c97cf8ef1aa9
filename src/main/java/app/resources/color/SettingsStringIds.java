/*
 * Declares a final holder of int constants, each a compile-time constant reached by its field
 * name, with no methods or per-instance state. Every value shares the upper half 0x7F11 and
 * differs only in its low 16 bits. The values rise strictly from the first field to the last, so
 * no two fields hold the same number. Field order follows the names sorted by character code, and
 * the values climb in that same order, with gaps between some groups. Because the fields are
 * static final ints with constant initializers, Java inlines them into any class that reads them,
 * so an edited value reaches callers only when those callers are recompiled.
 */
package app.resources.color;

/**
 * No constructor is declared, so Java supplies an implicit public no-argument one, but every field
 * is static, so reads go through the class name, as in SettingsStringIds.ok, and an instance would
 * carry nothing of its own.
 */
public final class SettingsStringIds {
    /**
     * The first 27 fields run without a gap from 0x7F11000D to 0x7F110027, one step per field, so
     * subtracting the first value gives a field's position: abc_search_hint is 0x7F11001F minus
     * 0x7F11000D, which is 0x12, making it the nineteenth field.
     */
    public static final int abc_action_bar_home_description = 0x7F11000D;
    public static final int abc_action_bar_up_description = 0x7F11000E;
    public static final int abc_action_menu_overflow_description = 0x7F11000F;
    public static final int abc_action_mode_done = 0x7F110010;
    public static final int abc_activity_chooser_view_see_all = 0x7F110011;
    /**
     * abc_activity_chooser_view_see_all sorts just before
     * abc_activitychooserview_choose_application because underscore (0x5F) has a lower character
     * code than c (0x63), and the values 0x11 and 0x12 follow that order.
     */
    public static final int abc_activitychooserview_choose_application = 0x7F110012;
    public static final int abc_capital_off = 0x7F110013;
    public static final int abc_capital_on = 0x7F110014;
    public static final int abc_menu_alt_shortcut_label = 0x7F110015;
    public static final int abc_menu_ctrl_shortcut_label = 0x7F110016;
    public static final int abc_menu_delete_shortcut_label = 0x7F110017;
    public static final int abc_menu_enter_shortcut_label = 0x7F110018;
    public static final int abc_menu_function_shortcut_label = 0x7F110019;
    public static final int abc_menu_meta_shortcut_label = 0x7F11001A;
    public static final int abc_menu_shift_shortcut_label = 0x7F11001B;
    public static final int abc_menu_space_shortcut_label = 0x7F11001C;
    public static final int abc_menu_sym_shortcut_label = 0x7F11001D;
    public static final int abc_prepend_shortcut_label = 0x7F11001E;
    public static final int abc_search_hint = 0x7F11001F;
    public static final int abc_searchview_description_clear = 0x7F110020;
    public static final int abc_searchview_description_query = 0x7F110021;
    public static final int abc_searchview_description_search = 0x7F110022;
    public static final int abc_searchview_description_submit = 0x7F110023;
    public static final int abc_searchview_description_voice = 0x7F110024;
    public static final int abc_shareactionprovider_share_with = 0x7F110025;
    public static final int abc_shareactionprovider_share_with_application = 0x7F110026;
    public static final int abc_toolbar_collapse_description = 0x7F110027;
    /**
     * After abc_toolbar_collapse_description at 0x7F110027, the next value jumps to 0x7F11002C.
     * Adding an offset to a value here can therefore land on a number that no field in this class
     * declares, so constants have to be read by name rather than reached by arithmetic.
     */
    public static final int about_privacy = 0x7F11002C;
    public static final int accessibility_test = 0x7F11003B;
    public static final int accessibility_tip = 0x7F11003C;
    public static final int ad_icon_text = 0x7F110044;
    /**
     * The three antivirus_intelligent_* fields take 0x86, 0x87 and 0x88.
     * antivirus_intelligent_charging_opens sorts before antivirus_intelligent_chargings because
     * underscore sorts below s, and the values follow that order.
     */
    public static final int antivirus_intelligent_charging_clicks = 0x7F110086;
    public static final int antivirus_intelligent_charging_opens = 0x7F110087;
    public static final int antivirus_intelligent_chargings = 0x7F110088;
    /**
     * app_name (0x7F1100B8) precedes appbar_scrolling_view_behavior (0x7F1100BA) because
     * underscore sorts below b. The values never go backwards, so a field placed out of name order
     * would not match the ascending pattern the rest of the class keeps.
     */
    public static final int app_name = 0x7F1100B8;
    public static final int appbar_scrolling_view_behavior = 0x7F1100BA;
    public static final int applock_lock_toast = 0x7F1100C3;
    public static final int applock_recomend_content = 0x7F1100C4;
    /**
     * From here the base_* fields step by one, apart from a single skipped value, 0x7F11010B,
     * between the third and fourth base_* fields. No field in this class equals 0x7F11010B.
     */
    public static final int base_about_no_browser_error = 0x7F110108;
    public static final int base_accessibility_tips_first = 0x7F110109;
    public static final int base_air_accelearte_recommand_tips = 0x7F11010A;
    public static final int base_apk_title_alipay_plugin = 0x7F11010C;
    public static final int base_appname_for_applock = 0x7F11010D;
    /**
     * The three base_comm_error_* fields are adjacent at 0x10E, 0x10F and 0x110, ordered
     * noneNetwork, resultIllegal, timeout by their suffixes. The mixed-case spellings are part of
     * the names and must be matched exactly.
     */
    public static final int base_comm_error_noneNetwork = 0x7F11010E;
    public static final int base_comm_error_resultIllegal = 0x7F11010F;
    public static final int base_comm_error_timeout = 0x7F110110;
    public static final int base_draw_close = 0x7F110111;
    public static final int base_label_cancel_cn_no_trans = 0x7F110112;
    public static final int base_label_ok_no_trans = 0x7F110113;
    public static final int base_label_uninstall = 0x7F110114;
    public static final int base_label_uninstall_no_trans = 0x7F110115;
    public static final int base_service_description_new = 0x7F110116;
    /**
     * These 37 base_settings_language_* fields take the consecutive values 0x7F110117 through
     * 0x7F11013B. For example, base_settings_language_en is 0x117 plus 6, coming seventh after ar,
     * bg, cs, da, de and el. The suffixes sort as text, so es precedes es_es, es_la and es_us, and
     * pt precedes pt_br and pt_pt. No formula maps a suffix to its value, so any lookup by suffix
     * has to name each field.
     */
    public static final int base_settings_language_ar = 0x7F110117;
    public static final int base_settings_language_bg = 0x7F110118;
    public static final int base_settings_language_cs = 0x7F110119;
    public static final int base_settings_language_da = 0x7F11011A;
    public static final int base_settings_language_de = 0x7F11011B;
    public static final int base_settings_language_el = 0x7F11011C;
    public static final int base_settings_language_en = 0x7F11011D;
    public static final int base_settings_language_es = 0x7F11011E;
    public static final int base_settings_language_es_es = 0x7F11011F;
    public static final int base_settings_language_es_la = 0x7F110120;
    public static final int base_settings_language_es_us = 0x7F110121;
    public static final int base_settings_language_fr = 0x7F110122;
    public static final int base_settings_language_he = 0x7F110123;
    public static final int base_settings_language_hi = 0x7F110124;
    public static final int base_settings_language_hr = 0x7F110125;
    public static final int base_settings_language_hu = 0x7F110126;
    public static final int base_settings_language_id = 0x7F110127;
    public static final int base_settings_language_it = 0x7F110128;
    public static final int base_settings_language_ja = 0x7F110129;
    public static final int base_settings_language_ko = 0x7F11012A;
    public static final int base_settings_language_ms = 0x7F11012B;
    public static final int base_settings_language_nb = 0x7F11012C;
    public static final int base_settings_language_nl = 0x7F11012D;
    public static final int base_settings_language_pl = 0x7F11012E;
    public static final int base_settings_language_pt = 0x7F11012F;
    public static final int base_settings_language_pt_br = 0x7F110130;
    public static final int base_settings_language_pt_pt = 0x7F110131;
    public static final int base_settings_language_ro = 0x7F110132;
    public static final int base_settings_language_ru = 0x7F110133;
    public static final int base_settings_language_sk = 0x7F110134;
    public static final int base_settings_language_sr = 0x7F110135;
    public static final int base_settings_language_th = 0x7F110136;
    public static final int base_settings_language_tr = 0x7F110137;
    public static final int base_settings_language_uk = 0x7F110138;
    public static final int base_settings_language_vi = 0x7F110139;
    public static final int base_settings_language_zh_cn = 0x7F11013A;
    public static final int base_settings_language_zh_tw = 0x7F11013B;
    /**
     * battery_commond at 0x7F11013C follows base_settings_language_zh_tw at 0x7F11013B with no
     * gap, extending the unbroken run to 0x7F110146. battery_opt and battery_opt_des come before
     * battery_opted because underscore sorts below e.
     */
    public static final int battery_commond = 0x7F11013C;
    public static final int battery_deep_boost = 0x7F11013D;
    public static final int battery_opt = 0x7F11013E;
    public static final int battery_opt_des = 0x7F11013F;
    public static final int battery_opted = 0x7F110140;
    public static final int battery_permi_access_des = 0x7F110141;
    public static final int battery_permi_access_title = 0x7F110142;
    public static final int battery_permi_allow = 0x7F110143;
    public static final int battery_permi_window_des = 0x7F110144;
    public static final int battery_permi_window_title = 0x7F110145;
    public static final int battery_recmond = 0x7F110146;
    public static final int bottom_sheet_behavior = 0x7F1101B7;
    /**
     * character_counter_* and charging_* form one unbroken run of 12 values, from 0x7F1101D6 to
     * 0x7F1101E1. character sorts ahead of charging because a has a lower code than g at the fifth
     * letter.
     */
    public static final int character_counter_content_description = 0x7F1101D6;
    public static final int character_counter_overflowed_content_description = 0x7F1101D7;
    public static final int character_counter_pattern = 0x7F1101D8;
    public static final int charging_good = 0x7F1101D9;
    public static final int charging_increase = 0x7F1101DA;
    public static final int charging_over = 0x7F1101DB;
    public static final int charging_over_time = 0x7F1101DC;
    public static final int charging_protect_des = 0x7F1101DD;
    public static final int charging_setting_title = 0x7F1101DE;
    public static final int charging_slow = 0x7F1101DF;
    public static final int charging_status = 0x7F1101E0;
    public static final int charging_time = 0x7F1101E1;
    public static final int chip_text = 0x7F1101E4;
    public static final int clear_text_end_icon_content_description = 0x7F1101EF;
    public static final int common_google_play_services_unknown_issue = 0x7F110222;
    public static final int error_icon_content_description = 0x7F1102D1;
    public static final int exposed_dropdown_menu_content_description = 0x7F1102D7;
    public static final int fab_transformation_scrim_behavior = 0x7F1102D8;
    public static final int fab_transformation_sheet_behavior = 0x7F1102D9;
    public static final int feed_back = 0x7F1102DC;
    /**
     * The six font_family_* fields fill 0x7F1102EC through 0x7F1102F1 without a gap, in the order
     * black, condensed, light, medium, regular, thin.
     */
    public static final int font_family_black = 0x7F1102EC;
    public static final int font_family_condensed = 0x7F1102ED;
    public static final int font_family_light = 0x7F1102EE;
    public static final int font_family_medium = 0x7F1102EF;
    public static final int font_family_regular = 0x7F1102F0;
    public static final int font_family_thin = 0x7F1102F1;
    /**
     * The get_Air_* fields sort ahead of get_netbooster_* because uppercase A (0x41) has a lower
     * character code than lowercase n (0x6E). Together the eleven get_* fields fill 0x7F11032D to
     * 0x7F110337 with no gap.
     */
    public static final int get_Air_accept = 0x7F11032D;
    public static final int get_Air_reason = 0x7F11032E;
    public static final int get_Air_save_power = 0x7F11032F;
    public static final int get_Air_sb_name = 0x7F110330;
    public static final int get_netbooster_accept = 0x7F110331;
    public static final int get_netbooster_booster = 0x7F110332;
    public static final int get_netbooster_nb_name = 0x7F110333;
    public static final int get_netbooster_reason = 0x7F110334;
    public static final int get_netbooster_recommendation = 0x7F110335;
    public static final int get_netbooster_refuse = 0x7F110336;
    public static final int get_netbooster_sponsor = 0x7F110337;
    public static final int have_a_try = 0x7F110362;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7F110364;
    public static final int icon_content_description = 0x7F11036A;
    /**
     * id_1 through id_95 fill 95 consecutive values, from 0x7F11036B to 0x7F1103C9, but in text
     * order of the names, not numeric order of the suffix. id_1 is 0x7F11036B and id_10 is
     * 0x7F11036C, while id_2 comes only at 0x7F110376, eleven steps later, after id_10 to id_19.
     * Building a value as the first value plus N minus 1 therefore gives the wrong field for every
     * N from 2 through 89; only N = 1 and 90 to 95 line up.
     */
    public static final int id_1 = 0x7F11036B;
    public static final int id_10 = 0x7F11036C;
    public static final int id_11 = 0x7F11036D;
    public static final int id_12 = 0x7F11036E;
    public static final int id_13 = 0x7F11036F;
    public static final int id_14 = 0x7F110370;
    public static final int id_15 = 0x7F110371;
    public static final int id_16 = 0x7F110372;
    public static final int id_17 = 0x7F110373;
    public static final int id_18 = 0x7F110374;
    public static final int id_19 = 0x7F110375;
    /**
     * id_2 is 0x7F110376, whereas the first value plus 1 is 0x7F11036C, which is id_10, so the
     * suffix number cannot be used as an offset.
     */
    public static final int id_2 = 0x7F110376;
    public static final int id_20 = 0x7F110377;
    public static final int id_21 = 0x7F110378;
    public static final int id_22 = 0x7F110379;
    public static final int id_23 = 0x7F11037A;
    public static final int id_24 = 0x7F11037B;
    public static final int id_25 = 0x7F11037C;
    public static final int id_26 = 0x7F11037D;
    public static final int id_27 = 0x7F11037E;
    public static final int id_28 = 0x7F11037F;
    public static final int id_29 = 0x7F110380;
    public static final int id_3 = 0x7F110381;
    public static final int id_30 = 0x7F110382;
    public static final int id_31 = 0x7F110383;
    public static final int id_32 = 0x7F110384;
    public static final int id_33 = 0x7F110385;
    public static final int id_34 = 0x7F110386;
    public static final int id_35 = 0x7F110387;
    public static final int id_36 = 0x7F110388;
    public static final int id_37 = 0x7F110389;
    public static final int id_38 = 0x7F11038A;
    public static final int id_39 = 0x7F11038B;
    public static final int id_4 = 0x7F11038C;
    public static final int id_40 = 0x7F11038D;
    public static final int id_41 = 0x7F11038E;
    public static final int id_42 = 0x7F11038F;
    public static final int id_43 = 0x7F110390;
    public static final int id_44 = 0x7F110391;
    public static final int id_45 = 0x7F110392;
    public static final int id_46 = 0x7F110393;
    public static final int id_47 = 0x7F110394;
    public static final int id_48 = 0x7F110395;
    public static final int id_49 = 0x7F110396;
    public static final int id_5 = 0x7F110397;
    public static final int id_50 = 0x7F110398;
    public static final int id_51 = 0x7F110399;
    public static final int id_52 = 0x7F11039A;
    public static final int id_53 = 0x7F11039B;
    public static final int id_54 = 0x7F11039C;
    public static final int id_55 = 0x7F11039D;
    public static final int id_56 = 0x7F11039E;
    public static final int id_57 = 0x7F11039F;
    public static final int id_58 = 0x7F1103A0;
    public static final int id_59 = 0x7F1103A1;
    public static final int id_6 = 0x7F1103A2;
    public static final int id_60 = 0x7F1103A3;
    public static final int id_61 = 0x7F1103A4;
    public static final int id_62 = 0x7F1103A5;
    public static final int id_63 = 0x7F1103A6;
    public static final int id_64 = 0x7F1103A7;
    public static final int id_65 = 0x7F1103A8;
    public static final int id_66 = 0x7F1103A9;
    public static final int id_67 = 0x7F1103AA;
    public static final int id_68 = 0x7F1103AB;
    public static final int id_69 = 0x7F1103AC;
    public static final int id_7 = 0x7F1103AD;
    public static final int id_70 = 0x7F1103AE;
    public static final int id_71 = 0x7F1103AF;
    public static final int id_72 = 0x7F1103B0;
    public static final int id_73 = 0x7F1103B1;
    public static final int id_74 = 0x7F1103B2;
    public static final int id_75 = 0x7F1103B3;
    public static final int id_76 = 0x7F1103B4;
    public static final int id_77 = 0x7F1103B5;
    public static final int id_78 = 0x7F1103B6;
    public static final int id_79 = 0x7F1103B7;
    public static final int id_8 = 0x7F1103B8;
    public static final int id_80 = 0x7F1103B9;
    public static final int id_81 = 0x7F1103BA;
    public static final int id_82 = 0x7F1103BB;
    public static final int id_83 = 0x7F1103BC;
    public static final int id_84 = 0x7F1103BD;
    public static final int id_85 = 0x7F1103BE;
    public static final int id_86 = 0x7F1103BF;
    public static final int id_87 = 0x7F1103C0;
    public static final int id_88 = 0x7F1103C1;
    public static final int id_89 = 0x7F1103C2;
    public static final int id_9 = 0x7F1103C3;
    public static final int id_90 = 0x7F1103C4;
    public static final int id_91 = 0x7F1103C5;
    public static final int id_92 = 0x7F1103C6;
    public static final int id_93 = 0x7F1103C7;
    public static final int id_94 = 0x7F1103C8;
    public static final int id_95 = 0x7F1103C9;
    public static final int item_view_role_description = 0x7F1103D4;
    public static final int junk_clean_start_toast = 0x7F110436;
    /**
     * The four junk_permission_* fields are contiguous from 0x464 to 0x467.
     * junk_request_permission_* resumes at 0x46B after three undeclared values, and
     * junk_title_activity_junk sits apart at 0x4AC.
     */
    public static final int junk_permission_accessibility = 0x7F110464;
    public static final int junk_permission_remain_junk = 0x7F110465;
    public static final int junk_permission_usage_access = 0x7F110466;
    public static final int junk_permission_window = 0x7F110467;
    public static final int junk_request_permission_des = 0x7F11046B;
    public static final int junk_request_permission_ignore = 0x7F11046C;
    public static final int junk_title_activity_junk = 0x7F1104AC;
    public static final int main_clean_found = 0x7F110514;
    public static final int main_clean_guide_content = 0x7F110515;
    public static final int main_clean_suggest_clean = 0x7F110517;
    /**
     * The 14 main_dialog_privacy_* fields fill 0x7F11051C through 0x7F110529 without a gap.
     * content sorts before content2 through content7, and agree before agree_the_privacy, because
     * a name that is a prefix of another sorts first.
     */
    public static final int main_dialog_privacy_agree = 0x7F11051C;
    public static final int main_dialog_privacy_agree_the_privacy = 0x7F11051D;
    public static final int main_dialog_privacy_content = 0x7F11051E;
    public static final int main_dialog_privacy_content2 = 0x7F11051F;
    public static final int main_dialog_privacy_content3 = 0x7F110520;
    public static final int main_dialog_privacy_content4 = 0x7F110521;
    public static final int main_dialog_privacy_content5 = 0x7F110522;
    public static final int main_dialog_privacy_content6 = 0x7F110523;
    public static final int main_dialog_privacy_content7 = 0x7F110524;
    public static final int main_dialog_privacy_disagree = 0x7F110525;
    public static final int main_dialog_privacy_link = 0x7F110526;
    public static final int main_dialog_privacy_policy = 0x7F110527;
    public static final int main_dialog_privacy_start = 0x7F110528;
    public static final int main_dialog_privacy_title = 0x7F110529;
    /**
     * main_drawer_vip_auto_clean and main_drawer_vip_auto_clean1 are distinct adjacent values,
     * 0x52E and 0x52F, with the shorter name first. The five main_drawer_vip_* fields run without
     * a gap to 0x532.
     */
    public static final int main_drawer_vip_auto_clean = 0x7F11052E;
    public static final int main_drawer_vip_auto_clean1 = 0x7F11052F;
    public static final int main_drawer_vip_detail = 0x7F110530;
    public static final int main_drawer_vip_noads = 0x7F110531;
    public static final int main_drawer_vip_remove_ad = 0x7F110532;
    public static final int main_item_applock = 0x7F110567;
    public static final int main_item_notify = 0x7F11056E;
    public static final int main_item_notify_toggle = 0x7F11056F;
    public static final int main_menu_item_browser = 0x7F110590;
    public static final int main_recommend_smart_charging_trys = 0x7F1105B8;
    public static final int main_taptoclean_clean = 0x7F1105F6;
    public static final int main_taptoclean_tapto = 0x7F1105F7;
    public static final int material_slider_range_end = 0x7F110611;
    public static final int material_slider_range_start = 0x7F110612;
    public static final int more_feature_privacy_browser_name = 0x7F110630;
    public static final int more_item_auto_clean = 0x7F110633;
    public static final int more_new_tips = 0x7F110634;
    /**
     * From mtrl_badge_numberless_content_description at 0x636 through the last mtrl_picker_* field
     * at 0x658, the mtrl_* fields are contiguous. The 31 mtrl_picker_* fields alone span
     * 0x7F11063A to 0x7F110658.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7F110636;
    public static final int mtrl_chip_close_icon_content_description = 0x7F110637;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7F110638;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7F110639;
    public static final int mtrl_picker_a11y_next_month = 0x7F11063A;
    public static final int mtrl_picker_a11y_prev_month = 0x7F11063B;
    public static final int mtrl_picker_announce_current_selection = 0x7F11063C;
    public static final int mtrl_picker_cancel = 0x7F11063D;
    public static final int mtrl_picker_confirm = 0x7F11063E;
    public static final int mtrl_picker_date_header_selected = 0x7F11063F;
    public static final int mtrl_picker_date_header_title = 0x7F110640;
    public static final int mtrl_picker_date_header_unselected = 0x7F110641;
    public static final int mtrl_picker_day_of_week_column_header = 0x7F110642;
    public static final int mtrl_picker_invalid_format = 0x7F110643;
    public static final int mtrl_picker_invalid_format_example = 0x7F110644;
    public static final int mtrl_picker_invalid_format_use = 0x7F110645;
    public static final int mtrl_picker_invalid_range = 0x7F110646;
    public static final int mtrl_picker_navigate_to_year_description = 0x7F110647;
    public static final int mtrl_picker_out_of_range = 0x7F110648;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7F110649;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7F11064A;
    public static final int mtrl_picker_range_header_selected = 0x7F11064B;
    public static final int mtrl_picker_range_header_title = 0x7F11064C;
    public static final int mtrl_picker_range_header_unselected = 0x7F11064D;
    public static final int mtrl_picker_save = 0x7F11064E;
    public static final int mtrl_picker_text_input_date_hint = 0x7F11064F;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7F110650;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7F110651;
    public static final int mtrl_picker_text_input_day_abbr = 0x7F110652;
    public static final int mtrl_picker_text_input_month_abbr = 0x7F110653;
    public static final int mtrl_picker_text_input_year_abbr = 0x7F110654;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7F110655;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7F110656;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7F110657;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7F110658;
    /**
     * The seven offline_* fields and ok fill 0x6E4 through 0x6EB. ok lands after
     * offline_opt_in_title because k sorts above f at the second letter.
     */
    public static final int offline_notification_text = 0x7F1106E4;
    public static final int offline_notification_title = 0x7F1106E5;
    public static final int offline_opt_in_confirm = 0x7F1106E6;
    public static final int offline_opt_in_confirmation = 0x7F1106E7;
    public static final int offline_opt_in_decline = 0x7F1106E8;
    public static final int offline_opt_in_message = 0x7F1106E9;
    public static final int offline_opt_in_title = 0x7F1106EA;
    public static final int ok = 0x7F1106EB;
    /**
     * password_toggle_content_description at 0x701 comes before the path_password_* fields at
     * 0x702 to 0x705 because s (0x73) sorts below t (0x74) at the third letter.
     */
    public static final int password_toggle_content_description = 0x7F110701;
    public static final int path_password_eye = 0x7F110702;
    public static final int path_password_eye_mask_strike_through = 0x7F110703;
    public static final int path_password_eye_mask_visible = 0x7F110704;
    public static final int path_password_strike_through = 0x7F110705;
    public static final int permission_guide_title = 0x7F110710;
    public static final int privacy_browser_hot_word = 0x7F11075F;
    public static final int protect_online_safety_now = 0x7F110781;
    public static final int recommend_sponsored = 0x7F1107C0;
    /**
     * result_2001_contents is 0x7F1107E7 and the next field is 0x7F110887, 0xA0 or 160 steps
     * apart, so the range between them holds no field of this class.
     */
    public static final int result_2001_contents = 0x7F1107E7;
    public static final int result_recommend_smart_charge_content2s = 0x7F110887;
    /**
     * s1 through s7 are consecutive from 0x896 to 0x89C. Digits sort below letters, so s7 comes
     * before screenlock_demo_open_descs at 0x8AA.
     */
    public static final int s1 = 0x7F110896;
    public static final int s2 = 0x7F110897;
    public static final int s3 = 0x7F110898;
    public static final int s4 = 0x7F110899;
    public static final int s5 = 0x7F11089A;
    public static final int s6 = 0x7F11089B;
    public static final int s7 = 0x7F11089C;
    public static final int screenlock_demo_open_descs = 0x7F1108AA;
    public static final int screenlock_dialog_screen_lock_close_messages = 0x7F1108AD;
    public static final int screenlock_function_notice_desc2s = 0x7F1108B1;
    /**
     * screenlock_turn_off_smart_charge_confirms (0x8D8) precedes
     * screenlock_turn_off_smart_chargings (0x8D9) because, after the shared prefix, e sorts below
     * i.
     */
    public static final int screenlock_turn_off_smart_charge_confirms = 0x7F1108D8;
    public static final int screenlock_turn_off_smart_chargings = 0x7F1108D9;
    public static final int search_menu_title = 0x7F1108DD;
    public static final int setting_battery = 0x7F1108F8;
    /**
     * skip_ads at 0x910 and skip_ads_format at 0x911 are two separate values; the shorter name
     * sorts first, as elsewhere in the class.
     */
    public static final int skip_ads = 0x7F110910;
    public static final int skip_ads_format = 0x7F110911;
    public static final int ssl_certificate = 0x7F110914;
    public static final int status_bar_notification_info_overflow = 0x7F110920;
    public static final int suggest_common = 0x7F110925;
    public static final int tool_vpn_str = 0x7F11093E;
    public static final int txt_weather = 0x7F110947;
    public static final int uninstall_dialog_content = 0x7F11094A;
    public static final int uninstall_dialog_package_name = 0x7F11094B;
    /**
     * The final 26 vpn_* fields form one unbroken run from 0x7F110962 to 0x7F11097B. Within it,
     * each _b and _c variant directly follows its base name, so vpn_land_content,
     * vpn_land_content_b and vpn_land_content_c are 0x96C, 0x96D and 0x96E.
     */
    public static final int vpn_card_content = 0x7F110962;
    public static final int vpn_card_ignore = 0x7F110963;
    public static final int vpn_card_protect = 0x7F110964;
    public static final int vpn_card_title = 0x7F110965;
    public static final int vpn_dialog_cancel = 0x7F110966;
    public static final int vpn_dialog_content = 0x7F110967;
    public static final int vpn_dialog_ignore = 0x7F110968;
    public static final int vpn_dialog_permanetly = 0x7F110969;
    public static final int vpn_dialog_title = 0x7F11096A;
    public static final int vpn_land_btn = 0x7F11096B;
    public static final int vpn_land_content = 0x7F11096C;
    public static final int vpn_land_content_b = 0x7F11096D;
    public static final int vpn_land_content_c = 0x7F11096E;
    public static final int vpn_land_title = 0x7F11096F;
    public static final int vpn_land_title_b = 0x7F110970;
    public static final int vpn_land_title_c = 0x7F110971;
    public static final int vpn_land_toolbar_title = 0x7F110972;
    public static final int vpn_tool_land_item_fast = 0x7F110973;
    public static final int vpn_tool_land_item_fast_content = 0x7F110974;
    /**
     * vpn_tool_land_item_secuirty (0x975) and vpn_tool_land_item_security_content (0x976) use
     * different spellings and sort next to each other because "secui" precedes "secur". Each
     * reference has to use the spelling exactly as declared.
     */
    public static final int vpn_tool_land_item_secuirty = 0x7F110975;
    public static final int vpn_tool_land_item_security_content = 0x7F110976;
    public static final int vpn_tool_land_item_unlimite = 0x7F110977;
    public static final int vpn_tool_land_item_unlimite_content = 0x7F110978;
    public static final int vpn_tool_land_title = 0x7F110979;
    public static final int vpn_tool_land_title_b = 0x7F11097A;
    /**
     * This field holds 0x7F11097B, the highest value in the class, so every value here lies
     * between the first field's 0x7F11000D and this one.
     */
    public static final int vpn_tool_land_toolbar_title = 0x7F11097B;
}
