/*
 * Draws a tapering, colour-blended trail around a rounded rectangle inset from the view's edges,
 * driven by progress. A progress of 1.0 draws nothing, and lower values move the trail's head
 * further along the outline. onSizeChanged rebuilds the outline, stroke width and fade gradient.
 * onDraw gets the trail for the current progress from buildSegments and caches it in one of 120
 * slots, which exist only between attach and detach. Each frame is drawn into an offscreen layer
 * and masked by a horizontal alpha gradient.
 */
package com.smart.cleaner.screenlock.view;

import android.animation.ArgbEvaluator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lib.common.util.ui.DisplayUtils;

/**
 * Charging trail animated along a rounded-rectangle outline.
 */
public class ChargingCurrent extends View {

  /**
   * Each instance holds the value set by its own most recent onSizeChanged.
   */
  private float strokeWidth = 12;

  /**
   * Holds 120 slots indexed by hundredths of progress plus 20. They are filled with nulls on
   * attach, wiped on resize and cleared on detach.
   */
  private List<List<StrokeSegment>> segmentCache;

  private RectF bounds;
  private Path outlinePath;
  private float progress = 1.0f;
  private AccelerateInterpolator interpolator = new AccelerateInterpolator(0.999f);
  private Paint paint;
  private ValueAnimator colorAnimator;
  private LinearGradient fadeGradient;
  private float segmentLength;
  private PorterDuffXfermode xfermode;
  private ObjectAnimator progressAnimator;

  /**
   * Lets an ObjectAnimator animate progress through getProgress and setProgress.
   */
  private static final Property<ChargingCurrent, Float> PROGRESS_PROPERTY = new Property<ChargingCurrent, Float>(
      Float.class, "progress") {
    @Override
    public Float get(ChargingCurrent object) {
      return object.getProgress();
    }

    @Override
    public void set(ChargingCurrent object, Float value) {
      object.setProgress(value);
    }
  };

  public ChargingCurrent(Context context) {
    super(context);
    initialize();
  }

  public ChargingCurrent(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize();
  }

  public ChargingCurrent(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initialize();
  }

