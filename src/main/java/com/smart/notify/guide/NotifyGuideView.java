/*
 * Stacks a header and four colored rows in a vertical layout and plays a guide animation in which
 * each row in turn shrinks and moves onto a target view inside the header. inflateItems must run
 * before getAnim. getAnim must run after the header's target views are laid out, because each row
 * animator reads their size and position when it is built. While one row animates, onDraw paints
 * bitmap snapshots of the header and the row instead of the live views. ObjectAnimator moves the
 * row snapshot through the four public btm setters. When the row animation ends, the snapshots are
 * recycled and the live header and the target are shown again.
 */
package com.smart.notify.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.colors.ColorRes;
import app.lock.core.LayoutRes;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.ResourceUtil;

import com.smart.applock.utils.Logger2;

public class NotifyGuideView extends LinearLayout {
	private Context context;

	private HeadItemView headItem;
	private ItemView itemOne;
	private ItemView itemTwo;
	private ItemView itemThree;
	private ItemView itemFour;

	private Paint paint;

	/**
	 * Current drawn height of the row snapshot in pixels; onDraw divides it by the first row's
	 * height to get the vertical scale.
	 */
	private float btmHeight;

	private float btmWidth;

	/**
	 * Position of the snapshot's top-left corner in this view's coordinates; onDraw keeps this
	 * point fixed while scaling.
	 */
	private float btmX;

	private float btmY;

	/**
	 * Snapshots taken when a row animation starts; replacing one through its setter recycles the
	 * bitmap it held.
	 */
	private Bitmap headItemBitmap;
	private Bitmap animBitmap;
	/**
	 * True only between the start and end of a row animation; gates the snapshot drawing in
	 * onDraw.
	 */
	private boolean bitmapsActive = false;

	/**
	 * Background alpha for rows one to four in order, fading from fully opaque (255) to 95 out of
	 * 255.
	 */
	private static final int[] ALPHAS = new int[] { 255, 195, 145, 95 };

	/**
	 * Recycles the bitmap being replaced unless it is already recycled, so passing null frees the
	 * current snapshot.
	 */
	private void setAnimBitmap(Bitmap bitmap) {
		if (this.animBitmap != null) {
			if (!this.animBitmap.isRecycled()) {
				this.animBitmap.recycle();
			}
		}
		this.animBitmap = bitmap;
	}

	private void setHeadItemBitmap(Bitmap bitmap) {
		if (this.headItemBitmap != null) {
			if (!this.headItemBitmap.isRecycled()) {
				this.headItemBitmap.recycle();
			}
		}
		this.headItemBitmap = bitmap;
	}

	/**
	 * The title animation starts together with the icon animation. After the icon animation, each
	 * row animator runs and is followed by a header flash. Row animators read target geometry now,
	 * so this must be called after layout.
	 */
	public Animator getAnim() {
		AnimatorSet set = new AnimatorSet();
		ObjectAnimator iconAnim = headItem.getIconAnim();
		set.playTogether(iconAnim, headItem.getTitleAnim());
		set.playSequentially(iconAnim,
				createItemAnimator(itemOne, headItem.diamond1),
				headItem.getFlashAnim(),
				createItemAnimator(itemTwo, headItem.diamond2),
				headItem.getFlashAnim(),
				createItemAnimator(itemThree, headItem.diamond3),
				headItem.getFlashAnim(),
				createItemAnimator(itemFour, headItem.diamond4),
				headItem.getFlashAnim());
		return set;
	}

