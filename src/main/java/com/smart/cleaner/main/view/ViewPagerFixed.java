/*
 * ViewPager that starts with swiping turned off. Once enabled, it shifts its own layout by a tenth
 * of the finger movement when dragged past the first or last page, or in either direction when
 * there is only one page, and slides back on release. Both constructors wrap the context in
 * OverscrollContextWrapper, so edge drawables come from that wrapper's resources. dragLayout saves
 * the original bounds on the first shift, onTouchEvent measures movement from the last X first set
 * in onInterceptTouchEvent, and animateBack restores the saved bounds. Exceptions thrown by the
 * superclass touch handlers are caught and reported as not handled.
 */
package com.smart.cleaner.main.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.TranslateAnimation;

import androidx.viewpager.widget.ViewPager;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.applock.utils.Logger2;

public class ViewPagerFixed extends ViewPager {

    /**
     * True by default, so both touch handlers return false until setNoScroll(false) is called.
     */
    private boolean noScroll = true;
    private int startItem = 0;

    private Rect savedBounds = new Rect();
    private boolean atRest = true;
    private float lastTouchX = 0f;

    public ViewPagerFixed(Context context) {
        super(new OverscrollContextWrapper(context));
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(new OverscrollContextWrapper(context), attrs);
    }

    /**
     * Allow simulate a gradient when it drag or fling
     */
    private void dragLayout(float dx) {
        // Bounds are saved only on the first shift of a gesture; later shifts keep the originals
        // for restoring.
        if (savedBounds.isEmpty()) {
            savedBounds.set(getLeft(), getTop(), getRight(), getBottom());
        }

        atRest = false;

        // Moves by 10% of dx, truncated toward zero, so a 25 px move shifts the pager by 2 px.
        layout(getLeft() + (int) (0.1f * dx), getTop(), getRight() + (int) (0.1f * dx), getBottom());
    }

    /**
     * Restore views' bounds if touch is up
     */
    private void restoreLayoutIfMoved() {
        if (!savedBounds.isEmpty()) {
            animateBack();
        }
    }

    private void animateBack() {
        TranslateAnimation animation = new TranslateAnimation(getLeft(), savedBounds.left, 0, 0);
        animation.setDuration(300);

        startAnimation(animation);

        // layout snaps the bounds back at once while the animation plays. Emptying savedBounds
        // lets the next drag record fresh bounds.
        layout(savedBounds.left, savedBounds.top, savedBounds.right, savedBounds.bottom);
        savedBounds.setEmpty();

        atRest = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll)
            return false;

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchX = ev.getX();
            // The page at the start of the gesture decides which edge onTouchEvent stretches.
            startItem = getCurrentItem();
        }

        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            if (DebugFlag.isEnabled())
                Logger2.printThrowable(e);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (noScroll)
            return false;

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_MOVE:
                if (getAdapter().getCount() == 1) {
                    float mv1 = event.getX();
                    float dx1 = mv1 - lastTouchX;
                    lastTouchX = mv1;

                    // Moves larger than 10 px either way stretch the layout. Smaller moves keep
                    // nudging it while it is stretched, unless that would land exactly on the
                    // saved left edge.
                    if (dx1 > 10f) {
                        dragLayout(dx1);
                    } else if (dx1 < -10f) {
                        dragLayout(dx1);
                    } else {
                        if (!atRest && (getLeft() + (int) (0.1f * dx1)) != savedBounds.left)
                            layout(getLeft() + (int) (0.1f * dx1), getTop(), getRight() + (int) (0.1f * dx1), getBottom());
                    }
                } else {

                    // We have different gradient strategies from the first item and the last item
                    if (startItem == 0 || startItem == getAdapter().getCount() - 1) {
                        float mv = event.getX();
                        float dx = mv - lastTouchX;
                        lastTouchX = mv;

                        if (startItem == 0) {
                            // On the first page only rightward moves over 10 px stretch. Smaller
                            // moves while stretched may shift it back only as far as the saved
                            // left edge.
                            if (dx > 10f) {
                                dragLayout(dx);
                            } else if (!atRest) {
                                if (getLeft() + (int) (0.1f * dx) >= savedBounds.left)
                                    layout(getLeft() + (int) (0.1f * dx), getTop(), getRight() + (int) (0.1f * dx), getBottom());
                            }
                        } else {
                            // The last page mirrors the first: leftward moves over 10 px stretch,
                            // and small moves may shift it back only as far as the saved right
                            // edge.
                            if (dx < -10f) {
                                dragLayout(dx);
                            } else if (!atRest) {
                                if (getRight() + (int) (0.1f * dx) <= savedBounds.right)
                                    layout(getLeft() + (int) (0.1f * dx), getTop(), getRight() + (int) (0.1f * dx), getBottom());
                            }
                        }
                    } else {
                        // Middle pages never stretch, so the pager scrolls normally.
                        atRest = true;
                    }
                }

                if (!atRest)
                    return true; // Prevent scroll move actions

                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ACTION_UP and ACTION_CANCEL restore the bounds.
                restoreLayoutIfMoved();
                break;
        }

        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            if (DebugFlag.isEnabled())
                Logger2.printThrowable(e);
        }
        return false;
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
