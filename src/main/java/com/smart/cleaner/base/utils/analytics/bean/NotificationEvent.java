/*
 * Notification-bar event carrying an action, a report time, a notify type and a value, written to
 * JSON and to a Bundle with the same five keys. mReportTime goes out as notificationtime and
 * mNotifyType as notifytype. Unlike the dialog event, toBundle here logs nothing.
 */
package com.smart.cleaner.base.utils.analytics.bean;

import android.os.Bundle;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.ReportEvent;

import com.smart.applock.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通知栏埋点类
 */
public class NotificationEvent extends ReportEvent {

  public NotificationEvent(String mAction, String mReportTime, String mNotifyType, String mValue) {

    this.mAction = mAction;
    this.mReportTime = mReportTime;
    this.mNotifyType = mNotifyType;
    this.mValue = mValue;
  }

  /**
   * This name is sent unchanged as eventname in both outputs.
   */
  public String mName = "spac_notification"; // 事件名称
  public String mAction; // 事件类型 包括PV 和 Action
  public String mReportTime;

  public String mNotifyType;

  public String mValue;

  @Override
  public String toJson() {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("eventname", mName);
      jsonObject.put("action", mAction);
      jsonObject.put("notificationtime", mReportTime);
      jsonObject.put("notifytype", mNotifyType);
      jsonObject.put("value", mValue);
    } catch (JSONException e) {
      if (DebugFlag.isEnabled()) {
        Logger2.error(e);
      }
    }
    return jsonObject.toString();
  }

  @Override
  public Bundle toBundle() {
    Bundle b = new Bundle();
    try {
      b.putString("eventname", mName);
      b.putString("action", mAction);
      b.putString("notificationtime", mReportTime);
      b.putString("notifytype", mNotifyType);
      b.putString("value", mValue);
    } catch (Exception e) {
    }
    return b;
  }
}
