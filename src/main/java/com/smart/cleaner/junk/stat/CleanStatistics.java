package com.smart.cleaner.junk.stat;

/**
 * Counts the cleans started in this process.
 */
public class CleanStatistics {
    private static int cleanCount;

    public static synchronized void onCleanStart() {
        cleanCount++;
    }

    public static synchronized int getCleanCount() {
        return cleanCount;
    }

}
