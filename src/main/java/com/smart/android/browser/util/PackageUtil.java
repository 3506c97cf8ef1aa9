/*
 * Tests whether a package is installed by asking the package manager for its info. A
 * NameNotFoundException means it is absent. A null name, or no application instance, also answers
 * false.
 */
package com.smart.android.browser.util;

import android.content.pm.PackageManager;

import com.smart.android.browser.Browser;

public final class PackageUtil {

    private PackageUtil() {
    }

    public static boolean isPackageInstalled(String packageName) {
        if (packageName == null || Browser.getInstance() == null) {
            return false;
        }
        try {
            Browser.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
