/*
 * Draws a row of mDotsNum dots in a background colour and animates a foreground link that travels
 * between neighbouring dots. The constructor reads sizes and colours from styled attributes.
 * onMeasure derives the geometry and, on first measure, creates one infinitely repeating
 * ValueAnimator from 0 to one dot-plus-gap width. Its update listener stores mDotOffset and
 * redraws, and its repeat listener alternates between a growing-link phase and a shrinking-link
 * phase, moving mCurrentDotIndex one dot after each pair and bouncing at either end. loading
 * before the animator exists only sets mLoading, so the layout runnable registered in the
 * constructor can start it later. stop and detaching from the window cancel it.
 */
package com.smart.cleaner.junk.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.ResourceUtil;

import app.resources.color.ColorResources;
import app.resources.color.HeaderStyleables;
import ext.common.util.anim.AnimUtils;

/**
 * Dot loading view. use {@link #loading()} to open {@link #stop()} to end the loading state.
 *
 */
@SuppressWarnings("FieldCanBeLocal")
public class CustomLoading extends View {

    /**
     * The three defaults are in dp and are converted to pixels in the constructor when the
     * attribute is absent.
     */
    private static final int DEFAULT_DOT_SIZE = 3;
    private static final int DEFAULT_GAP      = 3;
    private static final int DEFAULT_DOTS_NUM = 3;

    private static final int DIRECTION_LEFT  = 2;
    private static final int DIRECTION_RIGHT = 1;

    int bgColor;
    int fgColor;


    private int mDirection = DIRECTION_RIGHT;

    private float mDotSize;           // the circle size.
    private float mCircleRadius;      // the circle radius, size / 2
    private float mDotOffset;         // the offset value.
    private float mTotalWidth;        // the total width.
    private float mOneGroupWidth;     // one group of dot and gap
    private float mGapWidth;          // the gap width

    private int mDotsNum;             // the num of dots

