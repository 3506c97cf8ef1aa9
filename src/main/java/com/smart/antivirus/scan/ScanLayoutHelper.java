package com.smart.antivirus.scan;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * Fits the scanning page to short screens: below 640 dp of height the scan view and the two
 * bottom panels are scaled down and the status text gets smaller.
 */
public final class ScanLayoutHelper {

    static final float SHORT_SCREEN_DP = 640f;
    static final float SCALE = 0.8f;

    private ScanLayoutHelper() {
    }

    public static void adjustLayout(View root, View bottomLeft, View bottomLeftText,
                                    View bottomRight, View bottomRightText, View scanView,
                                    TextView statusText) {
        if (root == null) {
            return;
        }
        DisplayMetrics dm = root.getResources().getDisplayMetrics();
        float heightDp = dm.heightPixels / dm.density;
        if (heightDp >= SHORT_SCREEN_DP) {
            return;
        }
        scale(scanView);
        scale(bottomLeft);
        scale(bottomRight);
        shrinkText(bottomLeftText);
        shrinkText(bottomRightText);
        shrinkText(statusText);
    }

    private static void scale(View v) {
        if (v != null) {
            v.setScaleX(SCALE);
            v.setScaleY(SCALE);
        }
    }

    private static void shrinkText(View v) {
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * SCALE);
        }
    }
}
