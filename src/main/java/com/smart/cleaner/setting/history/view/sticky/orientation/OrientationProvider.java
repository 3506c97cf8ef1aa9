/*
 * Lets sticky-header code read a RecyclerView's orientation and reverse-layout flag without
 * knowing its layout manager.
 */
package com.smart.cleaner.setting.history.view.sticky.orientation;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 布局提供者
 */

public interface OrientationProvider {
    public int getOrientation(RecyclerView recyclerView);
    public boolean isReverseLayout(RecyclerView recyclerView);
}
