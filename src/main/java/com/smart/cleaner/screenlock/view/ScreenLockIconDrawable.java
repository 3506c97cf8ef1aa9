/*
 * Draws a circular gauge: a faint full ring, a coloured arc that starts at the top and sweeps
 * clockwise in proportion to the stored value, and the value as centred text. setBoostValue clamps
 * and stores the value and asks for a redraw. draw sizes the stroke, oval and text from the
 * smaller side of the bounds. getBitmap renders the same drawing into a new bitmap.
 */
package com.smart.cleaner.screenlock.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Boost button icon of the lock screen: a ring whose arc shows the memory in use (the boost
 * value, 0 - 100) with the number in the middle. Green under 60, orange under 80, red above.
 */
public class ScreenLockIconDrawable extends Drawable {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int boostValue;

    public ScreenLockIconDrawable() {
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(0x55FFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Percent of memory in use; clamped to 0 - 100. */
    public void setBoostValue(int value) {
        // Example: 130 becomes 100 and -5 becomes 0, so the sweep stays within one full turn.
        boostValue = Math.max(0, Math.min(100, value));
        invalidateSelf();
    }

    /**
     * Each threshold belongs to the higher band: 59 takes the first colour, 60 the second and 80
     * the third.
     */
    static int colorFor(int value) {
        if (value < 60) {
            return 0xFF35C36B;
        } else if (value < 80) {
            return 0xFFFF9F1A;
        }
        return 0xFFFF4B4B;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float size = Math.min(b.width(), b.height());
        // Empty bounds draw nothing, so no zero-width stroke or zero-size text is used.
        if (size <= 0) {
            return;
        }
        // The stroke is a tenth of the side, and the oval is inset by a full stroke on each side
        // so the stroked edge stays inside the bounds. For a 100px square, the stroke is 10 and
        // the oval spans 10 to 90.
        float stroke = size / 10f;
        ringPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        // setColor also replaces the paint's alpha with the colour's own alpha. Saving and
        // restoring it keeps the value given through setAlpha.
        int alpha = arcPaint.getAlpha();
        arcPaint.setColor(colorFor(boostValue));
        arcPaint.setAlpha(alpha);
        RectF oval = new RectF(b.left + stroke, b.top + stroke, b.left + size - stroke, b.top + size - stroke);
        canvas.drawOval(oval, ringPaint);
        // A sweep of -90 degrees starts at the top. A value of 75 gives 270 degrees, three
        // quarters of the ring clockwise.
        canvas.drawArc(oval, -90f, 360f * boostValue / 100f, false, arcPaint);
        textPaint.setTextSize(size * 0.36f);
        // Ascent is negative, so subtracting half of descent plus ascent lowers the baseline until
        // the digits sit centred on the oval.
        float y = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(String.valueOf(boostValue), oval.centerX(), y, textPaint);
    }

    /** The icon drawn at its bounds' size (at least 1x1). */
    public Bitmap getBitmap() {
        Rect b = getBounds();
        int w = Math.max(1, b.width());
        int h = Math.max(1, b.height());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifts the canvas so that bounds not starting at 0,0 still land at the bitmap's top-left
        // corner.
        canvas.translate(-b.left, -b.top);
        draw(canvas);
        return bitmap;
    }

    @Override
    public void setAlpha(int alpha) {
        // Reaches all three paints, and draw carries the arc's alpha across its colour change.
        ringPaint.setAlpha(alpha);
        arcPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the arc takes the filter; the ring and the text keep their colours.
        arcPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
