/*
 * Draws a spinning fan bitmap inside a white ring and can play a closing effect in which the ring
 * sweeps away while the fan shrinks to nothing. Every constructor ends in init, which loads the
 * bitmap, sets up the stroke paint and builds two animations: spinAnimator turns the fan, and
 * animatorSet runs the arc and scale animators together. Each animator writes one field (rotation,
 * arcStart or scale) that onDraw reads on the next frame. When animatorSet ends, it cancels the
 * spin and calls the optional OnFansEndListener.
 */
package com.smart.cleaner.cpu.view.cooling;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.smart.cleaner.cpu.ColorResources;
import com.smart.cleaner.cpu.CpuDrawables;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.mig.commonframework.base.BaseApplication;

public class FansView2 extends View {

    /**
     * Sizes are fixed once at class load from the application context density: 160 dp for the fan
     * and 1 dp for the ring stroke.
     */
    private static final int SIZE = DensityUtils.dpToPx(BaseApplication.getContext(), 160.0f);
    private static final int STROKE_WIDTH = DensityUtils.dpToPx(BaseApplication.getContext(), 1.0f);

    private Bitmap fanBitmap;
    private Paint paint;
    private RectF arcRect;
    private Matrix matrix = new Matrix();

    private int rotation = 0;
    /**
     * At -90 the arc starts at the top of the circle, since drawArc measures 0 degrees at three
     * o'clock.
     */
    private int arcStart = -90;
    private float scale = 1.0f;
    /**
     * When set, spin updates still advance rotation but do not trigger a redraw.
     */
    private boolean paused;

    private ValueAnimator spinAnimator;
    private AnimatorSet animatorSet;
    private OnFansEndListener endListener;

    public interface OnFansEndListener {
        void onEnd();
    }

    public FansView2(Context context) {
        this(context, null);
    }

    protected void onDraw(Canvas canvas) {
        // The bitmap is rotated and then scaled about the point (SIZE / 2, SIZE / 2), so it turns
        // and shrinks around a fixed center.
        matrix.setRotate(rotation, SIZE / 2, SIZE / 2);
        matrix.postScale(scale, scale, SIZE / 2, SIZE / 2);
        canvas.drawBitmap(fanBitmap, matrix, null);
        // The sweep is 270 - arcStart: at -90 it is 360 degrees (a full ring), at 90 it is 180
        // degrees, and at 270 it is 0, so the ring disappears.
        canvas.drawArc(arcRect, arcStart, 270 - arcStart, false, paint);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST.
        if (widthMode == Integer.MIN_VALUE && heightMode == Integer.MIN_VALUE) {
            // With wrap_content-style AT_MOST on both axes the view is a SIZE by SIZE square; if
            // neither axis is AT_MOST, super's measurement stands.
            setMeasuredDimension(SIZE, SIZE);
        } else if (widthMode == Integer.MIN_VALUE) {
            setMeasuredDimension(SIZE, heightSize);
        } else if (heightMode == Integer.MIN_VALUE) {
            setMeasuredDimension(widthSize, SIZE);
        }
    }

    public void setOnFansEndListener(OnFansEndListener listener) {
        endListener = listener;
    }

    public FansView2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    private void init() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = options.outHeight = SIZE;
        fanBitmap = BitmapFactory.decodeResource(getResources(), CpuDrawables.cpu_fans_v2, options);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ResourceUtil.getColor(ColorResources.cpu_white));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(STROKE_WIDTH);
        // This keeps the ring one pixel in from each edge of the SIZE square.
        arcRect = new RectF(1.0f, 1.0f, SIZE - 1, SIZE - 1);

        // The value runs from 0 to 9000 degrees over 10000 ms with linear timing, which is 900
        // degrees per second, or 25 full turns.
        spinAnimator = ValueAnimator.ofInt(0, 9000);
        spinAnimator.setDuration(10000L);
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                rotation = (Integer) valueAnimator.getAnimatedValue();
                if (!paused) {
                    invalidate();
                }
            }
        });

        // arcStart moves from -90 to 270 in 500 ms, shrinking the sweep from a full ring to
        // nothing.
        ValueAnimator arcAnimator = ValueAnimator.ofInt(-90, 270);
        arcAnimator.setDuration(500L);
        arcAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        arcAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                arcStart = (Integer) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });

        // The scale falls from 1 to 0 over the same 500 ms, so the fan shrinks to a point at its
        // center.
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        scaleAnimator.setDuration(500L);
        scaleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                scale = (Float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });

        animatorSet = new AnimatorSet();
        // Both animators run in parallel, so the ring and the fan vanish together.
        animatorSet.playTogether(arcAnimator, scaleAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animator) {
                // The spin is stopped once the closing effect ends, because by then the fan is
                // scaled to zero.
                spinAnimator.cancel();
                if (endListener != null) {
                    endListener.onEnd();
                }
            }
        });
    }

    public FansView2(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }
}
