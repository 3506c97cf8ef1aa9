package com.smart.cleaner.junk.engine.task;

import com.smart.cleaner.junk.config.ProgressListener;

/**
 * Turns item ticks into percent progress for a listener, reporting at most once per percent
 * step. Reports go out as onProgress(code, percent, 0, null).
 */
public class ProgressThrottle {
    private final ProgressListener listener;
    private final int code;
    private int total;
    private int done;
    private int lastPercent = -1;

    public ProgressThrottle(ProgressListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    public synchronized void start(int total) {
        this.total = total;
        this.done = 0;
        this.lastPercent = -1;
        report(0);
    }

    public synchronized void tick() {
        done++;
        if (total > 0) {
            report(Math.min(100, done * 100 / total));
        }
    }

    public synchronized void finish() {
        report(100);
    }

    private void report(int percent) {
        if (percent == lastPercent) {
            return;
        }
        lastPercent = percent;
        if (listener != null) {
            listener.onProgress(code, percent, 0, null);
        }
    }
}
