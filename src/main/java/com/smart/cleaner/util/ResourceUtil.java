/*
 * Reads resources through the application context and turns any failure into a fallback value
 * instead of an exception. A missing context or resource gives "" for strings, null for drawables
 * and color lists, and 0 for colors and dimensions.
 */
package com.smart.cleaner.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.mig.commonframework.base.BaseApplication;

import com.smart.applock.utils.Logger2;

public class ResourceUtil {

    /**
     * Failures are logged only when the debug flag is on.
     */
    public static final String getString(int resId, Object... formatArgs) {
        Context context = BaseApplication.getContext();
        if (context != null && context.getResources() != null) {
            try {
                return context.getResources().getString(resId, formatArgs);
            } catch (Exception e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.log(e);
                }
            }
        }
        return "";
    }

    /**
     * A null context fails inside the try with a NullPointerException, so the caller gets null
     * rather than a crash; the methods below rely on the same pattern.
     */
    public static final ColorStateList getColorStateList(int resId) {
        Context context = BaseApplication.getContext();
        ColorStateList stateList = null;
        try {
            stateList = context.getResources().getColorStateList(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stateList;
    }

    public static int getDimensionPixelOffset(int resId) {
        Context context = BaseApplication.getContext();
        int pixels = 0;
        try {
            pixels = context.getResources().getDimensionPixelOffset(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pixels;
    }

    public static final Drawable getDrawable(int resId) {
        Context context = BaseApplication.getContext();
        Drawable drawable = null;
        try {
            drawable = context.getResources().getDrawable(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * Same as getString, but it takes no format arguments and only prints failures.
     */
    public static final String getStringOrEmpty(int resId) {
        String result = "";
        Context context = BaseApplication.getContext();
        if (context != null && context.getResources() != null) {
            try {
                result = context.getResources().getString(resId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * pixel = sp * scaledDensity, rounded
     */
    public static int spToPx(int sp) {
        // The starting value assumes a scale of 1, so it is what gets returned if the lookup
        // fails. Example: 14 sp at scaledDensity 2.0 gives (int) 28.5 = 28.
        Context context = BaseApplication.getContext();
        int px = (int) (sp + 0.5f);
        try {
            final float scale = context.getResources().getDisplayMetrics().scaledDensity;
            px = (int) (sp * scale + 0.5f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return px;
    }

    /**
     * The color is 0 if the lookup fails.
     */
    public static final int getColor(int resId) {
        Context context = BaseApplication.getContext();
        int color = 0;
        try {
            color = context.getResources().getColor(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return color;
    }


    /**
     * Adding 0.5 before the int cast rounds positive values. Example: 1.5 dp at density 3.0 gives
     * (int) 5.0 = 5.
     */
    public static int dpToPx(float dp) {
        Context context = BaseApplication.getContext();
        int px = (int) (dp + 0.5f);
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
             px = (int) (dp * scale + 0.5f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return px;
    }
}
