/*
 * Draws a round memory gauge: a gradient disk inside a ring. It is warm while grade is below 50
 * and no boost has run, and cool otherwise. A boost, started by a tap or by startBoost, notifies
 * the listener and spins a sweep ring for three seconds while an ObjectAnimator drives progress
 * from 0 to 1. A runnable posted for the same three seconds ends the animation, sets boosted and
 * re-applies the grade. onSizeChanged rebuilds geometry and gradients, then calls setGrade so the
 * shaders match the new size.
 */
package com.smart.cleaner.gamebox.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.graphics.ColorUtils;

import com.smart.cleaner.boost.BoostStrings;
import com.smart.cleaner.util.ToastUtil2;

public class MemoryMeterBall extends View implements View.OnClickListener {

    /**
     * Static, so the twelve-second repeat check in onClick spans every instance of the ball.
     */
    private static long lastBoostTime;

    private Paint backgroundPaint;
    private Paint ringPaint;
    private boolean animating;
    private float progress;
    private int centerX;
    private int centerY;
    private int innerRadius = 0;
    private int ringRadius = 0;
    private int orangeColor = Color.parseColor("#FF7D00");
    private int pinkColor = Color.parseColor("#B90054");
    /**
     * Initial shaders are centred at the origin with radius 250; onSizeChanged replaces both with
     * shaders scaled to the view.
     */
    private RadialGradient warmGradient = new RadialGradient(0, 0, 250, new int[]{orangeColor, pinkColor}, null, Shader.TileMode.CLAMP);

    private int cyanColor = Color.parseColor("#2CFFCB");
    private int greenColor = Color.parseColor("#00bb77");
    private RadialGradient coolGradient = new RadialGradient(0, 0, 250, new int[]{cyanColor, greenColor}, null, Shader.TileMode.CLAMP);


    private ObjectAnimator animator;
    private int grade;
    private SweepGradient sweepGradient;
    private boolean boosted;
    private BoostListener boostListener;

    public MemoryMeterBall(Context context) {
        super(context);
        initPaints();
    }

    public MemoryMeterBall(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public MemoryMeterBall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public MemoryMeterBall(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
    }

    @Override
    public void onClick(final View v) {
        if (!animating) {
            // A repeat tap within 12 s of the last boost still boosts again, and it also queues a
            // toast that appears 5 s later.
            if (System.currentTimeMillis() - lastBoostTime < 12000) {
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil2.showToast(BoostStrings.gameboost_already_boost);
                    }
                }, 5000);
            }
            startBoost(true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, innerRadius, backgroundPaint);
        if (animating) {
            canvas.save();
            // This gives six counter-clockwise turns over the whole animation; for example,
            // progress 0.5 rotates by -1080 degrees.
            canvas.rotate(-2160 * progress, centerX, centerY);

            if (progress > 0.8f) {
                // Over the last fifth, a solid ring fades in under the sweep: progress 0.8 gives
                // alpha 0, 0.9 gives 127 and 1.0 gives 255.
                ringPaint.setAlpha((int) ((1 - (1 - progress) / 0.2f) * 255));
                ringPaint.setShader(null);
                canvas.drawCircle(centerX, centerY, ringRadius, ringPaint);
            }
            ringPaint.setAlpha(255);
            ringPaint.setShader(sweepGradient);
            canvas.drawCircle(centerX, centerY, ringRadius, ringPaint);
            canvas.restore();

        } else {
            ringPaint.setShader(null);
            canvas.drawCircle(centerX, centerY, ringRadius, ringPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For a 200 px square view: inner radius 73, ring radius 90, stroke 6, and a gradient
        // centred near (30, 30) with radius 146.
        innerRadius = (int) ((getWidth() / 2) * 0.73f);
        ringRadius = (int) (getWidth() * 0.45f);
        ringPaint.setStrokeWidth(getWidth() * 0.03f);
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        warmGradient = new RadialGradient(
                getWidth() / 2 * 0.3f, getHeight() / 2 * 0.3f, innerRadius * 2,
                new int[]{Color.parseColor("#FF7D00"), Color.parseColor("#B90054")},
                null, Shader.TileMode.CLAMP);
        coolGradient = new RadialGradient(
                getWidth() / 2 * 0.3f, getHeight() / 2 * 0.3f, innerRadius * 2,
                new int[]{Color.parseColor("#2CFFCB"), Color.parseColor("#00bb77")},
                null, Shader.TileMode.CLAMP);

        // Re-applies the colours so that the shaders just built and the new centre are used; a
        // setGrade call made before the first size change used the initial shaders and a zero
        // centre.
        setGrade(grade);
    }

    public void setBoostListener(BoostListener boostListener) {
        this.boostListener = boostListener;
    }

    public void setGrade(int grade) {
        this.grade = grade;
        // Nothing here clears boosted, so after the first boost this branch is not taken again.
        if (grade < 50 && !boosted) {
            backgroundPaint.setShader(warmGradient);
            ringPaint.setColor(pinkColor);
            // The sweep runs from opaque at angle 0 to fully transparent at 70% of the turn, which
            // forms the tail that spins in onDraw.
            sweepGradient = new SweepGradient(
                    centerX, centerY,
                    new int[]{pinkColor, ColorUtils.setAlphaComponent(pinkColor, 0)},
                    new float[]{0, 0.7f});
        } else {
            backgroundPaint.setShader(coolGradient);
            ringPaint.setColor(greenColor);
            sweepGradient = new SweepGradient(
                    centerX, centerY,
                    new int[]{greenColor, ColorUtils.setAlphaComponent(greenColor, 0)},
                    new float[]{0, 0.7f});
        }
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        setOnClickListener(this);
    }

    public void startBoost(boolean byUser) {
        // Recording the time first makes the next tap's 12 s check count from this boost, whether
        // a user or code started it.
        lastBoostTime = System.currentTimeMillis();
        if (boostListener != null)
            boostListener.onBoost(grade,byUser);

        animating = true;
        invalidate();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                animating = false;
                boosted = true;
                setGrade(grade);
                invalidate();
            }
        }, 3000L);
        // The Property reads and writes progress directly and invalidates on each frame, so onDraw
        // redraws at every animated value.
        animator = ObjectAnimator.ofFloat(this, new Property<MemoryMeterBall, Float>(Float.class, "haha") {
            @Override
            public Float get(MemoryMeterBall memoryMeterBall) {
                return progress;
            }

            @Override
            public void set(MemoryMeterBall memoryMeterBall, Float value) {
                progress = value;
                invalidate();
            }
        }, 0, 1f);
        animator.setInterpolator(new DecelerateInterpolator(1.1f));
        animator.setDuration(3000L);
        animator.start();
    }

    public interface BoostListener {

        /**
         * Receives the grade shown when the boost began and whether a tap started it.
         */
        void onBoost(int grade,boolean user);
    }
}
