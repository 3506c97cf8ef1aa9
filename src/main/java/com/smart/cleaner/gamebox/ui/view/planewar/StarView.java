/*
 * Draws 300 vertical white streaks that slide down and fade as progress rises. The stars are
 * created lazily on the first onDraw, when the view's size is known, and scattered from two
 * heights above the view down to its bottom edge. setProgress stores the value and redraws. Each
 * frame shifts every star down by progress × 2 heights, lengthens it by progress × 0.4 heights and
 * lowers its alpha by progress × 480.
 */
package com.smart.cleaner.gamebox.ui.view.planewar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.smart.cleaner.util.DensityUtils;

import java.util.Random;

/**
 * 星空图层
 */
public class StarView extends View {

    class StarParticle {
        int x;
        int y;
        int strokeWidth;
        int alpha;

        public StarParticle(int x, int y, int strokeWidth, int alpha) {
            this.x = x;
            this.y = y;
            this.strokeWidth = strokeWidth;
            this.alpha = alpha;
        }
    }

    private float progress;
    private Paint paint;
    private StarParticle[] stars;

    public StarView(Context context) {
        super(context);
        initPaint();
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public StarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public StarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
    }

    private void createStars() {
        stars = new StarParticle[300];
        for (int i = 0; i < stars.length; i++) {
            // nextInt needs a positive bound, so this must only run once the view has a non-zero
            // width and height.
            int x = new Random().nextInt(getWidth());
            // y lies in [−2h, h), so most stars start above the view and come into sight only as
            // progress moves them down.
            int y = new Random().nextInt(getHeight() * 3) - getHeight() * 2;
            // Stroke width runs from 1px up to the 1.5dp value in pixels; alpha (below) runs from
            // 50 to 249.
            int w = new Random().nextInt(DensityUtils.dpToPx(1.5f)) + 1;
            stars[i] = new StarParticle(x, y, w, new Random().nextInt(200) + 50);
        }
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (stars == null) {
            createStars();
        }
        drawStars(canvas);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    // 绘制速度曲线
    private void drawStars(Canvas canvas) {
        for (int i = 0; i < stars.length; i++) {
            StarParticle star = stars[i];
            paint.setStrokeWidth(star.strokeWidth);
            // At progress 0.5 every alpha drops by 240 and is clamped at 0, so only stars above
            // 240 stay faintly visible.
            paint.setAlpha(Math.max(0, star.alpha - (int) (progress * 480f)));
            float y1 = star.y + progress * getHeight() *
                    2;// 因为初始化的时候star.y = new Random().nextInt(height*3)-height*2;//即星星最高处在height*2之上，现在progress线性增生0-1，最大要增加2个height，即到达屏幕底端
            float startY = y1;// 竖直线的起始坐标
            // Streak length is the stroke width plus progress × 0.4 heights. For example, height
            // 1000 at progress 0.5 gives a shift of 1000px and a streak about 200px long.
            double endY = y1 + star.strokeWidth + progress * getHeight() * 0.4;// 竖直线终点a坐标
            canvas.drawLine(star.x, startY, star.x, (float) endY, paint);// 绘制竖直线
        }
    }

}
