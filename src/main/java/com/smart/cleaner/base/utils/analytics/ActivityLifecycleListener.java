/*
 * Times each foreground stay of an activity with one map shared by the callbacks:
 * onActivityResumed stamps the clock under the activity, onActivityPaused takes the stamp back out
 * and hands the elapsed time to AnalyticsManager, and onActivityDestroyed drops any stamp still
 * left.
 */
package com.smart.cleaner.base.utils.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.smart.cleaner.base.utils.analytics.bean.PageTimeEvent;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Reports how long each activity stayed in front: the time from onResume to onPause goes out as a
 * PageTimeEvent under the activity's class name.
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    /**
     * Weak keys let an activity that is never paused or destroyed be collected instead of being
     * held here.
     */
    private final Map<Activity, Long> resumedAt = new WeakHashMap<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedAt.put(activity, System.currentTimeMillis());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The stamp is removed rather than read, so a second pause without a new resume finds null
        // and reports nothing instead of counting twice.
        Long start = resumedAt.remove(activity);
        if (start == null) {
            return;
        }
        // Resumed at 1000 and paused at 4500 gives 3500, sent as the text "3500".
        long stay = System.currentTimeMillis() - start;
        AnalyticsManager.getInstance().report(
                new PageTimeEvent("", activity.getClass().getName(), String.valueOf(stay)));
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        resumedAt.remove(activity);
    }
}
