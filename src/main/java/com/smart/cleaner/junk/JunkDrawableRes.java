/*
 * Gathers the R.drawable ids of the junk pages in one class. Each public static final int field
 * equals the id of the drawable with exactly the same name. A drawable that is renamed or deleted
 * leaves its field pointing at an R entry that no longer exists, and the build fails on that line.
 */
package com.smart.cleaner.junk;

import com.smart.phone.cleaner.R;

/**
 * Resource ids (drawable) read by the junk pages.
 */
public class JunkDrawableRes {
    /**
     * base_checked and base_uncheck lack the junk_ prefix but come from the same R.drawable table
     * as the rest; the field names keep their resource names unchanged.
     */
    public static final int base_checked = R.drawable.base_checked;
    public static final int base_uncheck = R.drawable.base_uncheck;
    /**
     * From here to junk_advanced_uninstall_residue_bg, each advanced icon is paired with a _bg
     * drawable; both drawables of a pair must exist for this class to compile.
     */
    public static final int junk_add_white_list = R.drawable.junk_add_white_list;
    public static final int junk_advanced_app_junk = R.drawable.junk_advanced_app_junk;
    public static final int junk_advanced_app_junk_bg = R.drawable.junk_advanced_app_junk_bg;
    public static final int junk_advanced_app_uninstall = R.drawable.junk_advanced_app_uninstall;
    public static final int junk_advanced_app_uninstall_bg = R.drawable.junk_advanced_app_uninstall_bg;
    public static final int junk_advanced_uninstall_residue = R.drawable.junk_advanced_uninstall_residue;
    public static final int junk_advanced_uninstall_residue_bg = R.drawable.junk_advanced_uninstall_residue_bg;
    public static final int junk_apk = R.drawable.junk_apk;
    public static final int junk_apk_file = R.drawable.junk_apk_file;
    public static final int junk_appcache_file_icon = R.drawable.junk_appcache_file_icon;
    public static final int junk_appcache_filedir_icon = R.drawable.junk_appcache_filedir_icon;
    public static final int junk_archive = R.drawable.junk_archive;
    public static final int junk_arrow_down = R.drawable.junk_arrow_down;
    public static final int junk_audio = R.drawable.junk_audio;
    /**
     * The confirm button has two drawables, plain and _timer; each field holds the id of exactly
     * one of them.
     */
    public static final int junk_big_file_delete_confirm_ok = R.drawable.junk_big_file_delete_confirm_ok;
    public static final int junk_big_file_delete_confirm_ok_timer = R.drawable.junk_big_file_delete_confirm_ok_timer;
    public static final int junk_book = R.drawable.junk_book;
    public static final int junk_dialog_junk_finish = R.drawable.junk_dialog_junk_finish;
    public static final int junk_expand_group = R.drawable.junk_expand_group;
    public static final int junk_have_check = R.drawable.junk_have_check;
    public static final int junk_history_default = R.drawable.junk_history_default;
    public static final int junk_icon_path_arrow_normal = R.drawable.junk_icon_path_arrow_normal;
    public static final int junk_picture = R.drawable.junk_picture;
    public static final int junk_selector_green_button_click = R.drawable.junk_selector_green_button_click;
    public static final int junk_tempfile = R.drawable.junk_tempfile;
    public static final int junk_text_green = R.drawable.junk_text_green;
    public static final int junk_uncheck = R.drawable.junk_uncheck;
    public static final int junk_video = R.drawable.junk_video;
}
