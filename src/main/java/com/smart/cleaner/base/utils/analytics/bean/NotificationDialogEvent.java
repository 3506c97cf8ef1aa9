/*
 * Dialog event holding an action, a report time and a dialog type, written to JSON and to a Bundle
 * under the same four keys. The report time and type go out as dialogtime and dialogtype, not
 * under their field names.
 */
package com.smart.cleaner.base.utils.analytics.bean;

import android.os.Bundle;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.ReportEvent;

import com.smart.applock.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 弹窗埋点类
 */
public class NotificationDialogEvent extends ReportEvent {

  public NotificationDialogEvent(String mAction, String mReportTime, String mNotifyType) {

    this.mAction = mAction;
    this.mReportTime = mReportTime;
    this.mNotifyType = mNotifyType;
  }

  /**
   * Field initializers run before the constructor body, so mName is set even though it is declared
   * below the constructor.
   */
  public String mName = "space_dialog"; // 事件名称
  public String mAction; // 事件类型 包括PV 和 Action
  public String mReportTime;
  public String mNotifyType;

  @Override
  public String toJson() {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("eventname", mName);
      jsonObject.put("action", mAction);
      jsonObject.put("dialogtime", mReportTime);
      jsonObject.put("dialogtype", mNotifyType);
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
      b.putString("dialogtime", mReportTime);
      b.putString("dialogtype", mNotifyType);
    } catch (Exception e) {
    }
    // Only the Bundle path logs its output, and only with the debug flag on.
    if (DebugFlag.isEnabled()) {
      Logger2.debug("---->>", "NotificationDialogEvent-->Facebook页面埋点 : " + b.toString());
    }
    return b;
  }
}
