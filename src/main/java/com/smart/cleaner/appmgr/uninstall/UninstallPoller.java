/*
 * Watches a set of package names on a background thread until each one is uninstalled, the time
 * runs out or stop is called. Every 500 ms it checks each still-pending name with
 * UninstallMonitor.isPackageInstalled, drops the names that are gone and posts onPackageRemoved
 * for each to the main thread. When the loop ends, it posts onEnd. The allowed time grows with the
 * number of packages.
 */
package com.smart.cleaner.appmgr.uninstall;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.applock.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

public class UninstallPoller implements Runnable {
    
    private static final String TAG = UninstallPoller.class.getSimpleName();

    private UninstallCallback callback;
    
    /**
     * Volatile so a stop call from the main thread is seen by the polling loop.
     */
    private volatile boolean running = false;
    
    private List<String> pendingPackages = new ArrayList<String>();
    
    private long startTime;
    
    /**
     * Set in the constructor: 8000 ms per package plus 2000 ms, so 3 packages give 3 × 8000 + 2000
     * = 26000 ms.
     */
    private long timeoutMillis;
    
    private Handler handler = new Handler(
            Looper.getMainLooper());
    
    private UninstallPoller() {
        
    }
    
    /**
     * Whether monitoring has run past its timeout.
     */
    private boolean isTimedOut() {
        // uptimeMillis does not advance during deep sleep, so time the device spends asleep does
        // not count toward the timeout.
        return SystemClock.uptimeMillis() - startTime 
                > timeoutMillis;
    }
    
    /**
     * Returns null when nothing is pending, which ends the polling loop; the copy lets the loop
     * remove names from pendingPackages while it walks them.
     */
    private List<String> copyPendingPackages() {
        if (pendingPackages == null || 
                pendingPackages.size() < 1) {
            return null;
        }
        
        List<String> list = new ArrayList<String>();
        list.addAll(pendingPackages);
        return list;
    }
    
    private void notifyRemoved(final String packageName) {
        // Callbacks run on the main looper, 200 ms after removal is seen.
        handler.postDelayed(new Runnable() {
            
            @Override
            public void run() {
                if (callback != null) {
                    callback.onPackageRemoved(packageName);
                }
            }
        }, 200);
    }
    
    private void notifyEnd() {
        // The 300 ms delay is longer than the 200 ms of notifyRemoved, so removal notices posted
        // in the last pass arrive before onEnd.
        handler.postDelayed(new Runnable() {
            
            @Override
            public void run() {
                if (callback != null) {
                    callback.onEnd();
                }
            }
        }, 300);
    }
    
    private void checkPackages() {
        // Set here rather than in start, so the timeout counts from when the worker thread
        // actually begins.
        running = true;
        startTime = SystemClock.uptimeMillis();
        
        Context context = BaseApplication.getContext();
        while (!isTimedOut() && running) {
            List<String> copy = copyPendingPackages();
            if (copy == null) {
                break;
            }
            try {
                // The sleep comes before the first check, so an uninstall has at least 500 ms to
                // take effect.
                SystemClock.sleep(500);

                int size = copy.size();
                for (int i = 0; i < size; i++) {
                    String packageName = copy.get(i);
                    if (!UninstallMonitor.getInstance()
                            .isPackageInstalled(packageName, context)) {
                        notifyRemoved(packageName);
                        pendingPackages.remove(packageName);
                    }
                }
            } catch (Exception e) {
                // An exception ends only the current pass; the loop keeps going until timeout,
                // stop or an empty list.
                if (DebugFlag.isEnabled()) Logger2.log(TAG, e.toString());
            }
        }
        running = false;
        notifyEnd();
    }
    
    /**
     * Clears every callback still queued on the handler; the loop itself exits at its next
     * condition check.
     */
    public void stop() {
        running = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
    
    @Override
    public void run() {
        try {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LESS_FAVORABLE);
        } catch (Exception e) {
            // lowering the priority is best effort
        }

        checkPackages();
    }
    
    /**
     * Each call starts another thread running the same loop on shared state.
     */
    public void start() {
        Thread thread = new Thread(this);
        thread.setName("uninst-mnt");
        thread.start();
    }

    public UninstallPoller(List<String> packages, UninstallCallback callback) {
        this.callback = callback;
        pendingPackages.addAll(packages);
        timeoutMillis = packages.size()
                * 8000
                + 2000 /* buffer */;
    }
}
