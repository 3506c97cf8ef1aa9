/*
 * LinearLayout that passes each change of its scroll offset to one optional listener, together
 * with itself and the new and old x and y positions.
 */
package com.smart.android.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that reports its scroll position changes.
 */
public class ScrollLinearLayout extends LinearLayout {

    public interface ScrollViewListener {
        void onScrollChanged(ScrollLinearLayout view, int x, int y, int oldX, int oldY);
    }

    private ScrollViewListener mListener;

    public ScrollLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        // Only one listener is held. A new call replaces the earlier one, and null turns reporting
        // off.
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
