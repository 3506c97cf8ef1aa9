/*
 * Plays the per-app deletion animation. First a line grows across the view; then, for each removed
 * package, its icon slides down while ExplodView scatters particles sampled from the icon's
 * bitmap. onFinishInflate starts the line animation, and only when it ends is the listener handed
 * to the controller, which starts its loop thread. Packages that arrive earlier through
 * onAppRemoved wait in the queue until then. The controller calls onItemStart on the main thread
 * for each package, and every branch there ends in controller.onAnimationDone so the queue moves
 * on. onAllDeleted queues the finish marker, and onAllFinished then calls the callback.
 */
package com.smart.cleaner.appmgr.view.appdelete;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.smart.cleaner.appmgr.AppMgrColor;
import com.smart.cleaner.appmgr.AppMgrDimen;
import com.smart.cleaner.appmgr.AppMgrIds;
import com.smart.cleaner.appmgr.AppMgrLayouts;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.util.AnimatorUtils;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.imageloader.IconLoader;

import com.smart.applock.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

public class AppDeleteAnimatorView extends FrameLayout {

	public interface DeleteFinishedCallback {
		public void onFinished();
	}

	ImageView									  iconView;
	ExplodView									  explodView;
	ValueAnimator								  progressAnimator;
	AnimatorSet									  animatorSet;
	/**
	 * The icon's bottom margin divided by iconLayoutHeight. It splits the 1500 ms item time: with
	 * 30/150 = 0.2, the explosion lasts 1200 ms after a 300 ms start delay, so it ends together
	 * with the icon slide.
	 */
	float										  bottomMarginRatio;
	int											  iconLayoutHeight;
	DeleteFinishedCallback						  callback;
	ColorDrawable								  lineDrawable	  = new ColorDrawable(
																	  ResourceUtil.getColor(AppMgrColor.appmgr_sk_appmgr_delete_app_line));
	/**
	 * Line geometry in pixels; lineTop uses the same dimension as iconLayoutHeight, so the line
	 * sits just below the icon area.
	 */
	private int									  lineTop;
	private int									  lineHeight;
	private int									  lineLength;
	/**
	 * Fraction from 0 to 1 of lineLength that onDraw paints.
	 */
	private float								  progress;
	private static final String					  TAG			  = AppDeleteAnimatorView.class
																	  .getSimpleName();
	/**
	 * 已删除的应用包名，避免同一个应用重复播放动画
	 */
	private List<String>						  deletedPackages = new ArrayList<String>();
	/**
	 * Holds queued packages until registerControllerCallback starts its loop thread.
	 */
	AnimationController							  controller	  = new QueuedAnimationController();

	public void setCallback(DeleteFinishedCallback callback) {
		this.callback = callback;
	}

