package core.common.log.util;

import android.util.Log;

import java.util.Locale;

/** Debug logging with printf-style messages. */
public final class LogHelper {

    private LogHelper() {
    }

    private static String format(String msg, Object... args) {
        if (msg == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return msg;
        }
        try {
            return String.format(Locale.US, msg, args);
        } catch (Exception e) {
            return msg;
        }
    }

    public static void debug(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logFormat(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }
}
