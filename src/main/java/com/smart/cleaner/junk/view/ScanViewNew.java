/*
 * Draws an animated radar-style scan: a fixed outer ring, a rotating gradient ring and disc, two
 * inner guide circles, and faint white bubbles that show inside a 120-degree wedge trailing the
 * sweep. The constructor reads attributes through init and sets up the rotation and disappear
 * animators. onLayout then runs compute, which fixes the center, radii, rectangles and gradient
 * shaders that onDraw reads. startScan runs the endless rotation, whose updates store the angle,
 * sometimes spawn a bubble from the pool, and redraw. stopScan cancels the rotation and the
 * bubbles and shrinks the ring to nothing, after which the listener given to setCallback hears the
 * end.
 */
package com.smart.cleaner.junk.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.smart.cleaner.junk.ColorResourceIds;
import com.smart.cleaner.junk.JunkStyleableRes;
import com.smart.cleaner.util.AnimatorUtils;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.ResourceUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ScanViewNew extends View {
    private static final String TAG = ScanViewNew.class.getSimpleName();

    private Paint mCircleBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mArcBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mFanShapedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mSmallCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCircleBgColor = ResourceUtil.getColor(ColorResourceIds.junk_dash_circle_bg);
    private int mCircleEndColor = ResourceUtil.getColor(ColorResourceIds.junk_dash_circle_fg);
    /**
     * Width in degrees of the wedge that clips bubbles; it also sets a bubble's life to the time
     * the rotation takes to cover this angle.
     */
    private static final float SCAN_ARC_ANGLE = 120f;
    private static final int STROKE_WIDTH = 5;
    private static final int SMALL_STROKE_WIDTH = 1;
    private float mSmallCircleStrokeWidth;
    private ValueAnimator mRotateAnimator;
    /**
     * 旋转角度
     */
    private int mRotateDregress;
    /**
     * Full ring stroke in pixels, from the stroke-width attribute (default 5dp); it is also the
     * start value of the disappear animation.
     */
    private float mCircleStrokeWidth;
    private RectF mArcRect;
    private float mCenterX;
    private float mCenterY;
    private RectF mFanShapedRect;
    /**
     * Bubbles now being drawn; the rotation listener adds them and each bubble's end listener
     * removes them, both while holding a lock on this list.
     */
    private List<PopAnim> mPops = new ArrayList<>();
    private int mRotateDuration;
    private int mPopDuration;
    /**
     * Supplies bubbles for reuse; when it must make a new one it calls createAPop, and ended
     * bubbles are handed back with recycle.
     */
    private ObjectCachePool<PopAnim> pool = new ObjectCachePool<PopAnim>(10) {

        @Override
        public PopAnim createObj() {
            return createAPop();
        }
    };
    private Shader mFanShapedShader;
    private Shader mCircleBgShader;
    float mCircleR;

    /**
     * Chance per rotation frame of spawning a bubble, from the pop-probability attribute, default
     * 0.05.
     */
    private float mPopFactor;
    private float mMaxPopRadius;
    private float mPopPositionR;
    private Animator.AnimatorListener mListener;
    Path mPath = new Path();
    private Random mRandom;
    private float mTotalR;
    private ValueAnimator mDispearAnimator;
    /**
     * Stroke width while disappearing, stepping from mCircleStrokeWidth down to 0.
     */
    private float mCurrentCircleStrokeWidth;
    /**
     * Set by stopScan; from then on rotation updates are ignored and onDraw draws only the
     * shrinking ring.
     */
    private volatile boolean isDispearing = false;
    /** 表示是否完全了完全了动画播放 **/
    private volatile boolean isStoped = false;
    /**
     * With mPositions, the sweep stays transparent from 0 to a third of a turn (120 degrees), then
     * fades in to the foreground color at the full turn, so the brightest edge sits at the current
     * rotation angle.
     */
    private int[] mArcColors = new int[] {Color.argb(0, 255, 255, 255), Color.argb(0, 255, 255, 255), mCircleEndColor};
    /**
     * Same stops for the filled disc, ending at the background color instead.
     */
    private int[] mFanColors = new int[] {Color.argb(0, 255, 255, 255), Color.argb(0, 255, 255, 255), mCircleBgColor};
    private float[] mPositions = new float[] {0, 0.33333334f, 1};
    private float mSmallCircleAverage;
    /**
     * Bubbles are placed this many degrees ahead of the sweep angle.
     */
    private static final int OFFSET_ANGLE = 30;
    private float mFraction;

    public ScanViewNew(Context context) {
        this(context, null);
    }

    public ScanViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init must run first, because the paints and the disappear animator below read the stroke
        // width and durations it sets.
        init(context, attrs);
        // 空心圆的大圈
        mCircleBgPaint.setStyle(Paint.Style.STROKE);
        mCircleBgPaint.setStrokeWidth(mCircleStrokeWidth);
        mCircleBgPaint.setColor(mCircleBgColor);
        // 空心圆的扫描的弧线的圈,粗度和大原的一样
        mArcBgPaint.setStyle(Paint.Style.STROKE);
        mArcBgPaint.setStrokeWidth(mCircleStrokeWidth);

        // 空心圆的扇形
        mFanShapedPaint.setStyle(Paint.Style.FILL);

        mSmallCirclePaint.setStyle(Paint.Style.STROKE);
        mSmallCirclePaint.setColor(mCircleBgColor);
        mSmallCirclePaint.setStrokeWidth(mSmallCircleStrokeWidth);

        // One full turn in degrees, repeated forever at constant speed over mRotateDuration.
        mRotateAnimator = ValueAnimator.ofInt(0, 360);
        mRotateAnimator.setInterpolator(new LinearInterpolator());
        mRotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Updates that arrive after stopScan are dropped, so the angle freezes and no
                // bubbles spawn.
                if (!isDispearing && !isStoped) {
                    mRotateDregress = (Integer) animation.getAnimatedValue();
                    mFraction = animation.getAnimatedFraction();
                    // nextFloat() is in [0,1), so with the default factor 0.05 this passes when
                    // the draw exceeds 0.95, about one frame in twenty.
                    if (mShowPop && mRandom.nextFloat() > (1 - mPopFactor)) {
                        PopAnim pop = pool.getObj();
                        // A bubble from the pool is placed again at the current angle before
                        // starting, since a recycled one keeps its last spot.
                        resetPop(pop);
                        synchronized (mPops) {
                            mPops.add(pop);
                        }
                        pop.startAnim();
                    }
                    invalidate();
                }
            }
        });
        mRotateAnimator.setDuration(mRotateDuration).setRepeatCount(ValueAnimator.INFINITE);
        mRotateAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
            }

        });
        mRandom = new Random(SystemClock.currentThreadTimeMillis());
        // Shrinks the stroke from its full width to 0 in 500 ms; the start value is fixed here
        // from the width init read.
        mDispearAnimator = ValueAnimator.ofFloat(mCircleStrokeWidth, 0);
        mDispearAnimator.setDuration(500);
        mDispearAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCurrentCircleStrokeWidth = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mDispearAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Marks the end so onDraw stops drawing, then forwards the end to the caller's
                // listener.
                isStoped = true;
                invalidate();
                if (mListener != null) {
                    mListener.onAnimationEnd(animation);
                }
            }
        });
    }

    /**
     * Derives all geometry from the measured size and padding; onDraw reads the rectangles and
     * shaders made here. Example: 300 px wide with 10 px of left and right padding gives mCenterX
     * = 280/2 + 10 = 150; integer division means a width term of 281 also gives 140 + 10.
     */
    private void compute() {
        mCenterX =
                (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
        mCenterY =
                (getMeasuredHeight() - getPaddingBottom() - getPaddingTop()) / 2 + getPaddingTop();

        mTotalR = (float) Math.min(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                getMeasuredHeight() - getPaddingBottom() - getPaddingTop()) / 2;
        // Pulls the ring radius in by half the stroke so the stroke's outer edge touches mTotalR.
        mCircleR = mTotalR - mCircleStrokeWidth / 2.0f;
        // The guide circles are drawn at one third and two thirds of mTotalR.
        mSmallCircleAverage = mTotalR / 3.0f;

        new DashPathEffect(new float[] {2, 4, 2, 4}, 0);

        mArcRect = new RectF(mCenterX - mCircleR, mCenterY - mCircleR, mCenterX + mCircleR, mCenterY
                + mCircleR);
        mCircleBgShader = new SweepGradient(mCenterX, mCenterY, mArcColors, mPositions);
        mArcBgPaint.setShader(mCircleBgShader);

        // The disc and the bubble region sit at the ring's inner edge.
        float circleR = mTotalR - mCircleStrokeWidth;
        mFanShapedRect = new RectF(mCenterX - circleR, mCenterY - circleR, mCenterX + circleR,
                mCenterY + circleR);
        mFanShapedShader = new SweepGradient(mCenterX, mCenterY, mFanColors, mPositions);
        mFanShapedPaint.setShader(mFanShapedShader);

        // Sets the maximum bubble radius to an eighth of the disc radius: a 96 px disc gives 12
        // px, and bubble centers lie no farther than 84 px out.
        mMaxPopRadius = circleR / 8.0f;
        mPopPositionR = circleR - mMaxPopRadius;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AnimatorUtils.cancel(mDispearAnimator);
        AnimatorUtils.cancel(mRotateAnimator);
        // Bubbles are stopped from a copy because cancelling fires each bubble's end listener,
        // which removes it from mPops.
        synchronized (this) {
            for (PopAnim popAnim : new ArrayList<>(mPops)) {
                popAnim.stopAnim();
            }
            mPops.clear();
        }
        mListener = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isDispearing) {
            canvas.drawCircle(mCenterX, mCenterY, mCircleR, mCircleBgPaint);
            canvas.save();
            // The gradient ring and disc are drawn rotated, so their brightest edge follows the
            // sweep angle; the plain ring and the guide circles stay unrotated.
            canvas.rotate(mRotateDregress, mCenterX, mCenterY);
            canvas.drawCircle(mCenterX, mCenterY, mArcRect.width() / 2, mArcBgPaint);
            canvas.drawCircle(mCenterX, mCenterY, mFanShapedRect.width() / 2, mFanShapedPaint);

            canvas.restore();

            // ----------------------------------画小圆---------------------------------
            canvas.drawCircle(mCenterX, mCenterY, mSmallCircleAverage, mSmallCirclePaint);
            canvas.drawCircle(mCenterX, mCenterY, mSmallCircleAverage * 2, mSmallCirclePaint);

            canvas.save();
            // On API levels above 15, bubbles are clipped to a wedge that spans the 120 degrees
            // behind the current angle and closes at the center; on lower levels they draw
            // unclipped.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                mPath.reset();
                mPath.addArc(mFanShapedRect, mRotateDregress - SCAN_ARC_ANGLE, SCAN_ARC_ANGLE);
                mPath.lineTo(mCenterX, mCenterY);
                mPath.close();
                canvas.clipPath(mPath);
            }
            for (int i = 0; i < mPops.size(); i++) {
                PopAnim popAnim = mPops.get(i);
                popAnim.draw(canvas);
            }
            canvas.restore();
        } else {
            // While shrinking, the ring's inner edge stays put and its outer edge moves in. With
            // mTotalR 100 and a full stroke of 10, a current stroke of 4 gives a radius of 100 - 6
            // - 2 = 92, so the stroke spans 90 to 94.
            if (!isStoped) {
                float width = mTotalR;
                float strokeWidth = mCurrentCircleStrokeWidth;
                mCircleBgPaint.setStrokeWidth(strokeWidth);
                canvas.drawCircle(mCenterX, mCenterY,
                        (int) (width - (mCircleStrokeWidth - strokeWidth) - strokeWidth / 2.0f),
                        mCircleBgPaint);
            }
        }
    }

    /**
     * One fading white bubble at a fixed point; its animator's eased fraction grows both its size
     * and its opacity.
     */
    private static class PopAnim {
        int mDuration;
        private WeakReference<View> mViewRef;
        private ValueAnimator mPopAnimator;
        private float mPercent;
        private Paint mPopPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float mX;
        float mY;
        float mRadius;

        public PopAnim(View view, float r, int duration) {
            mViewRef = new WeakReference<View>(view);
            mRadius = r;
            mDuration = duration;
            mPopPaint.setStyle(Paint.Style.FILL);
            mPopPaint.setColor(Color.WHITE);
            mPopAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            mPopAnimator.setDuration(mDuration);
            mPopAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    PopAnim.this.mPercent = animation.getAnimatedFraction();
                }
            });
        }

        public void draw(Canvas canvas) {
            // Opacity climbs to at most 38 of 255 as the fraction reaches 1.
            mPopPaint.setAlpha((int) (mPercent * 38.0f));
            // Radius grows with the fraction and is truncated to whole pixels.
            int radius = (int) (mRadius * mPercent);
            canvas.drawCircle(mX, mY, radius, mPopPaint);
        }

        public void onDetachedFromWindow() {
            mPopAnimator.cancel();
        }

        public void resetCoordinate(float x, float y) {
            mX = x;
            mY = y;
        }

        public void setListener(Animator.AnimatorListener listener) {
            mPopAnimator.addListener(listener);
        }

        public void startAnim() {
            mPopAnimator.start();
        }

        public void stopAnim() {
            mPopAnimator.cancel();
        }
    }

    /**
     * Builds a bubble with a random radius between a third of mMaxPopRadius and all of it (4 to 12
     * px for a 12 px maximum). Its end listener removes it from mPops and returns it to the pool.
     */
    private PopAnim createAPop() {
        final float popR = mMaxPopRadius / 3.0f
                + mRandom.nextFloat() * (mMaxPopRadius - mMaxPopRadius / 3.0f);
        final PopAnim popAnim = new PopAnim(ScanViewNew.this, popR, mPopDuration);
        popAnim.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                PopAnim anim = popAnim;
                anim.stopAnim();
                synchronized (mPops) {
                    mPops.remove(anim);
                }
                pool.recycle(anim);
            }
        });
        resetPop(popAnim);
        return popAnim;

    }

    /**
     * Places the bubble 30 degrees ahead of the sweep angle, at a random distance between half and
     * all of mPopPositionR. The wedge clip trails the angle, so the bubble stays hidden until the
     * sweep turns 30 more degrees; with the default 1500 ms turn, that takes 125 ms of its 500 ms
     * life.
     */
    private void resetPop(PopAnim popAnim) {
        double r = mPopPositionR / 2.0f
                + mRandom.nextFloat() * (mPopPositionR - mPopPositionR / 2.0f);
        popAnim.resetCoordinate((float) (mCenterX + (Math.cos(
                (mRotateDregress + OFFSET_ANGLE) * Math.PI / 180)) * r), (float) (mCenterY + (Math
                .sin((mRotateDregress + OFFSET_ANGLE) * Math.PI / 180)) * r));
    }

    /**
     * Reads the style attributes with defaults of a 5dp stroke, a 20dp bubble radius, 1500 ms per
     * turn and a 0.05 spawn chance; the TypedArray is recycled even if a read throws.
     */
    public void init(Context context, AttributeSet attrs) {
        TypedArray a =
                getContext().obtainStyledAttributes(attrs, JunkStyleableRes.Junk_ScanViewNew);
        try {
            mCircleStrokeWidth =
                    a.getDimensionPixelOffset(
                            JunkStyleableRes.Junk_ScanViewNew_junk_scan_stroke_width,
                            DensityUtils.dpToPx(context, STROKE_WIDTH));
            mMaxPopRadius =
                    a.getDimensionPixelOffset(
                            JunkStyleableRes.Junk_ScanViewNew_junk_scan_pop_radius,
                            DensityUtils.dpToPx(context, 20));
            mRotateDuration =
                    a.getInt(JunkStyleableRes.Junk_ScanViewNew_junk_scan_rotate_druation, 1500);

            mPopFactor =
                    a.getFloat(JunkStyleableRes.Junk_ScanViewNew_junk_scan_pop_proba, 1.0f * 1 / 20);

            mSmallCircleStrokeWidth = DensityUtils.dpToPx(context, SMALL_STROKE_WIDTH);
            // A bubble lives as long as one turn takes to cover SCAN_ARC_ANGLE: 1500 × 120 / 360 =
            // 500 ms by default.
            mPopDuration = (int) (mRotateDuration * SCAN_ARC_ANGLE / 360);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Log.e(TAG, "onFinishInflate");
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Geometry is recomputed on every layout pass, so a change of size refreshes the radii and
        // shaders.
        compute();
    }

    /**
     * This listener receives only the end of the disappear animation that stopScan starts.
     */
    public void setCallback(Animator.AnimatorListener listener) {
        mListener = listener;
    }

    public void setShowPop(boolean popEnable) {
        // This only governs new spawns; bubbles already showing finish their animation.
        mShowPop = popEnable;
    }

    boolean mShowPop = true;

    public void startScan() {
        if (mRotateAnimator != null) {
            mRotateAnimator.start();
        }

    }

    /**
     * Repeat calls return at once. Bubbles are stopped from a copy because each cancel fires the
     * end listener that removes it from mPops; the ring then shrinks over 500 ms.
     */
    public synchronized void stopScan() {
        if (isDispearing) {
            return;
        }
        mRotateAnimator.cancel();
        for (PopAnim popAnim : new ArrayList<>(mPops)) {
            popAnim.stopAnim();
        }
        mPops.clear();
        isDispearing = true;
        mDispearAnimator.start();
    }

}
