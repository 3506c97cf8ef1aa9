/*
 * Carries six storage figures given to the constructor, plus a fixed event name, as an analytics
 * event. toJson writes them to a JSON string under fixed keys.
 */
package com.smart.cleaner.base.utils.analytics.bean;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.ReportEvent;

import com.smart.applock.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSpaceEvent extends ReportEvent {

    /**
     * Values are stored unchanged. Any that are null are omitted from the JSON, because
     * JSONObject.put removes a key mapped to null.
     */
    public UserSpaceEvent(String usedin, String usedout, String usedapp,
            String sdCardIn, String sdCardOut, String bulk) {
        mUsedIn = usedin;
        mUsedOut = usedout;
        mUsedApp = usedapp;
        mSdcardIn = sdCardIn;
        mSdcardOut = sdCardOut;
        mBulk = bulk;
    }

    @Override
    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("eventname", mName);
            object.put("usedin", mUsedIn);
            object.put("usedout", mUsedOut);
            object.put("usedapp", mUsedApp);
            object.put("sdcardin", mSdcardIn);
            object.put("sdcardout", mSdcardOut);
            // mBulk is written under "spacebulk", the same key UserActivityEvent uses for its bulk
            // value.
            object.put("spacebulk", mBulk);
        } catch (JSONException e) { // ignore this exception
            if (DebugFlag.isEnabled())
                Logger2.logException(e);
        }
        return object.toString();
    }

    public String mName = "space_clean_userspace";

    public String mUsedIn;

    public String mUsedOut;

    public String mUsedApp;

    // SDcard_IN
    public String mSdcardIn;

    // SDcard_OUT
    public String mSdcardOut;

    public String mBulk;

}
