/*
 * Converts dp to pixels, reads screen and status-bar sizes, and adjusts window brightness and the
 * tab-count label. Helpers without a Context parameter use the browser application's resources,
 * and fall back to system resources when that instance is null.
 */
package com.smart.android.browser.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.TextView;

import com.smart.android.browser.Browser;

public final class DisplayUtil {

    private DisplayUtil() {
    }

    private static Resources res() {
        Context c = Browser.getInstance();
        return c != null ? c.getResources() : Resources.getSystem();
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.625 gives
        // 26.25 + 0.5, which truncates to 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return (int) (dp * res().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getDimenPxValue(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    public static float getStatusBarHeight(Context context) {
        Resources r = context.getResources();
        // The status bar height is a framework dimen looked up by name. An id of 0 means it was
        // not found, and 0 is returned.
        int id = r.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? r.getDimensionPixelSize(id) : 0;
    }

    /** Brightness of the activity's window in 0..1; a window following the system reads as 1. */
    public static float getScreenBrightness(Activity activity) {
        float b = activity.getWindow().getAttributes().screenBrightness;
        // A negative value, as BRIGHTNESS_OVERRIDE_NONE is, means the window follows the system
        // setting. That case is reported as full brightness, 1.
        return b < 0 ? 1.0f : b;
    }

    public static void setScreenBrightness(Activity activity, float brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The value is clamped to the range 0.01 to 1. For example, 1.5 becomes 1, and 0 or any
        // negative becomes 0.01, so a caller can never set the negative value that means "follow
        // system".
        lp.screenBrightness = Math.max(0.01f, Math.min(1f, brightness));
        activity.getWindow().setAttributes(lp);
    }

    /** Shows the tab count on the tab switcher button, smaller once it needs two digits. */
    public static void resetTabSwitcherTextSize(TextView view, int count) {
        if (view == null) {
            return;
        }
        view.setText(count > 99 ? ":)" : String.valueOf(count));
        // The text shrinks from 12 sp to 10 sp once the count reaches 10. Above 99 the number is
        // replaced by ":)".
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, count > 9 ? 10 : 12);
    }
}
