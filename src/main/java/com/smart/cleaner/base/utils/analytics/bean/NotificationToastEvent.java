/*
 * Toast event holding an action, a report time and a toast type, written to JSON and to a Bundle
 * under the same four keys. The time and type go out as toasttime and toasttype. Neither output is
 * logged, and JSON errors are logged only in debug builds.
 */
package com.smart.cleaner.base.utils.analytics.bean;

import android.os.Bundle;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.ReportEvent;

import com.smart.applock.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Toast埋点类
 */
public class NotificationToastEvent extends ReportEvent {

  public NotificationToastEvent(String mAction, String mReportTime, String mNotifyType) {

    this.mAction = mAction;
    this.mReportTime = mReportTime;
    this.mNotifyType = mNotifyType;
  }

  /**
   * Set before the constructor body runs, because field initializers come first.
   */
  public String mName = "space_toast"; // 事件名称
  public String mAction; // 事件类型 包括PV 和 Action
  public String mReportTime;
  public String mNotifyType;

  @Override
  public String toJson() {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("eventname", mName);
      jsonObject.put("action", mAction);
      jsonObject.put("toasttime", mReportTime);
      jsonObject.put("toasttype", mNotifyType);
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
      b.putString("toasttime", mReportTime);
      b.putString("toasttype", mNotifyType);
    } catch (Exception e) {
    }
    return b;
  }
}
