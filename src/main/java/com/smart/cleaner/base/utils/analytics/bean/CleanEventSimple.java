/*
 * Reports the fixed space_clean_simple event: report builds an instance holding only the action
 * and hands it to the shared DataReporter, and toBundle pairs the fixed event name with that
 * action.
 */
package com.smart.cleaner.base.utils.analytics.bean;

import android.os.Bundle;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.ReportEvent;

/**
 * 事件 space_clean_simple
 */
public class CleanEventSimple extends ReportEvent {
    private String action;

    public static void report(String action) {
        CleanEventSimple cleanEventSimple = new CleanEventSimple();
        cleanEventSimple.action = action;
        DataReporter.getInstance().report(cleanEventSimple);
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("eventname", "space_clean_simple");
        bundle.putString("action", action);
        return bundle;
    }
}
