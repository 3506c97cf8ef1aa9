package com.smart.antivirus.scan;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.mig.commonframework.base.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Remembers the "first time" facts the antivirus reports carry: the first scan ever, the first
 * result of each day and the first recommendation page, all stored; and the first recommendation
 * of each other scene within one visit of the antivirus screen, kept in memory and cleared by
 * resetState when the screen closes.
 */
public final class FirstUseChecker {

    private static final String PREFS = "antivirus_first_use";
    private static boolean sSceneShown = false;

    private FirstUseChecker() {
    }

    private static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static boolean isFirstScan() {
        return !prefs().getBoolean("scan_done", false);
    }

    public static void markFirstScanDone() {
        prefs().edit().putBoolean("scan_done", true).apply();
    }

    public static boolean isFirstResultOfDay() {
        return !today().equals(prefs().getString("result_day", null));
    }

    public static void markResultShown() {
        prefs().edit().putString("result_day", today()).apply();
    }

    public static boolean isFirstUse() {
        return !prefs().getBoolean("recommend_shown", false);
    }

    public static void markFirstUse() {
        prefs().edit().putBoolean("recommend_shown", true).apply();
    }

    public static boolean isFirstUseInScene() {
        return !sSceneShown;
    }

    public static void markFirstUseInScene() {
        sSceneShown = true;
    }

    /** Clears the in-memory state of one visit of the antivirus screen. */
    public static void resetState() {
        sSceneShown = false;
    }
}
