package com.smart.cleaner.junk.engine.task;

/**
 * Key under which JunkEngineImpl records the duration of the residual folder step (folders of removed apps) for the scan analytics.
 */
public final class AdvFolderScanTask {
    private AdvFolderScanTask() {
    }
}
