/*
 * Sweeps a translucent white diagonal band over a Button's normal drawing. startShimmer sizes the
 * band from the current height and starts an ObjectAnimator on gradientX, which writes through
 * setGradientX and redraws; onDraw paints the band only while animating is set. Cancelling leads
 * to the end callback, which clears the flag, redraws once to erase the band and drops the
 * animator. Width and height must be laid out before startShimmer, because they fix the band's
 * size and travel.
 */
package com.smart.cleaner.adver;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button that draws a moving shimmer band over its content.
 */

public class ShimmerButton extends Button {

    /**
     * Set by startShimmer and cleared on stop or end; onDraw checks this flag, not the animator.
     */
    private boolean animating;
    private boolean autoStart;
    private Paint paint;
    private float gradientX;
    private ObjectAnimator animator;

    private int repeatCount;
    private long duration;
    private long startDelay;
    private float bandWidth;

    private float gradientEdge=0.35f;//控制渐变宽度，范围(0,0.5)

    public ShimmerButton(Context context) {
        this(context, null);
    }

    public ShimmerButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShimmerButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        setWillNotDraw(false);//默认情况下，viewGroup是true的，view是false的。不过我们确实也需要在view上重写onDraw，所以这里需要设置false.
        repeatCount = ValueAnimator.INFINITE;
        duration = 800;
        startDelay = 0;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        autoStart = false;
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public void startShimmer() {

        if (isAnimating()) {
            return;
        }

        animating = true;
        // With gradientEdge 0.35 the factor is 1/0.6 + 1 ≈ 2.67, so a 48 px tall button gets a
        // band about 128 px wide.
        bandWidth = (float) (getHeight()*(1/(2-4*gradientEdge)+1));//宽度应该是高度的一到两倍以上
        // The band begins wholly left of the view and ends wholly right of it: width 300 and
        // height 48 give 0 to 476, with the rectangle running from gradientX − 176 to gradientX.
        animator = ObjectAnimator.ofFloat(this, "gradientX", 0, getWidth()+bandWidth+getHeight());
        animator.setRepeatCount(repeatCount);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // With the default infinite repeats this runs after cancel in stopShimmer; nulling
                // the animator makes isAnimating false so startShimmer can build a new one.
                animating = false;

                if (Build.VERSION.SDK_INT < 16)
                    postInvalidate();
                else
                    postInvalidateOnAnimation();

                animator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // The start is posted to a later looper message; the window token check skips it
                // if the view was detached meanwhile.
                if(autoStart && getWindowToken() != null) {
                    startShimmer();
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        if(animating) {
            // Positions below 0.35 or above 0.65 take the transparent end colours, so only the
            // middle 30% of the gradient shows, strongest between 0.49 and 0.51.
            Shader shader = new LinearGradient(
                    gradientX-bandWidth-getHeight(), 0-bandWidth/2, gradientX, getHeight()+bandWidth/2,
                    new int[] {
                            Color.argb(0, 255, 255, 255),
                            Color.argb(90, 255, 255, 255),
                            Color.argb(120, 255, 255, 255),
                            Color.argb(120, 255, 255, 255),
                            Color.argb(90, 255, 255, 255),
                            Color.argb(0, 255, 255, 255)},
                    new float[] { gradientEdge, 0.45f, 0.49f, 0.51f, 0.55f, 1-gradientEdge },
                    Shader.TileMode.MIRROR);
            paint.setShader(shader);
            canvas.drawRect(gradientX-bandWidth-getHeight(), 0-bandWidth/2, gradientX, getHeight()+bandWidth/2, paint);
        }

    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setDuration(int value) {
        duration = value;
    }

    /**
     * Intended for use by animation only.
     */
    public void setGradientX(float value) {
        // ObjectAnimator calls this setter through the property name "gradientX", so the name must
        // stay; invalidate redraws each new position.
        gradientX = value;
        invalidate();
    }

    public void setRepeatCount(int value) {
        repeatCount = value;
    }

    public void stopShimmer() {

        ObjectAnimator tmpValue = animator;
        if (tmpValue != null) {
            tmpValue.cancel();
        }

        animating = false;
    }
}
