package com.smart.cleaner.boost.view.oneTabHeader;

import android.view.View;

/**
 * Whether a delayed step of a view should be skipped.
 */
final class ViewStateUtils {
    private ViewStateUtils() {
    }

    /** The view left its window or its activity is finishing. */
    static boolean isInvalid(View view) {
        return AnimUtils.isStale(view);
    }
}
