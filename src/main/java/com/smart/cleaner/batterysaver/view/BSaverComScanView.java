/*
 * Draws a radar-style scan: a wedge and a sweep-gradient disc turn around the center over fixed
 * concentric rings, four faint rings pulse outward past the outer ring, and short-lived dots and
 * app icons pop up along the wedge's current line. The constructor builds the animators and starts
 * the pulsing rings at once; startSweep starts the rotation, whose update listener both spawns
 * dots and icons and calls invalidate() on every frame. Package names given to setPkgNames are
 * recycled: each icon takes one name from pkgQueue and offers it back when its animation ends.
 * stopScan shrinks the whole drawing to nothing in 400 ms, then reports to ScanEndCallback and
 * cancels the loops.
 */
package com.smart.cleaner.batterysaver.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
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
 * <p>desc:bs 优化电池扫描视图</p>
 */
public class BSaverComScanView extends View {
    /**
     * Durations in ms for one full sweep turn, one outward ring pulse, and half of a dot or icon
     * fade, since each fades in and then reverses.
     */
    private static final int SWEEP_ANIM_DURATION = 2000;
    private static final int RING_ANIM_DURATION = 1000;
    private static final int DOT_ANIM_DURATION = 600;

    private ValueAnimator sweepAnimator;
    private AnimatorSet ringAnimators;
    private ValueAnimator fadeAnimator;
    /**
     * Built in updateGeometry from the laid-out center; onDraw uses them, so layout must have run
     * before drawing.
     */
    private Path wedgePath;
    private RectF ringBounds;
    private Shader sweepShader;
    private int centerX, centerY;
    /**
     * Pixel sizes from initPaints; outerRadius and boundsRadius hold the same value, and
     * strokeWidthB equals wedgeHeight.
     */
    private int coreRadius, innerRingRadius, midRingRadius, outerRadius;
    private int strokeWidthA, strokeWidthB, strokeWidthC;
    private int boundsRadius, wedgeHeight;
    /**
     * Current radii of the four pulsing rings, each written by its own animator.
     */
    private int[] ringRadii;
    /**
     * Distance ranges from the center for new dots and icons, chosen so a particle of the largest
     * size stays dotMargin clear of the core and inside the outer ring.
     */
    private int dotSpawnMin, dotSpawnMax, minDotRadius, maxDotRadius;
    private int iconSpawnMin, iconSpawnMax, iconSize;
    /**
     * Side length of the square this view always measures to.
     */
    private int measureSize;

    /**
     * Set by stopScan; it stops spawning, hides the pulsing rings and particles, and turns on the
     * shrink in onDraw.
     */
    private boolean stopping;

    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Random random = new Random();

    /**
     * sweepAngle is the wedge's rotation in degrees; dotAlpha is the alpha shared by all four
     * pulsing rings.
     */
    private int sweepAngle = 0, dotAlpha = 10;
    private float scaleFactor = 1;
    /**
     * Index of the 60-degree slot that last spawned an icon; -1 means none yet.
     */
    private int lastSlot = -1;
    private List<DotParticle> dots = new ArrayList<>();
    private List<IconParticle> icons = new ArrayList<>();
    /**
     * Package names waiting for an icon; a name leaves when its icon appears and is offered back
     * when that icon's animation ends.
     */
    private Queue<String> pkgQueue = new LinkedBlockingQueue<>();
    private ScanEndCallback endCallback;

    public BSaverComScanView(Context context) {
        this(context, null);
    }

    public BSaverComScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BSaverComScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AnimatorUtils.cancel(sweepAnimator);
        AnimatorUtils.cancel(ringAnimators);
        AnimatorUtils.cancel(fadeAnimator);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Not wrapped in save(), so the scale applies to everything drawn below, shrinking the
        // whole scan toward the center as scaleFactor falls from 1 to 0.
        if (stopping) {
            canvas.scale(scaleFactor, scaleFactor, centerX, centerY);
        }
        canvas.save();
        // Rotating the canvas turns the wedge, which points along +x, and the gradient disc
        // together; the gradient goes from transparent at 0 degrees to its colour at 360, so its
        // most opaque part sits just counter-clockwise of the wedge and trails it as the angle
        // grows clockwise.
        canvas.rotate(sweepAngle, centerX, centerY);
        canvas.drawPath(wedgePath, fillPaint);
        canvas.drawCircle(centerX, centerY, ringBounds.width() / 2, sweepPaint);
        canvas.restore();

