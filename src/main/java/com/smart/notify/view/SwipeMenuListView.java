/*
 * Routes each touch gesture either to the ListView's own handling or to the row under the finger.
 * The down event picks that row, closes a different row left open, and goes both to that row and
 * to the ListView. Once the moves pass the touch slop mostly sideways, the ListView gets one
 * cancel. From then on the moves, up and cancel go only to the row.
 */
package com.smart.notify.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.ListView;

/**
 * A ListView whose rows (SwipeMenuLayout, made by SwipeMenuAdapter) can be swiped sideways to
 * show their menus. A sideways drag beyond the touch slop goes to the touched row.
 */
public class SwipeMenuListView extends ListView {

    private Interpolator closeInterpolator;
    private Interpolator openInterpolator;
    /**
     * Row that got the current gesture's down event; null when the finger landed outside any
     * SwipeMenuLayout row.
     */
    private SwipeMenuLayout touchView;
    private float downX;
    private float downY;
    /**
     * Set once the gesture has become a row swipe; cleared on the next down and when a swipe ends.
     */
    private boolean swiping;
    private final int touchSlop;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public Interpolator getCloseInterpolator() {
        return closeInterpolator;
    }

    public Interpolator getOpenInterpolator() {
        return openInterpolator;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                // pointToPosition gives -1 when no row is hit, so the index is out of range and
                // getChildAt returns null, leaving no row to touch.
                View child = getChildAt(position - getFirstVisiblePosition());
                SwipeMenuLayout newTouch = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
                if (touchView != null && touchView != newTouch && touchView.isOpen()) {
                    touchView.closeMenu();
                }
                touchView = newTouch;
                if (touchView != null) {
                    touchView.onSwipe(ev);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Checked on every move until it fires, always measured from the down point: with
                // a slop of 8 px, dx 12 and dy 5 starts a swipe, while dx 12 and dy 15 stays a
                // list scroll.
                if (!swiping && dx > touchSlop && dx > dy) {
                    swiping = true;
                    if (touchView != null) {
                        // The ListView already saw the down and early moves, so a copy turned into
                        // a cancel ends its own press and scroll tracking before the row takes
                        // over.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (swiping && touchView != null) {
                    touchView.onSwipe(ev);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping && touchView != null) {
                    touchView.onSwipe(ev);
                    swiping = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
