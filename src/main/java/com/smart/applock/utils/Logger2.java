/*
 * Writes app log lines through LogPrinter under one fixed tag and adds the caller's class, method,
 * file and line to each message. Every public entry point either funnels into a write overload or
 * calls LogPrinter directly, after checking that logging is on, meaning both the local flag and
 * DebugFlag, and that the priority is not below the minimum level set by setup. The enabled flag
 * and the level are static and shared by all callers, and the default level lets every priority
 * through.
 */
package com.smart.applock.utils;

import app.lock.core.AppLockHelper;
import app.lock.logging.output.LogPrinter;
import com.smart.cleaner.base.utils.DebugFlag;

public class Logger2 {
    private static final String logTag = AppLockHelper.TAG;

    /**
     * Checks INFO against the level itself and passes no tag, so the message takes the [MESSAGE]
     * form.
     */
    public static void log(String message) {
        if (isEnabled() && android.util.Log.INFO >= level) {
            LogPrinter.info(logTag, buildMessage(null, message));
        }
    }

    public static void logTagged(String tag, String message) {
        if (isEnabled() && android.util.Log.INFO >= level) {
            LogPrinter.info(logTag, buildMessage(tag, message));
        }
    }

    private static boolean enabled = true;

    private static int level = android.util.Log.VERBOSE;

    /** Turns logging on or off and sets the lowest android.util.Log priority that is written. */
    public static void setup(boolean on, int minLevel) {
        enabled = on;
        level = minLevel;
    }

    public static boolean isEnabled() {
        return enabled && DebugFlag.isEnabled();
    }

    public static void verbose(String message) { write(android.util.Log.VERBOSE, null, message); }
    public static void verbose(String tag, String message) { write(android.util.Log.VERBOSE, tag, message); }
    public static void verbose(String tag, Object... args) { write(android.util.Log.VERBOSE, tag, args); }
    public static void verbose(String tag, String format, Object... args) { write(android.util.Log.VERBOSE, tag, format, args); }
    public static void debug(String message) { write(android.util.Log.DEBUG, null, message); }
    public static void debug(String tag, String message) { write(android.util.Log.DEBUG, tag, message); }
    public static void debug(String tag, Object... args) { write(android.util.Log.DEBUG, tag, args); }
    public static void debug(String tag, String format, Object... args) { write(android.util.Log.DEBUG, tag, format, args); }
    public static void info(String message) { write(android.util.Log.INFO, null, message); }
    public static void info(String tag, String message) { write(android.util.Log.INFO, tag, message); }
    public static void info(String tag, Object... args) { write(android.util.Log.INFO, tag, args); }
    public static void info(String tag, String format, Object... args) { write(android.util.Log.INFO, tag, format, args); }
    public static void warn(String message) { write(android.util.Log.WARN, null, message); }
    public static void warn(String tag, String message) { write(android.util.Log.WARN, tag, message); }
    public static void warn(String tag, Object... args) { write(android.util.Log.WARN, tag, args); }
    public static void warn(String tag, String format, Object... args) { write(android.util.Log.WARN, tag, format, args); }
    public static void error(Throwable e) { write(android.util.Log.ERROR, null, e); }
    public static void error(String message) { write(android.util.Log.ERROR, null, message); }
    public static void error(String tag, String message) { write(android.util.Log.ERROR, tag, message); }
    public static void error(String tag, Object... args) { write(android.util.Log.ERROR, tag, args); }
    public static void error(String tag, String format, Object... args) { write(android.util.Log.ERROR, tag, format, args); }
    public static void log(Throwable e) { write(android.util.Log.ERROR, null, e); }
    public static void log(String tag, Object... args) { write(android.util.Log.DEBUG, tag, args); }
    /**
     * A call with exactly two strings resolves here rather than to the Object overload above, and
     * with no arguments the second string is written unformatted at DEBUG.
     */
    public static void log(String tag, String format, Object... args) { write(android.util.Log.DEBUG, tag, format, args); }
    public static void logDebug(String tag, String message) { debug(tag, message); }
    public static void logDebug(String tag, String format, Object... args) { debug(tag, format, args); }
    public static void logInfo(String tag, String message) { info(tag, message); }
    public static void logInfo(String tag, String format, Object... args) { info(tag, format, args); }
    public static void logFormat(String tag, Object... args) { debug(tag, args); }
    public static void logFormat(String tag, String format, Object... args) { debug(tag, format, args); }
    public static void logf(String tag, String format, Object... args) { debug(tag, format, args); }
    public static void format(String tag, String format, Object... args) { debug(tag, format, args); }
    public static void debugFormat(String tag, String format, Object... args) { debug(tag, format, args); }
    public static void infoFormat(String tag, String format, Object... args) { info(tag, format, args); }
    public static void logMessage(String tag, String message) { debug(tag, message); }
    public static void logError(Throwable e) { error(e); }
    /**
     * Any object is turned into text by String.valueOf, so a null becomes the text null.
     */
    public static void logError(Object e) { error(String.valueOf(e)); }
    public static void logWarning(String tag, Object... args) { warn(tag, args); }
    public static void logException(Throwable e) { error(e); }
    public static void logThrowable(Throwable e) { error(e); }
    public static void printException(Throwable e) { error(e); }
    public static void printThrowable(Throwable e) { error(e); }

