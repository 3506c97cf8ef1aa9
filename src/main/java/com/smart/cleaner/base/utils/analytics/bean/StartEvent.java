package com.smart.cleaner.base.utils.analytics.bean;

import android.os.Bundle;

import com.smart.cleaner.base.utils.analytics.ReportEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App start event. The type says where the start came from: "1" the launcher icon, "2" a
 * notification, "3" any other screen, "5" the quick boost shortcut.
 */
public class StartEvent extends ReportEvent {

    public String mName = "space_start";
    public String mType;

    public StartEvent(String type) {
        this.mType = type;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("eventname", mName);
        bundle.putString("type", mType);
        return bundle;
    }

    @Override
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("eventname", mName);
            json.put("type", mType);
        } catch (JSONException e) {
            // not reached for string values
        }
        return json.toString();
    }
}
