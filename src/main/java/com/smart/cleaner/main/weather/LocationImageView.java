/*
 * Spins the image around its vertical axis without end while a location lookup is running.
 * startRotate and stopRotate post their work to the main thread and keep the running
 * ObjectAnimator in the view's tag, so the tag must hold nothing else. A start requested before
 * the first layout is remembered in rotating and replayed once onLayout has recorded the size.
 */
package com.smart.cleaner.main.weather;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class LocationImageView extends ImageView {

	private boolean rotating = false;
	private int viewWidth = 0;
	private int viewHeight = 0;
	private Handler handler = new Handler(Looper.getMainLooper());

	public LocationImageView(Context context) {
		super(context);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		try {
			stopRotate();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The size is captured at the first layout that finds both fields still zero; later
		// layouts keep it.
		if (viewWidth == 0 && viewHeight == 0) {
			viewWidth = getWidth();
			viewHeight = getHeight();
      if (rotating) {
      	startRotate();
      }
		}
	}

	/*
	 * 开始旋转
	 */
	public void startRotate() {
		rotating = true;
		// Without a size the pivot would be wrong, so the start waits for onLayout to replay it.
		if (viewWidth == 0 && viewHeight == 0) return;
		handler.post(new Runnable() {
			@Override
			public void run() {
				View view = LocationImageView.this;
				ObjectAnimator animatorOld = (ObjectAnimator) view.getTag();
				// Any earlier animator is ended first, so two rotations never run on this view
				// together.
				if (animatorOld != null) {
					animatorOld.end();
				}
				view.setPivotX(viewWidth / 2);
	      view.setPivotY(viewHeight / 2);
				ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotationY", 0f, 360f);
				animator.setDuration(1500);
				animator.setInterpolator(new LinearInterpolator());
				animator.setRepeatCount(Animation.INFINITE);
				animator.start();
				view.setTag(animator);
			}
		});
	}

	/*
	 * 停止旋转
	 */
	public void stopRotate() {
		rotating = false;
		handler.post(new Runnable() {
			@Override
			public void run() {
				ObjectAnimator animatorOld = (ObjectAnimator) getTag();
				if (animatorOld != null) {
					animatorOld.end();
				}
				setTag(null);
			}
		});
	}

	public LocationImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LocationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

}
