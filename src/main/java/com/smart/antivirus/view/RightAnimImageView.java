/*
 * Draws the image, then covers the part from progress of the way across to the right edge with
 * overlayPaint, which keeps default settings.
 */
package com.smart.antivirus.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RightAnimImageView extends AppCompatImageView {

    private Rect clipBounds = new Rect();
    private Rect fullBounds;
    private Paint overlayPaint = new Paint();  //覆盖绘制
    private float progress;

    protected RightAnimImageView() {
        super(null);
    }

    public RightAnimImageView(Context context) {
        super(context);
    }

    public RightAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The bounds are captured at the first draw's size and reused on later draws.
        if (fullBounds == null) {
            fullBounds = new Rect(0, 0, width, height);
        }
        // With width 200 and progress 0.3 the overlay spans x 60 to 200; at progress 0 it covers
        // the whole image.
        clipBounds.left = (int) (fullBounds.left + fullBounds.width() * progress);
        clipBounds.top = fullBounds.top;
        clipBounds.right = fullBounds.right;
        clipBounds.bottom = fullBounds.bottom;
        canvas.drawRect(clipBounds, overlayPaint);
    }
}
