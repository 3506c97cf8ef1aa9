/*
 * Draws a progress dial that can tilt into perspective: four marker drawables seen through a
 * Camera rotation about the X axis, an outer and an inner oval, a ring of 180 ticks and a small
 * arrow. Four floats drive each frame: tilt (0 flat, 1 fully tilted), dialProgress (tick length
 * and brightness), progress (a percent that colours ticks and turns the arrow) and exitProgress
 * (fades ovals, markers and ticks). Sizes come from the width alone and are built in
 * onSizeChanged, which runs before the first draw.
 */
package com.smart.antivirus.view.scan;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.smart.cleaner.util.DensityUtils;

public class ScanView extends View {
	/**
	 * Four markers share the same bounds and transform; each calls back into this view when it
	 * changes.
	 */
	private ArcLoadingDrawable[] markers = {
			new ArcLoadingDrawable(),
			new ArcLoadingDrawable(),
			new ArcLoadingDrawable(),
			new ArcLoadingDrawable(),
	};
	Paint paint = new Paint();
	RectF baseBounds;
	int markerRadius;
	private int halfSize = 0;
	Path arrowPath;

	private float tilt = 0.0f;
	private float dialProgress;
	private float progress;
	private int progressColor = Color.parseColor("#54E3A5");
	private float exitProgress = 0.0f;

	public ScanView(Context context) {
		super(context);

		new ScanFloatProperty<ScanView>("dialAnimationProgress") {
			@Override
			public void setValue(ScanView object, float value) {
				object.setDialAnimationProgress(value);
			}

			@Override
			public Float get(ScanView object) {
				return object.getDialAnimationProgress();
			}
		};
		new ScanFloatProperty<ScanView>("exitProgress") {

			@Override
			public void setValue(ScanView object, float value) {
				object.setExitProgress(value);
			}

			@Override
			public Float get(ScanView object) {
				return object.getExitProgress();
			}
		};

		new ScanFloatProperty<ScanView>("tile") {

			@Override
			public void setValue(ScanView object, float value) {
				object.setTilt(value);
			}

			@Override
			public Float get(ScanView object) {
				return object.getTilt();
			}
		};

		initPaint();
	}

	public ScanView(Context context, AttributeSet attrs) {
		super(context, attrs);

		new ScanFloatProperty<ScanView>("dialAnimationProgress") {
			@Override
			public void setValue(ScanView object, float value) {
				object.setDialAnimationProgress(value);
			}

			@Override
			public Float get(ScanView object) {
				return object.getDialAnimationProgress();
			}
		};
		new ScanFloatProperty<ScanView>("exitProgress") {

			@Override
			public void setValue(ScanView object, float value) {
				object.setExitProgress(value);
			}

			@Override
			public Float get(ScanView object) {
				return object.getExitProgress();
			}
		};

		new ScanFloatProperty<ScanView>("tile") {

			@Override
			public void setValue(ScanView object, float value) {
				object.setTilt(value);
			}

			@Override
			public Float get(ScanView object) {
				return object.getTilt();
			}
		};

		initPaint();
	}

	public ScanView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		new ScanFloatProperty<ScanView>("dialAnimationProgress") {
			@Override
			public void setValue(ScanView object, float value) {
				object.setDialAnimationProgress(value);
			}

			@Override
			public Float get(ScanView object) {
				return object.getDialAnimationProgress();
			}
		};
		new ScanFloatProperty<ScanView>("exitProgress") {

			@Override
			public void setValue(ScanView object, float value) {
				object.setExitProgress(value);
			}

			@Override
			public Float get(ScanView object) {
				return object.getExitProgress();
			}
		};

		new ScanFloatProperty<ScanView>("tile") {

			@Override
			public void setValue(ScanView object, float value) {
				object.setTilt(value);
			}

			@Override
			public Float get(ScanView object) {
				return object.getTilt();
			}
		};