	/**
	 * Called only when the line animation ends. The controller's setListener acts only on its
	 * first call.
	 */
	private void registerControllerCallback() {
		controller.setListener(new AnimationController.AnimationListener2() {

			@Override
			public void onItemStart(Object item) {
				// The payload is expected to be a package name String; null or empty skips
				// straight to onAnimationDone.
				String pkg = item == null ? "" : (String) item;
				if (!TextUtils.isEmpty(pkg)) {
					try {
						Drawable icon = IconLoader.getInstance().getDrawable(pkg);
						iconView.setImageDrawable(icon);
						// Only BitmapDrawable icons animate, because the particles sample the
						// bitmap. Any other icon is still shown, but the frame ends at once.
						if (icon != null && icon instanceof BitmapDrawable) {
							ValueAnimator iconAnimator = ValueAnimator.ofInt(0,
									iconLayoutHeight);
							iconAnimator.setDuration(1500);
							// Used as ExplodView's duration, not a delay: (1 - ratio) × 1500 ms.
							long delay = (long) ((1 - bottomMarginRatio) * 1500);
							Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();
							explodView.start(bitmap, delay);
							animatorSet = new AnimatorSet();

							if (explodView.getAnimator() != null) {
								iconAnimator
										.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

											@Override
											public void onAnimationUpdate(
													ValueAnimator animation) {
												setIconTransitionY(animation);
											}

										});
								explodView.getAnimator().setStartDelay(
										(long) (bottomMarginRatio * 1500));
								animatorSet.playTogether(iconAnimator,
										explodView.getAnimator());
								// On end, the icon is cleared and its top margin reset to 0 before
								// the frame is released, so the next icon starts from the top.
								animatorSet.addListener(new AnimatorListenerAdapter() {

									@Override
									public void onAnimationEnd(Animator animation) {
										super.onAnimationEnd(animation);
										iconView.setImageDrawable(null);
										setIconTransitionY(null);
										controller.onAnimationDone();
									}

								});
								animatorSet.start();
							} else {
								controller.onAnimationDone();
							}
						} else {
							controller.onAnimationDone();
						}
					} catch (Exception e) {
						// Any failure still releases the frame so the controller thread does not
						// block forever.
						controller.onAnimationDone();
					}
				} else {
					controller.onAnimationDone();
				}
			}

			@Override
			public void onAllFinished() {
				if (DebugFlag.isEnabled()) {
					Log.e(TAG, "所有销毁动画执行完毕");
				}
				synchronized (AppDeleteAnimatorView.this) {
				}
				// 如果所有的应用都已经删除，并且对应的动画也执行完毕
				DeleteFinishedCallback finishedCallback = callback;
				if (finishedCallback != null) {
					finishedCallback.onFinished();
				}
			}

		});
	}

	/**
	 * Moves the icon by setting its top margin to the animated value (0 up to iconLayoutHeight);
	 * null resets it to 0. It requires the icon's parent to be a LinearLayout.
	 */
	private void setIconTransitionY(ValueAnimator animation) {
		int transY = 0;
		if (animation != null) {
			transY = (Integer) animation.getAnimatedValue();
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iconView.getLayoutParams();
		lp.topMargin = transY;
		iconView.setLayoutParams(lp);
	}

	public AppDeleteAnimatorView(Context context) {
		this(context, null);
	}

	public AppDeleteAnimatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(getContext()).inflate(AppMgrLayouts.appmgr_lay_app_delete_anim_view,
				this);
		ResourceUtil.getDimensionPixelOffset(AppMgrDimen.appmgr_delete_icon_image_size);
		lineTop = ResourceUtil.getDimensionPixelOffset(AppMgrDimen.appmgr_delete_icon_layout_height);
		lineLength = ResourceUtil.getDimensionPixelOffset(AppMgrDimen.appmgr_delete_icon_line_length);
		lineHeight = ResourceUtil.getDimensionPixelOffset(AppMgrDimen.appmgr_delete_icon_line_height);
	}

	/**
	 * Detaching stops the controller thread, drops the callback so onFinished never fires, and
	 * cancels a running item animation.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		controller.cancel();
		callback = null;
		AnimatorUtils.cancel(animatorSet);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Centers the line and grows it to the right. For example, width 600, length 400 and
		// progress 0.5 give left 100 and right 300.
		int left = (getWidth() - lineLength) / 2;
		lineDrawable.setBounds(left, lineTop, (int) (left + lineLength * progress), lineTop
				+ lineHeight);
		lineDrawable.draw(canvas);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// FrameLayout skips onDraw unless this is cleared, and the line is drawn there.
		setWillNotDraw(false);
		explodView = (ExplodView) findViewById(AppMgrIds.explod_view);
		iconView = (ImageView) findViewById(AppMgrIds.app_icon);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iconView.getLayoutParams();
		iconLayoutHeight = ResourceUtil
				.getDimensionPixelOffset(AppMgrDimen.appmgr_delete_icon_layout_height);
		// Float division; a zero iconLayoutHeight would make the ratio non-finite.
		bottomMarginRatio = (float) lp.bottomMargin / iconLayoutHeight;
		progressAnimator = ValueAnimator.ofFloat(0, 1);
		// The line grows over 1000 ms after a 200 ms delay.
		progressAnimator.setStartDelay(200);
		progressAnimator.setDuration(1000);
		progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				progress = animation.getAnimatedFraction();
				invalidate();
			}

		});

		progressAnimator.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// Item animations begin only after the line has fully grown.
				registerControllerCallback();
			}
		});
		progressAnimator.start();
	}

	/**
	 * 一个应用删除成功后的回调...
	 * 
	 */
	public void onAppRemoved(String pkg) {
		// A package reported twice is queued only once.
		if (!deletedPackages.contains(pkg)) {
			deletedPackages.add(pkg);
			if (DebugFlag.isEnabled()) {
				Logger2.log(TAG, "删除一个应用成功,%s", pkg);
			}
			controller.addPackage(pkg);
		}
	}

	public void onAllDeleted() {
		if (DebugFlag.isEnabled()) {
			Logger2.log(TAG, "删除应用完成");
		}
		synchronized (this) {
		}
		// The end marker is queued after every package already added, so all of them play first;
		// packages reported later are ignored.
		controller.finish();
	}

}
