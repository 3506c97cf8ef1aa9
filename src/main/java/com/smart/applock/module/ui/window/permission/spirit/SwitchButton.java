/*
 * An ImageView that paints a toggle switch, a rounded track with a round knob, and animates it
 * into the selected state. Construction builds the paints and loads a drawable whose bitmap height
 * sets the track thickness; onSizeChanged then places the track, and onLayout records the view's
 * visible rect. animateSelected swaps to the selected colors and, over 500 ms, slides the knob
 * across that rect while a highlight circle grows and fades; reset restores the unselected look.
 * Each draw paints track, knob and highlight in that order, so the highlight lies on top.
 */
package com.smart.applock.module.ui.window.permission.spirit;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.smart.applock.utils.BitmapUtils;
import com.smart.cleaner.util.DensityUtils;

import app.lock.core.ColorResources;
import app.res.color.DrawableRes;

public class SwitchButton extends ImageView {
    private RectF switchRect;
    private Bitmap lineBitmap;
    private Paint linePaint;
    private Paint circlePaint;
    private int circleRadius;
    private int circleOffset;
    private Rect globalRect;
    private Paint highlightPaint;
    private float progress;
    private ValueAnimator selectAnimator;

    public SwitchButton(Context context) {
        super(context);
        init();
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateGlobalRect();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initSize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTrack(canvas);
        drawKnob(canvas);
        drawHighlight(canvas);
    }

    private void drawHighlight(Canvas canvas) {
        if (0 < progress && progress < 1) {
            highlightPaint.setAlpha((int) ((1 - progress) * 255));
            // The radius grows from dp2px(10) and is capped at half the width. Example: if
            // dp2px(10) is 30 and the width is 200, progress 0.25 gives 80, progress 0.4 gives
            // 110, capped to 100, and from 0.5 on it stays 100.
            int radius = (int) ((progress < 0.5f ? DensityUtils.dp2px(10) + progress * getMeasuredWidth() : getMeasuredWidth() / 2));
            if (radius > getMeasuredWidth() / 2) {
                radius = getMeasuredWidth() / 2;
            }
            LinearGradient shader = new LinearGradient(-radius, 0, 0, 0,
                                                       new int[]{861954144, -10461088, 861954144},
                                                       new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
            highlightPaint.setShader(shader);
            canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, radius, highlightPaint);
        }
    }

    private void drawKnob(Canvas canvas) {
        // At zero offset the knob touches the left edge; circleOffset moves it to the right.
        canvas.drawCircle(circleRadius + circleOffset, getMeasuredHeight() / 2, circleRadius, circlePaint);
    }

    private void drawTrack(Canvas canvas) {
        // Corner radii far larger than the track make its ends fully round.
        canvas.drawRoundRect(switchRect, DensityUtils.dp2px(90), DensityUtils.dp2px(90), linePaint);
    }

    private void init() {
        initPaints();
    }

    private void initSize() {
        // Runs on every size change and zeroes progress, so a resize during the animation hides
        // the highlight until the next update. It reads lineBitmap, which the constructors load
        // first.
        progress = 0;
        circleRadius = DensityUtils.dp2px(10);
        int width = DensityUtils.dp2px(30);
        // The track is 30 dp wide and as tall as the bitmap, centered in the view; integer
        // division can shift it by half a pixel.
        switchRect = new RectF((getMeasuredWidth() - width) / 2, (getMeasuredHeight() - lineBitmap.getHeight()) / 2,
                               (getMeasuredWidth() + width) / 2, (getMeasuredHeight() + lineBitmap.getHeight()) / 2);
    }

    private void initPaints() {
        lineBitmap = BitmapUtils.toBitmap(getResources().getDrawable(DrawableRes.switch_btn_line));
        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(ColorResources.permission_guide_switch_btn_line));
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.argb(255, 217, 217, 217));
        highlightPaint = new Paint();
        highlightPaint.setColor(getResources().getColor(ColorResources.gray1));
    }

    public void animateSelected() {
        circlePaint.setColor(getResources().getColor(ColorResources.permission_guide_switch_btn_circle_select));
        linePaint.setColor(getResources().getColor(ColorResources.permission_guide_switch_btn_line_select));
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        selectAnimator = animator;
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateGlobalRect();
                float percentage = (float) animation.getAnimatedValue();
                // Travel is the cached rect's width minus the knob's diameter, so the knob ends
                // touching the right edge. Example: a 120 px rect and radius 30 give offset 30 at
                // 0.5, placing the knob center at 60.
                circleOffset = (int) ((globalRect.right - globalRect.left - circleRadius * 2) * percentage);
                progress = percentage;
                invalidate();
            }
        });
        animator.start();
    }

    private void updateGlobalRect() {
        // The rect is filled once and then cached, so travel keeps using the first visible rect
        // even if the view later resizes or moves.
        if (null == globalRect) {
            globalRect = new Rect();
            getGlobalVisibleRect(globalRect);
        }
    }

    public void reset() {
        // clearAnimation only stops a view Animation; the value animator is cancelled separately.
        clearAnimation();
        if (selectAnimator != null) {
            selectAnimator.cancel();
        }
        circlePaint.setColor(Color.argb(255, 217, 217, 217));
        linePaint.setColor(getResources().getColor(ColorResources.permission_guide_switch_btn_line));
        circleOffset = 0;
        invalidate();
    }
}
