/*
 * Draws a circular scan animation: a stroked ring, a filled inner disc, an arc under a horizontal
 * chord with a dot at each end, and two bitmaps, the second clipped to the area below the chord.
 * startScan runs one AnimatorSet that sweeps an angle from 90 to 270 and back without end, and
 * each update moves the chord and the clip top. requestStop only raises a flag; the repeat
 * listener then hands off to a main-looper Handler, which calls the onScanFinished hook and ends
 * the set. Geometry is built lazily in onDraw and reset on every layout.
 */
package com.smart.antivirus.view.scan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.smart.antivirus.ColorIds;
import com.smart.cleaner.boost.color.DrawableIds;
import com.smart.antivirus.scan.DisplayUtil;
import com.smart.antivirus.scan.ScanHelper;

public class DeepScanView extends View {
	private Bitmap outsideBitmap;
	private Bitmap insideBitmap;
	private Paint outsideBitmapPaint;
	private Paint insideBitmapPaint;
	private Paint hiddenPaint;
	private Paint hiddenPaint2;
	private Paint ringPaint;
	private Paint centerPaint;
	private Paint fillPaint;
	private Paint dotPaint;
	private Paint arcPaint;

	private int measuredSize;
	private int dotRadius;

	private AnimatorSet animatorSet;
	private float radius;
	private float centerX;
	private float centerY;
	private float anchorX;
	private float anchorY;
	private int measuredHeight;
	private int measuredWidth;
	private float screenWidth;
	private float screenHeight;
	/**
	 * Ring radius as a share of half the measured side; a 500 px side gives 500 * 0.94 / 2 = 235.
	 */
	private float radiusScale = 0.94f;
	private RectF arcBounds = new RectF();
	/**
	 * Set by requestStop and cleared by startScan; both animator listeners read it to tell a
	 * requested stop from a plain cancel.
	 */
	private boolean finishing = false;
	/**
	 * Remembers whether the animation was running when the view left its window, so
	 * onAttachedToWindow can start it again.
	 */
	private boolean resumeOnAttach = false;
	private Rect outsideRect = new Rect();
	/**
	 * Window for the inside bitmap; the animator overwrites its top on each frame, so only the
	 * part below the chord shows.
	 */
	private Rect clipRect = new Rect();
	private Rect insideRect = new Rect();
	/**
	 * Half-width of the bitmap rects as a share of radius; it is read only when initGeometry
	 * rebuilds the rects.
	 */
	private float imageScale = 0.4f;
	private int saveCount;
	/**
	 * Arc angles in degrees in canvas terms (0 at three o'clock, clockwise positive); a sweep of 0
	 * draws no arc before the first frame.
	 */
	float arcStartAngle = 270;
	float arcSweepAngle = 0;
	private float startX;
	private float startY;
	private float endX;
	private float endY;

	/**
	 * Empty hook run on the main thread when a requested stop completes; subclasses override it to
	 * react.
	 */
	public void onScanFinished() {

	}

	public DeepScanView(Context context) {
		super(context);
		initResources(context);
	}

