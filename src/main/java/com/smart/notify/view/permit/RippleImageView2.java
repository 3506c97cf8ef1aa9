/*
 * Draws a circle over the image after the image itself, but only while progress is strictly
 * between 0 and 1; the radius grows and the alpha falls with progress, and the centre defaults to
 * the view centre.
 */
package com.smart.notify.view.permit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.smart.cleaner.colors.ColorRes;

/**
 * 带波纹效果的ImageView
 */
public class RippleImageView2 extends ImageView {
	private Paint ripplePaint;
	private float progress;
	/**
	 * Added to the radius after progress is scaled by the measured width.
	 */
	private int rippleOffset;
	private int centerOffsetX;// 波纹中心的x坐标，为0时取视图中心
	private int centerOffsetY;// 波纹中心的y坐标，为0时取视图中心

	public RippleImageView2(Context context) {
		super(context);
		initPaint();
	}

	public RippleImageView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public RippleImageView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private void initPaint() {
		ripplePaint = new Paint();
		ripplePaint.setColor(getResources().getColor(ColorRes.velvotra_gray1));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawRipple(canvas);
	}

	private void drawRipple(Canvas canvas) {
		// Example: progress 0.25, width 200, offset 0 gives alpha 191 and radius 50.
		if (progress > 0 && progress < 1) {
			ripplePaint.setAlpha((int) (255 * (1 - progress)));
			int radius = (int) (progress * getMeasuredWidth() + rippleOffset);
			// The gradient runs from x = -radius to 0 and is clamped, so pixels right of x = 0
			// take its last colour; the shader replaces the paint's colour while its alpha still
			// applies.
			LinearGradient linearGradient = new LinearGradient(-radius, 0, 0, 0,
					new int[] { 0x33606060, 0xFF606060, 0x33606060 },
					new float[] { 0, 0.5f, 1f }, Shader.TileMode.CLAMP);
			ripplePaint.setShader(linearGradient);
			float centerX = centerOffsetX == 0 ? getMeasuredWidth() / 2
					: centerOffsetX;
			float centerY = centerOffsetY == 0 ? getMeasuredHeight() / 2
					: centerOffsetY;
			canvas.drawCircle(centerX, centerY, radius, ripplePaint);
		}
	}

}
