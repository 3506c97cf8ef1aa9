/*
 * Waits in the background up to two minutes for usage-access permission to be granted. start runs
 * the poller on TaskExecutor. Every 200 ms it asks UsageStatsHelper whether the permission is
 * held, and on the first yes it calls the callback once and stops. stop clears the flag and the
 * callback and interrupts the sleeping thread.
 */
package com.smart.cleaner.appmgr.appmanager;

import android.os.SystemClock;

import app.deviceinfo.TaskExecutor;

public class UsagePermissionPoller implements Runnable {
    private boolean running = false;
    private long startTime;
    private long timeoutMs;
    private PermissionCallback callback;
    private volatile Thread pollerThread;

    public UsagePermissionPoller() {
    }

    public void start() {
        this.running = true;
        TaskExecutor.execute(this);
    }

    public void stop() {
        this.running = false;
        this.callback = null;
        Thread poller = this.pollerThread;
        if (poller != null) {
            poller.interrupt();
        }
    }

    @Override
    public void run() {
        this.pollerThread = Thread.currentThread();
        try {
            this.pollUntilReady();
        } finally {
            this.pollerThread = null;
        }
    }

    private void pollUntilReady() {
        this.startTime = SystemClock.uptimeMillis();
        // The timeout is 60000 ms times 2, which is 120000 ms, measured on the uptime clock so it
        // is unaffected by wall-clock changes.
        this.timeoutMs = 60000 * 2L;

        while (this.running && !this.isTimedOut()) {
            try {
                // An interrupt from stop ends the sleep early. The permission is still checked
                // once before the loop sees running as false, but the callback was already
                // cleared, so nothing is notified.
                Thread.sleep(200);
            } catch (Exception e) {
            }

            if (!UsageStatsHelper.hasUsageAccessPermission()) {
                continue;
            }

            PermissionCallback cb = this.callback;
            if (cb != null) {
                cb.onPermissionGranted();
            }

            this.running = false;
            break;
        }

    }

    private boolean isTimedOut() {
        return SystemClock.uptimeMillis() - this.startTime > this.timeoutMs;
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    public interface PermissionCallback {
        void onPermissionGranted();
    }
}
