/*
 * Marks itself as touched whenever a touch event passes through it and keeps that mark until
 * setTouch clears it. ScreenLockMsgRecyclerView reads the mark to decide whether to handle a
 * gesture.
 */
package com.smart.cleaner.screenlock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class ScreenLockMsgItemView extends RelativeLayout {

    public ScreenLockMsgItemView(Context context) {
        super(context);
    }

    public ScreenLockMsgItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenLockMsgItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isTouch = false;

    public boolean isTouched() {
        return isTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Dispatch sees every event routed to this item, so the mark is set even when a child view
        // consumes the event.
        isTouch = true;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        isTouch = true;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        isTouch = true;
        return super.onTouchEvent(event);
    }

    public void setTouch(boolean isTouch) {
        this.isTouch = isTouch;
    }
}
