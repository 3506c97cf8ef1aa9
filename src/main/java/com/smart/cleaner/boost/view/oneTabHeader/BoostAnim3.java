/*
 * View that draws a full ring of 60 slanted tick marks and brings it in: invisible at creation,
 * fadeInThen fades it to full opacity while turning it once over 600 ms, then runs a callback
 * unless AnimUtils.isStale reports the view stale.
 */
package com.smart.cleaner.boost.view.oneTabHeader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class BoostAnim3 extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Sideways offset of each tick's outer end; set in the first onDraw and reused once it is
     * nonzero.
     */
    private int lineX;

    public BoostAnim3(Context context) {
        super(context);
        init();
    }

    public BoostAnim3(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BoostAnim3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.FILL);
        // Starts transparent, so the ring appears only through fadeInThen.
        setAlpha(0);
    }

    public void fadeInThen(final Runnable endAction) {
        if (AnimUtils.isStale(this)) {
            return;
        }
        // Linear timing, so alpha and rotation advance evenly over the 600 ms.
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f).setDuration(600);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float progress = (float)valueAnimator.getAnimatedValue();
                // Example: halfway through, alpha is 0.5 and rotation is 180 degrees; the full 360
                // at the end looks the same as 0.
                setAlpha(1 * progress);
                setRotation(360f * progress);
            }
        });
        anim.setInterpolator(new LinearInterpolator());
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (AnimUtils.isStale(BoostAnim3.this)) {
                    return;
                }
                if (endAction != null) {
                    endAction.run();
                }
            }
        });
        anim.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStrokeWidth(AnimUtils.strokeWidth(getContext()));
        if (lineX == 0) {
            lineX = AnimUtils.toPixels(getContext(), 6);
        }
        int height = getHeight() / 2 - 20;
        int width = getWidth() / 2;

        canvas.save();
        canvas.translate(getWidth() / 2, getHeight() / 2);
        for (int i = 0; i < 60; i++) {
            // Each tick runs from (lineX, −height) to (0, −height + line length), so its outer end
            // is shifted sideways and the tick slants.
            canvas.drawLine(lineX, -height, 0, -height + AnimUtils.lineLength(getContext()), paint);
            canvas.rotate(6);
        }
        canvas.restore();
    }

}
