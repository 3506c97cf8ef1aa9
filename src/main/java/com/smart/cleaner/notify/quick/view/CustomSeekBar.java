/*
 * Draws a horizontal stepped slider: a grey track, a filled part up to the selected step, a tick
 * and text label under each step, and a round thumb on the selected step. onMeasure fixes the
 * height and splits the width between the thumb insets into equal sections, and both onDraw and
 * touch handling rely on those measured values. Every touch point is snapped to a step index in
 * progress and redrawn, but the callback hears the index only when the finger lifts. setSections
 * must run before the first measure, because the section count is read there.
 */
package com.smart.cleaner.notify.quick.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.util.DensityUtils;
import com.smart.applock.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

public class CustomSeekBar extends View {

	private ProgressCallback progressListener;
	private int downX = 0;
	private int downY = 0;
	private int upX = 0;
	private int upY = 0;
	private int moveX = 0;
	private int moveY = 0;
	private int sectionWidth = 0;//间隔
	private int progress = 0;
	private int viewWidth;
	private int thumbRadius ;
	private int viewHeight;

	/**
	 * Index 0 colors the filled track segments, index 1 the base track, and index 2 the ticks,
	 * labels' ticks and thumb.
	 */
	private int[] colors = new int[] { 0xffff4d4d, 0xff797979, 0xffffffff };

	private Paint linePaint;
	private Paint textPaint;
	private Paint thumbPaint;

	private int tickHeight;
	private int tickWidth;
	private int labelTopMargin;
	private int lineStrokeWidth;
	private int textSize;
	private int textOffset;

	private List<String> sections;

	/**
	 * A null list installs three built-in default labels instead; a non-null list is stored as
	 * given.
	 */
	public void setSections(List<String> sections){
		if(sections != null)
			this.sections = sections;
		else{
			String[] strings = new String[] { "低", "中", "高" };
			this.sections = new ArrayList<String>();
			for(int i = 0; i < strings.length; ++i)
				this.sections.add(strings[i]);

		}
	}

	public CustomSeekBar(Context context) {
		this(context, null, 0);
	}

