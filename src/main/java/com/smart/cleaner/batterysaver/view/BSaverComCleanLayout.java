/*
 * Custom RelativeLayout that drives the battery-saver cleaning screen. It inflates its own layout,
 * then animates a battery view's charge level, fill color and lightning icon while a clean view
 * emits app icons. playCleanAnimation runs the charge-up and tells the ad listener when the fill
 * reaches 100. playCompleteAnimation and showExtendedInfo each play a lightning flash, then chain
 * into playDismissAnimation, which shrinks and fades the views and finally calls the clean-end
 * callback. Listeners are plain fields, so they must be set before an animation reaches them.
 */
package com.smart.cleaner.batterysaver.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.batterysaver.BatterySaverIds;
import com.smart.cleaner.batterysaver.BatterySaverLayouts;
import com.smart.cleaner.batterysaver.BatterySaverStrings;
import com.smart.cleaner.batterysaver.ColorResources;
import com.smart.cleaner.boost.BoostPrefs;
import com.smart.cleaner.util.ResourceUtil;

import com.smart.applock.utils.Logger2;

import java.util.List;

public class BSaverComCleanLayout extends RelativeLayout {
    private BatteryView batteryView;
    private BSaverComCleanView cleanView;
    private PlusView plusView;
    private TextView cleanTipText;
    private LinearLayout cleanTipLayout;
    private AdExecuteListener adExecuteListener;
    private TextView extendedText;

    private CleanEndCallback cleanEndCallback;


    /**
     * Both shorter constructors funnel into the three-argument one, which inflates the layout and
     * binds the child views.
     */
    public BSaverComCleanLayout(Context context) {
        this(context, null);
    }

    public void setOnAdExcuteListener(AdExecuteListener adExecuteListener) {
        this.adExecuteListener = adExecuteListener;
    }

    public void setOnCleanEndCallback(CleanEndCallback cleanEndCallback) {
        this.cleanEndCallback = cleanEndCallback;
    }

    public BSaverComCleanLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Must run after inflation; it fills the child-view fields that every animation method
     * dereferences.
     */
    private void findViews() {
        batteryView = findViewById(BatterySaverIds.battery_view);
        cleanView = findViewById(BatterySaverIds.clean_view);
        plusView = findViewById(BatterySaverIds.plus_view);
        cleanTipText = findViewById(BatterySaverIds.clean_tip_tv);
        cleanTipLayout = findViewById(BatterySaverIds.clean_tip_lay);
        extendedText = findViewById(BatterySaverIds.bsaver_extended);
    }

    /**
     * Called from the color animation once the battery fill reaches 100.
     */
    public interface AdExecuteListener {
        public void onProgressFull();
    }

    /**
     * playDismissAnimation is the only caller here and always passes false.
     */
    public interface CleanEndCallback {
        public void onCleanEnd(boolean hasResults);
    }

    /**
     * 开始关闭应用的动画
     */

