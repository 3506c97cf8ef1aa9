/*
 * Boost-page "more" event carrying a type string and an int verint, sent in a Bundle named
 * "air_boost_more". toJson returns an empty string, so the Bundle is the only payload. verint is
 * stored in the Bundle as an int, not a string.
 */
package com.smart.cleaner.base.utils.analytics.bean;

import android.os.Bundle;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.ReportEvent;

import com.smart.applock.utils.Logger2;

/**
 * 加速页more埋点类
 */

public class SuperBoostMore extends ReportEvent {


    public SuperBoostMore(String type, int verint) {

        this.type = type;
        this.verint = verint;

    }

    /**
     * Set before the constructor body runs, because field initializers come first.
     */
    public String mName = "air_boost_more"; // 事件名称

    public String type;
    public String content;
    public int verint;

    @Override
    public String toString() {
        return "SuperBoostMore{" +
                "mName='" + mName + '\'' +
                ", type='" + type + '\'' +
                ", verint='" + verint + '\'' +
                '}';
    }

    @Override
    public String toJson() {
        return "";
    }


    @Override
    public Bundle toBundle() {
        Bundle b = new Bundle();
        try {
            b.putString("eventname", mName);
            b.putString("type", type);
            b.putInt("verint", verint);
        } catch (Exception e) {
        }
        // The Bundle is logged only when the debug flag is on.
        if (DebugFlag.isEnabled()) {
            Logger2.debug("---->>", "加速-->Facebook页面埋点 : " + b.toString());
        }
        return b;
    }
}
