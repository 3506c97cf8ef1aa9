package com.smart.cleaner.junk.stat;

/**
 * Counts the cleans started in this process and when the last one started.
 */
public class CleanStatistics {
    private static int cleanCount;
    private static long lastCleanStart;

    public static synchronized void onCleanStart() {
        cleanCount++;
        lastCleanStart = System.currentTimeMillis();
    }

    public static synchronized int getCleanCount() {
        return cleanCount;
    }

    public static synchronized long getLastCleanStart() {
        return lastCleanStart;
    }
}
