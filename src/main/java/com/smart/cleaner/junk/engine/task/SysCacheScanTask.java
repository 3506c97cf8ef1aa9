package com.smart.cleaner.junk.engine.task;

/**
 * Key under which JunkEngineImpl records the duration of the system cache step for the scan analytics.
 */
public final class SysCacheScanTask {
    private SysCacheScanTask() {
    }
}
