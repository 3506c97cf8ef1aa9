package com.smart.cleaner.junk.engine.task;

/**
 * Key under which JunkEngineImpl records the duration of the thumbnail step for the scan analytics.
 */
public final class ThumbnailScanTask {
    private ThumbnailScanTask() {
    }
}
