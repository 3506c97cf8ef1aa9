/*
 * Paints a filled triangle, white by default, with its apex at the top centre and its base along
 * the bottom edge. Measuring with the width spec for both axes keeps the view square.
 */
package com.smart.antivirus.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class TriangleIcon extends View {

    private Path trianglePath;
    private Paint fillPaint;

    public TriangleIcon(Context context) {
        this(context, null);
    }

    public TriangleIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFFFFFFFF);
        trianglePath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt from the current size on every draw, so it follows resizes; a 48x48
        // view gives the points (24,0), (48,48) and (0,48).
        trianglePath.reset();
        trianglePath.moveTo(getWidth() / 2, 0);
        trianglePath.lineTo(getWidth(), getHeight());
        trianglePath.lineTo(0, getHeight());
        trianglePath.close();
        canvas.drawPath(trianglePath, fillPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    /**
     * The new colour shows on the next draw, since this method does not request one.
     */
    public void setColor(int color) {
        fillPaint.setColor(color);
    }
}
