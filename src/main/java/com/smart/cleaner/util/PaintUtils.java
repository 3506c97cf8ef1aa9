package com.smart.cleaner.util;

import android.graphics.Paint;

/**
 * Sets up a paint in one call: anti-aliased, with the given colour, stroke width and style.
 */
public class PaintUtils {
    private PaintUtils() {
    }

    public static void setupPaint(Paint paint, int color, float strokeWidth, Paint.Style style) {
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(style);
    }

    public static void configure(Paint paint, int color, float strokeWidth, Paint.Style style) {
        setupPaint(paint, color, strokeWidth, style);
    }
}
