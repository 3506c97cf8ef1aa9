/*
 * Screen boost event that stores an action, a ratio and a clean site, and sends them in a Bundle
 * with content and content1 set to empty strings by the constructor. toJson returns an empty
 * string, so the Bundle is the only payload. All fields are private and set only through the
 * constructor.
 */
package com.smart.cleaner.base.utils.analytics.bean;

import android.os.Bundle;

import com.smart.cleaner.base.utils.analytics.ReportEvent;

/**
 * 异形屏加速使用功能相关的埋点
 */

public class ScreenBoostEvent extends ReportEvent {

    private String mName = "space_screen_boost";//事件名称
    private String mAction;//事件类型
    private String mRatio;
    private String mCleanSite;
    private String mContent;
    private String mContent1;

    public ScreenBoostEvent(String action, String ratio, String cleanSite) {
        mAction = action;
        mRatio = ratio;
        mCleanSite = cleanSite;
        this.mContent = "";
        this.mContent1 = "";
    }



    @Override
    public String toJson() {
        return "";
    }

    /**
     * Text for debugging. Its labels differ from the Bundle keys, so read the values by position:
     * action, ratio, clean site, content, content1.
     */
    @Override
    public String toString() {
        return "ScreenBoostEvent{" +
                "mName='" + mName + '\'' +
                ", mLink='" + mAction + '\'' +
                ", mVersionId='" + mRatio + '\'' +
                ", mConnTime='" + mCleanSite + '\'' +
                ", mResultCode='" + mContent + '\'' +
                ", mDTime='" + mContent1 + '\'' +
                '}';
    }

    @Override
    public Bundle toBundle() {
        Bundle b = new Bundle();
        b.putString("eventname", mName);
        b.putString("action", mAction);
        b.putString("ratio", mRatio);
        b.putString("cleansite", mCleanSite);
        b.putString("content", mContent);
        b.putString("content1", mContent1);
        return b;
    }
}
