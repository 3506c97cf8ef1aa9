package com.smart.applock.module.ui.widget;

import android.view.MotionEvent;

/** MotionEvent helpers (the support library's MotionEventCompat). */
public final class j_2 {

    private j_2() {
    }

    /** The action without the pointer index bits, as MotionEventCompat.getActionMasked. */
    public static int b(MotionEvent event) {
        return event.getActionMasked();
    }
}
