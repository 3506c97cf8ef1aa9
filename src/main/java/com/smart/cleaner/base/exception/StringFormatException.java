package com.smart.cleaner.base.exception;

import android.util.Log;

/**
 * A format string that String.format rejected. {@link #a(String, Throwable)} records it: the last
 * one is kept and it is logged, so a bad translation shows up without crashing the screen.
 */
public class StringFormatException extends RuntimeException {

    private static volatile StringFormatException last;

    public StringFormatException(String format, Throwable cause) {
        super("bad format string: " + format, cause);
    }

    /** Records a failed format. */
    public static void a(String format, Throwable cause) {
        StringFormatException e = new StringFormatException(format, cause);
        last = e;
        Log.w("StringFormat", e.getMessage(), cause);
    }
}
