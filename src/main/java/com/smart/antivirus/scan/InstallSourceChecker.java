package com.smart.antivirus.scan;

import android.content.ContentResolver;
import android.provider.Settings;

import com.smart.mig.commonframework.base.BaseApplication;

/**
 * Whether the device only installs apps from the store: the system setting that allows apps from
 * unknown sources is off.
 */
public final class InstallSourceChecker {

    private InstallSourceChecker() {
    }

    @SuppressWarnings("deprecation")
    public static boolean isTrusted() {
        ContentResolver cr = BaseApplication.getContext().getContentResolver();
        int unknown;
        try {
            unknown = Settings.Secure.getInt(cr, Settings.Secure.INSTALL_NON_MARKET_APPS, 0);
        } catch (RuntimeException e) {
            unknown = 0;
        }
        return unknown == 0;
    }
}
