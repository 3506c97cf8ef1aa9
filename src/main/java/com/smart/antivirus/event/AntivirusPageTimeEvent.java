/*
 * Records how long an antivirus page stayed open. report stores entry, page and time as strings
 * and sends the event, which offers both a JSON form and a Bundle form.
 */
package com.smart.antivirus.event;

import android.os.Bundle;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.ReportEvent;

import com.smart.applock.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class AntivirusPageTimeEvent extends ReportEvent {
    public final String eventname = "space_pagetime";
    public String entry;
    public String page;
    public String staytime;


    public static void report(String entry, String page, long time) {
        AntivirusPageTimeEvent event = new AntivirusPageTimeEvent();
        event.entry = entry;
        event.page = page;
        // Stay time is kept as its decimal string; for example, 1500 becomes "1500".
        event.staytime = time + "";
        DataReporter.getReporter().report(event);
    }

    @Override
    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("eventname", eventname);
            object.put("entry", entry);
            object.put("page", page);
            object.put("staytime", staytime);
        } catch (JSONException e) {
            if (DebugFlag.isEnabled()) {
                Logger2.logException(e);
            }
        }
        return object.toString();
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        try {
            bundle.putString("eventname", eventname);
            // The Bundle takes its entry from FBAntivirusNewEvent's shared entry_FB, not from this
            // event's entry field, so that static value decides what is sent here.
            bundle.putString("entry", FBAntivirusNewEvent.entry_FB);
            bundle.putString("page", page);
            bundle.putString("staytime", staytime);
        } catch (Exception e) {
        }

        // Debug builds log the page and stay time after the Bundle is filled.
        if (DebugFlag.isEnabled()) {
            Logger2.debug("---->>", "杀毒页面时长埋点: ---- " + page + "  : " + staytime);
        }
        return bundle;
    }
}
