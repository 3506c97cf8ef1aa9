/*
 * Carries one space_cpu event with entry, action, scan and clean times, suggestion, cleaned size
 * and temperature, and offers it in two forms: toBundle and toJson write the same eight keys with
 * the same values. A key added to one form should be added to the other so both outputs stay in
 * step.
 */
package com.smart.cleaner.base.utils.analytics.bean;

import android.os.Bundle;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.ReportEvent;

import com.smart.applock.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * - cpu清理: space_cpu
 */
public class CpuEvent extends ReportEvent {

    public String mEntry;
    public String mAction;
    public String mScantime;
    public String mSuggest;
    public String mCleanTime;
    public String mCleanSize;
    public String mTemperature;


    public String mName = "space_cpu";  //事件名称

    public CpuEvent(String entry, String action, String scantime, String suggest, String cleanTime, String cleansize, String temperature) {
        mEntry = entry;
        mAction = action;
        mScantime = scantime;
        mSuggest = suggest;
        mCleanTime = cleanTime;
        mCleanSize = cleansize;
        mTemperature = temperature;
    }

    @Override
    public Bundle toBundle() {

        // Bundle keeps null strings as entries, so every key is present even when its field is
        // null.
        Bundle result = new Bundle();
        result.putString("eventname", mName);
        result.putString("entry", mEntry);
        result.putString("action", mAction);
        result.putString("scantime", mScantime);
        result.putString("suggest", mSuggest);
        result.putString("cleantime", mCleanTime);
        result.putString("cleansite", mCleanSize);
        result.putString("temperature", mTemperature);

        return result;
    }

    @Override
    public String toJson() {
        // Unlike the Bundle form, Android's JSONObject drops a key whose value is null, so null
        // fields are missing from this output.
        JSONObject result = new JSONObject();
        try {
            result.put("eventname", mName);
            result.put("entry", mEntry);
            result.put("action", mAction);
            result.put("scantime", mScantime);
            result.put("suggest", mSuggest);
            result.put("cleantime", mCleanTime);
            result.put("cleansite", mCleanSize);
            result.put("temperature", mTemperature);

        } catch (JSONException e) {
            if (DebugFlag.isEnabled()) {
                Logger2.logException(e);
            }
        }
        return result.toString();
    }

}
