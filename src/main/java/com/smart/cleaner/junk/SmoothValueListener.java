/*
 * Receives the animated size values from AnimationRunnable's evaluator. Each value updates the
 * shown junk size, and the end callback stops the scanning state and sets checkedSize to the
 * thread's totalSize.
 */
package com.smart.cleaner.junk;

import com.smart.cleaner.junk.view.SmoothValueEvaluator;

class SmoothValueListener implements SmoothValueEvaluator.SmoothValueCallback<Long> {
    final AnimationRunnable animation;

    SmoothValueListener(AnimationRunnable animationRunnable) {
        this.animation = animationRunnable;
    }

    @Override
    public void onNewValue(Long l) {
        this.animation.thread.junkActivity.setJunkSize(l.longValue(), true);
    }

    @Override
    public void onEnd() {
        this.animation.thread.junkActivity.stopScanning();
        // Storing totalSize in checkedSize makes it the start value of the next size animation.
        this.animation.thread.junkActivity.checkedSize = this.animation.thread.totalSize;
        this.animation.thread.junkActivity.setJunkSize(this.animation.thread.junkActivity.checkedSize);
    }
}
