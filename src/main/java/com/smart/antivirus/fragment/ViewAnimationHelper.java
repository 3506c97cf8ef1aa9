/*
 * Provides two static view utilities: one fades a view in while sliding it up and then runs a
 * callback, and one locates a toolbar's title TextView. They share no state, and the class keeps
 * nothing between calls.
 */
package com.smart.antivirus.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.smart.antivirus.scan.ThrottledAnimatorListener;
import com.smart.cleaner.util.DensityUtils;

class ViewAnimationHelper {
    ViewAnimationHelper() {
    }

    /**
     * Raises alpha from 0 to 1 over 200 ms while the view slides up from 70 dp below its place. At
     * a value of 0.5 it sits 35 dp low at half opacity. A null view is ignored, but runnable must
     * be non-null.
     */
    static void showWithFade(final View view, final Runnable runnable) {
        if (view == null) {
            return;
        }
        final int dimension = DensityUtils.dpToPx(70.0f);
        ValueAnimator duration = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(200L);
        duration.setInterpolator(new DecelerateInterpolator());
        duration.addUpdateListener(new ThrottledAnimatorListener() {
            @Override
            public void onValueChanged(ValueAnimator valueAnimator) {
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                view.setAlpha(floatValue);
                view.setTranslationY(dimension * (1.0f - floatValue));
            }
        });
        duration.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The view becomes visible only once the animation starts, so it never appears at
                // full opacity before fading.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = 0;
                // After topMargin is reset, the callback is posted so that it runs after the new
                // layout has been requested rather than in the middle of the animator callback.
                view.requestLayout();
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        runnable.run();
                    }
                });
            }
        });
        duration.start();
    }

    static TextView findToolbarTitleView(Toolbar toolbar) {
        int childCount = toolbar.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = toolbar.getChildAt(i);
            if (childAt instanceof TextView) {
                TextView textView = (TextView) childAt;
                // String.equals matches only when getTitle returns a String with the same
                // characters; the first matching child is returned, or null if none matches.
                if (textView.getText() != null && textView.getText().toString().equals(toolbar.getTitle())) {
                    return textView;
                }
            }
        }
        return null;
    }
}
