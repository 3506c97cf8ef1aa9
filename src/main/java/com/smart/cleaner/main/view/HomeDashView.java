/*
 * Draws a circular dashboard made of several layers. These are a background arc with a progress
 * arc over it, a short indicator arc with a dot at its secondary progress, an inner pointer path
 * and arc with a knob at the main progress, and expanding ripple rings. onLayout calls
 * updateGeometry, which derives the center and radii from the padded measured size and rebuilds
 * the arc rectangles, paths, sweep-gradient shader and ring list. onDraw reads all of these, so it
 * relies on layout having run first. Progress values are percentages from 0 to 100 mapped onto
 * angles, and detaching cancels the animators and empties the ring list.
 */
package com.smart.cleaner.main.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.smart.cleaner.util.AnimatorUtils;
import com.smart.cleaner.util.ColorPalettes;

import java.util.ArrayList;
import java.util.List;

public class HomeDashView extends View {
    private int arcColor;
    private float arcRadius;
    private Paint backgroundArcPaint;
    private float centerX;
    private float centerY;
    private Paint dotPaint;
    private boolean detached;
    private int dotRadius;
    private RectF innerArcRect;
    private float innerRadius;
    private Paint innerArcPaint;
    private Paint indicatorPaint;
    private int gradientEndColor;
    private int gradientMidColor;
    private int gradientStartColor;
    /**
     * Multiplies each palette stop position in updateShaders; the last stop is pinned to 1
     * regardless of this value.
     */
    float gradientScale;
    private int knobRadius;
    private Paint knobPaint;
    /**
     * Ripple rings drawn at the end of onDraw; rebuilt on every layout and cleared on detach.
     */
    List<RippleRingAnimator> particles;
    private Path primaryPath;

    private Paint primaryPathPaint;
    /**
     * Percent from 0 to 100 of sweepAngle covered by the progress arcs, and where the knob sits.
     */
    private int progress;
    private int secondaryColor;
    private Path secondaryPath;

    private Paint secondaryArcPaint;
    private Shader sweepShader;
    /**
     * Degrees, as Canvas.drawArc takes them, measured clockwise on screen from the positive x
     * axis.
     */
    float sweepAngle;
    private RectF outerArcRect;
    private ValueAnimator animator;
    /**
     * Percent of the fixed 70-degree indicator arc; the dot is drawn at its end.
     */
    private int secondaryProgress;
    private Paint outerArcPaint;
    private float outerRadius;
    /**
     * From 0 to 1, how far the knob halo has grown from knobRadius toward dotRadius.
     */
    private float pulseFraction;
    private int spacing;
    float startAngle;
    private int margin;
    private int strokeWidth;
    private Runnable refreshRunnable;

