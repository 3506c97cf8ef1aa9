/*
 * Draws a white shine band that sweeps diagonally across a pressable button in an endless loop.
 * Once the view is attached, startAnimation sizes the band from the view's height and builds an
 * ObjectAnimator that drives the gradientX field through setGradientX. Each new value triggers a
 * redraw, and onDraw paints a rectangle filled with a fading linear gradient that ends at
 * gradientX. When the view is detached the animator is cancelled, and its end callback clears the
 * reference.
 */
package com.smart.cleaner.base.view.statescalebtn;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;

public class ShimmerButton extends StateScaleButton {

    /**
     * Non-null only between startAnimation and the animator's end callback; isAnimating and the
     * detach cancel both depend on it.
     */
    private ObjectAnimator animator;
    private int repeatCount;
    private long duration;
    private long startDelay;
    private Paint paint;
    private float gradientX;
    /**
     * Fraction of the gradient where the shine begins to fade in; keep it below 0.45 so the colour
     * stops stay in increasing order.
     */
    private float gradientEdge = 0.35f;
    private float gradientWidth;
    private boolean animating;


    public ShimmerButton(Context context) {
        this(context, null);
    }

    public ShimmerButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShimmerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFields();
    }

    private void initFields() {
        // INFINITE means the sweep never finishes by itself; it stops only when initListener
        // cancels it.
        repeatCount = ObjectAnimator.INFINITE;
        duration = 1500;
        startDelay = 0;
        paint = new Paint();
    }

    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    public void startAnimation() {
        if (isAnimating()) {
            return;
        }

        gradientWidth = getWidth() / 2;

        // With gradientEdge 0.35 this is 1 / (2 - 1.4) + 1 ≈ 2.67, so a 48 px tall button gets a
        // band about 128 px wide.
        float deusW = (1 / (2 - gradientEdge * 4)) + 1;
        gradientWidth = getHeight() * deusW;

        // The end value moves the band's left edge to getWidth(), so each cycle carries it from
        // fully left of the view to fully right; for example, width 300 and height 48 animate from
        // 0 to about 476.
        animator = ObjectAnimator.ofFloat(ShimmerButton.this, "gradientX", 0, getWidth() + gradientWidth + getHeight());
        animator.setRepeatCount(repeatCount);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    postInvalidate();
                } else {
                    postInvalidateOnAnimation();
                }
                // Clearing the reference lets a later startAnimation build a fresh animator sized
                // to the current view; a cancel on detach also reaches this callback.
                animator = null;
            }
        });

        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Deferred with post so getWidth and getHeight are read after the attach call returns
        // rather than during it.
        post(new Runnable() {
            @Override
            public void run() {
                startAnimation();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        initListener();
    }

    /**
     * Separate from the parent's private initListener, which the parent constructors still call;
     * this one only cancels the sweep.
     */
    public void initListener() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The left edge trails gradientX by the band width plus the view height, so the rectangle
        // is wide enough for the diagonal slant.
        float tileWidth = gradientX - gradientWidth - getHeight();
        float tileHeight = 0 - gradientWidth / 2;

        int wrightColor = Color.WHITE;
        // The gradient runs from the rectangle's top-left corner to its bottom-right, which tilts
        // the band; white is transparent up to gradientEdge, alpha 200 between 0.45 and 0.55, and
        // transparent again after 1 - gradientEdge.
        Shader shader = new LinearGradient(tileWidth, tileHeight, gradientX, getHeight() + gradientWidth / 2, new int[]{Color.argb(0, (wrightColor >> 16) & 0xFF,
                (wrightColor >> 8) & 0xFF,
                (wrightColor >> 0) & 0xFF), Color.argb(200, (wrightColor >> 16) & 0xFF,
                (wrightColor >> 8) & 0xFF, (wrightColor >> 0) & 0xFF), Color.argb(200, (wrightColor >> 16) & 0xFF,
                (wrightColor >> 8) & 0xFF, (wrightColor >> 0) & 0xFF), Color.argb(0, (wrightColor >> 16) & 0xFF,
                (wrightColor >> 8) & 0xFF, (wrightColor >> 0) & 0xFF)}, new float[]{
                gradientEdge, 0.45f, 0.55f, 1 - gradientEdge}, Shader.TileMode.MIRROR);
        paint.setShader(shader);

        canvas.drawRect(gradientX - gradientWidth - getHeight(), 0 - gradientWidth / 2, gradientX, getHeight() + gradientWidth / 2, paint);
    }

    /**
     * The animator finds this setter by reflection from the name gradientX, so renaming it stops
     * the shimmer; each call invalidates so onDraw repaints the band at its new position.
     */
    public void setGradientX(float gradientX) {
        this.gradientX = gradientX;
        invalidate();
    }

}
