/*
 * Draws vertical lines of random position and length that scroll down in an endless loop. Two line
 * sets are drawn at once: one is shifted down by scrollOffset, and the other sits one view height
 * above it. As the animator moves the offset from 0 to the view height every 800 ms, the upper set
 * slides into view. On each repeat, the set that has just left the screen is refilled and swapped
 * flips roles, so the set on screen carries on seamlessly. The listeners hold the view weakly, so
 * the running animator does not keep it alive.
 */
package com.smart.cleaner.boost.view.rocket;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.smart.cleaner.boost.color.StyleableIds;
import com.smart.cleaner.util.AnimatorUtils;

import java.lang.ref.WeakReference;
import java.util.Random;

public class RocketBackgroundView extends View {

	private int lineCount;
	private int lineColor;

	private int minLength;
	private int maxLength;
	private float maxLengthRatio;
	private int viewWidth;
	private int viewHeight;

	private Line[] lines;
	/**
	 * Sized at twice lineCount, so the two sets show different line densities as they alternate.
	 */
	private Line[] altLines;

	private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	ValueAnimator animator;
	private int scrollOffset;

	private Random random;

	private boolean swapped = false;

	public RocketBackgroundView(Context context) {
		this(context, null);
	}

	public RocketBackgroundView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);

		random = new Random(SystemClock.currentThreadTimeMillis());
		linePaint.setStyle(Paint.Style.FILL);
		linePaint.setColor(lineColor);

		// The lines are 3 px wide.
		linePaint.setStrokeWidth(3);
	}

	private void allocateLines() {
		lines = new Line[lineCount];
		altLines = new Line[lineCount * 2];
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.BoostEngineRocketBackgroundView);
		try {
			// Defaults: 5 lines, opaque red, 100 px minimum length, and a maximum length of height
			// divided by 2.
			lineCount = a.getInt(StyleableIds.BoostEngineRocketBackgroundView_rb_lineNum, 5);
			lineColor = a.getColor(StyleableIds.BoostEngineRocketBackgroundView_rb_lineColor, 0xffff0000);
			minLength = a.getDimensionPixelOffset(StyleableIds.BoostEngineRocketBackgroundView_rb_lineMinLength, 100);
			maxLengthRatio = a.getFloat(StyleableIds.BoostEngineRocketBackgroundView_rb_lineMaxLengthPer, 2f);
			allocateLines();
		} finally {
			a.recycle();
		}

	}

	/**
	 * Needs a measured size first, because the scroll range and the line positions use viewWidth
	 * and viewHeight. The animator is built once with the height known at the first call. Later
	 * calls reuse it, refill both sets and start it again.
	 */
	public void startLines() {
		if (animator == null) {
			animator = ValueAnimator.ofInt(0, viewHeight);
			animator.setInterpolator(new LinearInterpolator());
			animator.setDuration(800);
			animator.setRepeatCount(ValueAnimator.INFINITE);
			animator.addUpdateListener(new ScrollUpdateListener(this));
			animator.addListener(new LineSwapListener(this));
		}
		fillLines(lines);
		fillLines(altLines);

		animator.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn until startLines has filled the arrays.
		if (lines == null || lines[0] == null) {
			return;
		}
		if (swapped == false) {
			canvas.save();
			canvas.translate(0, scrollOffset);
			drawLines(canvas, lines);
			canvas.restore();

			canvas.translate(0, scrollOffset - viewHeight);
			drawLines(canvas, altLines);

		} else {
			canvas.save();
			canvas.translate(0, scrollOffset);
			drawLines(canvas, altLines);
			canvas.restore();

			canvas.translate(0, scrollOffset - viewHeight);
			drawLines(canvas, lines);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// For example, a height of 1200 with a ratio of 2 gives a maximum line length of 600.
		maxLength = (int) (MeasureSpec.getSize(heightMeasureSpec) / maxLengthRatio);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the infinite animator when the view leaves the window.
		AnimatorUtils.cancel(animator);
	}

	private void drawLines(Canvas canvas, Line[] lines) {
		for (int i = 0; i < lines.length; i++) {
			Line line = lines[i];
			float startY = line.y;
			float startX = line.x;
			canvas.drawLine(startX, startY, startX, startY + line.length, linePaint);
		}
	}

	private void fillLines(Line[] lines) {
		for (int i = 0; i < lines.length; i++) {
			float startX = random.nextFloat() * viewWidth;
			// The length falls between minLength and maxLength, and startY is kept below
			// viewHeight − length, so each line fits within one view height. With a height of 1200
			// and a length of 350, startY falls in 0–850.
			float length = minLength + random.nextFloat() * (maxLength - minLength);
			float startY = random.nextFloat() * (viewHeight - length);
			lines[i] = new Line(startX, startY, length);
		}
	}

	static class Line {
		float x;
		float y;
		float length;

		public Line(float x, float y, float length) {
			this.x = x;
			this.y = y;
			this.length = length;
		}
	}

	static class LineSwapListener extends AnimatorListenerAdapter {

		private WeakReference<RocketBackgroundView> viewRef;

		public LineSwapListener(RocketBackgroundView view) {
			this.viewRef = new WeakReference<RocketBackgroundView>(view);
		}

		@Override
		public void onAnimationRepeat(Animator animation) {
			super.onAnimationRepeat(animation);
			RocketBackgroundView view = viewRef.get();
			if (view == null) {
				return;
			}

			// Refills the set that has just scrolled off the bottom before flipping, so it returns
			// at the top with new lines.
			if (view.swapped) {
				view.fillLines(view.altLines);
			} else {
				view.fillLines(view.lines);
			}

			view.swapped = !view.swapped;
		}
	}

	static class ScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {

		private WeakReference<RocketBackgroundView> viewRef;

		public ScrollUpdateListener(RocketBackgroundView view) {
			viewRef = new WeakReference<>(view);
		}

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			RocketBackgroundView view = viewRef.get();
			if (view == null) {
				return;
			}
			// The offset runs from 0 to viewHeight as set in startLines; invalidate redraws both
			// sets at the new shift.
			view.scrollOffset = (Integer) animation.getAnimatedValue();
			view.invalidate();
		}
	}
}
