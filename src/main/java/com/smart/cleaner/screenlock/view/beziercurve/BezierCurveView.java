/*
 * Draws an editable cubic Bézier curve with the area below it filled green, plus four square
 * handles and the straight control polygon joining them. The two control handles are placed in
 * initialize, while the start and end handles are rebuilt in onSizeChanged at mid-height on the
 * left and right edges. ACTION_DOWN picks a handle and ACTION_MOVE drags it, then invalidates so
 * onDraw rebuilds both paths from the handle rectangles. The get*Point methods report the same
 * anchor points in a y-up frame measured from the view's bottom.
 */
package com.smart.cleaner.screenlock.view.beziercurve;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public
class BezierCurveView extends View {
  private Paint fillPaint;
  private Paint strokePaint;
  private Path linePath;
  private Path fillPath;
  /**
   * Side length in pixels of every handle; offsets use handleSize / 2, integer division, so 50
   * gives 25.
   */
  private int handleSize = 50;

  /**
   * startRect and endRect stay null until onSizeChanged, so drawing, hit testing and the start/end
   * getters need the view to be sized first.
   */
  private RectF startRect, endRect, firstRect, secondRect;
  private float touchX, touchY;
  private float downX, downY;
  private RectF selectedRect;

  public
  BezierCurveView(Context context)
  {
    super(context);
    initialize();

  }

  private
  void initialize() {
    fillPaint = new Paint();
    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setAntiAlias(true);
    fillPaint.setColor(0xFF00ff00); // Green fill color
    fillPaint.setStrokeWidth(5);

    strokePaint = new Paint();
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setAntiAlias(true);
    strokePaint.setColor(0xFF0000ff); // Blue stroke color
    strokePaint.setStrokeWidth(2);

    fillPath = new Path();
    linePath = new Path();

    firstRect = new RectF();
    secondRect = new RectF();

    // Initialize rectangle positions and sizes
    firstRect.left = 100;
    firstRect.top = 300;
    firstRect.right = firstRect.left + handleSize;
    firstRect.bottom = firstRect.top + handleSize;

    secondRect.left = 500;
    secondRect.top = 300;
    secondRect.right = secondRect.left + handleSize;
    secondRect.bottom = secondRect.top + handleSize;
  }

  public
  double[] getEndPoint() {
    return new double[]{endRect.right, getHeight() - endRect.top};
  }



  public
  double[] getFirstPoint() {
    // Centre of the handle with y flipped: left 100, top 300, height 800 give (125, 800 - 300 -
    // 25) = (125, 475).
    return new double[]{firstRect.left + handleSize / 2, getHeight() - firstRect.top - handleSize / 2};
  }



  public
  double[] getSecondPoint() {
    return new double[]{secondRect.left + handleSize / 2, getHeight() - secondRect.top - handleSize / 2};
  }



  public
  double[] getStartPoint() {
    return new double[]{startRect.left, getHeight() - startRect.top};
  }

  @Override
  protected
  void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    linePath.reset();
    fillPath.reset();

    // The curve runs from startRect's top-left to endRect's top-right corner, as in the getters,
    // and the trailing lines to the bottom corners turn it into the top edge of a filled region.
    fillPath.moveTo(startRect.left, startRect.top);
    fillPath.cubicTo(
        firstRect.left + handleSize / 2, firstRect.top + handleSize / 2,
        secondRect.left + handleSize / 2, secondRect.top + handleSize / 2,
        endRect.right, endRect.top
    );
    fillPath.lineTo(getWidth(), getHeight());
    fillPath.lineTo(0, getHeight());
    fillPath.close();

    canvas.drawPath(fillPath, fillPaint);

    canvas.drawRect(firstRect, strokePaint);
    canvas.drawRect(secondRect, strokePaint);
    canvas.drawRect(startRect, strokePaint);
    canvas.drawRect(endRect, strokePaint);

    linePath.moveTo(startRect.left, startRect.top);
    linePath.lineTo(firstRect.left + handleSize / 2, firstRect.top + handleSize / 2);
    linePath.lineTo(secondRect.left + handleSize / 2, secondRect.top + handleSize / 2);
    linePath.lineTo(endRect.right, endRect.top);

    canvas.drawPath(linePath, strokePaint);
  }

  @Override
  protected
  void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  protected
  void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    // Initialize start and end rectangles
    startRect = new RectF(0, getHeight() / 2, handleSize, getHeight() / 2 + handleSize);
    endRect = new RectF(getWidth() - handleSize, getHeight() / 2, getWidth(), getHeight() / 2 + handleSize);
  }

  @Override
  public
  boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downX = event.getX();
        downY = event.getY();
        // Null when the touch misses every handle, so the following moves change nothing.
        selectedRect = findRectAt(downX, downY);
        break;

      case MotionEvent.ACTION_MOVE:
        if (selectedRect != null) {
          touchX = event.getX();
          touchY = event.getY();

          // The finger position becomes the handle's top-left corner, not its centre.
          if (selectedRect != startRect && selectedRect != endRect) {
            // Control rectangles move freely
            moveRect(selectedRect, touchX, touchY);
          } else {
            // Move startRect and endRect vertically only
            moveRect(selectedRect, selectedRect.left, touchY);
          }

          invalidate(); // Redraw the view
        }
        break;
    }

    // Returning true for ACTION_DOWN too keeps later move events coming to this view.
    return true; // Return true to indicate that the event is handled
  }

  // Helper method to find the RectF at the given touch coordinates
  private
  RectF findRectAt(float x, float y)
  {
    // Checks run first, second, start, end with inclusive edges, so where handles overlap the
    // earlier one wins.
    if (x >= firstRect.left && x <= firstRect.right && y >= firstRect.top && y <= firstRect.bottom) {
      return firstRect;
    } else if (x >= secondRect.left && x <= secondRect.right && y >= secondRect.top && y <= secondRect.bottom) {
      return secondRect;
    } else if (x >= startRect.left && x <= startRect.right && y >= startRect.top && y <= startRect.bottom) {
      return startRect;
    } else if (x >= endRect.left && x <= endRect.right && y >= endRect.top && y <= endRect.bottom) {
      return endRect;
    }
    return null;
  }

  // Helper method to move the selected RectF to new coordinates
  private
  void moveRect(RectF rect, float newX, float newY)
  {
    rect.left = newX;
    rect.top = newY;
    rect.right = rect.left + handleSize;
    rect.bottom = rect.top + handleSize;
  }

  public
  BezierCurveView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initialize();
  }

  public
  BezierCurveView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initialize();
  }

}
