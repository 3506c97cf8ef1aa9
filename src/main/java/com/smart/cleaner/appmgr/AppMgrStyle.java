package com.smart.cleaner.appmgr;

import com.smart.phone.cleaner.R;

/** style resource ids read by the code, taken from aapt's R. */
public final class AppMgrStyle {
    private AppMgrStyle() {
    }

    public static final int AppMgrUninstallDialogTheme = R.style.AppMgrUninstallDialogTheme;
    public static final int appmgr_dlg_finish_uninstall = R.style.appmgr_dlg_finish_uninstall;
    public static final int appmgr_unintall_confirm_dialog = R.style.appmgr_unintall_confirm_dialog;
    public static final int appmgr_update_dialog = R.style.appmgr_update_dialog;
}
