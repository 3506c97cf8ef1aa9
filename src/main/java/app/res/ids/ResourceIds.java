/*
 * Defines an integer id for each named entry as a static compile-time constant, which
 * DrawableResources copies by name.
 */
package app.res.ids;

public final class ResourceIds {
    public static final int app_select_checkbox = 2131623936;
    public static final int boost_tag_onetap_shortcut = 2131623937;
    public static final int ic_launcher = 2131623938;
    /**
     * Values rise by one per field, except that no field here takes 2131623939 or 2131623940. So
     * ic_launcher at 2131623938 is followed by this field at 2131623941. Every value in the class
     * is distinct.
     */
    public static final int recommend_advanced_cleaning = 2131623941;
    public static final int recommend_applock = 2131623942;
    public static final int recommend_cpu_cooler = 2131623943;
    public static final int recommend_createbooster = 2131623944;
    public static final int recommend_file_scan = 2131623945;
    public static final int recommend_game_booster = 2131623946;
    public static final int recommend_hi_security = 2131623947;
    public static final int recommend_junk_files = 2131623948;
    public static final int recommend_private_browser = 2131623949;
    public static final int recommend_smart_charge = 2131623950;
    public static final int result_score_title_img = 2131623951;
    public static final int result_star_select = 2131623952;
    public static final int result_star_unselect = 2131623953;
}
