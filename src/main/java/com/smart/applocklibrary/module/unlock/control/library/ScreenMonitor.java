/*
 * Watches screen orientation for one registered IXWindow. While a window is registered, a
 * background thread with its own Looper runs OrientationPoller every 100 ms. The poller compares
 * the current configuration orientation with the window's own. On a difference it posts an
 * OrientationNotifier to the main thread, which calls onConfigurationChanged. LOCK guards the
 * window field across register, unRegister and the poller.
 */
package com.smart.applocklibrary.module.unlock.control.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ScreenMonitor {

    public static ScreenMonitor mScreenMonitor;

    public static final Object LOCK = new Object();

    private IXWindow mWindow;

    private Handler mMainHandler;

    private Context mContext;

    private MonitorThread mThread;

    private ScreenMonitor(Context context) {
        mContext = context;
        // The handler uses the Context's main looper, so notifications reach the window on the UI
        // thread.
        mMainHandler = new Handler(mContext.getMainLooper());
        mThread = new MonitorThread();
        mThread.start();
    }

    public synchronized static ScreenMonitor getIns(Context context) {
        if (mScreenMonitor == null) {
            mScreenMonitor = new ScreenMonitor(context);
        }
        return mScreenMonitor;
    }

    /**
     * Replaces any window registered before; the first poll runs 100 ms later.
     */
    public void register(IXWindow win) {
        synchronized (LOCK) {
            mWindow = win;
            if (mThread != null)
                mThread.startPolling();
        }
    }

    public void unRegister() {
        synchronized (LOCK) {
            mWindow = null;
            if (mThread != null)
                mThread.stopPolling();
        }
    }

    class MonitorThread extends Thread {

        private OrientationPoller task;
        private volatile Handler handler;

        MonitorThread() {
            setName("Monitor screen");
        }

        @Override
        public void run() {
            Looper.prepare();
            Looper.myLooper();
            Handler h = new Handler();
            task = new OrientationPoller(h);
            // handler is published only after task exists, so once startPolling sees a non-null
            // handler, the task is ready to post.
            handler = h;
            setPriority(Thread.MIN_PRIORITY);
            Looper.loop();
        }

        public void startPolling() {
            // Sleeps in 1 ms steps until run has set handler, because register can be called
            // before the thread has created its Looper. An interrupt is ignored and the wait
            // continues.
            while (handler == null) {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {

                }
            }
            handler.postDelayed(task, 100);
        }

        public void stopPolling() {
            while (handler == null) {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {

                }
            }
            handler.removeCallbacks(task);
        }
    }

    class OrientationPoller implements Runnable {

        private Handler handler;

        OrientationPoller(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            synchronized (LOCK) {
                // With no window registered, the poller does not reschedule itself, so the loop
                // ends.
                if (mWindow != null) {
                    int newOrientition = mContext.getResources().getConfiguration().orientation;
                    if (newOrientition != mWindow.getOrientation()) {
                        mMainHandler.post(new OrientationNotifier(newOrientition));
                    }
                    handler.postDelayed(this, 100);
                }

            }
        }

    }

    class OrientationNotifier implements Runnable {

        private int orientation;

        OrientationNotifier(int orientation) {
            this.orientation = orientation;
        }

        @Override
        public void run() {
            // mWindow is read again on the main thread because it may have been cleared between
            // the post and this run.
            if (mWindow != null) {
                mWindow.onConfigurationChanged(orientation);
            }
        }

    }

}
