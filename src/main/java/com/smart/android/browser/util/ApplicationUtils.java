package com.smart.android.browser.util;

import android.content.Context;

import com.smart.android.browser.Browser;

/**
 * Facts about the app that hosts the browser. The browser runs either inside the cleaner or as the
 * standalone privacy browser app (one of the STANDALONE_PACKAGES).
 */
public final class ApplicationUtils {

    public static final String[] STANDALONE_PACKAGES = {
            "com.kwah.privatebrowser", "com.example.privatebrowser"
    };

    private ApplicationUtils() {
    }

    public static String getApplicationPackageName(Context context) {
        return context == null ? null : context.getPackageName();
    }

    /** The browser runs as the standalone privacy browser app. */
    public static boolean isIndividualPrivacyApp(Context context) {
        String pkg = getApplicationPackageName(context);
        if (pkg == null) {
            return false;
        }
        for (String p : STANDALONE_PACKAGES) {
            if (p.equals(pkg)) {
                return true;
            }
        }
        return false;
    }

    /** The standalone app, which carries no promotion of other apps. */
    public static boolean isIndividualOrGooglePayment() {
        return isIndividualPrivacyApp(Browser.getInstance());
    }

    /** The three ad slots below web pages; ads are not served in this build. */
    public static boolean isShowThreeAd() {
        return false;
    }
}
