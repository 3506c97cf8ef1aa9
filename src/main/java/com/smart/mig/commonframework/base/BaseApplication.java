/*
 * Application base class that exposes the application context through a static getter and reports
 * whether the app is in the foreground. It does this by registering a ForegroundTracker for
 * activity lifecycle callbacks in onCreate and unregistering it in onTerminate. Both static fields
 * stay null until onCreate has run.
 */
package com.smart.mig.commonframework.base;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

public class BaseApplication extends MultiDexApplication {
    protected static ForegroundTracker lifecycleTracker;
    protected static Context context;

    public static Context getContext() {
        return context;
    }

    /**
     * Returns false until onCreate has created the tracker.
     */
    public static boolean isAppInForeground() {
        if (lifecycleTracker != null) {
            return lifecycleTracker.isForeground();
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //初始化Context
        context = getApplicationContext();
        // The guard reuses an existing static tracker rather than replacing it if onCreate runs
        // again in the same process.
        if (lifecycleTracker == null) {
            lifecycleTracker = new ForegroundTracker();
        }
        registerActivityLifecycleCallbacks(lifecycleTracker);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (lifecycleTracker != null) {
            unregisterActivityLifecycleCallbacks(lifecycleTracker);
        }
    }
}
