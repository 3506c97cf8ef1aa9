/*
 * Splits ValueAnimator update callbacks into two hooks for subclasses to override.
 * onThrottledUpdate fires at most once per 8 ms, and onValueChanged fires only when the animated
 * value differs from the last one seen, the first update always counting. The last time and value
 * are kept per instance.
 */
package com.smart.antivirus.scan;

import android.animation.ValueAnimator;

public class ThrottledAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    private long mLastUpdateNanos;
    private Object mLastValue;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Throttle: at most once every 8ms
        long nowNanos = System.nanoTime();
        if (nowNanos - mLastUpdateNanos > 8 * 1000000) {
            onThrottledUpdate();
            mLastUpdateNanos = nowNanos;
        }

        // raw value change detect
        if (mLastValue == null) {
            mLastValue = animation.getAnimatedValue();
            onValueChanged(animation);
        } else {
            Object value = animation.getAnimatedValue();
            if (mLastValue.equals(value)) {
                return;
            }
            mLastValue = value;
            onValueChanged(animation);
        }
    }

    public void onValueChanged(ValueAnimator animation) {
    }

    public void onThrottledUpdate() {
    }
}
