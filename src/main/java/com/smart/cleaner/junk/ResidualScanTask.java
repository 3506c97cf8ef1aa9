package com.smart.cleaner.junk;

/**
 * Key under which the residual step of the deep scan records its duration (AnalyticsUtil).
 */
public final class ResidualScanTask {
    private ResidualScanTask() {
    }
}
