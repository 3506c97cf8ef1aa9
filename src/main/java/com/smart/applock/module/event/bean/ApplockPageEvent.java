package com.smart.applock.module.event.bean;

import android.os.Bundle;

import com.smart.applock.utils.Logger2;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.ReportEvent;

import org.json.JSONObject;

/**
 * Page analytics event of the app lock: the entry (origin), the page id, what was touched and the
 * action taken. Page events go out under "space_applock"; the six-argument form names its own
 * event, as the unlock-window recommendation report does.
 */
public class ApplockPageEvent extends ReportEvent {
    public String eventname = "space_applock";
    public String entry;
    public String page;
    public String content;
    public String action;
    public String content1;

    public ApplockPageEvent(String entry, String page, String content, String action, String content1) {
        this.entry = entry;
        this.page = page;
        this.content = content;
        this.action = action;
        this.content1 = content1;
    }

    public ApplockPageEvent(String eventname, String entry, String page, String content, String action,
                            String content1) {
        this(entry, page, content, action, content1);
        this.eventname = eventname;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("eventname", eventname);
        bundle.putString("entry", entry);
        bundle.putString("page", page);
        bundle.putString("content", content);
        bundle.putString("action", action);
        bundle.putString("content1", content1);
        return bundle;
    }

    @Override
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("eventname", eventname);
            json.put("entry", entry);
            json.put("page", page);
            json.put("content", content);
            json.put("action", action);
            json.put("content1", content1);
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.log(e);
            }
        }
        return json.toString();
    }
}
