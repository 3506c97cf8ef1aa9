/*
 * Linear layout manager whose vertical scrolling can be switched off at runtime.
 */
package com.smart.cleaner.boost.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomGridLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public CustomGridLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean enable) {
        scrollEnabled = enable;
    }

    /**
     * Scrolls only when enabled here and the base manager allows vertical scrolling.
     */
    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
