/*
 * View that draws a partial arc of slanted tick marks whose opacity increases along the arc, and
 * spins it. It starts invisible; startSpin runs an endless 600 ms rotation that fades the view in
 * during the first turn only, and fadeOutThen fades it out over stopDuration, cancels the spin and
 * runs a callback. The spinning animator is kept in spinAnimator so the fade-out and the staleness
 * checks can cancel it.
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

import java.util.concurrent.atomic.AtomicBoolean;

public class BoostAnim2 extends View   {
    /**
     * Sideways offset of each tick's outer end, which slants the ticks; computed in the first
     * onDraw and reused once it is nonzero.
     */
    private int lineX;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int stopDuration = 300;
    private ValueAnimator spinAnimator;

    public BoostAnim2(Context context) {
        super(context);
        init();
    }

    public BoostAnim2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BoostAnim2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.FILL);
        // Starts fully transparent, so nothing shows until startSpin fades the view in.
        setAlpha(0);
    }

    public int getStopDuration() {
        return stopDuration;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(AnimUtils.strokeWidth(getContext()));
        if (lineX == 0) {
            lineX = AnimUtils.toPixels(getContext(), 10);
        }
        int height = getHeight()/2-20;
        int width = getWidth()/2;

        canvas.save();
        canvas.translate(getWidth()/2, getHeight()/2);
        // Resets the alpha that the previous frame's loop left on the Paint.
        paint.setAlpha(255);
        int counter = 0;
        for (int i = 0; i < 60; i++) {
            // Only steps whose angle lies strictly between 45 and 180 degrees are drawn: i from 8
            // to 29, which is 22 ticks.
            if (i*6 < 180 && i*6 > 45) {
                counter++;
                paint.setAlpha(255 - counter*8);
                // The net effect is an alpha of counter × 8: the first drawn tick gets 8 and the
                // 22nd gets 176, so ticks grow more opaque along the arc.
                paint.setAlpha(255 - paint.getAlpha());
                canvas.drawLine(lineX, -height, 0, -height + AnimUtils.lineLength(getContext()), paint);
            }
            canvas.rotate(6);
        }
        canvas.restore();
    }

    public void startSpin() {
        if (AnimUtils.isStale(this)) {
            return;
        }
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 360f).setDuration(600);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        // Becomes true at the first repeat and ends the fade-in; an AtomicBoolean gives both
        // anonymous listeners one mutable flag to share.
        final AtomicBoolean first = new AtomicBoolean(false);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                first.set(true);
            }
        });
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (AnimUtils.isStale(BoostAnim2.this)) {
                    AnimUtils.cancel(spinAnimator);
                    return;
                }
                if (!first.get()) {
                    // Example: 90 degrees into the first turn gives alpha 0.25; after the first
                    // repeat, alpha stays at the last value set during that turn.
                    float popUpProgress = ((float) valueAnimator.getAnimatedValue()) / 360;
                    setAlpha(popUpProgress);
                }
                setRotation((float)valueAnimator.getAnimatedValue());
            }
        });
        anim.setInterpolator(new LinearInterpolator());
        anim.start();
        // Kept so that fadeOutThen and the stale checks can cancel the endless spin.
        spinAnimator = anim;
    }

    public void fadeOutThen(final Runnable endAction) {
        if (AnimUtils.isStale(this)) {
            return;
        }
        // Runs alpha from 1 down to 0 over stopDuration, which is 300 ms.
        ValueAnimator anim = ValueAnimator.ofFloat(1f, 0).setDuration(stopDuration);
        anim.setInterpolator(new LinearInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (AnimUtils.isStale(BoostAnim2.this)) {
                    AnimUtils.cancel(spinAnimator);
                    AnimUtils.cancel(valueAnimator);
                    return;
                }
                setAlpha((float) valueAnimator.getAnimatedValue());
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cancels the spin before the stale check, so the infinite animator is cancelled
                // whenever the fade-out ends.
                AnimUtils.cancel(spinAnimator);
                if (AnimUtils.isStale(BoostAnim2.this)) {
                    return;
                }
                if (endAction != null) {
                    endAction.run();
                }
            }
        });
        anim.start();
    }

}
