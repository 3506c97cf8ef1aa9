/*
 * Draws an animated guide inside a fixed box: a circle bitmap with a label to its left, a
 * selected-circle bitmap near the box's right edge, an expanding ring, and a hand ImageView that
 * is this group's child. onFinishInflate adds the hand, onSizeChanged scales the bitmaps and
 * computes every position, and onDraw paints from those fields, so drawing and startAnimation need
 * a size change first. startAnimation chains three sets through end listeners: the hand press with
 * the ring, then the hand sliding down and fading while the circle slides to the selected spot,
 * then the selected circle and label fading in. reset and detaching cancel the sets.
 */
package com.smart.notify.view.permit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.smart.cleaner.colors.ColorRes;
import com.smart.antivirus.DimenRes;
import app.res.color.DrawableRes;
import com.smart.cleaner.colors.GuideStringIds;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.ResourceUtil;

/**
 * 屏蔽通知引导
 */
public class BlockGuideView extends ViewGroup {
	private Context context;
	/**
	 * Its size sets the bitmap scale; its boxWidth, boxTop and boxHeight place the circles.
	 */
	private GuideBox guideBox;
	/**
	 * selectPaint and textPaint start fully transparent and are faded in together; ringPaint's
	 * stroke width is rewritten on every ring frame.
	 */
	private Paint circlePaint, selectPaint, textPaint, ringPaint;
	private Bitmap handBitmap;
	private Bitmap circleBitmap;
	private Bitmap selectBitmap;
	private Matrix scaleMatrix;
	/**
	 * Smaller of the view-to-box width and height ratios, so the scaled bitmaps fit both ways.
	 */
	private float scale;
	private int viewWidth, viewHeight;
	
	private float selectX = 0; // 选中的圈的x坐标
	private float startX = 0; // 初始的圈的横坐标
	private float circleX = 0; // 当前的圈的横坐标
	private float circleY = 0; // 当前的圈的纵坐标
	private float handX = 0; // 手掌的横坐标
	private float handY = 0; // 手掌的纵坐标
	private float textWidth = 0; // 文字的宽度
	private float textX = 0; // The label's left x, left of the initial circle.
	private float textY = 0; // The label's baseline, level with the circles' centre.
	private String content; // The label, ellipsized to textWidth.
	private float centerX = 0; // 画的圈的中心点的x坐标
	private float centerY = 0; // 画的圈的中心点的y坐标
	private float bounceDistance; // 手掌动画向上弹动的距离
	private float ringRadius = 0; // 画的圈的半径

	/**
	 * Only child of this group, added in onFinishInflate; its position is set in onSizeChanged and
	 * its translationY, scale and alpha are animated.
	 */
	private ImageView handView;

	/**
	 * Created here so cancelAnimators has sets to cancel before the first startAnimation, which
	 * replaces all three.
	 */
	private AnimatorSet handAnimator = new AnimatorSet(); // 手掌的动画
	private AnimatorSet translateAnimator = new AnimatorSet(); // 滑动动画
	private AnimatorSet fadeAnimator = new AnimatorSet(); // 渐变动画

	public BlockGuideView(Context context) {
		this(context, null);
	}

