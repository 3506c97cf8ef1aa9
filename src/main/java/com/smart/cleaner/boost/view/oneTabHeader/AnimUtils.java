package com.smart.cleaner.boost.view.oneTabHeader;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.TypedValue;
import android.view.View;

/**
 * Helpers of the quick boost header animations: sizes in dp and a check that a view's animation
 * should stop because the view left the screen.
 */
final class AnimUtils {
    private AnimUtils() {
    }

    /**
     * True when the view is gone from a window or its activity is finishing, so animation steps
     * are skipped.
     */
    static boolean isStale(View view) {
        if (view == null) {
            return true;
        }
        if (view.getWindowToken() == null && !view.isAttachedToWindow()) {
            return true;
        }
        Activity activity = findActivity(view.getContext());
        return activity != null && activity.isFinishing();
    }

    static void cancel(ValueAnimator animator) {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    static int toPixels(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /** Width of the dial ticks. */
    static float strokeWidth(Context context) {
        return toPixels(context, 1.5f);
    }

    /** Length of the dial ticks. */
    static float lineLength(Context context) {
        return toPixels(context, 6);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
