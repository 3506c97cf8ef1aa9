/*
 * Carries one app-manager event and renders the same eight keys as a Bundle or as a JSON string;
 * toString serves logging and leaves out the event name.
 */
package com.smart.cleaner.base.utils.analytics.bean;

import android.os.Bundle;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.ReportEvent;

import com.smart.applock.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class AppMgrEvent extends ReportEvent {

    public String mName = "space_appmanager";
    public String mEntry;
    public String mType;
    public String mAction;
    public String mNumber;
    public String mSize;
    public String mUninstallType;//uninstalltype（卸载类型）
    public String page;

    /**
     * number is kept as its decimal string and the zero-based page index becomes one-based text:
     * mPage 0 gives page 1.
     */
    public AppMgrEvent(String mEntry, String mType, String mAction, int number, String size, String uninstalltype, int mPage) {
        this.mEntry = mEntry;
        this.mType = mType;
        this.mAction = mAction;
        this.mNumber = String.valueOf(number);
        this.mSize = size;

        this.mUninstallType = uninstalltype;
        this.page = "" + (mPage + 1);
    }

    @Override
    public Bundle toBundle() {
        final Bundle output = new Bundle();
        try {
            output.putString("eventname", mName);
            output.putString("entry", mEntry);
            output.putString("type", mType);
            output.putString("action", mAction);
            output.putString("number", mNumber);
            output.putString("size", mSize);
            output.putString("uninstalltype", mUninstallType);
            output.putString("page", page);
        } catch (Exception e) {
        }

        if (DebugFlag.isEnabled()) {
            Logger2.info("---->>", "AppManager功能埋点 : " + output.toString());
        }
        return output;
    }

    @Override
    public String toJson() {
        // Unlike the Bundle, org.json drops a key whose value is null, so unset fields are absent
        // from the JSON; errors here are logged regardless of DebugFlag.
        JSONObject json = new JSONObject();
        try {
            json.put("eventname", mName);
            json.put("entry", mEntry);
            json.put("type", mType);
            json.put("action", mAction);
            json.put("number", mNumber);
            json.put("size", mSize);
            json.put("uninstalltype", mUninstallType);
            json.put("page", page);
        } catch (JSONException e) {
            Logger2.error(e);
        }
        return json.toString();
    }

    @Override
    public String toString() {
        return "AppMgrEvent{" +
                "mEntry='" + mEntry + '\'' +
                ", mType='" + mType + '\'' +
                ", mAction='" + mAction + '\'' +
                ", mNumber='" + mNumber + '\'' +
                ", mSize='" + mSize + '\'' +
                ", mUninstallType='" + mUninstallType + '\'' +
                ", page=" + page +
                '}';
    }
}
