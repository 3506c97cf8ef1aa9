/*
 * Carries the fields of a space_clean report and writes them to JSON in toJson. The nine-argument
 * constructor sets every field except the second scan type, which only setmScanType1 fills after
 * construction. No toBundle is overridden here.
 */
package com.smart.cleaner.base.utils.analytics.bean;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.ReportEvent;

import com.smart.applock.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * - 垃圾清理: space_clean
 */
public class CleanEvent extends ReportEvent {
    public String mEntry;
    public String mAction;
    public String mSession;
    public String mCleanTime;
    public String mCleanSize;
    public String mScanType;
    /**
     * Stays null until setmScanType1 is called, and a null value drops the scantype1 key from the
     * JSON.
     */
    public String mScanType1;
    public String mSuggest;
    public String mDetail;
    public String mTotal;
    public String mName = "space_clean";

    public CleanEvent(String entry, String action, String session, String cleanTime, String cleanSize,
                      String scanType, String suggest) {
        // Empty strings, not nulls, go in for detail and total, so the detail and total keys still
        // appear in the JSON with empty values.
        this(entry, action, session, cleanTime, cleanSize, scanType, suggest, "", "");
    }

    public CleanEvent(String entry, String action, String session, String cleanTime, String cleanSize,
                      String scanType, String suggest, String detail, String total) {
        mEntry = entry;
        mAction = action;
        mSession = session;
        mCleanTime = cleanTime;
        mCleanSize = cleanSize;
        mScanType = scanType;
        mSuggest = suggest;
        mDetail = detail;
        mTotal = total;
    }

    public void setmScanType1(String scanType1) {
        mScanType1 = scanType1;
    }

    @Override
    public String toJson() {
        JSONObject result = new JSONObject();
        try {
            // Any null field makes put remove its key, so the JSON holds only the fields that were
            // set.
            result.put("eventname", mName);
            result.put("entry", mEntry);
            result.put("action", mAction);
            result.put("session", mSession);
            result.put("cleantime", mCleanTime);
            result.put("cleansize", mCleanSize);
            result.put("scantype", mScanType);
            result.put("scantype1", mScanType1);
            result.put("suggest", mSuggest);
            result.put("detail", mDetail);
            result.put("total", mTotal);
        } catch (JSONException e) {
            // Logged only in debug runs. The JSON built so far is still returned.
            if (DebugFlag.isEnabled()) {
                Logger2.logException(e);
            }
        }
        return result.toString();
    }
}
