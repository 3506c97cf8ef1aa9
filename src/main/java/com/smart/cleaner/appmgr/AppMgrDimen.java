package com.smart.cleaner.appmgr;

import com.smart.phone.cleaner.R;

/** dimen resource ids read by the code, taken from aapt's R. */
public final class AppMgrDimen {
    private AppMgrDimen() {
    }

    public static final int appmgr_delete_icon_image_size = R.dimen.appmgr_delete_icon_image_size;
    public static final int appmgr_delete_icon_layout_height = R.dimen.appmgr_delete_icon_layout_height;
    public static final int appmgr_delete_icon_line_height = R.dimen.appmgr_delete_icon_line_height;
    public static final int appmgr_delete_icon_line_length = R.dimen.appmgr_delete_icon_line_length;
    public static final int appmgr_dlg_item_height = R.dimen.appmgr_dlg_item_height;
    public static final int appmgr_label_group_height = R.dimen.appmgr_label_group_height;
}
