package com.flurry.android;

/**
 * Stand-in for the Flurry analytics SDK's performance-metric flags (the SDK is not served by
 * Maven Central): bits naming which metrics a session measures, combined with |.
 */
public final class FlurryPerformance {
    public static final int NONE = 0;
    public static final int COLD_START = 1;
    public static final int SCREEN_TIME = 2;
    public static final int ALL = COLD_START | SCREEN_TIME;

    private FlurryPerformance() {
    }
}
