package com.smart.android.browser.widget;

/** Told of a short upward slide of SlideBottomLayout, with the position it ended at. */
public interface ShortSlideListener {
    void onShortSlide(float currentY);
}
