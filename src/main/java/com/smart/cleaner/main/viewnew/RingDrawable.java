/*
 * Draws two concentric filled circles, the smaller one on top of the larger, each shaded by a
 * vertical linear gradient made from two color resources. onBoundsChange derives the center and
 * both radii from the smaller side of the bounds, and it rebuilds the gradients only when that
 * size changes; draw then reuses the cached shaders.
 */
package com.smart.cleaner.main.viewnew;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.smart.cleaner.util.ResourceUtil;
import com.smart.phone.cleaner.R;

public class RingDrawable extends Drawable {
    private       int             bigRadius;
    private       int             smallRadius;
    private       int             centerX;
    private       int             centerY;
    private       LinearGradient  bigGradient;
    private       LinearGradient  smallGradient;
    private       int             lastMinSize;
    private final Paint           bigPaint   = new Paint();
    private final Paint           smallPaint = new Paint();

    @Override
    public void draw(Canvas canvas) {
        // The gradients stay null until bounds with a nonzero size arrive, so until then the
        // paints carry no shader.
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
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        int width = bounds.width();
        int height = bounds.height();
        // The center is measured from the canvas origin, not from bounds.left or bounds.top, and
        // it lies in the top-left square when the bounds are not square.
        centerY = centerX = (int) (Math.min(width, height) / 2.0f);
        int minSize = Math.min(width, height);
        // The radii scale with the smaller side, at 155/424 and 122/424 of it, truncated. For
        // example, 212 px gives 77 and 61.
        bigRadius = (int) (155.0F * minSize / 424.0F);
        smallRadius = (int) (122.0f * minSize / 424.0F);
        // The gradients are rebuilt only for a new nonzero size, each running top to bottom across
        // its own circle's diameter; lastMinSize records the size they were built for.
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