        canvas.drawCircle(centerX, centerY, coreRadius, fillPaint);

        // One paint draws all three fixed rings, so its stroke width is reset before each.
        strokePaint.setStrokeWidth(strokeWidthA);
        canvas.drawCircle(centerX, centerY, innerRingRadius, strokePaint);
        strokePaint.setStrokeWidth(strokeWidthB);
        canvas.drawCircle(centerX, centerY, midRingRadius, strokePaint);
        strokePaint.setStrokeWidth(strokeWidthC);
        canvas.drawCircle(centerX, centerY, outerRadius, strokePaint);

        if (!stopping) {
            for (int radius : ringRadii) {
                // All four pulsing rings share dotAlpha, which the alpha animator keeps updating.
                dotPaint.setAlpha(dotAlpha);
                canvas.drawCircle(centerX, centerY, radius, dotPaint);
            }
            // Dots and icons are drawn unrotated, at the absolute positions randomPoint gave them
            // when they spawned.
            for (DotParticle dot : dots) {
                dot.drawDot(canvas);
            }
            for (IconParticle icon : icons) {
                icon.drawIcon(canvas);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateGeometry();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs from the parent are ignored; the view always asks for an exact square of
        // measureSize.
        int width = MeasureSpec.makeMeasureSpec(measureSize, MeasureSpec.EXACTLY);
        super.onMeasure(width, width);
    }

    private void updateGeometry() {
        centerX = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
        centerY = (getMeasuredHeight() - getPaddingBottom() - getPaddingTop()) / 2 + getPaddingTop();
        wedgePath = new Path();
        // A four-sided wedge along +x, wedgeHeight tall at the center and a third of that at the
        // outer ring; with integer division a wedgeHeight of 12 px gives y offsets of ±6 at the
        // center and ±2 at the rim.
        wedgePath.moveTo(centerX, centerY - wedgeHeight / 2);
        wedgePath.lineTo(centerX + outerRadius, centerY - wedgeHeight / 6);
        wedgePath.lineTo(centerX + outerRadius, centerY + wedgeHeight / 6);
        wedgePath.lineTo(centerX, centerY + wedgeHeight / 2);
        wedgePath.close();

        // The gradient disc is drawn with radius ringBounds.width() / 2, which equals
        // boundsRadius.
        ringBounds = new RectF(centerX - boundsRadius, centerY - boundsRadius, centerX + boundsRadius, centerY + boundsRadius);
        sweepShader = new SweepGradient(centerX, centerY, 0, Color.parseColor("#8C0AB1FF"));
        sweepPaint.setStyle(Paint.Style.FILL);
        sweepPaint.setShader(sweepShader);
    }

    private void initPaints(Context context) {
        stopping = false;
        coreRadius = DensityUtils.dp2px(context, 22f) / 2;
        innerRingRadius = DensityUtils.dp2px(context, 80f) / 2;
        midRingRadius = DensityUtils.dp2px(context, 173f) / 2;
        outerRadius = boundsRadius = DensityUtils.dp2px(context, 232f) / 2;
        strokeWidthA = DensityUtils.dp2px(context, 4f);
        strokeWidthB = wedgeHeight = DensityUtils.dp2px(context, 4f);
        strokeWidthC = DensityUtils.dp2px(context, 2f);
        maxDotRadius = DensityUtils.dp2px(context, 26f) / 2;
        minDotRadius = DensityUtils.dp2px(context, 12f) / 2;
        int dotMargin = DensityUtils.dp2px(context, 6f);
        dotSpawnMin = coreRadius + maxDotRadius + dotMargin;
        dotSpawnMax = outerRadius - maxDotRadius - dotMargin;

        iconSize = DensityUtils.dp2px(context, 45f);
        iconSpawnMin = coreRadius + iconSize / 2 + dotMargin;
        iconSpawnMax = outerRadius - iconSize / 2 - dotMargin;

        ringRadii = new int[4];

        int maxRingRadius = DensityUtils.dp2px(context, 250f);
        // Diameter large enough for the farthest pulsing ring plus its stroke: with one pixel per
        // dp, maxRingRadius 250, dotMargin 6 and strokeWidthC 2 give 2*(125+18+2) = 290, while the
        // last ring ends at radius 125+3*6 = 143.
        measureSize = 2 * (maxRingRadius / 2 + dotMargin * 3 + strokeWidthC);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#FF8399B4"));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#FF8399B4"));
        strokePaint.setAlpha(25);
        dotPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setColor(Color.parseColor("#FF8399B4"));
        dotPaint.setAlpha(7);
        dotPaint.setStrokeWidth(strokeWidthC);
        dotPaint.setAlpha(dotAlpha);

        sweepAnimator = ValueAnimator.ofInt(0, 360);
        sweepAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepAngle = (int) animation.getAnimatedValue();
                // centerX is still 0 before the first layout, and spawn positions are measured
                // from the center, so nothing spawns until then; invalidate() below still runs.
                if (centerX != 0) {
                    // About one frame in twenty spawns a dot, with a radius drawn uniformly from
                    // minDotRadius to maxDotRadius inclusive.
                    if (random.nextFloat() < 0.05f) {
                        if (!stopping) {
                            Point point = randomPoint(dotSpawnMin, dotSpawnMax);
                            int radius = random.nextInt(maxDotRadius - minDotRadius + 1) + minDotRadius;
                            final DotParticle dot = new DotParticle(point.x, point.y, radius);
                            // Added before it starts and removed by its end listener, so dots
                            // holds only dots whose 1200 ms fade is under way.
                            dots.add(dot);
                            dot.addEndListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    dots.remove(dot);
                                }
                            });
                            dot.start();
                        }
                    }

