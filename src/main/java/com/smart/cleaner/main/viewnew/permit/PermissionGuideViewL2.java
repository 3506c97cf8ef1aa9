/*
 * Plays a looping two-stage demo. First a list scrolls and an indicator fades in, then shrinks
 * with a ripple. Next the list fades out and a settings panel fades in, where a second indicator
 * slides right and shrinks and the switch animates on. 1.5 s later the list fades back in and
 * scrolls again. Each stage finishes by calling switchState with the opposite flag. Construction
 * inflates the layout before building the animators, which capture the found views. The loop
 * starts with startScroll, and show() neither starts nor stops it.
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

public class PermissionGuideViewL2 extends FrameLayout implements PermissionGuideView3 {

    private int scrollDistance;
    private View scrollPart;
    private View setPart;
    private View setPartIndicator;
    private SwitchButton2 switchButton;
    private ImageView indicatorView;
    private ImageView indicatorFirst;
    private RippleImageView2 rippleImageView;
    private TextView title;
    private String titleText;
    /**
     * -1 means no icon; setIconDrawable skips it.
     */
    private int titleIconRes = -1;
    private ImageView titleIcon;
    private ObjectAnimator showScrollAnimator;
    private ObjectAnimator hideScrollAnimator;
    private ObjectAnimator showSetAnimator;
    private ObjectAnimator hideSetAnimator;
    private AnimatorSet setAnimator;
    private ValueAnimator scrollAnimator;
    private AnimatorSet sequenceAnimator;
    private ObjectAnimator sequenceEndAnimator;

    public PermissionGuideViewL2(Context context) {
        super(context);
        init();
    }

    public PermissionGuideViewL2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PermissionGuideViewL2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Puts the list stage back at rest (no scroll offset, first indicator visible, second
     * indicator hidden at full size) before the list fades in again.
     */
    private void resetScroll() {
        scrollPart.scrollTo(0, 0);
        indicatorFirst.scrollTo(0, 0);
        indicatorFirst.setAlpha(1.f);
        indicatorView.setAlpha(0f);
        indicatorView.setScaleX(1);
        indicatorView.setScaleY(1);
    }

    @Override
    public void show() {

    }

    @Override
    public void setTitle(String title) {
        titleText = title;
        if (this.title != null) {
            this.title.setText(titleText);
        }
    }

    @Override
    public void setTitleIcon(int titleIcon) {
        titleIconRes = titleIcon;
        if (this.titleIcon != null) {
            setIconDrawable(this.titleIcon, titleIconRes);
        }
    }

    /**
     * Views must be found first because every animator targets them.
     */
    private void init() {
        initViews();
        initAnimators();
    }

    private void initAnimators() {
        initSetAnimators();
        initSlideAnimators();
        initScrollAnimator();
        initStatusAnimator();
    }

    private void initSetAnimators() {
        // When the list has faded in, scrolling starts, which closes the loop from the settings
        // panel back to the list.
        showScrollAnimator = ObjectAnimator.ofFloat(scrollPart, "alpha", 0, 1).setDuration(800);
        showScrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                startScroll();
            }
        });
        hideScrollAnimator = ObjectAnimator.ofFloat(scrollPart, "alpha", 1, 0).setDuration(500);
        showSetAnimator = ObjectAnimator.ofFloat(setPart, "alpha", 0, 1).setDuration(800);
        showSetAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The panel becomes visible as its 800 ms fade begins, and its slide animation is
                // posted 500 ms into that fade.
                setPart.setVisibility(VISIBLE);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setAnimator.start();
                    }
                }, 500);
            }
        });
        hideSetAnimator = ObjectAnimator.ofFloat(setPart, "alpha", 1, 0).setDuration(500);
    }

    private void initSlideAnimators() {
        sequenceAnimator = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(indicatorView, "scaleX", 1, 0.8f).setDuration(500);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(indicatorView, "scaleY", 1, 0.8f).setDuration(500);
        // Here the alpha goes from 0 to 1 and plays first (see after(finish) below), so the
        // indicator fades in over 800 ms and only then shrinks.
        ObjectAnimator finish = ObjectAnimator.ofFloat(indicatorView, "alpha", 0, 1).setDuration(800);

        // Fades out the first indicator once scrolling ends, then waits 300 ms before starting the
        // fade-in-and-shrink sequence.
        sequenceEndAnimator = ObjectAnimator.ofFloat(indicatorFirst, "alpha", 1, 0).setDuration(500);
        sequenceEndAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sequenceAnimator.start();
                    }
                }, 300);
            }
        });

        scaleY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                indicatorView.setAlpha(1.f);
                Rect rect = new Rect();
                indicatorView.getHitRect(rect);
                // The ripple is centred on the indicator's hit rectangle with half its width as
                // the radius; e.g. top 40 and bottom 100 give centre y 70.
                rippleImageView.startRipple((rect.left + rect.right) / 2, (rect.top + rect.bottom) / 2, (rect.right - rect.left) / 2);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });

        // finish plays first and then scaleX with scaleY, so the sequence lasts 800 + 500 ms.
        sequenceAnimator.play(scaleX).with(scaleY).after(finish);
        // A second listener on scaleY: when the shrink ends, the view switches from the list to
        // the settings panel.
        scaleY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                switchState(false);
            }
        });
    }

    private void initScrollAnimator() {
        scrollAnimator = ValueAnimator.ofFloat(0, 1).setDuration(1200);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float ratio = (float) valueAnimator.getAnimatedValue();
                // Same scroll as the start of the loop: both views move together up to
                // scrollDistance over 1.2 s.
                scrollPart.scrollTo(0, (int) (scrollDistance * ratio));
                indicatorFirst.scrollTo(0, (int) (scrollDistance * ratio));
                if (ratio == 1) {
                    // On the final frame, hands over to the first indicator's fade-out.
                    sequenceEndAnimator.start();
                }
            }
        });
    }

    private void initStatusAnimator() {
        initSetPartAnimator();
    }

    private void initSetPartAnimator() {
        setAnimator = new AnimatorSet();
        // Despite the names, the first two animators scale the indicator to 0.8; only
        // fadeAnimator3 changes alpha.
        ObjectAnimator fadeAnimator1 = ObjectAnimator.ofFloat(setPartIndicator, "scaleX", 1, 0.8f).setDuration(500);
        ObjectAnimator fadeAnimator2 = ObjectAnimator.ofFloat(setPartIndicator, "scaleY", 1, 0.8f).setDuration(500);
        fadeAnimator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The switch animates on when the shrink ends, and 1.5 s later the list stage
                // returns through switchState(true).
                switchButton.animateOn();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        switchState(true);
                    }
                }, 1500);
            }
        });
        ObjectAnimator fadeAnimator3 = ObjectAnimator.ofFloat(setPartIndicator, "alpha", 1, 0).setDuration(500);

        final AnimatorSet fadeSet = new AnimatorSet();
        // Shrink for 500 ms, then fade out for 500 ms.
        fadeSet.play(fadeAnimator1).with(fadeAnimator2).before(fadeAnimator3);

        ValueAnimator translateAnimator = ValueAnimator.ofFloat(0, 1).setDuration(750);
        translateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float ratio = (float) valueAnimator.getAnimatedValue();
                // Slides the panel's indicator from 0 to 50dp over 750 ms and starts the
                // shrink-and-fade on the last frame.
                setPartIndicator.setTranslationX(ratio * DensityUtils.dp2px(getContext(), 50f));
                if (ratio == 1) {
                    fadeSet.start();
                }
            }
        });
        setAnimator.play(translateAnimator);
    }

    private void initViews() {
        scrollDistance = DensityUtils.dp2px(getContext(), 210f);
        View.inflate(getContext(), BaseLayouts.base_view_permission_guide_l2, this);

        title = findViewById(BaseIds.title);
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
        }

        titleIcon = findViewById(BaseIds.title_icon);
        setIconDrawable(titleIcon, titleIconRes);

        scrollPart = findViewById(BaseIds.scroll_part);
        setPart = findViewById(BaseIds.set_part);
        indicatorView = findViewById(BaseIds.indicator_view);
        indicatorFirst = findViewById(BaseIds.indicator_first);
        // Hidden until the fade-in sequence runs after the scroll.
        indicatorView.setAlpha(0f);
        rippleImageView = findViewById(BaseIds.ripple_image_view);
        setPartIndicator = findViewById(BaseIds.set_part_indicator_view);
        switchButton = findViewById(BaseIds.spirit_switch_btn);
    }

    /**
     * Undoes the switch and the panel indicator's slide, fade and shrink so the next settings
     * round starts from rest; it runs before the panel fades in.
     */
    private void resetSetPart() {
        switchButton.reset();
        setPartIndicator.setTranslationX(0);
        setPartIndicator.setAlpha(1f);
        setPartIndicator.setScaleX(1f);
        setPartIndicator.setScaleY(1f);
    }

    private void setIconDrawable(ImageView icon, int resId) {
        if (icon != null && resId != -1) {
            Drawable drawable = ResourceUtil.getDrawable(resId);
            if (drawable != null) {
                icon.setImageDrawable(drawable);
            }
        }
    }

    /**
     * Public entry point that is also reached after the list fades back in, which repeats the
     * loop.
     */
    public void startScroll() {
        scrollAnimator.start();
    }

    /**
     * true brings back the list: reset the scroll views, fade the list in (its end restarts
     * scrolling) and fade the panel out. false does the reverse for the panel. The resets run
     * before the fades so the incoming part is already at rest when it appears.
     */
    private void switchState(boolean isScroll) {
        if (isScroll) {
            resetScroll();
            showScrollAnimator.start();
            hideSetAnimator.start();
        } else {
            resetSetPart();
            hideScrollAnimator.start();
            showSetAnimator.start();
        }
    }
}
