package com.smart.cleaner.base.utils.analytics.bean;

import android.os.Bundle;

import com.smart.cleaner.base.utils.analytics.ReportEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Time spent on a page: the entry the page was opened from, the page id and the stay time in
 * milliseconds.
 */
public class PageTimeEvent extends ReportEvent {

    public String mName = "space_page_time";
    public String mEntry;
    public String mPage;
    public String mTime;

    public PageTimeEvent(String entry, String page, String time) {
        this.mEntry = entry;
        this.mPage = page;
        this.mTime = time;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("eventname", mName);
        putExtra(bundle, "entry", mEntry);
        putExtra(bundle, "page", mPage);
        putExtra(bundle, "time", mTime);
        return bundle;
    }

    @Override
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("eventname", mName);
            json.put("entry", mEntry);
            json.put("page", mPage);
            json.put("time", mTime);
        } catch (JSONException e) {
            // not reached for string values
        }
        return json.toString();
    }
}
