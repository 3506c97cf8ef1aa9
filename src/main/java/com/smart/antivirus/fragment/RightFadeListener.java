/*
 * Shows the right risk count once the right icon has faded out; unlike the left side, nothing
 * further is revealed after the count.
 */
package com.smart.antivirus.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

class RightFadeListener extends AnimatorListenerAdapter {
  final RightCountUpdater updater;

  RightFadeListener(RightCountUpdater updater) {
    this.updater = updater;
  }

  @Override public void onAnimationEnd(Animator animation1) {
    if (updater.fragment.isActivityGone()) return;

    if (updater.count < 2) {
      updater.fragment.rightRiskText.setText(String.valueOf(updater.count));
    } else {
      // The text starts at 1 right away, then counts up to the final value over 180 ms with the
      // animator's default interpolator.
      updater.fragment.rightRiskText.setText("1");
      ValueAnimator va = ValueAnimator.ofInt(1, updater.count).setDuration(180L);
      va.addUpdateListener(new RightCountAnimUpdate(this));
      va.start();
    }
  }
}
