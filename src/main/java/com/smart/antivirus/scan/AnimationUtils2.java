/*
 * Provides static helpers for the scan screens: one resets a view's transform properties to
 * neutral values, one reads the status-bar height with a dp fallback, and one fades a group of
 * views in together. fadeInViews drives every view's alpha from a single ValueAnimator through a
 * ThrottledAnimatorListener, so the views are touched only when the animated value actually
 * changes. It runs an optional callback when the animator ends.
 */
package com.smart.antivirus.scan;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import com.smart.cleaner.util.DensityUtils;
import com.smart.mig.commonframework.base.BaseApplication;

public class AnimationUtils2 {

    // 重置View的属性与动画状态
    public static void resetView(View view) {
        view.setAlpha(1.0F);
        view.setScaleY(1.0F);
        view.setScaleX(1.0F);
        view.setTranslationY(0.0F);
        view.setTranslationX(0.0F);
        view.setRotation(0.0F);
        view.setRotationY(0.0F);
        view.setRotationX(0.0F);
        // The pivot is set to the measured centre, and integer division truncates, so a view 101
        // px tall gets a pivot of 50. Before the view is measured both values are 0, which puts
        // the pivot at the top-left corner.
        view.setPivotY(view.getMeasuredHeight() / 2);
        view.setPivotX(view.getMeasuredWidth() / 2);
        // Clears the interpolator and start delay left on the view's animator, so a later
        // animate() call starts at once with the default interpolator.
        ViewPropertyAnimatorCompat viewAnimator = ViewCompat.animate(view);
        viewAnimator.setInterpolator(null);
        viewAnimator.setStartDelay(0L);
    }

    public static int getStatusBarHeight() {
        try {
            int resId =
                    BaseApplication.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight =
                    BaseApplication.getContext().getResources().getDimensionPixelSize(resId);
            // A missing resource gives id 0, and getDimensionPixelSize then throws. A size below 1
            // is also forced into the catch, so both cases fall back to 26 dp.
            if (statusBarHeight < 1) {
                throw new Exception("");
            }
            return statusBarHeight;
        } catch (Exception e) {
            return DensityUtils.dp2px(26.0F);
        }
    }

    public static void fadeInViews(final int durationMS, final int startDelay,
                                   final Runnable onEnd,
                                   final View... views) {
        if (views == null || views.length == 0) {
            return;
        }
        // Animates from 0 to 1 over durationMS after startDelay. Each distinct value is written as
        // the alpha of every view, and each view is set VISIBLE on every update, so hidden views
        // appear from the first frame.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(durationMS);
        animator.setStartDelay(startDelay);
        animator.addUpdateListener(new ThrottledAnimatorListener() {
            @Override
            public void onValueChanged(ValueAnimator animation) {
                for (View view : views) {
                    view.setAlpha((Float) animation.getAnimatedValue());
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
        animator.start();
    }
}
