/*
 * Re-exports the R.id view ids of the com.smart.phone.cleaner resources under the
 * com.smart.cleaner.boost package as static final ints in a class that cannot be instantiated.
 */
package com.smart.cleaner.boost;

import com.smart.phone.cleaner.R;

/**
 * View ids of the boost and game boost screens. Each field is the aapt id of the resource of the same name.
 */
public final class ViewIdConstants {

    /**
     * Each value equals the R.id field of the same name, so removing or renaming an id in the
     * layouts makes this class fail to compile instead of leaving a stale number behind.
     */
    public static final int abnormal_des = R.id.abnormal_des;
    public static final int action_boost_add_white_list = R.id.action_boost_add_white_list;
    public static final int action_container = R.id.action_container;
    public static final int ad_0 = R.id.ad_0;
    public static final int ad_1 = R.id.ad_1;
    public static final int add = R.id.add;
    public static final int added = R.id.added;
    public static final int advise = R.id.advise;
    public static final int air_accelerate_red_point = R.id.air_accelerate_red_point;
    public static final int animation = R.id.animation;
    public static final int app_icon = R.id.app_icon;
    public static final int app_name = R.id.app_name;
    public static final int apps_ = R.id.apps_;
    public static final int bg_view = R.id.bg_view;
    public static final int boost_add_white_list_tv = R.id.boost_add_white_list_tv;
    public static final int boost_all = R.id.boost_all;
    public static final int boost_list_text_three_lay = R.id.boost_list_text_three_lay;
    public static final int boost_list_text_two_lay = R.id.boost_list_text_two_lay;
    public static final int boost_right_release = R.id.boost_right_release;
    public static final int boost_shortcut_added = R.id.boost_shortcut_added;
    public static final int boost_view_info = R.id.boost_view_info;
    public static final int boost_view_number = R.id.boost_view_number;
    public static final int boost_view_unit = R.id.boost_view_unit;
    public static final int btn_confirm = R.id.btn_confirm;
    public static final int bullet = R.id.bullet;
    public static final int card = R.id.card;
    public static final int child_num = R.id.child_num;
    public static final int clean_complete = R.id.clean_complete;
    public static final int close = R.id.close;
    public static final int complete = R.id.complete;
    public static final int completeView = R.id.completeView;
    public static final int container = R.id.container;
    public static final int content = R.id.content;
    public static final int create_shortcut = R.id.create_shortcut;
    public static final int dashView_view_linear = R.id.dashView_view_linear;
    public static final int force_stop_iv = R.id.force_stop_iv;
    public static final int game_box = R.id.game_box;
    public static final int game_box_icon_mobvista = R.id.game_box_icon_mobvista;
    public static final int game_icon = R.id.game_icon;
    public static final int gameboost_i_know = R.id.gameboost_i_know;
    public static final int gameboost_menu_action_know = R.id.gameboost_menu_action_know;
    public static final int gameboost_menu_action_shortcut = R.id.gameboost_menu_action_shortcut;
    public static final int gameboost_progress = R.id.gameboost_progress;
    public static final int head = R.id.head;
    public static final int icon = R.id.icon;
    public static final int icon0 = R.id.icon0;
    public static final int icon1 = R.id.icon1;
    public static final int icon2 = R.id.icon2;
    public static final int icon3 = R.id.icon3;
    public static final int icon_iv = R.id.icon_iv;
    public static final int image_add = R.id.image_add;
    public static final int image_loading = R.id.image_loading;
    public static final int iv_close = R.id.iv_close;
    public static final int layer_1 = R.id.layer_1;
    public static final int layout = R.id.layout;
    public static final int layout_dim = R.id.layout_dim;
    public static final int list = R.id.list;
    public static final int list_lay = R.id.list_lay;
    public static final int list_view = R.id.list_view;
    public static final int my_game = R.id.my_game;
    public static final int name = R.id.name;
    public static final int no_game_layout = R.id.no_game_layout;
    public static final int nothing_can_add_tv = R.id.nothing_can_add_tv;
    public static final int one_key = R.id.one_key;
    public static final int one_key_lay = R.id.one_key_lay;
    public static final int open = R.id.open;
    public static final int plane = R.id.plane;
    public static final int plane_war = R.id.plane_war;
    public static final int pro = R.id.pro;
    public static final int progress = R.id.progress;
    public static final int progress_text = R.id.progress_text;
    public static final int recycler_view = R.id.recycler_view;
    public static final int remove_iv = R.id.remove_iv;
    public static final int rocket_anim_view = R.id.rocket_anim_view;
    public static final int rocket_fire = R.id.rocket_fire;
    public static final int rocket_fire2 = R.id.rocket_fire2;
    public static final int root_layout = R.id.root_layout;
    public static final int root_view = R.id.root_view;
    public static final int scroll_tips = R.id.scroll_tips;
    public static final int scroll_view = R.id.scroll_view;
    public static final int spareId = R.id.spareId;
    public static final int star = R.id.star;
    public static final int state = R.id.state;
    public static final int submit = R.id.submit;
    public static final int tips = R.id.tips;
    public static final int tips_close = R.id.tips_close;
    public static final int tips_rocket = R.id.tips_rocket;
    public static final int tips_text = R.id.tips_text;
    public static final int tips_tick = R.id.tips_tick;
    public static final int tips_title = R.id.tips_title;
    public static final int title = R.id.title;
    public static final int tv_desc = R.id.tv_desc;
    public static final int tv_percent = R.id.tv_percent;
    public static final int tv_toast_content = R.id.tv_toast_content;
    public static final int tv_unit = R.id.tv_unit;
    public static final int white_list_text_one = R.id.white_list_text_one;

    /**
     * Private so no instance can be made; the class only holds constants.
     */
    private ViewIdConstants() {
    }
}
