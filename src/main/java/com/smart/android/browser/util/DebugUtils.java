/*
 * Reads the FLAG_DEBUGGABLE bit from the browser application's ApplicationInfo. It answers false
 * when no application instance exists.
 */
package com.smart.android.browser.util;

import android.content.pm.ApplicationInfo;

import com.smart.android.browser.Browser;

public final class DebugUtils {

    private DebugUtils() {
    }

    /** The app is a debuggable build. */
    public static boolean isDebug() {
        if (Browser.getInstance() == null) {
            return false;
        }
        ApplicationInfo ai = Browser.getInstance().getApplicationInfo();
        return ai != null && (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
