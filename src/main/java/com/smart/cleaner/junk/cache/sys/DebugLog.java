package com.smart.cleaner.junk.cache.sys;

import android.util.Log;

import com.smart.cleaner.base.utils.DebugFlag;

/**
 * Debug log of the system cache clean; silent unless debugging is on.
 */
public class DebugLog {
    public static void log(String tag, String message) {
        if (DebugFlag.isEnabled()) {
            Log.d(tag, message == null ? "null" : message);
        }
    }
}
