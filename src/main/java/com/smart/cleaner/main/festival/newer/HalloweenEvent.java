/*
 * Analytics event that report builds with one action string and hands to the DataReporter
 * singleton, whose toBundle pairs the fixed event name with that action.
 */
package com.smart.cleaner.main.festival.newer;

import android.os.Bundle;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.ReportEvent;

public class HalloweenEvent extends ReportEvent {
    private String action;

    public static void report(String action) {
        HalloweenEvent event = new HalloweenEvent();
        event.action = action;
        DataReporter.getInstance().sendEvent(event);
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("eventname", "space_halloween");
        bundle.putString("action", this.action);
        return bundle;
    }
}
