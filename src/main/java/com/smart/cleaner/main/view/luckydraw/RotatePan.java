/*
 * One float angle ties the parts together. Both animators write it through setAngle, which
 * redraws, and onDraw turns the whole wheel clockwise by it around its centre. Each entry point
 * cancels the other animator first so that only one writes the angle. A stop animator keeps the
 * type it was started with and reports it only if it runs to its end.
 */
package com.smart.cleaner.main.view.luckydraw;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * The lucky draw wheel: six coloured sectors. startRotate spins it without end; stopRotate(type)
 * slows it down onto the sector of the result type (1 nothing, 2 ad, 3 commerce) and then tells
 * the listener; cancelRotate stops it where it is without telling anyone.
 */
public class RotatePan extends View {

    public interface RotatePanListener {
        void onRotationFinished(int type);
    }

    /**
     * SECTOR_ANGLE is 60 degrees, and sectorOf only returns indices below SECTORS.
     */
    private static final int SECTORS = 6;
    private static final float SECTOR_ANGLE = 360f / SECTORS;
    private static final long TURN_DURATION = 600L;
    private static final long STOP_DURATION = 2000L;
    private static final int[] COLORS = {0xFFFFC107, 0xFFFF7043, 0xFF42A5F5, 0xFF66BB6A, 0xFFAB47BC, 0xFFEF5350};

    public ValueAnimator spinAnimator;
    public ValueAnimator stopAnimator;

    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private RotatePanListener listener;
    /**
     * Rotation in degrees, clockwise. It is not kept within 0..360; it grows with each turn and is
     * normalised only where stopRotate needs it.
     */
    private float angle;

    public RotatePan(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(4f);
    }

    public void setAnimationEndListener(RotatePanListener listener) {
        this.listener = listener;
    }

    /**
     * Spins at a steady speed until stopped or cancelled.
     */
    public void startRotate() {
        // Cancelling first keeps two animators from writing the angle. Starting from the current
        // angle avoids a jump back to 0, and each repeat runs start..start+360 again.
        cancelRotate();
        final float start = angle;
        spinAnimator = ValueAnimator.ofFloat(0f, 360f);
        spinAnimator.setDuration(TURN_DURATION);
        spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setAngle(start + (Float) animation.getAnimatedValue());
            }
        });
        spinAnimator.start();
    }

    /**
     * Slows down over two more turns onto the sector of type, then reports type.
     */
    public void stopRotate(final int type) {
        if (spinAnimator != null) {
            // The stop takes over from the spin at the angle the spin reached.
            spinAnimator.cancel();
            spinAnimator = null;
        }
        if (stopAnimator != null) {
            // Cancelling an earlier stop sets its cancelled flag, so its type is never reported.
            stopAnimator.cancel();
        }
        final float start = angle;
        // Java's % keeps the sign, so adding 360 folds negative angles into 0..360; for example,
        // -30 becomes 330.
        float current = ((start % 360f) + 360f) % 360f;
        // The pointer is at the top; the sector's middle must end there.
        float target = ((360f - (sectorOf(type) * SECTOR_ANGLE + SECTOR_ANGLE / 2f)) % 360f + 360f) % 360f;
        // For type 2 (sector 2, middle at 150 degrees) the target is 210. From a current 300 the
        // delta is -90, raised to 270, so end is start + 990: two full turns, then the remainder.
        float delta = target - current;
        if (delta < 0) {
            delta += 360f;
        }
        final float end = start + 720f + delta;
        stopAnimator = ValueAnimator.ofFloat(start, end);
        stopAnimator.setDuration(STOP_DURATION);
        stopAnimator.setInterpolator(new DecelerateInterpolator());
        stopAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setAngle((Float) animation.getAnimatedValue());
            }
        });
        stopAnimator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator.cancel also calls onAnimationEnd, so this flag keeps a cancelled stop
            // from reporting.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && listener != null) {
                    listener.onRotationFinished(type);
                }
            }
        });
        stopAnimator.start();
    }

    /**
     * Stops any spin where it is; the listener is not called.
     */
    public void cancelRotate() {
        if (spinAnimator != null) {
            spinAnimator.cancel();
            spinAnimator = null;
        }
        if (stopAnimator != null) {
            stopAnimator.cancel();
            stopAnimator = null;
        }
    }

    /**
     * Type 2 maps to sector 2, type 3 to sector 4, and any other value to sector 0.
     */
    static int sectorOf(int type) {
        switch (type) {
            case 2:
                return 2;
            case 3:
                return 4;
            default:
                return 0;
        }
    }

    private void setAngle(float value) {
        angle = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The wheel is a square with the smaller inner side, centred in the padded area. Nothing
        // is drawn before the view has a size.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        oval.set(left, top, left + size, top + size);
        // save and restore keep the rotation from reaching anything drawn later.
        canvas.save();
        canvas.rotate(angle, oval.centerX(), oval.centerY());
        for (int i = 0; i < SECTORS; i++) {
            sectorPaint.setColor(COLORS[i % COLORS.length]);
            // Sector 0 starts at the top (-90 degrees).
            canvas.drawArc(oval, -90f + i * SECTOR_ANGLE, SECTOR_ANGLE, true, sectorPaint);
        }
        canvas.drawOval(oval, borderPaint);
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animators so they no longer redraw a view that has left the window. No result
        // is reported.
        cancelRotate();
        super.onDetachedFromWindow();
    }
}
