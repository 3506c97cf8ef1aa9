/*
 * Chains the old-style header collapse after the shield scale: when the shield animator ends, it
 * starts a 360 ms decelerating animator from 1 to 0, with HeightUpdateListener resizing the row
 * and ShrinkEndListener finishing up. Its fields carry the holder, adapter and both heights to
 * those listeners.
 */
package com.smart.antivirus.resultlist;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

class ShrinkAnimListener implements Animator.AnimatorListener {
    final ResultHeaderAdapter.HeaderViewHolder holder;
    final ResultHeaderAdapter adapter;
    final int minHeight;
    /**
     * Row height read before the shield animation; minHeight is 80dp converted to pixels.
     */
    final int height;

    ShrinkAnimListener(ResultHeaderAdapter.HeaderViewHolder holder, ResultHeaderAdapter adapter, int minHeight, int height) {
        this.holder = holder;
        this.adapter = adapter;
        this.minHeight = minHeight;
        this.height = height;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(360);
        valueAnimator.setInterpolator(new DecelerateInterpolator(1.1f));
        valueAnimator.addUpdateListener(new HeightUpdateListener(this));
        valueAnimator.addListener(new ShrinkEndListener(this));
        valueAnimator.start();

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
