/*
 * Records the outcome of one database-update download as an analytics event. The constructor fixes
 * the link, version id and connection time. The two setters can then fill in the result code and
 * any exception details. toJson flattens all seven fields into one JSON string under fixed keys.
 */
package com.smart.cleaner.base.utils.analytics.bean;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.ReportEvent;

import com.smart.applock.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateDbDownloadEvent extends ReportEvent {
    
    /**
     * All three values are stored as given. A null argument replaces the empty-string default, and
     * Android's JSONObject.put removes a key whose value is null, so that key is then absent from
     * the JSON.
     */
    public UpdateDbDownloadEvent(String link, String versionId, String connTime) {
        mLink = link;
        mVersionId = versionId;
        mConnTime = connTime;
    }

    /**
     *设置异常类名以及异常信息
     *
     *@param clsName 异常类名
     *@param message 异常信息
     */
    public void setExDetail(String clsName, String message) {
        mExClsName = clsName;
        mExMessage = message;
    }

    /**
     *设置返回的结果码
     *
     *@param resultCode 结果码
     */
    public void setResultCode(String resultCode) {
        // Until this is called, the event reports the default held in mResultCode.
        mResultCode = resultCode;
    }

    @Override
    public String toJson() {
        // Keys are written in a fixed order, with the event name first. The catch only logs, and
        // only when debugging is enabled, so the method returns whatever was put before any
        // failure.
        JSONObject object = new JSONObject();
        try {
            object.put("eventname", mName);
            object.put("link", mLink);
            object.put("version_id", mVersionId);
            object.put("conn_time", mConnTime);
            object.put("result_code", mResultCode);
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
        return "UpdateDbDownloadEvent{" +
                "mName='" + mName + '\'' +
                ", mLink='" + mLink + '\'' +
                ", mVersionId='" + mVersionId + '\'' +
                ", mConnTime='" + mConnTime + '\'' +
                ", mResultCode='" + mResultCode + '\'' +
                ", mExClsName='" + mExClsName + '\'' +
                ", mExMessage='" + mExMessage + '\'' +
                '}';
    }

    private String mName = "space_update_db_download";

    private String mLink = "";

    private String mVersionId = "";

    private String mConnTime = "";

    // 结果码
    private String mResultCode = "10";

    // 异常类名
    private String mExClsName = "";

    // 异常信息
    private String mExMessage = "";

}
