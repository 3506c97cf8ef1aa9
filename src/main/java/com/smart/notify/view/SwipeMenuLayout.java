/*
 * Stacks the two menus under the row's view and slides that view sideways to reveal one of them.
 * onSwipe tracks the finger. On release it either settles the row open on one side or slides it
 * back. openMenu and closeMenu do the same settling from code. The position is passed on to both
 * menus, whose setLayout links them back to this layout.
 */
package com.smart.notify.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * One list row: the row's own view above two menus. Swiping the row left opens the end menu,
 * swiping right opens the start menu; a short swipe springs back.
 */
public class SwipeMenuLayout extends FrameLayout {

    private static final int STATE_CLOSE = 0;
    private static final int STATE_OPEN = 1;

    private final View mContentView;
    private final SwipeMenuView endMenuView;
    private final SwipeMenuView startMenuView;
    private final Interpolator closeInterpolator;
    private final Interpolator openInterpolator;
    /**
     * STATE_OPEN does not say which side is open; both menus use it.
     */
    private int state = STATE_CLOSE;
    private float downX;
    private int position;

    public SwipeMenuLayout(View contentView, SwipeMenuView endMenuView, SwipeMenuView startMenuView,
                           Interpolator closeInterpolator, Interpolator openInterpolator) {
        super(contentView.getContext());
        this.mContentView = contentView;
        this.endMenuView = endMenuView;
        this.startMenuView = startMenuView;
        this.closeInterpolator = closeInterpolator;
        this.openInterpolator = openInterpolator;
        endMenuView.setLayout(this);
        startMenuView.setLayout(this);
        LayoutParams endParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, android.view.Gravity.END);
        LayoutParams startParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, android.view.Gravity.START);
        // The content is added last so it draws on top and covers both menus until it slides.
        addView(endMenuView, endParams);
        addView(startMenuView, startParams);
        addView(contentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public View getmContentView() {
        return mContentView;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
        endMenuView.setPosition(position);
        startMenuView.setPosition(position);
    }

    public boolean isOpen() {
        return state == STATE_OPEN;
    }

    /** Opens the end menu. */
    public void openMenu() {
        // Sliding left by the end menu's full width uncovers it; before layout the width is 0 and
        // nothing moves.
        slideTo(-endMenuView.getWidth(), openInterpolator);
        state = STATE_OPEN;
    }

    public void closeMenu() {
        slideTo(0, closeInterpolator);
        state = STATE_CLOSE;
    }

    private void slideTo(float x, Interpolator interpolator) {
        // With no interpolator the row jumps at once; otherwise it animates over 200 ms.
        if (interpolator != null) {
            mContentView.animate().translationX(x).setInterpolator(interpolator).setDuration(200).start();
        } else {
            mContentView.setTranslationX(x);
        }
    }

    /** Moves the row with the finger; returns true while it handles the swipe. */
    public boolean onSwipe(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The current translation is subtracted so that a drag on an already-open row
                // continues from where it rests. For example, at translation -120 with the finger
                // at 300, downX is 420; moving to 280 then gives dx = -140.
                downX = event.getX() - mContentView.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - downX;
                float min = -endMenuView.getWidth();
                float max = startMenuView.getWidth();
                // Clamped so the row never slides past the end menu's width to the left or the
                // start menu's width to the right.
                mContentView.setTranslationX(Math.max(min, Math.min(max, dx)));
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                float tx = mContentView.getTranslationX();
                // Past half a menu's width the row opens, otherwise it springs back. With a 200 px
                // end menu, a release at -120 opens it and a release at -80 closes it.
                if (tx < 0 && -tx > endMenuView.getWidth() / 2f) {
                    openMenu();
                } else if (tx > 0 && tx > startMenuView.getWidth() / 2f) {
                    slideTo(startMenuView.getWidth(), openInterpolator);
                    state = STATE_OPEN;
                } else {
                    closeMenu();
                }
                return true;
            }
            // Returning false tells the caller that this event was not handled.
            default:
                return false;
        }
    }
}
