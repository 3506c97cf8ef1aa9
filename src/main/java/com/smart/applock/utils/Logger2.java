package com.smart.applock.utils;

import app.lock.core.AppLockHelper;
import app.lock.logging.output.LogPrinter;
import com.smart.cleaner.base.utils.DebugFlag;

/**
 * Logs only when the debug flag is on. Every message goes out under the one fixed tag; a tag
 * argument only becomes part of the text.
 */
public class Logger2 {
    private static final String logTag = AppLockHelper.TAG;

    public static void log(String message) {
        if (DebugFlag.isEnabled()) {
            LogPrinter.info(logTag, buildMessage(null, message));
        }
    }

    public static void logTagged(String tag, String message) {
        if (DebugFlag.isEnabled()) {
            LogPrinter.info(logTag, buildMessage(tag, message));
        }
    }

    private static String buildMessage(String tag, String message) {
        if (null == tag) {
            return getCallerInfo() + "[MESSAGE] " + message + "\n ";
        } else {
            return "[" + tag + "] " + message + getCallerInfo();
        }
    }

    public static void logError(String tag, String message) {
        if (DebugFlag.isEnabled()) {
            LogPrinter.error(logTag, buildMessage(tag, message));
        }
    }

    public static void logWarning(String tag, String message) {
        if (DebugFlag.isEnabled()) {
            LogPrinter.warn(logTag, buildMessage(tag, message), new Object[0]);
        }
    }

    /**
     * Frame 0 is this method, 1 is buildMessage, 2 is the public log method and 3 is its caller.
     * Adding or removing a wrapper in between shifts the reported location. Traces of 3 frames or
     * fewer give no location.
     */
    private static String getCallerInfo() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length <= 3) {
            return "";
        }

        return " at " + trace[3].getClassName() + "." + trace[3].getMethodName() + "(" + trace[3].getFileName() + ":" +
               trace[3].getLineNumber() + ")\n";
    }
}
