/*
 * Holds the space_clean_more event's scan and clean details as public strings and serializes them
 * into a JSON object string, logging the result when debug output is enabled. Every value except
 * the event name comes from the constructor; the name is fixed by a field initializer.
 */
package com.smart.cleaner.base.utils.analytics.bean;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.ReportEvent;

import com.smart.applock.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * - 垃圾清理_more: space_clean_more
 */
public class CleanMoreEvent extends ReportEvent {

    private static final String TAG = "CleanMoreEvent";

    public String mEntry;
    public String mAction;
    public String mFirst;
    public String mScantime;
    public String mTotal;
    public String mScanType;
    public String mSuggest;
    public String mCleanSize;
    public String mName = "space_clean_more";  //事件名称

    /**
     * The parameter order differs from the field order (suggest comes before total and scantype),
     * so callers must pass values in the order listed here.
     */
    public CleanMoreEvent(String entry, String action, String first, String scantime, String suggest, String total, String scantype, String cleansize) {
        mEntry = entry;
        mAction = action;
        mScantime = scantime;
        mFirst = first;
        mTotal = total;
        mScanType = scantype;
        mSuggest = suggest;
        mCleanSize = cleansize;
    }


    @Override
    public String toJson() {

        JSONObject result = new JSONObject();
        try {
            result.put("eventname", mName);
            result.put("entry", mEntry);
            result.put("action", mAction);
            result.put("first", mFirst);
            result.put("scantime", mScantime);
            result.put("total", mTotal);
            result.put("scantype", mScanType);
            result.put("suggest", mSuggest);
            result.put("cleansite", mCleanSize);

        } catch (JSONException e) {
            if (DebugFlag.isEnabled()) {
                Logger2.logException(e);
            }
        }
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, result.toString());
        }
        return result.toString();
    }
}
