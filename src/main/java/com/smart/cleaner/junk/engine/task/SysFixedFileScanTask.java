package com.smart.cleaner.junk.engine.task;

/**
 * Key under which JunkEngineImpl records the duration of the fixed system junk step (APK files) for the scan analytics.
 */
public final class SysFixedFileScanTask {
    private SysFixedFileScanTask() {
    }
}
