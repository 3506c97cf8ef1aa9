/*
 * Records a page and its stay time for the app-lock feature. toBundle writes only the four fields,
 * while toJson also adds the eventname key.
 */
package com.smart.applock.module.event.bean;

import android.os.Bundle;

import com.smart.applock.utils.Logger2;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.ReportEvent;

import org.json.JSONObject;

public class ApplockPageTimeEvent extends ReportEvent {
    public String entry;
    public String page;
    public String stayTime;
    public String type;

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("entry", entry);
        bundle.putString("page", page);
        bundle.putString("stayTime", stayTime);
        bundle.putString("type", type);
        return bundle;
    }

    @Override
    public String toJson() {
        // Null fields are left out of the JSON, because put with a null value removes the key.
        JSONObject json = new JSONObject();
        try {
            json.put("eventname", "space_applock");
            json.put("entry", entry);
            json.put("page", page);
            json.put("stayTime", stayTime);
            json.put("type", type);
        } catch (Exception e) {
            // After a failure the partly filled JSON is returned, and the error is logged only in
            // debug builds.
            if (DebugFlag.isEnabled()) {
                Logger2.log(e);
            }
        }
        return json.toString();
    }
}
