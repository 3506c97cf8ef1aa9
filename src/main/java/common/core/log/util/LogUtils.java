/*
 * Thin wrappers over android.util.Log. d formats its message printf-style under the US locale
 * before logging at debug level. logInfo and logMessage log the text as given, and logThrowable
 * writes an error with its stack trace under one fixed tag.
 */
package common.core.log.util;

import android.util.Log;

import java.util.Locale;

/** Debug logging with printf-style messages. */
public final class LogUtils {

    private static final String DEFAULT_TAG = "Cleaner";

    private LogUtils() {
    }

    private static String format(String msg, Object... args) {
        if (msg == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return msg;
        }
        // A format string whose placeholders don't match the arguments throws, and then the raw
        // message is logged instead.
        try {
            return String.format(Locale.US, msg, args);
        } catch (Exception e) {
            return msg;
        }
    }

    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logMessage(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logThrowable(Throwable t) {
        Log.e(DEFAULT_TAG, String.valueOf(t == null ? null : t.getMessage()), t);
    }
}
