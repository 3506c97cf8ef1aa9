package com.smart.cleaner.base.exception;

import android.util.Log;

/**
 * A format string that String.format rejected. {@link #logBadFormat(String, Throwable)} logs it, so a bad
 * translation shows up without crashing the screen.
 */
public class StringFormatException extends RuntimeException {

    public StringFormatException(String format, Throwable cause) {
        super("bad format string: " + format, cause);
    }

    /** Logs a failed format. */
    public static void logBadFormat(String format, Throwable cause) {
        StringFormatException e = new StringFormatException(format, cause);
        Log.w("StringFormat", e.getMessage(), cause);
    }
}
