/*
 * Draws a falling, spreading burst of 100 small squares, colored from a 10×10 grid of pixels
 * sampled from an icon bitmap. start builds the particles and an animator but does not start it;
 * AppDeleteAnimatorView plays it inside an AnimatorSet. Each animator frame updates every particle
 * from the progress and redraws, and onDraw paints the live particles, fading them over the last
 * 20%. start reads the width measured in onLayout; before layout, speed and startX are 0.
 */
package com.smart.cleaner.appmgr.view.appdelete;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.smart.cleaner.util.AnimatorUtils;
import com.smart.cleaner.util.DensityUtils;

import java.util.Random;

public class ExplodView extends View {

	private int							 spreadWidth;
	private int							 startX;
	private int							 fallDistance;
	private Paint						 paint	 = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * One particle per cell of the 10×10 sample grid.
	 */
	private Particle[]					 particles = new Particle[10 * 10];
	private Bitmap						 sourceBitmap;
	private int							 viewHeight;
	private int							 viewWidth;
	private int							 particleSize;
	private long						 duration;
	private float						 progress;
	private float						 speed;
	ValueAnimator						 animator;
	private Random						 random	 = new Random(SystemClock.currentThreadTimeMillis());

	private class Particle {
		int		   direction;
		float	   drift;
		int		   color;
		float	   delay;
		float	   elapsed;

		float	   baseX;
		float	   baseY;
		float	   x;
		float	   y;
		float	   fade;

		public void update(float progress) {
			elapsed = progress;
			// delay runs from -1.0 for row 0 to -0.1 for row 9, so rows appear from the bottom
			// first: row 9 after progress 0.1, row 1 after 0.9.
			y = baseY + viewHeight * (progress + delay);
			fade = progress;
			if (progress + delay > 0) {
				// drift is at most speed, and speed × duration equals half the view width. So a
				// 200 px view gives up to 100 px of sideways travel at full progress, left or
				// right by direction.
				x = baseX + (progress + delay) * drift * direction * duration;
			} else {
				x = baseX;
			}
		}

		public boolean isAlive() {
			return elapsed + delay > 0;
		}
	}

	public ExplodView(Context context) {
		this(context, null);
	}

	public ExplodView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Spread band, fall range and square size in dp, converted to pixels.
		spreadWidth = DensityUtils.dpToPx(context, 10);
		fallDistance = DensityUtils.dpToPx(context, 90);
		particleSize = DensityUtils.dpToPx(context, 4);
		paint.setStyle(Paint.Style.FILL);
	}

	public ValueAnimator getAnimator() {
		return animator;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		AnimatorUtils.cancel(animator);
	}

	private void initParticles() {
		// Samples interior grid points and skips the edges. For example, a 120 px bitmap gives gap
		// 10 and samples at x = 10…100. Bitmaps under 12 px give gap 0, so every sample reads
		// pixel 0.
		int gap = sourceBitmap.getWidth() / (10 + 2);
		int step = sourceBitmap.getHeight() / (10 + 2);
		for (int y = 0; y < 10; y++) {
			for (int x = 0; x < 10; x++) {
				particles[y * 10 + x] = createParticle(sourceBitmap.getPixel((x + 1) * gap, (y + 1)
						* step), (y - 10) / (float) 10 );
			}
		}
	}

	private Particle createParticle(int pixel, float delay) {
		Particle p = new Particle();
		float rand = random.nextFloat();
		// The start x falls within a spreadWidth band centered by startX, and the start y falls
		// anywhere in the fall distance.
		p.baseX = startX + spreadWidth * rand;
		rand = random.nextFloat();
		p.baseY = fallDistance * rand;
		p.color = pixel;
		rand = random.nextFloat();
		if (rand > 0.5f) {
			p.direction = 1;
		} else {
			p.direction = -1;
		}
		p.delay = delay;
		rand = random.nextFloat();
		p.drift = (speed * rand);
		return p;
	}

	/**
	 * duration is the explosion length in ms; it also scales speed so the sideways travel stays
	 * within half the view width.
	 */
	public void start(Bitmap bitmap, long duration) {
		this.duration = duration;
		speed = viewWidth / 2f / this.duration;
		sourceBitmap = bitmap;
		initParticles();
		animator = ValueAnimator.ofFloat(0, 1);
		animator.setDuration(this.duration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				progress = animation.getAnimatedFraction();
				for (Particle p : particles) {
					p.update(progress);
				}
				invalidate();
			}
		});
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Particle p : particles) {
			if (p != null && p.isAlive()) {
				paint.setColor(p.color);
				// Because setColor resets the alpha for each particle, the fade applies only past
				// 0.8. At fade 0.9 a particle draws at half its pixel alpha, and at 1.0 at zero.
				if (p.fade > 0.8) {
					paint.setAlpha((int) (Color.alpha(p.color) * (1 - p.fade) / 0.2f));
				}
				canvas.drawRect(p.x, p.y, p.x + particleSize, p.y + particleSize, paint);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		viewHeight = getMeasuredHeight();
		viewWidth = getMeasuredWidth();
		// Centers the particles' spread band horizontally.
		startX = viewWidth / 2 - spreadWidth / 2;
	}

}
