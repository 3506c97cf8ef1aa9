/*
 * Tracks a circle with a fixed center and a radius that shrink, grow and stroke consumption change
 * in place, and turns it into integer or float bounding rectangles. Call order matters, because
 * each consuming call lowers the radius that later calls see.
 */
package com.smart.cleaner.main.viewnew;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class RingGeometry {
    private float radius;
    private float centerX;
    private float centerY;

    public RingGeometry(float radius, float cx, float cy) {
        this.radius = radius;
        centerX = cx;
        centerY = cy;
    }

    public float consumeStroke(Paint paint) {
        return computeStrokeRadius(paint, true);
    }

    public RectF getStrokeBounds(Paint paint) {
        return computeStrokeBounds(paint, true);
    }

    public Rect getBounds() {
        // The int casts truncate each edge toward zero.
        return new Rect((int) (centerX - radius), (int) (centerY - radius), (int) (centerX + radius), (int) (centerY + radius));
    }

    public RectF computeStrokeBounds(Paint paint, boolean update) {
        float radius = computeStrokeRadius(paint, update);
        return new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    // 返回描边中线所在的半径；update 为 true 时从半径中扣除整条描边
    public float computeStrokeRadius(Paint paint, boolean update) {
        float paintStroke = paint.getStrokeWidth();
        // Keeps the larger half of an odd stroke, so 12 gives 6 and 5 gives 3, and the returned
        // radius is the radius minus that half. The returned value is clamped at 0, but the stored
        // radius is not.
        float strokeWidth = paintStroke - (int) paintStroke / 2;
        float strokeRadius = radius - strokeWidth;
        if (update) {
            radius = radius - paintStroke;
        }
        strokeRadius = Math.max(strokeRadius, 0);
        return strokeRadius;
    }

    public void grow(float amount) {
        radius += amount;
    }

    public void shrink(float amount) {

        radius -= amount;
    }
}
