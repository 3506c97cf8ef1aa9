package com.smart.cleaner.base.utils.analytics;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;

/**
 * Owns the analytics thread. EventReporter binds its Handler to the Looper of the thread that
 * builds it, so the AnalyticsManager is built here on a dedicated thread that then loops,
 * delivering the reporter's delayed upload rounds.
 */
public final class AnalyticsCenter {

    private static volatile AnalyticsCenter instance;

    private volatile AnalyticsManager manager;
    private volatile Throwable startError;

    private AnalyticsCenter() {
        final CountDownLatch ready = new CountDownLatch(1);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    manager = AnalyticsManager.getInstance();
                } catch (Throwable t) {
                    startError = t;
                } finally {
                    ready.countDown();
                }
                if (manager != null) {
                    Looper.loop();
                }
            }
        }, "analytics");
        thread.setDaemon(true);
        thread.start();
        try {
            ready.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (manager == null) {
            throw new IllegalStateException("analytics thread failed to start", startError);
        }
    }

    /** True on the thread that builds and runs the AnalyticsManager. */
    public static boolean isAnalyticsThread() {
        return "analytics".equals(Thread.currentThread().getName());
    }

    public static AnalyticsCenter getInstance() {
        if (instance == null) {
            synchronized (AnalyticsCenter.class) {
                if (instance == null) {
                    instance = new AnalyticsCenter();
                }
            }
        }
        return instance;
    }

    public AnalyticsManager getManager() {
        return manager;
    }

    public EventStore getEventStore() {
        return manager.getEventStore();
    }

    /** Stores the event and schedules its upload. */
    public void report(ReportEvent event) {
        manager.report(event);
    }
}
