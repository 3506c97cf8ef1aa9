/*
 * Turns a LinearLayout into a panel that reveals only its top band, currentShowingHeight pixels
 * tall, and animates that band's height. startAnim cancels any running animator and, on a posted
 * runnable, builds a ValueAnimator from the current height to a fraction of the view height. Each
 * frame stores the height and invalidates, and onDraw clips to it. While the animator runs,
 * touches are intercepted so children cannot be used mid-animation.
 */
package com.smart.cleaner.junk.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

/**
 * 通过在 onDraw 中裁剪画布 达到 让出部份View的效果
 * 同时在 拦截触摸事件 的地方进行动画中的过滤
 */
public class ClipAnimationLayout extends LinearLayout {


    private ValueAnimator mAnimator;
    private Interpolator interpolator = new LinearInterpolator();


    private int drawingBackgroundColor = Color.WHITE;
    /**
     * Starts at 0, so nothing from onDraw is visible until setShowingHeightNow or an animation
     * raises it.
     */
    private int currentShowingHeight = 0;

    public ClipAnimationLayout(Context context) {
        this(context, null);
    }

    public ClipAnimationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipAnimationLayout(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // LinearLayout normally skips onDraw when it has no background, and the clipping below
        // only happens there.
        setWillNotDraw(false);
        // A transparent background leaves the white fill inside the clip as the only visible
        // background.
        setBackgroundColor(0);

        // 改成 软件绘制
        setLayerType(LAYER_TYPE_SOFTWARE, null);

    }

    private void cancelAnim() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }

    }

    private ValueAnimator makeAnimator(float toPercentOfHeight, int duration,
                                       final Runnable onEnd) {

        // Starting from currentShowingHeight lets a restarted animation continue from what is on
        // screen. With a height of 800 px, a current value of 0 and toPercentOfHeight 0.5, it runs
        // from 0 to 400 px.
        ValueAnimator animator = ValueAnimator.ofFloat(currentShowingHeight, getHeight() * toPercentOfHeight)
                .setDuration(duration);

        animator.setInterpolator(interpolator);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                // The float value is truncated to whole pixels before it becomes the clip height.
                setShowingHeightNow(value.intValue());
            }

        });

        // ValueAnimator.cancel also calls onAnimationEnd, so cancelling a running animation
        // through a new startAnim still runs that animation's onEnd.
        if (onEnd != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    onEnd.run();
                }

            });
        }

        return animator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.clipRect(0, 0, getWidth(), currentShowingHeight);
        canvas.drawColor(drawingBackgroundColor);
        super.onDraw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // Returning true steals every touch from children for the whole run and lets them through
        // again once it ends or is cancelled.
        if (mAnimator != null && mAnimator.isRunning())
            return true;// 拦截所有 触摸事件

        return super.onInterceptTouchEvent(event);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setShowingHeightNow(int newValue) {
        this.currentShowingHeight = newValue;
        invalidate();
    }

    public void startAnim(final float toPercentOfHeight, final int duration,
                          final Runnable onEnd) {

        cancelAnim();

        // The animator is built when the posted message runs, so getHeight() is read then, not at
        // call time. The cancel inside also stops an animator started by an earlier posted
        // startAnim, so the last call wins.
        post(new Runnable() {
            @Override
            public void run() {
                cancelAnim();
                mAnimator = makeAnimator(toPercentOfHeight, duration, onEnd);
                mAnimator.start();
            }
        });

    }

}
