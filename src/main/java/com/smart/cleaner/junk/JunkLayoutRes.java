/*
 * Copies the R.layout ids of the junk pages into public static final int fields. Each field is
 * named after a layout file under res/layout and equals that file's id. Renaming or deleting a
 * layout file leaves its field referring to an R entry that is gone, which stops the build, so a
 * layout and its field have to be renamed together. Nothing is computed here: the class only holds
 * ids.
 */
package com.smart.cleaner.junk;

import com.smart.phone.cleaner.R;

/**
 * Resource ids (layout) read by the junk pages.
 */
public class JunkLayoutRes {
    /**
     * The junk_activity_ fields come first, and the groups that follow keep alphabetical order by
     * resource name up to junk_thumbnails_detail_size.
     */
    public static final int junk_activity_bigfile_path_browse = R.layout.junk_activity_bigfile_path_browse;
    public static final int junk_activity_bigfile_permission_request = R.layout.junk_activity_bigfile_permission_request;
    public static final int junk_activity_history = R.layout.junk_activity_history;
    public static final int junk_activity_junk_advanced = R.layout.junk_activity_junk_advanced;
    public static final int junk_activity_junk_advanced_residual = R.layout.junk_activity_junk_advanced_residual;
    public static final int junk_activity_junk_advanced_uninstall = R.layout.junk_activity_junk_advanced_uninstall;
    public static final int junk_activity_junk_appcachefile = R.layout.junk_activity_junk_appcachefile;
    public static final int junk_activity_junk_bigfile = R.layout.junk_activity_junk_bigfile;
    public static final int junk_app_detail_size = R.layout.junk_app_detail_size;
    public static final int junk_clean_window_view = R.layout.junk_clean_window_view;
    public static final int junk_custom_clean_anim_layout = R.layout.junk_custom_clean_anim_layout;
    /**
     * The junk_dialog_ fields follow; the _simple auto clean close layout is a separate file with
     * its own id, not a variant of the one above.
     */
    public static final int junk_dialog_auto_clean_close = R.layout.junk_dialog_auto_clean_close;
    public static final int junk_dialog_auto_clean_close_simple = R.layout.junk_dialog_auto_clean_close_simple;
    public static final int junk_dialog_auto_clean_success = R.layout.junk_dialog_auto_clean_success;
    public static final int junk_dialog_bigfile_checked_notice = R.layout.junk_dialog_bigfile_checked_notice;
    public static final int junk_dialog_bigfile_delete_confirm = R.layout.junk_dialog_bigfile_delete_confirm;
    public static final int junk_dialog_bigfile_info = R.layout.junk_dialog_bigfile_info;
    /**
     * junk_dialog_junk and the longer names after it are distinct layouts; a shared prefix gives
     * them neither shared content nor a shared id.
     */
    public static final int junk_dialog_junk = R.layout.junk_dialog_junk;
    public static final int junk_dialog_junk_advanced_size = R.layout.junk_dialog_junk_advanced_size;
    public static final int junk_dialog_junk_detail = R.layout.junk_dialog_junk_detail;
    public static final int junk_dialog_junk_file = R.layout.junk_dialog_junk_file;
    public static final int junk_dialog_memory_detail = R.layout.junk_dialog_memory_detail;
    public static final int junk_dialog_notify_common_new = R.layout.junk_dialog_notify_common_new;
    public static final int junk_dialog_useless_apk = R.layout.junk_dialog_useless_apk;
    public static final int junk_dialog_useless_apk_content = R.layout.junk_dialog_useless_apk_content;
    public static final int junk_dialog_useless_apk_uninstall_content = R.layout.junk_dialog_useless_apk_uninstall_content;
    public static final int junk_fragment_junk_bigfile_main = R.layout.junk_fragment_junk_bigfile_main;
    /**
     * The junk_item_ fields begin here; several names differ only by a suffix such as _group,
     * _group2 or _child_list, so each must be matched to its own file by its full name.
     */
    public static final int junk_item_advanced_app_uninstall = R.layout.junk_item_advanced_app_uninstall;
    public static final int junk_item_advanced_empty = R.layout.junk_item_advanced_empty;
    public static final int junk_item_advanced_filelist = R.layout.junk_item_advanced_filelist;
    public static final int junk_item_advanced_residual = R.layout.junk_item_advanced_residual;
    public static final int junk_item_apk_remain = R.layout.junk_item_apk_remain;
    public static final int junk_item_app_cache_expandable_child_list = R.layout.junk_item_app_cache_expandable_child_list;
    public static final int junk_item_app_cache_expandable_group = R.layout.junk_item_app_cache_expandable_group;
    public static final int junk_item_appcache_filelist = R.layout.junk_item_appcache_filelist;
    public static final int junk_item_depth_clean_up = R.layout.junk_item_depth_clean_up;
    public static final int junk_item_expandable_child_list = R.layout.junk_item_expandable_child_list;
    public static final int junk_item_expandable_child_without_style = R.layout.junk_item_expandable_child_without_style;
    public static final int junk_item_expandable_group2 = R.layout.junk_item_expandable_group2;
    public static final int junk_item_file_path_browse = R.layout.junk_item_file_path_browse;
    public static final int junk_item_history_child = R.layout.junk_item_history_child;
    public static final int junk_item_history_head = R.layout.junk_item_history_head;
    public static final int junk_item_history_parent = R.layout.junk_item_history_parent;
    public static final int junk_item_junk_bigfile_list = R.layout.junk_item_junk_bigfile_list;
    public static final int junk_item_recommend = R.layout.junk_item_recommend;
    /**
     * The junk_lay_ fields come next, then junk_layout_, junk_select_, junk_system_ and
     * junk_thumbnails_, still in alphabetical order.
     */
    public static final int junk_lay_load = R.layout.junk_lay_load;
    public static final int junk_lay_perm_tips1 = R.layout.junk_lay_perm_tips1;
    public static final int junk_lay_perm_tips2 = R.layout.junk_lay_perm_tips2;
    /**
     * The field name, double underscore included, repeats the layout file name; changing one
     * without the other breaks compilation.
     */
    public static final int junk_layout_uninstall_unused_or_multi__dialog = R.layout.junk_layout_uninstall_unused_or_multi__dialog;
    public static final int junk_select_alert_dialog_junk = R.layout.junk_select_alert_dialog_junk;
    public static final int junk_system_cache_clean_view = R.layout.junk_system_cache_clean_view;
    public static final int junk_thumbnails_detail_size = R.layout.junk_thumbnails_detail_size;
    /**
     * These last two bigfile fragment layouts sit outside the alphabetical order; their position
     * has no effect, since each field only holds its own id.
     */
    public static final int junk_fragment_junk_bigfile_loading = R.layout.junk_fragment_junk_bigfile_loading;
    public static final int junk_fragment_junk_bigfile_empty = R.layout.junk_fragment_junk_bigfile_empty;
}
