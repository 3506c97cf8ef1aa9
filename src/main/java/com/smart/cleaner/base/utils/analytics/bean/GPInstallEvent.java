/*
 * Install-entry event whose only payload is the entry string, emitted by toJson with the fixed
 * event name "space_entry". toBundle is not overridden here, so whatever ReportEvent defines
 * applies.
 */
package com.smart.cleaner.base.utils.analytics.bean;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.ReportEvent;

import com.smart.applock.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安装入口埋点类
 */

public class GPInstallEvent extends ReportEvent {
  public String entry;

  public String mName = "space_entry"; // 事件名称

  public GPInstallEvent(String entry) {
    this.entry = entry;
  }

  @Override
  public String toJson() {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("eventname", mName);
      jsonObject.put("entry", entry);
    } catch (JSONException e) {
      if (DebugFlag.isEnabled()) {
        Logger2.error(e);
      }
    }
    return jsonObject.toString();
  }
}
