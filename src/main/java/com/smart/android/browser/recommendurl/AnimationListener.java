package com.smart.android.browser.recommendurl;

import android.view.animation.Animation;

/**
 * Animation listener whose three callbacks do nothing; override the ones needed.
 */
public abstract class AnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
