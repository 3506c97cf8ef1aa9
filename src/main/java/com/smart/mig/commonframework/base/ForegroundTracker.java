/*
 * Activity lifecycle listener that counts started activities to decide whether the app is in the
 * foreground, and on each resume may start a background data report. The count goes up in
 * onActivityStarted and down in onActivityStopped. The first start turns foreground on and
 * notifies AppUsageInfo, and dropping below one turns it off. The report check compares today's
 * date with the last report dates kept by DataReportManager.
 */
package com.smart.mig.commonframework.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.smart.cleaner.base.data.AppUsageInfo;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DataReport.DataReportManager;
import com.smart.cleaner.util.DateUtil;

import app.deviceinfo.TaskExecutor;

public class ForegroundTracker implements
        Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities between onStart and onStop; lifecycle callbacks arrive on the main
     * thread.
     */
    int startedCount;
    boolean foreground;

    /**
     * The report is skipped when today matches both the last report date and the last extra report
     * date, or when today matches the last report date and the hour is below 1. Otherwise
     * DataReporter.report runs on TaskExecutor and any exception it throws is swallowed. Example:
     * if the last report was today, the extra date differs and the hour is 3, the report runs.
     */
    private void reportIfNeeded() {
        String today = DateUtil.getToday();
        int hour = DateUtil.currentHour();

        if (DateUtil.getToday().equalsIgnoreCase(DataReportManager.getInstance().getLastReportDate())) {
            if (today.equalsIgnoreCase(DataReportManager.getInstance().getLastExtraReportDate())) {
                return;
            }

            // the extra report waits until the hour value is at least 1
            if (hour < 1) {
                return;
            }
        }

        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    DataReporter.report();
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        reportIfNeeded();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ++startedCount;

        // Only the step from zero to one started activity counts as entering the foreground.
        // Switching activities starts the new one (count 2) before stopping the old one (count 1),
        // so no new foreground event fires.
        if (startedCount == 1) {
            foreground = true;
            AppUsageInfo.getInstance().onAppForeground();
        }

    }

    @Override
    public void onActivityStopped(Activity activity) {
        --startedCount;
        if (startedCount < 1) {
            foreground = false;
        }
    }

    public boolean isForeground() {
        return foreground;
    }
}
