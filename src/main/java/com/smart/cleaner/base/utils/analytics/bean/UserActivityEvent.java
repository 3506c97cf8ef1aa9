/*
 * Packages device and app values passed to the constructor as an analytics event. The event can be
 * emitted either as an Android Bundle or as a JSON string. Both forms carry the same thirteen
 * keyed values, including the event name and the CPU model read at construction. Both also carry a
 * constant activity entry of "1".
 */
package com.smart.cleaner.base.utils.analytics.bean;

import android.os.Bundle;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.ReportEvent;
import com.smart.cleaner.util.DeviceInfo;

import com.smart.applock.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class UserActivityEvent extends ReportEvent {

    /**
     * Parameters are stored in order without checks. mCpu is not among them because its own
     * initializer fills it.
     */
    public UserActivityEvent(String dpi, String imsi, String ram, String sdcard,
            String sdcardin, String sdcardout, String bulk, String competitor,
            String net, String root, String database, String size) {
        mDpi = dpi;
        mImsi = imsi;
        mRam = ram;
        mSdcard = sdcard;
        mSdcardin = sdcardin;
        mSdcardout = sdcardout;
        mBulk = bulk;
        mCompetitor = competitor;
        mNet = net;
        mRoot = root;
        mDatabase = database;
        mSize = size;
    }

    @Override
    public Bundle toBundle() {
        // Bundle.putString keeps a null value as a null entry, whereas the JSON form drops keys
        // mapped to null. The two outputs can therefore differ in which keys they contain.
        Bundle bundle = new Bundle();
        bundle.putString("eventname", mName);
        bundle.putString("dpi", mDpi);
        bundle.putString("ram", mRam);
        bundle.putString("sdcard", mSdcard);
        bundle.putString("sdcardin", mSdcardin);
        bundle.putString("sdcardout", mSdcardout);
        bundle.putString("spacebulk", mBulk);
        bundle.putString("competitor", mCompetitor);
        bundle.putString("net", mNet);
        bundle.putString("root", mRoot);
        bundle.putString("cpu", mCpu);
        bundle.putString("database", mDatabase);
        bundle.putString("size", mSize);
        // The activity value is a fixed literal rather than read from a field.
        bundle.putString("activity", "1");
        return bundle;
    }

    @Override
    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            // Uses the same keys in the same order as toBundle. The catch only logs when debugging
            // is enabled, and the object built so far is still returned.
            object.put("eventname", mName);
            object.put("dpi", mDpi);
            object.put("ram", mRam);
            object.put("sdcard", mSdcard);
            object.put("sdcardin", mSdcardin);
            object.put("sdcardout", mSdcardout);
            object.put("spacebulk", mBulk);
            object.put("competitor", mCompetitor);
            object.put("net", mNet);
            object.put("root", mRoot);
            object.put("cpu", mCpu);
            object.put("database", mDatabase);
            object.put("size", mSize);
            object.put("activity", "1");
        } catch (JSONException e) { // ignore this exception
            if (DebugFlag.isEnabled())
                Logger2.logException(e);
        }
        return object.toString();
    }

    public String mName = "space_useractivity";

    public String mDpi;

    public String mImsi;

    public String mRam;

    public String mSdcard;

    public String mSdcardin;

    public String mSdcardout;

    public String mBulk;

    public String mCompetitor;

    public String mNet;

    public String mRoot;

    /**
     * Evaluated once per instance by calling DeviceInfo.getCpuModel, before the constructor body
     * runs.
     */
    public String mCpu = DeviceInfo.getCpuModel();

    public String mDatabase;

    public String mSize;

    public String mActivity;

}
