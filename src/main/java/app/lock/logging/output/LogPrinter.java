/*
 * Thin layer over android.util.Log: info, error and warn each pick a priority and pass through
 * print, which logs a null message as the text "null".
 */
package app.lock.logging.output;

import android.util.Log;

/** Writes log lines to android.util.Log; a warning's arguments format its message. */
public class LogPrinter {
    public static void info(String tag, String message) {
        print(Log.INFO, tag, message);
    }

    public static void error(String tag, String message) {
        print(Log.ERROR, tag, message);
    }

    public static void warn(String tag, String message, Object[] args) {
        // Without arguments the message is logged untouched, so a message containing % is never
        // run through String.format.
        print(Log.WARN, tag, args == null || args.length == 0 ? message : String.format(message, args));
    }

    public static void print(int priority, String tag, String message) {
        Log.println(priority, tag, message == null ? "null" : message);
    }
}
