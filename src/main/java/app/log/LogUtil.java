/*
 * Every public helper funnels into write, which returns at once unless DebugFlag.isEnabled().
 * write puts DEFAULT_TAG in place of a null tag and "null" in place of a null message. debug
 * expands its format through format first. The throwable helpers log the full stack trace at error
 * priority. Several pairs have the same effect: print and log(String), info and logInfo, error and
 * logError, exception and printThrowable.
 */
package app.log;

import android.util.Log;

import com.smart.cleaner.base.utils.DebugFlag;

/**
 * Static log helpers. Lines are written only while the debug flag is on; a format string with
 * arguments is expanded with String.format.
 */
public final class LogUtil {

    private static final String DEFAULT_TAG = "LogUtil";

    private LogUtil() {
    }

    private static void write(int priority, String tag, String message) {
        if (!DebugFlag.isEnabled()) {
            return;
        }
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, message == null ? "null" : message);
    }

    private static String format(String format, Object... args) {
        // With nothing to expand the format is returned as it is, possibly null, which write then
        // logs as "null".
        if (format == null || args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(format, args);
        } catch (Exception e) {
            return format;
        }
    }

    public static void print(String message) {
        write(Log.DEBUG, DEFAULT_TAG, message);
    }

    public static void log(String message) {
        write(Log.DEBUG, DEFAULT_TAG, message);
    }

    public static void log(String tag, String message) {
        write(Log.DEBUG, tag, message);
    }

    public static void debug(String tag, String format, Object... args) {
        write(Log.DEBUG, tag, format(format, args));
    }

    public static void info(String tag, String message) {
        write(Log.INFO, tag, message);
    }

    public static void logInfo(String tag, String message) {
        write(Log.INFO, tag, message);
    }

    public static void error(String tag, String message) {
        write(Log.ERROR, tag, message);
    }

    public static void logError(String tag, String message) {
        write(Log.ERROR, tag, message);
    }

    public static void exception(Throwable throwable) {
        printThrowable(throwable);
    }

    public static void printThrowable(Throwable throwable) {
        if (throwable != null) {
            // A null throwable logs nothing.
            write(Log.ERROR, DEFAULT_TAG, Log.getStackTraceString(throwable));
        }
    }
}
