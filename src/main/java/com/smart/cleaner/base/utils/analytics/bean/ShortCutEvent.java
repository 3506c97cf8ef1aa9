/*
 * Carries one shortcut report as public string fields and renders it two ways: toBundle builds a
 * Bundle and toJson a JSON string, both tagged with the event name in mName. Fields can be filled
 * through the two-argument constructor, the setters or direct assignment, and are read only when a
 * render method runs, so set them before rendering.
 */
package com.smart.cleaner.base.utils.analytics.bean;

import android.os.Bundle;

import com.smart.cleaner.base.utils.analytics.ReportEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shortcut creation event: the launcher (or shortcut) package, the shortcut name and the result
 * type ("1" created, "2" failed).
 */
public class ShortCutEvent extends ReportEvent {

    public String mName = "space_shortcut";
    public String name;
    public String pkgname;
    public String type;

    /**
     * Leaves name, pkgname and type null until the setters or direct assignment fill them.
     */
    public ShortCutEvent() {
    }

    public ShortCutEvent(String pkgname, String type) {
        this.pkgname = pkgname;
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPkgname(String pkgname) {
        this.pkgname = pkgname;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // eventname is put directly, while the other fields go through the inherited putExtra;
        // mName is public and not final, so changing it changes the reported name.
        bundle.putString("eventname", mName);
        putExtra(bundle, "name", name);
        putExtra(bundle, "pkgname", pkgname);
        putExtra(bundle, "type", type);
        return bundle;
    }

    @Override
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("eventname", mName);
            // JSONObject.put with a null value removes the key, so an unset field is left out of
            // the JSON instead of being written as null.
            json.put("name", name);
            json.put("pkgname", pkgname);
            json.put("type", type);
        } catch (JSONException e) {
            // not reached for string values
        }
        return json.toString();
    }
}
