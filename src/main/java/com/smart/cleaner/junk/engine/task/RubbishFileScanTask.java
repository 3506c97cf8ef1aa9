package com.smart.cleaner.junk.engine.task;

/**
 * Key under which JunkEngineImpl records the duration of the rubbish folder step (ad SDK caches) for the scan analytics.
 */
public final class RubbishFileScanTask {
    private RubbishFileScanTask() {
    }
}
