/*
 * Lazily starts one named HandlerThread on the first post and sends every runnable to that
 * thread's looper. ensureHandler uses double-checked locking on the volatile field, so concurrent
 * first calls create only one thread.
 */
package com.smart.cleaner.junk.scan;

import android.os.Handler;
import android.os.HandlerThread;

public class BackgroundHandler2 {
    private String threadName;
    private volatile Handler handler;

    public BackgroundHandler2(String threadName) {
        this.threadName = threadName;
    }

    public boolean post(Runnable r) {
        this.ensureHandler();
        Handler current;
        synchronized(this) {
            current = this.handler;
        }
        return current != null ? current.post(r) : false;
    }

    private void ensureHandler() {
        if (this.handler == null) {
            synchronized(this) {
                if (this.handler == null) {
                    // The thread is started before getLooper(), which blocks until the started
                    // thread has prepared its looper.
                    HandlerThread backgroundThread = new HandlerThread(this.threadName);
                    backgroundThread.start();
                    this.handler = new Handler(backgroundThread.getLooper());
                }
            }
        }
    }
}
