/*
 * One process-wide background HandlerThread, started when the class loads, plus a main-thread
 * handler. Runnables given to execute run one at a time, in posting order, on that single thread.
 */
package com.smart.android.browser;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * The browser's background thread and a handler on the main thread.
 */
public final class BackgroundHandler {

    private static final HandlerThread sThread;
    private static final Handler sHandler;
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    static {
        sThread = new HandlerThread("browser-background");
        sThread.start();
        sHandler = new Handler(sThread.getLooper());
    }

    private BackgroundHandler() {
    }

    public static void execute(Runnable runnable) {
        sHandler.post(runnable);
    }

    /**
     * Lets callers build their own handlers on the same background thread.
     */
    public static Looper getLooper() {
        return sThread.getLooper();
    }

    public static Handler getMainHandler() {
        return sMainHandler;
    }
}