	/**
	 * setupLayout writes into getLayoutParams directly, so it runs once the view is attached and a
	 * parent has supplied those params.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		setupLayout();
	}

	/**
	 * Draws the header snapshot at the hidden header's position, then draws the row snapshot
	 * scaled to btmWidth by btmHeight.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmapsActive && headItemBitmap != null
				&& !headItemBitmap.isRecycled()) {
			canvas.drawBitmap(headItemBitmap, headItem.getX(), headItem.getY(),
					paint);
			canvas.save();
			// scale the captured item around (btmX, btmY) to the animated size
			float btmWidthScale = btmWidth / itemOne.getWidth();
			// The first row's laid-out size is the reference for all four rows, which are inflated
			// from the same layout.
			float btmHeightScale = btmHeight / itemOne.getHeight();
			// The translate makes (btmX, btmY) a fixed point of the scale. With btmX 40 and scale
			// 0.5 the translate is 20, and the scaled x of 40 is also 20, so the corner lands back
			// at 40.
			canvas.translate(this.btmX * (1 - btmWidthScale), this.btmY
					* (1 - btmHeightScale));
			canvas.scale(btmWidthScale, btmHeightScale);
			canvas.drawBitmap(this.animBitmap, this.btmX, this.btmY, paint);
			canvas.restore();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

	}

	@Override
	public void removeView(View view) {
		super.removeView(view);
	}

	/**
	 * ObjectAnimator calls this on each frame for the btmHeight property. An unchanged value
	 * returns early and skips a redraw; otherwise invalidate makes onDraw repaint with the new
	 * size.
	 */
	public void setBtmHeight(float btmHeight) {
		if (this.btmHeight == btmHeight) {
			return;
		}
		if (DebugFlag.isEnabled()) {
			Logger2.debug("NotifyGuideView", "btmHeight %f", btmHeight);
		}
		this.btmHeight = btmHeight;
		invalidate();
	}

	/**
	 * Same pattern as setBtmHeight, for the snapshot width.
	 */
	public void setBtmWidth(float btmWidth) {
		if (this.btmWidth == btmWidth) {
			return;
		}
		if (DebugFlag.isEnabled()) {
			Logger2.debug("NotifyGuideView", "btmWidth %f", btmWidth);
		}
		this.btmWidth = btmWidth;
		invalidate();
	}

	/**
	 * Same pattern, for the snapshot's left edge.
	 */
	public void setBtmX(float btmX) {
		if (this.btmX == btmX) {
			return;
		}
		if (DebugFlag.isEnabled()) {
			Logger2.debug("NotifyGuideView", "btmX %f", btmX);
		}
		this.btmX = btmX;
		invalidate();
	}

	/**
	 * Same pattern, for the snapshot's top edge.
	 */
	public void setBtmY(float btmY) {
		if (this.btmY == btmY) {
			return;
		}
		if (DebugFlag.isEnabled()) {
			Logger2.debug("NotifyGuideView", "btmY %f", btmY);
		}
		this.btmY = btmY;
		invalidate();
	}

	/**
	 * Removed or gone children vanish with no delay and no animation, while the siblings that
	 * close the gap move with a 300 ms stagger. This is what shifts the lower rows when a row is
	 * set GONE at the start of its animation.
	 */
	private void setupLayout() {
		LayoutTransition lt = new LayoutTransition();
		lt.setStartDelay(LayoutTransition.DISAPPEARING, 0);
		lt.setAnimator(LayoutTransition.DISAPPEARING, null);
		lt.setStagger(LayoutTransition.CHANGE_DISAPPEARING, 300);
		lt.addTransitionListener(transitionListener);
		setLayoutTransition(lt);
		ViewGroup.LayoutParams lp = getLayoutParams();
		// Overrides any size from XML so the view wraps its rows.
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		lp.width = LayoutParams.WRAP_CONTENT;
		setOrientation(VERTICAL);
		int top = DensityUtils.dpToPx(context, 14.0f);
		setPadding(0, top, 0, 0);
	}

	LayoutTransition.TransitionListener transitionListener = new LayoutTransition.TransitionListener() {

		@Override
		public void endTransition(LayoutTransition transition, ViewGroup container,
				View view, int transitionType) {

		}

		@Override
		public void startTransition(LayoutTransition transition, ViewGroup container,
				View view, int transitionType) {

		}

	};

	private void init(Context context) {
		this.context = context;
		paint = new Paint();
		// LinearLayout skips onDraw by default; clearing this flag lets onDraw paint the
		// snapshots.
		setWillNotDraw(false);
	}

	public NotifyGuideView(Context context) {
		super(context);
		init(context);
	}

