package com.smart.notify.view.permit;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The white rounded box of the block guide, standing for one app row in the interception list.
 * Its size is fixed at creation; the circles and the hand are drawn over it by BlockGuideView.
 */
public class GuideBox {

    public final int boxWidth;
    public final int boxHeight;
    public int boxLeft;
    public int boxTop;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public GuideBox(int width, int height) {
        this.boxWidth = Math.max(0, width);
        this.boxHeight = Math.max(0, height);
        this.radius = Math.min(boxWidth, boxHeight) / 10f;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    public int getWidth() {
        return boxWidth;
    }

    public int getHeight() {
        return boxHeight;
    }

    public void setPosition(int left, int top) {
        this.boxLeft = left;
        this.boxTop = top;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void draw(Canvas canvas) {
        canvas.drawRoundRect(new RectF(boxLeft, boxTop, boxLeft + boxWidth, boxTop + boxHeight),
                radius, radius, paint);
    }
}
