/*
 * A process-wide singleton that holds a banner container, a readiness checker, and a worker thread
 * with its handler. A main-thread handler dispatches message code 0 to notifyReady and code 1 to
 * retryLoad. release tears all of this down and marks the manager destroyed.
 */
package com.smart.applock.module.ad;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.widget.FrameLayout;

import com.smart.applocklibrary.module.ad.AdDisplayPolicy;

public class AdBannerManager {
    public interface ReadyChecker {
        boolean isReady();
    }

    private FrameLayout container;
    private ReadyChecker checker;
    private HandlerThread thread;
    private RefreshHandler handler;
    private boolean destroyed = false;
    /**
     * retryLoad decrements this once per retry message, starting from 50.
     */
    private int remainingRetries = 50;

    class RefreshHandler extends Handler {
    }

    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The null check comes before isReady so that a released manager cannot throw here.
            // Messages are dropped unless a checker exists, reports ready, and release has not
            // run.
            if (checker == null || !checker.isReady() || destroyed) {
                return;
            }

            switch (msg.what) {
                case 0: // notify ready
                    notifyReady(false);
                    break;
                case 1: // retry load
                    retryLoad();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * INSTANCE is created on the first getInstance call, and class initialisation makes that
     * creation thread-safe.
     */
    private static class InstanceHolder {
        private static final AdBannerManager INSTANCE = new AdBannerManager();
    }

    public static final AdBannerManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void resetState() {
    }

    private void retryLoad() {
        remainingRetries--;
        AdDisplayPolicy.getInitialCount();
    }

    private void notifyReady(boolean retry) {
        if (checker != null && !checker.isReady()) {
        }
    }

    public void release() {
        // Set first, so a message already being dispatched to mainHandler is ignored by its guard.
        destroyed = true;
        if (container != null) {
            container.removeAllViews();
        }
        container = null;
        checker = null;

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (thread != null && thread.isAlive()) {
            // quit stops the looper after the current message. The thread reference is cleared
            // only while the thread is alive.
            thread.quit();
            thread.interrupt();
            thread = null;
        }
        mainHandler.removeCallbacksAndMessages(null);
    }
}
