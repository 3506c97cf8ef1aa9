/*
 * Counts from a start value toward a target in random steps on a single-thread scheduler and
 * reports each step to a listener on the main thread. The first tick comes after 1000 ms and later
 * ones every 1500 ms; each tick adds between 10 and 20. Once the value reaches the target, the
 * listener gets the target itself and then onComplete, and the scheduler shuts down.
 */
package com.smart.cleaner.gamemgr.progress;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ext.common.util.anim.AnimUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ProgressTimer {

    /**
     * Must be set before ticks start for progress to be reported; with no listener the count still
     * runs and stops silently at the target.
     */
    ProgressListener listener;

    private ScheduledExecutorService executor;
    private int startValue;
    private int currentValue;
    private int targetValue;

    private boolean finished = false;

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1: {
                    // Reads currentValue when the message is handled, which may be later than when
                    // it was sent.
                    listener.onProgress(currentValue);
                }
                break;
            }

            super.handleMessage(msg);
        }
    };

    public ProgressTimer(int start, int end, long duration) {
        startValue = start;
        currentValue = startValue;
        targetValue = end;

        executor = Executors.newScheduledThreadPool(1);
    }

    public void start() {

        executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                if (finished) {
                    return;
                }
                int addition = AnimUtils.randomBetween(10, 20);
                currentValue += addition;
                if (listener != null) {
                    // Example: start 0, target 50, with steps of 15, 12, 18 and 14, reaches 59 on
                    // the fourth tick, about 5500 ms in, and the listener sees 50 and then
                    // onComplete.
                    if (currentValue >= targetValue) {
                        finished = true;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(targetValue);
                                listener.onComplete();
                            }
                        });
                        executor.shutdown();
                    } else {
                        handler.sendEmptyMessage(1);
                    }
                } else if (currentValue >= targetValue) {
                    executor.shutdown();
                }
            }
        }, 1000, 1500, TimeUnit.MILLISECONDS);
    }

    public interface ProgressListener {

        void onProgress(int value);
        void onComplete();
    }
}
