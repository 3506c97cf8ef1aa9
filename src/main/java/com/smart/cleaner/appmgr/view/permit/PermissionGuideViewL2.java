/*
 * Plays a looping two-scene demonstration. In the first scene a list scrolls, a pointer appears
 * and taps an item. The view then cross-fades to a settings part, where a second pointer slides
 * over and taps a switch that turns on. After that the first scene is reset and faded back in.
 * Control passes through listeners and delayed posts. start() runs the scroll; the scroll's end
 * fades out the first pointer, and 300 ms later mainAnimator fades in the tap pointer and presses.
 * The press end calls switchState(false), which fades in the settings part; setAnimator starts 500
 * ms after that fade begins. Its press turns the switch on, and 1500 ms later switchState(true)
 * resets the first scene and fades it in, and the end of that fade calls start() again.
 */
package com.smart.cleaner.appmgr.view.permit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.cleaner.appmgr.AppMgrIds;
import com.smart.cleaner.appmgr.AppMgrLayouts;
import com.smart.cleaner.main.viewnew.permit.RippleImageView2;
import com.smart.cleaner.main.viewnew.permit.SwitchButton2;
import com.smart.cleaner.util.DensityUtils;

public class PermissionGuideViewL2 extends FrameLayout implements PermissionGuide {

    private TextView titleView;
    private String title;

    /**
     * This restores the first scene's opening frame before it fades back in: both scroll offsets
     * at 0, the first pointer visible and the tap pointer hidden at full size.
     */
    private void resetIndicators() {
        scrollPart.scrollTo(0, 0);
        indicatorFirst.scrollTo(0, 0);
        indicatorFirst.setAlpha(1.0f);
        indicatorView.setAlpha(0.f);
        indicatorView.setScaleX(1.0f);
        indicatorView.setScaleY(1.0f);
    }

    @Override
    public void setTitle(String title) {
        // The value is kept even when titleView is still null; initViews applies it only when it
        // is non-empty.
        this.title = title;
        if (titleView != null) {
            titleView.setText(this.title);
        }
    }

    public PermissionGuideViewL2(Context context) {
        super(context);
        init();
    }

    public PermissionGuideViewL2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PermissionGuideViewL2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private SwitchButton2 switchButton;
    private RippleImageView2 rippleImageView;
    private ImageView indicatorView;
    private ImageView indicatorFirst;
    private View scrollPart;

    private ValueAnimator scrollAnimator;

    /**
     * The views must be found first, because each ObjectAnimator is bound to a view instance when
     * it is built.
     */
    private void init() {
        initViews();
        setupAnimators();
    }

    /**
     * setAnimator is read by a delayed runnable only when it fires, so it can be built after the
     * fade animators that trigger it.
     */
    private void setupAnimators() {
        buildFadeAnimators();
        buildIndicatorAnimators();
        buildScrollAnimator();

        buildSetAnimators();
    }

    private ObjectAnimator scrollFadeIn;
    private ObjectAnimator scrollFadeOut;
    private ObjectAnimator setPartFadeIn;
    private ObjectAnimator setPartFadeOut;

