/*
 * Collects package restart requests and, on a background thread, restarts each recorded package
 * that has not been used since it was recorded. requestClean records the model's package under the
 * shared lock and wakes or starts the "process-clean" thread. That thread loops under the same
 * lock, running cleanPending and then waiting 7, 27 and then 57 seconds between passes. It ends,
 * clearing all entries, once more than a minute has passed since the last request.
 */
package com.smart.cleaner.boost.core;

import android.app.ActivityManager;
import android.content.Context;

import app.usage.UsageTimeQuery;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.boost.engine.data.ProcessModel;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.applock.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

public class ProcessCleaner {
    private static ProcessCleaner sInstance = new ProcessCleaner();
    private static CleanThread sCleanThread = null;
    private List<CleanEntry> pendingEntries = new ArrayList<ProcessCleaner.CleanEntry>();
    private Object lock = new Object();
    /**
     * Set by each request and cleared after the thread's next pass; while it is true cleanPending
     * skips its loop, so the pass right after a request only clears it and entries are handled
     * after the wait.
     */
    private Boolean isCleaning = false;
    private long lastCleanTime = 0;
    private int cleanCount = 0;

    private void startClean(ProcessModel model) {
        isCleaning = true;
        // Each request restarts the one-minute window and the 7/27/57-second wait sequence.
        resetTimer();
        if (sCleanThread == null) {
            sCleanThread = new CleanThread(lock);
            sCleanThread.setName("process-clean");
            sCleanThread.start();
            if (sInstance.pendingEntries.size() == 0) {
                init(BaseApplication.getContext().getApplicationContext());
            }
        }
        recordPackage(model.getPackageName(), model.isCleanable());
        // requestClean holds lock here; this wakes the thread from its timed wait so it runs a
        // pass early.
        lock.notify();
    }

    public static ProcessCleaner getInstance() {
        return sInstance;
    }

    private void resetTimer() {
        lastCleanTime = System.currentTimeMillis();
        cleanCount = 0;
    }

    private long getIntervalMinutes() {
        return 1;
    }

    public static void init(Context context) {
    }

    /**
     * With the 1-minute interval, true only within 60,000 ms of the last request, and false
     * whenever enabled is false.
     */
    public Boolean isCleanAllowed() {
        if (!enabled) {
            return false;
        }
        // 距上次请求仍在间隔时间内时继续
        return ((System.currentTimeMillis() - lastCleanTime) < getIntervalMinutes()
                * 1000 * 60) ? true : false;
    }

    private List<Integer> removeIndexes = new ArrayList<Integer>();

    private void cleanPending() {
        String pkgName = null;
        for (int i = 0; !isCleaning && i < pendingEntries.size(); i++) {
            if (pendingEntries.size() > i) {
                pkgName = pendingEntries.get(i).name;
            }
            long usageTime = UsageTimeQuery.queryUsageTime(pkgName);

            // 记录时间晚于最近使用时间才清理，否则从列表移除
            if (pendingEntries.get(i).time > usageTime) {
                if (pendingEntries.get(i).enabled) {
                    restartProcess(pkgName);
                }
            } else {
                removeIndexes.add(i);
            }
        }

        // Removal runs from the highest index down so earlier indexes stay valid; value is an int,
        // so remove(int) deletes by position rather than by object.
        for (int i = removeIndexes.size() - 1; i >= 0; i--) {
            int value = removeIndexes.get(i);
            pendingEntries.remove(value);
        }
        removeIndexes.clear();
    }

    private boolean enabled = true;

    public void requestClean(ProcessModel model) {
        if (!enabled) {
            return;
        }

        synchronized (lock) {
            startClean(model);
        }
    }

    private class CleanThread extends Thread {
        private Object lock = null;

        public CleanThread(Object lock) {
            this.lock = lock;
        }

        private void waitBeforeNextClean() {
            cleanCount++;
            try {
                // Waits 7 s after the first pass, 27 s after the second and 57 s after each later
                // one. With one request at time 0, passes fall at about 0, 7 and 34 s; at 91 s the
                // one-minute window has closed and the thread exits.
                int time = 57;
                if (cleanCount == 1) {
                    time = 7;
                } else if (cleanCount == 2) {
                    time = 27;
                }

                // wait releases the lock, which lets requestClean enter and notify during the
                // pause.
                lock.wait(time * 1000);
            } catch (Exception e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.logException(e);
                }
            }
        }

        @Override
        public void run() {
            try {
                while (true) {
                    synchronized (this.lock) {
                        if (!ProcessCleaner.this.isCleanAllowed()) {
                            // Clearing sCleanThread lets the next request start a new thread;
                            // pending entries are discarded with it.
                            sCleanThread = null;
                            removeIndexes.clear();
                            pendingEntries.clear();
                            break;
                        }
                        ProcessCleaner.this.cleanPending();
                        ProcessCleaner.this.isCleaning = false;
                        waitBeforeNextClean();
                    }
                }
            } catch (Exception e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.logException(e);
                }
            } finally {
                synchronized (this.lock) {
                    // Shared state is reset only if no newer thread has replaced this one.
                    if (sCleanThread == this) {
                        sCleanThread = null;
                        removeIndexes.clear();
                        pendingEntries.clear();
                    }
                }
            }
        }
    }

    private void recordPackage(String packageName, boolean enabled) {
        Boolean isFound = false;
        // A repeated package has only its time updated to the latest request; its enabled flag
        // keeps the first value.
        for (CleanEntry entry : pendingEntries) {
            if (entry.name.equals(packageName)) {
                isFound = true;
                entry.time = lastCleanTime;
                break;
            }
        }

        if (!isFound) {
            pendingEntries.add(new CleanEntry(packageName, lastCleanTime,
                    enabled));
        }
    }

    private void restartProcess(String pkgName) {
        try {
            ActivityManager am = (ActivityManager) BaseApplication.getContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            am.restartPackage(pkgName);
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.logException(e);
            }
        }
    }

    /**
     * One pending package: its name, the request time in epoch milliseconds, and whether it may be
     * restarted.
     */
    private static class CleanEntry {
        String name = null;
        long time = 0L;
        boolean enabled = true;

        public CleanEntry(String pkg, long time, boolean enabled) {
            this.name = pkg;
            this.time = time;
            this.enabled = enabled;
        }
    }
}
