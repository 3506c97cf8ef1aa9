/*
 * Fills three overlapping wave shapes, each bounded above by one cubic Bézier curve and below by
 * the view's bottom edge. Every endpoint and control point is stored as a RelativePoint and
 * multiplied by the current width or height on each onDraw, so the shapes rescale with the view
 * without extra state. One shared Paint is recoloured before each path is drawn, and the order
 * wave1, wave2, wave3 means later waves paint over earlier ones. While attached to a window the
 * view renders into a hardware layer, dropped again on detach.
 */
package com.smart.cleaner.screenlock.view.beziercurve;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public
class WaterRipple extends View {
  private Paint paint;

  private Path wave1Path;
  private Path wave2Path;
  private Path wave3Path;
  /**
   * ratioX scales by getWidth() and ratioY by getHeight(); x values 0.0 and 1.0 pin each wave's
   * ends to the left and right edges.
   */
  private static final RelativePoint wave1Start = new RelativePoint(0.0, 0.6721915285451197);
  private static final RelativePoint wave1Control1 = new RelativePoint(0.6194444444444445, 0.1841620626151013);
  private static final RelativePoint wave1Control2 = new RelativePoint(0.5055555555555555, 0.9465930018416207);
  private static final RelativePoint wave1End = new RelativePoint(1.0, 0.6132596685082873);

  private static final RelativePoint wave2Start = new RelativePoint(0.0, 0.6206261510128913);
  private static final RelativePoint wave2Control1 = new RelativePoint(0.512962962962963, 0.9742173112338858);
  private static final RelativePoint wave2Control2 = new RelativePoint(0.34814814814814815, 0.26335174953959484);
  private static final RelativePoint wave2End = new RelativePoint(1.0, 0.6813996316758748);

  private static final RelativePoint wave3Start = new RelativePoint(0.0, 0.283609576427256);
  private static final RelativePoint wave3Control1 = new RelativePoint(0.4444444444444444, 0.6261510128913443);
  private static final RelativePoint wave3Control2 = new RelativePoint(0.6713381, 0.30835125);
  private static final RelativePoint wave3End = new RelativePoint(1.0, 0.35793966);

  public
  WaterRipple(Context context)
  {
    super(context);
    initialize();

  }

  private
  void initialize() {
    paint = new Paint();
    paint.setStyle(Paint.Style.FILL);
    paint.setAntiAlias(true);

    wave1Path = new Path();
    wave2Path = new Path();
    wave3Path = new Path();

  }

  @Override
  protected
  void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    // Draws the view into an offscreen hardware layer while attached; onDetachedFromWindow sets
    // LAYER_TYPE_NONE to release it.
    setLayerType(LAYER_TYPE_HARDWARE, null);
  }

  @Override
  protected
  void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    setLayerType(LAYER_TYPE_NONE, null);
  }

  @Override
  protected
  void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    wave1Path.reset();
    // Ratios are applied to the current size on every frame, so on a 1000 by 500 view a point at
    // (0.5, 0.6) lands at (500, 300).
    wave1Path.moveTo((float) (wave1Start.ratioX * getWidth()), (float) (wave1Start.ratioY * getHeight()));
    wave1Path.cubicTo(
        (float) (wave1Control1.ratioX * getWidth()), (float) (wave1Control1.ratioY * getHeight()),
        (float) (wave1Control2.ratioX * getWidth()), (float) (wave1Control2.ratioY * getHeight()),
        (float) (wave1End.ratioX * getWidth()), (float) (wave1End.ratioY * getHeight())
    );
    // Closing through the bottom-right and bottom-left corners fills everything between the curve
    // and the bottom edge.
    wave1Path.lineTo(getWidth(), getHeight());
    wave1Path.lineTo(0, getHeight());
    wave1Path.close();
    // The colour must be set before each drawPath because all three waves share one Paint.
    paint.setColor(Color.parseColor("#13FFFFFF"));
    canvas.drawPath(wave1Path, paint);

    wave2Path.reset();
    wave2Path.moveTo((float) (wave2Start.ratioX * getWidth()), (float) (wave2Start.ratioY * getHeight()));
    wave2Path.cubicTo(
        (float) (wave2Control1.ratioX * getWidth()), (float) (wave2Control1.ratioY * getHeight()),
        (float) (wave2Control2.ratioX * getWidth()), (float) (wave2Control2.ratioY * getHeight()),
        (float) (wave2End.ratioX * getWidth()), (float) (wave2End.ratioY * getHeight())
    );
    wave2Path.lineTo(getWidth(), getHeight());
    wave2Path.lineTo(0, getHeight());
    wave2Path.close();
    paint.setColor(Color.parseColor("#23FFFFFF"));
    canvas.drawPath(wave2Path, paint);

    wave3Path.reset();
    wave3Path.moveTo((float) (wave3Start.ratioX * getWidth()), (float) (wave3Start.ratioY * getHeight()));
    wave3Path.cubicTo(
        (float) (wave3Control1.ratioX * getWidth()), (float) (wave3Control1.ratioY * getHeight()),
        (float) (wave3Control2.ratioX * getWidth()), (float) (wave3Control2.ratioY * getHeight()),
        (float) (wave3End.ratioX * getWidth()), (float) (wave3End.ratioY * getHeight())
    );
    wave3Path.lineTo(getWidth(), getHeight());
    wave3Path.lineTo(0, getHeight());
    wave3Path.close();
    // Drawn last, so this wave covers the two before it where they overlap.
    paint.setColor(Color.parseColor("#333954ff"));
    canvas.drawPath(wave3Path, paint);
  }

  @Override
  protected
  void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public
  WaterRipple(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initialize();
  }

  public
  WaterRipple(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initialize();
  }

}
