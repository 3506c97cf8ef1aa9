/*
 * Carries one uninstall report as six string fields set by the constructor and renders it as a
 * Bundle (toBundle) or a JSON string (toJson), each tagged with the event name in mName. Both
 * forms use the same key for each field, so a reader of either sees the same names.
 */
package com.smart.cleaner.base.utils.analytics.bean;

import android.os.Bundle;

import com.smart.cleaner.base.utils.analytics.ReportEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App uninstall event: whether the app handled it, the package, two size fields, where the
 * uninstall came from and the action.
 */
public class UninstallEvent extends ReportEvent {

    public String mName = "space_uninstall";
    public String processed;
    public String pkgname;
    public String size;
    public String residual;
    public String source;
    public String action;

    /**
     * All six parameters are Strings, so swapping two arguments, such as size and residual, still
     * compiles but reports each value under the other's key.
     */
    public UninstallEvent(String processed, String pkgname, String size, String residual,
                          String source, String action) {
        this.processed = processed;
        this.pkgname = pkgname;
        this.size = size;
        this.residual = residual;
        this.source = source;
        this.action = action;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("eventname", mName);
        // Every field except eventname goes through the inherited putExtra helper; eventname is
        // put directly above.
        putExtra(bundle, "processed", processed);
        putExtra(bundle, "pkgname", pkgname);
        putExtra(bundle, "size", size);
        putExtra(bundle, "residual", residual);
        putExtra(bundle, "source", source);
        putExtra(bundle, "action", action);
        return bundle;
    }

    @Override
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            // A null field is dropped from the JSON because JSONObject.put removes the key for a
            // null value; the catch exists only because put declares JSONException.
            json.put("eventname", mName);
            json.put("processed", processed);
            json.put("pkgname", pkgname);
            json.put("size", size);
            json.put("residual", residual);
            json.put("source", source);
            json.put("action", action);
        } catch (JSONException e) {
            // not reached for string values
        }
        return json.toString();
    }
}
