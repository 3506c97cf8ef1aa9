/*
 * A gift image that starts just above the top edge, in one of three columns chosen by its index.
 * It falls at a slight random slant while speeding up, and goes back to the top once it leaves the
 * bounds. Each draw paints the bitmap through a matrix that holds its scale and position, then
 * moves it one step.
 */
package com.smart.cleaner.widget.dynamic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

public class GiftSprite extends Sprite {

	private float scale = 1;
	private Matrix matrix;

	public GiftSprite(Bounds bounds, Paint paint, int index) {
		super(bounds, paint);
		this.index = index;
		reset();
		speed = random.randomFloat(10, 15);
		float scaleRoll = random.randomInt(0, 100) / 100f;
		// randomInt(0, 100) gives 0 to 99, so a roll of 37 becomes 0.37 and picks 0.8. A quarter
		// of the rolls pick 0.5, a quarter pick 0.8 and half pick 1.0.
		if (scaleRoll < 0.25) {
			scale = 0.5f;
		} else if (scaleRoll < 0.50) {
			scale = 0.8f;
		} else {
			scale = 1.0f;
		}
	}

	@Override
	public void setBitmap(Bitmap bitmap) {
		super.setBitmap(bitmap);
	}

	/**
	 * 重置位置和角度
	 */
	@Override
	public void reset() {
		if (bounds == null) {
			return;
		}

		if (position == null) {
			position = new Point();
		}
		int boundsLeft = 0;
		int boundsRight = bounds.boundsWidth;
		// Index modulo 3 picks a third of the width. With a width of 1080, index 4 gives 4 % 3 =
		// 1, so x falls from 360 up to 720.
		switch (index % 3) {
			case 0:
				boundsLeft = 0;
				boundsRight = bounds.boundsWidth / 3;
				break;
			case 1:
				boundsLeft = bounds.boundsWidth / 3;
				boundsRight = bounds.boundsWidth * 2 / 3;
				break;
			case 2:
				boundsLeft = bounds.boundsWidth * 2 / 3;
				boundsRight = bounds.boundsWidth;
				break;
			default:
				break;
		}

		speed = random.randomFloat(10, 15);
		position.x = bounds.left + random.randomInt(boundsLeft, boundsRight);
		// Places the bitmap fully above the visible area, with its bottom one pixel above the top
		// edge.
		position.y = bounds.top - height - 1;
		// The angle lies within 0.1 radians of π/2, which points straight down because canvas y
		// grows downward.
		angle = random.randomFloat(100) / 100f * 0.2f + (float) (Math.PI / 2) - 0.1f;

		if (matrix == null) {
			matrix = new Matrix();
		}
		// setScale replaces the whole matrix, which drops earlier translations before the new
		// position is applied.
		matrix.setScale(scale, scale);
		matrix.postTranslate(position.x, position.y);
	}

	public void move() {
		if (position != null && random != null) {
			// Speed grows by 1% each frame up to 20. Starting at 10, it reaches the cap after
			// about 70 frames.
			speed = (speed * 1.01f);
			if (speed >= 20) {
				speed = 20;
			}

			double dx = speed * Math.cos(angle);
			double dy = speed * Math.sin(angle);
			position.set((int) (position.x + dx), (int) (position.y + dy));
			matrix.postTranslate((float) (dx), (float) (dy));
			// isInBounds may also set the shared stop flag when the sprite has dropped below the
			// bottom.
			if (!isInBounds()) {
				reset();
			}
		}
	}

	@Override
	protected void draw(Canvas canvas) {
		if (bitmap == null || canvas == null) {
			return;
		}

		Rect rect = new Rect(position.x - width, position.y - height, position.x + 2 * width, position.y + 2 * height);
		canvas.save();
		canvas.clipRect(rect);
		canvas.drawBitmap(bitmap, matrix, paint);
		canvas.restore();
		// Because the sprite moves after it is drawn, each frame shows the position from the
		// previous step.
		move();
	}
}