	public BlockGuideView(final Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BlockGuideView(final Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(final Context context) {
		this.context = context;
		int width = DensityUtils.getScreenWidth(context) - ResourceUtil.getDimensionPixelOffset(DimenRes.notify_guide_blockbg_width_margin) * 2;
		int height = ResourceUtil.getDimensionPixelOffset(DimenRes.notify_guide_blockbg_height);
		guideBox = new GuideBox(width, height);
		circlePaint = new Paint();
		selectPaint = new Paint();
		selectPaint.setAlpha(0);
		textPaint = new Paint();
		ringPaint = new Paint();
		
		ringPaint.setAntiAlias(true);
		ringPaint.setColor(getResources().getColor(ColorRes.velvotra_white));
		ringPaint.setStrokeWidth(2);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setDither(true);
		
		float textSize = getResources().getDimension(DimenRes.velvotra_guide_block_text);
		textPaint.setTextSize(textSize);
		textPaint.setAntiAlias(true);
		textPaint.setColor(getResources().getColor(ColorRes.velvotra_white));
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setDither(true);
		textPaint.setAlpha(0);
		// ViewGroups skip onDraw by default; without this the box, circles, label and ring would
		// not be painted.
		setWillNotDraw(false);
	}
	
	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		drawGuideBox(canvas);
		drawCircles(canvas);
		canvas.drawText(content, textX, textY, textPaint);
		drawRing(canvas, ringRadius);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();
		for (int i = 0; i < count; ++i) {
			View child = getChildAt(i);
			child.layout(0, 0, handBitmap.getWidth(), handBitmap.getHeight());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		for (int i = 0, n = getChildCount(); i < n; i++) {
			measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// 按固定宽高比计算高度
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = (int) (width * 0.53846157f);
		
		setMeasuredDimension(width, height);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new MarginLayoutParams(p);
	}
	
	@Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		cancelAnimators();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The hand exists only once inflation finishes; onSizeChanged, reset and startAnimation
		// use it.
		handView = new ImageView(context);
		handView.setImageResource(DrawableRes.velvotra_block_hand);
		addView(handView);
	}

	/**
	 * 取消动画
	 */
	private void cancelAnimators() {
		if (handAnimator != null) {
			handAnimator.cancel();
		}

		if (translateAnimator != null) {
			translateAnimator.cancel();
		}

		if (fadeAnimator != null) {
			fadeAnimator.cancel();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = getWidth();
		viewHeight = getHeight();
		int boxWidth = (guideBox == null) ? ResourceUtil.dpToPx(280.0f) : guideBox
				.getWidth();
		int boxHeight = (guideBox == null) ? ResourceUtil.dpToPx(151.0f) : guideBox
				.getHeight();
		float widthScale = (float) viewWidth / (float) boxWidth;
		float heightScale = (float) viewHeight / (float) boxHeight;
		scale = Math.min(heightScale, widthScale);

		scaleMatrix = new Matrix();
		scaleMatrix.setScale(scale, scale);
		// Bitmaps are decoded and rescaled again on every size change; the values below use their
		// scaled sizes.
		loadBitmaps();

		textWidth = 3 * circleBitmap.getWidth();

		int marginLeft = 15;  // 圈与白框右侧的边距
		// The selected circle ends 15 px inside the box's right edge: a 600 px box and a 70 px
		// circle give 515.
		selectX = guideBox.boxWidth - circleBitmap.getWidth() - marginLeft;
		startX = guideBox.boxWidth - circleBitmap.getWidth() - marginLeft;
		// With boxTop 20, boxHeight 200 and a 60 px circle, the circle's top lands at 90.
		circleY = guideBox.boxTop + (guideBox.boxHeight - circleBitmap.getHeight()) / 2.0f;
		int startCircleLeft = circleBitmap.getWidth() - marginLeft;
		int blockMargin = ResourceUtil.getDimensionPixelOffset(DimenRes.velvotra_guide_box_blocked_margin);
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// With a 70 px circle (textWidth 210, label left 55) and a 20 px margin, the initial
		// circle starts at 285.
		float start = textWidth + startCircleLeft + blockMargin;
		// The initial circle sits after the label, which starts at startCircleLeft.
		startX = start;
		int margin = ResourceUtil.getDimensionPixelOffset(DimenRes.velvotra_guide_box_top_padding);
		// Centres the hand horizontally on the initial circle, then shifts it right by the blocked
		// margin.
		handX = startX + ((circleBitmap.getWidth() - handBitmap.getWidth()) / 2.0f) + ResourceUtil.getDimensionPixelOffset(DimenRes.velvotra_guide_box_blocked_margin);
		handY = circleY +  ResourceUtil.getDimensionPixelOffset(DimenRes.velvotra_guide_box_top_padding);
		// The ring is centred on the initial circle and does not follow it when it slides.
		centerX = startX + (circleBitmap.getWidth() / 2.0f);
        centerY = circleY + (circleBitmap.getHeight() / 2.0f);
		// With the child laid out at 0,0, setY(handY) leaves translationY equal to handY, which
		// reset and the TranslationY animators start from.
		handView.setX(handX);
		handView.setY(handY);
		bounceDistance = 0.10f * handBitmap.getHeight();

		circleX = startX;
		content = getResources().getString(GuideStringIds.velvotra_blocked);
		TextPaint tp = new TextPaint(textPaint);
		// Cut with a trailing ellipsis to textWidth so the label stays left of the initial circle.
		CharSequence sequence = TextUtils.ellipsize(content, tp, textWidth, TextUtils.TruncateAt.END);
		content = sequence.toString();
		textX = startCircleLeft;
		// Ascent is negative, so subtracting half of ascent plus descent puts the text's vertical
		// middle on centerY.
		textY = centerY - (fm.ascent + fm.descent) / 2;
	}
	
	private void drawGuideBox(Canvas canvas) {
		if (guideBox != null) {
			guideBox.draw(canvas);
		}
	}
	
	private void drawCircles(Canvas canvas) {
		canvas.drawBitmap(circleBitmap, circleX, circleY, circlePaint);
		canvas.drawBitmap(selectBitmap, selectX, circleY, selectPaint);
	}
	
	private void drawRing(Canvas canvas, float radius) {
		canvas.drawCircle(centerX, centerY, radius, ringPaint);
	}
	
	public void reset() {
		// Restores the pre-animation frame: ring hidden at radius 0 but opaque, circle back at
		// startX, hand opaque at its start offset, selected circle and label transparent.
		cancelAnimators();
		ringRadius = 0;
		circleX = startX;
		ringPaint.setAlpha(255);
		handView.setAlpha(1.0f);
		handView.setTranslationY(handY);
		
		circleX = startX;
		selectPaint.setAlpha(0);
		textPaint.setAlpha(0);
		invalidate();
	}
	
	/**
	 * 加载Bitmap并进行缩放
	 *
	 * @param resId Bitmap资源ID
	 */
	private Bitmap loadScaledBitmap(int resId) {
		// scaleMatrix must already be set by onSizeChanged; filtering is on for smoother scaling.
		Bitmap source = BitmapFactory.decodeResource(context.getResources(), resId);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), scaleMatrix, true);
	}

	private void loadBitmaps() {
		handBitmap = loadScaledBitmap(DrawableRes.velvotra_block_hand);
		circleBitmap = loadScaledBitmap(DrawableRes.velvotra_block_circle);
		selectBitmap = loadScaledBitmap(DrawableRes.velvotra_block_circle_select);
	}

	/**
	 * Needs onSizeChanged to have run. Resets, then builds fresh sets; only handAnimator starts
	 * here, the other two are started by end listeners.
	 */
	public void startAnimation() {
		reset();
		handAnimator = new AnimatorSet();
		translateAnimator = new AnimatorSet();
		fadeAnimator = new AnimatorSet();
		// A press: the hand shrinks to 0.8 and back while rising by bounceDistance and returning.
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(handView, "scaleX", 1.0f, 0.8f, 1.0f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(handView, "scaleY", 1.0f, 0.8f, 1.0f);
		ObjectAnimator translation = ObjectAnimator.ofFloat(handView, "TranslationY", handY, handY - bounceDistance, handY);

		translation.setDuration(1000);

		// The ring grows to twice the circle width. With a 70 px circle: 140 px, firstPeriod 35,
		// secondPeriod 105, k1 about 0.114, k2 about -0.057.
		int radiusLength = circleBitmap.getWidth() * 2;
		ValueAnimator ringAnimator = ValueAnimator.ofFloat(0, radiusLength);
		float firstPeriod = (float) radiusLength / 4;  // 第一层圈出现到消失的时间段
		float secondPeriod = (float) 3 * radiusLength / 4; // 第二层圈出现到消失的时间段
		float k1 = 16.0f / radiusLength;  // 第一层圈线条宽度的k值（线性插值：y = kx + b）
		float k2 = -2 / firstPeriod; // 第二层圈线条宽度的k值

		ringAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				ringRadius = (Float) animation.getAnimatedValue();
				float lineWidth;
				// Stroke rises from 2 to 6 over the first quarter, holds 6 until three quarters,
				// then drops to 4 and thins to 2 at full size: at 140 px, -0.057 * 140 + 10 = 2.
				if (ringRadius < firstPeriod) { // 第一个圈
					lineWidth = (k1 * ringRadius) + 2;
				} else if (ringRadius >= firstPeriod && ringRadius < secondPeriod) { 
					lineWidth = 6; // 第二个圈
				} else {
					lineWidth = (k2 * ringRadius) + 10;
				}
				ringPaint.setStrokeWidth(lineWidth);
				invalidate();
			}
		});
		
		ringAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// Hides the ring once it has fully grown, then starts the slide phase.
				ringPaint.setAlpha(0);
				translateAnimator.start();
			}
		});
		ringAnimator.setStartDelay(500); // 圈延迟500毫秒出来

		// The set's duration overrides each child's, so the ring also grows over 1000 ms after its
		// 500 ms delay.
		handAnimator.setDuration(1000);
		handAnimator.play(scaleX).with(scaleY).with(translation).with(ringAnimator);
		
		handAnimator.start();

		ObjectAnimator handTranslationY = ObjectAnimator.ofFloat(handView, "TranslationY", handY, handY + circleBitmap.getHeight());
		handTranslationY.setDuration(500);
		handTranslationY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float currentY = (Float) animation.getAnimatedValue();
				// Equals (handY + height - currentY) / height: 1 at the start, 0 one circle height
				// lower; halfway gives 0.5.
				float alpha = -(currentY - handY - circleBitmap.getHeight()) / (circleBitmap.getHeight());
				handView.setAlpha(alpha);
			}
		});

		// Moves the drawn circle from its start spot to the selected spot.
		ValueAnimator translateAnim = ValueAnimator.ofFloat(startX, selectX);
		translateAnim.setDuration(500);
		translateAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float currentX = (Float) animation.getAnimatedValue();
				circleX = currentX;
				invalidate();
			}
		});
		translateAnim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				fadeAnimator.start();
			}
		});

		translateAnimator.setDuration(500);
		translateAnimator.play(handTranslationY).with(translateAnim);
		
		ValueAnimator fadeAnim = ValueAnimator.ofFloat(0, 1);
		fadeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float progress = (Float) animation.getAnimatedValue();
				// Progress 0 to 1 maps to alpha 0 to 255; 0.5 gives 127 for both the selected
				// circle and the label.
				int alpha = (int) (progress * 255);
				selectPaint.setAlpha(alpha);
				textPaint.setAlpha(alpha);
				invalidate();
			}
		});
		fadeAnimator.setDuration(800);
		fadeAnimator.play(fadeAnim);
	}
}
