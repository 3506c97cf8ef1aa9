/*
 * Builds a toggle-bar analytics event from two key/value pairs and renders it as JSON or as an
 * Android Bundle for the ReportEvent pipeline. The eventname is fixed per instance and the content
 * comes from the constructor. Callers such as GameBoostItem pass a short content code and hand the
 * event to DataReporter.
 */
package com.smart.cleaner.notify.quick.bean;

import android.os.Bundle;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.ReportEvent;

import com.smart.applock.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知栏toggle图标统计
 */
public class  QuickBarEvent extends ReportEvent {

    /**
     * Sent under the key eventname by both toJson and toBundle; it is public and not final, so a
     * caller can overwrite it before reporting.
     */
    public String mName = "page_notification_toogle";
    /** 统计内容 */
    public String mContent;


    public QuickBarEvent(String stat){
        this.mContent = stat;
    }

    @Override
    public String toJson() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("eventname", mName);
            jsonObj.put("content", mContent);
        } catch (JSONException e) {
            if (DebugFlag.isEnabled()) {
                Logger2.error(e);
            }
        }
        return jsonObj.toString();
    }

    @Override
    public Bundle toBundle() {
        Bundle data = new Bundle();
        try {
            data.putString("eventname", mName);
            data.putString("content", mContent);
        } catch (Exception e) {
        }

        if (DebugFlag.isEnabled()) {
            Logger2.debug("---->>", "quickbar-->quickbar页面埋点 : " + data.toString());
        }
        return data;
    }
}
