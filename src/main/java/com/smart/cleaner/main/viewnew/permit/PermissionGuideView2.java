/*
 * Plays a looping demo of switching a permission on: a list scrolls up, an indicator slides right
 * and shrinks with a ripple, the switch animates on, and the status text changes from Off to On.
 * Construction inflates the layout before building the animators, because the animators hold
 * references to the views found there. startAnimation calls show() to cancel running work and then
 * starts the scroll. The end of the scroll starts the slide, and the end of the slide starts the
 * shrink/fade set and posts resetRunnable for 2 s later, which resets the views and starts the
 * slide again.
 */
package com.smart.cleaner.main.viewnew.permit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.ResourceUtil;

import base.ui.res.BaseIds;
import base.ui.res.BaseLayouts;

public class PermissionGuideView2 extends FrameLayout implements PermissionGuideView3 {

    private View scrollPart;
    private TextView statusText;
    private SwitchButton2 switchButton;
    private ImageView indicatorView;
    private ImageView indicatorFirst;
    private RippleImageView2 rippleImageView;
    private ValueAnimator scrollAnimator;
    private AnimatorSet slideAnimator;
    private AnimatorSet statusAnimator;
    private TextView title;
    private String titleText;
    /**
     * -1 means no icon was chosen; setIconDrawable ignores that value.
     */
    private int titleIconResId = -1;
    private ImageView titleIcon;
    private ResetRunnable resetRunnable;
    /**
     * Pixel distance of the scroll stage, converted from 210dp in initViews.
     */
    private int scrollDistance;

    public PermissionGuideView2(Context context) {
        super(context);
        init();
    }

    public PermissionGuideView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PermissionGuideView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void setTitle(String title) {
        // Keeps the text in titleText and pushes it to the TextView only once that view has been
        // found.
        this.titleText = title;
        if (this.title != null) {
            this.title.setText(titleText);
        }
    }

    @Override
    public void setTitleIcon(int titleIcon) {
        titleIconResId = titleIcon;
        if (this.titleIcon != null) {
            setIconDrawable(this.titleIcon, titleIconResId);
        }
    }

    /**
     * Stops the scroll and slide and drops any pending reset, which breaks the loop; it starts
     * nothing itself, so startAnimation calls it before restarting.
     */
    @Override
    public void show() {
        scrollAnimator.cancel();
        slideAnimator.cancel();
        removeCallbacks(resetRunnable);
    }

    /**
     * Views must be looked up before initAnimators, since the animators capture those view
     * references.
     */
    private void init() {
        initViews();
        initAnimators();
        resetRunnable = new ResetRunnable();
    }

    private void initAnimators() {
        initStatusAnimation();
        initSlideAnimation();
        initScrollAnimation();
    }