    /** A message that has format arguments is formatted with them; one that has none is written as it is. */
    private static void write(int priority, String tag, String format, Object... args) {
        // Android priorities rise from VERBOSE to ERROR, so a level of WARN drops VERBOSE, DEBUG
        // and INFO.
        if (!isEnabled() || priority < level) {
            return;
        }
        String message = format;
        // A plain message that contains % is never passed to String.format, so it cannot fail to
        // parse.
        if (format != null && args != null && args.length > 0) {
            try {
                message = String.format(format, args);
            } catch (RuntimeException badFormat) {
                // A pattern that does not fit its arguments falls back to the pattern followed by
                // the argument list: pattern %d with argument x gives %d [x].
                message = format + " " + java.util.Arrays.toString(args);
            }
        }
        LogPrinter.print(priority, logTag, buildMessage(tag, message));
    }

    /** Arguments with no format: a message, a throwable, or values written one after another. */
    private static void write(int priority, String tag, Object... args) {
        if (!isEnabled() || priority < level) {
            return;
        }
        StringBuilder message = new StringBuilder();
        // Each value is followed by a space and the result is trimmed, so arguments a and 3 give a
        // 3. A throwable becomes its full stack trace, and a null argument array gives an empty
        // message.
        for (Object arg : args == null ? new Object[0] : args) {
            message.append(arg instanceof Throwable ? android.util.Log.getStackTraceString((Throwable) arg) : String.valueOf(arg)).append(' ');
        }
        LogPrinter.print(priority, logTag, buildMessage(tag, message.toString().trim()));
    }

    private static void write(int priority, String tag, Throwable e) {
        // The Object cast binds this call to the varargs writer, which prints the stack trace,
        // instead of to this same overload.
        write(priority, tag, (Object) e);
    }

    private static void write(int priority, String tag, String message) {
        // The null Object array reaches the format writer as a null argument array, so the message
        // passes through unformatted.
        write(priority, tag, message, (Object[]) null);
    }

    private static String buildMessage(String tag, String message) {
        // Without a tag, the caller location comes first and ends its own line, then [MESSAGE] and
        // the text; with a tag, the text comes first and the location follows.
        if (null == tag) {
            return getCallerInfo() + "[MESSAGE] " + message + "\n ";
        } else {
            return "[" + tag + "] " + message + getCallerInfo();
        }
    }

    public static void logError(String tag, String message) {
        // Unlike error(tag, message), this goes straight to LogPrinter.error, but it still applies
        // the enabled and level checks.
        if (isEnabled() && android.util.Log.ERROR >= level) {
            LogPrinter.error(logTag, buildMessage(tag, message));
        }
    }

    /**
     * A call with two strings picks this overload over the varargs one, and it writes through
     * LogPrinter.warn with an empty argument array.
     */
    public static void logWarning(String tag, String message) {
        if (isEnabled() && android.util.Log.WARN >= level) {
            LogPrinter.warn(logTag, buildMessage(tag, message), new Object[0]);
        }
    }

    /**
     * Frames of this class are skipped and the first frame outside it is reported as the caller.
     * A trace with no frame outside this class gives no location.
     */
    private static String getCallerInfo() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        int i = 0;
        while (i < trace.length && Logger2.class.getName().equals(trace[i].getClassName())) {
            i++;
        }
        if (i >= trace.length) {
            return "";
        }

        return " at " + trace[i].getClassName() + "." + trace[i].getMethodName() + "(" + trace[i].getFileName() + ":" +
               trace[i].getLineNumber() + ")\n";
    }
}
