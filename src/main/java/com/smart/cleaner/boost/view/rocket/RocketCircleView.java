/*
 * Custom view that draws a filled circle at its center; one lazily built animator set fades it in
 * and grows it 2.6 times, and another shrinks it back and fades it out. The animators write
 * circleColor, scale and showStroke, and onDraw reads them to paint the circle scaled about a
 * point above its center, with an outline only while fully grown. The radius comes from an
 * attribute or setCircleRadius, and the center from the last layout.
 */
package com.smart.cleaner.boost.view.rocket;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.smart.cleaner.boost.color.StyleableIds;
import com.smart.cleaner.util.AnimatorUtils;
import com.smart.cleaner.util.DensityUtils;

public class RocketCircleView extends View {
    /**
     * Its alpha byte is zero, so the open animation fades the fill in from fully transparent.
     */
    private static final int START_COLOR = Color.parseColor("#00121f32");
    private static final int END_COLOR = Color.parseColor("#404660");
    private static final int STROKE_COLOR = Color.parseColor("#aab2d4");

    private AnimatorSet rocketCloseAnim;
    private float scale = 1.0f;
    private Paint fillPaint;
    private Paint strokePaint;
    private Point center;
    private int circleRadius;
    private boolean showStroke = false;
    /**
     * The fill color; it is 0 (transparent) until an animation writes it.
     */
    private int circleColor;
    private AnimatorSet rocketAnim;

    /**
     * Built once and reused: a 500 ms color fade, then 250 ms of growth from scale 1 to 2.6, after
     * which the outline is shown.
     */
    public AnimatorSet getRocketAnim() {
        if (rocketAnim == null) {
            ValueAnimator colorAnim = ValueAnimator.ofInt(START_COLOR, END_COLOR);
            colorAnim.setDuration(500);
            colorAnim.setInterpolator(new LinearInterpolator());
            // ArgbEvaluator blends each channel; without it ofInt would interpolate the packed
            // ints arithmetically and give wrong colors.
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    circleColor = value;
                    invalidate();
                }
            });

            ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1.f, 2.6f);
            scaleAnimator.setDuration(250);
            scaleAnimator.setInterpolator(new LinearInterpolator());
            scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scale = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            scaleAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    showStroke = true;
                }
            });
            rocketAnim = new AnimatorSet();
            rocketAnim.playSequentially(colorAnim, scaleAnimator);
        }
        return rocketAnim;
    }

    /**
     * Cancels the open set first so its updaters stop writing scale and color, then runs the steps
     * in reverse order: outline hidden, shrink from 2.6, then fade out.
     */
    public AnimatorSet getRocketCloseAnim() {
        if (rocketAnim != null) {
            rocketAnim.cancel();
        }
        if (rocketCloseAnim == null) {
            ValueAnimator colorAnim = ValueAnimator.ofInt(END_COLOR, START_COLOR);
            colorAnim.setDuration(500);
            colorAnim.setInterpolator(new LinearInterpolator());
            colorAnim.setEvaluator(new ArgbEvaluator());
            colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    circleColor = value;
                    invalidate();
                }
            });

            ValueAnimator scaleAnimator = ValueAnimator.ofFloat(2.6f, 1.f);
            scaleAnimator.setDuration(250);
            scaleAnimator.setInterpolator(new LinearInterpolator());
            scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scale = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            scaleAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    showStroke = false;
                }
            });
            rocketCloseAnim = new AnimatorSet();
            rocketCloseAnim.playSequentially(scaleAnimator, colorAnim);
        }
        return rocketCloseAnim;
    }

    /**
     * The radius the circle reaches at the end of the grow step, e.g. 60 px gives 156 px.
     */
    public float getScaleCircleRadius() {
        return circleRadius * 2.6f;
    }

    public RocketCircleView(Context context) {
        this(context, null);
    }

    public RocketCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        center = new Point();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initAttributes(context, attrs);

        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(3f);
        strokePaint.setColor(STROKE_COLOR);
    }

    public void initAttributes(Context context, AttributeSet attrs) {
        // The radius defaults to 10 dp converted to pixels when the attribute is absent; the
        // TypedArray is recycled even if reading throws.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableIds.BoostEngineRocketBackgroundView);
        try {
            circleRadius = ta.getDimensionPixelOffset(StyleableIds.BoostEngineRocketBackgroundView_rb_lineNum,
                    DensityUtils.dpToPx(context, 10.0f));
        } finally {
            ta.recycle();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the open animation so its listeners no longer invalidate the view once it has left
        // the window.
        AnimatorUtils.cancel(rocketAnim);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        fillPaint.setColor(circleColor);

        /**
         * scale
         */
        canvas.save();
        // The pivot sits half a radius above the center, so growth pushes the circle downward:
        // center (100,100) and radius 20 give pivot (100,90), and at scale 2.6 the center lands at
        // y 116 with radius 52.
        canvas.scale(scale, scale, center.x, center.y - circleRadius + circleRadius / 2);
        canvas.drawCircle(center.x, center.y, circleRadius, fillPaint);

        if (showStroke) {
            // The outline is drawn one pixel inside the radius with a 3 px stroke, under the same
            // scale.
            canvas.drawCircle(center.x, center.y, circleRadius - 1, strokePaint);
        }

        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The center is in the view's own coordinates and is refreshed on every layout.
        center.x = getMeasuredWidth() / 2;
        center.y = getMeasuredHeight() / 2;
    }

    public void setCircleRadius(int radius) {
        circleRadius = radius;
        // Redraws at once so a new radius shows even when no animation is running.
        invalidate();
    }
}
