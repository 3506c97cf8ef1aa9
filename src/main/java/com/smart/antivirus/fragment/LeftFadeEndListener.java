/*
 * Runs when the left count animation finishes: brings the right result layout from its dimmed
 * alpha to fully opaque over 100 ms and starts the right target's pulse.
 */
package com.smart.antivirus.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.smart.phone.cleaner.R;

class LeftFadeEndListener extends AnimatorListenerAdapter {
  final LeftFadeListener listener;

  LeftFadeEndListener(LeftFadeListener listener) {
    this.listener = listener;
  }

  @Override public void onAnimationEnd(Animator animation3) {
    if (listener.updater.fragment.isActivityGone()) return;
    listener.updater.fragment.findViewInRoot(R.id.layout_right_alpha).animate()
        .alpha(1f)
        .setDuration(100L)
        .start();
    listener.updater.fragment.rightTargetView.startPulse();
  }
}
