/*
 * Reports the antivirus scan funnel as Bundle events. Public static fields hold the state of the
 * current virus scan and file scan. report and reportFileScan copy that state into a fresh event
 * at call time, and reset or resetFileScan clear it so values from one scan don't carry into the
 * next. Background-scan and ignore helpers send sparser events with only a few fields filled.
 * setScanResult must run before report or the ignore helpers for their result-based values to
 * reflect the scan.
 */
package com.smart.antivirus.event;

import android.os.Bundle;

import com.smart.antivirus.AntivirusActivity;
import com.smart.antivirus.scan.FirstUseChecker;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.utils.analytics.ReportEvent;

import com.smart.applock.utils.Logger2;

public class FBAntivirusNewEvent extends ReportEvent {

    public String status;
    public String entry;
    public String result;
    public String number;
    public String scantime;
    public String action;
    public String first;
    /**
     * Shared entry code, also read by AntivirusPageTimeEvent.toBundle and reportVirusPageEvent.
     */
    public static String entry_FB = null;

    public static String entry_FileScan = null;

    public static final String STATE_SCANNING = "1";
    public static final String STATE_COMPLETE = "2";

    public static String scanState, fileScanStatus;

    public static String virusScanTime, virusNumber;

    public static String fileScanDuration, fileScanNumber;

    /**
     * Written only by setScanResult and cleared by reset; read by report and the ignore helpers.
     */
    private static String scanResult;

    public static void report(String action) {
        FBAntivirusNewEvent event = new FBAntivirusNewEvent();
        event.action = action;
        event.entry = entry_FB;
        event.result = scanResult;
        event.number = virusNumber;
        event.scantime = virusScanTime;
        // first is computed when the event is sent, from FirstUseChecker, as "1" or "2".
        event.first = FirstUseChecker.isFirstUse() ? "1" : "2";
        event.status = scanState;
        DataReporter.getReporter().report(event);
    }

    /**
     * The file-scan report leaves result and first unset.
     */
    public static void reportFileScan(String action) {
        FBAntivirusNewEvent event = new FBAntivirusNewEvent();
        event.action = action;
        event.number = fileScanNumber;
        event.scantime = fileScanDuration;
        event.entry = entry_FileScan;
        event.status = fileScanStatus;
        DataReporter.getReporter().report(event);
    }

    /**
     * Background events fill only action and, on completion, scantime; the other keys go into the
     * Bundle as null.
     */
    public static void reportBackgroundScanOver(String time) {
        FBAntivirusNewEvent event = new FBAntivirusNewEvent();
        event.action = "3";
        event.scantime = time;
        DataReporter.getReporter().report(event);
    }

    public static void reportBackgroundScanFailed() {
        FBAntivirusNewEvent event = new FBAntivirusNewEvent();
        event.action = "4";
        DataReporter.getReporter().report(event);
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        try {
            bundle.putString("eventname", "space_antivirus_new");
            bundle.putString("status", status);
            bundle.putString("entry", entry);
            bundle.putString("result", result);
            bundle.putString("number", number);
            bundle.putString("scantime", scantime);
            bundle.putString("action", action);
            bundle.putString("first", first);
        } catch (Exception e) {
        }

        if (DebugFlag.isEnabled()) {
            Logger2.debug("---->>", "杀毒Facebook功能埋点数据: ----  " + bundle.toString());
        }

        return bundle;
    }

    /**
     * Clears virus-scan and file-scan state together, whereas resetFileScan clears only the
     * file-scan state.
     */
    public static void reset() {
        entry_FB = null;
        scanState = null;
        virusNumber = null;
        scanResult = null;
        virusScanTime = null;
        resetFileScan();
    }

    public static void resetFileScan() {
        fileScanDuration = null;
        fileScanNumber = null;
        entry_FileScan = null;
        fileScanStatus = null;
    }

    public static void reportVirusPageEvent(String action) {
        FBPageEvent.simpleReport(entry_FB, AntivirusActivity.getPageCode(), action);
    }

    // "0" when nothing was found, else the digits of each flag that is set
    public static void setScanResult(boolean isVirus, boolean isSystemSafe, boolean isInfoLeak, boolean isPrivacy) {
        if (!isVirus && !isSystemSafe && !isInfoLeak && !isPrivacy) {
            scanResult = "0";
        } else {
            // Digits follow the flag order; for example, isVirus and isPrivacy set give "14".
            StringBuilder resultBuilder = new StringBuilder();
            if (isVirus) {
                resultBuilder.append("1");
            }
            if (isSystemSafe) {
                resultBuilder.append("2");
            }
            if (isInfoLeak) {
                resultBuilder.append("3");
            }
            if (isPrivacy) {
                resultBuilder.append("4");
            }
            scanResult = resultBuilder.toString();
        }
    }

    public static void reportPageEvent(String action, String entry, String pageId) {
        FBPageEvent.simpleReport(action, entry, pageId);
    }

    public static void reportIgnorePageEvent(String action) {
        // The first argument is "2" when the last scan found nothing and "3" otherwise, including
        // when no result has been recorded; "6005" is passed second.
        FBPageEvent.simpleReport("0".equals(scanResult) ? "2" : "3", "6005", action);
    }

    /**
     * Sends an event carrying only entry and action, and returns the entry code it chose: "2" or
     * "3", by the same rule as reportIgnorePageEvent.
     */
    public static String reportIgnoreActivityBack(String action) {
        FBAntivirusNewEvent event = new FBAntivirusNewEvent();
        event.entry = "0".equals(scanResult) ? "2" : "3";
        event.action = action;
        DataReporter.getReporter().report(event);
        return event.entry;
    }
}
