/*
 * Each method checks DebugFlag on every call, so switching the flag takes effect at once.
 * Throwables go to the warning log with their stack trace, and messages become debug lines.
 */
package logging.common.debug.core;

import android.util.Log;

import com.smart.cleaner.base.utils.DebugFlag;

/**
 * Debug log of the delegate calls: writes only while DebugFlag is on.
 */
public class DebugLogger {
    private static final String TAG = "DebugLogger";

    private DebugLogger() {
    }

    public static boolean isDebug() {
        return DebugFlag.isEnabled();
    }

    public static void log(Throwable throwable) {
        if (DebugFlag.isEnabled() && throwable != null) {
            Log.w(TAG, throwable.toString(), throwable);
        }
    }

    public static void log(String message) {
        if (DebugFlag.isEnabled()) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void log(String tag, String message) {
        if (DebugFlag.isEnabled()) {
            Log.d(tag, String.valueOf(message));
        }
    }
}
