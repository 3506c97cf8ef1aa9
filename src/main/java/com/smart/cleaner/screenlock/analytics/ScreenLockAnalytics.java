/*
 * Builds screen-lock analytics events and hands them to DataReporter. report fills one event from
 * its arguments, the milliseconds since the ScreenLockSession start time, the screen-lock and
 * charging states coded as "1"/"2"/"3", and whether notification access is granted. The page
 * helpers choose the entry code from the session mode and pass an action, while pageTime sends a
 * separate PageTimeEvent. toBundle copies the fields under the same keys the Gson annotations
 * give.
 */
package com.smart.cleaner.screenlock.analytics;

import android.os.Bundle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.ReportEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageTimeEvent;
import com.smart.cleaner.screenlock.ScreenLockSession;
import com.smart.cleaner.screenlock.notification.NotificationAccessHelper;
import com.smart.cleaner.screenlock.preferences.ScreenLockPreferences;
import com.smart.mig.commonframework.base.BaseApplication;

/**
 * 数据上报 分析类
 */

public class ScreenLockAnalytics extends ReportEvent {
    /**
     * Fixed event name, written as "eventname" by both Gson and toBundle.
     */
    @Expose
    @SerializedName("eventname")
    public String eventName = "space_screenlock_new";

    @Expose
    public String entry; // 入口id
    @Expose
    public String action; // 窗口id
    /**
     * Named with an underscore because long is a Java keyword; toBundle stores it under "long".
     */
    @Expose
    public String long_; // 收起到当前统计窗口的时长单位ms
    /**
     * 是否开启
     * 1代表开启 2代表关闭 3代表不支持
     */
    @Expose
    public String open;
    /**
     * 是否开启充电锁
     * 1代表开启 2代表关闭 3代表不支持
     */
    @Expose
    public String open1;
    /**
     * 是否有 通知使用权限
     * 1代表有 2代表没有
     */
    @Expose
    public String open2;

    /**
     * The start time is passed through unchanged as a string; no duration is computed here, and
     * the first PageTimeEvent argument is empty.
     */
    public static void pageTime(String entry, long startTimeMs) {
        PageTimeEvent event = new PageTimeEvent("", entry,
                String.valueOf(startTimeMs));
        DataReporter.getInstance().report(event);
    }

    public static void report(String entry, String action) {
        ScreenLockAnalytics event = new ScreenLockAnalytics();
        event.action = action;
        event.entry = entry;
        // Elapsed milliseconds since the session started, e.g. start 1000 and now 4500 give
        // "3500".
        event.long_ = String.valueOf(System.currentTimeMillis() - ScreenLockSession
                .getInstance().getStartTime());
        // Stored -1 becomes "3", 0 becomes "2" and 1 becomes "1"; any other value leaves open
        // null, which toBundle then writes as a null string.
        switch (ScreenLockPreferences.getInstance().getScreenLockState()) {
            case -1:
                event.open = "3";
                break;
            case 0:
                event.open = "2";
                break;
            case 1:
                event.open = "1";
                break;
            default:
                break;
        }
        // Same mapping for the charging lock, written to open1.
        switch (ScreenLockPreferences.getInstance().getChargingState()) {
            case -1:
                event.open1 = "3";
                break;
            case 0:
                event.open1 = "2";
                break;
            case 1:
                event.open1 = "1";
                break;
            default:
                break;
        }
        // Unlike open and open1, open2 is set on every path: "1" with notification access, "2"
        // without.
        if (NotificationAccessHelper.isNotificationAccessEnabled(BaseApplication
                .getContext())) {
            event.open2 = "1";
        } else {
            event.open2 = "2";
        }
        DataReporter.getInstance().report(event);
    }

    /**
     * Session mode 2 selects entry "a006"; every other mode selects "a007".
     */
    public static void reportScreenLockPage(String action) {
        report(ScreenLockSession.getInstance().getMode() == 2 ? "a006" : "a007", action);
    }

    /**
     * Same mode test as the screen-lock page, with "a012"/"a013", and the page code as a decimal
     * string for the action.
     */
    public static void reportToolsPage(int pageCode) {
        report(ScreenLockSession.getInstance().getMode() == 2 ? "a012" : "a013", String.valueOf(pageCode));
    }

    /**
     * Converts the code and delegates, so the entry is chosen by mode exactly as in the String
     * overload.
     */
    public static void reportScreenLockPage(int pageCode) {
        reportScreenLockPage(String.valueOf(pageCode));
    }

    /**
     * Keys match the serialized names except long_, which goes under "long".
     */
    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("eventname", eventName);
        bundle.putString("entry", entry);
        bundle.putString("action", action);
        bundle.putString("long", long_);
        bundle.putString("open", open);
        bundle.putString("open1", open1);
        bundle.putString("open2", open2);
        return bundle;
    }
}
