/*
 * View that paints a white dial of 60 short tick marks around its center and can play a 600 ms
 * exit that turns it to 70 degrees while fading it out, then runs a callback. The work is posted
 * to the view's queue, and each step first asks AnimUtils.isStale about this view and stops early
 * when it reports true. getDuration exposes the exit length to callers that schedule around it.
 */
package com.smart.cleaner.boost.view.oneTabHeader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class BoostAnim1 extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BoostAnim1(Context context) {
        super(context);
        init();
    }

    public BoostAnim1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BoostAnim1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.FILL);
    }

    public void playThenRun(Runnable endAction) {
        // Posting defers building and starting the animator until the view's message queue reaches
        // it.
        post(new Runnable() {
            @Override
            public void run() {
                if (AnimUtils.isStale(BoostAnim1.this)) {
                    return;
                }
                ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f).setDuration(600);
                anim.setInterpolator(new LinearInterpolator());
                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        if (AnimUtils.isStale(BoostAnim1.this)) {
                            // Cancelling stops further property writes once the view is stale; the
                            // end listener then also returns without running endAction.
                            AnimUtils.cancel(valueAnimator);
                            return;
                        }
                        float progress = (float) valueAnimator.getAnimatedValue();
                        // Example: at progress 0.5 the view is turned 35 degrees and is half
                        // transparent.
                        setRotation(70 * progress);
                        setAlpha(1 - progress);
                    }
                });
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (AnimUtils.isStale(BoostAnim1.this)) {
                            return;
                        }
                        if (endAction != null) {
                            endAction.run();
                        }
                    }
                });
                anim.start();
            }
        });
    }

    public int getDuration() {
        // Mirrors the 600 ms duration set in playThenRun; the two values must be kept equal.
        return 600;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStrokeWidth(AnimUtils.strokeWidth(getContext()));
        // The outer end of each tick sits 20 pixels inside the top edge; a 300-pixel-tall view
        // puts it 130 pixels above the center.
        int height = getHeight() / 2 - 20;
        int width = getWidth() / 2;

        canvas.save();
        canvas.translate(getWidth() / 2, getHeight() / 2);
        // Sixty rotations of 6 degrees cover the full 360, drawing one tick at each step around
        // the translated center.
        for (int i = 0; i < 60; i++) {
            canvas.drawLine(0, -height, 0, -height + AnimUtils.lineLength(getContext()), paint);
            canvas.rotate(6);
        }
        // Undoes the translation and the accumulated rotations before the next draw.
        canvas.restore();
    }

}
