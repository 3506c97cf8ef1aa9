/*
 * Lets the first child be dragged past its scroll ends. onInterceptTouchEvent takes over a move
 * only when the child cannot scroll further in that direction and the finger has moved more than 8
 * px. onTouchEvent then shifts the child by 0.4 of the drag and animates it back to 0 on release
 * or cancel. downY and pulling carry the gesture between the two methods.
 */
package com.smart.cleaner.boost;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * Frame that lets its content be pulled past the top or bottom edge with a damped drag and springs
 * back when released. The pull only starts when the child cannot scroll further that way.
 */
public class OverScrollLayout extends FrameLayout {
    /**
     * Fraction of the finger movement applied to the child; a 100 px pull shifts it 40 px.
     */
    private static final float DAMPING = 0.4f;
    private float downY;
    private boolean pulling;

    public OverScrollLayout(Context context) {
        super(context);
    }

    public OverScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View child = content();
        if (child == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // dy > 0 is a pull down, allowed only when the child is at its top and cannot
                // scroll up; dy < 0 is a pull up, allowed only at its bottom.
                if ((dy > 0 && !child.canScrollVertically(-1)) || (dy < 0 && !child.canScrollVertically(1))) {
                    // A pull of 8 px or less is left to the child, so taps and small moves are not
                    // taken away from it.
                    pulling = Math.abs(dy) > 8;
                    return pulling;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = content();
        if (child == null || !pulling) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The shift is measured from the down position, so the first move handled here
                // already includes the 8 px slop.
                child.setTranslationY((ev.getY() - downY) * DAMPING);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                // Springs back to 0 over 250 ms, slowing down near the end.
                child.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).setDuration(250).start();
                return true;
            default:
                // While pulling, every other action is consumed, so none of them reach super.
                return true;
        }
    }
}
