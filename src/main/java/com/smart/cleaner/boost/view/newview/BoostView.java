/*
 * Draws a round badge: a filled circle with a white ring, two gradient half arcs that spin, and a
 * centre icon. onMeasure keeps the view square. Each layout pass rebuilds the centre, ring sizes,
 * gradient and icon rectangles from the measured size, and onDraw reads them. startAnimation spins
 * the arcs with a repeating animator that sets rotation and redraws; stopAnimation ends it.
 */
package com.smart.cleaner.boost.view.newview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.smart.cleaner.boost.color.BoostDrawables;
import com.smart.cleaner.boost.color.ColorResources;
import com.smart.cleaner.main.viewnew.RingGeometry;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.PaintUtils;
import com.smart.cleaner.util.ResourceUtil;

public class BoostView extends View {

    Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    float radius;

    RingGeometry ringGeometry;

    RectF arcRect;

    private int startColor = ResourceUtil.getColor(ColorResources.boostengine_ring_start_color);
    private int endColor = ResourceUtil.getColor(ColorResources.boostengine_ring_end_color);
    /**
     * The colours run start, end, start so the sweep gradient meets itself with no seam at 0 and
     * 360 degrees.
     */
    int[] gradientColors = new int[]{startColor, endColor, startColor};

    float[] gradientPositions = new float[]{0, 0.5f, 1.0f};

    int mainColor = ResourceUtil.getColor(ColorResources.boostengine_main_top_color);

    public BoostView(Context context) {
        this(context, null);
    }

    private void initPaints(Context context) {
        PaintUtils.setupPaint(outerPaint, Color.WHITE, DensityUtils.dp2px(context, 5.0F), Paint.Style.STROKE);
        PaintUtils.setupPaint(fillPaint, mainColor, DensityUtils.dp2px(context, 5.0F), Paint.Style.FILL);
        PaintUtils.setupPaint(arcPaint, Color.parseColor("#21A1FC"), DensityUtils.dp2px(context, 5.0F), Paint.Style.STROKE);
    }

    Bitmap centerIcon;

    public BoostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
        // Decoded once here, and updateGeometry reads its size on every layout.
        centerIcon = BitmapFactory.decodeResource(getResources(), BoostDrawables.boostengine_center_icon);
    }

    private void updateGeometry() {
        // Integer division: a width of 301 gives a centre of 150.
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;

        // The ringGeometry calls run in order, so the arc bounds come after shrink by 3 dp and the
        // icon bounds after a further 1 dp.
        ringGeometry = new RingGeometry(centerX, centerX, centerY);
        radius = ringGeometry.consumeStroke(outerPaint);
        ringGeometry.shrink(DensityUtils.dp2px(getContext(), 3.0F));
        arcRect = ringGeometry.getStrokeBounds(arcPaint);

        // The shader is placed at the current centre, so it must be rebuilt whenever the layout
        // changes, as it is here.
        SweepGradient gradient = new SweepGradient(centerX, centerY, gradientColors, gradientPositions);
        arcPaint.setShader(gradient);

        int w = centerIcon.getWidth();
        int h = centerIcon.getHeight();
        // srcRect covers the whole bitmap, so the icon is scaled to fit dstRect.
        srcRect = new Rect(0, 0, w, h);

        ringGeometry.shrink(DensityUtils.dp2px(getContext(), 1.0F));

        dstRect = ringGeometry.getBounds();
    }

    Rect srcRect, dstRect;

    int centerX, centerY;
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateGeometry();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Keep the view square.
        if (widthSize > 0 && heightSize > 0) {
            // A 400 by 300 space gives 300 by 300; when one side is 0, the other side is used for
            // both.
            int size = Math.min(widthSize, heightSize);
            setMeasuredDimension(size, size);
        } else if (widthSize > 0) {
            setMeasuredDimension(widthSize, widthSize);
        } else {
            setMeasuredDimension(heightSize, heightSize);
        }
    }

    /**
     * Degrees from 0 to 360, written by the animator and read by onDraw.
     */
    int rotation;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制填充背景
        canvas.drawCircle(centerX, centerY, radius, fillPaint);
        // 绘制外环
        canvas.drawCircle(centerX, centerY, radius, outerPaint);
        canvas.save();
        canvas.rotate(rotation, centerX, centerY);
        // Each arc covers 180 degrees, and the shader turns with the canvas. The second arc, drawn
        // after a further 180-degree turn, therefore shows the same start-to-end colour run, which
        // gives two matching halves.
        canvas.drawArc(arcRect, 0, 180, false, arcPaint);
        canvas.rotate(180, centerX, centerY);
        canvas.drawArc(arcRect, 0, 180, false, arcPaint);
        canvas.restore();
        canvas.drawBitmap(centerIcon, srcRect, dstRect, outerPaint);
    }

    ValueAnimator animator;

    public void startAnimation() {
        // The animator is built once and reused, so repeated calls add no more update listeners.
        if (null == animator) {
            animator = ValueAnimator.ofInt(0, 360);
            animator.setDuration(500L);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // A full turn every 500 ms, which is 720 degrees per second.
                    rotation = (int) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        animator.start();
    }

    public void stopAnimation() {
        // Does nothing if startAnimation was never called.
        if (null != animator) {
            animator.end();
        }
    }
}
