/*
 * When run, fades the right icon out over 120 ms and passes its risk count to RightFadeListener,
 * which then shows it.
 */
package com.smart.antivirus.fragment;

class RightCountUpdater implements Runnable {
  final ScanningFragment fragment;
  final int count;

  RightCountUpdater(ScanningFragment fragment, int count) {
    this.fragment = fragment;
    this.count = count;
  }

  @Override public void run() {
    if (fragment.isActivityGone()) return;
    fragment.rightIconView.animate()
        .alpha(0f)
        .setDuration(120)
        .setListener(new RightFadeListener(this))
        .start();
  }
}
