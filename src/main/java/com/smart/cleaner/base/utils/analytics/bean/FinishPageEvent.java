/*
 * Result-page card event that writes its entry, page, action, card position and content to both a
 * JSON string and a Bundle under the same keys. The event name is fixed as "finish_page". The card
 * value is stored as an int in both forms, unlike the string fields.
 */
package com.smart.cleaner.base.utils.analytics.bean;

import android.os.Bundle;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.ReportEvent;

import com.smart.applock.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结果页功能埋点
 */
public class FinishPageEvent extends ReportEvent {
  public String mName = "finish_page"; // 事件名称
  public String mEntry; // 事件入口
  public String mPage;
  public String mAction; // 事件类型 包括PV 和 Action
  public int mCard; // 卡片的位置
  public String mContent; // 事件描述

  public FinishPageEvent(String entry, String page, String content, String action, int index) {
    this.mEntry = entry;
    this.mPage = page;
    this.mAction = action;
    this.mCard = index;
    this.mContent = content;
  }

  @Override
  public String toJson() {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("eventname", mName);
      jsonObject.put("entry", mEntry);
      jsonObject.put("page", mPage);
      jsonObject.put("action", mAction);
      jsonObject.put("card", mCard);
      jsonObject.put("content", mContent);
    } catch (JSONException e) {
      if (DebugFlag.isEnabled()) {
        Logger2.error(e);
      }
    }
    return jsonObject.toString();
  }

  @Override
  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    bundle.putString("eventname", mName);
    bundle.putString("entry", mEntry);
    bundle.putString("page", mPage);
    bundle.putString("action", mAction);
    bundle.putInt("card", mCard);
    bundle.putString("content", mContent);
    if (DebugFlag.isEnabled()) {
      Logger2.info("---->>", "结果页功能埋点: " + bundle.toString());
    }
    return bundle;
  }
}
