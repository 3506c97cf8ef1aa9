/*
 * Image view that can draw an expanding, fading circle over its image. startRipple records a
 * centre and a starting radius and runs an 800 ms accelerating animator. Each frame stores the
 * animated value in progress and requests a redraw. onDraw paints the image first and then the
 * ripple on top.
 */
package com.smart.cleaner.main.viewnew.permit;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import base.ui.res.BaseColors;

public class RippleImageView2 extends ImageView {

    private int centerY;
    private int centerX;
    private int radius;
    private Paint ripplePaint;
    /**
     * Runs from 0 to 1 during a ripple; drawRipple draws nothing at exactly 0 or 1, so the circle
     * is gone once the last frame lands.
     */
    private float progress;

    public RippleImageView2(Context context) {
        super(context);
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRipple(canvas);
    }

    private void initPaint() {
        ripplePaint = new Paint();
        ripplePaint.setColor(getResources().getColor(BaseColors.base_gray1));
    }

    public RippleImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public void startRipple(int x, int y, int radius) {
        centerX = x;
        centerY = y;
        this.radius = radius;
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(800);
        // With acceleration the circle grows slowly at first and fastest near the end.
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float ratio = (float) valueAnimator.getAnimatedValue();
                progress = ratio;
                invalidate();
            }
        });
        animator.start();
    }

    public RippleImageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void drawRipple(Canvas canvas) {
        if (progress <= 0 || progress >= 1) {
            return;
        }
        // Alpha falls as the ripple grows; e.g. progress 0.25 gives (1 - 0.25) * 255 = 191.
        ripplePaint.setAlpha((int) ((1 - progress) * 255));
        // The radius grows from the given start by up to the view's width; e.g. width 400, radius
        // 30 and progress 0.5 give r = 230.
        int r = (int) (progress * getMeasuredWidth() + radius);
        // A new shader is built each frame to fit the current radius; with CLAMP, points right of
        // x = 0 take the last color.
        Shader shader = new LinearGradient(-r, 0, 0, 0, new int[]{0x33606060, 0xff606060, 0x33606060}, new float[]{0f, 0.5f, 1}, Shader.TileMode.CLAMP);
        ripplePaint.setShader(shader);
        // A centre coordinate of 0 counts as unset and is replaced by the view's middle, so a real
        // centre at x = 0 or y = 0 cannot be used.
        float x = centerX == 0 ? getMeasuredWidth() / 2 : centerX;
        float y = centerY == 0 ? getMeasuredHeight() / 2 : centerY;
        canvas.drawCircle(x, y, r, ripplePaint);
    }
}
