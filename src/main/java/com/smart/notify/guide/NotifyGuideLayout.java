/*
 * Holds the guide screen's animated child views and turns taps on its two buttons into one
 * callback. After inflation, onFinishInflate binds the children and routes both buttons to
 * onGuideButtonClicked. That method cancels the running guide animation and then calls the
 * listener the activity set. getGuideAnim builds one AnimatorSet on its first call and returns
 * that same set afterwards; the activity calls prepareGuideAnim before it.
 */
package com.smart.notify.guide;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import app.res.ids.ViewIds;

public class NotifyGuideLayout extends RelativeLayout {
    private NotifyGuideView animView;
    private LightingView lightView;
    private Button startButton;
    private Button textButton;
    /**
     * Built lazily and cached by getGuideAnim. It is cancelled on a button tap and on detach.
     */
    private AnimatorSet guideAnimSet;
    private OnButtonClickListener buttonClickListener;

    public NotifyGuideLayout(Context context) {
        super(context);
    }

    public NotifyGuideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotifyGuideLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Animates the start button's width from its current value to 1.2 times that over 500 ms, for
     * example 200 px to 240 px, writing each frame's value into the layout params. The width is
     * read at call time, so it is zero if the button is not laid out yet. Each call returns its
     * own cloned animator.
     */
    private Animator getButtonAnim() {
        int width = startButton.getWidth();
        ValueAnimator anim = ObjectAnimator.ofInt(new int[]{width, (int)(width * 1.2)});
        anim.setDuration(500);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = startButton.getLayoutParams();
                params.width = (Integer)animation.getAnimatedValue();
                startButton.setLayoutParams(params);
            }
        });
        return anim.clone();
    }

    /**
     * The set plays in order: one grow-and-shrink of the button (repeat count 1 in REVERSE, about
     * 1 s in total), the guide view's animation, the light animation, then the same button pulse
     * repeated INFINITE times. Because the last step never ends, the set keeps running until
     * cancel is called.
     */
    public Animator getGuideAnim() {
        if (guideAnimSet == null) {
            guideAnimSet = new AnimatorSet();
            ValueAnimator scaleAnim1 = (ValueAnimator)getButtonAnim();
            scaleAnim1.setRepeatMode(ValueAnimator.REVERSE);
            scaleAnim1.setRepeatCount(1);
            ValueAnimator scaleAnim2 = (ValueAnimator)getButtonAnim();
            scaleAnim2.setRepeatMode(ValueAnimator.REVERSE);
            scaleAnim2.setRepeatCount(ValueAnimator.INFINITE);
            guideAnimSet.playSequentially(scaleAnim1, animView.getAnim(), lightView.getLightAnim(), scaleAnim2);
        }
        return guideAnimSet;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless pulse and drops the listener, so a detached layout no longer holds the
        // activity's callback.
        if (guideAnimSet != null && guideAnimSet.isStarted()) {
            guideAnimSet.cancel();
        }
        if (buttonClickListener != null) {
            buttonClickListener = null;
        }
    }

    public interface OnButtonClickListener {
        void onButtonClick();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        animView = (NotifyGuideView) findViewById(ViewIds.guide_anim);
        lightView = (LightingView) findViewById(ViewIds.guide_light);
        startButton = (Button) findViewById(ViewIds.guide_start);
        textButton = (Button) findViewById(ViewIds.guide_text);
        textButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onGuideButtonClicked();
            }
        });
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onGuideButtonClicked();
            }
        });
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        buttonClickListener = listener;
    }

    private void onGuideButtonClicked() {
        // Stops the pulse before handing the tap on, so the button stops resizing once it is used.
        if (guideAnimSet != null && guideAnimSet.isStarted()) {
            guideAnimSet.cancel();
        }
        if (buttonClickListener != null) {
            buttonClickListener.onButtonClick();
        }
    }

    public void prepareGuideAnim() {
        animView.inflateItems();
    }
}
