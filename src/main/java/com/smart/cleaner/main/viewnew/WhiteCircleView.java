/*
 * Draws two concentric gradient circles over the image content, the same shapes as RingDrawable
 * but computed inside an ImageView. onMeasure derives the center and both radii from the smaller
 * of the current width and height, and it rebuilds the gradient shaders only when that size
 * changes. onDraw lets ImageView draw first, then paints the larger circle and the smaller one on
 * top of it.
 */
package com.smart.cleaner.main.viewnew;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.smart.cleaner.util.ResourceUtil;
import com.smart.phone.cleaner.R;

public class WhiteCircleView extends ImageView {
    private int               bigRadius;
    private int               smallRadius;
    private int               centerX;
    private int               centerY;
    private LinearGradient    bigGradient;
    private LinearGradient    smallGradient;
    private int               lastMinSize;
    private Paint             bigPaint = new Paint();
    private Paint             smallPaint = new Paint();


    protected WhiteCircleView() {
        super(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super draws the image first, so both circles cover it.
        super.onDraw(canvas);
        // While the gradients are still null, before any nonzero size, the paints carry no shader.
        if (bigGradient != null) {
            bigPaint.setShader(bigGradient);
        }
        bigPaint.setAntiAlias(true);
        bigPaint.setDither(true);
        canvas.drawCircle(centerX, centerY, bigRadius, bigPaint);

        if (smallGradient != null) {
            smallPaint.setShader(smallGradient);
        }
        smallPaint.setAntiAlias(true);
        smallPaint.setDither(true);
        canvas.drawCircle(centerX, centerY, smallRadius, smallPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getWidth and getHeight give the size from the last layout, not from the incoming measure
        // specs, so before the first layout both are 0 and the radii stay 0.
        int width = getWidth();
        int height = getHeight();
        centerY = centerX = (int) (Math.min(width, height) / 2.0f);
        int minSize = Math.min(width, height);
        // The radii are 155/424 and 122/424 of the smaller side, truncated; for example, 424 px
        // gives 155 and 122.
        bigRadius = (int) (155.0F * minSize / 424.0F);
        smallRadius = (int) (122.0f * minSize / 424.0F);
        // The gradients are rebuilt only for a nonzero size that differs from lastMinSize, each
        // running vertically across its own circle.
        if (minSize != 0 && lastMinSize != minSize) {
            int half = minSize / 2;
            bigGradient = new LinearGradient(
                    centerX,
                    half - bigRadius,
                    centerX,
                    half + bigRadius, ResourceUtil.getColor(R.color.main_big_white_circle_gradient1),
                    ResourceUtil.getColor(R.color.main_big_white_circle_gradient2),
                    Shader.TileMode.CLAMP);
            smallGradient = new LinearGradient(
                    centerX,
                    half - smallRadius,
                    centerX,
                    half + smallRadius, ResourceUtil.getColor(R.color.main_small_white_circle_gradient1),
                    ResourceUtil.getColor(R.color.main_small_white_circle_gradient2),
                    Shader.TileMode.CLAMP);
            lastMinSize = minSize;
        }
    }

}
