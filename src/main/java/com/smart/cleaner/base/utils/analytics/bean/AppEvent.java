/*
 * Builds the JSON payload for an app event only when its type is 2; any other type, null included,
 * yields an empty string.
 */
package com.smart.cleaner.base.utils.analytics.bean;

import android.text.TextUtils;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.ReportEvent;

import com.smart.applock.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class AppEvent extends ReportEvent {

    public String mName = "space_app";
    public String pkgname;
    public String type;

    public AppEvent(String pkgname, String type) {
        this.pkgname = pkgname;
        this.type = type;
        // Every instance carries the inherited isAllReport flag set to true.
        this.isAllReport = true;
    }

    @Override
    public String toJson() {
        if (!TextUtils.equals(type, "2")) {
            return "";
        }
        JSONObject json = new JSONObject();
        try {
            json.put("eventname", mName);
            json.put("pkgname", pkgname);
        } catch (JSONException e) {
            if (DebugFlag.isEnabled()) {
                Logger2.error(e);
            }
        }
        return json.toString();
    }
}