    private void buildFadeAnimators() {
        scrollFadeIn = ObjectAnimator.ofFloat(scrollPart, "alpha", 0.f, 1.f);
        scrollFadeIn.setDuration(800);
        // The end of the first scene's fade-in restarts the whole cycle through start().
        scrollFadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                start();
            }
        });

        scrollFadeOut = ObjectAnimator.ofFloat(scrollPart, "alpha", 1.f, 0.f);
        scrollFadeOut.setDuration(500);

        setPartFadeIn = ObjectAnimator.ofFloat(setPart, "alpha", 0.f, 1.f);
        setPartFadeIn.setDuration(800);
        setPartFadeIn.addListener(new AnimatorListenerAdapter() {
            // The settings part becomes visible as its 800 ms fade begins. Its slide starts 500 ms
            // in, while the part is still fading in.
            @Override
            public void onAnimationStart(Animator animation) {
                setPart.setVisibility(View.VISIBLE);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setAnimator.start();
                    }
                }, 500);
            }
        });
        setPartFadeOut = ObjectAnimator.ofFloat(setPart, "alpha", 1.f, 0.f);
        setPartFadeOut.setDuration(500);
    }

    private AnimatorSet mainAnimator;
    private ObjectAnimator indicatorFadeOut;

    private void buildIndicatorAnimators() {
        mainAnimator = new AnimatorSet();
        ObjectAnimator animationShrinkX = ObjectAnimator.ofFloat(indicatorView, "scaleX", 1f, 0.8f);
        animationShrinkX.setDuration(500);

        final ObjectAnimator animationShrinkY = ObjectAnimator.ofFloat(indicatorView, "scaleY", 1f, 0.8f);
        animationShrinkY.setDuration(500);

        // Alpha runs from 0 to 1 here, so the tap pointer appears over 800 ms before mainAnimator
        // presses it.
        ObjectAnimator animationFadeout = ObjectAnimator.ofFloat(indicatorView, "alpha", 0f, 1f);
        animationFadeout.setDuration(800);

        // The first pointer fades for 500 ms and then there is a 300 ms wait. Counting the 1200 ms
        // scroll, the tap pointer starts to appear 2000 ms after start().
        indicatorFadeOut = ObjectAnimator.ofFloat(indicatorFirst, "alpha", 1.0f, 0.0f);
        indicatorFadeOut.setDuration(500);
        indicatorFadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mainAnimator.start();
                    }
                }, 300);
            }
        });
        // The ripple is centred on the pointer's hit rect and its radius is half the rect's width,
        // taken as the press begins.
        animationShrinkY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                indicatorView.setAlpha(1.0f);
                Rect rt = new Rect();
                indicatorView.getHitRect(rt);
                rippleImageView.startRipple((rt.left + rt.right) / 2, (rt.top + rt.bottom) / 2, (rt.right - rt.left) / 2);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

        });

        // mainAnimator plays the 800 ms fade-in, then the 500 ms press, for 1300 ms in all.
        mainAnimator.play(animationShrinkX).with(animationShrinkY).after(animationFadeout);

        // This is a second listener on the same animator: when the press ends, the scenes change
        // to the settings part.
        animationShrinkY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                switchState(false);
            }
        });
    }

    private int scrollDistance;

    private void buildScrollAnimator() {
        scrollAnimator = ValueAnimator.ofFloat(0f, 1f);
        scrollAnimator.setDuration(1200);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                scrollPart.scrollTo(0, (int) (scrollDistance * value));
                indicatorFirst.scrollTo(0, (int) (scrollDistance * value));

                // Only the frame that reports exactly 1.0 hands over to the first pointer's
                // fade-out.
                if (value == 1.0f) {
                    indicatorFadeOut.start();
                }
            }
        });
    }

    private void buildSetAnimators() {
        buildSetIndicatorAnimator();
    }

    private AnimatorSet setAnimator;

    /**
     * This builds the settings scene's tap: a 750 ms slide, then a 500 ms press, then a 500 ms
     * fade.
     */
    private void buildSetIndicatorAnimator() {
        setAnimator = new AnimatorSet();
        ObjectAnimator animationShrinkX = ObjectAnimator.ofFloat(setIndicatorView, "scaleX", 1f, 0.8f);
        animationShrinkX.setDuration(500);

        final ObjectAnimator animationShrinkY = ObjectAnimator.ofFloat(setIndicatorView, "scaleY", 1f, 0.8f);
        animationShrinkY.setDuration(500);

        // When the press ends the switch animates on. The switch back to the first scene comes
        // 1500 ms later, so the settings pointer's 500 ms fade has finished by then.
        animationShrinkY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                switchButton.animateOn();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        switchState(true);
                    }
                }, 1500);
            }
        });

        ObjectAnimator animationFadeout = ObjectAnimator.ofFloat(setIndicatorView, "alpha", 1f, 0f);
        animationFadeout.setDuration(500);

        final AnimatorSet animatirLeft = new AnimatorSet();
        animatirLeft.play(animationShrinkX).with(animationShrinkY).before(animationFadeout);

        ValueAnimator animatorRight = ValueAnimator.ofFloat(0, 1);
        animatorRight.setDuration(750);
        animatorRight.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float offset = (float) animation.getAnimatedValue();
                // The pointer moves right by up to 50 dp; at offset 0.5 it is 25 dp along.
                setIndicatorView.setTranslationX(DensityUtils.dpToPx(getContext(), 50.0f) * offset);
                if (offset == 1.0f) {
                    animatirLeft.start();
                }
            }
        });

        setAnimator.play(animatorRight);
    }

    private View setPart;
    private View setIndicatorView;

    private void initViews() {
        // This is 210 dp in pixels, the full distance both scroll animators move their content.
        scrollDistance = DensityUtils.dpToPx(getContext(), 210);
        View.inflate(getContext(), AppMgrLayouts.appmgr_view_permission_guide_l2, this);
        titleView = (TextView) findViewById(AppMgrIds.title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        scrollPart = findViewById(AppMgrIds.scroll_part);
        setPart = findViewById(AppMgrIds.set_part);
        indicatorView = (ImageView) findViewById(AppMgrIds.indicator_view);
        indicatorFirst = (ImageView) findViewById(AppMgrIds.indicator_first);

        // The tap pointer stays hidden during the scroll; mainAnimator fades it in later.
        indicatorView.setAlpha(0f);

        rippleImageView = (RippleImageView2) findViewById(AppMgrIds.ripple_image_view);
        setIndicatorView = findViewById(AppMgrIds.set_part_indicator_view);
        switchButton = (SwitchButton2) findViewById(AppMgrIds.spirit_switch_btn);
    }

    /**
     * The settings scene is put back to its start (switch off, pointer unmoved and fully visible)
     * just before it fades in again.
     */
    private void resetSetIndicator() {
        switchButton.reset();
        setIndicatorView.setTranslationX(0);
        setIndicatorView.setAlpha(1f);
        setIndicatorView.setScaleX(1f);
        setIndicatorView.setScaleY(1f);
    }

    @Override
    public void stop() {

    }

    @Override
    public void start() {
        // The scroll begins from offset 0 on each call, and it is also called at the end of every
        // cycle through scrollFadeIn.
        scrollAnimator.start();
    }

    /**
     * true brings back the first scene and fades the settings part out; false resets the settings
     * scene and fades it in over the scroll part, which fades out.
     */
    private void switchState(boolean showSet) {
        if (showSet) {
            resetIndicators();

            scrollFadeIn.start();

            setPartFadeOut.start();
        } else {
            resetSetIndicator();

            scrollFadeOut.start();
            setPartFadeIn.start();

        }

    }

}
