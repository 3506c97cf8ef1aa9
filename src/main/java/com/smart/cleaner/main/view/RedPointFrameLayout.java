/*
 * A frame layout that can draw a filled dot, red by default, in its top-right corner over its own
 * content. Each setter invalidates only when the value actually changes. It works from any thread
 * by calling invalidate on the main thread and postInvalidate elsewhere. Every constructor turns
 * off willNotDraw, since a FrameLayout otherwise skips onDraw.
 */
package com.smart.cleaner.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.smart.cleaner.util.DensityUtils;

public class RedPointFrameLayout extends FrameLayout {
    private Paint dotPaint;
    /**
     * Pixel diameter, 7dp converted for the screen density.
     */
    private int pointDiameter = DensityUtils.dp2px(7.0f);
    private boolean visible = false;
    private int pointColor = -65536;

    public RedPointFrameLayout(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    private void invalidateSafely() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.visible) {
            // The paint is created on the first visible draw and reused after that.
            if (this.dotPaint == null) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                this.dotPaint = paint;
                paint.setStyle(Paint.Style.FILL);
            }
            this.dotPaint.setColor(this.pointColor);
            int diameter = this.pointDiameter;
            // Right shift halves the diameter: 7 px gives radius 3, dropping the odd pixel.
            int radius = diameter >> 1;
            // The center sits one radius in from the right padding and from the top edge, so the
            // dot touches the top and the padded right side; top padding is not applied.
            canvas.drawCircle((float) ((getWidth() - radius) - getPaddingRight()), (float) radius, (float) radius, this.dotPaint);
        }
    }

    public void setPointColor(int color) {
        if (this.pointColor != color) {
            this.pointColor = color;
            invalidateSafely();
        }
    }

    public void setPointVisible(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            invalidateSafely();
        }
    }

    public void setPointDiameter(int diameter) {
        if (this.pointDiameter != diameter) {
            this.pointDiameter = diameter;
            invalidateSafely();
        }
    }

    public RedPointFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setWillNotDraw(false);
    }

    public RedPointFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setWillNotDraw(false);
    }
}
