/*
 * Converts dp to whole pixels with the display density, rounded half up: 10 dp at density 2.75
 * gives 27.5 + 0.5, truncated to 28.
 */
package common.framework.util.display;

import android.content.Context;

/**
 * dp/px conversion.
 */
public class DensityHelper {
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
