/*
 * Carries one app-lock action report as five string fields and serialises it, under the event name
 * space_applock, to a Bundle or a JSON string with the same keys.
 */
package com.smart.applock.module.event.bean;

import android.os.Bundle;

import com.smart.applock.utils.Logger2;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.ReportEvent;

import org.json.JSONObject;

public class ApplockFunEvent extends ReportEvent {
    public String entry;
    public String action;
    public String number;
    public String passwordtype;
    public String permissions;

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("eventname", "space_applock");
        bundle.putString("entry", entry);
        bundle.putString("action", action);
        bundle.putString("number", number);
        bundle.putString("passwordtype", passwordtype);
        bundle.putString("permissions", permissions);
        return bundle;
    }

    @Override
    public String toJson() {
        // JSONObject.put with a null value removes the key, so unset fields are missing from the
        // JSON, while the Bundle keeps them as null entries.
        JSONObject json = new JSONObject();
        try {
            json.put("eventname", "space_applock");
            json.put("entry", entry);
            json.put("action", action);
            json.put("number", number);
            json.put("passwordtype", passwordtype);
            json.put("permissions", permissions);
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.log(e);
            }
        }
        return json.toString();
    }
}
