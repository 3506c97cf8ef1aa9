/*
 * Shows the boost screen, an IconGatherView of app icons above a spinning BoostView, and drives it
 * through the CleanCallback methods. onProgress plays the intro and chooses what ends the run:
 * either the gather view's StopListener or a timer. onListResult supplies icon bubbles,
 * onCleanFinish asks the gather view to finish, and onResult stores the result and exits at once.
 * The started flag, shared by the intro and exit code, lets the exit run only once. When the exit
 * animation ends it hands data to the callback held in listenerRef.
 */
package com.smart.cleaner.boost.view.newview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.boost.color.BoostIds;
import com.smart.cleaner.boost.BoostLayouts;
import com.smart.cleaner.boost.view.rocket.CleanCallback;
import com.smart.cleaner.util.imageloader.IconLoader;
import com.smart.applock.utils.Logger2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BoostAnimatorView extends FrameLayout implements CleanCallback {

    IconGatherView gatherView;

    BoostView boostView;
    View boostLayout;
    TextView progressPrompt;

    /**
     * Set only by onResult; an exit started by the timer or by the stop listener passes whatever
     * is stored, null if onResult never ran.
     */
    Object data;

    public BoostAnimatorView(Context context) {
        this(context, null);
    }

    public BoostAnimatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View content = LayoutInflater.from(context).inflate(BoostLayouts.boostengine_lay_animator_view, this);
        gatherView = content.findViewById(BoostIds.icon_gather_view);
        boostView = content.findViewById(BoostIds.boost_view);
        boostLayout = content.findViewById(BoostIds.boost_layout);
        progressPrompt = findViewById(BoostIds.progress_prompt);
    }

    private void playIntroAnimation() {

        // The boost view rises from 1500 px below to its place while fading in and growing from
        // zero scale, all in 500 ms.
        ObjectAnimator translationY = ObjectAnimator.ofObject(boostView, "translationY", new FloatEvaluator(), 1500, 0);
        translationY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // If an exit has already begun, the spin and gathering are not started, so
                // animations that playExitAnimation stopped are not restarted.
                if (!started) {
                    gatherView.start();
                    boostView.startAnimation();
                }
            }
        });
        ObjectAnimator alpha = ObjectAnimator.ofObject(boostView, "alpha", new FloatEvaluator(), 0, 1);
        ObjectAnimator scaleX = ObjectAnimator.ofObject(boostView, "scaleX", new FloatEvaluator(), 0, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofObject(boostView, "scaleY", new FloatEvaluator(), 0, 1);
        AnimatorSet introAnimator = new AnimatorSet();
        introAnimator.playTogether(translationY, alpha, scaleX, scaleY);
        introAnimator.setDuration(500L);
        introAnimator.start();
    }

    /**
     * Held weakly so this view does not keep the caller alive; if it has been collected, the
     * completion call is skipped.
     */
    private WeakReference<ResultCallback> listenerRef;

    @Override
    public void onProgress(boolean replaceProgress, ResultCallback listener, int cleanId, boolean autoFinish, int callbackDelayMillis) {
        listenerRef = new WeakReference<>(listener);
        playIntroAnimation();
        // With replaceProgress the prompt is shown and the exit waits for the gather view to
        // report a stop, whatever autoFinish says.
        if (replaceProgress) {
            progressPrompt.setVisibility(VISIBLE);
            gatherView.setListener(new IconGatherView.StopListener() {
                @Override
                public void onStop() {
                    playExitAnimation();
                }
            });
        } else {
            progressPrompt.setVisibility(INVISIBLE);
            if (!autoFinish) {
                gatherView.setListener(new IconGatherView.StopListener() {
                    @Override
                    public void onStop() {
                        playExitAnimation();
                    }
                });
            } else {
                // A non-positive delay falls back to 2000 ms, so 0 gives a 2 second wait. The
                // posted task is never removed, but started makes a late run harmless.
                if (callbackDelayMillis <= 0) {
                    callbackDelayMillis = 2000;
                }
                this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playExitAnimation();
                    }
                }, callbackDelayMillis);
            }
        }
    }

    /**
     * Only asks the gather view to finish; this method does not start the exit itself.
     */
    @Override
    public void onCleanFinish() {
        // 结束操作
        gatherView.requestFinish();
    }

    @Override
    public void onListResult(List<String> apkPacknames) {
        List<BitmapBubble> bubbles = new ArrayList<>();
        for (String pkg : apkPacknames) {
            try {
                Drawable drawable = IconLoader.getInstance().getDrawable(pkg);
                // Only icons that load as a BitmapDrawable with a non-null bitmap become bubbles,
                // and any other icon is skipped.
                if (drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    if (bitmap != null) {
                        BitmapBubble bubble = gatherView.createIconBubble(bitmap);
                        bubbles.add(bubble);
                    }
                }
            } catch (Exception e) {
                if (DebugFlag.isEnabled()) {
                    Logger2.logException(e);
                }
            }
        }
        // Every bubble goes to the gather view in one call, even when the list is empty.
        gatherView.addIcons(bubbles);
    }

    @Override
    public void onResult(Object resultInfo) {
        // Stored before the exit starts so the exit's end listener can pass it on.
        data = resultInfo;
        playExitAnimation();
    }

    /**
     * Set on the first exit and never reset, so each instance runs one exit.
     */
    boolean started = false;

    private void playExitAnimation() {
        // The stop listener, the timer and onResult can all call this method; only the first call
        // plays the exit.
        if (started) {
            return;
        }

        started = true;
        gatherView.stop();
        boostView.stopAnimation();

        // The whole boost layout shrinks to zero over 300 ms, and only after that is the callback
        // told.
        ObjectAnimator scaleX = ObjectAnimator.ofObject(boostLayout, "scaleX", new FloatEvaluator(), 1, 0);
        ObjectAnimator scaleY = ObjectAnimator.ofObject(boostLayout, "scaleY", new FloatEvaluator(), 1, 0);
        AnimatorSet exitAnimator = new AnimatorSet();
        exitAnimator.playTogether(scaleX, scaleY);
        exitAnimator.setDuration(300L);
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (null != listenerRef) {
                    ResultCallback callback = listenerRef.get();
                    if (null != callback) {
                        // The first argument is always false here.
                        callback.onComplete(false, data);
                    }
                }
            }
        });
        exitAnimator.start();
    }
}
