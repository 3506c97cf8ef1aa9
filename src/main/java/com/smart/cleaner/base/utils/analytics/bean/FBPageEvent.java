/*
 * Builds page analytics events carrying entry, page, content, action and a user type, and hands
 * them to DataReporter's singleton through static helpers. Every constructor ends in setPageTime,
 * which fills mUsertype from the app's first install time; that time is cached in a static field
 * shared by all instances. These events leave as a Bundle via toBundle. The PageEvent subclass
 * adds a JSON form.
 */
package com.smart.cleaner.base.utils.analytics.bean;

import android.os.Bundle;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.ReportEvent;
import com.smart.mig.commonframework.base.BaseApplication;

import com.smart.applock.utils.Logger2;

/**
 * 页面埋点类
 */

public class FBPageEvent extends ReportEvent {
  /**
   * These three codes go into the content field of back and home events, while the action field of
   * those events is set to "2".
   */
  public static final String ACTION_BACK_ARROW = "10001"; // 返回键点击左上角返回箭头
  public static final String ACTION_BACK_BACK = "10002"; // 返回键点击左上角任务栈返回
  public static final String ACTION_BACK_HOME = "10003"; // 返回键点击手机home键

  public String mAction; // 事件Action 用于分类的
  public String mUsertype;
  public String mPage;
  public String mEntry;
  public String mContent;
  public String mContent1;
  /**
   * Default event name; only the six-argument constructor replaces it.
   */
  public String mName = "space_page";


  public FBPageEvent(String mEntry, String mPage, String mContent, String mAction) {
    this.mEntry = mEntry;
    this.mPage = mPage;
    this.mContent = mContent;
    this.mAction = mAction;
    // content1 is sent as an empty string rather than null when this constructor is used.
    this.mContent1 = "";

    setPageTime();
  }

  public FBPageEvent(String mEntry, String mPage, String mContent, String mAction,
                     String mContent1) {
    this.mEntry = mEntry;
    this.mPage = mPage;
    this.mContent = mContent;
    this.mAction = mAction;
    this.mContent1 = mContent1;

    setPageTime();
  }

  public FBPageEvent(String mName, String mEntry, String mPage, String mContent, String mAction,
                     String mContent1) {
    this.mName = mName;
    this.mEntry = mEntry;
    this.mPage = mPage;
    this.mContent = mContent;
    this.mAction = mAction;
    this.mContent1 = mContent1;

    setPageTime();
  }

  /**
   * The arguments come in a different order from the constructor: content1 comes before action
   * here, and the two are swapped when passed on.
   */
  public static void fullReport(String mEntry, String mPage, String mContent, String mContent1,
                                String mAction) {
    FBPageEvent event = new FBPageEvent(mEntry, mPage, mContent, mAction, mContent1);
    DataReporter.getInstance().report(event);
  }

  public static void report(String entry, String page, String content, String action) {
    FBPageEvent fbPageEvent = new FBPageEvent(entry, page, content, action);
    DataReporter.getInstance().report(fbPageEvent);
  }

  public static void reportPV(String entry, String page) {
    // Page views send empty content and action "1"; the back, home and simple helpers send action
    // "2".
    FBPageEvent fbPageEvent = new FBPageEvent(entry, page, "", "1");
    DataReporter.getInstance().report(fbPageEvent);
  }

  /**
   * 页面点击返回键的时候，记录动作
   */
  public static void reportBack(String entry, String page, boolean mHubBack) {
    // true reports the arrow path (code 10001), false the back-key path (10002).
    if (mHubBack) {
      FBPageEvent.reportArrowBack(entry, page);
    } else {
      FBPageEvent.reportBackBack(entry, page);
    }
  }

  /**
   * 页面点击home键
   */
  public static void reportHomeBack(String entry, String page) {
    FBPageEvent fbPageEvent = new FBPageEvent(entry, page, ACTION_BACK_HOME, "2");
    DataReporter.getInstance().report(fbPageEvent);
  }

  /**
   * 页面点击左上角箭头
   */
  public static void reportArrowBack(String entry, String page) {
    FBPageEvent fbPageEvent = new FBPageEvent(entry, page, ACTION_BACK_ARROW, "2");
    DataReporter.getInstance().report(fbPageEvent);
  }

  /**
   * 页面点击后退返回键
   */
  public static void reportBackBack(String entry, String page) {
    FBPageEvent fbPageEvent = new FBPageEvent(entry, page, ACTION_BACK_BACK, "2");
    DataReporter.getInstance().report(fbPageEvent);
  }

  /**
   * -1 means the install time has not been read yet; once filled, every later event in the process
   * reuses it.
   */
  static long firstInstallTime = -1;

  /**
   * Sets mUsertype to "2" when the app was first installed at least 86,400,000 ms (24*60*60*1000,
   * one day) ago, else "1". For example, an install 90,000,000 ms ago gives "2", and one 3,600,000
   * ms ago gives "1". If the package lookup throws, the exception is dropped, mUsertype stays
   * null, and the lookup is tried again for the next event.
   */
  private void setPageTime() {
    try {
      if (-1 == firstInstallTime) {
        firstInstallTime =
            BaseApplication.getContext().getPackageManager().getPackageInfo(
                BaseApplication.getContext().getPackageName(), 0).firstInstallTime;
      }

      // 安装超过一天的为老用户
      if (System.currentTimeMillis() - firstInstallTime >= 24 * 60 * 60 * 1000) {
        mUsertype = "2";
      } else {
        mUsertype = "1";
      }
    } catch (Exception e) {
    }
  }

  public static void simpleReport(String entry, String page, String content) {
    FBPageEvent event = new FBPageEvent(entry, page, content, "2");
    DataReporter.getInstance().report(event);
  }

  public static void simpleReport(String entry, String page, String content, String mContent1) {
    FBPageEvent event = new FBPageEvent(entry, page, content, "2", mContent1);
    DataReporter.getInstance().report(event);
  }

  public static void simpleReport(String mPage, String mAction) {
    // No entry is given, so the entry key carries null.
    FBPageEvent event = new FBPageEvent(null, mPage, "", mAction, "");
    DataReporter.getInstance().report(event);
  }

  @Override
  public String toJson() {
    // This class has no JSON form; only the Bundle is built.
    return null;
  }

  @Override
  public Bundle toBundle() {
    Bundle b = new Bundle();
    try {
      b.putString("eventname", mName);
      b.putString("entry", mEntry);
      b.putString("page", mPage);
      b.putString("content", mContent);
      b.putString("content1", mContent1);
      b.putString("action", mAction);
      b.putString("usertype", mUsertype);
    } catch (Exception e) {
    }
    // The Bundle contents are logged only when the debug flag is on.
    if (DebugFlag.isEnabled()) {
      Logger2.debug("---->>", "FBPageEvent-->Facebook页面埋点 : " + b.toString());
    }
    return b;
  }
}
