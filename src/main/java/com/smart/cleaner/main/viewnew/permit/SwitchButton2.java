/*
 * Draws a custom switch on an ImageView: a narrow rounded track centred in the view, a grey
 * circular thumb at the left, and a fading glow circle while it animates. The constructors load
 * the paints and the track bitmap, onSizeChanged then sizes the track from that bitmap, and
 * onLayout caches the on-screen bounds once. animateOn recolours track and thumb and drives
 * progress from 0 to 1 over 500 ms, sliding the thumb across; reset cancels this and restores the
 * idle look.
 */
package com.smart.cleaner.main.viewnew.permit;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.resources.color.ColorResources;
import app.resources.color.ResourceIds;
import com.smart.cleaner.util.DensityUtils;

public class SwitchButton2 extends ImageView {

	private Paint mPaintSwitchLine;
	private Paint mPaintSwitchCircle;
	private RectF mSwitchFrame;
	private int padding;
	private int thumbOffset;
	private Rect mVisibleRect;
	private Paint glowPaint;

	/**
	 * Animation position from 0 to 1; the glow is drawn only while it lies strictly between these.
	 */
	private float progress;

	private ValueAnimator mAnimator;

	private Bitmap mBitmapSwitchLine;

	public SwitchButton2(Context context) {
		super(context);
		init();
	}

	/**
	 * Runs from onSizeChanged, after initPaints has loaded the bitmap whose height it needs. The
	 * track is 30 dp wide and as tall as the bitmap, centred in the measured size; padding, which
	 * is also the thumb radius, is 10 dp.
	 */
	private void initSize() {
		int width;
		progress = 0;
		padding = DensityUtils.dp2px(getContext(), 10);
		width = DensityUtils.dp2px(getContext(), 30);
		mSwitchFrame = new RectF((getMeasuredWidth()-width)/2, (getMeasuredHeight() - mBitmapSwitchLine.getHeight())/2, 
				(getMeasuredWidth()+width)/2, (getMeasuredHeight() + mBitmapSwitchLine.getHeight())/2);
	}

	private void initPaints() {
		mBitmapSwitchLine = drawableToBitmap(getResources().getDrawable(ResourceIds.base_switch_btn_line));
		mPaintSwitchLine = new Paint();
		mPaintSwitchLine.setColor(getResources().getColor(ColorResources.base_permission_guide_switch_btn_line));
		mPaintSwitchCircle = new Paint();
		mPaintSwitchCircle.setAntiAlias(true);
		mPaintSwitchCircle.setColor(Color.argb(255,217,217,217));
		glowPaint = new Paint();
		glowPaint.setColor(getResources().getColor(ColorResources.base_gray1));
	}	

	private void updateVisibleRect() {
		// The global visible rect is read only once, at the first layout, so later moves or
		// resizes do not change the thumb travel.
		if (mVisibleRect == null) {
			mVisibleRect = new Rect();
			getGlobalVisibleRect(mVisibleRect);
		}
	}	

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawTrack(canvas);
		// The glow is drawn last so it sits over the thumb and the track.
		drawThumb(canvas);
		drawGlow(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		updateVisibleRect();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		initSize();
	}

	private void drawTrack(Canvas canvas) {
		canvas.drawRoundRect(mSwitchFrame, DensityUtils.dp2px(getContext(), 90), DensityUtils.dp2px(getContext(), 90), mPaintSwitchLine);
	}

	private void init() {
		initPaints();
	}

	public SwitchButton2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void drawGlow(Canvas canvas) {
		if (progress > 0 && progress < 1) {
			// Alpha falls as progress rises: at progress 0.25 it is 191.
			glowPaint.setAlpha((int) ((1-progress)*255));
			// Example: measured width 300 px, 10 dp = 30 px and progress 0.25 give a radius of 75
			// + 30 = 105 px; from progress 0.5 on, or whenever the sum exceeds it, the radius is
			// held at 150 px, half the width.
			int width = (int)(progress < 0.5f
					? progress * getMeasuredWidth() 
							+ DensityUtils.dp2px(getContext(), 10)
					: getMeasuredWidth() / 2);
			if (width > getMeasuredWidth()/2) {
				width = getMeasuredWidth()/2;
			}
			LinearGradient linearGradient = new LinearGradient(
					-width, 0, 0, 0, 
					new int[] { 0x33606060, 0xff606060, 0x33606060 }, 
					new float[] { 0f, 0.5f, 1.0f }, Shader.TileMode.CLAMP); 
			glowPaint.setShader(linearGradient); 
			canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, width, glowPaint);
		}
	}

	public void reset() {
		clearAnimation();
		if (mAnimator != null) {
			mAnimator.cancel();
			mAnimator = null;
		}
		progress = 0;
		mPaintSwitchCircle.setColor(Color.argb(255,217,217,217));
		mPaintSwitchLine.setColor(getResources().getColor(ColorResources.base_permission_guide_switch_btn_line));
		thumbOffset = 0;
		invalidate();
	}

	private void drawThumb(Canvas canvas) {
		canvas.drawCircle(padding + thumbOffset, getMeasuredHeight() / 2, padding, mPaintSwitchCircle);
	}

	public SwitchButton2(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public void animateOn() {
		mPaintSwitchCircle.setColor(getResources().getColor(ColorResources.base_permission_guide_switch_btn_circle_select));
		mPaintSwitchLine.setColor(getResources().getColor(ColorResources.base_permission_guide_switch_btn_line_select));
		ValueAnimator animator = ValueAnimator.ofFloat(0,1);
		mAnimator = animator;
		animator.setDuration(500);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				updateVisibleRect();
				float scale = (float) animation.getAnimatedValue();
				// Thumb travel is the visible width minus both paddings: with 300 px visible and
				// 30 px padding, the thumb centre moves from 30 to 270 px.
				thumbOffset = (int) ((mVisibleRect.right - mVisibleRect.left - padding*2)*scale);
				progress = scale;
				invalidate();
			}
		});
		animator.start();
	}
	
	public Bitmap drawableToBitmap(Drawable drawable) {
		// A BitmapDrawable's own bitmap is returned as is; any other drawable is rendered into a
		// new ARGB bitmap of its intrinsic size.
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		} else {
			Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);

			return bitmap;
		}
	}
}
