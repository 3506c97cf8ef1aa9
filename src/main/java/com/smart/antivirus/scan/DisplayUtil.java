/*
 * Gives the screen size in pixels from the context's display metrics.
 */
package com.smart.antivirus.scan;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DisplayUtil {

    private DisplayUtil() {
    }

    /** Screen width and height in pixels. */
    public static int[] getScreenSize(Context context) {
        // Comes from the resources' metrics, which may leave out system bars on some devices.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
