package com.smart.cleaner.boost.core;

import a.g.j.b0;
import a.g.j.x;

import android.view.View;
import android.view.animation.Interpolator;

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
        x.a(target, 1.0f);
        x.i(target, 1.0f);
        x.h(target, 1.0f);
        x.k(target, 0.0f);
        x.j(target, 0.0f);
        x.e(target, 0.0f);
        x.g(target, 0.0f);
        x.f(target, 0.0f);
        // Halves of the measured size, so an unmeasured view gets 0. Odd sizes round down, e.g.
        // 101 px gives 50.
        x.d(target, target.getMeasuredHeight() / 2);
        x.c(target, target.getMeasuredWidth() / 2);
        b0 anim = x.a(target);
        anim.a((Interpolator) null);
        anim.b(0L);
    }
}
