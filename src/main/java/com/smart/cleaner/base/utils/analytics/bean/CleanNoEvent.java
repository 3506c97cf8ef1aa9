/*
 * Records one space_clean_no event describing a single item by scan type, type, package, path and
 * size, and serializes it into a JSON object string under a fixed event name.
 */
package com.smart.cleaner.base.utils.analytics.bean;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.ReportEvent;

import com.smart.applock.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class CleanNoEvent extends ReportEvent {
    public String mType;
    public String mScanType;
    public String mPkg;
    public String mPath;
    public String mSize;
    public String mName = "space_clean_no";  //事件名称

    /**
     * The first parameter is the scan type, not the type; passing the two swapped would file each
     * value under the other key.
     */
    public CleanNoEvent(String scantype, String type, String pkg, String path, String size) {
        mType = type;
        mScanType = scantype;
        mPkg = pkg;
        mPath = path;
        mSize = size;
    }


    @Override
    public String toJson() {

        JSONObject result = new JSONObject();
        try {
            result.put("eventname", mName);
            result.put("type", mType);
            result.put("scantype", mScanType);
            result.put("pkg", mPkg);
            result.put("path", mPath);
            result.put("size", mSize);

        } catch (JSONException e) {
            if (DebugFlag.isEnabled()) {
                Logger2.logException(e);
            }
        }
        return result.toString();
    }



}
