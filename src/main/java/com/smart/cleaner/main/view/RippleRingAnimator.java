/*
 * Drives one expanding, fading ring. The animator runs a fraction from 0 to 1 over 2000 ms after
 * the given start delay, and the owner calls draw on each frame to paint the ring at the current
 * fraction.
 */
package com.smart.cleaner.main.view;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.smart.cleaner.util.ResourceUtil;
import com.smart.phone.cleaner.R;

public class RippleRingAnimator extends ValueAnimator {
    private float startRadius;
    private float endRadius;
    private int maxAlpha;
    private int delay;

    private float centerX,centerY;
    Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RippleRingAnimator(float centerX,float centerY,float startRadius, float endRadius, float maxAlphaRatio, int delay) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.delay = delay;
        this.startRadius = startRadius;
        this.endRadius = endRadius;
        // A ratio of 0.5 gives an alpha of 127, because the cast truncates 127.5.
        this.maxAlpha = (int) (maxAlphaRatio * 255);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(ResourceUtil.getColor(R.color.main_sk_blue_bg));
        setDuration(2000);
        setFloatValues(0f, 1f);
        setStartDelay(this.delay);
    }

    public void draw(Canvas canvas){
        if(isRunning()){
            float rate = getAnimatedFraction();
            float ringRadius = (endRadius - startRadius) * rate + startRadius;
            strokePaint.setAlpha((int) (maxAlpha * (1f - rate)));
            // The stroke spans from startRadius out to ringRadius, so the circle is drawn at their
            // midpoint. With start 20, end 100 and fraction 0.5: ringRadius is 60, stroke width
            // 40, circle radius 40, and alpha is half of maxAlpha.
            strokePaint.setStrokeWidth(ringRadius - startRadius);
            canvas.drawCircle(centerX,centerY,(ringRadius + startRadius) / 2f,strokePaint);
        }
    }
}
