/*
 * Paints a narrow white diagonal highlight over all children and moves it across once per
 * startShimmer call. dispatchDraw draws the children first and then the gradient, so the band lies
 * on top. startShimmer sizes the band from the height and animates gradientX through setGradientX,
 * redrawing on each value. When the pass ends or stopShimmer cancels it, the end callback clears
 * animating, redraws to remove the band and drops the animator.
 */
package com.smart.cleaner.adver;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * View to add shimmer to any other view. Wrap the intended view within it.
 */

public class ShimmerRelativeLayout extends RelativeLayout {

    private boolean animating;
    private boolean autoStart;
    private Paint paint;
    private float gradientX;
    private ObjectAnimator animator;

    private long duration;
    private long startDelay;
    private float bandWidth;

    public ShimmerRelativeLayout(Context context) {
        this(context, null);
    }

    public ShimmerRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShimmerRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        setWillNotDraw(false);//默认情况下，viewGroup是true的，view是false的。不过我们确实也需要在viewGroup重写dispatchDraw，所以这里需要设置false.
        duration = 1000;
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
        bandWidth = getWidth()/2.0f;
        // gradientEdge 0.45 gives 1/0.2 + 1 = 6, so a 40 px tall layout gets a 240 px band, and
        // the animation travels width + 280 px.
        bandWidth = (float) (getHeight()*(1/(2-4*gradientEdge)+1));//宽度应该是高度的一到两倍以上
        // No repeat count is set, so the animator plays one pass and another sweep needs another
        // startShimmer call.
        animator = ObjectAnimator.ofFloat(this, "gradientX", 0, getWidth()+bandWidth+getHeight());
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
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
                if(autoStart) {
                    startShimmer();
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling before detach stops the animator from calling setGradientX on a detached
        // view.
        stopShimmer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        super.dispatchDraw(canvas);

        if(animating) {

            // Colour sits only between stops 0.45 and 0.55 and peaks at alpha 200 at 0.5; the ends
            // are transparent, so the visible band is the middle tenth of the gradient.
            Shader shader = new LinearGradient(
                    gradientX-bandWidth-getHeight(), 0-bandWidth/2, gradientX, getHeight()+bandWidth/2,
                    new int[] {
                    Color.argb(0, 255, 255, 255),
                    Color.argb(200, 255, 255, 255),
                    Color.argb(0, 255, 255, 255)},
                    new float[] { gradientEdge,0.5f,1-gradientEdge },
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
        // ObjectAnimator reaches this setter through the property name "gradientX", so the name
        // must stay.
        gradientX = value;
        invalidate();
    }


    public void setRepeatCount(int value) {
        //不支持循环，需要手动调用开始动画。
    }
    /**
     * Initialised before any constructor body runs despite its place here, so startShimmer and
     * dispatchDraw see 0.45.
     */
    private float gradientEdge=0.45f;//控制渐变宽度，范围(0,0.5)

    /**
     * 设置动画开始前的延迟
     */
    public void setStartDelay(int value) {
        startDelay = value;
    }


    public void stopShimmer() {

        ObjectAnimator tmpValue = animator;
        if (tmpValue != null) {
            // cancel runs onAnimationEnd, which nulls the field; animating is also cleared here
            // for the case where no animator exists.
            tmpValue.cancel();
        }

        animating = false;
    }
}
