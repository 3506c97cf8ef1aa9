/*
 * Reveals a bitmap through a circle that shrinks toward a chosen point. setup supplies the bitmap,
 * centre, padding, fill colour, duration and interpolator. start runs a 0→1 animator whose value
 * shrinks the clip circle on each draw; at the end it fills the circle that remains with the
 * colour and runs the callback. reset cancels the animation and returns to idle, where the view
 * draws nothing of its own. setup must come before start, because onDraw reads the centre as soon
 * as idle is cleared.
 */
package com.smart.antivirus.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.smart.antivirus.scan.ThrottledAnimatorListener;

public class CircularContractionView extends View {

    private Bitmap bitmap;
    private float progress = 0;  // 进度
    private Paint paint;
    private int duration;
    private boolean idle = true;
    private Path clipPath;
    private Point center;
    private int radiusPadding;
    private int color;
    private boolean finished = false;
    private ValueAnimator animator;
    private Interpolator interpolator;
    private Runnable endCallback;

    public CircularContractionView(Context context) {
        this(context, null);
    }

    public CircularContractionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularContractionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clipPath = new Path();
        // A software layer lets clipPath work on older platform levels, where hardware-accelerated
        // canvases do not support path clipping.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || idle) {   // 空闲
            super.onDraw(canvas);
            return;
        }

        // The view's diagonal, so at progress 0 the circle reaches every corner from any centre
        // inside the view; 300x400 gives 500.
        int maxRadius = (int) Math.sqrt(getWidth() * getWidth() + getHeight() * getHeight());
        clipPath.reset();
        // The radius shrinks linearly from diagonal plus padding down to padding alone; with 500
        // and padding 10, progress 0.5 gives 260.
        clipPath.addCircle(center.x, center.y, maxRadius * (1 - progress) + radiusPadding, Path.Direction.CCW);
        canvas.clipPath(clipPath);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // The colour fills only the clipped circle of radius radiusPadding that is left at the
        // end.
        if (finished) {
            paint.setColor(color);
            canvas.drawColor(color);
        }
    }

    public void setup(Bitmap bitmap, Point point, int radiusPadding, int color, int duration, Interpolator interpolator) {
        this.bitmap = bitmap;
        this.center = point;
        this.radiusPadding = radiusPadding;
        this.color = color;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    public void start(Runnable runnable) {
        this.endCallback = runnable;
        // The old animator is detached before it is cancelled, so its end listener cannot set
        // finished or run the previous callback.
        if (animator != null) {   //重置动画
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0, 1).setDuration(duration);
        animator.setInterpolator(interpolator == null ? new LinearInterpolator() : interpolator);
        animator.addUpdateListener(new ThrottledAnimatorListener() {
            @Override
            public void onValueChanged(ValueAnimator animator) {
                progress = (float) animator.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finished = true;
                invalidate();
                if (endCallback != null) {
                    endCallback.run();
                }
            }
        });
        idle = false;
        finished = false;
        animator.start();
    }

    /**
     * The bitmap and setup values are kept, so start can run again without another setup.
     */
    public void reset() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }
        progress = 0;
        idle = true;
        finished = false;
        invalidate();
    }
}
