package com.flurry.android;

/**
 * A stand-in for the Flurry SDK's performance-metric flags (the SDK can't be had here). The
 * values combine as bits: d is every metric.
 */
public final class e_2 {

    private e_2() {
    }

    /** No performance metrics. */
    public static final int a = 0;
    /** Cold start time. */
    public static final int b = 1;
    /** Screen time. */
    public static final int c = 2;
    /** All metrics. */
    public static final int d = b | c;
}
