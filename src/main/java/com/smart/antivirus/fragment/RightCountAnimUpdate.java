/*
 * Writes each value from the right count animator into the right risk text, so the shown risk
 * number climbs toward the final count.
 */
package com.smart.antivirus.fragment;

import android.animation.ValueAnimator;

import com.smart.antivirus.scan.ThrottledAnimatorListener;

class RightCountAnimUpdate extends ThrottledAnimatorListener {
  final RightFadeListener listener;

  RightCountAnimUpdate(RightFadeListener listener) {
    this.listener = listener;
  }

  @Override public void onValueChanged(ValueAnimator animation2) {
    listener.updater.fragment.rightRiskText.setText(animation2.getAnimatedValue().toString());
  }
}
