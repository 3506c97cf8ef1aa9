/*
 * Text view that paints a fading circle over its text with the same drawing steps as the ripple
 * image view. After the text is drawn, drawRipple sizes and fades the circle from progress, radius
 * and the stored centre, and draws it only while progress is strictly between 0 and 1.
 */
package com.smart.cleaner.main.viewnew.permit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import base.ui.res.BaseColors;

public class RippleTextView2 extends TextView {

    private Paint ripplePaint;
    private float progress;
    private int radius;
    private int centerX;
    private int centerY;

    public RippleTextView2(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        ripplePaint = new Paint();
        ripplePaint.setColor(getResources().getColor(BaseColors.base_gray1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRipple(canvas);
    }

    public RippleTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void drawRipple(Canvas canvas) {
        if (progress <= 0 || progress >= 1) {
            return;
        }
        // Alpha shrinks with progress; e.g. progress 0.5 gives (1 - 0.5) * 255 = 127.
        ripplePaint.setAlpha((int) ((1 - progress) * 255));
        // Radius adds progress times the measured width to the base radius; e.g. width 200, radius
        // 10 and progress 0.5 give r = 110.
        int r = (int) (progress * getMeasuredWidth() + radius);
        Shader shader = new LinearGradient(-r, 0, 0, 0, new int[] { 0x33606060, 0xff606060, 0x33606060 }, new float[] { 0f, 0.5f, 1 }, Shader.TileMode.CLAMP);
        ripplePaint.setShader(shader);
        // A centre value of 0 falls back to the middle of the measured size on that axis.
        float x = centerX == 0 ? getMeasuredWidth() / 2 : centerX;
        float y = centerY == 0 ? getMeasuredHeight() / 2 : centerY;
        canvas.drawCircle(x, y, r, ripplePaint);
    }

    public RippleTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
}
