/*
 * Builds clean-flow analytics events named space_clean and passes them to reportEvent from its
 * static scan and clean helpers. Each helper creates a new event with entry, action and first
 * flag, fills only the fields its stage knows, and derives a status code before sending. toBundle
 * turns the fields into the reported bundle.
 */
package com.smart.cleaner.base.utils.analytics.bean;

import android.os.Bundle;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.junk.cleanmgr.EngineStartMode;

import com.smart.applock.utils.Logger2;

public class EarthCleanEventNew extends AdviceCleanBaseEvent{
    
    private static final String TAG = "EarthCleanEventNew";

    public String mName = "space_clean";

    public String mEntry;
    public String mAction;
    public String mFirst;
    public String mScantime;
    public String mTotal;
    public String mSuggest;
    public String mCleanTime;
    public String mCleanSize;
    public String mStatus;

    public EarthCleanEventNew(String entry, String action, String first) {
        mEntry = entry;
        mAction = action;
        mFirst = first;
    }

    public static void reportStartScan(String entry, int action, String first, EngineStartMode startMode) {
        // action is turned into its decimal string; for example 3 becomes "3".
        EarthCleanEventNew ecen = new EarthCleanEventNew(entry, "" + action, first);
        ecen.setStatus(startMode);
        reportEvent(ecen);
    }

    public static void reportScanEnd(String entry, int action, String first, EngineStartMode startMode, long scantime, String suggest, String total) {
        EarthCleanEventNew ecen = new EarthCleanEventNew(entry, "" + action, first);
        // The scan time is turned into a string, while total and suggest are passed through as
        // given.
        ecen.mScantime = "" + scantime;
        ecen.mTotal = total;
        ecen.mSuggest = suggest;
        ecen.setStatus(startMode);
        reportEvent(ecen);
    }

    public static void reportStartClean(String entry, int action, String first, boolean isDiff) {
        EarthCleanEventNew ecen = new EarthCleanEventNew(entry, "" + action, first);
        ecen.setStatus(isDiff);
        reportEvent(ecen);
    }

    public static void reportCleanEnd(String entry, int action, String first, boolean isDiff, String cleantime, String cleansize, String suggest, String total) {
        EarthCleanEventNew ecen = new EarthCleanEventNew(entry, "" + action, first);
        ecen.setStatus(isDiff);
        // The clean-end event carries suggest and total like the scan-end event, but has no
        // scantime.
        ecen.mCleanTime = cleantime;
        ecen.mCleanSize = cleansize;
        ecen.mSuggest = suggest;
        ecen.mTotal = total;
        reportEvent(ecen);
    }

    @Override
    public String toJson() {
        return "";
    }

    @Override
    public Bundle toBundle() {
        // Fields left unset for a stage go in as null, and in debug builds the whole bundle is
        // logged.
        Bundle bundle = new Bundle();
        bundle.putString("eventname", mName);
        bundle.putString("entry", mEntry);
        bundle.putString("action", mAction);
        bundle.putString("first", mFirst);
        bundle.putString("scantime", mScantime);
        bundle.putString("total", mTotal);
        bundle.putString("suggest", mSuggest);
        bundle.putString("cleantime", mCleanTime);
        bundle.putString("cleansite", mCleanSize);
        bundle.putString("status", mStatus);

        if (DebugFlag.isEnabled()) {
            Logger2.debug("---->>", "清理功能埋点:---->"+ bundle);
        }
        return bundle;
    }

    public void setStatus(EngineStartMode startMode) {
        // Status is 2 only for the auto-clean start mode; any other mode, including null, gives 1.
        if (startMode != null && startMode == EngineStartMode.MODE_AUTO_CLEAN) {
            mStatus = "2";
        } else {
            mStatus = "1";
        }
    }

    public void setStatus(boolean isDiff) {
        // true gives status 2 and false gives 1, the same codes as the start-mode overload.
        if (isDiff) {
            mStatus = "2";
        } else {
            mStatus = "1";
        }
    }
}
