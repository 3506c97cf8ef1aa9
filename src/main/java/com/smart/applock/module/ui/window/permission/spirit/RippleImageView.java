/*
 * An ImageView that draws a growing, fading circle over its image after startRipple is called.
 * startRipple stores the center and start radius, then runs an 800 ms animator whose updates write
 * progress and invalidate the view; each redraw paints the image first and the circle on top,
 * reading those shared fields.
 */
package com.smart.applock.module.ui.window.permission.spirit;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import app.lock.core.ColorResources;

public class RippleImageView extends ImageView {
    private Paint paint;
    private float progress;
    private int centerX;
    private int centerY;
    private int startRadius;

    public RippleImageView(Context context) {
        super(context);
        initPaint();
    }

    public RippleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public RippleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        // Once drawRipple sets a shader, the shader supplies the fill color, and only this paint's
        // alpha, set on each frame, still applies.
        paint.setColor(getResources().getColor(ColorResources.gray1));
    }

    public void startRipple(int centerX, int centerY, int startRadius) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.startRadius = startRadius;
        // Each call makes a new animator while earlier ones keep running, so overlapping ripples
        // all write progress and the latest update wins.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(800);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                progress = (float) animator.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRipple(canvas);
    }

    private void drawRipple(Canvas canvas) {
        // Both ends are excluded, so nothing is drawn before the first update or after the last
        // one leaves progress at 1. Example: progress 0.25 on a 200 px wide view with start radius
        // 20 gives alpha 191 and radius 70.
        if (0 < progress && progress < 1) {
            paint.setAlpha((int) ((1 - progress) * 255));
            int radius = (int) (progress * getMeasuredWidth() + startRadius);
            LinearGradient shader = new LinearGradient(-radius, 0, 0, 0,
                                                       new int[]{861954144, -10461088, 861954144},
                                                       new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            // A zero coordinate means the center of the view
            float centerX = this.centerX == 0 ? getMeasuredWidth() / 2 : this.centerX;
            float centerY = this.centerY == 0 ? getMeasuredHeight() / 2 : this.centerY;
            canvas.drawCircle(centerX, centerY, radius, paint);
        }
    }
}
