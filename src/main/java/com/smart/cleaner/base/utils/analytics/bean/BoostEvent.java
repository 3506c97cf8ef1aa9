/*
 * Carries the fields of a space_boost report and renders them two ways under the same keys: as a
 * Bundle in toBundle and as a JSON string in toJson. The nine-argument constructor fills the
 * fields. The shorter ones delegate to it and pass null for the values they lack. An instance
 * built with the boolean constructor leaves every report field null and only carries the dash
 * flag.
 */
package com.smart.cleaner.base.utils.analytics.bean;

import android.os.Bundle;

import com.smart.applock.utils.Logger2;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.ReportEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * - 手机加速: space_boost. Also posted on the event bus with isFromDash set when the home dash asks
 * for a boost (that instance carries no report fields).
 */
public class BoostEvent extends ReportEvent {

    /** Entry of the boost page currently open, shared by the boost screens. */
    public static String functionEntry = "";

    /**
     * Written as eventname by both outputs. It is public and not final, so a caller can replace
     * it.
     */
    public String mName = "space_boost";  //事件名称

    public String mEntry;
    public String mAction;
    public String mScanTime;
    public String mScanSize;
    public String mSuggest;
    public String mCleanTime;
    public String mCleanSize;
    public String mPercent;
    public String mSource;

    /**
     * Only the boolean constructor sets this. Every other constructor leaves it false.
     */
    private boolean fromDash;

    /** The event the home dash posts; it is not reported. */
    public BoostEvent(boolean fromDash) {
        this.fromDash = fromDash;
    }

    public BoostEvent(String entry, String action, String source) {
        // Entry, action and source only: the scan, clean and percent fields stay null.
        this(entry, action, null, null, null, null, null, null, source);
    }

    /** A scan report: scan time, scanned size and suggested size. */
    public BoostEvent(String entry, String action, String scanTime, String scanSize, String suggest, String source) {
        // The clean time, clean size and percent stay null.
        this(entry, action, scanTime, scanSize, suggest, null, null, null, source);
    }

    public BoostEvent(String entry, String action, String scanTime, String scanSize, String suggest,
                      String cleanTime, String cleanSize, String percent, String source) {
        mEntry = entry;
        mAction = action;
        mScanTime = scanTime;
        mScanSize = scanSize;
        mSuggest = suggest;
        mCleanTime = cleanTime;
        mCleanSize = cleanSize;
        mPercent = percent;
        mSource = source;
    }

    public boolean isFromDash() {
        return fromDash;
    }

    @Override
    public Bundle toBundle() {
        // putString stores null values as they are, so the Bundle always holds all ten keys, even
        // for fields that were never set.
        Bundle result = new Bundle();
        result.putString("eventname", mName);
        result.putString("entry", mEntry);
        result.putString("action", mAction);
        result.putString("scantime", mScanTime);
        result.putString("scansize", mScanSize);
        result.putString("suggest", mSuggest);
        result.putString("cleantime", mCleanTime);
        result.putString("cleansize", mCleanSize);
        result.putString("percent", mPercent);
        result.putString("source", mSource);
        return result;
    }

    @Override
    public String toJson() {
        JSONObject result = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so unset fields are missing from
            // the JSON although the Bundle has them.
            result.put("eventname", mName);
            result.put("entry", mEntry);
            result.put("action", mAction);
            result.put("scantime", mScanTime);
            result.put("scansize", mScanSize);
            result.put("suggest", mSuggest);
            result.put("cleantime", mCleanTime);
            result.put("cleansize", mCleanSize);
            result.put("percent", mPercent);
            result.put("source", mSource);
        } catch (JSONException e) {
            // The exception is logged only in debug runs. Either way the method returns whatever
            // keys were put before the failure.
            if (DebugFlag.isEnabled()) {
                Logger2.logException(e);
            }
        }
        return result.toString();
    }
}
