/*
 * Polls for the foreground app on a background thread and passes each package it sees to an
 * AppUsageTracker, which keeps the usage frequency records. start() registers a screen-state
 * receiver and launches the thread, and stop() interrupts the thread and unregisters the receiver.
 * While the screen is off, the loop blocks on a shared lock until the receiver's screen-on branch
 * notifies it. On API 21+ it reads usage-stats components for the interval since its previous
 * query, but only when usage access is granted; older releases read up to four running tasks.
 * Between polls it sleeps 30 seconds.
 */
package com.smart.cleaner.appmgr.appmanager;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import app.launcher.CleanerIntents;
import com.smart.cleaner.appmgr.service.AppUsedFreqInfo;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import com.smart.applock.utils.Logger2;

public class ForegroundAppMonitor implements Runnable {

    private final String TAG = ForegroundAppMonitor.class.getSimpleName();
    /**
     * Created lazily by getInstance, which is synchronized so only one monitor exists.
     */
    private static ForegroundAppMonitor instance;
    /**
     * Set true only after both registerReceiver and the thread start succeed; stop() unregisters
     * only when it is true.
     */
    private boolean receiverRegistered;
    /**
     * Condition of the polling loop; volatile so the monitor thread sees stop() clearing it.
     */
    private volatile boolean running = false;
    /**
     * Written by the receiver and read by the monitor thread, hence volatile.
     */
    private volatile boolean screenOff = false;
    private boolean hasUsagePermission = false;
    /**
     * Start of the next usage-stats query window; run() sets it to 2 seconds before now, then
     * moves it to each query's end time.
     */
    private long lastQueryTime = 0;
    /**
     * Foreground package and class from the previous poll, reused when a usage query returns
     * nothing.
     */
    private String lastPackage = null;
    private String lastClassName = null;
    private AppUsageTracker usageStats;
    private Context context;
    private Thread monitorThread;
    /**
     * The loop waits on this while the screen is off; the receiver notifies it on screen on.
     */
    private Object lock = new Object();
    private ActivityManager activityManager;
    private List<ForegroundListener> listeners = new ArrayList<>();
    /**
     * Makes start() and stop() act only on a real state change, so repeated calls do nothing.
     */
    private AtomicBoolean started = new AtomicBoolean(false);