		initPaint();
	}

	Camera camera = new Camera();
	Matrix matrix = new Matrix();

	private void initPaint() {
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setAntiAlias(true);
		float density = getResources().getDisplayMetrics().density;
		// About 0.8 dp rounded to whole pixels; drawDial sets its own width on every draw.
		paint.setStrokeWidth((int) (0.8 * density + 0.5));
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		for (ArcLoadingDrawable d : markers) {
			// Registering as callback routes marker redraw requests to invalidateDrawable below.
			d.setCallback(this);
		}
	}

	/**
	 * Camera X rotation in degrees at tilt 1.
	 */
	float maxTiltAngle = 56.5f;

	private RectF getInner() {
		float tilt = this.tilt;
		// The inner oval top drops by 1.02 * halfSize * tilt; at halfSize 200 and tilt 1 it moves
		// from 56 to 260, flattening the oval.
		float top = baseBounds.top + halfSize * 1.02f * tilt;
		return new RectF(baseBounds.left, top, baseBounds.right, baseBounds.bottom);
	}

	private RectF getOuter() {

		// Full width; at halfSize 200 and tilt 1 the top is 290 and the bottom 390, while at tilt
		// 0 it is the whole 400 by 400 square.
		float offst = halfSize * 1.45f * tilt;


		return new RectF(0, offst, halfSize * 2, halfSize * 2 - halfSize * 0.05f * tilt);
	}

	public float getDialAnimationProgress() {
		return dialProgress;
	}

	public float getExitProgress() {
		return exitProgress;
	}

	public float getProgress() {
		return progress;
	}

	public float getTilt() {
		return tilt;
	}

	@Override
	public void invalidateDrawable(Drawable drawable) {
		// Marker changes redraw the whole view; other drawables keep View's default handling.
		if (drawable instanceof ArcLoadingDrawable) {
			invalidate();
		} else {
			super.invalidateDrawable(drawable);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawDial(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// halfSize 200 gives the markers a 180 radius and the dial a 144 radius.
		halfSize = w / 2;
		markerRadius = (int) (halfSize * 0.9f);
		for (Drawable d : markers) {
			d.setBounds(halfSize - markerRadius, halfSize - markerRadius, halfSize + markerRadius, halfSize
					+ markerRadius);
		}

		int dialRadius = (int) (halfSize * 0.72f);
		baseBounds = new RectF(halfSize - dialRadius, halfSize - dialRadius, halfSize + dialRadius, halfSize
				+ dialRadius);
		int coneRadius = (int) (halfSize * 0.6f);
		RectF coneBaseRect = new RectF(halfSize - coneRadius, halfSize - coneRadius, halfSize + coneRadius, halfSize
				+ coneRadius);
		arrowPath = new Path();
		// Small upward triangle: for halfSize 200 the apex is (200, 344) and the base corners
		// (210, 364) and (190, 364).
		arrowPath.moveTo(halfSize, halfSize * 1.72f);
		float offst = halfSize * 0.1f;

		arrowPath.lineTo(halfSize + 0.5f * offst, halfSize * 1.72f + offst);
		arrowPath.lineTo(halfSize - 0.5f * offst, halfSize * 1.72f + offst);
		arrowPath.close();

	}

	public void setDialAnimationProgress(float percent) {
		this.dialProgress = percent;
		invalidate();
	}

	public void setExitProgress(float exitProgress) {
		// Unlike the other setters this one does not invalidate; the value shows on the next
		// redraw.
		this.exitProgress = exitProgress;
	}

	public void setProgress(float progress) {
		this.progress = progress;
		invalidate();
	}

	public void setTilt(float tile) {
		this.tilt = tile;
		invalidate();
	}

	private void drawDial(Canvas canvas) {

		RectF outerBounds = getOuter();
		RectF innerBounds = getInner();

		paint.setStyle(Paint.Style.STROKE);

		paint.setStrokeWidth(DensityUtils.dpToPx(0.5f));
		// 最底下的外圆
		paint.setAlpha((int) Math.max(38f - exitProgress * 76f, 0));
		canvas.drawOval(outerBounds, paint);
		paint.setAlpha(255);

		// 转动方案
		int c = canvas.save();
		matrix.reset();
		camera.save();
		camera.rotateX(maxTiltAngle * tilt);
		camera.getMatrix(matrix);
		camera.restore();
		// Pre and post translate put the pivot of the X rotation at the view centre instead of the
		// origin.
		matrix.preTranslate(-halfSize, -halfSize);
		matrix.postTranslate(halfSize, halfSize);

		double radianTile = Math.PI * (maxTiltAngle * tilt) / 180;
		// At tilt 0 the horizontal scale is 0, so the markers are invisible until tilting starts.
		float scaleWidth = 0.82f * tilt;

		double tmp = Math.cos(radianTile);
		// Fits the tilted markers between inner top and outer bottom, corrected by the tilt
		// cosine; at halfSize 200 and tilt 1 that is 130 / (200 / 0.552 * 0.9), about 0.40.
		float scaleHeight = (float) ((outerBounds.bottom - innerBounds.top) / (halfSize / tmp * 0.9f));

		canvas.scale(scaleWidth, scaleHeight, halfSize, halfSize);

		// Shifts the markers down by a tilt-scaled share of halfSize that shrinks a little as
		// halfSize grows; at halfSize 200 and tilt 1 it is 200 * 1.4175 = 283.5 px.
		canvas.translate(0, halfSize * (1.4f +  (214 - halfSize)  * 0.00125f) * tilt);
		canvas.concat(matrix);
		for (ArcLoadingDrawable s : markers) {
			// Markers stay opaque until exitProgress 0.5, then lose 510 per unit and reach 0 at 1.
			int alpha = (int) (255 - Math.max((exitProgress - 0.5f), 0) * 510f);
			s.setAlpha(alpha);
			s.draw(canvas);
		}
		canvas.restoreToCount(c);

		paint.setStrokeWidth(DensityUtils.dpToPx(0.5f));
		// The inner oval fades from 76 to 0 over exitProgress 0 to 0.5.
		paint.setAlpha((int) Math.max(76f - exitProgress * 152f, 0));
		canvas.drawOval(innerBounds, paint);

		paint.setStyle(Paint.Style.FILL);
		float lineDelta = 2f;
		// A tick every 2 degrees gives 180 ticks; the first 180-degree turn starts them just past
		// the bottom.
		int loopCount = (int) (360 / lineDelta);
		c = canvas.save();
		canvas.rotate(180, halfSize, halfSize);
		for (int i = 0; i < loopCount; i++) {

			canvas.rotate(lineDelta, halfSize, halfSize);
			// Tick i takes the progress colour while 2i <= 3.6 * progress; at progress 50 that is
			// ticks 0 to 90.
			if (i * lineDelta <= (360 * (progress / 100))) {

				// setColor also resets alpha to the colour's own, so the coloured ticks are
				// opaque.
				paint.setColor(progressColor);
			} else {
				paint.setColor(Color.WHITE);
				int alpha = (int) (100 + dialProgress * 14);
				paint.setAlpha(alpha);
			}
			// Each tick is radial, from halfSize(0.44 - 0.1 dialProgress) to halfSize(0.44 - 0.2
			// max(exitProgress - 0.5, 0)); with both at 0 the ends meet and the tick has zero
			// length.
			canvas.drawLine(halfSize, halfSize * (0.44f - dialProgress * 0.1f), halfSize, halfSize
					* (0.44f - Math.max(exitProgress - 0.5f, 0) * 0.2f), paint);
		}
		canvas.restoreToCount(c);

		// The tick loop may have left the progress colour set.
		paint.setColor(Color.WHITE);
		c = canvas.save();
		paint.setAlpha((int) (tilt * 255f));
		// The arrow turns 3.6 degrees per percent of progress and fades in with tilt.
		canvas.rotate((360 * (progress / 100)), halfSize, halfSize);

		float min = Math.min(1, 0.5f * tilt * 2 + 0.5f);
		// Scales about a point below the centre: tilt 0.25 gives 0.75 by 0.5, and from tilt 0.5 on
		// it is full size.
		canvas.scale(min, Math.min(1, 1 * tilt * 2), halfSize, halfSize * 1.6f);
		canvas.drawPath(arrowPath, paint);
		canvas.restoreToCount(c);
		paint.setAlpha(255);
	}
}
