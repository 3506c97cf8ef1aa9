package com.smart.cleaner.base;

/** Constants shared by the base screens. */
public final class BaseConstants {

    /** Log tag of the shared result and base pages. */
    public static final String TAG = "CleanerBase";

    private BaseConstants() {
    }
}