    /**
     * ACTION_USER_PRESENT is registered too, but it matches neither branch and only reaches the
     * debug log.
     */
    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (DebugFlag.isEnabled()) {
                Logger2.debug(TAG, "screenReceiver:" + action);
            }
            if (action.equals(Intent.ACTION_SCREEN_ON)) {
                CleanerIntents.postEvent(10);
                // screenOff is cleared before the notify so the woken loop does not wait again.
                screenOff = false;
                // notify() must hold the monitor of lock, or it throws
                // IllegalMonitorStateException.
                synchronized (lock) {
                    usageStats.markTimestamp();
                    lock.notify();
                }
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                screenOff = true;
            }
        }
    };

    /**
     * The tracker receives this monitor, and its timer is reset before any polling begins.
     */
    private ForegroundAppMonitor(Context context) {
        this.context = context;
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        this.usageStats = new AppUsageTracker(context, this);
        this.usageStats.resetTimer();
    }

    public synchronized void stop() {
        if (started.compareAndSet(true, false)) {
            // Clearing running ends the loop, and the interrupt wakes the thread from wait() or
            // sleep() so the loop sees the change without a 30 second delay.
            running = false;
            if (monitorThread != null) {
                monitorThread.interrupt();
            }
            if (receiverRegistered) {
                try {
                    // Any failure to unregister is ignored, and finally clears the flag either
                    // way.
                    this.context.unregisterReceiver(this.screenReceiver);
                } catch (Exception e) {
                } finally {
                    receiverRegistered = false;
                }
            }
        }
    }

    @Override
    public void run() {

        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        } catch (Exception ex) {
        }

        String packageName = null;
        String className = null;
        // The first usage query covers the last 2 seconds.
        lastQueryTime = System.currentTimeMillis() - 2000;
        List<ComponentName> componentNames = null;
        List<ActivityManager.RunningTaskInfo> taskList = null;

        while (running) {
            if (screenOff) {
                try {
                    synchronized (lock) {
                        // Rechecked under the lock: the receiver needs the same lock to notify, so
                        // a wake-up cannot fall between this check and wait().
                        if (screenOff) {
                            lock.wait();
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // After a wake-up or an interrupt the screen may still be off; looping back also lets
            // a stopped monitor exit.
            if (screenOff) {
                continue;
            }

            try {
                packageName = "";
                className = "";

                // API 21+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Checked on every poll, so access granted later takes effect without a
                    // restart.
                    hasUsagePermission = UsageStatsHelper.hasUsageAccessPermission();
                    if (hasUsagePermission) {

                        long currTime = System.currentTimeMillis();
                        componentNames = UsageStatsHelper.queryForegroundComponents(lastQueryTime, currTime);
                        // Every returned component is recorded, and the last one in the list
                        // becomes the current foreground app.
                        if (componentNames != null && !componentNames.isEmpty()) {
                            for (ComponentName componentName : componentNames) {
                                packageName = componentName.getPackageName();
                                className = componentName.getClassName();
                                usageStats.onAppUsed(packageName);
                                if (DebugFlag.isEnabled()) {
                                    Logger2.format("APPRecord", ">21==havepermission====packageName==", packageName);
                                }
                            }
                        } else {
                            // An empty result means no change was seen, so the previous foreground
                            // app carries over.
                            packageName = lastPackage;
                            className = lastClassName;
                            if (DebugFlag.isEnabled()) {
                                Logger2.format("APPRecord", ">21==havepermission====packageName==", packageName);
                            }
                        }

                        // The window advances only while access is granted; after a gap, the first
                        // query covers everything since the last granted query.
                        lastQueryTime = currTime;
                    }
                } else {
                    // Each non-null top activity is recorded, a null task ends the scan, and the
                    // last recorded one becomes the current app.
                    taskList = activityManager.getRunningTasks(4); // max 4
                    if (taskList != null && taskList.size() > 0) {
                        int size = taskList.size();
                        for (int i = 0; i < size; i++) {
                            ActivityManager.RunningTaskInfo task = taskList.get(i);
                            if (task == null) {
                                break;
                            }
                            if (task.topActivity != null) {
                                packageName = task.topActivity.getPackageName();
                                className = task.topActivity.getClassName();
                                usageStats.onAppUsed(packageName);
                                if (DebugFlag.isEnabled()) {
                                    Logger2.format("APPRecord", "<21====packageName==i:" + i + "==" + packageName);
                                }
                            }
                        }
                    }
                }

            } catch (Exception e) {

            } catch (Error e) {

            }

            // Both lists are held across iterations and emptied after each poll.
            if (taskList != null) {
                taskList.clear();
            }
            if (componentNames != null) {
                componentNames.clear();
            }

            // Becomes "" when nothing was found, for example on API 21+ without usage access.
            lastPackage = packageName;
            lastClassName = className;

            // Adds an 8 second pause on top of the 30 second sleep when this app itself is in the
            // foreground.
            this.waitIfOwnPackage(packageName);

            try {
                // An interrupt from stop() is swallowed here, and the while condition then ends
                // the loop.
                Thread.sleep(30 * 1000);
            } catch (Exception ex) {

            }
        }
    }//end method

    public List<AppUsedFreqInfo> getUsedFreqInfos() {
        return this.usageStats.getFreqInfos();
    }

    /**
     * Screen on and off broadcasts can only be received by a receiver registered at run time. A
     * new thread is created on each start after a stop.
     */
    public synchronized void start() {
        if (started.compareAndSet(false, true)) {
            this.running = true;
            IntentFilter screenFilter = new IntentFilter();
            screenFilter.addAction(Intent.ACTION_USER_PRESENT);
            screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
            screenFilter.addAction(Intent.ACTION_SCREEN_ON);

            try {
                this.context.registerReceiver(this.screenReceiver, screenFilter);
                monitorThread = new Thread(this);
                monitorThread.setName("usedstat-mnt");
                monitorThread.start();
                receiverRegistered = true;
            } catch (Exception e) {
                receiverRegistered = false;
            } catch (OutOfMemoryError e) {
                receiverRegistered = false;
            }
        }
    }

    /**
     * Calls listeners in list order on the caller's thread.
     */
    public void notifyForegroundChanged(String packageName, String className) {
        for (ForegroundListener listener : listeners) {
            listener.onForegroundChanged(packageName, className);
        }
    }

    public static synchronized ForegroundAppMonitor getInstance(Context context) {
        // The argument is replaced by the application context, so the singleton never holds a
        // caller's Activity.
        context = BaseApplication.getContext();
        if (instance == null) {
            instance = new ForegroundAppMonitor(context);
        }
        return instance;
    }

    private void waitIfOwnPackage(String packageName) {
        // A null or empty package is skipped and returns at once.
        if (!TextUtils.isEmpty(packageName) && packageName.equals(BaseApplication.getContext().getPackageName())) {
            try {
                Thread.sleep(8 * 1000);
            } catch (Exception ex) {

            }
        }
    }

    public int getUsageCount() {
        return usageStats.getRecordCount();
    }

    public static interface ForegroundListener {
        void onForegroundChanged(String packageName, String className);
    }
}
