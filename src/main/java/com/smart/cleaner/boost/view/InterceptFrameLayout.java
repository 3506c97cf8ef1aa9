/*
 * Frame layout that can be told to take touches from its children; with the flag off it intercepts
 * only when a plain FrameLayout would.
 */
package com.smart.cleaner.boost.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class InterceptFrameLayout extends FrameLayout {

    public InterceptFrameLayout(Context context) {
        super(context);
    }

    public InterceptFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts false, so children receive touches until setIntercept(true) is called.
     */
    private boolean intercept = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return intercept || super.onInterceptTouchEvent(ev);
    }

    /**
     * Takes effect on the next touch event that reaches onInterceptTouchEvent.
     */
    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }
}
