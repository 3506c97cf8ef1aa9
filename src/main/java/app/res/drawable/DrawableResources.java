/*
 * Mirrors part of ResourceIds. Each field here copies the constant of the same name from
 * ResourceIds, so both classes hold equal values for every name they share. The fields keep the
 * same order as in ResourceIds.
 */
package app.res.drawable;

public final class DrawableResources {
    /**
     * Each initializer is a compile-time constant expression, so javac inlines the number into any
     * class that reads it. After a value changes in ResourceIds, code that uses these fields must
     * be recompiled too, or it keeps the old number.
     */
    public static final int app_select_checkbox =
            app.res.ids.ResourceIds.app_select_checkbox;
    public static final int ic_launcher =
            app.res.ids.ResourceIds.ic_launcher;
    public static final int recommend_advanced_cleaning =
            app.res.ids.ResourceIds.recommend_advanced_cleaning;
    public static final int recommend_applock =
            app.res.ids.ResourceIds.recommend_applock;
    public static final int recommend_cpu_cooler =
            app.res.ids.ResourceIds.recommend_cpu_cooler;
    public static final int recommend_createbooster =
            app.res.ids.ResourceIds.recommend_createbooster;
    public static final int recommend_file_scan =
            app.res.ids.ResourceIds.recommend_file_scan;
    public static final int recommend_game_booster =
            app.res.ids.ResourceIds.recommend_game_booster;
    public static final int recommend_hi_security =
            app.res.ids.ResourceIds.recommend_hi_security;
    public static final int recommend_junk_files =
            app.res.ids.ResourceIds.recommend_junk_files;
    public static final int recommend_private_browser =
            app.res.ids.ResourceIds.recommend_private_browser;
    public static final int recommend_smart_charge =
            app.res.ids.ResourceIds.recommend_smart_charge;
    /**
     * The three result fields at the end copy the last three ResourceIds values, 2131623951 to
     * 2131623953, in order.
     */
    public static final int result_score_title_img =
            app.res.ids.ResourceIds.result_score_title_img;
    public static final int result_star_select =
            app.res.ids.ResourceIds.result_star_select;
    public static final int result_star_unselect =
            app.res.ids.ResourceIds.result_star_unselect;
}
