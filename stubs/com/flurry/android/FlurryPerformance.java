package com.flurry.android;

/**
 * A stand-in for the Flurry SDK's performance-metric flags (the SDK can't be had here).
 */
public final class FlurryPerformance {

    private FlurryPerformance() {
    }

    /** All metrics: cold start time and screen time. */
    public static final int ALL = 3;
}
