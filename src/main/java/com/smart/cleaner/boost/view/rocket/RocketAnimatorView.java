/*
 * Drives the rocket launch screen inflated into this frame. onProgress, also reached through
 * playRocketSimple, slides the rocket up and starts the cloud balls after 200 ms. After 2500 ms,
 * or 4000 ms in static mode, it notifies the rocket-up callback, hides the rocket button, starts
 * the background lines and starts the rocket with stopListener. RocketLayout reports progress and
 * completion through stopListener, which updates the prompt and calls the result callback.
 * onCleanFinish and the stop button both end the flight through requestClose. The result and
 * rocket-up callbacks are held through weak references, so this view does not keep them alive.
 */
package com.smart.cleaner.boost.view.rocket;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.boost.color.BoostEngineResIds;
import com.smart.cleaner.boost.color.BoostIds;
import com.smart.cleaner.boost.BoostLayouts;
import com.smart.cleaner.boost.color.ColorResources;
import com.smart.cleaner.boost.color.StringResources;
import com.smart.cleaner.util.ResourceUtil;

import com.smart.applock.utils.Logger2;

import java.lang.ref.WeakReference;
import java.util.List;

public class RocketAnimatorView extends FrameLayout implements CleanCallback {

    private static final String TAG = RocketAnimatorView.class.getSimpleName();

    private LinearLayout bottomLayout;
    TextView progressPrompt;

    RocketLayout rocketLayout;

    RocketBackgroundView backgroundView;
    CloudViewV2 cloudView;
    Button stopButton;
    Button rocketButton;
    private WeakReference<ResultCallback> resultCallbackRef;

    private int totalCount;
    /**
     * Set by onCleanFinish and stopRocket, so onCleanFinish asks for a close at most once.
     */
    private boolean cleanFinished = false;
    /**
     * A value of 1 selects the abnormal-app wording for the progress prompt.
     */
    private int type = 0;
    private boolean withProgress = false;

    /**
     * When true, onProgress adds 1500 ms to the ball duration and to each delayed step.
     */
    private boolean staticMode = false;

    RocketLayout.RocketListener stopListener = new RocketLayout.RocketListener() {
        @Override
        public void onFinished() {
            if (withProgress) {
                progressPrompt.setVisibility(INVISIBLE);
                stopButton.setVisibility(GONE);
            }

            if (resultCallbackRef != null) {
                ResultCallback callback = resultCallbackRef.get();
                if (callback != null) {
                    // Runs only if the caller's callback has not been garbage-collected.
                    callback.onComplete(false, null);
                }
            }
        }

        @Override
        public void onMessage(String pkgName, String appName, int progress) {
            // Clamps the count shown, so with 5 apps a progress of 7 is shown as 5 of 5.
            if (progress >= totalCount) {
                progress = totalCount;
            }
            String promptMsg;
            if (type == 1) {
                promptMsg = ResourceUtil.getString(StringResources.boostengine_abnormal_app_stopping_which, progress, totalCount, appName);
            } else {
                promptMsg = ResourceUtil.getString(StringResources.boostengine_stopping_which, progress, totalCount, appName);
            }
            progressPrompt.setText(promptMsg);
        }
    };
    private WeakReference<SimpleCallback> rocketUpCallbackRef = null;
    private Runnable finishRunnable = null;

    public RocketAnimatorView(Context context) {
        this(context, null);
    }

