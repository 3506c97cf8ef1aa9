package com.smart.antivirus.scan;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls the schedule callback every five minutes on the main thread, so the timing checks (which
 * allow a ten-minute window) never miss their slot. Only one schedule runs per process; a later
 * start replaces the callback.
 */
public final class ScanScheduler {

    public static final long TICK_INTERVAL = 5 * 60 * 1000L;

    public interface ScheduleCallback {
        void onTick();
    }

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static ScheduleCallback sCallback;
    private static final Runnable sTick = new Runnable() {
        @Override
        public void run() {
            ScheduleCallback callback = sCallback;
            if (callback != null) {
                try {
                    callback.onTick();
                } finally {
                    sHandler.postDelayed(this, TICK_INTERVAL);
                }
            }
        }
    };

    private ScanScheduler() {
    }

    public static synchronized void start(ScheduleCallback callback) {
        sCallback = callback;
        sHandler.removeCallbacks(sTick);
        sHandler.postDelayed(sTick, TICK_INTERVAL);
    }

    public static synchronized void stop() {
        sCallback = null;
        sHandler.removeCallbacks(sTick);
    }

}
