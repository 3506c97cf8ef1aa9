/*
 * Sends error and debug messages to the Android log under one tag, and only when
 * DebugUtils.isDebug() is true; in other builds both calls do nothing.
 */
package com.smart.android.browser.util.log;

import android.util.Log;

import com.smart.android.browser.util.DebugUtils;

/** Browser log, written only in debuggable builds. */
public final class Logger {

    public static final String TAG = "PrivacyBrowser";

    private Logger() {
    }

    public static void e(String msg) {
        if (DebugUtils.isDebug()) {
            // String.valueOf writes a null message as the text "null" instead of passing null to
            // Log.
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        if (DebugUtils.isDebug()) {
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