    public RocketAnimatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view lookups in onFinishInflate rely on the ids in this layout.
        LayoutInflater.from(context).inflate(BoostLayouts.boostengine_lay_rocket_animator_layout, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        rocketLayout = (RocketLayout) findViewById(BoostIds.rocket_layout);
        backgroundView = (RocketBackgroundView) findViewById(BoostIds.layer_1);
        cloudView = (CloudViewV2) findViewById(BoostIds.cloud_view);
        stopButton = (Button) findViewById(BoostIds.stop_rocket_btn);
        rocketButton = (Button) findViewById(BoostIds.rocket_button);

        bottomLayout = (LinearLayout) findViewById(BoostIds.bottom_layout);
        progressPrompt = (TextView) findViewById(BoostIds.progress_prompt);

        stopButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRocket();
            }
        });
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    @Override
    public void onProgress(boolean withProgress, ResultCallback callback, int totalApps, boolean directStop, int stopDelay) {
        int extraToStopTime;
        if (staticMode) {
            extraToStopTime = 1500;
        } else {
            extraToStopTime = 0;
        }

        // Each call replaces the stored result callback and the total count used by stopListener.
        resultCallbackRef = new WeakReference<>(callback);
        totalCount = totalApps;
        this.withProgress = withProgress;
        if (withProgress) {
            setBackgroundColor(ResourceUtil.getColor(ColorResources.boostengine_main_top_color));
        } else {
            setBackgroundColor(ResourceUtil.getColor(ColorResources.boostengine_rocket_bg_90));
        }

        //飞箭上去
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(rocketLayout, "translationY", ResourceUtil.getDimensionPixelOffset(BoostEngineResIds.boostengine_rocket_size), 0);
        // The rocket starts one rocket-size below its laid-out position and rises to it over 1000
        // ms.
        objectAnimator.setDuration(1000).start();

        // The balls start 200 ms in and are scheduled for 1000 ms (2500 ms in static mode), so
        // most overlap the rocket's rise.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                //开始发射小球
                cloudView.scheduleBalls(extraToStopTime + 1000);
            }
        }, 200);

        // Timeline without static mode: rise 0–1000 ms, prompt shown at 2200 ms, this runnable at
        // 2500 ms; static mode moves the last two to 3700 and 4000 ms.
        finishRunnable = new Runnable() {
            @Override
            public void run() {
                if (rocketUpCallbackRef != null) {
                    SimpleCallback callback = rocketUpCallbackRef.get();
                    if (callback != null) {
                        callback.onDone();
                    }
                }

                //隐藏飞箭按钮
                rocketButton.setVisibility(GONE);

                //开始背景线条动画
                startBackgroundAnim();
                //开始飞箭动画
                rocketLayout.startRocket(withProgress, stopListener);
            }
        };
        postDelayed(finishRunnable, extraToStopTime + 2500);
        if (withProgress) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    bottomLayout.setVisibility(VISIBLE);
                    progressPrompt.setVisibility(VISIBLE);
                }
            }, extraToStopTime + 2200);
        }
    }

    public void setIsStatic(boolean isStatic) {
        this.staticMode = isStatic;
    }

    @Override
    public void onResult(Object result) {

    }

    @Override
    public void onListResult(List<String> stopped) {

    }

    @Override
    public void onCleanFinish() {
        if (DebugFlag.isEnabled()) {
            Logger2.debug(TAG, "onCleanFinish");
        }
        // The lock is the class object, shared by every instance, so the check and the set happen
        // together even if clean-finish reports come from several threads.
        synchronized (RocketAnimatorView.class) {
            if (cleanFinished == true) {
                return;
            }
            cleanFinished = true;
        }
        rocketLayout.requestClose(false);
    }

    public void setRocketUpCallback(SimpleCallback cb) {
        rocketUpCallbackRef = new WeakReference<>(cb);
    }

    public void setType(int type) {
        this.type = type;
    }

    private void startBackgroundAnim() {
        backgroundView.startLines();
    }

    /**
     * Setting the flag first makes a later onCleanFinish return without a second close request;
     * the stop button passes true here where onCleanFinish passes false.
     */
    public void stopRocket() {
        cleanFinished = true;
        rocketLayout.requestClose(true);
    }

    public void playRocketSimple(boolean autoStop, ResultCallback cb, int totalCount) {
        // autoStop becomes the withProgress flag, which decides the background colour and whether
        // the prompt and stop button are shown.
        onProgress(autoStop, cb, totalCount, true, 2000);
    }

    public void hideRocketButton() {
        // rocketButton is assigned only in onFinishInflate, so it can still be null here.
        if (rocketButton != null) {
            rocketButton.setVisibility(GONE);
        }
    }
}
