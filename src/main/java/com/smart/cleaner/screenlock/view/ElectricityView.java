/*
 * Draws a battery-style bar whose filled width is the progress percentage of the view's width,
 * with rounded corners and a color chosen by level. When setProgress lands exactly on 20 or 70,
 * the color fades over 700 ms instead of switching at once. While that fade runs, onDraw uses the
 * animated color rather than the level color.
 */
package com.smart.cleaner.screenlock.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.smart.android.browser.util.DisplayUtil;

public class ElectricityView extends View {

    private final int lowColor = Color.parseColor("#F39E4E");
    private final int midColor = Color.parseColor("#9BCF40");
    private final int highColor = Color.parseColor("#70D145");

    private int animatedColor;
    private Paint paint;
    private float progress;
    private boolean animating = false;
    private final int cornerRadius = DisplayUtil.dpToPx(3f);
    private final RectF progressBounds = new RectF();

    public ElectricityView(Context context) {
        this(context, null);
    }

    public ElectricityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ElectricityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Below 20 gives the low color, 20 up to but not including 70 gives the mid color, and 70 or
     * more gives the high color. For example, 45 gives the mid color.
     */
    private int getColor() {
        if (progress < 20f) {
            return lowColor;
        } else if (progress < 70f) {
            return midColor;
        } else {
            return highColor;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The fill assumes a 0 to 100 scale. Example: progress 45 on a 200 px wide view fills a 90
        // px wide rectangle.
        progressBounds.set(0, 0, progress / 100 * getWidth(), getHeight());
        if (animating) {
            paint.setColor(animatedColor);
        } else {
            paint.setColor(getColor());
        }
        canvas.drawRoundRect(progressBounds, cornerRadius, cornerRadius, paint);
    }

    /**
     * An equal value returns early, so no redraw or fade starts. Only landing exactly on 20 or 70
     * starts a fade; a step that jumps past either value redraws with the new level color at once.
     */
    public void setProgress(int progress) {
        if (this.progress == progress) {
            return;
        }
        boolean up = this.progress < progress;
        this.progress = progress;
        if (20f == this.progress || 70f == this.progress) {
            animateColor(up);
        } else {
            invalidate();
        }
    }

    private void animateColor(final boolean up) {
        animating = true;
        final ArgbEvaluator evaluator = new ArgbEvaluator();
        // The fade runs between the two colors on either side of the boundary. At 20, rising goes
        // low to mid and falling goes mid to low. At 70, rising goes mid to high and falling goes
        // high to mid.
        final int fromColor = progress == 20f ? (up ? lowColor : midColor) : (up ? midColor : highColor);
        final int toColor = progress == 20f ? (!up ? lowColor : midColor) : (up ? highColor : midColor);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(700);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float ratio = (float) animation.getAnimatedValue();
                animatedColor = (int) evaluator.evaluate(ratio, fromColor, toColor);
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Both cancel and end clear the flag, so onDraw goes back to the level color.
            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }
        });
        animator.start();
    }
}
