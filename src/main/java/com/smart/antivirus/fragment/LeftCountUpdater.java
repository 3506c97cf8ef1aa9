/*
 * When run, fades the left icon out over 120 ms and hands over to LeftFadeListener, which then
 * shows the left virus count.
 */
package com.smart.antivirus.fragment;

import android.view.ViewPropertyAnimator;

class LeftCountUpdater implements Runnable {
  final ScanningFragment fragment;
  final int count;

  LeftCountUpdater(ScanningFragment fragment, int count) {
    this.fragment = fragment;
    this.count = count;
  }

  @Override public void run() {
    if (fragment.isActivityGone()) return;

    ViewPropertyAnimator anim1 = fragment.leftIconView.animate();
    anim1.alpha(0f).setDuration(120).setListener(
        new LeftFadeListener(this));
    anim1.start();
  }
}
