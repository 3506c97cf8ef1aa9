/*
 * Tells whether this package is the default handler for web links by resolving a plain http VIEW
 * intent.
 */
package com.smart.android.browser.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

public final class DefaultBrowserSetUtils {

    private DefaultBrowserSetUtils() {
    }

    /** The app answers plain http links by default. */
    public static boolean isThisBrowserSetAsDefault(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        // With MATCH_DEFAULT_ONLY, resolveActivity returns the chosen default handler. When no
        // default is set it returns the system chooser, whose package differs from this app's, so
        // the check answers false.
        ResolveInfo info = context.getPackageManager().resolveActivity(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return info != null && info.activityInfo != null
                && context.getPackageName().equals(info.activityInfo.packageName);
    }
}