                    // An icon may appear once in each 60-degree slot of the sweep
                    final int sweepSlot = sweepAngle % 60;
                    int currentSlot = sweepAngle / 60;
                    // sweepSlot is the angle within the current slot; frames can skip the exact
                    // multiple of 60, so the first three degrees are accepted, and lastSlot stops
                    // a later frame in the same window from spawning again, e.g. angles 121 and
                    // 122 both fall in slot 2 and only the first spawns.
                    if (sweepSlot <= 2 && currentSlot != lastSlot && !pkgQueue.isEmpty()) {
                        if (!stopping) {
                            // lastSlot and the queue are updated before the icon loads, so a
                            // package whose icon cannot be loaded still uses up the slot and is
                            // not offered back to pkgQueue.
                            lastSlot = currentSlot;
                            Point point = randomPoint(iconSpawnMin, iconSpawnMax);
                            // Start scale is one of 0.5, 0.6, 0.7, 0.8, 0.9 or 1.0.
                            float scale = (random.nextInt(6) + 5) / 10.f;
                            final String pkg = pkgQueue.poll();
                            Drawable drawable = IconLoader.getInstance().getDrawable(pkg);
                            Bitmap scaledBitmap = null;
                            if (drawable != null) {
                                if (drawable instanceof BitmapDrawable) {
                                    Bitmap srcBitmap = ((BitmapDrawable) drawable).getBitmap();
                                    if (srcBitmap != null) {
                                        scaledBitmap = ImageUtil.scaleBitmap(srcBitmap, iconSize, iconSize);
                                        if (scaledBitmap != null) {
                                            final IconParticle icon = new IconParticle(point.x, point.y, scaledBitmap, scale);
                                            icons.add(icon);
                                            icon.addEndListener(new AnimatorListenerAdapter() {
                                                @Override
                                                public void onAnimationEnd(Animator animation) {
                                                    icons.remove(icon);
                                                    // Offering the name back makes icons cycle through
                                                    // the same packages for as long as the sweep runs.
                                                    pkgQueue.offer(pkg);
                                                }
                                            });
                                            icon.start();
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
                // This is the only invalidate() in the class, so the pulsing rings, the particle
                // fades and the stopScan shrink are all painted on this listener's frames.
                invalidate();
            }
        });
        sweepAnimator.setInterpolator(new LinearInterpolator());
        sweepAnimator.setDuration(SWEEP_ANIM_DURATION);
        sweepAnimator.setRepeatCount(ValueAnimator.INFINITE);

        ringAnimators = new AnimatorSet();
        for (int i = 0; i < 4; i++) {
            // The four rings all start at outerRadius and end dotMargin apart from maxRingRadius /
            // 2 outward, so with equal durations they spread apart as they grow.
            int dstRadius = i * dotMargin + maxRingRadius / 2;
            ValueAnimator ringAnimator = ValueAnimator.ofInt(outerRadius, dstRadius);
            ringAnimator.setDuration(RING_ANIM_DURATION);
            ringAnimator.setInterpolator(new LinearInterpolator());
            ringAnimator.setRepeatCount(ValueAnimator.INFINITE);
            ringAnimator.setRepeatMode(ValueAnimator.RESTART);
            final int index = i;
            ringAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ringRadii[index] = (int) animation.getAnimatedValue();
                }
            });
            // Each playTogether call adds to the same set, so the four ring animators and the
            // alpha animator below all run in parallel.
            ringAnimators.playTogether(ringAnimator);
        }

