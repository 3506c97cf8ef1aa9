/*
 * Holds one process-wide cache-scan switch, on by default; it is volatile, so a change made on one
 * thread is seen by readers on any other thread.
 */
package com.smart.cleaner.junk.engine.junk;

/**
 * Process-wide switches of the junk engine.
 */
public class JunkEngineFlags {
    private static volatile boolean cacheScanEnabled = true;

    public static void setCacheScanEnabled(boolean enabled) {
        cacheScanEnabled = enabled;
    }

    public static boolean isCacheScanEnabled() {
        return cacheScanEnabled;
    }
}
