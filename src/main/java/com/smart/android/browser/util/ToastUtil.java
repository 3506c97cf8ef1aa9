/*
 * Wraps Toast.makeText for resource-id or text messages. The show methods display the toast at
 * once, with the given context or the application's. The toastShow overloads only build the toast,
 * so the caller can change or show it later.
 */
package com.smart.android.browser.util;

import android.content.Context;
import android.widget.Toast;

import com.smart.android.browser.Browser;

public final class ToastUtil {

    private ToastUtil() {
    }

    public static void showShortToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToastByString(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    /** Shows a text with the app context; duration is Toast.LENGTH_SHORT or LENGTH_LONG. */
    public static void showToast(int resId, int duration) {
        // Uses the browser application instance as the context, so no activity is needed.
        Toast.makeText(Browser.getInstance(), resId, duration).show();
    }

    /** Makes (without showing) a toast. */
    public static Toast toastShow(Context context, String text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast toastShow(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }
}