	public CustomSeekBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		progress = 0;
		// The thumb radius is half of a 20dp diameter, and the measured width is later reduced by
		// that full diameter.
		thumbRadius = DensityUtils.dpToPx(getContext(), 20) / 2;
		tickWidth = DensityUtils.dpToPx(getContext(), 1);
		tickHeight = DensityUtils.dpToPx(getContext(), 6);
		lineStrokeWidth = DensityUtils.dpToPx(getContext(), 4);
		labelTopMargin = DensityUtils.dpToPx(getContext(), 10);
		textOffset = DensityUtils.dpToPx(getContext(), 20);
		textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, this.getResources().getDisplayMetrics());

		linePaint = new Paint(Paint.DITHER_FLAG);
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(3);

		textPaint = new Paint(Paint.DITHER_FLAG);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(textSize);

		thumbPaint = new Paint(Paint.DITHER_FLAG);
		thumbPaint.setAntiAlias(true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);

		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		viewWidth = widthSize;
		float widthScale = (float) (widthSize / 1080);
		float heightScale = (float) (heightSize / 1920);
		float scale = Math.max(widthScale, heightScale);
		viewHeight = DensityUtils.dpToPx(getContext(), 75);
		setMeasuredDimension(viewWidth, viewHeight);
		// After setMeasuredDimension, viewWidth becomes the track span with the thumb diameter
		// taken off, so the thumb fits at both ends; the drawn track runs from thumbRadius to this
		// value.
		viewWidth -= thumbRadius * 2;
		// Needs at least two sections. Example: measured width 1000px, thumbRadius 30px and three
		// sections give viewWidth 940 and sectionWidth 470.
		sectionWidth = viewWidth / (sections.size() - 1);
		int halfSectionWidth = sectionWidth / 2;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true keeps this view as the target for the later MOVE and UP events of the
		// same gesture.
		super.onTouchEvent(event);
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = (int) event.getX();
				downY = (int) event.getY();
				selectByPosition(downX, downY);
				break;

			case MotionEvent.ACTION_UP:
				upX = (int) event.getX();
				upY = (int) event.getY();
				selectByPosition(upX, upY);

				// Only the lift reports the index; down and move just update the drawing.
				if (progressListener != null)
					progressListener.onProgress(progress);
				break;

			case MotionEvent.ACTION_MOVE:
				moveX = (int) event.getX();
				moveY = (int) event.getY();
				selectByPosition(moveX, moveY);
				break;
		}

		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		linePaint.setColor(0xffffffff);
		linePaint.setStyle(Paint.Style.FILL);
		linePaint.setAlpha(0x00);
		canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), linePaint);
		linePaint.setAlpha(255);
		linePaint.setColor(colors[1]);
		linePaint.setStrokeWidth(lineStrokeWidth);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
		// The base track sits at one third of the height, from the left thumb center to viewWidth.
		canvas.drawLine(thumbRadius, viewHeight / 3, viewWidth, viewHeight / 3, linePaint);

		if (DebugFlag.isEnabled()) {
			Logger2.debug("FlashLight", "select_section:" + progress, new Object[0]);
		}

		for(int i = 0; i < sections.size(); ++i){
			// Each step before the selected one gets a filled segment to the next step; only the
			// first has a round cap and starts at thumbRadius so it lines up with the base track.
			if(i < progress){
				linePaint.setColor(colors[0]);
				if(i == 0)
					linePaint.setStrokeCap(Paint.Cap.ROUND);
				else
					linePaint.setStrokeCap(Paint.Cap.SQUARE);
				canvas.drawLine(i*sectionWidth + (i == 0 ? thumbRadius :0) , viewHeight / 3, (i + 1)*sectionWidth,
						viewHeight / 3, linePaint);
			}
			linePaint.setColor(colors[2]);

			//刻度位置
			Rect rect = new Rect(i*sectionWidth + (i == 0 ?  thumbRadius / 2 : 0) - tickWidth / 2 + (i == 0 ? 15 : 0),
					viewHeight / 3 + thumbRadius + lineStrokeWidth / 2 + labelTopMargin,
					i*sectionWidth + (i == 0 ? thumbRadius / 2 : 0) + tickWidth / 2  + (i == 0 ? 15 : 0),
					viewHeight / 3 + thumbRadius + lineStrokeWidth / 2 + labelTopMargin + tickHeight);
			canvas.drawRect(rect, linePaint);

			//刻度下的文字
			textPaint.setColor(0xffffffff);
			// The label starts a third of the text size left of the tick center as a rough
			// centering, and sits textOffset below the tick's bottom.
			canvas.drawText(sections.get(i), rect.left + tickWidth / 2 - (textSize / 3), rect.bottom + textOffset, textPaint);

			//thumb
			if (i == progress) {
				thumbPaint.setColor(colors[2]);
				// The two end steps put the thumb at the track ends; middle steps center it on the
				// tick.
				if(progress == sections.size() -1)
					canvas.drawCircle(viewWidth , viewHeight / 3, thumbRadius, thumbPaint);
				else if(progress == 0)
					canvas.drawCircle(thumbRadius , viewHeight / 3, thumbRadius, thumbPaint);
				else
					canvas.drawCircle(rect.left + tickWidth / 2, viewHeight / 3, thumbRadius, thumbPaint);
			}
		}
	}

	// 设置进度回调
	public void setOnProgressCallback(ProgressCallback callback) {
		this.progressListener = callback;
	}

	// 设置当前进度
	public void setProgress(int progress) {
		// There is no range check: an index outside 0 to sections.size()-1 leaves no thumb drawn,
		// since onDraw draws it only at a matching index. The callback is not called here.
		this.progress = progress;
		invalidate();
	}

	// 设置当前进度索引
	private void selectByPosition(int x, int y) {
		// Example with viewWidth 940, thumbRadius 30 and sectionWidth 470: x up to 910 uses the
		// formula, so x=320 gives (320+156)/470 = 1, and x above 910 selects the last step. Adding
		// a third of a section moves the index once the finger is two thirds of the way to the
		// next step; Math.max keeps points far left of the view at 0.
		if (x <= viewWidth - thumbRadius) {
			progress = Math.max(0, (x +  sectionWidth / 3) / sectionWidth);
		} else {
			progress = sections.size() - 1;
		}
		invalidate();
	}

	public interface ProgressCallback {
		public void onProgress(int index);
	}

}
