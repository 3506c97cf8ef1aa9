package com.smart.android.browser.util;

/**
 * Work put off until the browser's first screen is laid out. Nothing in the app puts work off
 * this way, so there is nothing to run.
 */
public final class LazyTaskHandler {

    private LazyTaskHandler() {
    }

    /** Runs the work put off until the first layout: none. */
    public static void executeLazyTask() {
    }
}
