/*
 * Returns a view to its untransformed look: full opacity, unit scale, no translation or rotation,
 * and a centred pivot. It also clears the interpolator and start delay on the view's animator.
 */
package com.smart.cleaner.base.ui;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import android.view.View;
import android.view.animation.Interpolator;

public class ViewAnimReset {

    public static void resetView(View view) {
        view.setAlpha(1.0f);
        view.setScaleY(1.0f);
        view.setScaleX(1.0f);
        view.setTranslationY(0.0f);
        view.setTranslationX(0.0f);
        view.setRotation(0.0f);
        view.setRotationY(0.0f);
        view.setRotationX(0.0f);
        // The pivot uses measured size, so a view that has not been measured gets pivot 0,0, while
        // a 200 by 100 view gets 100,50.
        view.setPivotY(view.getMeasuredHeight() / 2.0f);
        view.setPivotX(view.getMeasuredWidth() / 2.0f);
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(view);
        animator.setInterpolator((Interpolator) null);
        animator.setStartDelay(0L);
    }
}
