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
}
