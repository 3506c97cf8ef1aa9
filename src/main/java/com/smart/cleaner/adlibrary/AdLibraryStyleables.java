/*
 * Re-exports the CircleSkipView attribute array and its attribute indexes from the app's R class,
 * for code that reads that view's attributes.
 */
package com.smart.cleaner.adlibrary;

import com.smart.phone.cleaner.R;

/**
 * Styleable attributes of the ad library's views (aapt ids).
 */
public final class AdLibraryStyleables {

    /**
     * Holds constants only and cannot be created.
     */
    private AdLibraryStyleables() {
    }

    public static final int[] CircleSkipView = R.styleable.CircleSkipView;
    /**
     * Each index below picks one attribute's position in the CircleSkipView array when reading a
     * TypedArray.
     */
    public static final int CircleSkipView_progressColor = R.styleable.CircleSkipView_progressColor;
    public static final int CircleSkipView_progressWidth = R.styleable.CircleSkipView_progressWidth;
    public static final int CircleSkipView_innerCircleColor = R.styleable.CircleSkipView_innerCircleColor;
    public static final int CircleSkipView_delayTime = R.styleable.CircleSkipView_delayTime;
}
