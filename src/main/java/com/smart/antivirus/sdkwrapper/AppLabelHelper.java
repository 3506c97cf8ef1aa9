/*
 * Looks up the label an installed app shows to users.
 */
package com.smart.antivirus.sdkwrapper;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppLabelHelper {
    public static boolean initialized;
    public static int state = -1;

    /**
     * Returns the label of the installed package, or null when the package manager does not know
     * the name.
     */
    public static String getAppLabel(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getApplicationInfo(packageName, 0).loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException unused) {
            return null;
        }
    }
}
