package com.smart.cleaner.junk;

/**
 * Key under which the app cache step of the deep scan records its duration (AnalyticsUtil).
 */
public final class AppCacheScanTask {
    private AppCacheScanTask() {
    }
}
