/*
 * Shows either a loading layout or an empty layout for the big-file screen, chosen by status,
 * where 1 means loading. In loading mode it posts a delayed start. The animation then spins the
 * magnifier layout once every 1060 ms without end, while the phone image fades and returns. Status
 * survives recreation through the saved state, and a pending start or a running animation is
 * cancelled when the view or the fragment is destroyed.
 */
package com.smart.cleaner.junk.bigfile2;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.cleaner.base.BaseFragment;
import com.smart.cleaner.junk.JunkLayoutRes;
import com.smart.cleaner.junk.JunkViewIds;

public class BigFileLoadingFragment extends BaseFragment {

  /**
   * A value of 1 selects the loading layout and the animation; any other value selects the empty
   * layout.
   */
  private int status;

  private View phoneView, magnifierView, magnifierLayout;

  /**
   * Shared by all instances, so only the first fragment created in the process waits the longer
   * delay.
   */
  public static boolean isFirstShow = true;

  /**
   * Defaults to loading, matching the default that onCreate uses when restoring status.
   */
  public BigFileLoadingFragment() {
    status = 1;
  }

  private BigFileLoadingFragment setStatus(int status) {
    this.status = status;
    return this;
  }

  public static BigFileLoadingFragment newInstance(int status) {
    BigFileLoadingFragment fragment = new BigFileLoadingFragment();
    fragment.setStatus(status);
    return fragment;
  }

  private void bindViews() {
    phoneView = findViewInRoot(JunkViewIds.iv_phone);
    magnifierView = findViewInRoot(JunkViewIds.iv_magnifier);
    magnifierLayout = findViewInRoot(JunkViewIds.layout_magnifier);
  }

  private ObjectAnimator rotateAnimator;

  private final Runnable startAnimationTask = new Runnable() {
    @Override
    public void run() {
      startAnimation();
    }
  };

  private void startAnimation() {
    // Cancels any earlier animator so that a restart does not leave the previous one running.
    cancelAnimation();

    LinearInterpolator interpolator = new LinearInterpolator();

    // Rotates the layout from 0 to -360 degrees in 1060 ms, repeating without end at a linear
    // pace.
    rotateAnimator = ObjectAnimator.ofFloat(magnifierLayout, "rotation", 0, -360);
    rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
    rotateAnimator.setDuration((long) (1060 - 0 * 1.06f)).setStartDelay(0);
    rotateAnimator.setInterpolator(interpolator);

    rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value is negated, so the magnifier view gets the opposite rotation of its
        // layout, running from 0 up to 360.
        Float angle = -(Float) valueAnimator.getAnimatedValue();
        magnifierView.setRotation(angle);

        // Alpha falls linearly from 1 at 0 degrees to 0.65 at 180, then rises back to 1 at 360. At
        // 90 degrees it is 1 - 0.35 * 0.5 = 0.825.
        float alpha = angle < 180
            ? (1 - 0.35f * angle / 180)
            : (1 - 0.35f + 0.35f * (angle - 180) / 180);

        phoneView.setAlpha(alpha);
      }
    });

    rotateAnimator.start();
  }

  @Override
  protected int getLayoutResId() {
    return status == 1 ? JunkLayoutRes.
        junk_fragment_junk_bigfile_loading : JunkLayoutRes.
        junk_fragment_junk_bigfile_empty;
  }

  public void cancelAnimation() {
    if (rotateAnimator != null) {
      rotateAnimator.cancel();
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    if (status == 1) {
      // The delay is 480 ms for the first fragment in the process and 320 ms after that.
      // isFirstShow is cleared on every call, even for the empty status.
      getRootView().postDelayed(startAnimationTask, isFirstShow ? 480 : 320);
    }

    isFirstShow = false;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (savedInstanceState != null) {
      status = savedInstanceState.getInt("status", 1);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Stops the endless animator so that it no longer updates the views after the fragment is
    // destroyed.
    cancelAnimation();
  }

  @Override
  public void onDestroyView() {
    // Drops a start still waiting on the view, before the view leaves the window.
    getRootView().removeCallbacks(startAnimationTask);
    super.onDestroyView();
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    outState.putInt("status", status);

    super.onSaveInstanceState(outState);
  }

  @Override
  protected void onViewInflated(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
    super.onViewInflated(inflater, savedInstanceState);

    bindViews();
  }
}
