package com.smart.cleaner.appmgr;

import com.smart.phone.cleaner.R;

/** layout resource ids read by the code, taken from aapt's R. */
public final class AppMgrLayouts {
    private AppMgrLayouts() {
    }

    public static final int appmgr_activity_appmgr = R.layout.appmgr_activity_appmgr;
    public static final int appmgr_activity_appmove = R.layout.appmgr_activity_appmove;
    public static final int appmgr_activity_uninstall = R.layout.appmgr_activity_uninstall;
    public static final int appmgr_category_tab = R.layout.appmgr_category_tab;
    public static final int appmgr_dialog_uninstall_tip = R.layout.appmgr_dialog_uninstall_tip;
    public static final int appmgr_dialog_uninstall_tip_ad = R.layout.appmgr_dialog_uninstall_tip_ad;
    public static final int appmgr_fragment_app_list = R.layout.appmgr_fragment_app_list;
    public static final int appmgr_item_app = R.layout.appmgr_item_app;
    public static final int appmgr_item_app_move = R.layout.appmgr_item_app_move;
    public static final int appmgr_item_title = R.layout.appmgr_item_title;
    public static final int appmgr_item_uninstall = R.layout.appmgr_item_uninstall;
    public static final int appmgr_item_uninstall_dlg = R.layout.appmgr_item_uninstall_dlg;
    public static final int appmgr_lay_app_delete_anim_view = R.layout.appmgr_lay_app_delete_anim_view;
    public static final int appmgr_lay_app_move_floating = R.layout.appmgr_lay_app_move_floating;
    public static final int appmgr_lay_uninstall_dlg = R.layout.appmgr_lay_uninstall_dlg;
    public static final int appmgr_lay_uninstall_float = R.layout.appmgr_lay_uninstall_float;
    public static final int appmgr_permission_guide_window2 = R.layout.appmgr_permission_guide_window2;
    public static final int appmgr_permission_guide_window_l2 = R.layout.appmgr_permission_guide_window_l2;
    public static final int appmgr_view_permission_guide2 = R.layout.appmgr_view_permission_guide2;
    public static final int appmgr_view_permission_guide_l2 = R.layout.appmgr_view_permission_guide_l2;
    public static final int appmgr_window_sorttype = R.layout.appmgr_window_sorttype;
    public static final int dialog_permission = R.layout.dialog_permission;
    public static final int dialog_uninstall_complete = R.layout.dialog_uninstall_complete;
    public static final int dialog_uninstall_confirm = R.layout.dialog_uninstall_confirm;
}
