/*
 * Adjusts an activity window's system bars. One method colours the status bar from a colour
 * resource. The other clears the immersive and fullscreen flags so the bars show again.
 */
package com.smart.android.browser.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public final class SystemTintBarUtils {

    private SystemTintBarUtils() {
    }

    /** Colours the status bar with a colour resource. */
    public static void setSystemBarColor(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        // The window must draw the system bar backgrounds and must not have a translucent status
        // bar, or the status bar colour has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor exists only from Lollipop on, so earlier releases get just the flag
        // changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    /** Leaves immersive mode: system bars show again. */
    public static void cancelSystemBarImmersive(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Only the three immersive-related bits are cleared, and any other system UI flags already
        // set stay as they are.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                & ~(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));
    }
}
