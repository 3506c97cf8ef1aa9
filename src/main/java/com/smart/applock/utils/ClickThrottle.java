/*
 * Reports whether a click comes too soon after the last accepted one, using one static timestamp
 * shared by all callers.
 */
package com.smart.applock.utils;

public class ClickThrottle {
    private static final long THRESHOLD = 800;
    private static long lastClickTime;

    public static boolean isThrottled() {
        long now = System.currentTimeMillis();
        long timeElapsed = now - lastClickTime;
        // Only a gap strictly between 0 and 800 ms is throttled, and it leaves the reference time
        // unchanged. Example: after a click accepted at 1000, a call at 1500 is rejected and one
        // at 1800 is accepted; a zero or negative gap counts as a new click.
        if (0 < timeElapsed && timeElapsed < THRESHOLD) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
