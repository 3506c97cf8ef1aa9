/*
 * Paints its own area in a background color and cuts a transparent circle out of it, then animates
 * that circle's radius. A ValueAnimator with an accelerating curve turns progress from 0 to 1 into
 * a radius between the start and end values held in Params. The defaults shrink the hole from half
 * the longer side to 0, so the color closes in on the center. Nothing is drawn until
 * startAnimation(), and the end listener runs when the animator finishes.
 */
package com.smart.cleaner.junk.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.core.content.ContextCompat;

public class CircularRevealView extends View {

    private Params params;
    private Paint paint;
    private ValueAnimator animator;

    /**
     * Set once the defaults have been applied; startAnimation() only applies them when it is still
     * false.
     */
    private boolean init;

    private OnAnimEndListener onAnimEndListener;

    public CircularRevealView(Context context) {
        super(context);
        init();
    }

    public CircularRevealView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularRevealView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * @param progress (0,1)
     */
    private void action(float progress) {
        // Sets the radius for the given progress and redraws. For example, with a start radius of
        // 960 and an end radius of 0, a progress of 0.25 gives a radius of 720.
        params.action(progress);
        invalidate();
    }

    private void drawCircular(Canvas canvas) {
        // The offscreen layer keeps DST_OUT confined to this view's pixels, so the circle clears
        // only the rectangle just drawn and not what lies behind the view.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), paint, Canvas.ALL_SAVE_FLAG);
        paint.setColor(params.backgroundColor);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // Under DST_OUT only the source alpha counts, and an opaque color clears the circle fully.
        paint.setColor(0xff0ab1ff);
        canvas.drawCircle(params.centerX, params.centerY, params.getCurrRadius(), paint);
        canvas.restoreToCount(save);
        // The xfermode is reset after each draw so the next frame's rectangle is painted normally.
        paint.setXfermode(null);
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);

        params = new Params();

        animator = ValueAnimator.ofFloat(0, 1);
        animator.setFloatValues();
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value runs from 0 to 1 and becomes the progress passed to action().
                float value = (float) animation.getAnimatedValue();
                action(value);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onAnimEndListener != null) {
                    onAnimEndListener.onAnimEnd();
                }
            }
        });

        setBackgroundColor(0x00000000);

    }

    private void setDefaultParams() {
        int w = getWidth();
        int h = getHeight();
        // These values come from the current size, so this must run after layout; with width and
        // height of 0 every radius is 0. Example: 1080x1920 gives center (540, 960) and a start
        // radius of 960. The default animation lasts 1000 ms, as long as the clean screen's icon
        // cycle beside it.
        params
                .setCenterX(w / 2)
                .setCenterY(h / 2)
                .setStartRadius(Math.max(w, h) / 2)
                .setEndRadius(0)
                .setAnimTime(1000);
        init = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (params.isAnimStart()) {
            drawCircular(canvas);
        }
    }

    /**
     * Takes a color resource id and resolves it through the context. Until this is called, the
     * stored color is 0.
     */
    public void setBackground(int backgroundColor) {
        params.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
    }

    public void setOnAnimEndListener(OnAnimEndListener onAnimEndListener) {
        this.onAnimEndListener = onAnimEndListener;
    }

    /**
     * Defaults are applied only on the first start, so later starts keep the center and radius
     * computed from the view's size at that time.
     */
    public void startAnimation() {
        if (!init) {
            setDefaultParams();
        }
        params.setAnimStart(true);
        animator.setDuration(params.animTime);
        animator.start();
    }

    /**
     * Holds the animation's geometry and timing. The setters return this so calls can be chained,
     * and only isAnimStart is set before setDefaultParams() runs.
     */
    private static class Params {
        private boolean isAnimStart;

        private long animTime;

        private int backgroundColor;

        private int centerX;
        private int centerY;

        private float startRadius;
        private float endRadius;

        private float currRadius;

        {
            isAnimStart = false;
        }

        void action(float progress) {
            // Linear interpolation: at progress 0 the radius equals startRadius, at 1 it equals
            // endRadius.
            currRadius = startRadius + (endRadius - startRadius) * progress;
        }

        float getCurrRadius() {
            return currRadius;
        }

        boolean isAnimStart() {
            return isAnimStart;
        }

        void setAnimStart(boolean animStart) {
            isAnimStart = animStart;
        }

        Params setAnimTime(long animTime) {
            this.animTime = animTime;
            return this;
        }

        Params setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        Params setCenterX(int centerX) {
            this.centerX = centerX;
            return this;
        }

        Params setCenterY(int centerY) {
            this.centerY = centerY;
            return this;
        }

        Params setEndRadius(float endRadius) {
            this.endRadius = endRadius;
            return this;
        }

        Params setStartRadius(float startRadius) {
            this.startRadius = startRadius;
            return this;
        }
    }

    interface OnAnimEndListener {
        void onAnimEnd();
    }

}
