/*
 * Base state for a moving bitmap: its bounds, position, angle and speed, plus a StopFlag shared
 * with its GiftManager. Subclasses supply draw and reset. setBitmap replaces the default 100 by
 * 100 size with the bitmap's own size and needs a non-null bitmap.
 */
package com.smart.cleaner.widget.dynamic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

public abstract class Sprite {
	public Paint paint;
	public GiftManager.StopFlag stopFlag;
	public Bounds bounds;
	public Point position;
	public int width = 100;
	public int height = 100;
	public float angle;
	public float speed;
	public RandomUtil random;
	public int index;
	protected Bitmap bitmap;

	public Sprite(Bounds bounds, Paint paint) {
		this.bounds = bounds;
		this.paint = paint;
		random = RandomUtil.getInstance();
	}

	protected abstract void draw(Canvas canvas);

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		this.width = bitmap.getWidth();
		this.height = bitmap.getHeight();
	}

	public abstract void reset();

	public void release() {
		// Sprites share bitmaps from a single array, so another sprite may already have recycled
		// this one; this check skips recycling it again.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		bitmap = null;
		bounds = null;
		paint = null;
		position = null;
		random = null;
	}

	public boolean isInBounds() {

		if (position == null) {
			return false;
		}

		int x = position.x;
		int y = position.y;

		// Falling past the bottom sets the flag for the whole manager, not only for this sprite.
		if (y > bounds.bottom && stopFlag != null) {
			stopFlag.stop = true;
			return false;
		}

		// Allows an overhang of one bitmap width to the left and one height above the top. For
		// example, x = -80 with width 100 and left 0 still counts as inside.
		return (x >= -width + bounds.left && x <= bounds.right) && (y >= -height + bounds.top && y <= bounds.bottom);
	}
}
