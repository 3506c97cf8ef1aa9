/*
 * Draws grey filled circles that fly out from the bottom centre of the view. scheduleBalls runs a
 * 40 ms tick loop on the view's message queue. Each tick starts a big-ball animator, and every
 * twelfth tick also starts a small-ball animator. Every animator is started right away and stored
 * in a list, and its update listener posts an invalidate. onDraw then reads each running
 * animator's current Point, draws a circle there, and drops animators that have stopped running.
 * Big balls aim at target slots taken in turn from ballOrder; small balls pick a slot at random.
 */
package com.smart.cleaner.boost.view.rocket;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.util.DensityUtils;

import com.smart.applock.utils.Logger2;
import ext.common.util.anim.AnimUtils;

import java.util.ArrayList;

public class CloudViewV2 extends View {
    /**
     * Slot indexes 0–8 for bigBallPoint, taken in turn: they alternate either side of slot 4, move
     * outward, and end on slot 4 itself.
     */
    private static final int[] ballOrder = {3, 5, 2, 6, 1, 7, 0, 8, 4};
    private int bigBallIndex = 0;

    private Paint paint;
    private ArrayList<ValueAnimator> bigBallAnims;
    private ArrayList<ValueAnimator> smallBallAnims;

    private int ballColor = Color.parseColor("#c1c1c1");
    private int bigBallRadius = DensityUtils.dp2px(getContext(), 50.0f);
    private int smallBallRadius = DensityUtils.dp2px(getContext(), 7.0f);
    /**
     * Counts ticks; on the twelfth tick a small ball is launched and the count resets to 0.
     */
    private int smallBallCounter = 0;
    private long lastTick = 0;

    public CloudViewV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public CloudViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CloudViewV2(Context context) {
        super(context);
        initPaint();
    }

    /**
     * tickComplete is an absolute wall-clock deadline. The loop reposts itself while the time
     * recorded at the previous repost is before the deadline, so one more tick runs after the
     * deadline is crossed. While the width is still 0, ticks only wait and add no balls. As an
     * example, 1000 ms gives roughly 25 ticks, about 25 big balls and 2 small ones. lastTick is a
     * field, so a second call shares it with any loop still running.
     */
    public void scheduleBalls(int durationMS) {
        final long tickComplete = System.currentTimeMillis() + durationMS;
        postDelayed(new Runnable() {
            public void run() {
                if (getWidth() == 0) {
                    if (lastTick < tickComplete) {
                        lastTick = System.currentTimeMillis();
                        postDelayed(this, 40L);
                    }
                    return;
                }
                bigBallAnims.add(getBigBallAnim());

                smallBallCounter++;
                if (smallBallCounter == 12) {
                    smallBallAnims.add(getSmallBallAnim());
                    smallBallCounter = 0;
                }

                if (lastTick < tickComplete) {
                    lastTick = System.currentTimeMillis();
                    postDelayed(this, 40L);
                }
            }
        }, 40L);
    }

    private ValueAnimator getBigBallAnim() {
        int viewwidth = getWidth();
        int width = viewwidth / 2;
        int height = getHeight();

        // The big ball starts two radii below the bottom edge, which is fully off-screen, at the
        // horizontal centre.
        Point start = new Point(width, height + bigBallRadius * 2);

        if (bigBallIndex == ballOrder.length) {
            bigBallIndex = 0;
        }

        int endballIndex = ballOrder[bigBallIndex];
        Point end = bigBallPoint(endballIndex);
        bigBallIndex++;

        //球从屏幕中心，两边各延伸出去距离的二倍
        int widthDistance = Math.abs(start.x - end.x);

        // The horizontal travel is twice the start-to-target gap plus one radius. With a width of
        // 1000, start.x is 500; a target at x=300 gives a gap of 200 and a travel of 400 + radius
        // to the left.
        ValueAnimator animator = createBallAnim(start, end, widthDistance * 2 + bigBallRadius);
        animator.start();
        return animator;

    }

    private ValueAnimator getSmallBallAnim() {
        int viewwidth = getWidth();
        int width = viewwidth / 2;
        int height = getHeight();

        // Small balls start at the bottom edge itself, not below it as big balls do.
        Point start = new Point(width, height);

        int endId = AnimUtils.randomInt(0, 8);
        Point end = smallBallPoint(endId);

        //球从屏幕中心，两边各延伸出去距离的二倍
        int widthDistance = Math.abs(start.x - end.x);

        ValueAnimator animator = createBallAnim(start, end, widthDistance * 2 + smallBallRadius);
        animator.start();
        return animator;

    }