        final ValueAnimator dotAlphaAnimator = ValueAnimator.ofInt(14, 0);
        dotAlphaAnimator.setDuration(RING_ANIM_DURATION);
        dotAlphaAnimator.setInterpolator(new AccelerateInterpolator());
        dotAlphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        dotAlphaAnimator.setRepeatMode(ValueAnimator.RESTART);
        dotAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // Caps the ring alpha at 7: with AccelerateInterpolator the value is about 14 -
                // 14t², which stays at or above 7 until t ≈ 0.71, so rings hold alpha 7 for about
                // 707 ms and fade to 0 in the last 293 ms of each 1000 ms pulse.
                if (value >= 7) {
                    dotAlpha = 7;
                } else {
                    dotAlpha = value;
                }
            }
        });
        ringAnimators.playTogether(dotAlphaAnimator);
        // Started from the constructor, so the rings pulse even before startSweep is called.
        ringAnimators.start();
    }

    private Point randomPoint(int dstFrom, int dstTo) {
        // Distance is uniform in [dstFrom, dstTo] inclusive, so dstTo must not be below dstFrom or
        // nextInt rejects the bound.
        int radius = random.nextInt(dstTo - dstFrom + 1) + dstFrom;
        Point point = new Point();
        // Uses the current sweep angle; with screen y pointing down, cos and sin here turn
        // clockwise like canvas.rotate, so the point lands on the wedge's line.
        double radian = sweepAngle * 2 * Math.PI / 360;
        point.x = centerX + (int) (radius * Math.cos(radian));
        point.y = centerY + (int) (radius * Math.sin(radian));
        return point;
    }

    public void startSweep() {
        if (sweepAnimator != null) {
            sweepAnimator.start();
        }
    }

    public void stopScan(final boolean hasResult) {
        // Setting the flag first halts dot and icon spawning at once, before the shrink has drawn
        // a frame.
        stopping = true;
        fadeAnimator = ValueAnimator.ofFloat(1, 0);
        fadeAnimator.setInterpolator(new LinearInterpolator());
        fadeAnimator.setDuration(400);
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scaleFactor = (float) animation.getAnimatedValue();
            }
        });
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The callback runs before the sweep and ring loops are cancelled, and the shrink
                // is only redrawn while sweepAnimator is running.
                if (endCallback != null) {
                    endCallback.onScanFinished(hasResult);
                }
                AnimatorUtils.cancel(sweepAnimator);
                AnimatorUtils.cancel(ringAnimators);
            }
        });
        fadeAnimator.start();
    }

    public void setOnScanEndCallback(ScanEndCallback callback) {
        this.endCallback = callback;
    }

    public void setPkgNames(List<String> pkgNames) {
        // Appends to the queue; earlier names stay, so calling twice queues both lists.
        pkgQueue.addAll(pkgNames);
    }

    public interface ScanEndCallback {
        void onScanFinished(boolean hasResult);
    }

    /**
     * Shared base for dots and icons: a fixed position and one animator; start() does nothing if
     * that animator has already started.
     */
    private abstract class Particle {
        int x, y;
        Animator animator;

        void start() {
            if (animator != null && !animator.isStarted()) {
                animator.start();
            }
        }
    }

    private class DotParticle extends Particle {
        int radius;
        int alpha = 0;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        void addEndListener(Animator.AnimatorListener listener) {
            animator.addListener(listener);
        }

        private DotParticle(int x, int y, int radius) {
            this.x = x;
            this.y = y;
            this.radius = radius;
            // Alpha rises from 0 to 26 over 600 ms and the one reversed repeat brings it back, so
            // a dot lives 1200 ms before its end listener removes it.
            animator = ValueAnimator.ofInt(0, 26);
            ((ValueAnimator) animator).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    alpha = (int) animation.getAnimatedValue();
                }
            });
            animator.setDuration(DOT_ANIM_DURATION);
            animator.setInterpolator(new DecelerateInterpolator());
            ((ValueAnimator) animator).setRepeatCount(1);
            ((ValueAnimator) animator).setRepeatMode(ValueAnimator.REVERSE);
            paint.setColor(Color.parseColor("#FF8399B4"));
            paint.setAlpha(alpha);
        }

        void drawDot(Canvas canvas) {
            paint.setAlpha(alpha);
            canvas.drawCircle(x, y, radius, paint);
        }
    }

    private class IconParticle extends Particle {
        float scale = 0f;
        int alpha = 0;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Bitmap bitmap;

        void addEndListener(Animator.AnimatorListener l) {
            animator.addListener(l);
        }

        private IconParticle(int x, int y, Bitmap bmp, float startScale) {
            this.x = x;
            this.y = y;
            this.bitmap = bmp;
            scale = startScale;
            animator = new AnimatorSet();
            // Scale holds at startScale for the first 600 ms, then shrinks to 0 during the last
            // 600 ms while the alpha animator's reversed repeat fades the icon out, so both end
            // together at 1200 ms.
            ValueAnimator scaleAnimator = ValueAnimator.ofFloat(startScale, 0);
            scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scale = (float) animation.getAnimatedValue();
                }
            });
            scaleAnimator.setStartDelay(DOT_ANIM_DURATION);
            scaleAnimator.setDuration(DOT_ANIM_DURATION);
            scaleAnimator.setInterpolator(new AccelerateInterpolator());
            ValueAnimator alphaAnimator = ValueAnimator.ofInt(0, 255);
            alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    alpha = (int) animation.getAnimatedValue();
                }
            });
            alphaAnimator.setInterpolator(new DecelerateInterpolator());
            alphaAnimator.setDuration(DOT_ANIM_DURATION);
            alphaAnimator.setRepeatCount(1);
            alphaAnimator.setRepeatMode(ValueAnimator.REVERSE);
            ((AnimatorSet) animator).playTogether(alphaAnimator, scaleAnimator);
        }

        void drawIcon(Canvas canvas) {
            canvas.save();
            paint.setAlpha(alpha);
            canvas.scale(scale, scale, x, y);
            // Drawn centered on (x, y) and scaled about that point.
            canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2, y - bitmap.getHeight() / 2, paint);
            canvas.restore();
        }
    }
}
