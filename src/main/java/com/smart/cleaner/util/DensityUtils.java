package com.smart.cleaner.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Unit conversions against the display metrics captured by {@link #init(Context)} (the system's
 * until then), and the status bar height.
 */
public final class DensityUtils {

    /** Status bar height in px; 0 until known. */
    public static int statusBarHeight;

    private static DisplayMetrics displayMetrics;

    private static final String PREFS = "density";

    private DensityUtils() {
    }

    public static void init(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(id);
        }
    }

    private static DisplayMetrics metrics() {
        return displayMetrics != null ? displayMetrics : Resources.getSystem().getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        return statusBarHeight;
    }

    public static void setStatusBarHeight(int height) {
        statusBarHeight = height;
    }

    /** A text size in sp scaled to the screen, taking a 360dp-wide screen as the reference. */
    public static float scaleTextSize(Context context, float sp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float widthDp = dm.widthPixels / dm.density;
        return sp * Math.min(1.2f, Math.max(0.8f, widthDp / 360f));
    }

    /*
     * Unit conversions that take the Context whose display metrics apply.
     */

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static float dp2pxFloat(Context context, float dp) {
        return dp * metrics(context).density;
    }

    public static int pxToDp(Context context, float px) {
        return (int) (px / metrics(context).density + 0.5f);
    }

    public static float pxToSp(Context context, float px) {
        return px / metrics(context).scaledDensity;
    }

    /** Keeps the status bar height (px) for code that has no window to measure. */
    public static void saveStatusBarHeight(Context context, int height) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putInt("status_bar_height", height).apply();
        setStatusBarHeight(height);
    }
}
