/*
 * Gathers the layout ids that the boost and game boost screens use into one static, read-only
 * holder that cannot be subclassed or created.
 */
package com.smart.cleaner.boost;

import com.smart.phone.cleaner.R;

/**
 * Boost and game boost layouts. Each field is the aapt id of the resource of the same name.
 */
public final class BoostLayouts {

    /**
     * Each field copies a generated R.layout value under the same name, so renaming or deleting a
     * layout file means changing its field here too, or the R.layout reference no longer compiles.
     */
    public static final int boost_activity_abnormal_app = R.layout.boost_activity_abnormal_app;
    public static final int boost_activity_add_white_list = R.layout.boost_activity_add_white_list;
    public static final int boost_activity_onetab = R.layout.boost_activity_onetab;
    public static final int boost_activity_process_whitelist = R.layout.boost_activity_process_whitelist;
    public static final int boost_activity_quick_boost = R.layout.boost_activity_quick_boost;
    public static final int boost_activity_shortcut_list = R.layout.boost_activity_shortcut_list;
    public static final int boost_activity_window_permission = R.layout.boost_activity_window_permission;
    public static final int boost_animation_frame = R.layout.boost_animation_frame;
    public static final int boost_header = R.layout.boost_header;
    public static final int boost_item_abnormal_app_child = R.layout.boost_item_abnormal_app_child;
    public static final int boost_item_abnormal_group = R.layout.boost_item_abnormal_group;
    public static final int boost_item_add_white_list = R.layout.boost_item_add_white_list;
    public static final int boost_item_menu_popup_window = R.layout.boost_item_menu_popup_window;
    public static final int boost_item_pwl_child = R.layout.boost_item_pwl_child;
    public static final int boost_lay_rocket_loading = R.layout.boost_lay_rocket_loading;
    public static final int boost_toast_view = R.layout.boost_toast_view;
    public static final int boostengine_item_recycle = R.layout.boostengine_item_recycle;
    public static final int boostengine_lay_animator_view = R.layout.boostengine_lay_animator_view;
    public static final int boostengine_lay_rocket_animator_layout = R.layout.boostengine_lay_rocket_animator_layout;
    public static final int boostengine_lay_rocket_view = R.layout.boostengine_lay_rocket_view;
    public static final int fragment_normal_quick_boost = R.layout.fragment_normal_quick_boost;
    public static final int gameboost_activity_addgame = R.layout.gameboost_activity_addgame;
    public static final int gameboost_activity_gamebox = R.layout.gameboost_activity_gamebox;
    public static final int gameboost_activity_plane_war = R.layout.gameboost_activity_plane_war;
    public static final int gameboost_dialog_game_finish = R.layout.gameboost_dialog_game_finish;
    public static final int gameboost_dialog_gamebox = R.layout.gameboost_dialog_gamebox;
    public static final int gameboost_dialog_introduction = R.layout.gameboost_dialog_introduction;
    public static final int gameboost_dialog_shortcut = R.layout.gameboost_dialog_shortcut;
    public static final int gameboost_fragment_gamebox = R.layout.gameboost_fragment_gamebox;
    public static final int gameboost_fragment_mygame = R.layout.gameboost_fragment_mygame;
    public static final int gameboost_fragment_result = R.layout.gameboost_fragment_result;
    public static final int gameboost_game_install_toast = R.layout.gameboost_game_install_toast;
    public static final int gameboost_game_launch_toast = R.layout.gameboost_game_launch_toast;
    public static final int gameboost_item_app_list2 = R.layout.gameboost_item_app_list2;
    public static final int gameboost_item_my_game = R.layout.gameboost_item_my_game;
    public static final int gameboost_layout_deletegame = R.layout.gameboost_layout_deletegame;
    public static final int gameboost_plane_war = R.layout.gameboost_plane_war;
    public static final int gameboost_plane_war_item_app = R.layout.gameboost_plane_war_item_app;
    public static final int gameboost_shortcut_view = R.layout.gameboost_shortcut_view;

    /**
     * The private constructor, together with the final class, keeps this a holder of static values
     * that nothing can instantiate or extend.
     */
    private BoostLayouts() {
    }
}
