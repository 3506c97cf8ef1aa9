/*
 * Draws a thick arc wedge with its centre cut out, and animates its colour, sweep and start angle
 * in an endless loop. startWithDelay builds one ObjectAnimator that drives three Property objects.
 * Their setters write the fields and call invalidateSelf, and a throttled update listener also
 * asks the callback to redraw. draw paints the wedge into an offscreen layer, then erases an inner
 * circle with DST_OUT. onBoundsChange must run before draw, because outerRect and innerRect stay
 * null until then.
 */
package com.smart.antivirus.view.scan;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.Property;
import android.view.animation.LinearInterpolator;

import com.smart.antivirus.scan.ThrottledAnimatorListener;

public class ArcLoadingDrawable extends Drawable implements Animatable {

    /**
     * outerRect is a copy of the bounds. innerRect is a square centred in it, with half-side 0.45
     * of the bounds width: 100 px wide bounds give a 90 px hole, which leaves a 5 px ring when the
     * bounds are square.
     */
    private RectF outerRect, innerRect;
    private Paint paint;

    private int accentColor, darkColor, idleColor;
    /**
     * DST_OUT removes destination pixels wherever the source paints, so the inner circle clears
     * part of the wedge instead of covering it.
     */
    private PorterDuffXfermode clearMode;

    /**
     * Only startWithDelay assigns this, and each call replaces the reference, so stop cancels only
     * the most recent animator.
     */
    ObjectAnimator animator;

    float sweepAngle = 0;
    float rotateAngle;

    int currentColor;
    /**
     * draw applies this after setColor, so it overrides the alpha that currentColor carries.
     */
    private int alpha;

    /**
     * Lets the animator write currentColor through setCurrentColor, which also invalidates the
     * drawable.
     */
    final Property<ArcLoadingDrawable, Integer> colorProperty = new ScanIntProperty<ArcLoadingDrawable>(
            "color_") {

        @Override
        public void setValue(ArcLoadingDrawable object, int value) {
            object.setCurrentColor(value);
        }

        @Override
        public Integer get(ArcLoadingDrawable object) {
            return object.getCurrentColor();
        }
    };

    final Property<ArcLoadingDrawable, Float> sweepProperty = new ScanFloatProperty<ArcLoadingDrawable>(
            "angle") {

        @Override
        public void setValue(ArcLoadingDrawable object, float value) {
            object.setSweepAngle(value);
        }

        @Override
        public Float get(ArcLoadingDrawable object) {
            return object.getSweepAngle();
        }
    };

    final Property<ArcLoadingDrawable, Float> rotateProperty = new ScanFloatProperty<ArcLoadingDrawable>(
            "rotate") {

        @Override
        public void setValue(ArcLoadingDrawable object, float value) {
            object.setRotateAngle(value);
        }

        @Override
        public Float get(ArcLoadingDrawable object) {
            return object.getRotateAngle();
        }
    };

    public ArcLoadingDrawable() {

        darkColor = Color.parseColor("#3A5265");
        accentColor = Color.parseColor("#46B8A9");
        idleColor = darkColor;

        currentColor = idleColor;

        clearMode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * One loop lasts 2000 ms. The colour goes from dark to accent at 800 ms, back to idle by 1500
     * ms, and holds there. The sweep goes 30, 5 (800 ms), 50 (1500 ms), 40 (1800 ms), then 30, and
     * the rotation goes 0 to 720 degrees, which is two turns. Colour and sweep end where they
     * start, since idleColor equals darkColor, and 720 is a whole number of turns, so RESTART
     * shows no jump.
     */
    public void startWithDelay(long delay) {
        Keyframe cf0 = Keyframe.ofInt(0, darkColor);
        Keyframe cf1 = Keyframe.ofInt(0.4f, accentColor);
        Keyframe cf2 = Keyframe.ofInt(0.75f, idleColor);
        Keyframe cf3 = Keyframe.ofInt(0.90f, idleColor);
        Keyframe cf4 = Keyframe.ofInt(1.0f, idleColor);
        PropertyValuesHolder color = PropertyValuesHolder.ofKeyframe(colorProperty, cf0, cf1, cf2, cf3, cf4);
        // Without a set evaluator, int keyframes are interpolated as plain integers rather than
        // per colour channel.
        color.setEvaluator(ColorEvaluator.getInstance());

        Keyframe af0 = Keyframe.ofFloat(0, 30f);
        Keyframe af1 = Keyframe.ofFloat(0.4f, 5f);
        Keyframe af2 = Keyframe.ofFloat(0.75f, 50f);
        Keyframe af3 = Keyframe.ofFloat(0.9f, 40f);
        Keyframe af4 = Keyframe.ofFloat(1.0f, 30f);
        PropertyValuesHolder angle = PropertyValuesHolder.ofKeyframe(sweepProperty, af0, af1, af2, af3, af4);

        Keyframe rf0 = Keyframe.ofFloat(0, 0);
        Keyframe rf1 = Keyframe.ofFloat(1.0f, 720f);
        PropertyValuesHolder dip = PropertyValuesHolder.ofKeyframe(rotateProperty, rf0, rf1);

        animator = ObjectAnimator.ofPropertyValuesHolder(this, color, angle, dip);

        animator.setDuration(2000);
        animator.setStartDelay(delay);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        // The property setters already invalidate on every frame. This listener adds a redraw
        // through the callback whenever onThrottledUpdate fires, and does nothing while no
        // callback is attached.
        animator.addUpdateListener(new ThrottledAnimatorListener() {

            @Override
            public void onThrottledUpdate() {
                Callback callback = getCallback();
                if (callback != null) {
                    callback.invalidateDrawable(ArcLoadingDrawable.this);
                }
            }
        });
        animator.start();
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
        invalidateSelf();
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    @Override
    public void draw(Canvas canvas) {
        // The offscreen layer, bounded by outerRect, keeps the DST_OUT erase confined to the wedge
        // just drawn, so pixels drawn on the canvas earlier are left intact.
        int id = canvas.saveLayer(outerRect, paint, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
                | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        paint.setColor(currentColor);
        paint.setAlpha(alpha);
        // With useCenter true the arc is filled as a pie wedge. It starts at rotateAngle, measured
        // clockwise from the positive x axis, and spans sweepAngle degrees.
        canvas.drawArc(outerRect, rotateAngle, sweepAngle, true, paint);
        paint.setXfermode(clearMode);
        // Color.BLACK is opaque and setColor also resets the paint alpha to 255, so the hole is
        // erased completely whatever alpha is.
        paint.setColor(Color.BLACK);
        canvas.drawArc(innerRect, 0, 360, true, paint);

        canvas.restoreToCount(id);
        // The same Paint is reused on the next draw, so the xfermode is cleared here; otherwise
        // the next wedge would erase instead of paint.
        paint.setXfermode(null);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        outerRect = new RectF(bounds.left, bounds.top, bounds.right, bounds.bottom);

        float width = outerRect.width() * 0.45f;
        float diffX = outerRect.centerX();
        float diffY = outerRect.centerY();

        innerRect = new RectF(diffX - width, diffY - width, diffX + width, diffY + width);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {}

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public void start() {
        startWithDelay(0);
    }

    @Override
    public void stop() {
        // animator is null until the first start, so stop before any start does nothing.
        if (animator != null) {
            if (animator.isRunning()) {
                animator.cancel();
            }
        }
    }

    public int getCurrentColor() {
        return currentColor;
    }

    public float getSweepAngle() {
        return sweepAngle;
    }

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidateSelf();
    }

    public void setCurrentColor(int currentColor) {
        this.currentColor = currentColor;
        invalidateSelf();
    }
}
