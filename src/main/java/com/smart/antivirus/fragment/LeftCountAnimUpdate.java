/*
 * Writes each value from the left count animator into the left virus text, so the shown number
 * climbs toward the final count.
 */
package com.smart.antivirus.fragment;

import android.animation.ValueAnimator;

import com.smart.antivirus.scan.ThrottledAnimatorListener;

class LeftCountAnimUpdate extends ThrottledAnimatorListener {
  final LeftFadeListener listener;

  LeftCountAnimUpdate(LeftFadeListener listener) {
    this.listener = listener;
  }

  @Override public void onValueChanged(ValueAnimator animation2) {
    listener.updater.fragment.leftVirusText.setText(animation2.getAnimatedValue().toString());
  }
}