    public void playCleanAnimation(List<String> clearedApps) {
        // Resets the battery to a 20 percent red fill with the lightning hidden (factor 0), so the
        // charge-up starts from a known state.
        cleanTipLayout.setVisibility(View.VISIBLE);
        cleanTipText.setVisibility(View.GONE);
        batteryView.setVol(20);
        batteryView.setContentColor(ResourceUtil.getColor(ColorResources.bsaver_content_red));
        batteryView.setShowLightning(true);
        batteryView.setLightningFactor(0);
        batteryView.invalidate();


        int stepTime = 100;
        // The charge duration grows 100 ms per app, capped at four apps, on a 2200 ms base, then
        // is stretched by 80/70 in integer math. Three apps give 2500 * 80 / 70 = 2857 ms, and no
        // apps give 2514 ms. A null list would throw here.
        final long durTime = (Math.min(clearedApps.size(), 4) * stepTime + 2200) * 80 / 70;

        //显示闪电,第一阶段的动画
        ValueAnimator lightningInAnim = ValueAnimator.ofFloat(0, 1);
        // The lightning grows from hidden to full over 1000 ms after a 300 ms delay, overshooting
        // slightly before it settles.
        lightningInAnim.setDuration(1000);
        lightningInAnim.setStartDelay(300);
        lightningInAnim.setInterpolator(new OvershootInterpolator());
        lightningInAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                batteryView.setLightningFactor(value);
                batteryView.invalidate();
            }
        });

        // The set below plays this after the in-animation. Its own 300 ms delay adds a pause
        // before the lightning swells slightly past full size.
        ValueAnimator lightningPulseAnim = ValueAnimator.ofFloat(1, 1.1f);
        lightningPulseAnim.setStartDelay(300);
        lightningPulseAnim.setDuration(300);
        lightningPulseAnim.setInterpolator(new OvershootInterpolator());
        lightningPulseAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                batteryView.setLightningFactor(value);
                batteryView.invalidate();
            }
        });

        // ArgbEvaluator blends each color channel separately; plain integer interpolation of the
        // packed colors would pass through unrelated hues.
        ValueAnimator colorAnim = ValueAnimator.ofInt(ResourceUtil.getColor(ColorResources.bsaver_content_red), ResourceUtil.getColor(ColorResources.bsaver_content_blue));
        colorAnim.setEvaluator(new ArgbEvaluator());
        colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int color = (int) animation.getAnimatedValue();
                batteryView.setContentColor(color);
                float fraction = animation.getAnimatedFraction();
                // The fill rises linearly from 20 to 100 along with the color. Because the int
                // cast truncates, 100 is reached only when the fraction is exactly 1, on the last
                // frame.
                int volume = (int) (fraction * 80) + 20;
                batteryView.setVol(volume);
                if (DebugFlag.isEnabled()) {
                    Logger2.log("BSaverComCleanLayout", "progress:" + volume);
                }
                // The listener is optional; when it is null, the notification is simply skipped.
                if (volume == 100) {
                    if (adExecuteListener != null) {
                        adExecuteListener.onProgressFull();
                    }
                }
                batteryView.invalidate();
            }
        });
        colorAnim.setInterpolator(new LinearInterpolator());
        colorAnim.setDuration(durTime);
        // The lightning set and the color animation start together and run in parallel, and icon
        // emission starts at the same moment.
        AnimatorSet lightningSet = new AnimatorSet();
        lightningSet.playSequentially(lightningInAnim, lightningPulseAnim);
        lightningSet.start();
        colorAnim.start();
        cleanView.emitIcons(clearedApps);
    }

    public void playCompleteAnimation() {
        // Shows the finished state: a full blue battery, the tip text in place of the tip layout,
        // and the plus view hidden.
        cleanTipLayout.setVisibility(View.GONE);
        cleanTipText.setVisibility(View.VISIBLE);
        plusView.setVisibility(View.GONE);
        batteryView.setVol(100);
        batteryView.setContentColor(ResourceUtil.getColor(ColorResources.bsaver_content_blue));
        batteryView.setShowLightning(true);
        batteryView.setLightningFactor(0);
        batteryView.invalidate();

        //显示闪电,第一阶段的动画
        ValueAnimator lightningInAnim = ValueAnimator.ofFloat(0, 1);
        // The finishing flash uses a bounce over 700 ms instead of the 1000 ms overshoot used in
        // the clean animation.
        lightningInAnim.setDuration(700);
        lightningInAnim.setInterpolator(new BounceInterpolator());
        lightningInAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                batteryView.setLightningFactor(value);
                batteryView.invalidate();
            }
        });

        ValueAnimator lightningPulseAnim = ValueAnimator.ofFloat(1, 1.1f);
        lightningPulseAnim.setDuration(300);
        // This delay is set on the in-animation, so it adds to the set's 200 ms delay before the
        // bounce starts.
        lightningInAnim.setStartDelay(300);
        lightningPulseAnim.setInterpolator(new OvershootInterpolator());
        lightningPulseAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                batteryView.setLightningFactor(value);
                batteryView.invalidate();
            }
        });

        AnimatorSet showSet = new AnimatorSet();
        showSet.playSequentially(lightningInAnim, lightningPulseAnim);
        showSet.setStartDelay(200);
        // When the flash finishes, the dismiss sequence begins, so the complete animation always
        // ends in the clean-end callback.
        showSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                playDismissAnimation();
            }
        });
        showSet.start();
        cleanView.emitIcons(null);

    }

    /**
     * Inflation must come before findViews, or the lookups would find no children.
     */
    public BSaverComCleanLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(BatterySaverLayouts.bsaver_com_clean_layout, this);
        findViews();
    }

    public void showExtendedInfo(boolean gamePlay) {
        //显示闪电,第一阶段的动画
        ValueAnimator lightningInAnim = ValueAnimator.ofFloat(0, 1);
        lightningInAnim.setDuration(1000);
        lightningInAnim.setStartDelay(300);
        lightningInAnim.setInterpolator(new OvershootInterpolator());
        lightningInAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                batteryView.setLightningFactor(value);
                batteryView.invalidate();
            }
        });

        ValueAnimator lightningPulseAnim = ValueAnimator.ofFloat(1, 1.1f);
        lightningPulseAnim.setStartDelay(300);
        lightningPulseAnim.setDuration(300);
        lightningPulseAnim.setInterpolator(new OvershootInterpolator());
        lightningPulseAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();

                batteryView.setLightningFactor(value);
                batteryView.invalidate();
            }
        });
        // The saved value comes from BoostPrefs. The gamePlay branch shows it as a plain number,
        // while the other branch treats it as seconds.
        long extended = BoostPrefs.getInstance().getBatterySaverLastSavedTime();
        extendedText.setVisibility(VISIBLE);
        if (gamePlay) {
            extendedText.setText(ResourceUtil.getString(BatterySaverStrings.basaver_stop_app_num, String.valueOf(extended)));
        } else {
            // extended is narrowed to int before the division. A value of 5400 gives 1 hour and
            // (5400 - 3600) / 60 = 30 minutes.
            int hour = (int) extended / (3600);
            int minute = (int) (extended - hour * 3600) / 60;
            extendedText.setText(ResourceUtil.getStringOrEmpty(BatterySaverStrings.bsaver_extended) + ResourceUtil.getString(BatterySaverStrings.bsaver_extended_time, hour, minute));
        }
        AnimatorSet anim = new AnimatorSet();
        anim.playSequentially(lightningInAnim, lightningPulseAnim);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                playDismissAnimation();
            }
        });
        // The flash starts 800 ms after the text is set, and its end triggers the dismissal.
        anim.setStartDelay(800);
        anim.start();

        batteryView.invalidate();
    }

    public void playDismissAnimation() {
        // The value runs from 1 to 0, so the same number serves as the battery scale and as the
        // alpha of the clean view and the tip text.
        ValueAnimator dismissAnim = ValueAnimator.ofFloat(1, 0);
        dismissAnim.setStartDelay(200);
        dismissAnim.setDuration(500);
        dismissAnim.setInterpolator(new LinearInterpolator());
        dismissAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (Float) animation.getAnimatedValue();
                batteryView.setScaleX(fraction);
                batteryView.setScaleY(fraction);
                batteryView.invalidate();
                cleanView.setAlpha(fraction);
                cleanView.invalidate();

                cleanTipText.setAlpha(fraction);
                cleanTipText.invalidate();
            }
        });
        dismissAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // plusView is hidden only once the 200 ms delay has passed and the dismissal
                // actually begins.
                plusView.setVisibility(GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Fires after the views have shrunk and faded to zero; the callback is optional.
                if (cleanEndCallback != null) {
                    cleanEndCallback.onCleanEnd(false);
                }
            }
        });
        dismissAnim.start();

    }

}
