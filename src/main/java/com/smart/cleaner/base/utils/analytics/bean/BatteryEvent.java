/*
 * Holds one battery-saving action event and emits its values under the same eight keys as a Bundle
 * or as a JSON string.
 */
package com.smart.cleaner.base.utils.analytics.bean;

import android.os.Bundle;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.ReportEvent;

import com.smart.applock.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

//省电action埋点
public class BatteryEvent extends ReportEvent {

    private String mName = "space_battery";
    private String mEntry;
    private String mAction;
    private String mType;
    private String mScanTime;
    private String mCleanSite;
    private String mBatteryTime;
    private String mCleanTime;

    /**
     * All fields are private and set only here, so an event cannot change after it is built; each
     * value arrives as a string and is passed through without conversion.
     */
    public BatteryEvent(String entry, String action, String type, String scanTime, String cleanSite, String batteryTime, String cleanTime) {
        this.mEntry = entry;
        this.mAction = action;
        this.mType = type;
        this.mScanTime = scanTime;
        this.mCleanSite = cleanSite;
        this.mBatteryTime = batteryTime;
        this.mCleanTime = cleanTime;
    }

    @Override
    public Bundle toBundle() {
        // Each key is present in the Bundle even when its value is null; the Bundle is logged only
        // when DebugFlag is enabled.
        final Bundle output = new Bundle();
        output.putString("eventname", mName);
        output.putString("entry", mEntry);
        output.putString("action", mAction);
        output.putString("type", mType);
        output.putString("scantime", mScanTime);
        output.putString("cleansite", mCleanSite);
        output.putString("batterytime", mBatteryTime);
        output.putString("cleantime", mCleanTime);

        if (DebugFlag.isEnabled()) {
            Logger2.info("---->>", "省电action埋点 : " + output);
        }
        return output;
    }

    @Override
    public String toJson() {
        // Null values make org.json omit their key, so the JSON can hold fewer keys than the
        // Bundle; a put failure is logged only under DebugFlag and the partial object is returned.
        JSONObject json = new JSONObject();
        try {
            json.put("eventname", mName);
            json.put("entry", mEntry);
            json.put("action", mAction);
            json.put("type", mType);
            json.put("scantime", mScanTime);
            json.put("cleansite", mCleanSite);
            json.put("batterytime", mBatteryTime);
            json.put("cleantime", mCleanTime);
        } catch (JSONException e) {
            if (DebugFlag.isEnabled()) {
                Logger2.error(e);
            }
        }
        return json.toString();
    }

    @Override
    public String toString() {
        // Includes the event name, unlike AppMgrEvent's toString.
        return "BatteryEvent{" +
                "mName='" + mName + '\'' +
                ", mEntry='" + mEntry + '\'' +
                ", mAction='" + mAction + '\'' +
                ", mType='" + mType + '\'' +
                ", mScanTime='" + mScanTime + '\'' +
                ", mCleanSite='" + mCleanSite + '\'' +
                ", mBatteryTime='" + mBatteryTime + '\'' +
                ", mCleanTime='" + mCleanTime + '\'' +
                '}';
    }
}
