/*
 * Reports big-file feature events under the name space_big_file. Scan results live in public
 * static fields shared by every event. They are set from outside, report copies them into a new
 * event together with the clean figures passed in, and reset clears them. The entry is also static
 * and is read when the bundle is built.
 */
package com.smart.cleaner.base.utils.analytics.bean;

import android.os.Bundle;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.ReportEvent;

import com.smart.applock.utils.Logger2;

public class FBBigFileEvent extends ReportEvent {
    public static String sScanTime;     // 扫描时间
    public static String sScanSize;     // 扫描大小
    public static String sScanNumber;   // 扫描大文件总数
    public static String sScanStatus;   // 扫描时的状态

    public String action;
    public String scantime;
    public String scansize;
    public String scannumber;
    public String cleansize;
    public String cleannumber;
    public String cleantime;
    public String status;

    private static String _ENTRY;

    public static String getENTRY() {
        // Falls back to a fixed default when no entry has been set.
        return _ENTRY != null ? _ENTRY : "1002";
    }

    public static void setENTRY(String _ENTRY) {
        FBBigFileEvent._ENTRY = _ENTRY;
    }

    public static void report(String action, String cleansize, String cleannumber, String cleantime) {
        FBBigFileEvent e = new FBBigFileEvent();
        e.action = action;
        // The static scan values are copied at call time, so a later reset does not change this
        // event's fields.
        e.scantime = sScanTime;
        e.scansize = sScanSize;
        e.scannumber = sScanNumber;

        e.status = sScanStatus;
        e.cleansize = cleansize;
        e.cleannumber = cleannumber;

        e.cleantime = cleantime;
        DataReporter.getInstance().report(e);
    }

    public static void reset() {
        // After this, reports carry null scan fields until the static values are set again.
        sScanTime = null;
        sScanSize = null;
        sScanNumber = null;
        sScanStatus = null;
    }

    public static void reportPage(String entry, String sn) {
        // Passes the stored entry first, followed by the given entry and sn.
        FBPageEvent.simpleReport(FBBigFileEvent.getENTRY(), entry, sn);
    }


    @Override
    public Bundle toBundle() {
        Bundle data = new Bundle();
        try {
            data.putString("eventname", "space_big_file");
            // The entry is read from the static value when the bundle is built, not when report
            // was called.
            data.putString("entry", FBBigFileEvent.getENTRY());
            data.putString("action", action);

            data.putString("scantime", scantime);
            data.putString("scansize", scansize);
            data.putString("scannumber", scannumber);

            data.putString("cleansize", cleansize);
            data.putString("cleannumber", cleannumber);
            data.putString("cleantime", cleantime);

            data.putString("status", status);
        } catch (Exception e) {
        }
        if (DebugFlag.isEnabled()) {
            Logger2.debug("---->>", "大文件功能埋点: "+data.toString());
        }
        return data;
    }
}