	public DeepScanView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initResources(context);
	}

	/**
	 * 请求停止
	 */
	public void requestStop() {
		// The current sweep keeps going; the stop is taken at a later pass boundary where the
		// chord is at the bottom.
		finishing = true;
	}

	@Override
	public void layout(int left, int top, int right, int bottom) {
		// Each layout pass rebuilds centre, radius and rects so they follow the new bounds.
		super.layout(left, top, right, bottom);
		relayout();
	}

	private void updateArcBounds() {
		arcBounds.left = centerX - radius;
		arcBounds.top = centerY - radius;
		arcBounds.right = centerX + radius;
		arcBounds.bottom = centerY + radius;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Must run before any shape below reads centerX or radius.
		initGeometry();
		canvas.drawCircle(centerX, centerY, radius, ringPaint);
		canvas.drawCircle(centerX, centerY, radius * 0.78f, centerPaint);
		canvas.drawArc(arcBounds, arcStartAngle, arcSweepAngle, false, arcPaint);
		// Dots and chord use coordinates set by the animator; before its first frame they are all
		// 0 and sit at the top-left corner.
		canvas.drawCircle(startX, startY, dotRadius, dotPaint);
		canvas.drawCircle(endX, endY, dotRadius, dotPaint);
		canvas.drawLine(startX, startY, endX, endY, arcPaint);

		if (outsideBitmap != null) {
			canvas.drawBitmap(outsideBitmap, null, outsideRect, outsideBitmapPaint);
		}
		// Save and restore keep the clip from affecting later drawing on the same canvas.
		saveCount = canvas.save();
		canvas.clipRect(clipRect);
		if (insideBitmap != null) {
			// Drawn into outsideRect so it lines up with the outside bitmap and differs only where
			// the clip cuts it.
			canvas.drawBitmap(insideBitmap, null, outsideRect, insideBitmapPaint);
		}
		canvas.restoreToCount(saveCount);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int tempMeasuredWidth = measureWidth(widthMeasureSpec);
		int tempMeasuredHeight = measureHeight(heightMeasureSpec);
		// Forces a square from the smaller side, e.g. 702 by 1248 gives 702 by 702.
		if (tempMeasuredWidth == tempMeasuredHeight) {
			// 如果宽度和高度一样，则为正方形
			measuredSize = tempMeasuredWidth;
		} else {
			measuredSize = Math.min(tempMeasuredWidth, tempMeasuredHeight);
		}
		setMeasuredDimension(measuredSize, measuredSize);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A first sizing (old width 0) is covered by layout and the lazy build in onDraw.
		if (oldw != 0) {
			relayout();
		}
	}

	private void initGeometry() {
		// A centerX of 0 marks geometry as not built; relayout sets it so the next call rebuilds
		// everything.
		if (centerX == 0) {
			// Integer halving: a 501 px side gives a centre of 250.
			centerX = centerY = anchorX = anchorY = measuredSize / 2;
			radius = measuredSize * radiusScale / 2;
			updateArcBounds();
			updateInsideRect();
			updateClipRect();
			updateOutsideRect();
		}
	}

	private void updateInsideRect() {
		insideRect.left = (int) (anchorX - radius * imageScale);
		// Each rect reaches radius * imageScale to either side of its centre and 405/306 times
		// that up and down; radius 235 and scale 0.4 give a half-width of 94 px and a half-height
		// of about 124 px.
		insideRect.top = (int) (anchorY - radius * imageScale * 405f / 306f);
		insideRect.right = (int) (anchorX + radius * imageScale);
		insideRect.bottom = (int) (anchorY + radius * imageScale * 405f / 306f);
	}

	private void updateOutsideRect() {
		outsideRect.left = (int) (centerX - radius * imageScale);
		outsideRect.top = (int) (centerY - radius * imageScale * 405f / 306f);
		outsideRect.right = (int) (centerX + radius * imageScale);
		outsideRect.bottom = (int) (centerY + radius * imageScale * 405f / 306f);

	}

	private void updateClipRect() {
		// Starts equal to outsideRect; afterwards the animator changes only its top.
		clipRect.left = (int) (centerX - radius * imageScale);
		clipRect.top = (int) (centerY - radius * imageScale * 405f / 306f);
		clipRect.right = (int) (centerX + radius * imageScale);
		clipRect.bottom = (int) (centerY + radius * imageScale * 405f / 306f);
	}

	private void relayout() {
		centerX = 0;
		initGeometry();
	}

	private void startAnimation() {
		// 水晶圈圈移动
		ValueAnimator crystalAnimator = ValueAnimator.ofFloat(90, 270);
		crystalAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// With angle a from 90 to 270 the sweep is -2(a - 90), so the arc runs
				// counter-clockwise from a round through the bottom. At a = 180 the sweep is -180,
				// the start point is (cx - r, cy) and the end point its mirror (cx + r, cy): the
				// lower half circle under a chord through the centre. At a = 90 the chord sits at
				// the bottom, at 270 at the top.
				arcStartAngle = (Float) animation.getAnimatedValue();
				arcSweepAngle = -(arcStartAngle - 90) * 2;
				startX = centerX + (float) (radius * Math.sin((arcStartAngle + 90) * Math.PI / 180));
				startY = centerY - (float) (radius * Math.cos((arcStartAngle + 90) * Math.PI / 180));
				// The end point mirrors the start about the vertical centre line, keeping the
				// chord horizontal.
				endX = centerX + centerX - startX;
				endY = startY;
				// Moves the reveal line to the chord so the inside bitmap shows only below it.
				clipRect.top = (int) startY;
				postInvalidate();
			}
		});
		// With REVERSE each 2000 ms pass alternates direction: up to 270, then back down to 90.
		crystalAnimator.setRepeatCount(ValueAnimator.INFINITE);
		crystalAnimator.setRepeatMode(ValueAnimator.REVERSE);
		crystalAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// A cancel (restart or detach) ends the pass too; only a requested stop grows the
				// image.
				if (!finishing) {
					return;
				}
				imageScale = 0.6f;
				postInvalidate();
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
				super.onAnimationRepeat(animation);
				// Passes alternate ends: after an upward pass endY is cy - r, after a downward one
				// cy + r, so the stop is taken only with the chord back at the bottom.
				if (finishing) {
					if (endY > centerY) {
						// Ending the set is queued rather than done inside this listener callback.
						handler.sendEmptyMessage(0);
					}
				}
			}
		});

		// Cancels any earlier set so it stops driving the same fields; its end listener returns
		// early unless finishing is set.
		if (animatorSet != null) {
			animatorSet.cancel();
		}
		animatorSet = new AnimatorSet();
		animatorSet.play(crystalAnimator);
		animatorSet.setDuration(2000);
		animatorSet.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		// Read before cancel, because after cancel isRunning would be false.
		resumeOnAttach = animatorSet != null && animatorSet.isRunning();
		if (animatorSet != null) {
			animatorSet.cancel();
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (resumeOnAttach) {
			resumeOnAttach = false;
			startAnimation();
		}
	}

	/**
	 * Bound to the main looper, so onScanFinished and end() run on the UI thread whichever thread
	 * sends the message.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			onScanFinished();
			if (animatorSet != null) {
				// end() finishes the set and fires onAnimationEnd while finishing is still true.
				animatorSet.end();
			}
		}
	};

	@SuppressWarnings("deprecation")
	private void initResources(Context context) {
		screenWidth = DisplayUtil.getScreenSize(context)[0];
		screenHeight = DisplayUtil.getScreenSize(context)[1];

		ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		ringPaint.setColor(getResources().getColor(ColorIds.deep_view_white));
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(4);

		centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		centerPaint.setColor(getResources().getColor(ColorIds.deep_view_white));
		centerPaint.setStyle(Paint.Style.FILL);
		centerPaint.setStrokeWidth(4);

		dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		dotPaint.setColor(getResources().getColor(ColorIds.line_fdfefb));
		dotPaint.setStyle(Paint.Style.FILL);
		dotPaint.setStrokeWidth(4);

		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		fillPaint.setColor(getResources().getColor(ColorIds.line_fdfefb));
		fillPaint.setStyle(Paint.Style.FILL);

		arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		arcPaint.setColor(getResources().getColor(ColorIds.line_fdfefb));
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(5);

		outsideBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		outsideBitmapPaint.setStyle(Paint.Style.STROKE);

		insideBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		insideBitmapPaint.setStyle(Paint.Style.STROKE);

		hiddenPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		hiddenPaint.setStyle(Paint.Style.STROKE);
		hiddenPaint.setAlpha(0);

		hiddenPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		hiddenPaint2.setStyle(Paint.Style.STROKE);
		hiddenPaint2.setAlpha(0);

		outsideBitmap = ScanHelper.decodeBitmap(context, DrawableIds.virus_scan_outside);
		insideBitmap = ScanHelper.decodeBitmap(context, DrawableIds.virus_scan_inside);

		dotRadius = dpToPx(5);
	}

	private int dpToPx(int px) {
		float scale = getContext().getResources().getDisplayMetrics().density;
		// Rounds half up: at density 2.625, 5 gives 13.125 + 0.5 = 13.625, truncated to 13.
		return (int) (scale * px + 0.5f);

	}

	private int measureHeight(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.EXACTLY) {
			measuredHeight = specSize;
		} else {
			// Without an exact size the side defaults to 65% of the screen plus padding, capped by
			// an AT_MOST limit; a 1920 px tall screen gives 1248 px before padding.
			measuredHeight = (int) (screenHeight * 0.65f) + getPaddingTop() + getPaddingBottom();
			if (specMode == MeasureSpec.AT_MOST) {
				measuredHeight = Math.min(measuredHeight, specSize);
			}
		}
		return measuredHeight;
	}

	private int measureWidth(int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.EXACTLY) {
			measuredWidth = specSize;
		} else {
			// Same rule for width: a 1080 px wide screen gives 702 px before padding.
			measuredWidth = (int) (screenWidth * 0.65f) + getPaddingLeft() + getPaddingRight();
			if (specMode == MeasureSpec.AT_MOST) {
				measuredWidth = Math.min(measuredWidth, specSize);
			}
		}
		return measuredWidth;
	}

	public void startScan() {
		finishing = false;
		// Clears the stop flag and restores the dot colour before restarting, so a previous
		// requestStop does not end the new scan.
		dotPaint.setColor(getResources().getColor(ColorIds.line_fdfefb));
		startAnimation();
	}
}
