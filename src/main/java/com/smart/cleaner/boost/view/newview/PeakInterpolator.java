/*
 * Interpolator used for the bubble scale pulse, so a value reaches full size early and then
 * decays; both slopes are computed once in the constructor from the peak position.
 */
package com.smart.cleaner.boost.view.newview;

import android.view.animation.Interpolator;

// Rises linearly to 1 at the peak, then falls linearly back to 0.
public class PeakInterpolator implements Interpolator {
    float peak = 0.3f;
    float riseSlope = 0;
    float fallSlope = 0;

    public PeakInterpolator(float peak) {
        this.peak = peak;
        // peak must lie strictly between 0 and 1; at 0 or 1 one slope becomes an infinite float.
        riseSlope = 1f/this.peak;
        fallSlope = 1f/(1f-this.peak);
    }

    @Override
    public float getInterpolation(float progress) {
        if (progress > peak) {
            // Example with peak 0.1: progress 0.55 gives 1 − 0.45/0.9 = 0.5, and progress 0.05
            // gives 0.05 × 10 = 0.5.
            return 1f-(progress-peak)*fallSlope;
        } else {
            return progress * riseSlope;
        }
    }

}
