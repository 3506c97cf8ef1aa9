/*
 * Sends analytics events for the promotion. Fake push and home card events differ only in their
 * last argument, and the description page uses its source string as the key. Menu clicks are filed
 * under the card or the fake push event depending on whether the home container is visible.
 */
package com.smart.android.browser.config.majorRecommend;

import android.view.View;
import android.widget.FrameLayout;

import com.smart.android.browser.bean.event.BrowserEventHandle;
import com.smart.android.browser.config.common.HomeCardHelper;

public class MajorRecommendReport {
    /**
     * e003: 虚假推送
     * 展示 ext=0, 点击 ext=1
     */
    public static void fakePushShow() {
        BrowserEventHandle.getInstance().postPageEvent("", "e003", "27", "0");
    }

    public static void fakePushClick() {
        BrowserEventHandle.getInstance().postPageEvent("", "e003", "27", "1");
    }

    /**
     * e001: 首页卡片
     * 展示 ext=0, 打开 ext=1, 关闭 ext=2
     */
    public static void cardShow() {
        BrowserEventHandle.getInstance().postPageEvent("", "e001", "25", "0");
    }

    public static void cardOpen() {
        BrowserEventHandle.getInstance().postPageEvent("", "e001", "25", "1");
    }

    public static void cardClose() {
        BrowserEventHandle.getInstance().postPageEvent("", "e001", "25", "2");
    }

    /**
     * e031:详情页
     */
    public static void descPageShow(String key) {
        BrowserEventHandle.getInstance().postPV(key, "e031");
    }

    public static void descPageClickInstall(String key) {
        BrowserEventHandle.getInstance().postPageEvent(key, "e031", "1");
    }

    /**
     * 28 -> 菜单点击
     */
    public static void menuClick() {
        FrameLayout fl = HomeCardHelper.getCardContainer();
        if(fl == null) return;
        fl.getVisibility();
        // A visible home container files the click under e001, while INVISIBLE or GONE files it
        // under e003; with no container, nothing is sent.
        String mark = fl.getVisibility() == View.VISIBLE ? "e001" : "e003";
        BrowserEventHandle.getInstance().postPageEvent("", mark, "28");
    }
}
