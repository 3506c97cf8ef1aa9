/*
 * A damped-cosine easing curve that starts at 0, overshoots and swings around 1, and lands exactly
 * on 1. bounces sets the number of swings and damping sets how fast they shrink.
 */
package com.smart.antivirus.view;

import android.view.animation.Interpolator;

public class BounceInterpolator2 implements Interpolator {

    float decayFactor;
    float totalPhase;
    int bounces = 1;
    float damping = 0.5f;

    public BounceInterpolator2(int bounce, float damping) {
        setBounces(bounce);
        // setDamping runs second so that decayFactor is recomputed from the given damping rather
        // than the 0.5 default used inside setBounces.
        setDamping(damping);
    }

    public void setBounces(int bounces) {
        this.bounces = Math.max(1, bounces);
        // A phase of 1.5π plus 2π per extra bounce makes the cosine zero at input 1, so the curve
        // meets 1 there. For example, 1 bounce at damping 0.5 gives decayFactor 0.5^1.5 ≈ 0.354.
        totalPhase = (float) (Math.PI * 1.5f + 3.141592653589793 * 2 * (this.bounces - 1));
        decayFactor = (float) Math.pow(damping, totalPhase / Math.PI);
    }


    // 衰减余弦：1 - decayFactor^t * cos(totalPhase * t)
    @Override
    public float getInterpolation(float input) {
        if (input <= 0) {
            return 0;
        }
        if (input >= 1) {
            return 1;
        }
        return (float) (1 - Math.pow(decayFactor, input) * Math.cos(totalPhase * input));
    }

    public void setDamping(float damping) {
        this.damping = Math.max(0, Math.min(1, damping));
        decayFactor = (float) Math.pow(this.damping, totalPhase / Math.PI);
    }
}
