package com.smart.cleaner;

import com.smart.phone.cleaner.R;

/**
 * Styleable attribute arrays of the app's own views.
 */
public final class AppResources {
    public static final int[] SnowingView = R.styleable.SnowingView;
    public static final int[] RippleView = R.styleable.RippleView;

    private AppResources() {
    }
}
