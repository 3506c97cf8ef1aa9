/*
 * Image view that pulses, scaling up to 1.2 times and back over 200 ms, with each pulse starting
 * after a one-second delay while it has a drawable and is visible. Setting an image, attaching to
 * a window or becoming visible calls startPulse, and detaching or hiding calls stopPulse. The
 * animator set is built lazily on the first start and kept for the view's life. This view is the
 * set's listener, so each end schedules the next pulse.
 */
package com.smart.cleaner.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class AutoScaleImgView extends ImageView implements Animator.AnimatorListener {

    private AnimatorSet mAnimatorSet;

    public AutoScaleImgView(Context context) {
        super(context);
    }

    public AutoScaleImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScaleImgView(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void createAnimator() {
        FloatEvaluator fe = new FloatEvaluator();
        final double scale = 1.2;
        ObjectAnimator aniX = ObjectAnimator.ofObject(this, "scaleX", fe, 1, scale, 1);
        ObjectAnimator aniY = ObjectAnimator.ofObject(this, "scaleY", new
                FloatEvaluator(), 1, scale, 1);

        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(aniX, aniY);
        mAnimatorSet.setDuration(200);
        mAnimatorSet.addListener(this);
        // Ends by calling startPulse, which now sees a non-null set and runs its start check.
        startPulse();
    }

    public void startPulse() {
        if (mAnimatorSet == null) {
            createAnimator();
        }
        // With no drawable or a state other than VISIBLE, the set stays idle. The one-second start
        // delay is set on every start, so each loop is a 1 s pause followed by the 200 ms pulse.
        if (getDrawable() != null && mAnimatorSet != null && getVisibility() == VISIBLE) {
            mAnimatorSet.setStartDelay(1000);
            mAnimatorSet.start();
        }
    }

    public void stopPulse() {
        if (mAnimatorSet != null) {
            // The listener is removed first so the end() callback does not reach onAnimationEnd
            // and restart the loop. It is then added back so a later startPulse loops again.
            mAnimatorSet.removeListener(this);
            mAnimatorSet.end();
            mAnimatorSet.cancel();
            mAnimatorSet.addListener(this);
        }
    }


    // 动画结束后重新开始，形成循环
    @Override
    public void onAnimationEnd(Animator animation) {
        startPulse();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPulse();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopPulse();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        startPulse();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        startPulse();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        startPulse();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            startPulse();
        } else {
            stopPulse();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

}
