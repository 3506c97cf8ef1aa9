/*
 * Supplies the animator and per-draw clipping for a circular reveal of a child view.
 * createAnimator drives a RevealValues radius from start to end, registering the values under
 * their target when the run starts and removing them when it ends; each radius change invalidates
 * the target. transform, given a canvas and a child, clips to a circle at the child's position
 * plus the reveal centre only while that child is registered and clipping.
 * ChangeViewLayerTypeAdapter is a separate listener that switches the target's layer type for the
 * run.
 */
package com.smart.cleaner.junk.view.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;
import android.os.Build;
import android.util.Property;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Circular reveal drawn by the parent (RevealViewGroup): while a child is being revealed, the
 * parent clips its drawing to a circle whose radius the animator changes.
 */
public class ViewRevealManager {

    /**
     * Keyed by target view, so a second reveal on the same view replaces the first one's values.
     */
    private final Map<View, RevealValues> targets = new HashMap<>();

    /**
     * Whether this manager animates the clip itself even where the platform could.
     */
    public boolean hasCustomerRevealAnimator() {
        return false;
    }

    /**
     * Animator of values.radius from its start to its end; the reveal is dropped when it ends.
     */
    public ObjectAnimator createAnimator(final RevealValues values) {
        // The REVEAL property writes each animated value into values.radius and invalidates the
        // target.
        ObjectAnimator animator = ObjectAnimator.ofFloat(values, RevealValues.REVEAL, values.startRadius, values.endRadius);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Clipping is enabled before registering, so the first frame after start is
                // already clipped.
                values.clip(true);
                targets.put(values.target, values);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                values.clip(false);
                // Once removed, transform returns false for this view, and the invalidate redraws
                // it unclipped.
                targets.remove(values.target);
                values.target.invalidate();
            }
        });
        return animator;
    }

    /**
     * Clips canvas to the reveal circle of child, if child is being revealed.
     */
    public boolean transform(Canvas canvas, View child) {
        RevealValues values = targets.get(child);
        if (values == null || !values.clipping) {
            return false;
        }
        values.path.reset();
        // The centre is relative to the child, so the child's position is added to reach parent
        // coordinates: a child at (50, 80) with centre (100, 100) and radius 30 clips to a circle
        // at (150, 180).
        values.path.addCircle(child.getX() + values.centerX, child.getY() + values.centerY, values.radius, Path.Direction.CW);
        // Replacing region ops are deprecated from API 26, so there the path intersects the
        // existing clip; older releases replace the clip with the circle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipPath(values.path);
        } else {
            canvas.clipPath(values.path, Region.Op.REPLACE);
        }
        return true;
    }

    public static class RevealValues {
        static final Property<RevealValues, Float> REVEAL = new Property<RevealValues, Float>(Float.class, "radius") {
            @Override
            public Float get(RevealValues object) {
                return object.radius;
            }

            @Override
            public void set(RevealValues object, Float value) {
                object.radius = value;
                object.target.invalidate();
            }
        };

        final View target;
        final int centerX;
        final int centerY;
        final float startRadius;
        final float endRadius;
        float radius;
        boolean clipping;
        final Path path = new Path();

        public RevealValues(View target, int centerX, int centerY, float startRadius, float endRadius) {
            this.target = target;
            this.centerX = centerX;
            this.centerY = centerY;
            this.startRadius = startRadius;
            this.endRadius = endRadius;
            // The radius starts at startRadius, so the first draw before any animated update uses
            // the start value.
            this.radius = startRadius;
        }

        public void radius(float value) {
            radius = value;
        }

        public float radius() {
            return radius;
        }

        public View target() {
            return target;
        }

        public void clip(boolean clip) {
            clipping = clip;
        }

    }

    /**
     * Gives the target the wanted layer type during the animation and restores it afterwards.
     */
    public static class ChangeViewLayerTypeAdapter extends AnimatorListenerAdapter {
        private final RevealValues values;
        private final int featuredLayerType;
        private int originalLayerType;

        public ChangeViewLayerTypeAdapter(RevealValues values, int layerType) {
            this.values = values;
            this.featuredLayerType = layerType;
            this.originalLayerType = values.target.getLayerType();
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // Read again at start, so a layer type set between construction and start is the one
            // restored.
            originalLayerType = values.target.getLayerType();
            values.target.setLayerType(featuredLayerType, null);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            values.target.setLayerType(originalLayerType, null);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            // Cancel also restores; an animator's end callback follows a cancel, so the restore
            // simply runs twice.
            values.target.setLayerType(originalLayerType, null);
        }
    }
}
