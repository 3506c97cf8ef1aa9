package com.smart.antivirus.scan;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.mig.commonframework.base.BaseApplication;

/**
 * Turns timed scanning on from the "scanning is off" card. The card turns it on once; after the
 * user switches timed scanning off again in the settings, the gate stays blocked.
 */
public final class ScanGate {

    private static final String PREFS = "antivirus_scan_gate";

    private ScanGate() {
    }

    private static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The card already turned timed scanning on once. */
    public static boolean isBlocked() {
        return prefs().getBoolean("started", false);
    }

    /** Timed scanning is off, so there is something to start. */
    public static boolean canStart() {
        return !ScanStateChecker.isScanningAllowed();
    }

    /** Turns daily timed scanning on. */
    public static void start() {
        TimingScanManager.setScanType(0);
        prefs().edit().putBoolean("started", true).apply();
    }
}