    private void initSlideAnimation() {
        slideAnimator = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(indicatorView, "scaleX", 1, 0.8f).setDuration(500);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(indicatorView, "scaleY", 1, 0.8f).setDuration(500);
        ObjectAnimator finish = ObjectAnimator.ofFloat(indicatorView, "alpha", 1, 0).setDuration(600);

        scaleY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                Rect rect = new Rect();
                indicatorView.getHitRect(rect);
                // The ripple is centred on the indicator's hit rectangle and starts at half its
                // width; e.g. left 100 and right 160 give centre x 130 and radius 30.
                rippleImageView.startRipple((rect.left + rect.right) / 2, (rect.top + rect.bottom) / 2, (rect.right - rect.left) / 2);
                switchButton.animateOn();
                statusAnimator.start();
            }
        });

        final AnimatorSet set = new AnimatorSet();
        // scaleX and scaleY shrink together over 500 ms, then the 600 ms fade runs, so the
        // indicator shrinks before it vanishes.
        set.play(scaleX).with(scaleY).before(finish);

        // This local animator shadows the field of the same name; the field is the AnimatorSet
        // wrapping it, which lets show() cancel it.
        ValueAnimator slideAnimator = ValueAnimator.ofFloat(0, 1).setDuration(800);
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float ratio = (float) valueAnimator.getAnimatedValue();
                // The offset grows linearly from 0 to 50dp over 800 ms; the ratio == 1 check fires
                // on the final frame, which hands over to the shrink set.
                indicatorView.setTranslationX(ratio * DensityUtils.dp2px(getContext(), 50f));
                if (ratio == 1) {
                    set.start();
                    // The reset comes 2 s after the slide ends, after the 1.1 s shrink-and-fade
                    // set (500 + 600 ms) has finished.
                    postDelayed(resetRunnable, 2000);
                }
            }
        });

        this.slideAnimator.play(slideAnimator);
    }

    /**
     * Restores the idle look (status Off, switch reset, indicator at full alpha, full size and no
     * offset) and restarts only the slide, so later rounds skip the scroll stage.
     */
    class ResetRunnable implements Runnable {

        @Override
        public void run() {
            resetState();
            slideAnimator.start();
        }

        private void resetState() {
            statusText.setText("Off");
            switchButton.reset();
            resetIndicator();
        }

        private void resetIndicator() {
            indicatorView.setAlpha(1.f);
            indicatorView.setScaleX(1);
            indicatorView.setScaleY(1);
            indicatorView.setTranslationX(0);
        }
    }

    private void initScrollAnimation() {
        // Over 1.2 s, moves the list and the first indicator by the same amount, up to
        // scrollDistance; e.g. with scrollDistance 420 px, ratio 0.5 scrolls both to 210.
        scrollAnimator = ValueAnimator.ofFloat(0, 1).setDuration(1200);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float ratio = (float) valueAnimator.getAnimatedValue();
                scrollPart.scrollTo(0, (int) (scrollDistance * ratio));
                indicatorFirst.scrollTo(0, (int) (scrollDistance * ratio));
                if (ratio == 1) {
                    // When scrolling ends, the sliding indicator is shown and the first one hidden
                    // in its place, and then the slide begins.
                    indicatorView.setAlpha(0xff);
                    indicatorFirst.setAlpha(0f);
                    slideAnimator.start();
                }
            }
        });
    }

    /**
     * Dims the status text to 0.3 over 300 ms, swaps it to On at the dim point, then restores full
     * alpha over 300 ms, so the text changes while it is faint.
     */
    private void initStatusAnimation() {
        statusAnimator = new AnimatorSet();
        ObjectAnimator goOff = ObjectAnimator.ofFloat(statusText, "alpha", 1, 0.3f);
        goOff.setDuration(300);

        goOff.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                statusText.setText("On");
            }
        });

        ObjectAnimator goOn = ObjectAnimator.ofFloat(statusText, "alpha", 0.3f, 1);
        goOn.setDuration(300);

        statusAnimator.play(goOn).after(goOff);
    }

    private void initViews() {
        scrollDistance = DensityUtils.dp2px(getContext(), 210f);
        View.inflate(getContext(), BaseLayouts.base_view_permission_guide2, this);

        title = findViewById(BaseIds.title);
        // During construction titleText has not been set yet; titles given later arrive through
        // setTitle.
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
        }

        titleIcon = findViewById(BaseIds.title_icon);
        setIconDrawable(titleIcon, titleIconResId);

        scrollPart = findViewById(BaseIds.scroll_part);
        switchButton = findViewById(BaseIds.spirit_switch_btn);
        indicatorView = findViewById(BaseIds.indicator_view);
        indicatorFirst = findViewById(BaseIds.indicator_first);
        // The sliding indicator starts hidden, and the scroll stage reveals it when the list
        // reaches its end.
        indicatorView.setAlpha(0);
        rippleImageView = findViewById(BaseIds.ripple_image_view);
        statusText = findViewById(BaseIds.status_tv);
    }

    /**
     * Entry point that restarts the demo from the scroll stage.
     */
    public void startAnimation() {
        show();
        scrollAnimator.start();
    }

    /**
     * Does nothing for a missing ImageView, for the -1 value, or when no drawable is returned for
     * the id.
     */
    private void setIconDrawable(ImageView icon, int resId) {
        if (icon != null && resId != -1) {
            Drawable drawable = ResourceUtil.getDrawable(resId);
            if (drawable != null) {
                icon.setImageDrawable(drawable);
            }
        }
    }
}
