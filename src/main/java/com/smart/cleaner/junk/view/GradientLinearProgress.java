/*
 * Draws a horizontal progress bar as a background rectangle and a foreground rectangle whose width
 * follows an animated percent. setProgress turns a value into a percent of mMax and passes it to
 * setPercent. setPercent animates mCurrentPercent toward the target, redraws on each step and
 * reports each step to an optional listener. The percent only moves up: lower or equal targets are
 * ignored.
 */
package com.smart.cleaner.junk.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.smart.cleaner.junk.ColorResourceIds;
import com.smart.cleaner.util.ResourceUtil;

public class GradientLinearProgress extends View {

    private Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private RectF bgRect, fgRect;

    private static final int DEFAULT_BG_COLOR = ResourceUtil.getColor(ColorResourceIds.junk_progress_bar_bg);
    private static final int DEFAULT_END_COLOR = ResourceUtil.getColor(ColorResourceIds.junk_progress_bar_fg);
    private Paint mProgressPaint = new Paint();
    private int mPercent = 0;
    /**
     * Value currently drawn, which lags behind mPercent while an animation runs.
     */
    private int mCurrentPercent;
    private int mProgress;
    private int mMax;
    private ValueAnimator mPercentAnimator;
    private long animDuration = 800;

    public GradientLinearProgress(Context context) {
        this(context, null);
    }

    public GradientLinearProgress(Context context, AttributeSet attrs) {
        super(context, attrs);

        mBgPaint.setColor(DEFAULT_BG_COLOR);
        mBgPaint.setStyle(Paint.Style.STROKE);

        mProgressPaint.setColor(DEFAULT_END_COLOR);
        mProgressPaint.setStyle(Paint.Style.STROKE);
    }

    public int getMax() {
        return mMax;
    }

    public int getPercent() {
        return mPercent;
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(bgRect, mBgPaint);
        // The foreground width is mCurrentPercent of the measured width; at 40 percent of a 300 px
        // view the bar is 120 px wide.
        int key = (int) ((float) mCurrentPercent * getMeasuredWidth() / 100);

        fgRect = new RectF(0, 0, key, getMeasuredHeight());
        canvas.drawRect(fgRect, mProgressPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The stroke width matches the view height, and bgRect is rebuilt on each layout; onDraw
        // depends on the bgRect set here.
        mBgPaint.setStrokeWidth(getMeasuredHeight());
        mProgressPaint.setStrokeWidth(getMeasuredHeight());
        bgRect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setDuration(long animDuration) {
        this.animDuration = animDuration;
    }

    public void setMax(int mMax) {
        this.mMax = mMax;
    }

    private onProgressListener onProgressListener;

    public void setOnProgressListener(GradientLinearProgress.onProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    public void setPercent(int percent) {
        // Rejects targets at or below the last accepted percent, then values outside 0 to 100;
        // nothing in this class lowers mPercent, so the bar never moves backward.
        if (mPercent >= percent) {
            return;
        }
        if (percent < 0 || percent > 100) {
            return;
        }
        mPercent = percent;
        // A running animation is cancelled, so the new one starts from the value reached so far.
        if (mPercentAnimator != null && mPercentAnimator.isRunning()) {
            mPercentAnimator.cancel();
        }

        mPercentAnimator = ValueAnimator.ofInt(mCurrentPercent, percent);
        // The duration is read here, so setDuration affects only animations started afterward.
        mPercentAnimator.setDuration(animDuration);
        mPercentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mCurrentPercent = (Integer) animation.getAnimatedValue();
                if (onProgressListener != null) {
                    onProgressListener.onCurrentProgress(mCurrentPercent);
                }
                // postInvalidate schedules the redraw that reads the updated mCurrentPercent.
                postInvalidate();
            }
        });
        mPercentAnimator.start();
    }

    public void setProgress(int mProgress) {
        // mMax is clamped to at least 0 and raised to mProgress when smaller, so the percent stays
        // within 100 for non-negative progress; max 200 and progress 50 give 25. When max and
        // progress are both 0, the float division yields NaN, which casts to 0 and is ignored by
        // setPercent.
        if (mMax <= 0) {
            mMax = 0;
        }
        if (mMax < mProgress) {
            mMax = mProgress;
        }
        this.mProgress = mProgress;
        setPercent((int) ((float) mProgress * 100 / mMax));
    }

    public interface onProgressListener {
        void onCurrentProgress(int percent);
    }
}
