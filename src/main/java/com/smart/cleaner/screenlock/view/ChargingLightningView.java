/*
 * Loops a lightning icon animation: pulseImage swells and returns, then fadeImage grows while
 * fading out, then the pulse starts again. Each phase starts the next from its end listener. A
 * single animator field holds the running phase: start() begins the loop only when it is null, and
 * reset() stops it and restores both images. Each step is skipped if the hosting activity is
 * finishing.
 */
package com.smart.cleaner.screenlock.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.smart.cleaner.screenlock.ScreenLockDrawableRes;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.DensityUtils;

/**
 * Animated lightning icon: a pulse followed by a fading ripple, repeated.
 */
public class ChargingLightningView extends FrameLayout {

  private ImageView pulseImage;
  private ImageView fadeImage;
  /**
   * Non-null means the loop is running or was left stopped; start() does nothing until reset()
   * sets it back to null.
   */
  private ValueAnimator animator;
  private final Interpolator interpolator = new DecelerateInterpolator(1.3f);

  public ChargingLightningView(Context context) {
    this(context, null);
  }

  public ChargingLightningView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ChargingLightningView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setupViews();
  }

  private void setupViews() {
    pulseImage = new ImageView(getContext());
    fadeImage = new ImageView(getContext());

    // Children are added through post(), after the constructor returns, and are skipped entirely
    // if the activity is already finishing. Both use 30 dp centred params and the same drawable.
    post(new Runnable() {
      @Override
      public void run() {
        Activity activity = ActivityUtil.findActivity(ChargingLightningView.this);
        if (activity != null && activity.isFinishing()) {
          return;
        }

        int size = DensityUtils.dpToPx(30.0f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.gravity = Gravity.CENTER;
        fadeImage.setAlpha(0.7f);
        pulseImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        fadeImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        pulseImage.setImageResource(ScreenLockDrawableRes.screenlock_ic_charging);
        fadeImage.setImageResource(ScreenLockDrawableRes.screenlock_ic_charging);
        addView(pulseImage, params);
        addView(fadeImage, params);
      }
    });
  }

  private void startPulse() {
    // If the activity is finishing, the loop ends here and animator keeps the finished instance,
    // so start() stays inert until reset().
    Activity activity = ActivityUtil.findActivity(this);
    if (activity != null && activity.isFinishing()) {
      return;
    }

    // Each phase builds a fresh animator and stores it, replacing the previous one.
    animator = ValueAnimator.ofFloat(1.f, 1.36f, 1.f).setDuration(440);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float scale = (Float) animation.getAnimatedValue();
        pulseImage.setScaleX(scale);
        pulseImage.setScaleY(scale);
      }
    });
    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        if (animator != null) {
          startFade();
        }
      }
    });
    animator.start();
  }

  private void startFade() {
    Activity activity = ActivityUtil.findActivity(this);
    if (activity != null && activity.isFinishing()) {
      return;
    }

    animator = ValueAnimator.ofFloat(1.2f, 2.9f).setDuration(960);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float scale = (Float) animation.getAnimatedValue();
        fadeImage.setScaleX(scale);
        fadeImage.setScaleY(scale);
        // Alpha falls linearly with scale, from 0.7 at 1.2 to 0 at 2.9; for example, scale 2.05
        // gives 0.35. The image stays invisible at that end state during the next pulse.
        fadeImage.setAlpha(0.7f - (scale - 1.2f) / 1.7f * 0.7f);
      }
    });
    // The interpolator decelerates, so most of the growth happens early in the 960 ms.
    animator.setInterpolator(interpolator);
    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        if (animator != null) {
          startPulse();
        }
      }
    });
    animator.start();
  }

  public void start() {
    if (animator != null) {
      return;
    }
    startPulse();
  }

  public void reset() {
    if (animator != null) {
      // Listeners are removed first because cancel() fires onAnimationEnd, which would otherwise
      // start the next phase.
      animator.removeAllListeners();
      animator.removeAllUpdateListeners();
      animator.cancel();
      animator = null;
    }
    if (pulseImage != null && fadeImage != null) {
      pulseImage.setScaleX(1.0f);
      pulseImage.setScaleY(1.0f);
      fadeImage.setScaleX(1.0f);
      fadeImage.setScaleY(1.0f);
      // Restores the values set up in setupViews, ready for the next start().
      fadeImage.setAlpha(0.7f);
    }
  }
}
