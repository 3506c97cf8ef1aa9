/*
 * Runs a callback at most once per 500 ms window for throttled calls, while immediate calls run it
 * at once and restart the window. Both paths skip the callback while blocked is set. Each path
 * stores the timestamp before calling back, so a throttled call made from inside the callback is
 * already held back.
 */
package com.smart.cleaner.appmgr.helper;

public class ThrottleTrigger {
    private long intervalMs = 500;
    private long lastTriggerTime;
    private volatile boolean blocked;
    Callback2 callback;

    public static long currentTime() {
        return System.currentTimeMillis();
    }
    public interface Callback2 {
        void onTrigger(String note);
    }
    public void setCallback(Callback2 cb) {
        this.callback = cb;
    }
    /**
     * Restarts the window without firing, so the next throttled trigger waits a full interval.
     */
    public synchronized void markNow() {
        lastTriggerTime = currentTime();
    }

    public void trigger(boolean immediate, String note) {
        if (immediate) {
            if(!blocked) {
                lastTriggerTime = currentTime();
                if (null != callback) {
                    callback.onTrigger(note);
                }
            }
        } else {
            // Fires only when strictly more than intervalMs has passed: with the last trigger at
            // 1000, a call at 1501 fires but one at 1500 does not.
            if (lastTriggerTime + intervalMs < currentTime()) {
                if(!blocked) {
                    lastTriggerTime = currentTime();
                    if (null != callback) {
                        callback.onTrigger(note);
                    }
                }
            }
        }
    }

    public void request(String note) {
        trigger(true, note);
    }
}
