/*
 * Relative layout that takes every touch event from its children, so nothing inside can be tapped
 * or scrolled; the events go to this layout's own touch handling instead.
 */
package com.smart.cleaner.boost.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class DimRelativeLayout extends RelativeLayout {

    public DimRelativeLayout(Context context) {
        super(context);
    }

    public DimRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DimRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unconditionally true, so no child ever receives a gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
