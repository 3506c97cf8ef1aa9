package com.smart.cleaner.base.ui;

import a.g.j.b0;
import a.g.j.x;

import android.view.View;
import android.view.animation.Interpolator;

public class ViewAnimReset {

    public static void resetView(View view) {
        x.a(view, 1.0f);
        x.i(view, 1.0f);
        x.h(view, 1.0f);
        x.k(view, 0.0f);
        x.j(view, 0.0f);
        x.e(view, 0.0f);
        x.g(view, 0.0f);
        x.f(view, 0.0f);
        // Uses half the measured size; a view not yet measured gives 0 for both values.
        x.d(view, view.getMeasuredHeight() / 2.0f);
        x.c(view, view.getMeasuredWidth() / 2.0f);
        b0 animator = x.a(view);
        animator.a((Interpolator) null);
        animator.b(0L);
    }
}
