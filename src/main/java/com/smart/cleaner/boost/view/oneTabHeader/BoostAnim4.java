/*
 * View that draws a ring of 60 slanted ticks and plays a 700 ms pulse: each tick's outer end
 * swings further sideways and inward, holds, and returns, while the whole view turns 135 degrees
 * counterclockwise. playSequence posts the work, shows this view, sets the given views' alpha to
 * 0, and starts three animators together. lineX and lineY are written by the animators and read by
 * onDraw, and the callback runs when the set ends unless AnimUtils.isStale reports the view stale.
 */
package com.smart.cleaner.boost.view.oneTabHeader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class BoostAnim4 extends View {
    /**
     * Sideways offset of each tick's outer end; set by onDraw while it is 0, then driven by the
     * shrink animator.
     */
    private int lineX;
    /**
     * Inward shift of each tick's outer end; 0 except while the pulse runs.
     */
    private int lineY;
    /**
     * Shared by all three animators and returned by getDuration.
     */
    private int duration = 700;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BoostAnim4(Context context) {
        super(context);
        init();
    }

    public BoostAnim4(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BoostAnim4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.FILL);
        setAlpha(0);
    }


    public int getDuration() {
        return duration;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStrokeWidth(AnimUtils.strokeWidth(getContext()));
        if (lineX == 0) {
            lineX = AnimUtils.toPixels(getContext(), 6);
        }
        int height = getHeight() / 2 - 20;
        int width = getWidth() / 2;

        canvas.save();
        canvas.translate(getWidth() / 2, getHeight() / 2);
        for (int i = 0; i < 60; i++) {
            // The outer end is at (lineX, lineY − height): a larger lineY pulls it toward the
            // center and a larger lineX swings it further sideways, while the inner end stays
            // fixed.
            canvas.drawLine(lineX, lineY+(-height), 0, -height + AnimUtils.lineLength(getContext()), paint);
            canvas.rotate(6);
        }
        canvas.restore();
    }

    public void playSequence(final Runnable endAction, final View... viewsToPop) {
        post(new Runnable() {
            @Override
            public void run() {
                if (AnimUtils.isStale(BoostAnim4.this)) {
                    return;
                }
                // Makes this view visible, since init left it transparent.
                setAlpha(1f);
                if (viewsToPop != null) {
                    for (View v: viewsToPop) {
                        // These views are only hidden here; this method never sets their alpha
                        // back.
                        v.setAlpha(0f);
                    }
                }
                final int longRadius = AnimUtils.toPixels(getContext(), 15);
                // Five evenly spaced keyframes split the 700 ms into four 175 ms steps: rise to
                // longRadius by 175 ms, hold until 525 ms, then return to the start value by 700
                // ms. The start value is lineX at the moment this runs, which is 0 if no draw has
                // set it yet.
                final ValueAnimator shrinkAnim = ValueAnimator.ofInt(lineX, longRadius, longRadius, longRadius, lineX).setDuration(duration);
                shrinkAnim.setInterpolator(new LinearInterpolator());
                shrinkAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        if (AnimUtils.isStale(BoostAnim4.this)) {
                            AnimUtils.cancel(valueAnimator);
                            return;
                        }
                        // Storing the value and invalidating lets onDraw pick up the new offset on
                        // the next frame.
                        lineX = (int) valueAnimator.getAnimatedValue();
                        invalidate();
                    }
                });

                final int floatDistance = AnimUtils.toPixels(getContext(), 9);
                // Same timing as shrinkAnim: lineY climbs to floatDistance by 175 ms, holds, and
                // returns to 0 at 700 ms.
                final ValueAnimator floatAnim = ValueAnimator.ofInt(0, floatDistance, floatDistance, floatDistance, 0).setDuration(duration);
                floatAnim.setInterpolator(new LinearInterpolator());
                floatAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        if (AnimUtils.isStale(BoostAnim4.this)) {
                            AnimUtils.cancel(valueAnimator);
                            return;
                        }
                        lineY = (int) valueAnimator.getAnimatedValue();
                        invalidate();
                    }
                });

                // A negative angle turns the view counterclockwise; it stays at −135 degrees after
                // the set ends.
                final ValueAnimator rotateAnim = ValueAnimator.ofFloat(0f, -135f).setDuration(duration);
                rotateAnim.setInterpolator(new LinearInterpolator());
                rotateAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        if (AnimUtils.isStale(BoostAnim4.this)) {
                            AnimUtils.cancel(valueAnimator);
                            return;
                        }
                        setRotation((float) valueAnimator.getAnimatedValue());
                    }
                });

                AnimatorSet set = new AnimatorSet();
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (AnimUtils.isStale(BoostAnim4.this)) {
                            return;
                        }
                        if (endAction != null) {
                            endAction.run();
                        }
                    }
                });
                // Starting all three together keeps their keyframes aligned, and the end listener
                // fires once they have all finished at 700 ms.
                set.playTogether(shrinkAnim, floatAnim, rotateAnim);
                set.start();
            }
        });
    }

}
