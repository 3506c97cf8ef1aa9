package com.smart.applock.module.ui.widget;

import androidx.viewpager.widget.ViewPager;

/**
 * Adds no members to ViewPager.j_2.
 */
public interface PageChangeCallback extends ViewPager.j_2{
}
