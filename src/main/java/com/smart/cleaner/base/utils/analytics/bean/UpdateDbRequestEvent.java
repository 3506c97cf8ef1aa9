/*
 * Describes a failed database-update request as an analytics event that carries only an exception
 * class name and message. The constructor is private, so instances come from buildErrorEvent, and
 * toJson serialises the event name and the two exception fields.
 */
package com.smart.cleaner.base.utils.analytics.bean;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.ReportEvent;

import com.smart.applock.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateDbRequestEvent extends ReportEvent {

    /**
     *构建出错事件
     *
     *@param clsName 错误名称
     *@param message 错误信息
     *
     *@return 事件
     */
    public static UpdateDbRequestEvent buildErrorEvent(String clsName,
            String message) {
        // The factory writes the private fields directly, since the class has no setters. Null
        // arguments replace the empty-string defaults and then drop out of the JSON output.
        UpdateDbRequestEvent event = new UpdateDbRequestEvent();
        event.mExClsName = clsName;
        event.mExMessage = message;
        return event;
    }

    @Override
    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("eventname", mName);
            object.put("ex_cls_name", mExClsName);
            object.put("ex_message", mExMessage);
        } catch (JSONException e) { // ignore this exception
            if (DebugFlag.isEnabled())
                Logger2.logException(e);
        }
        return object.toString();
    }
    
    @Override
    public String toString() {
        return "UpdateDbRequestEvent{" +
                "mName='" + mName + '\'' +
                ", mExClsName='" + mExClsName + '\'' +
                ", mExMessage='" + mExMessage + '\'' +
                '}';
    }

    /**
     * Private, so code outside this class can only obtain an instance through buildErrorEvent.
     */
    private UpdateDbRequestEvent() {
    }

    private String mName = "space_update_db_request";

    private String mExClsName = "";

    private String mExMessage = "";

}
