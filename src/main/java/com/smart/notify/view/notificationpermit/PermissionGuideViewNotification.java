/*
 * Animated hint in which a pointer slides right, presses a switch and fades out, repeating until
 * cancelled. init inflates the views, builds the animator set and creates the hide task. When the
 * slide reaches its end, the press-and-fade set starts and the hide task is posted 2000 ms later.
 * The hide task resets the switch and the pointer and starts the slide again, so the cycle
 * repeats. startGuide and cancelHide share the animator set and the hide task.
 */
package com.smart.notify.view.notificationpermit;

import com.smart.cleaner.appmgr.view.permit.PermissionGuide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.ids.ViewIds;
import app.lock.core.LayoutRes;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.appmgr.view.permit.PermissionGuide;
import com.smart.notify.view.permit.RippleImageView2;
import com.smart.notify.view.permit.SwitchButton2;

/**
 * 权限讲师
 * 
 * 
 */
public class PermissionGuideViewNotification extends FrameLayout implements PermissionGuide {
	private TextView titleView;
	private SwitchButton2 switchButton;
	private ImageView indicatorView;
	private HideRunnable hideTask;
	private String title;
	private AnimatorSet animatorSet;

	public PermissionGuideViewNotification(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public PermissionGuideViewNotification(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PermissionGuideViewNotification(Context context) {
		super(context);
		init();
	}

	private void initViews() {
		inflate(getContext(), LayoutRes.velvotra_view_permission_guide_notification, this);
		titleView = (TextView) findViewById(ViewIds.title);
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
		switchButton = (SwitchButton2) findViewById(ViewIds.spirit_switch_btn);
		indicatorView = (ImageView) findViewById(ViewIds.indicator_first);
		RippleImageView2 iv = (RippleImageView2) findViewById(ViewIds.ripple_image_view);
		RelativeLayout rl = (RelativeLayout) findViewById(ViewIds.middle_layout);
		rl.setVisibility(View.GONE);
	}
	
	
	
	@Override
	public void setTitle(String title) {
		this.title=title;
		if(titleView!=null){
			titleView.setText(this.title);
		}
	}

	/**
	 * The views must be found first, because createAnimator captures indicatorView and
	 * switchButton.
	 */
	private void init() {
		initViews();
		setupAnimation();
		hideTask = new HideRunnable();
	}

	private AnimatorSet createAnimator() {
		AnimatorSet animatorSet = new AnimatorSet();
		ObjectAnimator scaleIndicatorAnimatorX = ObjectAnimator.ofFloat(indicatorView, "scaleX", 1.0f, 0.8f);
		scaleIndicatorAnimatorX.setDuration(500);
		ObjectAnimator scaleIndicatorAnimatorY = ObjectAnimator.ofFloat(indicatorView, "scaleY", 1.0f, 0.8f);
		scaleIndicatorAnimatorY.setDuration(500);
		ObjectAnimator fadeoutIndicatorAnimator = ObjectAnimator.ofFloat(indicatorView, "alpha", 1.0f, 0);
		fadeoutIndicatorAnimator.setDuration(600);
		scaleIndicatorAnimatorY.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				switchButton.start();
			}
		});

		final AnimatorSet indicatorPressedAnimationSet = new AnimatorSet();

		// X and Y shrink together over 500 ms, then the pointer fades over 600 ms. The start of
		// the Y scale also starts the switch animation.
		indicatorPressedAnimationSet.play(scaleIndicatorAnimatorX).with(scaleIndicatorAnimatorY)
				.before(fadeoutIndicatorAnimator);// 先加按钮按下去的缩放，再加按钮消失的动画

		// 手指移动
		ValueAnimator animator = ValueAnimator.ofFloat(0, 1.0f);
		animator.setDuration(800);
		// The local set shadows the field and holds only the 800 ms slide. The press set is
		// started from the update listener below.
		animatorSet.play(animator);

		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float fraction = (float) animation.getAnimatedValue();// 0-1
				// The offset grows linearly with the fraction. For example, at 0.5 it is half of
				// 50 dp converted to pixels.
				float translateX = DensityUtils.dp2px(PermissionGuideViewNotification.this.getContext(), 50) * fraction;
				indicatorView.setTranslationX(translateX);
				// Fires on the frame that reports the end value 1.0, which links the slide to the
				// press set and the delayed hide.
				if (fraction == 1.0f) {
					indicatorPressedAnimationSet.start();
					postDelayed(hideTask, 2000);
				}
			}
		});

		return animatorSet;
	}

	private void setupAnimation() {
		animatorSet = createAnimator();
	}

	@Override
	public void cancelHide() {
		// Only the slide set and the pending hide task are stopped here.
		animatorSet.cancel();
		removeCallbacks(hideTask);
	}

	@Override
	public void startGuide() {
		// Cancelling first clears any pending hide task, so a restart never leaves two cycles
		// scheduled.
		cancelHide();
		animatorSet.start();
	}

	/**
	 * Runs on the view's message queue 2000 ms after a slide ends. It restores the starting state
	 * and then starts the next cycle.
	 */
	class HideRunnable implements Runnable {
		@Override
		public void run() {
			dismissSwitch();
			animatorSet.start();
		}

		private void dismissSwitch() {
			switchButton.reset();
			resetIndicator();
		}

		private void resetIndicator() {
			// Returns the pointer to full opacity, full size and zero offset, undoing every
			// property the animators change.
			indicatorView.setAlpha(1.0f);
			indicatorView.setScaleX(1.0f);
			indicatorView.setScaleY(1.0f);
			indicatorView.setTranslationX(0);
		}
	}
}
