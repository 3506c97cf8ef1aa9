/*
 * Listens to touches on one target view and toggles the toolbar from vertical drags: a drag down
 * past twice the touch slop shows it, and a drag up past it hides it. setTarget moves the listener
 * between views, and onTouch never consumes an event, so the target still scrolls.
 */
package com.smart.android.browser;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * In full screen mode, shows the toolbar again when the user drags the page down, and hides it
 * when the page is dragged up.
 */
public class UrlBarAutoShowManager implements View.OnTouchListener {

    private final BaseUi mUi;
    private final int mSlop;
    private View mTarget;
    private float mStartY;

    public UrlBarAutoShowManager(BaseUi ui) {
        mUi = ui;
        // The slop is doubled, so with a system slop of 16 px the drag must pass 32 px.
        mSlop = ViewConfiguration.get(ui.getActivity()).getScaledTouchSlop() * 2;
    }

    public void setTarget(View target) {
        if (mTarget == target) {
            return;
        }
        if (mTarget != null) {
            mTarget.setOnTouchListener(null);
        }
        mTarget = target;
        if (mTarget != null) {
            mTarget.setOnTouchListener(this);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mStartY;
                ToolBar toolbar = mUi.getToolbar();
                if (toolbar != null && Math.abs(dy) > mSlop) {
                    toolbar.setVisibility(dy > 0 ? View.VISIBLE : View.GONE);
                    // Each further stretch of drag is judged from here, so reversing mid-gesture
                    // flips the toolbar again.
                    mStartY = event.getY();
                }
                break;
            default:
                break;
        }
        return false;
    }
}