  public ChargingCurrent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initialize();
  }

  private void initialize() {
    xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    paint = new Paint();
    segmentCache = new ArrayList<>(120);
    int progressStart = Color.parseColor("#74FB35");
    int progressEnd = Color.parseColor("#F8D781");
    // Not played as an animation: colorAt seeks it to pick a colour. It blends from the first
    // keyframe to progressStart at 0.3 and on to progressEnd at 0.7, then holds progressEnd.
    PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe("", Keyframe.ofInt(0.f, -1),
        Keyframe.ofInt(.3f, progressStart), Keyframe.ofInt(.7f, progressEnd), Keyframe.ofInt(1.f, progressEnd));
    holder.setEvaluator(new ArgbEvaluator());
    colorAnimator = ValueAnimator.ofPropertyValuesHolder(holder).setDuration(1000);

    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.STROKE);
    segmentLength = DisplayUtils.dpToPx(getContext(), 8.0f);
  }

  public void resetProgress() {
    if (progressAnimator != null && progressAnimator.isRunning()) {
      progressAnimator.cancel();
    }
    setProgress(1.0f);
  }

  public float getProgress() {
    return progress;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    for (int i = 0; i < 120; i++) {
      segmentCache.add(null);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    resetProgress();
    segmentCache.clear();
    System.gc();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (segmentCache == null || segmentCache.size() == 0) {
      return;
    }
    // 1.0 is the idle value set by resetProgress, so nothing is drawn.
    if (progress == 1.0f) {
      return;
    }

    // Valid for progress from -0.2 to just under 1.0: 0.5 maps to slot 70, -0.2 to slot 0 and
    // 0.995 to slot 119. Values within the same hundredth reuse one cached trail.
    int i = (int) (progress * 100);
    i += 20;
    List<StrokeSegment> segments = segmentCache.get(i);
    if (segments == null) {
      segments = buildSegments(outlinePath, progress);
      segmentCache.set(i, segments);
    }
    // The offscreen layer limits the DST_IN mask below to the trail, leaving whatever is behind
    // the view untouched.
    int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), paint, Canvas.ALL_SAVE_FLAG);
    paint.setStyle(Paint.Style.STROKE);
    for (StrokeSegment segment : segments) {
      paint.setStrokeWidth(segment.getStrokeWidth());
      paint.setColor(segment.getColor());
      canvas.drawPath(segment.getPath(), paint);
    }
    // DST_IN scales the trail by the gradient's alpha: it is nearly opaque up to 70% of the width,
    // fades out by 80%, and is hidden beyond that.
    paint.setXfermode(xfermode);
    paint.setShader(fadeGradient);
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
    canvas.drawRect(bounds, paint);
    canvas.restoreToCount(count);
    // The mask settings are cleared so the next frame strokes segments normally.
    paint.setXfermode(null);
    paint.setShader(null);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Cached trails are dropped first because they depend on the outline. Stroke and radius scale
    // with height: h 240 and w 600 give stroke 10, an outline from (10,10) to (590,230) and corner
    // radius 48.
    Collections.fill(segmentCache, null);
    bounds = new RectF(0, 0, w, h);
    strokeWidth = (float) h / 24;
    outlinePath = buildOutlinePath(strokeWidth, strokeWidth, w - strokeWidth, h - strokeWidth, (float) h / 5,
        (float) h / 5);
    fadeGradient = new LinearGradient(0, 0, getWidth(), 0,
        new int[] { Color.parseColor("#FFffffff"), Color.parseColor("#eeffffff"), Color.parseColor("#00ffffff"),
            Color.parseColor("#00ffffff") },
        new float[] { 0f, 0.7f, 0.8f, 1.0f }, Shader.TileMode.CLAMP);
  }

  public void setProgress(float v) {
    progress = v;
    invalidate();
  }

  /** Rounded-rectangle outline, starting on the right edge and running counter-clockwise. */
  private Path buildOutlinePath(float left, float top, float right, float bottom, float xRadius, float yRadius) {
    Path path = new Path();
    // Radii are clamped to between 0 and half the side, so the corners always fit the side
    // lengths.
    if (xRadius < 0)
      xRadius = 0;
    if (yRadius < 0)
      yRadius = 0;
    float width = right - left;
    float height = bottom - top;
    if (xRadius > width / 2)
      xRadius = width / 2;
    if (yRadius > height / 2)
      yRadius = height / 2;
    float widthMinusCorners = (width - (2 * xRadius));
    float heightMinusCorners = (height - (2 * yRadius));

    // Starts at the top of the right edge and turns each corner with a quadratic curve.
    path.moveTo(right, top + yRadius);
    path.rQuadTo(0, -yRadius, -xRadius, -yRadius);
    path.rLineTo(-widthMinusCorners, 0);
    path.rQuadTo(-xRadius, 0, -xRadius, yRadius);
    path.rLineTo(0, heightMinusCorners);

    path.rQuadTo(0, yRadius, xRadius, yRadius);
    path.rLineTo(widthMinusCorners, 0);
    path.rQuadTo(xRadius, 0, xRadius, -yRadius);
    path.rLineTo(0, -heightMinusCorners);
    path.close();
    return path;
  }

  private class StrokeSegment {
    private float width;
    private Path path;
    private int color;

    StrokeSegment(Path path) {
      this.path = path;
    }

    public void setWidth(float strokeWidth) {
      width = strokeWidth;
    }

    public Path getPath() {
      return path;
    }

    public float getStrokeWidth() {
      return width;
    }

    public int getColor() {
      return color;
    }

    public void setColor(int color) {
      this.color = color;
    }
  }

  /**
   * Gives a segment's width: strokeWidth at fraction 0, shrinking roughly with the square of the
   * fraction, so 0.5 gives about 0.75 × strokeWidth.
   */
  private float offsetAt(float percentOffset) {
    return strokeWidth - interpolator.getInterpolation(percentOffset) * strokeWidth;
  }

  private int colorAt(float percentOffset) {
    // Seeks the 1000 ms colour animator to fraction × 1000 ms and reads the colour there.
    colorAnimator.setCurrentPlayTime((long) (percentOffset * 1000));
    return (int) colorAnimator.getAnimatedValue();
  }

  private List<StrokeSegment> buildSegments(Path path, float currentProgress) {
    List<StrokeSegment> segments = new ArrayList<>();

    PathMeasure measure = new PathMeasure(path, false);
    float length = measure.getLength();
    // Example: a length of 1000 and a segmentLength of 24 give a tail of 160 and 6 segments.
    // Progress 0.5 puts the head at 500 and the tail start at 340, so the pieces run from 340–364
    // up to 460–484, widest and in the first colour at the back.
    int tailLength = (int) Math.ceil(length * 0.16);
    int segmentCount = (int) Math.floor(tailLength / segmentLength);
    int endOffset = (int) ((1.f - currentProgress) * length);
    int startOffset = endOffset - tailLength;
    for (int i = 0; i < segmentCount; i++) {
      Path segmentPath = new Path();
      float segmentStart = (int) (startOffset + i * segmentLength);
      float segmentMax = Math.min(segmentLength + segmentStart, endOffset);
      measure.getSegment(segmentStart, segmentMax, segmentPath, true);
      // On API 19 and below, an extracted segment needs a zero-length line appended before it will
      // draw.
      if (android.os.Build.VERSION.SDK_INT <= 19) {
        segmentPath.rLineTo(0, 0);
      }
      StrokeSegment segment = new StrokeSegment(segmentPath);
      float percentOffset = (float) i / (float) segmentCount;
      segment.setWidth(offsetAt(percentOffset));
      segment.setColor(colorAt(percentOffset));
      segments.add(segment);
    }

    // A white glow, 20% of the length long and at full stroke width, sits behind the trail.
    // Distances below zero are clamped by PathMeasure.
    Path glow = new Path();
    measure.getSegment(startOffset - length * 0.2f, startOffset, glow, true);
    if (android.os.Build.VERSION.SDK_INT <= 19) {
      glow.rLineTo(0, 0);
    }
    StrokeSegment tail = new StrokeSegment(glow);
    tail.setWidth(strokeWidth);
    tail.setColor(Color.WHITE);
    segments.add(tail);
    return segments;
  }
}
