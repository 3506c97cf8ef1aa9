/*
 * Draws a ring: a full background circle plus a progress arc whose sweep follows a percentage. The
 * constructor reads styled attributes with fallbacks, then builds both paints and one reusable
 * animator. onMeasure derives the center, radius and arc bounds that onDraw uses. setPercent
 * animates from the last reached percent to the target, turning each frame's value into a sweep
 * angle and redrawing. While an animation runs, the animating flag makes further setPercent calls
 * do nothing.
 */
package com.smart.cleaner.hardware.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.hardware.HardwareColors;
import com.smart.cleaner.hardware.HardwareStyleables;
import com.smart.cleaner.util.ResourceUtil;

import com.smart.applock.utils.Logger2;

/**
 * 进度条View
 *
 */
public class CircleDegreeView extends View {

  private static final String TAG = CircleDegreeView.class.getSimpleName();

  private ValueAnimator animator;

  private int circleColor;
  private int bgCircleColor;  //背影圆环颜色

  private float lineWidth;


  private RectF arcRect;
  private Paint bgPaint;  //背影圆环画笔
  private Paint progressPaint;

  private float startAngle;  //起始角度
  private float sweepAngle;

  private float centerX, centerY;
  private float radius;
  private float strokeInset; //圆环内缩距离
  private boolean animating;

  private int percent;

  public CircleDegreeView(Context context, AttributeSet  attrs) {
    super(context, attrs);
    initAttributes(context, attrs);
  }

  private void initPaints() {
    progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    progressPaint.setColor(circleColor);
    progressPaint.setStyle(Paint.Style.STROKE);
    progressPaint.setStrokeWidth(lineWidth);
    progressPaint.setStrokeCap(Paint.Cap.ROUND);

    // bg circle
    bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    bgPaint.setColor(bgCircleColor);
    bgPaint.setStyle(Paint.Style.STROKE);
    bgPaint.setStrokeWidth(lineWidth);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    drawProgress(canvas);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int height= getMeasuredHeight() ;
    centerX = this.getMeasuredWidth() / 2f;
    centerY = height / 2f;
    // The radius comes from the width alone, reduced by strokeInset; e.g. a 200px wide view with a
    // 9px inset gives radius 91 and horizontal bounds from 9 to 191.
    radius = centerX - strokeInset;

    arcRect = new RectF();
    arcRect.set(centerX - radius, centerY - radius, centerX + radius,
            centerY + radius);
  }

  /**
   * Only the progress arc color changes; the background ring keeps bgCircleColor.
   */
  public void setColor(int color) {
    if (progressPaint != null) {
      progressPaint.setColor(color);
      circleColor = color;
      invalidate();
    }
  }
  public void setPercent(int target) {
    if (animating) {
      return;
    }

    ValueAnimator scaleAnim = animator;
    if (scaleAnim == null) {
      scaleAnim = createAnimator();
    }

    // Starts from the last completed percent, which only onAnimationEnd updates, so a cancelled
    // run restarts from that value rather than from where the arc stopped.
    scaleAnim.setFloatValues(percent, target);
    // Drops the previous call's listener so only this call's target is stored at the end; the
    // update listener attached in createAnimator is not removed by this call.
    scaleAnim.removeAllListeners();
    scaleAnim.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        animating = true;
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        percent = target;
        animating = false;
      }

      @Override
      public void onAnimationCancel(Animator animation) {
        animating = false;
      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    // Runs for 500 ms after a 500 ms start delay, so the arc settles about one second after the
    // call.
    scaleAnim.start();
  }

  private void initAttributes(Context context, AttributeSet  attrs) {
    TypedArray attr = null;
    try {
      attr = context.obtainStyledAttributes(attrs, HardwareStyleables.CircleDegreeView);
      circleColor = attr.getColor(HardwareStyleables.CircleDegreeView_circle_color, 0);
      bgCircleColor = attr.getColor(HardwareStyleables.CircleDegreeView_circle_bg_color, 0);
      lineWidth = attr.getDimension(HardwareStyleables.CircleDegreeView_circle_line_width, 0);
    } catch (Exception e) {
      if (DebugFlag.isEnabled()) {
        Logger2.logMessage(TAG, e.getMessage());
      }
    } finally {
      if (null != attr) {
        attr.recycle();
      }
    }
    // A value of 0 counts as unset, so an explicitly transparent color or zero width in XML is
    // also replaced by the default.
    if (bgCircleColor == 0) {
      bgCircleColor = ResourceUtil.getColor(HardwareColors.hardware_circle_bg);
    }
    if (circleColor == 0) {
      circleColor = ResourceUtil.getColor(HardwareColors.hardware_sd_circle);
    }
    if (lineWidth == 0) {
      lineWidth = ResourceUtil.dpToPx(3f);
    }
    // The inset is fixed at 3dp whatever the attributes say.
    strokeInset = ResourceUtil.dpToPx(3f);

    arcRect = new RectF();
    startAngle = 0;
    sweepAngle = 0;

    initPaints();

    animator = createAnimator();
  }



  private void drawProgress(Canvas canvas) {
    //背影圆环
    canvas.drawCircle(centerX, centerY, radius, bgPaint);
    // Angle 0 is the three o'clock position and positive sweeps go clockwise; useCenter false
    // draws only the arc stroke, not a wedge.
    canvas.drawArc(arcRect, startAngle, sweepAngle, false, progressPaint);
  }

  /**
   * Converts a percentage to degrees, e.g. 75 gives 270 and 100 a full circle.
   */
  private void setSweepByPercent(float percent) {
    //已有的角度大小
    sweepAngle = percent * 360f / 100;
    invalidate();
  }

  private ValueAnimator createAnimator() {
    ValueAnimator va = new ValueAnimator();
    va.setDuration(500);
    va.setStartDelay(500);
    va.setInterpolator(new LinearInterpolator());
    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        // The value is a Float because setPercent fills the animator with float values.
        float value = (Float) animation.getAnimatedValue();
        setSweepByPercent(value);
      }
    });

    return va;
  }
}
