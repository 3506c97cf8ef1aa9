/*
 * A square frame that draws a white arc around its edge and rotates its first child in step with
 * it. Both follow progress, which starts at 0.
 */
package com.smart.antivirus.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.smart.cleaner.util.DensityUtils;

public class ResultCircleView extends FrameLayout {

    private View rotatingChild;
    private RectF arcBounds = new RectF();
    private int inset = DensityUtils.dpToPx(12.0F);
    private Paint arcPaint;
    private float progress = 0;

    public ResultCircleView(Context context) {
        this(context, null);
    }

    public ResultCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResultCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setColor(0xFFFFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(DensityUtils.dpToPx(3.0F));
        // A ViewGroup skips onDraw by default, and this turns it back on so the arc gets painted.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The first child is fetched on the first draw that finds one, and nothing is drawn while
        // there is none. Its pivot is set once, to half this view's size.
        if (rotatingChild == null) {
            rotatingChild = getChildAt(0);
            if (rotatingChild == null) {
                return;
            }
            rotatingChild.setPivotX(getWidth() / 2);
            rotatingChild.setPivotY(getHeight() / 2);
        }

        canvas.save();
        int halfWidth = getWidth() >> 1;
        int halfHeight = getHeight() >> 1;
        canvas.translate(halfWidth, halfHeight);
        // The arc is inset 12dp from each edge, starts at 90 degrees (the bottom) and sweeps
        // 360*progress clockwise; progress 0.25 draws a quarter arc and turns the child 90
        // degrees.
        arcBounds.set(-halfWidth + inset, -halfHeight + inset, halfWidth - inset, halfHeight - inset);
        canvas.drawArc(arcBounds, 90, 360 * progress, false, arcPaint);
        canvas.restore();
        rotatingChild.setRotation(360 * progress);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);   // 强制正方形
    }
}
