package com.smart.cleaner.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Unit conversions that take the Context whose display metrics apply.
 */
public final class DensityUtils2 {

    private static final String PREFS = "density";

    private DensityUtils2() {
    }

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

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /** Keeps the status bar height (px) for code that has no window to measure. */
    public static void saveStatusBarHeight(Context context, int height) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putInt("status_bar_height", height).apply();
        DensityUtils.setStatusBarHeight(height);
    }
}