	public NotifyGuideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Inflates each view with attachToRoot false and then adds it, so the children are ordered
	 * header first, then rows one to four. Must run before getAnim, which reads these fields.
	 */
	public void inflateItems() {
		LayoutInflater inflater = LayoutInflater.from(context);
		headItem = (HeadItemView) inflater.inflate(
				LayoutRes.velvotra_item_first, this, false);
		itemOne = (ItemView) inflater.inflate(
				LayoutRes.velvotra_item_second, this, false);
		itemTwo = (ItemView) inflater.inflate(
				LayoutRes.velvotra_item_second, this, false);
		itemThree = (ItemView) inflater.inflate(
				LayoutRes.velvotra_item_second, this, false);
		itemFour = (ItemView) inflater.inflate(
				LayoutRes.velvotra_item_second, this, false);

		addView(headItem);
		addView(itemOne);
		addView(itemTwo);
		addView(itemThree);
		addView(itemFour);
		itemOne.setColorItem(ResourceUtil
				.getColor(ColorRes.velvotra_diamonds_1));
		itemOne.setBackgroundAlpha(ALPHAS[0]);
		itemTwo.setColorItem(ResourceUtil
				.getColor(ColorRes.velvotra_diamonds_2));
		itemTwo.setBackgroundAlpha(ALPHAS[1]);
		itemThree.setColorItem(ResourceUtil
				.getColor(ColorRes.velvotra_diamonds_3));
		itemThree.setBackgroundAlpha(ALPHAS[2]);
		itemFour.setColorItem(ResourceUtil
				.getColor(ColorRes.velvotra_diamonds_4));
		itemFour.setBackgroundAlpha(ALPHAS[3]);
	}

	public NotifyGuideView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void setBitmapsActive(boolean bitmapsActive) {
		this.bitmapsActive = bitmapsActive;
	}

	/**
	 * Moves the row snapshot from 192 by 45 dp at (0, 83.5 dp) to the target's size, at the
	 * target's position plus 19 dp down, over 500 ms. The end values are read from target when
	 * this method runs, not when the animation plays.
	 */
	private AnimatorSet createItemAnimator(final ItemView itemView,
			final View target) {

		AnimatorSet set = new AnimatorSet();
		ObjectAnimator heightAnim = ObjectAnimator.ofFloat(this, "btmHeight",
				new float[] { DensityUtils.dpToPx(context, 45.0f),
						target.getHeight() });
		ObjectAnimator widthAnim = ObjectAnimator.ofFloat(this, "btmWidth",
				new float[] { DensityUtils.dpToPx(context, 192.0f), target.getWidth() });
		ObjectAnimator btmXanim = ObjectAnimator.ofFloat(this, "btmX",
				new float[] { 0, target.getX() });
		ObjectAnimator btmYanim = ObjectAnimator.ofFloat(this, "btmY",
				new float[] { DensityUtils.dpToPx(context, 83.5f),
						target.getY() + DensityUtils.dpToPx(context, 19.0f) });
		set.play(heightAnim).with(widthAnim).with(btmXanim).with(btmYanim);
		set.setDuration(500);
		set.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationEnd(Animator animation) {
				// Shows the live header again, frees both snapshots and reveals the target; the
				// row itself stays GONE.
				headItem.setVisibility(View.VISIBLE);
				setAnimBitmap(null);
				setHeadItemBitmap(null);
				setBitmapsActive(false);
				target.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationStart(Animator animation) {
				// Both views are captured before being hidden, so the bitmaps hold their visible
				// content. The btm values start at the row's measured pixel size. Setting the row
				// GONE lets the layout transition move the rows below it up.
				super.onAnimationStart(animation);
				setAnimBitmap(captureView(itemView));
				setHeadItemBitmap(captureView(headItem));
				headItem.setVisibility(View.INVISIBLE);
				setBtmHeight(itemView.getHeight());
				setBtmWidth(itemView.getWidth());
				setBtmX(0);
				setBtmY(DensityUtils.dpToPx(context, 83.5f));
				setBitmapsActive(true);
				itemView.setVisibility(View.GONE);
			}

		});
		return set;
	}

	/**
	 * Returns a mutable ARGB_8888 copy of the view's drawing cache, or null if no cache was built.
	 * The copy stays valid after the cache is disabled. The cache is disabled only when a bitmap
	 * was obtained.
	 */
	public static Bitmap captureView(View view) {
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache(true);
		Bitmap bitmap = view.getDrawingCache();
		if (bitmap != null) {
			Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
			view.setDrawingCacheEnabled(false);
			return copy;
		}
		return null;
	}
}
