/*
 * Adds a JSON form to FBPageEvent behind the enableOldEvent hook, which returns false here, so
 * toJson returns null unless a subclass overrides that hook. The Bundle path and the user-type
 * lookup come unchanged from FBPageEvent.
 */
package com.smart.cleaner.base.utils.analytics.bean;

import com.smart.cleaner.base.utils.DebugFlag;

import com.smart.applock.utils.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 旧版页面埋点类，默认不生成JSON
 */
public class PageEvent extends FBPageEvent {

  public PageEvent(String mEntry, String mPage, String mContent, String mAction, String mContent1) {
    super(mEntry, mPage, mContent, mAction, mContent1);
  }

  public PageEvent(String mEntry, String mPage, String mContent, String mAction) {
    super(mEntry, mPage, mContent, mAction);
  }


  @Override
  public String toJson() {
    // With the hook off, nothing is built or logged.
    if (!enableOldEvent()) {
      return null;
    }
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("eventname", mName);
      jsonObject.put("entry", mEntry);
      jsonObject.put("page", mPage);
      jsonObject.put("content", mContent);
      jsonObject.put("content1", mContent1);
      jsonObject.put("action", mAction);
      jsonObject.put("usertype", mUsertype);
    } catch (JSONException e) {
      if (DebugFlag.isEnabled()) {
        Logger2.error(e);
      }
    }
    if (DebugFlag.isEnabled()) {
      Logger2.info("TAGP", jsonObject.toString());
    }
    return jsonObject.toString();
  }

  /**
   * A subclass returning true makes toJson emit all seven fields, including usertype.
   */
  protected boolean enableOldEvent() {
    return false;
  }

}
