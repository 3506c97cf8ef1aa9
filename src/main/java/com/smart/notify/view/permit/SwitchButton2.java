/*
 * Draws an on/off switch over its image: a rounded track, a knob circle and a glow circle, in that
 * order. onSizeChanged builds the track rectangle, which drawing needs. start switches both paints
 * to the selected colours and animates progress from 0 to 1 over 500 ms, moving the knob across
 * the view's visible width and growing and fading the glow; reset cancels that animator and
 * restores the grey knob, the line colour and the left position.
 */
package com.smart.notify.view.permit;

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

import com.smart.cleaner.colors.ColorRes;
import app.res.color.DrawableRes;
import com.smart.cleaner.util.DensityUtils;
import com.smart.applock.utils.BitmapUtils;

public class SwitchButton2 extends ImageView {
    private Paint circlePaint;
    private Paint linePaint;
    /**
     * Left edge of the knob; the knob's centre is knobOffset plus radius.
     */
    private int knobOffset;//knob的偏移距离
    /**
     * Filled once from the global visible rect and never refreshed; its width sets how far the
     * knob travels.
     */
    private Rect bounds;//view在显示屏幕的位置信息
    private int radius;
    /**
     * Latest animated value; the glow shows only while it is strictly between 0 and 1.
     */
    private float progress;
    private ValueAnimator knobAnimator;

    public SwitchButton2(Context context) {
        super(context);
        init();
    }

    public SwitchButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwitchButton2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        initPaints();
    }

    private void initSizes() {
        progress = 0;
        radius = DensityUtils.dpToPx(getContext(), 10.0f);
        int sLineWidth = DensityUtils.dpToPx(getContext(), 30.0f);
        // A 30 dp wide track as tall as the line bitmap, centred; with a 120 px width and a 90 px
        // line width it spans x 15 to 105.
        trackRect = new RectF((getMeasuredWidth() - sLineWidth) / 2,
                (getMeasuredHeight() - lineBitmap.getHeight()) / 2,
                (getMeasuredWidth() + sLineWidth) / 2,
                (getMeasuredHeight() + lineBitmap.getHeight()) / 2);

    }
    private RectF trackRect;
    private Bitmap lineBitmap;
    private void initPaints() {
        lineBitmap = BitmapUtils.toBitmap(getResources()
                .getDrawable(DrawableRes.velvotra_switch_btn_line));
        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(ColorRes.velvotra_permission_guide_switch_btn_line));

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.argb(0xFF, 0xD9, 0xD9, 0xD9));

        glowPaint = new Paint();
        glowPaint.setColor(getResources().getColor(ColorRes.velvotra_gray1));
    }

    private void updateBounds(){
        // Only the first call captures the rect, so a later move or resize keeps the old one.
        if(bounds==null){
            bounds = new Rect();

            getGlobalVisibleRect(bounds);

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTrack(canvas);
        drawKnob(canvas);
        drawGlow(canvas);

    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateBounds();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initSizes();
    }

    private void drawTrack(Canvas canvas) {
        canvas.drawRoundRect(trackRect, DensityUtils.dpToPx(getContext(), 90.0f), DensityUtils.dpToPx(getContext(), 90.0f), linePaint);
    }


    private void drawKnob(Canvas canvas) {
        float cx = knobOffset + radius;
        float cy = getMeasuredHeight() / 2;
        canvas.drawCircle(cx, cy, radius, circlePaint);

    }

    private Paint glowPaint;

    private void drawGlow(Canvas canvas) {
        if(progress > 0 && progress < 1){
            glowPaint.setAlpha((int)(255*(1-progress)));
            // Grows with progress for the first half, then stays at half the width. Example at
            // width 120 and 10 dp = 30 px: progress 0.1 gives alpha 229 and radius 42, and
            // progress 0.25 gives 60, already the cap.
            int radius = (int) (progress < 0.5f ? progress*getMeasuredWidth()+DensityUtils.dpToPx(getContext(),10.0f): getMeasuredWidth()/2);

            if(radius > getMeasuredWidth()/2){
                radius = getMeasuredWidth()/2;
            }
            LinearGradient linearGradient = new LinearGradient(-radius, 0, 0, 0, new int[] { 0x33606060, 0xFF606060, 0x33606060 }, new float[] { 0, 0.5f, 1f }, Shader.TileMode.CLAMP);
            glowPaint.setShader(linearGradient);


            canvas.drawCircle(getMeasuredWidth()/2, getMeasuredHeight()/2, radius, glowPaint);
        }
    }




    public void reset(){
        // Cancels and drops the knob animator so its updates stop moving the knob after the reset.
        clearAnimation();
        if (knobAnimator != null) {
            knobAnimator.cancel();
            knobAnimator = null;
        }
        progress = 0;

        circlePaint.setColor(Color.argb(0xFF, 0xD9, 0xD9, 0xD9));
        linePaint.setColor(getResources().getColor(ColorRes.velvotra_permission_guide_switch_btn_line));
        knobOffset = 0;

        invalidate();
    }



    public void start() {
        //开启动画
        circlePaint.setColor(getResources().getColor(ColorRes.velvotra_permission_guide_switch_btn_circle_select));
        linePaint.setColor(getResources().getColor(ColorRes.velvotra_permission_guide_switch_btn_line_select));
        ValueAnimator animator = ValueAnimator.ofFloat(0,1);
        knobAnimator = animator;
        animator.setDuration(500);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateBounds();
                float progress = (Float) animation.getAnimatedValue();
                // Travel is the visible width minus the knob diameter: width 120 and radius 30
                // give 60 * progress, so at 1 the knob's right edge reaches 120.
                knobOffset = (int) ((bounds.right-bounds.left-radius*2)*progress);
                // The local progress shadows the field, so the field is set explicitly for
                // drawGlow.
                SwitchButton2.this.progress = progress;
                invalidate();
            }
        });
        animator.start();
    }





}
