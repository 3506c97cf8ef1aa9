/*
 * Resets a view's alpha, scale, translation, rotation and pivot to defaults, and clears its
 * property animator's interpolator and start delay.
 */
package com.smart.cleaner.boost.core;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import android.view.View;

/**
 * 视图重置工具类 — 将任意 View 的 transform 属性恢复到默认状态。
 */
public class ViewResetHelper {

    /**
     * 将 View 的 transform 属性重置为初始状态。
     *
     * @param target  目标视图
     */
    public static void resetView(View target) {
        target.setAlpha(1.0f);
        target.setScaleY(1.0f);
        target.setScaleX(1.0f);
        target.setTranslationY(0.0f);
        target.setTranslationX(0.0f);
        target.setRotation(0.0f);
        target.setRotationY(0.0f);
        target.setRotationX(0.0f);
        // The pivot becomes the centre of the last measurement, using integer division (width 101
        // gives 50); an unmeasured view gets 0.
        target.setPivotY(target.getMeasuredHeight() / 2);
        target.setPivotX(target.getMeasuredWidth() / 2);
        ViewPropertyAnimatorCompat anim = ViewCompat.animate(target);
        anim.setInterpolator(null);
        anim.setStartDelay(0L);
    }
}
