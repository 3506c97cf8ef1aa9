package com.smart.cleaner.base.utils;

/**
 * Whether this is a debug run (the DebugFlag switch).
 */
public class Debug {
    private Debug() {
    }

    public static boolean isDebug() {
        return DebugFlag.isEnabled();
    }
}
