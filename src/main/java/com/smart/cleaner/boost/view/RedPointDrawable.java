/*
 * Draws a filled, anti-aliased red circle centred in the drawable's bounds, with the shorter side
 * as its diameter; changes to alpha and colour filter go to the paint and trigger a redraw.
 */
package com.smart.cleaner.boost.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A red dot filling the smaller side of its bounds, centred: the "new" marker on menu entries.
 */
public class RedPointDrawable extends Drawable {
    private static final int RED = 0xFFFF3B30;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RedPointDrawable() {
        paint.setColor(RED);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // Bounds of 20 by 30 give a radius of 10, so the circle touches the left and right edges.
        float radius = Math.min(b.width(), b.height()) / 2f;
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