    /**
     * A straight-up path (equal x) animates Points from start to end with PathEvaluator. Otherwise
     * the animated value runs from start.x to start.x plus or minus endX, and ParabolaEvaluator,
     * built from end and start, turns it into a position; the sign comes from comparing the x
     * values. onDraw casts every animated value to Point. Each ball lasts a fixed 1700 ms at
     * linear speed. postInvalidate is used so the redraw request is posted to the UI thread.
     */
    private ValueAnimator createBallAnim(final Point start, Point end, int endX) {

        ValueAnimator valueAnimator;
        if (start.x == end.x) {
            valueAnimator = ValueAnimator.ofObject(new PathEvaluator(), start, end);
            valueAnimator.setInterpolator(new LinearInterpolator());
        } else {

            int varianceX = 1;
            if (start.x < end.x) {//向右
                varianceX = 1;
            } else {
                varianceX = -1;
            }
            valueAnimator = ValueAnimator.ofObject(new ParabolaEvaluator(end, start), start.x, start.x + varianceX * endX);
            valueAnimator.setInterpolator(new LinearInterpolator());

        }

        valueAnimator.setDuration(1700);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                CloudViewV2.this.postInvalidate();
            }
        });
        return valueAnimator;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (bigBallAnims != null && !bigBallAnims.isEmpty()) {

            // A stopped animator is removed in place and i is stepped back, so the element that
            // shifts into index i is not skipped. Finished balls leave the lists only while
            // drawing.
            for (int i = 0; i < this.bigBallAnims.size(); i++) {
                ValueAnimator va = (ValueAnimator) bigBallAnims.get(i);
                if (!va.isRunning()) {
                    this.bigBallAnims.remove(va);
                    i--;
                    continue;
                }
                Point point = (Point) va.getAnimatedValue();
                drawBall(canvas, point.x, point.y, bigBallRadius, paint);
                if (DebugFlag.isEnabled()) {
                    Logger2.debugFormat("CloudViewV2", "" + point.x + ", " + point.y, new Object[0]);
                }
            }
        }
        if (smallBallAnims != null && !smallBallAnims.isEmpty()) {

            for (int i = 0; i < this.smallBallAnims.size(); i++) {
                ValueAnimator va = (ValueAnimator) smallBallAnims.get(i);
                if (!va.isRunning()) {
                    this.smallBallAnims.remove(va);
                    i--;
                    continue;
                }
                Point point = (Point) va.getAnimatedValue();
                drawBall(canvas, point.x, point.y, smallBallRadius, paint);

            }
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // -2147483648 is MeasureSpec.AT_MOST (wrap_content-style specs), which falls back to 100
        // px; EXACTLY and UNSPECIFIED keep the size set by super.onMeasure.
        if ((wSpecMode == -2147483648) && (hSpecMode == -2147483648)) {
            setMeasuredDimension(100, 100);
        } else if (wSpecMode == -2147483648) {
            setMeasuredDimension(100, hSpecSize);
        } else if (hSpecMode == -2147483648) {
            setMeasuredDimension(wSpecSize, 100);
        }
    }

    /**
     * Spreads the nine slots across a span of 5/4 of the width starting at −width/8, then halves
     * each slot's distance to the span centre. For width 800: span 1000, start −100, centre 400,
     * so slot 0 lands at x 150, slot 4 at 400 and slot 8 at 650. Slots further from 4 land lower
     * by bigBallRadius/6 per step, all measured from 5/6 of the height. Integer division rounds
     * down at each step.
     */
    private Point bigBallPoint(int index) {

        int width = getWidth();
        int longDistance = width / 4 * 5;
        int start = 0 - width / 8;

        int end = start + longDistance;

        //垂直间距
        int deltaHeight = bigBallRadius / 6 * Math.abs(index - 4);
        int y = getHeight() / 6 * 5 + deltaHeight;

        int bigBallDeltaX = index * longDistance / 8;//每个球x上的距离
        int x = start + bigBallDeltaX;
        int center = (start + end) / 2;
        //球的x坐标
        x = (x + center) / 2;

        return new Point(x, y);
    }

    private Point smallBallPoint(int index) {
        int divide = 8;

        int width = getWidth();
        int start = 0;

        int end = width;

        int deltaHeight = bigBallRadius / 6 * Math.abs(index - 4);
        int y = getHeight() / 2 + deltaHeight;

        // For width 800, slot i gives x = 100·i, pulled halfway to the centre 400, so the slots
        // run from 200 to 600. The height offset uses bigBallRadius, not smallBallRadius.
        int smallballDeltaX = width / divide * index;
        int x = start + smallballDeltaX;

        int center = (start + end) / 2;

        x = (x + center) / 2;

        return new Point(x, y);
    }

    private void drawBall(Canvas canvas, float cx, float cy, float radius, Paint paint) {
        canvas.drawCircle(cx, cy, radius, paint);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ballColor);
        paint.setAntiAlias(true);
        // Both lists are created here, so every constructor must call initPaint before
        // scheduleBalls or onDraw use them.
        bigBallAnims = new ArrayList<>(20);
        smallBallAnims = new ArrayList<>(20);
    }

}
