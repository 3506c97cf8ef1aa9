package com.smart.applock.module.ui.widget;

import androidx.viewpager.widget.ViewPager;

/**
 * Adds no members to ViewPager.OnPageChangeListener.
 */
public interface PageChangeCallback extends ViewPager.OnPageChangeListener {
}
