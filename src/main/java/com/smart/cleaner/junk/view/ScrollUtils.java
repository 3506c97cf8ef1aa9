package com.smart.cleaner.junk.view;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Layout helpers of the scrolling junk views.
 */
public class ScrollUtils {
    /**
     * Runs runnable once, at the next layout of view.
     */
    public static void addOnGlobalLayoutListener(final View view, final Runnable runnable) {
        final ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                runnable.run();
            }
        });
    }

}
