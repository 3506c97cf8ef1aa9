/*
 * Holds only public static final int constants and no code; other classes read these numeric
 * values by name. Each field is a compile-time constant, so javac copies its value into every
 * class that uses it. A value changed here therefore takes effect in a caller only once that
 * caller is recompiled.
 */
package app.scan;

/**
 * Declared final so nothing can subclass it, and it has no instance state.
 */
public final class ResourceIds {

    /**
     * resourceId59 is declared ahead of the rest, but its value still fits the sequence:
     * 2131821473 lies exactly between resourceId58 (2131821472) and resourceId6 (2131821474).
     */
    public static final int resourceId59 = 2131821473;
    /**
     * The 95 resourceIdN values run without gaps from 2131821419 to 2131821513, so no two share a
     * value. They ascend in the text order of the names, not numeric order: resourceId1, then
     * resourceId10 to resourceId19, then resourceId2, and so on.
     */
    public static final int resourceId1 = 2131821419; public static final int resourceId10 = 2131821420;
    public static final int resourceId11 = 2131821421; public static final int resourceId12 = 2131821422;
    public static final int resourceId13 = 2131821423; public static final int resourceId14 = 2131821424;
    public static final int resourceId15 = 2131821425; public static final int resourceId16 = 2131821426;
    public static final int resourceId17 = 2131821427; public static final int resourceId18 = 2131821428;
    /**
     * Neighbouring numbers in the names are not neighbouring values. resourceId2 is 2131821430 but
     * resourceId3 is 2131821441, eleven higher, because resourceId20 to resourceId29 sit between
     * them.
     */
    public static final int resourceId19 = 2131821429; public static final int resourceId2 = 2131821430;
    public static final int resourceId20 = 2131821431; public static final int resourceId21 = 2131821432;
    public static final int resourceId22 = 2131821433; public static final int resourceId23 = 2131821434;
    public static final int resourceId24 = 2131821435; public static final int resourceId25 = 2131821436;
    public static final int resourceId26 = 2131821437; public static final int resourceId27 = 2131821438;
    public static final int resourceId28 = 2131821439; public static final int resourceId29 = 2131821440;
    public static final int resourceId3 = 2131821441; public static final int resourceId30 = 2131821442;
    public static final int resourceId31 = 2131821443; public static final int resourceId32 = 2131821444;
    public static final int resourceId33 = 2131821445; public static final int resourceId34 = 2131821446;
    public static final int resourceId35 = 2131821447; public static final int resourceId36 = 2131821448;
    public static final int resourceId37 = 2131821449; public static final int resourceId38 = 2131821450;
    public static final int resourceId39 = 2131821451; public static final int resourceId4 = 2131821452;
    public static final int resourceId40 = 2131821453; public static final int resourceId41 = 2131821454;
    public static final int resourceId42 = 2131821455; public static final int resourceId43 = 2131821456;
    public static final int resourceId44 = 2131821457; public static final int resourceId45 = 2131821458;
    public static final int resourceId46 = 2131821459; public static final int resourceId47 = 2131821460;
    public static final int resourceId48 = 2131821461; public static final int resourceId49 = 2131821462;
    /**
     * Likewise resourceId5 is 2131821463 and resourceId6 is 2131821474, with resourceId50 to
     * resourceId59 in between.
     */
    public static final int resourceId5 = 2131821463; public static final int resourceId50 = 2131821464;
    public static final int resourceId51 = 2131821465; public static final int resourceId52 = 2131821466;
    public static final int resourceId53 = 2131821467; public static final int resourceId54 = 2131821468;
    public static final int resourceId55 = 2131821469; public static final int resourceId56 = 2131821470;
    public static final int resourceId57 = 2131821471; public static final int resourceId58 = 2131821472;
    public static final int resourceId6 = 2131821474; public static final int resourceId60 = 2131821475;
    public static final int resourceId61 = 2131821476; public static final int resourceId62 = 2131821477;
    public static final int resourceId63 = 2131821478; public static final int resourceId64 = 2131821479;
    public static final int resourceId65 = 2131821480; public static final int resourceId66 = 2131821481;
    public static final int resourceId67 = 2131821482; public static final int resourceId68 = 2131821483;
    public static final int resourceId69 = 2131821484; public static final int resourceId7 = 2131821485;
    public static final int resourceId70 = 2131821486; public static final int resourceId71 = 2131821487;
    public static final int resourceId72 = 2131821488; public static final int resourceId73 = 2131821489;
    public static final int resourceId74 = 2131821490; public static final int resourceId75 = 2131821491;
    public static final int resourceId76 = 2131821492; public static final int resourceId77 = 2131821493;
    public static final int resourceId78 = 2131821494; public static final int resourceId79 = 2131821495;
    public static final int resourceId8 = 2131821496; public static final int resourceId80 = 2131821497;
    public static final int resourceId81 = 2131821498; public static final int resourceId82 = 2131821499;
    public static final int resourceId83 = 2131821500; public static final int resourceId84 = 2131821501;
    public static final int resourceId85 = 2131821502; public static final int resourceId86 = 2131821503;
    public static final int resourceId87 = 2131821504; public static final int resourceId88 = 2131821505;
    /**
     * resourceId9 is 2131821507, and resourceId90 to resourceId95 follow it up to 2131821513, the
     * top of the numbered run.
     */
    public static final int resourceId89 = 2131821506; public static final int resourceId9 = 2131821507;
    public static final int resourceId90 = 2131821508; public static final int resourceId91 = 2131821509;
    public static final int resourceId92 = 2131821510; public static final int resourceId93 = 2131821511;
    public static final int resourceId94 = 2131821512; public static final int resourceId95 = 2131821513;


/**
 * The abc_ fields form a separate run of 27 values, 2131820557 through 2131820583. The values are
 * one apart and ascend in the same alphabetical order as the names, and the blank line before
 * abc_action_menu_overflow_description skips no value.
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
 * The last three values stand apart from both runs and from each other: 2131822813, 2131822880 and
 * 2131822885, again in name order.
 */
public static final int search_menu_title = 2131822813;
public static final int status_bar_notification_info_overflow = 2131822880;
public static final int suggest_common = 2131822885;
}
