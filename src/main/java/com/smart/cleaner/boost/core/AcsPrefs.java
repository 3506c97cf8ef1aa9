/*
 * Keeps one boolean flag in the private SharedPreferences file "acs_inf" and forwards an
 * app-manager request to DelegateHub. The setter writes with commit and the getter reads with a
 * false default, and both swallow any exception.
 */
package com.smart.cleaner.boost.core;

import android.content.Context;

import app.resources.color.SettingsStringIds;
import com.smart.cleaner.delegate.DelegateHub;
import com.smart.mig.commonframework.base.BaseApplication;

/**
 * acs helper class
 */

public class AcsPrefs {
    private static final String ACS_PREFERENCE_NAME = "acs_inf";
    private static final String ACS_TO_SETTING = "acs_to_setting";

    static {
        String[] authority = {
            "com.android.packageinstaller", "com.google.android.packageinstaller",
            "com.lenovo.security"
        };

        String[] sysUiText = {
            "com.android.systemui"
        };

        int[] dlgButtonText = {
            android.R.string.yes, SettingsStringIds.base_label_ok_no_trans,
            SettingsStringIds.base_label_uninstall_no_trans, SettingsStringIds.base_label_uninstall
        };

        String[] dlgSpecDlgId = {
            "dlg_ok", "uninstall"
        };

        int[] dlgCancelText = {
            android.R.string.cancel, SettingsStringIds.base_label_cancel_cn_no_trans
        };
    }

    /**
     * commit writes synchronously; any failure is dropped silently and the previous value stays.
     */
    public static void setAcsToSetting(boolean flag) {
        try {
            BaseApplication.getContext()
                .getSharedPreferences(ACS_PREFERENCE_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean(ACS_TO_SETTING, flag).commit();
        } catch (Exception e) {
        }
    }

    /**
     * Returns false when the key was never written or when reading throws.
     */
    public static boolean isAcsToSetting() {
        boolean result = false;
        try {
            result = BaseApplication.getContext()
                .getSharedPreferences(ACS_PREFERENCE_NAME, Context.MODE_PRIVATE)
                .getBoolean(ACS_TO_SETTING, false);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Posts command 10 to the module named by the string, with null for the next two arguments and
     * an empty argument array.
     */
    public static void openAppManager(Context context) {
        DelegateHub.getInstance().post(
                "com.clean.earth.module.appmgr",
                10,
                null,
                null,
                new Object[0]
        );
    }
}
