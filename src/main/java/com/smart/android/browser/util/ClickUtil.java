package com.smart.android.browser.util;

import android.os.SystemClock;

/** Filters double taps. */
public final class ClickUtil {

    public static final long SHORT_INTERVAL = 500;

    private static int sLastId;
    private static long sLastTime;

    private ClickUtil() {
    }

    /**
     * True when the same view was tapped less than SHORT_INTERVAL ms ago, so this tap is ignored.
     */
    public static synchronized boolean clickShort(int id) {
        long now = SystemClock.elapsedRealtime();
        boolean tooSoon = id == sLastId && now - sLastTime < SHORT_INTERVAL;
        sLastId = id;
        sLastTime = now;
        return tooSoon;
    }
}
