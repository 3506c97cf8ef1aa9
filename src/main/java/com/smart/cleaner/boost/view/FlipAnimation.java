/*
 * Turns a view around the Y axis from fromDegrees to toDegrees about the pivot (centerX, centerY),
 * and pushes it back along Z to a peak depth at mid-animation. The Camera is created in
 * initialize, so initialize must run before applyTransformation. On each frame the optional
 * listener gets the raw interpolated time before the matrix is built.
 */
package com.smart.cleaner.boost.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Rotates a view around the Y axis while pushing it away from the camera,
 * deepest at the middle of the animation.
 */
public class FlipAnimation extends Animation {
    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private Camera camera;
    private FlipListener listener;

    public interface FlipListener {
        void onProgress(float progress);
    }

    public FlipAnimation(float fromDegrees, float toDegrees, float centerX, float centerY) {

        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    public void setListener(FlipListener listener) {
        this.listener = listener;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        if (listener != null) {
            listener.onProgress(interpolatedTime);
        }

        final float fromDegrees = this.fromDegrees;
        // Linear interpolation between the two angles: 0 to 180 at time 0.25 gives 45 degrees.
        float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);

        float depth;

        // Past the halfway point the view is shown from its other side.
        if (interpolatedTime > 0.5f) {
            // For example, 0 to 180 at time 0.75 gives 135, which becomes -45.
            degrees -= 180.f;
        }

        // Depth is 0 at both ends and 155 at time 0.5; at time 0.25 it is 0.25 * 310 = 77.5.
        depth = (0.5f - Math.abs(interpolatedTime - 0.5f)) * 620f * 0.5f;

        final Matrix matrix = t.getMatrix();

        camera.save();
        camera.translate(0.0f, 0.0f, depth);
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        // Shifting the pivot to the origin before the camera matrix and back after it makes the
        // turn happen about the given centre rather than the top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);

        camera = new Camera();
    }
}
