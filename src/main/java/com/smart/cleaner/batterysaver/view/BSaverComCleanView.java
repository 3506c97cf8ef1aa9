/*
 * Draws a ring stroked with a sweep gradient and a dot on its rim, both turned about the view's
 * center by an angle that an endlessly repeating animator advances from 0 to 360 every 2 seconds,
 * and layers app icons on top that spiral inward while shrinking. emitIcons queues package names
 * and turns up to four of them into BitmapParticle objects. Each particle's AnimatorSet adds it to
 * particles when it starts and removes it when it ends, and onDraw paints whatever that list
 * holds. Particles only update their own fields, so the rotation listener's invalidate() is what
 * redraws them each frame. The ring, dot and spiral positions depend on the center, which
 * updateCenter sets from onLayout.
 */
package com.smart.cleaner.batterysaver.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.smart.cleaner.util.AnimatorUtils;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.ImageUtil;
import com.smart.cleaner.util.imageloader.IconLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * <p>desc:bs 优化电池清理视图</p>
 */
public class BSaverComCleanView extends View {
    /**
     * Radii in pixels, derived in initPaints from dp diameters halved; the center is the middle of
     * the padded content area and is set only once layout runs.
     */
    private int centerX, centerY, ringRadius, outerRadius;
    private int iconSize, dotRadius;

    /**
     * Rotation in degrees, 0 to 360, written by rotateAnimator and applied to the canvas before
     * the ring and dot are drawn.
     */
    private int angle = 0;
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dotX, dotY;
    private Random random = new Random();
    /**
     * Package names waiting to be shown; emitIcons appends every name it gets but takes at most
     * four per call, so the rest stay here for later calls.
     */
    private Queue<String> pendingPkgs = new LinkedBlockingQueue<>();
    private ValueAnimator rotateAnimator;

    public BSaverComCleanView(Context context) {
        this(context, null);
    }

    public BSaverComCleanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BSaverComCleanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless rotation so it no longer invalidates a detached view; emitIcons starts
        // it again.
        AnimatorUtils.cancel(rotateAnimator);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rotation is saved and restored so it turns only the ring, its gradient and the dot;
        // particles are positioned in unrotated coordinates by SpiralEvaluator.
        canvas.save();
        canvas.rotate(angle, centerX, centerY);
        canvas.drawCircle(centerX, centerY, ringRadius, strokePaint);
        canvas.drawCircle(dotX, dotY, dotRadius, fillPaint);
        canvas.restore();
        for (int i = 0; i < particles.size(); i++) {
            particles.get(i).draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateCenter();
    }

    private void initPaints(Context context) {
        // The dot radius also serves as the ring's stroke width below.
        dotRadius = DensityUtils.dp2px(context, 8f) / 2;
        ringRadius = DensityUtils.dp2px(context, 187f) / 2;
        outerRadius = DensityUtils.dp2px(context, 220f) / 2;
        iconSize = DensityUtils.dp2px(context, 45f);
        fillPaint.setColor(Color.parseColor("#9BA4BF"));
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dotRadius);

