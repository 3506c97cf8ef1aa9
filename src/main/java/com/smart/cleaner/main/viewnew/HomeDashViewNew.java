/*
 * Draws a circular dashboard: a filled inner disc, a progress arc whose paint comes from the
 * current GradientStyle, and child views centered inside a square bounds rect. onMeasure forces a
 * square size and calls updateGeometry, which derives the arc rectangle, the hit-and-layout rect
 * and the circular clip used by dispatchDraw; onLayout then centers every child in that rect. A
 * press inside the rect shrinks the ring, and the release rebounds it and either commits the
 * current style or posts a BoostEvent. Grade setters feed the GradientStyle and recolor text,
 * while the rocket shake keeps restarting itself from its own end listener until it is stopped.
 */
package com.smart.cleaner.main.viewnew;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.antivirus.view.BounceInterpolator2;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.BoostEvent;
import com.smart.cleaner.main.config.MainSettings;
import com.smart.cleaner.main.viewnew.gradient.GradientStyle;
import com.smart.cleaner.widget.ticker.TickerCharacters;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.cleaner.main.viewnew.TickerView;
import com.smart.phone.cleaner.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import app.permission.PermissionSettings;
import com.smart.applock.utils.Logger2;

public class HomeDashViewNew extends    ViewGroup {

    /**
     * Character set given to the ticker in onFinishInflate before its initial text is set.
     */
    private final static char[] TICKER_CHARS = TickerCharacters.defaultList();
    private static final String TAG          = HomeDashViewNew.class.getSimpleName();
    /**
     * Fill color of the inner disc drawn in onDraw.
     */
    private              int    color;

    /**
     * Head of a chain of styles: setState makes each new style point to the previous one through
     * setNext. onDraw asks it for the arc paint, and touches, boosts and ticker ends call into it.
     */
    public GradientStyle state;

    /**
     * Amount updateGeometry shrinks the radius by before it measures the arc stroke.
     */
    private float strokeWidth;
    private float centerX;
    private float centerY;
    private RingGeometry geometry;
    /**
     * Rectangle the progress arc is drawn in, taken from the stroke centerline radius.
     */
    private RectF arcBounds;
    /**
     * Treated as a percentage: onDraw sweeps 360 * percent / 100 degrees, and a value of 100 stops
     * the rocket shake.
     */
    private int percent = 0;
    /**
     * Square inside the ring, set by updateGeometry. It is the touch hit area, the box every child
     * is centered in, and the clip circle's diameter. It is null until the first measure.
     */
    private Rect  bounds;
    private Paint backgroundPaint = new Paint();
    private Paint arcPaint = new Paint();
    /**
     * 圆弧起点的额外旋转角度
     */
    private int rotationOffset = 0;
    private ImageView ring;

    private TickerView ticker;
    private ImageView  rocket;
    /**
     * Set when the finger lifts while the scale-down is still running, so the scale-down end
     * listener starts the rebound; cleared again when the rebound ends.
     */
    private volatile boolean    pendingRebound;
    /**
     * Created lazily once and then reused; touch handling checks both, so a new press is ignored
     * while either one is running.
     */
    AnimatorSet scaleDownAnimator;
    AnimatorSet scaleUpAnimator;
    private AnimatorSet rocketShakeAnimator;
    private boolean     rocketDisabled;
    private TextView    gradeText;
    private int         grade;
    /**
     * Circle rebuilt by updateGeometry and applied to the children in dispatchDraw.
     */
    Path clipPath = new Path();