    public HomeDashView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        particles = new ArrayList<>();
        backgroundArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        primaryPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondaryArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.detached = true;
        // Stops the main and ring animators so their update listeners no longer invalidate a view
        // that has left the window.
        AnimatorUtils.cancel(this.animator);
        for (RippleRingAnimator particle : this.particles) {
            AnimatorUtils.cancel(particle);
        }
        this.particles.clear();
        removeCallbacks(this.refreshRunnable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(outerArcRect, startAngle, sweepAngle, false, backgroundArcPaint);
        canvas.drawArc(outerArcRect, startAngle, sweepAngle * (progress / 100.0f), false, innerArcPaint);
        // Fixed angles independent of startAngle: 130 sweeping back 80 ends at 50, which spans the
        // bottom of the circle because screen y grows downward; the indicator arc sits inside it,
        // from 125 to 55.
        canvas.drawArc(outerArcRect, 130.0f, -80.0f, false, outerArcPaint);
        indicatorPaint.setColor(arcColor);
        canvas.drawArc(outerArcRect, 125.0f, -70.0f, false, indicatorPaint);
        indicatorPaint.setColor(secondaryColor);
        // A negative sweep runs counterclockwise: secondaryProgress 50 gives -35, drawing from 125
        // down to 90 degrees.
        canvas.drawArc(outerArcRect, 125.0f, secondaryProgress / 100.0f * -70.0f, false, indicatorPaint);
        // dot at the end of the secondary indicator arc
        float dotAngle = secondaryProgress / 100.0f * -70.0f + 125.0f;
        // Converts degrees to radians for Math.cos and Math.sin; with y pointing down, positive
        // angles turn clockwise, as in drawArc.
        double dotRadians = dotAngle / 180.0f * Math.PI;
        float dotX = (float) (arcRadius * Math.cos(dotRadians)) + centerX;
        float dotY = (float) (arcRadius * Math.sin(dotRadians)) + centerY;
        canvas.drawCircle(dotX, dotY, dotRadius, dotPaint);
        canvas.drawPath(primaryPath, primaryPathPaint);
        canvas.drawArc(innerArcRect, startAngle, sweepAngle * (progress / 100.0f), false, secondaryArcPaint);
        canvas.drawPath(secondaryPath, secondaryArcPaint);
        // knob at the current progress on the inner arc, with a pulsing halo
        float knobAngle = startAngle + progress / 100.0f * sweepAngle;
        double knobRadians = knobAngle / 180.0f * Math.PI;
        float knobX = (float) (innerRadius * Math.cos(knobRadians)) + centerX;
        float knobY = (float) (innerRadius * Math.sin(knobRadians)) + centerY;
        // The solid knob is drawn first, then a translucent halo at alpha 76 of 255 whose radius
        // goes from knobRadius at pulseFraction 0 to dotRadius at 1; the int cast truncates it.
        knobPaint.setAlpha(255);
        canvas.drawCircle(knobX, knobY, knobRadius, knobPaint);
        knobPaint.setAlpha(76);
        canvas.drawCircle(knobX, knobY, (int) (knobRadius + (dotRadius - knobRadius) * pulseFraction), knobPaint);
        // Saving and restoring around the rings returns the canvas to the same state it had before
        // they were drawn.
        canvas.save();
        for (RippleRingAnimator particle : particles) {
            particle.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateGeometry();
    }

    /**
     * Derives every shape from the padded measured size. For example, 400x400 with no padding,
     * strokeWidth 20, spacing 10 and margin 6 gives center (200,200), outerRadius 200, arcRadius
     * 190, innerRadius 170 and pointer radius 164.
     */
    private void updateGeometry() {
        centerX = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
        centerY = (getMeasuredHeight() - getPaddingBottom() - getPaddingTop()) / 2 + getPaddingTop();
        // Takes the smaller padded side so the circle fits in both directions.
        outerRadius = Math.min(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                getMeasuredHeight() - getPaddingBottom() - getPaddingTop()) / 2.0f;
        // A stroke is centered on its path, so insetting by half the stroke (integer division)
        // keeps the outer edge at outerRadius.
        arcRadius = outerRadius - strokeWidth / 2;
        outerArcRect = new RectF(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        // Runs after the center is known, because the sweep gradient is centered and rotated
        // there.
        updateShaders();
        primaryPath = new Path();
        secondaryPath = new Path();
        float pointerRadius = outerRadius - strokeWidth - spacing - margin;
        double startRadians = startAngle / 180.0f * Math.PI;
        float pointerStartX = (float) (Math.cos(startRadians) * pointerRadius + centerX);
        float pointerStartY = (float) (Math.sin(startRadians) * pointerRadius + centerY);
        // Both paths start with the same radial tick from the pointer radius out to the inner
        // radius at startAngle. Only primaryPath then gets the full inner arc and a closing tick
        // at the end angle, so secondaryPath is just the start tick.
        primaryPath.moveTo(pointerStartX, pointerStartY);
        secondaryPath.moveTo(pointerStartX, pointerStartY);
        innerRadius = outerRadius - strokeWidth - spacing;
        float innerStartX = (float) (innerRadius * Math.cos(startRadians) + centerX);
        float innerStartY = (float) (innerRadius * Math.sin(startRadians) + centerY);
        primaryPath.lineTo(innerStartX, innerStartY);
        secondaryPath.lineTo(innerStartX, innerStartY);
        innerArcRect = new RectF(centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius);
        primaryPath.addArc(innerArcRect, startAngle, sweepAngle);
        double endRadians = (startAngle + sweepAngle) / 180.0f * Math.PI;
        primaryPath.lineTo((float) (Math.cos(endRadians) * pointerRadius + centerX), (float) (pointerRadius * Math.sin(endRadians) + centerY));
        // Holds a single ring that grows from radius 0 to ringRadius at alpha 0.2 with no delay,
        // centered on the newly computed center.
        particles.clear();
        // Caps the ring at half the measured height.
        float ringRadius = Math.min(pointerRadius, getMeasuredHeight() / 2);
        particles.add(createParticle(0.0f, ringRadius, 0.2f, 0));
    }

    /**
     * Builds a ring animator around the current center; each update invalidates the view so onDraw
     * repaints the ring.
     */
    private RippleRingAnimator createParticle(float startRadius, float endRadius, float alpha, int startDelay) {
        RippleRingAnimator rippleRingAnimator = new RippleRingAnimator(centerX, centerY, startRadius, endRadius, alpha, startDelay);
        rippleRingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                HomeDashView.this.invalidate();
            }
        });
        rippleRingAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                if (HomeDashView.this.detached) {
                }
            }
        });
        return rippleRingAnimator;
    }

    /**
     * Builds one sweep gradient shared by the progress arc, the inner arc, both paths and the
     * knob. The six colors are start twice, mid, end twice, then arcColor. SweepGradient needs one
     * position per color, so palette "2" must supply five values.
     */
    public synchronized void updateShaders() {

        KeyframeData palette = ColorPalettes.get("2");

        int[] colors = new int[6];
        float[] positions = new float[(palette.floatValues.length + 1)];
        colors[0] = gradientStartColor;
        colors[1] = gradientStartColor;
        colors[2] = gradientMidColor;
        colors[3] = gradientEndColor;
        colors[4] = gradientEndColor;
        colors[5] = arcColor;
        for (int i = 0; i < palette.floatValues.length; i++) {
            positions[i] = palette.floatValues[i] * gradientScale;
        }
        // The final stop, arcColor, is pinned at 1 so the sweep ends on it.
        positions[positions.length - 1] = 1.0f;
        this.sweepShader = new SweepGradient(centerX, centerY, colors, positions);
        Matrix matrix = new Matrix();
        // A sweep gradient begins at 0 degrees, the positive x axis; rotating it by startAngle
        // about the center makes the first color start where the arcs start.
        matrix.setRotate(startAngle, centerX, centerY);
        sweepShader.setLocalMatrix(matrix);
        this.innerArcPaint.setShader(this.sweepShader);
        this.secondaryArcPaint.setShader(this.sweepShader);
        this.knobPaint.setShader(this.sweepShader);
    }
}
