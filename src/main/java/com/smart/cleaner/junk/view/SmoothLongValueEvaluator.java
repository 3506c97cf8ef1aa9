/*
 * Animates a displayed long toward each larger target given to setValue, sends the smoothed values
 * to the callback, and sends a final value plus onEnd once stopped. Each setValue cancels any
 * running animation and starts a new one from the last reported value, eased by
 * accelerate-decelerate over the inherited duration. The instance listens to its own animators:
 * updates are forwarded on every fifth frame, and an end reports the exact target only after stop
 * has set mStoped.
 */
package com.smart.cleaner.junk.view;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

public class SmoothLongValueEvaluator extends SmoothValueEvaluator implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

    private long mValue; // 实际要变成的数值

    private ValueAnimator mAnimator;

    private long mCurrentValue;

    private volatile boolean mStoped = false;

    private long mCurrentFrame;

    private int mFrameGap = 5;

    public SmoothLongValueEvaluator(long durantion, SmoothValueCallback callback,
            long initValue) {
        super(durantion, callback);
        mValue = initValue;
        mCurrentValue = initValue;

    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // 可以不处理

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (mStoped) {
            if (mCallback != null) {
                mCurrentValue = mValue;
                mCallback.onNewValue(mCurrentValue);
                mCallback.onEnd();
            }
        }

    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // 可以不处理

    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Only frames 0, 5, 10 and so on reach the callback; the counter carries across all
        // animators and is never reset.
        if ((mCurrentFrame++) % mFrameGap == 0) {
            mCurrentValue = (Long) animation.getAnimatedValue();
            if (mCallback != null) {
                mCallback.onNewValue(mCurrentValue);
            }
        }

    }

    /**
     * 通过设置新的实际数值，ValueAnimator#ofObject使得展示的数值平滑变化。<br>
     * 注意,如果正在变化过程中，就设置新的值，那么会使得展示的数值会突然变化，
     *
     * @param newValue 要平滑变化的数值
     */
    public void setValue(long newValue) {
        synchronized (SmoothLongValueEvaluator.class) {
            // 停止或者当前值小于或者等于要求中的，就不进行操作
            if (mStoped||newValue <= mValue) {
                return;
            }
        }

        mValue = newValue;
        if (mAnimator != null && mAnimator.isRunning()) {
            // Cancelling also fires onAnimationEnd here, but with mStoped false it reports
            // nothing.
            mAnimator.cancel();
        }

        mAnimator =
                ValueAnimator.ofObject(new TypeEvaluator<Long>() {

                    @Override
                    public Long evaluate(float fraction, Long startValue, Long endValue) {
                        // Linear between the endpoints at the eased fraction: from 100 to 300, a
                        // fraction of 0.5 gives 200.
                        return startValue + (long) ((endValue - startValue) * fraction);
                    }
                }, mCurrentValue, mValue);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.setDuration(mDuration);
        mAnimator.addUpdateListener(this);
        mAnimator.addListener(this);
        mAnimator.start();

    }

    /**
     * With smooth, end() jumps a running animator to its target and onAnimationEnd reports it;
     * with no animator, the target is reported at once. Without smooth, a started animator is left
     * to finish, and its end reports the target.
     */
    public void stop(boolean smooth) {
        synchronized (SmoothLongValueEvaluator.class) {
            mStoped = true;
        }
        if (smooth) {
            if (mAnimator != null) {
                // 直接到达实际数值
                mAnimator.end();
            } else {
                if (mCallback != null) {
                    mCurrentValue = mValue;
                    mCallback.onNewValue(mCurrentValue);
                    mCallback.onEnd();
                }
            }
        } else {
            if (mAnimator == null || !mAnimator.isStarted()) {
                if (mCallback != null) {
                    mCurrentValue = mValue;
                    mCallback.onNewValue(mCurrentValue);
                    mCallback.onEnd();
                }
            }
        }
    }

}
