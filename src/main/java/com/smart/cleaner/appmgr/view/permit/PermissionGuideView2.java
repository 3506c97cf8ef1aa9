/*
 * Plays a looping demonstration of switching a setting on. A list scrolls up, a pointer slides
 * right and presses, and a ripple spreads from the press point while the switch turns on and its
 * status text changes from "Off" to "On". start() cancels any run in progress and starts the
 * scroll animator. The scroll's last frame starts mainAnimator, whose last frame starts the press
 * set and posts resetTask, and resetTask resets the controls and starts mainAnimator again, so the
 * press loops until stop(). The view also implements the app lock's guide control, which sets the
 * title from this app's label.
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

import com.smart.applock.module.ui.widget.PermissionGuideControl;
import com.smart.cleaner.appmgr.AppMgrIds;
import com.smart.cleaner.appmgr.AppMgrLayouts;
import com.smart.cleaner.main.viewnew.permit.RippleImageView2;
import com.smart.cleaner.main.viewnew.permit.SwitchButton2;
import com.smart.cleaner.util.DensityUtils;

public class PermissionGuideView2 extends FrameLayout implements PermissionGuide, PermissionGuideControl {

    private TextView titleView;
    private String title;

    @Override
    public void setTitle(String title) {
        // The value is kept even when titleView is still null; inflateViews applies it only when
        // it is non-empty.
        this.title = title;
        if (titleView != null) {
            titleView.setText(this.title);
        }
    }

    /**
     * The app lock's guide names the permission it is about; the title then names this app, the
     * entry the user looks for in that settings list.
     */
    @Override
    public void setPermissionType(String permissionType) {
        // loadLabel can yield null, so the title falls back to an empty string rather than passing
        // null on.
        CharSequence label = getContext().getApplicationInfo().loadLabel(getContext().getPackageManager());
        setTitle(label == null ? "" : label.toString());
    }

    public PermissionGuideView2(Context context) {
        super(context);
        init();
    }

    public PermissionGuideView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PermissionGuideView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private SwitchButton2 switchButton;
    private RippleImageView2 rippleImageView;
    private ImageView indicatorView;
    private ImageView indicatorFirst;
    private TextView statusText;
    private View scrollPart;

    private ResetTask resetTask;

    /**
     * The views must be inflated first because every ObjectAnimator is bound to a view instance
     * when it is built, and the listeners use those same fields.
     */
    private void init() {
        inflateViews();
        setupAnimators();
        resetTask = new ResetTask();
    }

    /**
     * Listeners read the other animators through fields only when they fire, so all three only
     * need to exist before start() runs.
     */
    private void setupAnimators() {
        buildSwitchAnimator();
        buildIndicatorAnimator();
        buildScrollAnimator();
    }
    /**
     * mainAnimator holds only the 800 ms slide; the press set is started from the slide's last
     * frame rather than being sequenced inside the set.
     */
    private void buildIndicatorAnimator() {
        mainAnimator = new AnimatorSet();
        // Shrinking from 1 to 0.8 over 500 ms, together with the Y shrink, imitates a finger
        // pressing down.
        ObjectAnimator animationShrinkX = ObjectAnimator.ofFloat(indicatorView, "scaleX", 1f, 0.8f);
        animationShrinkX.setDuration(500);

        final ObjectAnimator animationShrinkY = ObjectAnimator.ofFloat(indicatorView, "scaleY", 1f, 0.8f);
        animationShrinkY.setDuration(500);

        ObjectAnimator animationFadeout = ObjectAnimator.ofFloat(indicatorView, "alpha", 1f, 0f);
        animationFadeout.setDuration(600);

        // The ripple, switch and status change are tied to the start of the press. Example: a hit
        // rect of left 100, right 160, top 200 and bottom 260 gives a centre of (130, 230) and a
        // radius of 30.
        animationShrinkY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                Rect rt = new Rect();
                indicatorView.getHitRect(rt);
                rippleImageView.startRipple((rt.left + rt.right) / 2, (rt.top + rt.bottom) / 2, (rt.right - rt.left) / 2);
                switchButton.animateOn();

                switchAnimator.start();
            }
        });

        final AnimatorSet animatirLeft = new AnimatorSet();
        // Both shrinks run together for 500 ms, and then the pointer fades over 600 ms, so the
        // press lasts 1100 ms.
        animatirLeft.play(animationShrinkX).with(animationShrinkY).before(animationFadeout);

        ValueAnimator animatorRight = ValueAnimator.ofFloat(0, 1);
        animatorRight.setDuration(800);
        animatorRight.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float offset = (float) animation.getAnimatedValue();
                // The pointer moves right by up to 50 dp; at offset 0.5 it is 25 dp along.
                indicatorView.setTranslationX(DensityUtils.dpToPx(getContext(), 50.0f) * offset);
                // The press starts only on the frame that reports exactly 1.0. resetTask follows
                // 2000 ms later, which leaves about 900 ms of rest after the 1100 ms press.
                if (offset == 1.0f) {
                    animatirLeft.start();
                    postDelayed(resetTask, 2000);
                }

            }
        });


        mainAnimator.play(animatorRight);
    }

    /**
     * This is 210 dp in pixels, computed in inflateViews before the layout is inflated.
     */
    private int scrollDistance;
    private ValueAnimator scrollAnimator;
    private void buildScrollAnimator() {
        scrollAnimator = ValueAnimator.ofFloat(0f, 1f);
        scrollAnimator.setDuration(1200);


        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // The list and the first pointer scroll their content by the same amount, so the
                // pointer stays over the same row; at value 0.5 both are 105 dp in.
                scrollPart.scrollTo(0, (int) (scrollDistance * value));
                indicatorFirst.scrollTo(0, (int) (scrollDistance * value));

                // At the end of the scroll, the pointers change places: the sliding pointer is
                // shown, the first one is hidden, and the slide begins.
                if (value == 1.0f) {
                    indicatorView.setAlpha(255);
                    indicatorFirst.setAlpha(0.0f);

                    mainAnimator.start();
                }
            }
        });
    }

    private AnimatorSet mainAnimator;
    private AnimatorSet switchAnimator;
    /**
     * The status text dims to 0.3 over 300 ms, reads "On" from that point, and returns to full
     * alpha over another 300 ms.
     */
    private void buildSwitchAnimator() {
        switchAnimator = new AnimatorSet();
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(statusText, "alpha", 1f, 0.3f);
        fadeOut.setDuration(300);

        fadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                statusText.setText("On");
            }
        });

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(statusText, "alpha", 0.3f, 1.0f);
        fadeIn.setDuration(300);
        switchAnimator.play(fadeIn).after(fadeOut);
    }


    private void inflateViews() {
        scrollDistance = DensityUtils.dpToPx(getContext(), 210);
        View.inflate(getContext(), AppMgrLayouts.appmgr_view_permission_guide2, this);
        titleView = (TextView) findViewById(AppMgrIds.title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        scrollPart = findViewById(AppMgrIds.scroll_part);
        switchButton = (SwitchButton2) findViewById(AppMgrIds.spirit_switch_btn);
        indicatorView = (ImageView) findViewById(AppMgrIds.indicator_view);
        indicatorFirst = (ImageView) findViewById(AppMgrIds.indicator_first);

        // Only indicatorFirst is visible during the scroll; indicatorView stays hidden until the
        // scroll's last frame.
        indicatorView.setAlpha(0);
        rippleImageView = (RippleImageView2) findViewById(AppMgrIds.ripple_image_view);
        statusText = (TextView) findViewById(AppMgrIds.status_tv);
    }

    @Override
    public void stop() {
        // The pending reset is removed and the scroll and slide animators are cancelled.
        removeCallbacks(resetTask);
        // Only the pending reset, the scroll and the slide are cancelled; a press set or
        // switchAnimator that is already running plays to its end.
        scrollAnimator.cancel();
        mainAnimator.cancel();
    }

    @Override
    public void start() {
        // Stopping first clears any pending reset, so a restart does not set off a second loop.
        stop();

        scrollAnimator.start();
    }

    // Puts the switch and indicator back to their initial state and replays the tap animation.
    class ResetTask implements Runnable {
        private void resetUi() {
            // "Off" is restored here so that switchAnimator's change to "On" is visible again on
            // the next press.
            statusText.setText("Off");
            switchButton.reset();
            resetIndicator();
        }

        private void resetIndicator() {
            indicatorView.setAlpha(1.0f);
            indicatorView.setScaleX(1f);
            indicatorView.setScaleY(1f);

            indicatorView.setTranslationX(0);
        }

        @Override
        public void run() {
            resetUi();
            // Restarting the slide here closes the loop: the slide's last frame starts the press
            // and posts this task again.
            mainAnimator.start();
        }
    }

}
