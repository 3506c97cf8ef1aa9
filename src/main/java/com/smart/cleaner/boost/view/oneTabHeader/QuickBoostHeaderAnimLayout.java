/*
 * Stacks four boost animation views and an empty ImageView, each filling the frame, and runs them
 * in phases. playFirstPhase plays the first animation and starts the second one spinning halfway
 * through it. startShrink hands the first three views to the fourth, which plays a sequence with
 * them. startFinish fades the second view out and the third in. scaleOut shrinks the whole layout
 * to nothing over 230 ms.
 */
package com.smart.cleaner.boost.view.oneTabHeader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class QuickBoostHeaderAnimLayout extends FrameLayout {

    private BoostAnim1 firstAnim;
    private BoostAnim2 secondAnim;
    private BoostAnim3 thirdAnim;
    private BoostAnim4 shrinkAnim;

    public QuickBoostHeaderAnimLayout(Context context) {
        this(context, null);
    }

    public QuickBoostHeaderAnimLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public QuickBoostHeaderAnimLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // -1 is MATCH_PARENT for both width and height, so every child covers the whole frame; the
        // same params object is reused for each addView.
        LayoutParams params = new LayoutParams(-1, -1);
        firstAnim = new BoostAnim1(getContext());
        addView(firstAnim, params);
        secondAnim = new BoostAnim2(getContext());
        addView(secondAnim, params);
        thirdAnim = new BoostAnim3(getContext());
        addView(thirdAnim, params);
        shrinkAnim = new BoostAnim4(getContext());
        addView(shrinkAnim, params);

        // Added last, so FrameLayout draws this view above the four animation views; no image is
        // set on it here.
        ImageView bg = new ImageView(getContext());
        addView(bg, params);
    }


    public void playFirstPhase() {
        firstAnim.playThenRun(null);
        // The delay is half the first animation's duration (>> 1), so an 800 ms first animation
        // starts the spin at 400 ms; the check stops the spin if ViewStateUtils reports the layout
        // invalid by then.
        postDelayed(new Runnable() {
            public void run() {
                if (ViewStateUtils.isInvalid(QuickBoostHeaderAnimLayout.this)) {
                    return;
                }
                secondAnim.startSpin();
            }
        }, this.firstAnim.getDuration() >> 1);
    }

    public void startShrink(Runnable endAction) {
        this.shrinkAnim.playSequence(endAction, this.firstAnim, this.secondAnim, this.thirdAnim);
    }

    public void startFinish(Runnable endAction) {
        // Only the fade-in carries the caller's endAction, so the callback is tied to the third
        // view finishing its fade-in.
        this.secondAnim.fadeOutThen(null);
        this.thirdAnim.fadeInThen(endAction);
    }

    public int getShrinkDuration() {
        // shrinkAnim is always assigned in the constructor, so the -1 branch does not run for
        // instances built here.
        if (this.shrinkAnim == null) {
            return -1;
        }
        return this.shrinkAnim.getDuration();
    }

    public int getScaleOutDuration() {
        // This must stay equal to the 230 ms duration hard-coded in scaleOut.
        return 230;
    }

    public void scaleOut(final Runnable endAction) {
        ValueAnimator va = ValueAnimator.ofFloat(1.0F, 0.0F).setDuration(230L);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The value runs from 1 to 0, and X and Y get the same value, so the layout
                // shrinks evenly about its pivot.
                float tempVal = (Float) valueAnimator.getAnimatedValue();
                QuickBoostHeaderAnimLayout.this.setScaleX(tempVal);
                QuickBoostHeaderAnimLayout.this.setScaleY(tempVal);
            }
        });
        va.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
            }
        });
        va.start();
    }
}
