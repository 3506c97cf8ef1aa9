package com.smart.cleaner.junk.engine.task;

/**
 * Key under which JunkEngineImpl records the duration of the app cache step (Android/data/PKG/cache) for the scan analytics.
 */
public final class SdCardCacheScanTask {
    private SdCardCacheScanTask() {
    }
}
