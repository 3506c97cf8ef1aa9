/*
 * Draws a spinning ring: a 320 degree arc whose stroke fades from faint at its tail to nearly
 * opaque at its head, making one full turn every 600 ms while the view is attached. An infinite
 * linear animator writes the current angle into startAngle and invalidates. draw then rotates a
 * sweep gradient by the same angle so the fade turns with the arc. Nothing is drawn until
 * onSizeChanged has built the gradient and the arc bounds from the view size.
 */
package com.smart.cleaner.junk.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.smart.cleaner.junk.JunkDimenRes;
import com.smart.cleaner.util.ResourceUtil;

public class JunkRingView extends View {

    private final long durationMillis = 600L;
    private float startAngle = 0f;
    /**
     * Half the stroke width; the arc bounds are inset by it because a stroke is centred on its
     * path and would otherwise be clipped at the view edges.
     */
    private float ringPadding = 0f;
    private ValueAnimator anim;

    private RectF mRingRect;
    private Paint mPaint;

    private Matrix mMatrix = new Matrix();
    SweepGradient mSweepGradient;

    public JunkRingView(Context context) {
        super(context);
        initView();
    }

    public JunkRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public JunkRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 画圆环
     *
     * @param canvas 画布
     */
    private void drawRing(Canvas canvas) {
        mMatrix.reset();
        float centerX = getRingCenterX();
        float centerY = getRingCenterY();
        if(mMatrix != null) {
            // Rotating the gradient by startAngle moves its start, where alpha is 0, along with
            // the arc.
            mMatrix.setRotate(startAngle, centerX, centerY);
        }
        if (mSweepGradient != null) {
            mSweepGradient.setLocalMatrix(mMatrix);
            mPaint.setShader(mSweepGradient);
        }
        if (mRingRect != null) {
            // The negative sweep runs counterclockwise from startAngle - 5 to startAngle - 325,
            // leaving a 40 degree gap. Measured clockwise from the gradient start, the arc covers
            // 35 to 355 degrees, so its alpha climbs from about a tenth to almost full, and the
            // gradient's jump back to clear falls inside the gap.
            canvas.drawArc(mRingRect, startAngle - 5f, -320f, false, mPaint);
        }
    }

    private void initView() {
        float ringWidth = ResourceUtil.getDimensionPixelOffset(JunkDimenRes.junk_systemcache_clean_ring_width);
        ringPadding = ringWidth / 2f;

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(ringWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 开始转圈动画
     */
    private void startRingAnim() {
        if (anim == null) {
            // Runs from -360 to 0; those are the same angle, so each repeat continues the turn
            // without a jump.
            anim = ValueAnimator.ofInt(-360, 0);
            anim.setDuration(durationMillis);
            anim.setInterpolator(new LinearInterpolator());
            anim.setRepeatCount(ValueAnimator.INFINITE);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    startAngle = (Integer) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        anim.start();
    }

    /**
     * 停止动画
     */
    private void stopRingAnim() {
        if (anim != null) {
            anim.cancel();
            // Dropping the animator makes the next attach build a new one.
            anim = null;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The ring is drawn after super.draw, over the background and any content.
        drawRing(canvas);
    }

    /**
     * 获得旋转中心X
     * @return 旋转中心X
     */
    public float getRingCenterX() {
        // Integer division happens before the float conversion: a 101 px width gives 50, not 50.5.
        return getWidth() / 2;
    }

    /**
     * 获得旋转中心Y
     * @return 旋转中心Y
     */
    public float getRingCenterY() {
        return getHeight() / 2;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startRingAnim();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRingAnim();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        float centerX = getRingCenterX();
        float centerY = getRingCenterY();

        // White stops at alpha 0, 65 and 255; null positions spread them evenly around the circle.
        int[] colors = new int[]{Color.argb(0, 255, 255, 255), Color.argb(65, 255, 255, 255), Color.argb(255, 255, 255, 255)};
        mSweepGradient = new SweepGradient(centerX, centerY, colors, null);

        mRingRect = new RectF(ringPadding, ringPadding, getWidth() - ringPadding, getHeight() - ringPadding);
    }
}
