/*
 * Bubble that draws a bitmap stretched into a square around the current point, growing, shrinking
 * and fading with the shared scale value.
 */
package com.smart.cleaner.boost.view.newview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BitmapBubble extends AnimatedBubble {
    Bitmap bitmap;
    Rect bounds;
    private int baseRadius = 75;
    Rect destRect = new Rect();

    public BitmapBubble(int baseRadius) {
        this.baseRadius = baseRadius;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Must be called before the first draw, because drawBubble reads bitmap and bounds; bounds
        // selects the whole bitmap as the source.
        bounds = new Rect(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight());
    }

    @Override
    protected void drawBubble(Canvas canvas, Paint paint, float x, float y, float scale) {
        int l = (int) x;
        int t = (int) y;
        // Half-side of the destination square. Example: baseRadius 75 and scale 0.5 give xo 37, so
        // the square is 74 pixels wide and is drawn at alpha 127.
        int xo = (int) (baseRadius * scale);
        destRect.set(l-xo, t-xo, l+xo, t+xo);
        int alpha = paint.getAlpha();
        paint.setAlpha((int)(255*scale));
        canvas.drawBitmap(bitmap, bounds, destRect, paint);
        // Restores alpha because the Paint is shared with every other bubble the view draws.
        paint.setAlpha(alpha);
    }

}
