/*
 * Base for one animated bubble: the constructor builds an animator set that runs a scale pulse and
 * a position sweep together for 800 ms, and subclasses paint the bubble through drawBubble. The
 * update listeners only store progress in fields and never invalidate, so a hosting view must
 * redraw on its own schedule and call draw each frame. Callers set positions and delay with
 * setMotion, then call start, and poll isFinished to drop the bubble once the set ends.
 */
package com.smart.cleaner.boost.view.newview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class AnimatedBubble {
    AnimatorSet animatorSet;
    private int targetX;
    private int targetY;
    private int startX;
    private int startY;
    /**
     * Interpolated fraction from PeakInterpolator(0.1): climbs from 0 to 1 in the first 80 ms,
     * then falls back to 0 by 800 ms, so the bubble pops up and then shrinks away.
     */
    private float scale;
    private float moveProgress;
    /**
     * Written by the animator end callback and read through isFinished from the drawing side;
     * volatile keeps that write visible across threads.
     */
    private volatile boolean finished = false;

    protected AnimatedBubble() {
        ValueAnimator scaleAnim = ValueAnimator.ofFloat(0f, 1f);
        scaleAnim.setDuration(800);
        scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                scale = animator.getAnimatedFraction();
            }
        });
        scaleAnim.setInterpolator(new PeakInterpolator(0.1f));

        // No interpolator is set, so the movement uses the ValueAnimator default and eases in and
        // out.
        ValueAnimator moveAnim = ValueAnimator.ofFloat(0f, 1f);
        moveAnim.setDuration(800);
        moveAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                moveProgress = animator.getAnimatedFraction();
            }
        });

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleAnim, moveAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                finished = true;
            }
        });
    }

    public void start() {
        animatorSet.start();
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Call before start, because the delay only affects the next start; clearing finished keeps a
     * reused bubble from being pruned before its new run.
     */
    public void setMotion(int targetX, int targetY, int startX, int startY, int delay) {
        this.targetX = targetX;
        this.targetY = targetY;
        this.startX = startX;
        this.startY = startY;
        animatorSet.setStartDelay(delay);
        finished = false;
    }

    public void draw(Canvas canvas, Paint paint) {
        // moves from the start point toward the target as the animation runs
        float x = startX + (targetX - startX) * moveProgress;
        // Example: start (100, 0), target (0, 0) and moveProgress 0.25 give x = 100 + (−100 ×
        // 0.25) = 75.
        float y = startY + (targetY - startY) * moveProgress;
        drawBubble(canvas, paint, x, y, scale);
    }

    protected abstract void drawBubble(Canvas canvas, Paint paint, float x, float y, float scale);
}
