/*
 * Draws a filled circle that grows from the centre to half the view's shorter side while its alpha
 * rises, then restarts, repeating while the view is attached. Colour and cycle length come from
 * XML attributes, defaulting to white and 3000 ms. An animator built in the constructor stores
 * each frame's fraction in mPercent and redraws, and onLayout supplies the centre and maximum
 * radius.
 */
package com.smart.cleaner.junk.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.smart.cleaner.junk.JunkStyleableRes;

public class PopView extends View {

    private static final int DEFAULT_POP_DURATION = 3000; // 3秒完成动画
    private static final int DEFAULT_POP_COLOR = 0xffffffff;

    private float mCenterX;
    private float mCenterY;
    private float mRadius;
    private int mDuration; // 动画时长
    private int mColor; // 水波纹颜色
    private ValueAnimator mPopAnimator; // 水波纹动画

    private Paint mPopPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float mPercent;

    public PopView(Context context) {
        this(context, null);
    }

    public PopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read first because the paint colour and animator duration below use them.
        init(context, attrs);

        mPopPaint.setStyle(Paint.Style.FILL);
        mPopPaint.setColor(mColor);

        mPopAnimator = ValueAnimator.ofFloat(0f, 1f);
        mPopAnimator.setDuration(mDuration).setRepeatCount(ValueAnimator.INFINITE);
        mPopAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPercent = (float) animation.getAnimatedFraction();
                invalidate();
            }
        });
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, JunkStyleableRes.Junk_PopView);
        try {
            mColor = typedArray.getColor(JunkStyleableRes.Junk_PopView_junk_pop_color, DEFAULT_POP_COLOR);
            mDuration = typedArray.getInt(JunkStyleableRes.Junk_PopView_junk_pop_druation, DEFAULT_POP_DURATION);
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mPopAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here and starting again on attach makes each attach begin a new cycle from an
        // empty circle.
        mPopAnimator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // setAlpha replaces the colour's own alpha; halfway through a cycle it is (int) (38 * 0.5)
        // = 19.
        mPopPaint.setAlpha((int) (0x26 * mPercent)); // 透明度从0到0.15

        // 水波纹半径
        int radius = (int) (mRadius * mPercent);
        // Example: a 200 x 100 px view gives a maximum radius of 50, so at mPercent 0.5 the radius
        // is 25.
        canvas.drawCircle(mCenterX, mCenterY, radius, mPopPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        mCenterX = getMeasuredWidth() / 2;
        mCenterY = getMeasuredHeight() / 2;

        mRadius = Math.min(mCenterX, mCenterY);
    }
}
