/*
 * Carries a switch-toggle analytics event as three caller-supplied strings and serializes them to
 * a JSON object string in toJson; the event name comes from the caller rather than from a fixed
 * field.
 */
package com.smart.cleaner.base.utils.analytics.bean;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.ReportEvent;

import com.smart.applock.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 清理卫士开关切换统计
 */
public class CleanAutoEvent extends ReportEvent {
    //是否自动开启
    public String mAutoOpen;
    //用户类型
    public String mUserType;
    public String mName;  //事件名称

    public CleanAutoEvent(String name, String autoOpen, String userType) {
        mName = name;
        mAutoOpen = autoOpen;
        mUserType = userType;
    }


    @Override
    public String toJson() {

        JSONObject result = new JSONObject();
        try {
            // Android's JSONObject drops a key whose value is null, so null fields are left out
            // rather than written as null.
            result.put("eventname", mName);
            result.put("autoopen", mAutoOpen);
            result.put("usertype", mUserType);

        } catch (JSONException e) {
            if (DebugFlag.isEnabled()) {
                Logger2.logException(e);
            }
        }
        return result.toString();
    }
}
