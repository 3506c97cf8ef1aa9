/*
 * Builds a closed Path that covers the region from the top edge down to a sine-wave line. The wave
 * amplitude is the ratio times the height field, capped by the water depth that remains, height ×
 * (1 - progress). buildPath resets and refills the same Path object, so any holder of the
 * reference sees the new shape.
 */
package com.smart.cleaner.base.view.wave;

import android.graphics.Path;

import com.smart.cleaner.util.DensityUtils;

class WavePath {
    /**
     * The amplitude used by the last build; updateIfChanged compares against it to skip rebuilds.
     */
    private int lastAmplitude;
    int waveWidth;
    private float frequency, amplitudeRatio;
    int height;
    float originY, originX, originZ;

    Path path;

    WavePath(int originX, int originY, int originZ, float frequency, float amplitudeRatio, int height) {
        this.height = height;
        this.frequency = frequency;
        this.amplitudeRatio = amplitudeRatio;

        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
        path = new Path();
    }

    protected void updatePath(int width, int height, int amplitude, boolean isClip, float progress) {
        // The height field is overwritten with the amplitude argument and becomes the base that
        // amplitudeRatio scales.
        this.height = amplitude;
        // A frequency of 0.5 makes the wave exactly as wide as the view; 1.0 makes it twice as
        // wide.
        waveWidth = (int) (frequency * 2 * width);
        path = buildPath(waveWidth, height, isClip, progress);
    }

    protected void updateIfChanged(int width, int height, float progress) {
        // Example: ratio 0.1 and base height 40 give amplitude 4; with view height 200 and
        // progress 0.99 only 2 px of water remain, so the amplitude drops to 2.
        int amplitude = (int) (amplitudeRatio * this.height);
        float waterHeight = height * Math.max(0, (1 - progress));
        if (amplitude > waterHeight) {
            amplitude = (int) waterHeight;
        }

        if (lastAmplitude != amplitude) {
            waveWidth = (int) (frequency * 2 * width);
            path = buildPath(waveWidth, height, true, progress);
        }
    }

    protected Path buildPath(int waveWith, int waveHeight, boolean isClip, float progress) {
        // The curve is sampled every 1 dp, with at least 1 px per step so the loop always moves
        // forward.
        int pathW = DensityUtils.dpToPx(1.0f);
        if (pathW < 1) {
            pathW = 1;
        }

        int amplitude = (int) (amplitudeRatio * height);
        if (isClip) {
            float dain = Math.max(0, (1 - progress));
            float waterHeight = waveHeight * dain;
            if (amplitude > waterHeight) {
                amplitude = (int) waterHeight;
            }
        }

        lastAmplitude = amplitude;

        path.reset();
        // The path runs from the top-left corner down to the baseline, across the wave, back up to
        // the top-right corner, and then closes.
        path.moveTo(0, 0);
        path.lineTo(0, waveHeight - amplitude);

        if (amplitude > 0) {
            // two full sine periods across the path width
            for (int x = pathW; x < waveWith; x += pathW) {
                // The curve makes two full sine periods across the width; with a width of 400 at x
                // = 50, sin(π/2) = 1 lifts the point a full amplitude above the baseline.
                path.lineTo(x, (waveHeight - amplitude) - amplitude * (float) (Math.sin(Math.PI * 4.0 * x / waveWith)));
            }
        }

        path.lineTo(waveWith, waveHeight - amplitude);
        path.lineTo(waveWith, 0);
        path.close();

        return path;
    }
}
