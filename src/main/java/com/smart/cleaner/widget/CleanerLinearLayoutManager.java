/*
 * Linear layout manager whose vertical scrolling can be switched off by the caller.
 */
package com.smart.cleaner.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CleanerLinearLayoutManager extends LinearLayoutManager {

    private boolean verticalScrollEnabled = true;

    public CleanerLinearLayoutManager(Context context) {
        super(context);
    }

    public CleanerLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setVerticalScrollEnabled(boolean enabled) {
        verticalScrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        // When enabled, the answer still comes from the superclass, which depends on orientation;
        // when disabled, false is returned whatever the orientation.
        if (verticalScrollEnabled) {
            return super.canScrollVertically();
        }
        return verticalScrollEnabled;
    }
}
