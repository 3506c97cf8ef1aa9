/*
 * Same arrow row as the left variant, but unrotated, with the highlight sweeping from the first
 * child to the last. Each attach starts a fresh endless integer animator over the child indices.
 * Its updates brighten one child and dim the rest, and detaching cancels it.
 */
package com.smart.cleaner.screenlock.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.smart.cleaner.screenlock.LayoutIds;

public class McsAppArrowRight extends LinearLayout implements ValueAnimator.AnimatorUpdateListener {

    public McsAppArrowRight(Context context) {
        super(context);
        setupLayout();
    }

    public McsAppArrowRight(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupLayout();
    }

    public McsAppArrowRight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupLayout();
    }

    public McsAppArrowRight(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupLayout();
    }

    private void setupLayout(){
        // Inflate the main layout
        inflate(getContext(), LayoutIds.sreenlock_layout_mcs_app_arrow, this);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // Do not clip this layout's children
        setClipChildren(false);
    }

    ValueAnimator animator;

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Alpha 0.5 marks the child whose index equals the animated value; every other child drops
        // to 0.1.
        int center = (int) valueAnimator.getAnimatedValue();
        for (int i = 0; i < getChildCount(); i++) {
            if (i == center) {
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
        // Example with 3 children: the keyframes are 0, 1, 2, 3 over 1350 ms, restarting from 0
        // after each loop. The last value equals the child count, so it matches no child and every
        // arrow is dimmed on that value.
        int[] position = new int[getChildCount() + 1];
        for (int i = 0 ; i < getChildCount() + 1; i++) {
            position[i] = i;
        }
        animator = ValueAnimator.ofInt(position);
        animator.setDuration(getChildCount() * 450);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a running animator is cancelled. The field stays null if the view was never
        // attached.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

}
