package com.smart.cleaner.util;

import android.animation.Animator;
import android.view.animation.Animation;

/**
 * Stops animations without failing on null or finished ones; listeners are removed first, so a
 * cancelled animator calls back nothing.
 */
public final class AnimatorUtils {

    private AnimatorUtils() {
    }

    public static void cancel(Animator animator) {
        if (animator == null) {
            return;
        }
        animator.removeAllListeners();
        if (animator instanceof android.animation.ValueAnimator) {
            ((android.animation.ValueAnimator) animator).removeAllUpdateListeners();
        }
        if (animator.isStarted() || animator.isRunning()) {
            animator.cancel();
        }
    }

    public static void cancelAnimator(Animator animator) {
        cancel(animator);
    }

    public static void cancel(Animation animation) {
        if (animation == null) {
            return;
        }
        animation.setAnimationListener(null);
        animation.cancel();
    }
}
