/*
 * Animates the text size of TextViews across a scene change. Both capture hooks record the pixel
 * text size under one key. createAnimator builds a float animator from the start size to the end
 * size, and the animator sets the view's size on each frame. Views that are not TextViews, that
 * lack a captured value on either side, or that keep the same size get no animator.
 */
package com.smart.cleaner.junk;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

/**
 * Animates the text size of TextViews between the two scenes.
 */
public class TextSizeTransition extends Transition {
    private static final String PROP_TEXT_SIZE = "junk:textSize:size";

    private static void capture(TransitionValues values) {
        if (values.view instanceof TextView) {
            // getTextSize returns pixels, which is why the size is set back with COMPLEX_UNIT_PX.
            values.values.put(PROP_TEXT_SIZE, ((TextView) values.view).getTextSize());
        }
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        capture(transitionValues);
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        capture(transitionValues);
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        if (startValues == null || endValues == null || !(endValues.view instanceof TextView)) {
            return null;
        }
        Float start = (Float) startValues.values.get(PROP_TEXT_SIZE);
        Float end = (Float) endValues.values.get(PROP_TEXT_SIZE);
        if (start == null || end == null || start.floatValue() == end.floatValue()) {
            return null;
        }
        final TextView view = (TextView) endValues.view;
        // Puts the end view back to the start size at once, because the end scene is already laid
        // out and the first frame would otherwise jump.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, start);
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) animation.getAnimatedValue());
            }
        });
        return animator;
    }
}
