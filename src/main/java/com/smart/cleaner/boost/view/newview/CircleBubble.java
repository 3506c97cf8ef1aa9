/*
 * Bubble drawn as a filled circle whose radius and alpha both follow the scale, so at scale 0 it
 * is invisible.
 */
package com.smart.cleaner.boost.view.newview;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CircleBubble extends AnimatedBubble {
    private int radius;

    public CircleBubble(int baseRadius) {
        this.radius = baseRadius;
    }

    @Override
    protected void drawBubble(Canvas canvas, Paint paint, float x, float y, float scale) {
        int alpha = paint.getAlpha();
        paint.setAlpha((int)(255*scale));
        canvas.drawCircle(x, y, radius*scale, paint);
        // Puts back the shared Paint's alpha for the next bubble.
        paint.setAlpha(alpha);
    }

}
