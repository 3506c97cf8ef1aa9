/*
 * Shows the left virus count once the left icon has faded out, then reveals the right side; both
 * branches end with the right layout at full alpha and the right target pulsing.
 */
package com.smart.antivirus.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.smart.phone.cleaner.R;

class LeftFadeListener extends AnimatorListenerAdapter {
  final LeftCountUpdater updater;

  LeftFadeListener(LeftCountUpdater updater) {
    this.updater = updater;
  }

  @Override public void onAnimationEnd(Animator animation1) {
    if (updater.fragment.isActivityGone()) return;

    // Counts below 2 are written at once; larger counts animate linearly up from 1 over 300 ms,
    // e.g. 5 steps through 1 to 5 before LeftFadeEndListener reveals the right side.
    if (updater.count < 2) {
      updater.fragment.leftVirusText.setText(String.valueOf(updater.count));
      updater.fragment.findViewInRoot(R.id.layout_right_alpha).animate()
          .alpha(1f)
          .setDuration(100L)
          .start();
      updater.fragment.rightTargetView.startPulse();
    } else {
      ValueAnimator va = ValueAnimator.ofInt(1, updater.count).setDuration(300L);
      va.setInterpolator(new LinearInterpolator());
      va.addUpdateListener(new LeftCountAnimUpdate(this));
      va.addListener(new LeftFadeEndListener(this));
      va.start();
    }
  }
}