        // Started right away from the constructor and repeated forever; 2000 ms per turn with a
        // linear interpolator is a steady 180 degrees per second.
        rotateAnimator = ValueAnimator.ofInt(0, 360);
        rotateAnimator.setDuration(2000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (int) animation.getAnimatedValue();
                // This is the only invalidate() in the class, so particle animations become
                // visible only while this rotation runs.
                invalidate();
            }
        });
        rotateAnimator.start();
    }

    private void updateCenter() {
        // Center of the area inside the padding; for example width 300 with padding 20 left and 40
        // right gives (300-60)/2+20 = 140.
        centerX = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
        centerY = (getMeasuredHeight() - getPaddingBottom() - getPaddingTop()) / 2 + getPaddingTop();
        // The dot sits at angle 0 on the ring, to the right of center; onDraw's canvas rotation is
        // what moves it around.
        dotX = centerX + ringRadius;
        dotY = centerY;
        // SweepGradient runs from transparent at angle 0 to the given colour at 360; it is rebuilt
        // here because it is anchored at the center, which changes with layout.
        strokePaint.setShader(new SweepGradient(centerX, centerY, 0, Color.parseColor("#A6ADCB")));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void emitIcons(List<String> pkgNames) {
        int size = 0;
        if (pkgNames != null) {
            // Capped at four icons per call while the whole list is queued, so a list of 6 shows 4
            // now and leaves 2 to be polled first by the next call.
            size = Math.min(pkgNames.size(), 4);
            pendingPkgs.addAll(pkgNames);
        }
        // Restarted so frames keep being redrawn while the new particles animate.
        if (rotateAnimator != null) {
            rotateAnimator.start();
        }
        if (size == 0) {
            return;
        }
        // With randomTime fixed at 1, one wave runs and its base delay is 200 ms.
        int randomTime = 1;
        for (int i = 0; i < randomTime; i++) {
            long baseDelay = i * 1500L + 200;
            for (int j = 0; j < size; j++) {
                // The queue holds at least size entries here because it was just filled with the
                // whole list; names whose icons fail to load below are still consumed.
                String pkg = pendingPkgs.poll();
                Drawable drawable = IconLoader.getInstance().getDrawable(pkg);
                if (drawable != null) {
                    if (drawable instanceof BitmapDrawable) {
                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                        if (bitmap != null) {
                            Bitmap scaled = ImageUtil.scaleBitmap(bitmap, iconSize, iconSize);
                            if (scaled != null) {
                                // Each icon spirals from radius ratio scaleStart to scaleEnd and
                                // starts 100 ms after the previous one; for size 4 the ratios are
                                // 1.06→0, 1.04→0.05, 1.02→0.10 and 1.00→0.15, starting at 200,
                                // 300, 400 and 500 ms.
                                float scaleStart = (size - j - 1) * 0.02f + 1;
                                float scaleEnd = j * 0.05f + 0.0f;
                                long startDelay = baseDelay + j * 100L;
                                new BitmapParticle(scaled, scaleStart, scaleEnd, startDelay).start();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Places a point on a spiral around the center; the animated value is the radius ratio.
     */
    private class SpiralEvaluator implements TypeEvaluator {
        /**
         * One PointF is reused and returned on every call; each BitmapParticle builds its own
         * evaluator, so particles do not share a point.
         */
        PointF point = new PointF();

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            float endRatioCenter = (float) endValue;
            float startRadiusRatio = (float) startValue;
            // Interpolates the radius ratio linearly, then uses the same ratio for the angle, 3π
            // per unit of ratio, so the point winds toward the center as the ratio falls; ratio 1
            // gives (centerX - outerRadius, centerY), ratio 0.5 gives half the radius straight
            // below the center, ratio 0 the center itself.
            float ratio = startRadiusRatio + (endRatioCenter - startRadiusRatio) * fraction;
            point.x = centerX + (float) (ratio * outerRadius * Math.cos(ratio * 2 * Math.PI * 1.5));
            // y is subtracted because screen y grows downward, so a growing angle runs
            // counter-clockwise on screen.
            point.y = centerY - (float) (ratio * outerRadius * Math.sin(ratio * 2 * Math.PI * 1.5));
            return point;
        }
    }

    /**
     * One flying icon that owns its scaled bitmap and an AnimatorSet, and is drawn only between
     * the set's start and end callbacks.
     */
    private class BitmapParticle {
        private Bitmap bitmap;
        private PointF position;
        private AnimatorSet animatorSet;
        private float scale = 1.0f;
        private int rotation;
        private int alpha = 0;
        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        private BitmapParticle(Bitmap bitmap, float scaleStart, float scaleEnd, long startDelay) {
            this.bitmap = bitmap;
            animatorSet = new AnimatorSet();
            // Fixed random tilt of 0 to 359 degrees, kept for the particle's whole life.
            rotation = (int) (random.nextFloat() * 360f);

            ValueAnimator moveAnimator = ValueAnimator.ofObject(new SpiralEvaluator(), scaleStart, scaleEnd);
            moveAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            moveAnimator.setDuration(2000);
            moveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    position = (PointF) animation.getAnimatedValue();
                }
            });

            // Fades in over the first 500 ms of the 2000 ms flight, then stays fully opaque.
            ValueAnimator alphaAnimator = ValueAnimator.ofInt(0, 255);
            alphaAnimator.setInterpolator(new AccelerateInterpolator(1.5f));
            alphaAnimator.setDuration(500);
            alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    alpha = (int) animation.getAnimatedValue();
                }
            });

            // Shrinks the drawn icon from full size to nothing over the same 2000 ms as the
            // movement, so it vanishes as it reaches its end ratio.
            ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
            scaleAnimator.setInterpolator(new AccelerateInterpolator(1.5f));
            scaleAnimator.setDuration(2000);
            scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scale = (float) animation.getAnimatedValue();
                }
            });
            animatorSet.playTogether(moveAnimator, alphaAnimator, scaleAnimator);
            // The delay comes before the start callback, so a waiting particle is not yet in
            // particles and is not drawn.
            animatorSet.setStartDelay(startDelay);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    particles.remove(BitmapParticle.this);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    particles.add(BitmapParticle.this);
                }
            });
        }

        private void draw(Canvas canvas) {
            // position stays null until the first movement update, so nothing is drawn before
            // then.
            if (position != null) {
                paint.setAlpha(alpha);
                canvas.save();
                // Scale and rotation both pivot on the current point; the bitmap is placed with
                // its bottom-right corner on that point.
                canvas.scale(scale, scale, position.x, position.y);
                canvas.rotate(rotation, position.x, position.y);
                canvas.drawBitmap(bitmap, position.x - bitmap.getWidth(), position.y - bitmap.getHeight(), paint);
                canvas.restore();
            }
        }

        private void start() {
            animatorSet.start();
        }
    }

    /**
     * Particles currently animating, filled and emptied by each particle's AnimatorSet callbacks
     * and read by onDraw.
     */
    private List<BitmapParticle> particles = new ArrayList<>();
}
