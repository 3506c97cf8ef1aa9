/*
 * Exposes drawable resource ids as plain int constants copied from the generated R.drawable class,
 * so screens can name them through this holder instead of through R directly. The class keeps no
 * state and runs no logic: each value is fixed when the class is initialised and only read
 * afterwards. Many ids come in off/on or check_off/check_on pairs sharing a stem, next to single
 * icons, backgrounds, checkboxes and the velvotra-prefixed set at the end.
 */
package app.res.color;

import com.smart.phone.cleaner.R;

/**
 * Drawable resource ids read by the quick notification bar, the notification guide and the other
 * screens that import this holder; each field is the aapt id of the drawable of the same name.
 */
public final class DrawableRes {

    /**
     * The only constructor is private, so no instance is ever made; every member is static and
     * read through the class name.
     */
    private DrawableRes() {
    }

    /**
     * Each field holds the same int as its R.drawable counterpart; deleting or renaming a drawable
     * resource removes that R field and this line stops compiling, so the matching field here has
     * to change with it. aapt may hand out different numbers in another build, so anything that
     * must survive an app update should store the field name, not the number.
     */
    public static final int ad_close = R.drawable.ad_close;
    public static final int antivirus_filescan_card = R.drawable.antivirus_filescan_card;
    public static final int antivirus_filescan_magnifier = R.drawable.antivirus_filescan_magnifier;
    /**
     * The select and unselect checkboxes are two separate drawables; restyling the checked state
     * leaves the unchecked one as it was.
     */
    public static final int app_select_checkbox = R.drawable.app_select_checkbox;
    public static final int app_unselect_checkbox = R.drawable.app_unselect_checkbox;
    public static final int arrow_back_white = R.drawable.arrow_back_white;
    public static final int background_color = R.drawable.background_color;
    public static final int base_brush = R.drawable.base_brush;
    public static final int boost_onetab_add = R.drawable.boost_onetab_add;
    public static final int boost_onetab_right = R.drawable.boost_onetab_right;
    /**
     * The flashlight off and on icons are distinct resources, one per state.
     */
    public static final int flashlight_off = R.drawable.flashlight_off;
    public static final int flashlight_on = R.drawable.flashlight_on;
    /**
     * The spellings game_box_gamerecemand_default and gameboost_shortcup_icon must match the
     * drawable file names exactly, since R takes its field names from them.
     */
    public static final int game_box_gamerecemand_default = R.drawable.game_box_gamerecemand_default;
    public static final int gameboost_add = R.drawable.gameboost_add;
    /**
     * Four separate drawables numbered 1 to 4; this class attaches no meaning to the number.
     */
    public static final int gameboost_ic_default1 = R.drawable.gameboost_ic_default1;
    public static final int gameboost_ic_default2 = R.drawable.gameboost_ic_default2;
    public static final int gameboost_ic_default3 = R.drawable.gameboost_ic_default3;
    public static final int gameboost_ic_default4 = R.drawable.gameboost_ic_default4;
    public static final int gameboost_shortcup_icon = R.drawable.gameboost_shortcup_icon;
    /**
     * ic_app_lock and ic_app_unlock form a lock/unlock pair of separate images.
     */
    public static final int ic_app_lock = R.drawable.ic_app_lock;
    public static final int ic_app_unlock = R.drawable.ic_app_unlock;
    public static final int icon_back_gray = R.drawable.icon_back_gray;
    public static final int icon_search = R.drawable.icon_search;
    public static final int main_notify_small_icon = R.drawable.main_notify_small_icon;
    /**
     * From here to qnb_wifi_check_on the qnb fields mostly pair an off and an on drawable for the
     * same stem; adding a tile in this pattern needs both resources to exist, or the class fails
     * to compile.
     */
    public static final int qnb_albums_check_off = R.drawable.qnb_albums_check_off;
    public static final int qnb_albums_check_on = R.drawable.qnb_albums_check_on;
    public static final int qnb_appmgr_check_off = R.drawable.qnb_appmgr_check_off;
    public static final int qnb_appmgr_check_on = R.drawable.qnb_appmgr_check_on;
    public static final int qnb_bluetooth_check_off = R.drawable.qnb_bluetooth_check_off;
    public static final int qnb_bluetooth_check_on = R.drawable.qnb_bluetooth_check_on;
    public static final int qnb_boost_check_off = R.drawable.qnb_boost_check_off;
    public static final int qnb_boost_check_on = R.drawable.qnb_boost_check_on;
    public static final int qnb_browser_check_off = R.drawable.qnb_browser_check_off;
    public static final int qnb_browser_check_on = R.drawable.qnb_browser_check_on;
    public static final int qnb_calendar_check_off = R.drawable.qnb_calendar_check_off;
    public static final int qnb_calendar_check_on = R.drawable.qnb_calendar_check_on;
    public static final int qnb_clock_check_off = R.drawable.qnb_clock_check_off;
    public static final int qnb_clock_check_on = R.drawable.qnb_clock_check_on;
    /**
     * cpu_cool, game_booster and saved_battery_icon use plain off/on suffixes rather than
     * check_off/check_on; the pattern differs only in naming.
     */
    public static final int qnb_cpu_cool_off = R.drawable.qnb_cpu_cool_off;
    public static final int qnb_cpu_cool_on = R.drawable.qnb_cpu_cool_on;
    public static final int qnb_filemgr_check_off = R.drawable.qnb_filemgr_check_off;
    public static final int qnb_filemgr_check_on = R.drawable.qnb_filemgr_check_on;
    public static final int qnb_game_booster_off = R.drawable.qnb_game_booster_off;
    public static final int qnb_game_booster_on = R.drawable.qnb_game_booster_on;
    public static final int qnb_gprs_check_off = R.drawable.qnb_gprs_check_off;
    public static final int qnb_gprs_check_on = R.drawable.qnb_gprs_check_on;
    /**
     * qnb_junk breaks the pairing names: its on-state partner is qnb_junk_check_on, with no
     * check_off counterpart.
     */
    public static final int qnb_junk = R.drawable.qnb_junk;
    public static final int qnb_junk_check_on = R.drawable.qnb_junk_check_on;
    public static final int qnb_more = R.drawable.qnb_more;
    public static final int qnb_saved_battery_icon_off = R.drawable.qnb_saved_battery_icon_off;
    public static final int qnb_saved_battery_icon_on = R.drawable.qnb_saved_battery_icon_on;
    public static final int qnb_screenshot_check_off = R.drawable.qnb_screenshot_check_off;
    public static final int qnb_screenshot_check_on = R.drawable.qnb_screenshot_check_on;
    /**
     * A single qnb icon with no on/off partner.
     */
    public static final int qnb_small_icon_transparent = R.drawable.qnb_small_icon_transparent;
    public static final int qnb_weather_check_off = R.drawable.qnb_weather_check_off;
    public static final int qnb_weather_check_on = R.drawable.qnb_weather_check_on;
    public static final int qnb_wifi_check_off = R.drawable.qnb_wifi_check_off;
    public static final int qnb_wifi_check_on = R.drawable.qnb_wifi_check_on;
    /**
     * Four quickbar junk backgrounds: blue and red, each with a plain and a help variant.
     */
    public static final int quickbar_junk_remote_item_blue_bg = R.drawable.quickbar_junk_remote_item_blue_bg;
    public static final int quickbar_junk_remote_item_blue_help_bg = R.drawable.quickbar_junk_remote_item_blue_help_bg;
    public static final int quickbar_junk_remote_item_red_bg = R.drawable.quickbar_junk_remote_item_red_bg;
    public static final int quickbar_junk_remote_item_red_help_bg = R.drawable.quickbar_junk_remote_item_red_help_bg;
    /**
     * The able and unable backgrounds are two resources, one per state.
     */
    public static final int recommend_protect_bg_able = R.drawable.recommend_protect_bg_able;
    public static final int recommend_protect_bg_unable = R.drawable.recommend_protect_bg_unable;
    /**
     * result_complete_icon and result_complete_icon2 are distinct drawables; changing one does not
     * change the other.
     */
    public static final int result_complete_icon = R.drawable.result_complete_icon;
    public static final int result_complete_icon2 = R.drawable.result_complete_icon2;
    public static final int sos_off = R.drawable.sos_off;
    public static final int sos_on = R.drawable.sos_on;
    /**
     * switch_btn_line and velvotra_switch_btn_line are separate resources even though the stems
     * match.
     */
    public static final int switch_btn_line = R.drawable.switch_btn_line;
    /**
     * The velvotra ids run to the end of the class and are used as they stand; the intercept ones
     * cover four names: disturb, shopping, social and unimportance.
     */
    public static final int velvotra_arrow_down = R.drawable.velvotra_arrow_down;
    public static final int velvotra_block_circle = R.drawable.velvotra_block_circle;
    public static final int velvotra_block_circle_select = R.drawable.velvotra_block_circle_select;
    public static final int velvotra_block_hand = R.drawable.velvotra_block_hand;
    public static final int velvotra_expand_group = R.drawable.velvotra_expand_group;
    public static final int velvotra_intercept_disturb = R.drawable.velvotra_intercept_disturb;
    public static final int velvotra_intercept_shopping = R.drawable.velvotra_intercept_shopping;
    public static final int velvotra_intercept_social = R.drawable.velvotra_intercept_social;
    public static final int velvotra_intercept_unimportance = R.drawable.velvotra_intercept_unimportance;
    public static final int velvotra_more = R.drawable.velvotra_more;
    public static final int velvotra_switch_btn_line = R.drawable.velvotra_switch_btn_line;
}
