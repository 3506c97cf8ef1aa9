/*
 * Thin HandlerThread subclass whose constructors pass the thread name, and optionally a priority,
 * straight to HandlerThread.
 */
package com.smart.mig.commonframework.base;

import android.os.HandlerThread;

public class BackgroundThread extends HandlerThread {

    public BackgroundThread(String name) {
        super(name);
    }

    public BackgroundThread(String name, int priority) {
        super(name, priority);
    }
}