    private int mCurrentDotIndex;     // the moving dot index,Every time the animation ends,
    // change the index
    private Paint mFrontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);      // the dot paint
    private Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // the bg paint
    private Paint mPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);       // the line paint
    ValueAnimator valueAnimator;
    private final ValueAnimator.AnimatorUpdateListener mUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (Float) animation.getAnimatedValue();
            mDotOffset = value;
            postInvalidate();
        }
    };
    private float y;                  // 圆点 y 轴
    private float x1;                 // 初始状态下最左边的圆点 x轴坐标

    /**
     * Flipped on every animation repeat. true draws a link growing out of the current dot; false
     * draws the link shrinking toward the neighbour.
     */
    private boolean isSingleEnd = true;  // true 整体两头移动  false 单个向两个方向移动
    /**
     * Records that loading was requested before onMeasure created the animator. It is never
     * cleared, which is harmless because loading skips an animator that is already started.
     */
    private boolean mLoading    = false;


    public CustomLoading(Context context) {
        this(context, null);
    }


    // start loading animation.
    public void loading() {
        // The listener is removed before being added so it is registered exactly once, including
        // after stop removed all update listeners. isStarted prevents restarting a running
        // animation.
        if (valueAnimator != null) {
            if (!valueAnimator.isStarted()) {
                valueAnimator.removeUpdateListener(mUpdateListener);
                valueAnimator.addUpdateListener(mUpdateListener);
                valueAnimator.start();
            }
        } else {
            //when called loading() it doesn't layout finish. 延迟加载
            mLoading = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Growing phase: every dot gets a background circle, the current dot and a moving dot
        // mDotOffset away in the current direction are drawn in the foreground, and a stroke joins
        // them. With 9 px dots and 9 px gaps, mOneGroupWidth is 18, so at the end of a cycle the
        // moving dot sits on the neighbour's centre.
        if (isSingleEnd) {
            // draw the background.两头运动
            for (int i = 0; i < mDotsNum; i++) {
                canvas.drawCircle(x1 + i * mOneGroupWidth, y, mCircleRadius, mBackgroundPaint);
            }
            // draw the orig point.
            canvas.drawCircle(x1 + mCurrentDotIndex * mOneGroupWidth, y, mCircleRadius, mFrontPaint);

            if (mDirection == DIRECTION_RIGHT) {
                // draw the moving point
                canvas.drawCircle(x1 + mCurrentDotIndex * mOneGroupWidth + mDotOffset, y, mCircleRadius, mFrontPaint);

                // draw the line
                canvas.drawLine(x1 + mCurrentDotIndex * mOneGroupWidth, y,
                        x1 + mCurrentDotIndex * mOneGroupWidth + mDotOffset, y, mPathPaint);

            } else {
                // draw the moving point
                canvas.drawCircle(x1 + mCurrentDotIndex * mOneGroupWidth - mDotOffset, y, mCircleRadius, mFrontPaint);
                // draw the line
                canvas.drawLine(x1 + mCurrentDotIndex * mOneGroupWidth, y,
                        x1 + mCurrentDotIndex * mOneGroupWidth - mDotOffset, y, mPathPaint);
            }

        } else {
            // draw the background.移动自身
            for (int i = 0; i < mDotsNum; i++) {
                // Shrinking phase: the current dot's background is skipped because its foreground
                // copy moves away from it toward the neighbour, and the link between them shortens
                // to zero as mDotOffset reaches mOneGroupWidth.
                if (i != mCurrentDotIndex) {
                    canvas.drawCircle(x1 + i * mOneGroupWidth, y, mCircleRadius, mBackgroundPaint);
                }
            }
            float currentOrigX = x1 + mCurrentDotIndex * mOneGroupWidth;
            float currentOtherX;
            float currentMovingX;
            if (mDirection == DIRECTION_RIGHT) {
                currentOrigX = x1 + mCurrentDotIndex * mOneGroupWidth;
                currentOtherX = x1 + (mCurrentDotIndex + 1) * mOneGroupWidth;
                currentMovingX = currentOrigX + mDotOffset;

                // 向右消失 重绘背景，遮挡超出的图层
                if (mDotOffset >= mOneGroupWidth / 2) {
                    canvas.drawCircle(currentOtherX - mDotOffset, y, mCircleRadius, mBackgroundPaint);
                }
            } else {
                currentOrigX = x1 + mCurrentDotIndex * mOneGroupWidth;
                currentOtherX = x1 + (mCurrentDotIndex - 1) * mOneGroupWidth;
                currentMovingX = currentOrigX - mDotOffset;
                // 原点向左 重绘超出屏幕
                canvas.drawCircle(currentOtherX + mDotOffset, y, mCircleRadius, mBackgroundPaint);

            }

            // draw the other dot.
            canvas.drawCircle(currentOtherX, y, mCircleRadius, mFrontPaint);
            // draw the orig point.
            canvas.drawCircle(currentMovingX, y, mCircleRadius, mFrontPaint);
            // draw the line
            canvas.drawLine(currentMovingX, y, currentOtherX, y, mPathPaint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With 3 dots of 9 px and 9 px gaps, the width is 27 + 18 = 45 px, plus horizontal
        // padding; the height is one dot size plus vertical padding. The measure specs passed by
        // the parent do not change these values.
        mTotalWidth = mDotSize * mDotsNum + mGapWidth * (mDotsNum - 1);
        setMeasuredDimension((int) mTotalWidth + getPaddingLeft() + getPaddingRight(),
                (int) mDotSize + getPaddingTop() + getPaddingBottom());

        // 初始状态下圆点和线条组成部分的宽度和
        mOneGroupWidth = mDotSize + mGapWidth;
        // 当圆点为一组运动时 以下为当正式状态下宽度改变时 线条粗度需要重新设置
        mPathPaint.setStrokeWidth(mDotSize);
        mCircleRadius = mDotSize / 2;
        // x1 and y are the centre of the first dot inside the padding; every dot sits at x1 + i *
        // mOneGroupWidth.
        x1 = getPaddingLeft() + mDotSize / 2;
        y = getPaddingTop() + mDotSize / 2;

        // The animator is built only once, on the first measure, so its 0..mOneGroupWidth range
        // uses the sizes known at that time, and loading cannot start anything before this point.
        if (valueAnimator == null) {

            valueAnimator = ValueAnimator.ofFloat(0, mOneGroupWidth);
            valueAnimator.setDuration(500);
            valueAnimator.setStartDelay(AnimUtils.getDelay(500));
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.addUpdateListener(mUpdateListener);

            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                    // With 3 dots, starting at index 0 moving right: grow 0→1, shrink, index
                    // becomes 1, grow 1→2, shrink, index becomes 2 and direction turns left, grow
                    // 2→1, and so on. The index changes only when the phase flips back to growing.
                    isSingleEnd = !isSingleEnd;
                    if (isSingleEnd) {
                        if (mDirection == DIRECTION_LEFT) {
                            mCurrentDotIndex--;
                            if (mCurrentDotIndex == 0) {
                                mDirection = DIRECTION_RIGHT;
                            }
                        } else {
                            mCurrentDotIndex++;
                            if (mCurrentDotIndex == mDotsNum - 1) {
                                mDirection = DIRECTION_LEFT;
                            }
                        }
                    }

                }
            });


        }
    }


    // end loading, stop the animation
    public void stop() {
        // Only update listeners are removed; the repeat listener stays, and loading re-adds the
        // update listener before restarting.
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator.removeAllUpdateListeners();
        }
    }


    public CustomLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The TypedArray is recycled in finally, so it is released even if reading an attribute
        // throws.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, HeaderStyleables.Base_Dot_loading);
        try {
            mDotsNum = ta.getInt(HeaderStyleables.Base_Dot_loading_dl_dot_num, DEFAULT_DOTS_NUM);
            mCurrentDotIndex = 0;
            mGapWidth = ta.getDimensionPixelOffset(HeaderStyleables.Base_Dot_loading_dl_gap_width, DensityUtils.dpToPx(context, DEFAULT_GAP));
            mDotSize = ta.getDimensionPixelOffset(HeaderStyleables.Base_Dot_loading_dl_dot_size, DensityUtils.dpToPx(context, DEFAULT_DOT_SIZE));
            mFrontPaint.setStyle(Paint.Style.FILL);
            bgColor = ta.getColor(HeaderStyleables.Base_Dot_loading_dl_bg_color, ResourceUtil.getColor(ColorResources.base_junk_list_group_loading_bg));
            fgColor = ta.getColor(HeaderStyleables.Base_Dot_loading_dl_fg_color, ResourceUtil.getColor(ColorResources.base_junk_list_group_loading_fg));
            mFrontPaint.setColor(fgColor);
            mBackgroundPaint.setStyle(Paint.Style.FILL);
            mBackgroundPaint.setColor(bgColor);
            mPathPaint.setStyle(Paint.Style.FILL);
            mPathPaint.setColor(fgColor);
        } finally {
            ta.recycle();
        }
        // The runnable given to ScrollUtils only calls loading when an earlier call was deferred
        // through mLoading, which is what finally starts an animation requested before the first
        // measure.
        ScrollUtils.addOnGlobalLayoutListener(CustomLoading.this, new Runnable() {
            @Override
            public void run() {
                if (mLoading) {
                    loading();
                }
            }
        });
    }

}
