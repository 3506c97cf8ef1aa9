/*
 * Holds a flat table of named int constants, one per identifier, so that other code can refer to a
 * value by name instead of a raw number. Every value has the same upper 16 bits, 0x7f08, and only
 * the lower 16 bits tell entries apart. The class has no state and no behaviour, and callers read
 * its fields directly. Because each field is a static final int with a literal initializer, the
 * compiler copies the number into each class that names it. Entries appear in strictly ascending
 * value order from top to bottom, with gaps, so no two fields share a value.
 */
package com.smart.cleaner.colors;

/**
 * The class is final and has only static fields. Reading a field such as IdRes.title is a constant
 * expression, so it can be used as a switch case label, and the read does not by itself load or
 * initialize this class. A class that names a field keeps the number it was compiled with.
 * Changing a value here therefore means recompiling each class that uses it, or that class keeps
 * the old number.
 */
public final class IdRes {
  /**
   * This is the smallest value in the table. 0x7f080003 is 2131230723 in decimal, which is how it
   * appears when printed with Integer.toString. All values are distinct, so a switch that lists
   * several of these fields as cases compiles. Giving a new field a number that is already used
   * would make such a switch fail with a duplicate case label.
   */
  public static final int BOTTOM_END=0x7f080003;
  public static final int BOTTOM_START=0x7f080004;
  /**
   * Upper-case names sort before lower-case ones in plain character order, which is why MultiWave,
   * Oval and the other capitalised fields come first. Their values also rise here, from 0x7f08000f
   * to 0x7f08001d, so at this point line order and value order agree.
   */
  public static final int MultiWave=0x7f08000f;
  public static final int Oval=0x7f080011;
  public static final int PairWave=0x7f080013;
  /**
   * Rect, at 0x7f080014, and rect, further down at 0x7f080635, are separate fields with different
   * values because Java names are case-sensitive. Passing one where the other is meant compiles
   * without any warning and yields a number that is 0x621 away.
   */
  public static final int Rect=0x7f080014;
  public static final int RoundRect=0x7f080015;
  public static final int TOP_END=0x7f08001c;
  public static final int TOP_START=0x7f08001d;
  /**
   * Values jump from 0x7f08001d to 0x7f080026 here. Gaps like this recur throughout the table, so
   * the number of fields is smaller than the span of values. Code must not assume that an
   * arbitrary number inside that span belongs to one of these fields.
   */
  public static final int above_layout=0x7f080026;
  public static final int accessibility_action_clickable_span=0x7f080027;
  /**
   * The 32 accessibility_custom_action_N fields fill 0x7f080028 to 0x7f080047 without gaps. They
   * follow the string order of their names, not the numeric order of N: _0, _1, then _10 to _19,
   * then _2, _20 and so on. So base plus offset does not find a given N. For example,
   * accessibility_custom_action_0 + 2 is 0x7f08002a, which is _10, not _2, whose value is
   * 0x7f080034. Pick each field by name, or build an explicit array in N order.
   */
  public static final int accessibility_custom_action_0=0x7f080028;
  public static final int accessibility_custom_action_1=0x7f080029;
  public static final int accessibility_custom_action_10=0x7f08002a;
  public static final int accessibility_custom_action_11=0x7f08002b;
  public static final int accessibility_custom_action_12=0x7f08002c;
  public static final int accessibility_custom_action_13=0x7f08002d;
  public static final int accessibility_custom_action_14=0x7f08002e;
  public static final int accessibility_custom_action_15=0x7f08002f;
  public static final int accessibility_custom_action_16=0x7f080030;
  public static final int accessibility_custom_action_17=0x7f080031;
  public static final int accessibility_custom_action_18=0x7f080032;
  public static final int accessibility_custom_action_19=0x7f080033;
  /**
   * _2 comes after _19 for the string-order reason given above. A loop over N that needs entry 2
   * must name this field rather than compute 0x7f080028 + 2.
   */
  public static final int accessibility_custom_action_2=0x7f080034;
  public static final int accessibility_custom_action_20=0x7f080035;
  public static final int accessibility_custom_action_21=0x7f080036;
  public static final int accessibility_custom_action_22=0x7f080037;
  public static final int accessibility_custom_action_23=0x7f080038;
  public static final int accessibility_custom_action_24=0x7f080039;
  public static final int accessibility_custom_action_25=0x7f08003a;
  public static final int accessibility_custom_action_26=0x7f08003b;
  public static final int accessibility_custom_action_27=0x7f08003c;
  public static final int accessibility_custom_action_28=0x7f08003d;
  public static final int accessibility_custom_action_29=0x7f08003e;
  /**
   * _3 likewise sits after _29, at 0x7f08003f. The single-digit entries _3 to _9 then run on with
   * _30 and _31 in between, up to _9 at 0x7f080047.
   */
  public static final int accessibility_custom_action_3=0x7f08003f;
  public static final int accessibility_custom_action_30=0x7f080040;
  public static final int accessibility_custom_action_31=0x7f080041;
  public static final int accessibility_custom_action_4=0x7f080042;
  public static final int accessibility_custom_action_5=0x7f080043;
  public static final int accessibility_custom_action_6=0x7f080044;
  public static final int accessibility_custom_action_7=0x7f080045;
  public static final int accessibility_custom_action_8=0x7f080046;
  public static final int accessibility_custom_action_9=0x7f080047;
  /**
   * action, at 0x7f08004c, and action0, at 0x7f08004d, are one apart, and so are the action_bar
   * fields that follow. Nearness of value here reflects name order only. It does not tell whether
   * the fields are related.
   */
  public static final int action=0x7f08004c;
  public static final int action0=0x7f08004d;
  public static final int action_bar=0x7f08004e;
  public static final int action_bar_activity_content=0x7f08004f;
  public static final int action_bar_container=0x7f080050;
  public static final int action_bar_root=0x7f080051;
  public static final int action_bar_spinner=0x7f080052;
  public static final int action_bar_subtitle=0x7f080053;
  public static final int action_bar_title=0x7f080054;
  public static final int action_btn=0x7f080056;
  public static final int action_container=0x7f080057;
  public static final int action_context_bar=0x7f080058;
  public static final int action_divider=0x7f080059;
  public static final int action_email=0x7f08005a;
  public static final int action_image=0x7f08005b;
  public static final int action_menu_divider=0x7f08005c;
  public static final int action_menu_presenter=0x7f08005d;
  public static final int action_mode_bar=0x7f08005e;
  public static final int action_mode_bar_stub=0x7f08005f;
  public static final int action_mode_close_button=0x7f080060;
  public static final int action_search=0x7f080061;
  public static final int action_setting=0x7f080062;
  public static final int action_text=0x7f080063;
  public static final int actions=0x7f08006c;
  public static final int activity_chooser_view_content=0x7f08006d;
  public static final int activity_pattern_ad_container=0x7f08006f;
  public static final int ad_choices_container=0x7f080073;
  public static final int ad_container=0x7f080074;
  public static final int ad_marni_music=0x7f080077;
  public static final int ad_place_holder=0x7f08007a;
  public static final int ad_shuiyin=0x7f08007b;
  public static final int add=0x7f08007e;
  public static final int agree=0x7f08008e;
  public static final int alertTitle=0x7f080090;
  public static final int already_open_layout=0x7f080093;
  public static final int always=0x7f080094;
  /**
   * appA to appD are four consecutive values, 0x7f0800a2 to 0x7f0800a5, so appA + k gives the k-th
   * letter for k from 0 to 3. appUnit follows at 0x7f0800a6 and is outside that run, so appA + 4
   * yields appUnit, not a fifth letter.
   */
  public static final int appA=0x7f0800a2;
  public static final int appB=0x7f0800a3;
  public static final int appC=0x7f0800a4;
  public static final int appD=0x7f0800a5;
  public static final int appUnit=0x7f0800a6;
  public static final int app_desc=0x7f0800a7;
  /**
   * app_icon, at 0x7f0800a8, is directly followed by app_icon1 to app_icon5 at 0x7f0800a9 to
   * 0x7f0800ad. So app_icon + n equals app_iconN for n from 1 to 5. For example, app_icon + 3 is
   * 0x7f0800ab, which is app_icon3. One step past the run, 0x7f0800ae, is not a field, and the
   * next field is app_list_group_title at 0x7f0800af.
   */
  public static final int app_icon=0x7f0800a8;
  public static final int app_icon1=0x7f0800a9;
  public static final int app_icon2=0x7f0800aa;
  public static final int app_icon3=0x7f0800ab;
  public static final int app_icon4=0x7f0800ac;
  public static final int app_icon5=0x7f0800ad;
  public static final int app_list_group_title=0x7f0800af;
  public static final int app_lock_icon=0x7f0800b1;
  public static final int app_name=0x7f0800b4;
  public static final int app_title=0x7f0800ba;
  public static final int applist=0x7f0800be;
  public static final int applist_cover_unable=0x7f0800bf;
  public static final int applist_header2=0x7f0800c0;
  public static final int applist_protect_btn=0x7f0800c1;
  public static final int applist_protect_icon=0x7f0800c2;
  public static final int applist_protect_number_tv=0x7f0800c3;
  public static final int applist_protect_title_close=0x7f0800c4;
  public static final int applist_protect_viewflipper=0x7f0800c5;
  /**
   * applock_number_keyboard_processor, at 0x7f0800c6, and number_keyboard_processor, at
   * 0x7f080576, are different values. The same goes for applock_password_part and password_part. A
   * shared suffix does not mean a shared number.
   */
  public static final int applock_number_keyboard_processor=0x7f0800c6;
  public static final int applock_password_part=0x7f0800c7;
  public static final int applock_pattern_lockview=0x7f0800c8;
  public static final int applock_pin_lockview=0x7f0800c9;
  public static final int applock_pwd_hint=0x7f0800ca;
  public static final int appname=0x7f0800ce;
  public static final int async=0x7f0800d1;
  public static final int auto=0x7f0800d5;
  public static final int back_title=0x7f0800d9;
  public static final int back_view=0x7f0800db;
  public static final int back_view_default_right_text_view=0x7f0800dc;
  public static final int banner_image=0x7f0800e0;
  public static final int baseline=0x7f0800e2;
  public static final int battery_app_nums=0x7f0800ef;
  public static final int battery_icon=0x7f0800f2;
  public static final int battery_num=0x7f0800f4;
  public static final int beginning=0x7f0800f8;
  public static final int bg_image=0x7f0800f9;
  public static final int bg_view=0x7f0800fa;
  public static final int big_img_container=0x7f0800fb;
  public static final int blocked_tv=0x7f0800ff;
  public static final int blocking=0x7f080100;
  public static final int bottom=0x7f080123;
  public static final int bottomButton=0x7f080124;
  public static final int bottom_layout=0x7f080128;
  public static final int browser_actions_header_text=0x7f08012a;
  public static final int browser_actions_menu_item_icon=0x7f08012b;
  public static final int browser_actions_menu_item_text=0x7f08012c;
  public static final int browser_actions_menu_items=0x7f08012d;
  public static final int browser_actions_menu_view=0x7f08012e;
  public static final int bt_next=0x7f08013b;
  public static final int bt_send=0x7f08013c;
  public static final int btn_container=0x7f080143;
  public static final int btn_open_permission=0x7f08014b;
  public static final int btn_parent=0x7f08014c;
  /**
   * button, at 0x7f080150, and button0 to button9, at 0x7f080151 to 0x7f08015a, form one unbroken
   * run of eleven values. Because each suffix is a single digit, name order and numeric order
   * agree, so button0 + d is buttonD for d from 0 to 9. For example, button0 + 7 = 0x7f080158,
   * which is button7. buttonPanel follows at 0x7f08015d, past a gap.
   */
  public static final int button=0x7f080150;
  public static final int button0=0x7f080151;
  public static final int button1=0x7f080152;
  public static final int button2=0x7f080153;
  public static final int button3=0x7f080154;
  public static final int button4=0x7f080155;
  public static final int button5=0x7f080156;
  public static final int button6=0x7f080157;
  public static final int button7=0x7f080158;
  public static final int button8=0x7f080159;
  public static final int button9=0x7f08015a;
  public static final int buttonPanel=0x7f08015d;
  public static final int button_erase=0x7f08015e;
  /**
   * cancelBtn, cancel_action and cancel_button are three distinct values: 0x7f080162, 0x7f080163
   * and 0x7f080165. A comparison against one of them never matches the others, so code must use
   * the exact field it expects.
   */
  public static final int cancelBtn=0x7f080162;
  public static final int cancel_action=0x7f080163;
  public static final int cancel_button=0x7f080165;
  public static final int center=0x7f080171;
  public static final int checkbox=0x7f08018a;
  public static final int checked=0x7f08018d;
  public static final int chip=0x7f080194;
  /**
   * chip is 0x7f080194, and chip1 to chip3 follow at 0x7f080195 to 0x7f080197, with chip_group
   * next at 0x7f080198. So chip + n gives chipN only for n from 1 to 3. chip + 4 is chip_group.
   */
  public static final int chip1=0x7f080195;
  public static final int chip2=0x7f080196;
  public static final int chip3=0x7f080197;
  public static final int chip_group=0x7f080198;
  public static final int chronometer=0x7f08019c;
  /**
   * circle, circle2 and circle3 are consecutive, at 0x7f08019d to 0x7f08019f. There is no circle1,
   * so the name without a suffix holds the first slot, and circle + 1 is circle2.
   */
  public static final int circle=0x7f08019d;
  public static final int circle2=0x7f08019e;
  public static final int circle3=0x7f08019f;
  public static final int circularView=0x7f0801a0;
  public static final int clamp=0x7f0801a1;
  public static final int cleanCancel=0x7f0801a5;
  public static final int cleanSize=0x7f0801a7;
  public static final int cleanUnits=0x7f0801a9;
  public static final int clean_data_layout=0x7f0801ae;
  public static final int clean_icon=0x7f0801af;
  public static final int clear_text=0x7f0801be;
  public static final int close=0x7f0801c2;
  public static final int collapseActionView=0x7f0801c7;
  public static final int confirmBtn=0x7f0801ce;
  public static final int confirm_button=0x7f0801cf;
  public static final int container=0x7f0801d1;
  public static final int content=0x7f0801d4;
  public static final int content1=0x7f0801d5;
  public static final int contentPanel=0x7f0801d8;
  public static final int content_lay=0x7f0801dd;
  public static final int coordinator=0x7f0801e2;
  public static final int criteoPrivacyIcon=0x7f0801f0;
  public static final int current_scene=0x7f0801f6;
  public static final int custom=0x7f0801f7;
  public static final int customPanel=0x7f0801f8;
  public static final int custom_loading_frame=0x7f0801f9;
  public static final int cut=0x7f0801fc;
  public static final int date_picker_actions=0x7f080208;
  public static final int decor_content_parent=0x7f080209;
  public static final int default_activity_button=0x7f08020a;
  public static final int desc=0x7f080210;
  public static final int descrip=0x7f080212;
  public static final int design_bottom_sheet=0x7f080213;
  public static final int design_menu_item_action_area=0x7f080214;
  public static final int design_menu_item_action_area_stub=0x7f080215;
  public static final int design_menu_item_text=0x7f080216;
  public static final int design_navigation_view=0x7f080217;
  /**
   * dialog_btn_cancel and dialog_btn_ok are adjacent, at 0x7f080234 and 0x7f080235. dialog_button,
   * dialog_button1 and dialog_button2 then run on at 0x7f080236 to 0x7f080238.
   */
  public static final int dialog_btn_cancel=0x7f080234;
  public static final int dialog_btn_ok=0x7f080235;
  public static final int dialog_button=0x7f080236;
  public static final int dialog_button1=0x7f080237;
  public static final int dialog_button2=0x7f080238;
  public static final int dialog_close=0x7f08023a;
  public static final int dialog_emailset_error=0x7f08023d;
  public static final int dialog_emailset_input=0x7f08023e;
  public static final int dialog_emailset_title=0x7f08023f;
  public static final int dialog_permission_content=0x7f080245;
  public static final int dialog_permission_title=0x7f080246;
  /**
   * diamonds1 to diamonds4 take 0x7f080254 to 0x7f080257, so diamonds1 + (n - 1) is diamondsN for
   * n from 1 to 4. Here the offset is counted from one, unlike the button0 run, which starts at
   * zero.
   */
  public static final int diamonds1=0x7f080254;
  public static final int diamonds2=0x7f080255;
  public static final int diamonds3=0x7f080256;
  public static final int diamonds4=0x7f080257;
  public static final int disableHome=0x7f08025a;
  public static final int disagree=0x7f08025b;
  public static final int dropdown_menu=0x7f08026e;
  public static final int edit_query=0x7f080272;
  public static final int edit_text=0x7f080275;
  public static final int email_address=0x7f080279;
  public static final int end=0x7f08027d;
  public static final int end_padder=0x7f08027e;
  public static final int error_text=0x7f080290;
  public static final int expand_activities_button=0x7f080298;
  public static final int expanded_menu=0x7f08029a;
  /**
   * fade, fade_in, fade_in_out and fade_out are consecutive, at 0x7f0802a3 to 0x7f0802a6.
   * fade_in_out sorts between fade_in and fade_out because '_' follows end of string in name
   * order.
   */
  public static final int fade=0x7f0802a3;
  public static final int fade_in=0x7f0802a4;
  public static final int fade_in_out=0x7f0802a5;
  public static final int fade_out=0x7f0802a6;
  public static final int fahren_arrow=0x7f0802a7;
  public static final int fahren_icon=0x7f0802a8;
  public static final int fahren_main=0x7f0802a9;
  public static final int fahren_title=0x7f0802aa;
  public static final int fb_native_ad_container=0x7f0802b0;
  public static final int feekback=0x7f0802c0;
  public static final int fill=0x7f0802cd;
  public static final int filled=0x7f0802d0;
  public static final int finger_print_icon=0x7f0802d3;
  public static final int finger_print_tip=0x7f0802d4;
  public static final int finger_print_tip_wrapper=0x7f0802d5;
  public static final int fixed=0x7f0802d8;
  public static final int flag_ad=0x7f0802db;
  public static final int floating=0x7f0802e1;
  public static final int forever=0x7f0802eb;
  public static final int fragment_container_view_tag=0x7f0802ed;
  public static final int full_ad_big_img_container=0x7f0802f2;
  public static final int full_origin_ad_view=0x7f0802f3;
  public static final int full_rl_big_img=0x7f0802f4;
  public static final int full_rl_textview=0x7f0802f5;
  public static final int fulldiskclean_content=0x7f0802f9;
  public static final int fulldiskclean_img=0x7f0802fa;
  public static final int fyt_switch_guide=0x7f0802fd;
  public static final int get_access=0x7f080306;
  public static final int ghost_view=0x7f080307;
  public static final int ghost_view_holder=0x7f080308;
  public static final int gif_festival=0x7f08030a;
  public static final int give_access_btn=0x7f08030b;
  public static final int gone=0x7f08030f;
  public static final int grant_access_tv=0x7f080311;
  public static final int group_divider=0x7f080315;
  public static final int group_layouttransition_backup=0x7f080316;
  public static final int guide_anim=0x7f080322;
  public static final int guide_back=0x7f080323;
  public static final int guide_layout=0x7f080324;
  public static final int guide_light=0x7f080325;
  public static final int guide_phone=0x7f080326;
  public static final int guide_start=0x7f080327;
  public static final int guide_text=0x7f080328;
  public static final int guide_tips_tv=0x7f080329;
  public static final int guide_title=0x7f08032a;
  public static final int head_img=0x7f080333;
  public static final int header_right_imgv=0x7f080335;
  public static final int home=0x7f080351;
  public static final int homeAsUp=0x7f080352;
  public static final int hot_tag=0x7f080359;
  public static final int hot_word=0x7f08035e;
  public static final int icon=0x7f080362;
  public static final int icon_group=0x7f080369;
  public static final int icon_head=0x7f08036a;
  public static final int icon_top=0x7f08036e;
  public static final int ifRoom=0x7f080373;
  public static final int image=0x7f080375;
  /**
   * imageView, at 0x7f080376, and imageView2, at 0x7f080377, are adjacent with no imageView1
   * between them, and imageViewTitle follows at 0x7f080378.
   */
  public static final int imageView=0x7f080376;
  public static final int imageView2=0x7f080377;
  public static final int imageViewTitle=0x7f080378;
  public static final int image_loading=0x7f080382;
  public static final int img_icon=0x7f08038b;
  public static final int img_small=0x7f08038f;
  public static final int img_toast_icon=0x7f080391;
  public static final int indicator_first=0x7f080398;
  public static final int indicator_view=0x7f08039a;
  public static final int info=0x7f08039b;
  public static final int intercept_group_head_layout=0x7f0803a2;
  public static final int invisible=0x7f0803a4;
  public static final int italic=0x7f0803a5;
  public static final int item_alpha_bg=0x7f0803b6;
  public static final int item_applock_cover=0x7f0803b7;
  public static final int item_applock_search_cover=0x7f0803b8;
  public static final int item_color_1=0x7f0803bb;
  public static final int item_color_2=0x7f0803bc;
  public static final int item_icon=0x7f0803c3;
  public static final int item_lockapp=0x7f0803c9;
  public static final int item_num=0x7f0803d0;
  public static final int item_title=0x7f0803d2;
  public static final int item_touch_helper_previous_elevation=0x7f0803d4;
  public static final int iv_arraw=0x7f0803d9;
  public static final int iv_back=0x7f0803db;
  public static final int iv_close=0x7f0803de;
  public static final int iv_guide_arrow=0x7f0803e6;
  public static final int iv_icon=0x7f0803e7;
  public static final int iv_intercept_insetting=0x7f0803eb;
  public static final int iv_notice_icon=0x7f0803ef;
  public static final int iv_setting=0x7f0803fc;
  public static final int iv_toolbar_feedback=0x7f080401;
  public static final int labeled=0x7f080421;
  public static final int largeLabel=0x7f080423;
  public static final int lay_bg=0x7f080424;
  public static final int lay_center=0x7f080425;
  public static final int lay_complete_foot=0x7f080426;
  public static final int lay_des=0x7f080427;
  public static final int lay_des2=0x7f080428;
  public static final int lay_icon_bg=0x7f08042a;
  public static final int lay_main=0x7f08042b;
  public static final int layout=0x7f080430;
  public static final int layoutAction=0x7f080431;
  public static final int layoutRoot=0x7f080432;
  public static final int left=0x7f08046d;
  /**
   * line1 is 0x7f080470 and line3 is 0x7f080472. 0x7f080471 is not a field here, so stepping by
   * one from line1 does not reach line3.
   */
  public static final int line1=0x7f080470;
  public static final int line3=0x7f080472;
  public static final int link=0x7f080477;
  public static final int listMode=0x7f080479;
  public static final int list_item=0x7f08047c;
  public static final int listview_notify=0x7f080481;
  public static final int ll_error_tips=0x7f080482;
  /**
   * loadingView, at 0x7f08048a, and loading_view, at 0x7f08048b, differ only in spelling style,
   * yet they are distinct values. Mixing them up compiles and compares unequal. The same holds for
   * rootView and root_view, and for parentMatrix and parent_matrix further down.
   */
  public static final int loadingView=0x7f08048a;
  public static final int loading_view=0x7f08048b;
  public static final int lock_app_icon=0x7f08048e;
  public static final int lockmain_applist=0x7f080490;
  public static final int lockmain_header_layout=0x7f080491;
  public static final int lockmain_header_number_tv=0x7f080492;
  public static final int lockmain_header_protect_btn=0x7f080493;
  public static final int lockmain_header_setting=0x7f080494;
  public static final int lyt_content=0x7f0804a5;
  public static final int lyt_guide=0x7f0804a6;
  public static final int lyt_pager=0x7f0804a8;
  public static final int lyt_view_top=0x7f0804a9;
  public static final int main_layout=0x7f0804b4;
  public static final int masked=0x7f0804bb;
  public static final int media_actions=0x7f0804cc;
  public static final int menu_toolbar_setting=0x7f0804e3;
  public static final int message=0x7f0804e5;
  public static final int middle=0x7f0804e7;
  public static final int middle_layout=0x7f0804e8;
  public static final int mini=0x7f0804e9;
  public static final int mirror=0x7f0804eb;
  public static final int month_grid=0x7f0804ee;
  public static final int month_navigation_bar=0x7f0804ef;
  public static final int month_navigation_fragment_toggle=0x7f0804f0;
  public static final int month_navigation_next=0x7f0804f1;
  public static final int month_navigation_previous=0x7f0804f2;
  public static final int month_title=0x7f0804f3;
  public static final int mtrl_calendar_day_selector_frame=0x7f0804fe;
  public static final int mtrl_calendar_days_of_week=0x7f0804ff;
  public static final int mtrl_calendar_frame=0x7f080500;
  public static final int mtrl_calendar_main_pane=0x7f080501;
  public static final int mtrl_calendar_months=0x7f080502;
  public static final int mtrl_calendar_selection_frame=0x7f080503;
  public static final int mtrl_calendar_text_input_frame=0x7f080504;
  public static final int mtrl_calendar_year_selector_frame=0x7f080505;
  public static final int mtrl_card_checked_layer_id=0x7f080506;
  public static final int mtrl_child_content_container=0x7f080507;
  public static final int mtrl_internal_children_alpha_tag=0x7f080508;
  public static final int mtrl_motion_snapshot_view=0x7f080509;
  public static final int mtrl_picker_fullscreen=0x7f08050a;
  public static final int mtrl_picker_header=0x7f08050b;
  public static final int mtrl_picker_header_selection_text=0x7f08050c;
  public static final int mtrl_picker_header_title_and_selection=0x7f08050d;
  public static final int mtrl_picker_header_toggle=0x7f08050e;
  public static final int mtrl_picker_text_input_date=0x7f08050f;
  public static final int mtrl_picker_text_input_range_end=0x7f080510;
  public static final int mtrl_picker_text_input_range_start=0x7f080511;
  public static final int mtrl_picker_title_text=0x7f080512;
  public static final int multiply=0x7f080514;
  public static final int music_recommend_btn=0x7f080515;
  public static final int music_recommend_close=0x7f080516;
  public static final int music_recommend_des=0x7f080517;
  public static final int music_recommend_icon=0x7f080518;
  public static final int music_recommend_progress=0x7f080519;
  public static final int music_recommend_title=0x7f08051a;
  public static final int name=0x7f08051c;
  public static final int native_ad_cta=0x7f08051d;
  public static final int native_ad_icon_image=0x7f08051e;
  public static final int native_ad_main_image=0x7f08051f;
  public static final int native_ad_privacy_information_icon_image=0x7f080520;
  public static final int native_ad_text=0x7f080521;
  public static final int native_ad_title=0x7f080522;
  public static final int navigation_header_container=0x7f080529;
  public static final int never=0x7f080531;
  public static final int no_permission_descri=0x7f08053b;
  public static final int no_permission_icon=0x7f08053c;
  public static final int none=0x7f080540;
  public static final int normal=0x7f080541;
  public static final int notification_background=0x7f080550;
  public static final int notification_main_column=0x7f080551;
  public static final int notification_main_column_container=0x7f080552;
  /**
   * notify_app_icon_1 to notify_app_icon_5 fill 0x7f080555 to 0x7f080559, so notify_app_icon_1 +
   * (n - 1) is the n-th for n from 1 to 5. These do not line up with app_icon1 to app_icon5: they
   * are 0x4ac higher.
   */
  public static final int notify_app_icon_1=0x7f080555;
  public static final int notify_app_icon_2=0x7f080556;
  public static final int notify_app_icon_3=0x7f080557;
  public static final int notify_app_icon_4=0x7f080558;
  public static final int notify_app_icon_5=0x7f080559;
  public static final int notify_box_descript=0x7f08055a;
  public static final int notify_check_button=0x7f08055d;
  public static final int notify_clean_btn=0x7f08055e;
  public static final int notify_indicator=0x7f080565;
  public static final int notify_intercept_count=0x7f080566;
  public static final int notify_item_head_title=0x7f080567;
  public static final int notify_recycler=0x7f080569;
  public static final int notify_switch=0x7f08056c;
  public static final int notify_switch_guide=0x7f08056d;
  public static final int notify_switch_lay=0x7f08056e;
  public static final int notify_title=0x7f08056f;
  public static final int notify_update_time=0x7f080570;
  /**
   * velvotra_descri, velvotra_status and velvotra_viewpager sit here, at 0x7f080571 to 0x7f080573,
   * between notify_update_time and number_keyboard, even though their names sort later. Line order
   * in this class follows ascending value, not name. A search for a field by alphabetical position
   * can therefore miss these three.
   */
  public static final int velvotra_descri=0x7f080571;
  public static final int velvotra_status=0x7f080572;
  public static final int velvotra_viewpager=0x7f080573;
  public static final int number_keyboard=0x7f080575;
  public static final int number_keyboard_processor=0x7f080576;
  public static final int off=0x7f080578;
  public static final int on=0x7f08057a;
  public static final int optimal_stub=0x7f080581;
  public static final int other_reason=0x7f080584;
  public static final int outline=0x7f080585;
  public static final int overlay_layout_params_backup=0x7f080587;
  public static final int packed=0x7f080588;
  public static final int parallax=0x7f08058b;
  public static final int parent=0x7f08058c;
  /**
   * parentMatrix is 0x7f08058d and parent_matrix is 0x7f08058f, with parentPanel between them at
   * 0x7f08058e. The underscore and camel-case spellings are not interchangeable.
   */
  public static final int parentMatrix=0x7f08058d;
  public static final int parentPanel=0x7f08058e;
  public static final int parent_matrix=0x7f08058f;
  public static final int password_part=0x7f080591;
  public static final int password_toggle=0x7f080592;
  public static final int passwordreset_switch_tv=0x7f080593;
  public static final int passwordreset_viewpager=0x7f080594;
  public static final int pbroswer_entrance_layout=0x7f080596;
  public static final int pbroswer_entrance_tv=0x7f080597;
  public static final int percent=0x7f080599;
  public static final int permission_guide_view=0x7f08059e;
  public static final int pin=0x7f0805a3;
  public static final int pop_applock_right_forgetpwd=0x7f0805a9;
  public static final int pop_applock_right_hiddenpath_cb=0x7f0805aa;
  public static final int pop_applock_right_hiddenpath_tv=0x7f0805ab;
  public static final int pop_applock_right_hiddenpath_wrapper=0x7f0805ac;
  public static final int pop_applock_right_lockmode=0x7f0805ad;
  public static final int pop_applock_right_nolock=0x7f0805ae;
  public static final int pop_applock_right_toapplock=0x7f0805af;
  /**
   * privacy_policy_1 to privacy_policy_6 run without gaps from 0x7f0805ed to 0x7f0805f2.
   * privacy_progress_bar is next at 0x7f0805f3, so privacy_policy_1 + 6 already lands outside the
   * numbered set.
   */
  public static final int privacy_policy_1=0x7f0805ed;
  public static final int privacy_policy_2=0x7f0805ee;
  public static final int privacy_policy_3=0x7f0805ef;
  public static final int privacy_policy_4=0x7f0805f0;
  public static final int privacy_policy_5=0x7f0805f1;
  public static final int privacy_policy_6=0x7f0805f2;
  public static final int privacy_progress_bar=0x7f0805f3;
  public static final int progress_circular=0x7f080600;
  public static final int progress_horizontal=0x7f080601;
  public static final int progress_load_more=0x7f080605;
  public static final int prompt_float=0x7f08060b;
  public static final int protect_icon=0x7f08060c;
  public static final int protect_set_switch_tv=0x7f08060d;
  public static final int protect_set_tip_text=0x7f08060e;
  public static final int protect_set_viewpager=0x7f08060f;
  public static final int radio=0x7f080616;
  public static final int radio_icon=0x7f080617;
  public static final int radio_text=0x7f080618;
  /**
   * reason1 to reason3, at 0x7f08061d to 0x7f08061f, and select_reason1 to select_reason3, at
   * 0x7f0806e8 to 0x7f0806ea, are two separate runs. reasonN and select_reasonN never share a
   * value. Each matching pair is 0xcb apart, for example 0x7f0806e8 minus 0x7f08061d.
   */
  public static final int reason1=0x7f08061d;
  public static final int reason2=0x7f08061e;
  public static final int reason3=0x7f08061f;
  public static final int recommend_guide_app_list=0x7f080628;
  public static final int recommend_guide_header_viewflipper=0x7f080629;
  public static final int recommend_guide_protect_layout=0x7f08062a;
  public static final int recommend_guide_protect_tv=0x7f08062b;
  public static final int recommend_main=0x7f08062f;
  public static final int recommend_protect_count_tv=0x7f080630;
  public static final int recommend_protect_hint1=0x7f080631;
  public static final int recommend_protect_water_mark=0x7f080632;
  public static final int recommend_text=0x7f080633;
  /**
   * rect here, at 0x7f080635, and Rect near the top, at 0x7f080014, differ only in the case of the
   * first letter. RoundRect has no lower-case counterpart in this table.
   */
  public static final int rect=0x7f080635;
  public static final int recycleView=0x7f080637;
  public static final int repeat=0x7f08064d;
  public static final int reset_pin=0x7f08064e;
  public static final int result_btn_install=0x7f080650;
  public static final int result_card_broswer_hotrecommend=0x7f080651;
  public static final int result_card_broswer_input=0x7f080652;
  public static final int result_card_button=0x7f080653;
  public static final int result_card_gesture=0x7f080654;
  public static final int result_card_icon=0x7f080655;
  public static final int result_card_reddot=0x7f080656;
  public static final int result_iv_logo=0x7f080657;
  /**
   * result_score_unselect1 to result_score_unselect5 are consecutive, at 0x7f080659 to 0x7f08065d.
   * So result_score_unselect1 + (n - 1) is the n-th for n from 1 to 5, and result_tv_ad follows
   * directly at 0x7f08065e.
   */
  public static final int result_score_unselect1=0x7f080659;
  public static final int result_score_unselect2=0x7f08065a;
  public static final int result_score_unselect3=0x7f08065b;
  public static final int result_score_unselect4=0x7f08065c;
  public static final int result_score_unselect5=0x7f08065d;
  public static final int result_tv_ad=0x7f08065e;
  public static final int result_tv_brief=0x7f08065f;
  public static final int result_tv_title=0x7f080660;
  public static final int right=0x7f080664;
  public static final int right_gif=0x7f080665;
  public static final int right_icon=0x7f080666;
  public static final int right_imgv=0x7f080667;
  public static final int right_redtag=0x7f080668;
  public static final int right_side=0x7f080669;
  public static final int right_wrapper=0x7f08066a;
  public static final int right_wrapper_search=0x7f08066b;
  public static final int ripple_image_view=0x7f08066c;
  public static final int rl_email=0x7f080670;
  public static final int rl_pattern=0x7f080673;
  public static final int rl_pin=0x7f080674;
  public static final int rl_resetPattern=0x7f080676;
  public static final int rl_static=0x7f080677;
  /**
   * rootView, at 0x7f080680, and root_view, at 0x7f080683, are two separate values three apart,
   * with no field between them in this table.
   */
  public static final int rootView=0x7f080680;
  public static final int root_view=0x7f080683;
  public static final int rounded=0x7f080685;
  public static final int row_index_key=0x7f080687;
  public static final int save_non_transition_alpha=0x7f080690;
  public static final int save_overlay_view=0x7f080691;
  public static final int scale=0x7f080693;
  /**
   * scene_layoutid_cache, at 0x7f08069a, and transition_scene_layoutid_cache, at 0x7f080817, are
   * different numbers. So are current_scene, at 0x7f0801f6, and transition_current_scene, at
   * 0x7f080814. The prefixed and unprefixed names are not aliases.
   */
  public static final int scene_layoutid_cache=0x7f08069a;
  public static final int screen=0x7f08069b;
  public static final int scrollIndicatorDown=0x7f0806b5;
  public static final int scrollIndicatorUp=0x7f0806b6;
  public static final int scrollView=0x7f0806b7;
  public static final int scroll_part=0x7f0806b9;
  public static final int scrollable=0x7f0806bc;
  public static final int search_badge=0x7f0806bf;
  public static final int search_bar=0x7f0806c0;
  public static final int search_bg=0x7f0806c1;
  public static final int search_button=0x7f0806c2;
  public static final int search_close_btn=0x7f0806c5;
  public static final int search_edit_frame=0x7f0806c8;
  public static final int search_go_btn=0x7f0806ca;
  public static final int search_mag_icon=0x7f0806cd;
  public static final int search_plate=0x7f0806ce;
  public static final int search_src_text=0x7f0806d0;
  public static final int search_voice_btn=0x7f0806d3;
  public static final int searchapp_applist=0x7f0806d4;
  public static final int searchapp_back_imgv=0x7f0806d5;
  public static final int searchapp_clear=0x7f0806d6;
  public static final int searchapp_header=0x7f0806d7;
  public static final int searchapp_input_et=0x7f0806d8;
  public static final int searchapp_protect_layout=0x7f0806d9;
  public static final int searchapp_protect_tv=0x7f0806da;
  public static final int select=0x7f0806dd;
  public static final int select_dialog_listview=0x7f0806e4;
  public static final int select_lay=0x7f0806e6;
  public static final int select_reason1=0x7f0806e8;
  public static final int select_reason2=0x7f0806e9;
  public static final int select_reason3=0x7f0806ea;
  public static final int selected=0x7f0806f1;
  public static final int sequential=0x7f0806f2;
  public static final int set_part=0x7f0806f7;
  public static final int set_part_indicator_view=0x7f0806f8;
  public static final int set_pattern_lock_view=0x7f0806f9;
  public static final int set_pwd_hint=0x7f0806fa;
  public static final int setting=0x7f0806fc;
  public static final int setting_email_arrow=0x7f080701;
  public static final int setting_email_hint=0x7f080702;
  public static final int setting_email_layout=0x7f080703;
  public static final int setting_email_red=0x7f080704;
  public static final int setting_email_title=0x7f080705;
  public static final int setting_enableApplock_hint_tv=0x7f080706;
  public static final int setting_enableApplock_layout=0x7f080707;
  public static final int setting_enableApplock_switchCompat=0x7f080708;
  public static final int setting_enableApplock_tv=0x7f080709;
  public static final int setting_fingerprint=0x7f08070a;
  public static final int setting_fingerprint_sc=0x7f08070b;
  public static final int setting_general_category_title=0x7f08070c;
  public static final int setting_lockmode_layout=0x7f08070d;
  public static final int setting_lockmode_title=0x7f08070e;
  public static final int setting_lockmode_tv=0x7f08070f;
  public static final int setting_password_modify=0x7f080710;
  public static final int setting_scrollview=0x7f080712;
  public static final int setting_securepart_hint=0x7f080713;
  public static final int setting_securepart_layout=0x7f080714;
  public static final int setting_securepart_switchcompat=0x7f080715;
  public static final int setting_securepart_title=0x7f080716;
  public static final int setting_vibration_feedback_layout=0x7f080719;
  public static final int setting_vibration_feedback_switchcompat=0x7f08071a;
  public static final int setting_vibration_feedback_title=0x7f08071b;
  public static final int shortcut=0x7f080727;
  public static final int showCustom=0x7f080729;
  public static final int showHome=0x7f08072a;
  public static final int showTitle=0x7f08072b;
  public static final int slide=0x7f080732;
  public static final int smallLabel=0x7f080737;
  public static final int snackbar_action=0x7f080738;
  public static final int snackbar_text=0x7f080739;
  public static final int spacer=0x7f080743;
  public static final int special_effects_controller_view_tag=0x7f080744;
  public static final int spirit_switch_btn=0x7f080745;
  public static final int splash_set_password_viewpager=0x7f080752;
  public static final int split_action_bar=0x7f080753;
  public static final int spread=0x7f080754;
  public static final int spread_inside=0x7f080755;
  /**
   * src_atop, src_in and src_over are consecutive, at 0x7f080756 to 0x7f080758. Their order is the
   * name order of the suffixes, not any order of meaning.
   */
  public static final int src_atop=0x7f080756;
  public static final int src_in=0x7f080757;
  public static final int src_over=0x7f080758;
  public static final int start=0x7f08075f;
  public static final int status_bar_latest_event_content=0x7f080764;
  public static final int status_tv=0x7f080765;
  public static final int stretch=0x7f080769;
  public static final int stub_clear_unlock=0x7f08076a;
  public static final int stub_notify_intercept_nosetting=0x7f08076d;
  public static final int stub_unlock=0x7f08076f;
  public static final int submenuarrow=0x7f080771;
  public static final int submit_area=0x7f080773;
  public static final int surfaceview=0x7f08077a;
  public static final int tabMode=0x7f080788;
  public static final int tag_accessibility_actions=0x7f080796;
  public static final int tag_accessibility_clickable_spans=0x7f080797;
  public static final int tag_accessibility_heading=0x7f080798;
  public static final int tag_accessibility_pane_title=0x7f080799;
  public static final int tag_screen_reader_focusable=0x7f08079a;
  public static final int tag_state_description=0x7f08079b;
  public static final int tag_transition_group=0x7f08079c;
  public static final int tag_unhandled_key_event_manager=0x7f08079d;
  public static final int tag_unhandled_key_listeners=0x7f08079e;
  public static final int test_checkbox_android_button_tint=0x7f08079f;
  public static final int test_checkbox_app_button_tint=0x7f0807a0;
  public static final int test_radiobutton_android_button_tint=0x7f0807a1;
  public static final int test_radiobutton_app_button_tint=0x7f0807a2;
  /**
   * text is 0x7f0807a3, and text1 to text4 follow at 0x7f0807a4 to 0x7f0807a7, so text + n is
   * textN for n from 1 to 4. textSpacerNoButtons comes after a gap, at 0x7f0807a9.
   */
  public static final int text=0x7f0807a3;
  public static final int text1=0x7f0807a4;
  public static final int text2=0x7f0807a5;
  public static final int text3=0x7f0807a6;
  public static final int text4=0x7f0807a7;
  public static final int textSpacerNoButtons=0x7f0807a9;
  public static final int textSpacerNoTitle=0x7f0807aa;
  public static final int textView=0x7f0807ac;
  public static final int textViewSponsored=0x7f0807b5;
  public static final int textViewTitle=0x7f0807b6;
  public static final int text_error=0x7f0807bc;
  public static final int text_input_end_icon=0x7f0807bd;
  public static final int text_input_start_icon=0x7f0807be;
  public static final int textinput_counter=0x7f0807c1;
  public static final int textinput_error=0x7f0807c2;
  public static final int textinput_helper_text=0x7f0807c3;
  public static final int textinput_placeholder=0x7f0807c4;
  public static final int textinput_prefix_text=0x7f0807c5;
  public static final int textinput_suffix_text=0x7f0807c6;
  public static final int time=0x7f0807c9;
  public static final int tip_text=0x7f0807ca;
  public static final int tips_step_first=0x7f0807d1;
  public static final int tips_step_second=0x7f0807d2;
  public static final int title=0x7f0807d6;
  public static final int titleDividerNoCustom=0x7f0807d9;
  public static final int title_back=0x7f0807dc;
  public static final int title_button=0x7f0807de;
  public static final int title_icon=0x7f0807e1;
  public static final int title_part=0x7f0807e7;
  public static final int title_right_wrapper=0x7f0807e8;
  public static final int title_template=0x7f0807e9;
  public static final int title_text=0x7f0807ea;
  public static final int to_lock=0x7f0807ed;
  public static final int together=0x7f0807f3;
  public static final int toolbar=0x7f0807f6;
  public static final int top=0x7f080802;
  public static final int topPanel=0x7f080805;
  public static final int touch_outside=0x7f08080f;
  /**
   * transitionPosition, at 0x7f080812, and transition_position, at 0x7f080816, are different
   * values. So are transitionTransform, at 0x7f080813, and transition_transform, at 0x7f080818.
   * Use the exact spelling the reading code compares against.
   */
  public static final int transitionAlpha=0x7f080810;
  public static final int transitionName=0x7f080811;
  public static final int transitionPosition=0x7f080812;
  public static final int transitionTransform=0x7f080813;
  public static final int transition_current_scene=0x7f080814;
  public static final int transition_layout_save=0x7f080815;
  public static final int transition_position=0x7f080816;
  public static final int transition_scene_layoutid_cache=0x7f080817;
  public static final int transition_transform=0x7f080818;
  public static final int tv_air_accelearte_tips=0x7f080823;
  public static final int tv_already_open=0x7f080824;
  public static final int tv_already_open_des=0x7f080825;
  public static final int tv_battery_app_name=0x7f08082e;
  public static final int tv_content=0x7f080842;
  public static final int tv_des=0x7f08084b;
  public static final int tv_des2=0x7f08084c;
  public static final int tv_done=0x7f080850;
  public static final int tv_emailMode=0x7f080851;
  public static final int tv_emailTitle=0x7f080852;
  public static final int tv_guide_title_tip=0x7f080861;
  public static final int tv_lock=0x7f08086e;
  public static final int tv_no=0x7f080878;
  public static final int tv_notice=0x7f080879;
  public static final int tv_patternMode=0x7f080880;
  public static final int tv_patternTitle=0x7f080881;
  public static final int tv_pinMode=0x7f080886;
  public static final int tv_pinTitle=0x7f080887;
  public static final int tv_pkgname=0x7f080888;
  public static final int tv_time=0x7f0808a6;
  public static final int tv_tip=0x7f0808aa;
  /**
   * tv_title, at 0x7f0808ac, and tv_title2, at 0x7f0808ad, are adjacent. tv_title is distinct from
   * title, at 0x7f0807d6, and from title_text, at 0x7f0807ea, so similar names do not share a
   * number.
   */
  public static final int tv_title=0x7f0808ac;
  public static final int tv_title2=0x7f0808ad;
  public static final int tv_toast_content=0x7f0808b2;
  public static final int unchecked=0x7f0808c1;
  public static final int uniform=0x7f0808c2;
  public static final int unlabeled=0x7f0808ce;
  public static final int unlock_clean_data_title=0x7f0808cf;
  public static final int up=0x7f0808d0;
  public static final int useLogo=0x7f0808e8;
  public static final int v_divider=0x7f0808ee;
  public static final int v_guide=0x7f0808ef;
  public static final int view_offset_helper=0x7f080912;
  public static final int view_points=0x7f080914;
  public static final int view_stub_email=0x7f080918;
  public static final int view_stub_google=0x7f08091a;
  public static final int view_tree_lifecycle_owner=0x7f080923;
  public static final int view_tree_saved_state_registry_owner=0x7f080924;
  public static final int view_tree_view_model_store_owner=0x7f080925;
  public static final int visible=0x7f08092d;
  public static final int visible_removing_fragment_view_tag=0x7f08092e;
  public static final int web_layout=0x7f08095a;
  public static final int window_ad_container=0x7f080967;
  public static final int window_icon=0x7f080968;
  public static final int window_lock_ad_bottom=0x7f080969;
  public static final int window_lock_part=0x7f08096a;
  /**
   * window_lockmode_btn_cancel and window_lockmode_btn_ok are one apart, at 0x7f08096b and
   * 0x7f08096c. window_unlock_btn_cancel and window_unlock_btn_ok below are also one apart, at
   * 0x7f080976 and 0x7f080977. The two pairs do not share values.
   */
  public static final int window_lockmode_btn_cancel=0x7f08096b;
  public static final int window_lockmode_btn_ok=0x7f08096c;
  public static final int window_lockmode_radiogroup=0x7f08096d;
  public static final int window_pattern_lock_default=0x7f08096e;
  public static final int window_pin_header=0x7f08096f;
  public static final int window_pin_lock_tip=0x7f080970;
  public static final int window_root=0x7f080971;
  public static final int window_unlock_btn_cancel=0x7f080976;
  public static final int window_unlock_btn_ok=0x7f080977;
  public static final int withText=0x7f080978;
  public static final int withinBounds=0x7f080979;
  public static final int wrap=0x7f08097a;
  public static final int wrap_content=0x7f08097b;
  /**
   * This is the largest value in the table, 0x7f08097c, which is 2131233148 in decimal. Across all
   * fields, id >>> 16 is 0x7f08, and id & 0xffff ranges from 0x0003 to 0x097c. All values are
   * therefore positive and well below Integer.MAX_VALUE, so signed and unsigned comparisons give
   * the same order. A field added after this one needs a larger value to keep the ascending
   * layout.
   */
  public static final int zero_corner_chip=0x7f08097c;
}
