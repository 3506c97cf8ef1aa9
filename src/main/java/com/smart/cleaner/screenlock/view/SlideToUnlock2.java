/*
 * Shows an inflated row of hint children and, while attached to a window, highlights one child at
 * a time in an endless left-to-right sweep. onAttachedToWindow builds and starts a ValueAnimator
 * over child indices with this view as its listener. onAnimationUpdate sets the alphas from the
 * current index, and onDetachedFromWindow cancels the animator.
 */
package com.smart.cleaner.screenlock.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.smart.cleaner.screenlock.ScreenLockLayoutRes;

/**
 * <br/>类描述: 带动画的上滑解锁提示语
 */
public class SlideToUnlock2 extends LinearLayout implements ValueAnimator.AnimatorUpdateListener {

    public SlideToUnlock2(Context context) {
        super(context);
        init();
    }

    private void init() {
        LinearLayout.inflate(getContext(), ScreenLockLayoutRes.sreenlock_layout_slide_to_unlock, this);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setClipChildren(false);
    }

    ValueAnimator animator;

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The highlighted child gets alpha 0.5 and the rest 0.1. The final value equals the child
        // count and matches no child, so all children are dimmed briefly before the repeat.
        int idx = (int) animator.getAnimatedValue();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            if (i == idx) {
                getChildAt(i).setAlpha(0.5f);
            } else {
                getChildAt(i).setAlpha(0.1f);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(0.5f);
        }
        // Indices run from 0 to childCount inclusive; 3 children give 0, 1, 2, 3 over 1350 ms.
        int[] indexs = new int[getChildCount() + 1];
        for (int i = 0; i < indexs.length; i++) {
            indexs[i] = i;
        }
        // A new animator is created on each attach, so re-attaching restarts the sweep from the
        // first child.
        animator = ValueAnimator.ofInt(indexs);
        animator.setDuration(getChildCount() * 450);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    public SlideToUnlock2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlideToUnlock2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SlideToUnlock2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

}