    protected HomeDashViewNew() {
        super(BaseApplication.getContext());
        // ViewGroup skips onDraw by default; this turns it on so the disc and the arc get drawn.
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // save and restore keep the clip scoped to the children's drawing.
        canvas.save();
        try {
            // Clipping is tried only above API 15, and any exception it throws is swallowed, so
            // the children then draw unclipped.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                canvas.clipPath(clipPath);
            }
        } catch (Exception e) {

        }
        super.dispatchDraw(canvas);
        canvas.restore();
    }


    /**
     * Delivered on the main thread by EventBus; events whose isFromDash() is true are ignored, and
     * any other event commits the current style.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void doBoost(BoostEvent event) {
        if (event.isFromDash()) {
            return;
        }
        state.commit();
    }

    /**
     * MarginLayoutParams is required because onMeasure uses measureChildWithMargins, which casts
     * the child params to that type.
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    public int getGrade() {
        return grade;
    }

    // 绘图
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both the radius and the center use half the smaller side; the view is measured square,
        // so the disc fills it.
        final int innerRadius = Math.min(getWidth(), getHeight()) / 2;
        // 绘制中间圆圈
        backgroundPaint.setColor(color);
        backgroundPaint.setAntiAlias(true);
        canvas.drawCircle(innerRadius, innerRadius, innerRadius, backgroundPaint);


        // 外部圆弧圈
        int angle = percent;

        // A fresh paint is requested from the style on every frame, so the arc follows style
        // changes.
        Paint paint = state.createPaint(centerX, centerY, percent, 0);
        canvas.save();
        // Angle 0 points right, so rotating by 90 starts the arc at the bottom, shifted by
        // rotationOffset, and it sweeps clockwise. For example, percent 25 gives a 90 degree sweep
        // from the bottom to the left.
        canvas.rotate(90 + rotationOffset, centerX, centerY);
        canvas.drawArc(arcBounds, 0, 360 * angle / 100f, false, paint);
        canvas.restore();
    }

    /**
     * Cancels the rocket shake. The field is cleared first, so its end listener does not start it
     * again; the next setRealGrade builds a new one.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AnimatorSet shake = rocketShakeAnimator;
        rocketShakeAnimator = null;
        if (shake != null) {
            shake.cancel();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // setBackground is used from KitKat on and setBackgroundDrawable below that; both install
        // a new RingDrawable behind the ring image.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ring.setBackground(new RingDrawable());
        } else {
            ring.setBackgroundDrawable(new RingDrawable());
        }
        ticker = (TickerView) findViewById(R.id.ticker);
        // Each time a ticker animation ends, the current style's start() is called.
        ticker.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                state.start();
            }
        });
        // The rocket starts hidden; the shake's start listener shows it again.
        rocket.setVisibility(INVISIBLE);
        ticker.setCharacterList(TICKER_CHARS);
        ticker.setText("100");
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Every child is centered in bounds at its measured size, ignoring the passed l, t, r, b
        // and the child margins. For example, bounds (10,10)-(210,210) and an 80x40 child give
        // left 70 and top 90.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            final int width = child.getMeasuredWidth();
            final int height = child.getMeasuredHeight();

            l = bounds.left + (bounds.width() - width) / 2;
            t = bounds.top + (bounds.height() - height) / 2;
            r = l + width;
            b = t + height;
            child.layout(l, t, r, b);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's result is replaced by a square: the smaller of two positive sizes, or the
        // only positive one. If both sizes are 0, the super result stands.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        if (width > 0 && height > 0) {
            final int widthHeight = Math.min(width, height);
            setMeasuredDimension(widthHeight, widthHeight);
        } else if (width > 0) {
            setMeasuredDimension(width, width);
        } else if (height > 0) {
            setMeasuredDimension(height, height);
        }
        // Must come after setMeasuredDimension, because updateGeometry reads the measured size;
        // the children are then measured against the new bounds.
        updateGeometry();

        final int childWidth = bounds.width();
        final int childHeight = bounds.height();
        // Children may use up to the bounds width but are given exactly its height.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child, childWidthSpec, 0, childHeightSpec, 0);
        }

    }


    // 按下时缩小，抬起时回弹，抬起点在圆内时触发加速
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            // A press inside bounds is consumed so that UP is delivered here, and a new shrink
            // starts only when neither scale animation is running. Presses outside fall through to
            // super.
            case MotionEvent.ACTION_DOWN: {
                if (containsPoint((int) event.getX(), (int) event.getY())) {
                    if ((scaleDownAnimator == null || !scaleDownAnimator.isRunning())
                            && (scaleUpAnimator == null || !scaleUpAnimator.isRunning())) {
                        AnimatorSet animatorSet = createScaleDown();
                        animatorSet.start();
                    }
                    return true;
                }
            }
            break;
            case MotionEvent.ACTION_UP:
            // Acts only once a scale-down has been created. If it is still running, the rebound is
            // deferred to its end listener; otherwise the scale-up starts now. A release inside
            // bounds then commits the style when all permissions are granted, and otherwise posts
            // BoostEvent(true).
            case MotionEvent.ACTION_CANCEL: {
                if (scaleDownAnimator != null) {
                    if (scaleDownAnimator.isRunning()) {
                        pendingRebound = true;
                    } else {
                        pendingRebound = false;
                        AnimatorSet animatorSet = createScaleUp();
                        animatorSet.start();
                    }
                    if (containsPoint((int) event.getX(), (int) event.getY())) {
                        if (PermissionSettings.isAllGranted(getContext())) {
                            state.commit();
                        } else {
                            EventBus.getDefault().post(new BoostEvent(true));
                        }
                    }
                }
                // UP and CANCEL are consumed even when no scale-down exists.
                return true;
            }
        }

        return super.onTouchEvent(event);
    }


    /**
     * Negative values are rejected with a debug log; anything else goes unchecked to
     * state.setPosition.
     */
    public void setFakeGrade(int grade) {
        if (grade < 0) {
            if (DebugFlag.isEnabled()) {
                Logger2.debug(TAG, "设置了错误的百分比值");
            }
            return;
        }
        state.setPosition(grade);
    }

    /**
     * Recolors the grade text and the ticker from the style table, swaps the rocket image unless
     * settings hide it, passes the grade to state.setSpeed, and starts the shake for grades below
     * 99 while the rocket is visible.
     */
    public void setRealGrade(int grade) {
        if (grade < 0) {
            if (DebugFlag.isEnabled()) {
                Logger2.debug(TAG, "设置了错误的百分比值");
            }
            return;
        }
        // The grade must fall inside one of the ranges in GradientStyle.styles, because find
        // returns null otherwise.
        ColorHolder colorHolder = GradientStyle.styles.find(grade);
        gradeText.setTextColor(colorHolder.color);
        ticker.setTextColor(colorHolder.color);
        if (!MainSettings.isRocketHidden()) {
            // Below 35 uses image 0, 35 to 98 uses image 1, and 99 and up uses image 2; for
            // example, 50 picks main_home_rocket_1.
            if (grade < 35) {
                rocket.setImageResource(R.drawable.main_home_rocket_0);
            } else if (grade < 99) {
                rocket.setImageResource(R.drawable.main_home_rocket_1);
            } else {
                rocket.setImageResource(R.drawable.main_home_rocket_2);
            }
        }
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "setRealGrade:" + grade);
        }
        state.setSpeed(grade);
        if (rocket.getVisibility() == VISIBLE && grade < 99) {
            startRocketShake();
        }
    }

    /**
     * Pushes a style: the new one keeps the previous one as its next, which is null on the first
     * call.
     */
    public void setState(GradientStyle newState) {
        GradientStyle lastState = state;
        state = newState;
        state.setNext(lastState);
    }

    /**
     * The ticker is looked up in onFinishInflate, so calls made before inflation finishes are
     * dropped.
     */
    public void setTickerValue(int val) {
        if (val < 0) {
            if (DebugFlag.isEnabled()) {
                Logger2.debug(TAG, "设置了错误的百分比值");
            }
            return;
        }
        if (ticker != null) {
            ticker.setText(String.valueOf(val));
        }
    }

    /**
     * Does nothing when disabled, at percent 100, or while the shake is already started or
     * running.
     */
    private void startRocketShake() {
        if (rocketDisabled) {
            return;
        }
        if (percent == 100) {
            return;
        }
        if (rocketShakeAnimator != null && (rocketShakeAnimator.isStarted() || rocketShakeAnimator.isRunning())) {
            return;
        }
        // Built once as four rotation steps played in order, 750 ms in total: 0 to -8, -8 to 8, 6
        // to -4, and -4 to 0 degrees.
        if (rocketShakeAnimator == null) {
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(rocket, "rotation", 0f, -8f).setDuration(200);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(rocket, "rotation", -8f, 8f).setDuration(230);
            ObjectAnimator anim3 = ObjectAnimator.ofFloat(rocket, "rotation", 6f, -4f).setDuration(160);
            ObjectAnimator anim4 = ObjectAnimator.ofFloat(rocket, "rotation", -4f, 0f).setDuration(160);
            rocketShakeAnimator = new AnimatorSet();
            rocketShakeAnimator.playSequentially(anim1, anim2, anim3, anim4);

        }
        // The pivot sits 20 px right of the left edge and 20 px above the bottom, so the rocket
        // rocks around its lower left corner.
        rocket.setPivotX(20f);
        rocket.setPivotY(rocket.getHeight() - 20f);
        rocketShakeAnimator.start();
        rocketShakeAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                rocket.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // While the rocket is visible, the field is still set and percent is below 100,
                // the same set restarts after a 1 s delay. Otherwise the field is cleared so that
                // the next call builds a fresh set; onDetachedFromWindow clears it first to end
                // the loop.
                if (rocket.getVisibility() == VISIBLE && rocketShakeAnimator != null && percent < 100) {
                    rocketShakeAnimator.setStartDelay(1000);
                    rocketShakeAnimator.start();
                } else {
                    rocketShakeAnimator = null;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    /**
     * Built on first use and then reused: scales the ring to 0.9 on both axes over 200 ms. If the
     * finger lifted in the meantime, its end listener starts the rebound.
     */
    private AnimatorSet createScaleDown() {
        if (scaleDownAnimator == null) {
            ObjectAnimator animX = ObjectAnimator.ofObject(ring, "scaleX", new FloatEvaluator(), 1, 0.9f);
            ObjectAnimator animY = ObjectAnimator.ofObject(ring, "scaleY", new FloatEvaluator(), 1, 0.9f);
            scaleDownAnimator = new AnimatorSet();
            scaleDownAnimator.playTogether(animX, animY);
            scaleDownAnimator.setDuration(200);
            scaleDownAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (pendingRebound) {
                        AnimatorSet animatorSet = createScaleUp();
                        animatorSet.start();
                    }
                }
            });
        }
        return scaleDownAnimator;
    }


    /**
     * Built on first use and then reused: scales the ring from 0.9 back to 1 over 500 ms with
     * BounceInterpolator2, then clears pendingRebound.
     */
    private AnimatorSet createScaleUp() {
        if (scaleUpAnimator == null) {
            ObjectAnimator animX = ObjectAnimator.ofObject(ring, "scaleX", new FloatEvaluator(), 0.9f, 1);
            ObjectAnimator animY = ObjectAnimator.ofObject(ring, "scaleY", new FloatEvaluator(), 0.9f, 1);
            scaleUpAnimator = new AnimatorSet();
            scaleUpAnimator.setInterpolator(new BounceInterpolator2(2, 0.4f));
            scaleUpAnimator.playTogether(animX, animY);
            scaleUpAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    pendingRebound = false;
                }
            });
            scaleUpAnimator.setDuration(500);
        }
        return scaleUpAnimator;
    }

    /**
     * Converts other params to MarginLayoutParams for the same measureChildWithMargins cast.
     */
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new ViewGroup.MarginLayoutParams(lp);
    }

    /**
     * Hit test against the square bounds, not the circle. Rect.contains excludes the right and
     * bottom edges, and before the first measure the result is false.
     */
    private boolean containsPoint(int x, int y) {
        if (bounds != null) {
            return bounds.contains(x, y);
        }
        return false;
    }

    /**
     * The radius starts at half the measured width and shrinks by strokeWidth; getStrokeBounds
     * then yields the arc rectangle and consumes the arc stroke, and growing by 3 gives bounds and
     * the clip. For example, a 400 px square, strokeWidth 10 and a 12 px arc stroke give radius
     * 190, arcBounds (16,16)-(384,384), then radius 178, then 181, bounds (19,19)-(381,381) and a
     * clip radius of 181.
     */
    private void updateGeometry() {
        // The integer division happens before the conversion to float, so an odd size drops the
        // half pixel.
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        geometry = new RingGeometry(centerX, centerX, centerY);
        geometry.shrink(strokeWidth);
        arcBounds = geometry.getStrokeBounds(arcPaint);
        geometry.grow(3f);
        bounds = geometry.getBounds();
        clipPath.reset();
        clipPath.addCircle(centerX, centerY, bounds.width() / 2, Path.Direction.CCW);
    }

    public void setOnDashClickListener(OnDashClickListener listener) {
    }

    public interface OnDashClickListener {
    }
}
