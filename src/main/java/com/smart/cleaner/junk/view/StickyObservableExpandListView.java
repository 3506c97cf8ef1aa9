/*
 * Extends ExpandableListView to keep a pinned group header in step with scrolling and to forward
 * touch and scroll events to the listeners in its ScrollCallbackList. It registers itself as its
 * own scroll listener, so each onScroll first estimates a scroll offset from the first visible
 * child, reports it, and then recomputes the header. The header owner receives the group of the
 * first visible row, plus an upward offset when the next group's row overlaps the header. Touch
 * handling records the down position and, on up or cancel, reports a direction taken from the last
 * two offsets or, failing that, from the finger's travel.
 */
package com.smart.cleaner.junk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * Expandable list whose current group header stays pinned at the top (drawn by the listener's
 * header view) and which reports its vertical scroll to ObservableScrollViewCallbacks.
 */
public class StickyObservableExpandListView extends ExpandableListView implements CallbackScrollable, AbsListView.OnScrollListener {

    /**
     * The owner of the pinned header view.
     */
    public interface OnHeaderUpdateListener {
        int getHeaderHeight();

        void hideHeaderView();

        /**
         * The header is pushed up by transY (0 or negative) as the next group arrives.
         */
        void onTopTrans(int transY);

        /**
         * dataChanged is true when called from the listener or draw-mode setters and false when
         * called from scrolling.
         */
        void updatePinnedHeader(int groupPosition, boolean dataChanged);
    }

    private OnHeaderUpdateListener headerListener;
    private final ScrollCallbackList callbacks = new ScrollCallbackList();
    /**
     * When false, refreshHeader does nothing.
     */
    private boolean shouldDrawHead = true;
    private boolean disableScroll;
    /**
     * Set on each down and cleared after the first onScrollChanged report, so listeners can tell
     * the first scroll of a gesture.
     */
    private boolean firstScroll;
    private boolean dragging;
    /**
     * The last two estimated offsets; comparing them gives the direction when the finger lifts.
     */
    private int prevScrollY;
    private int scrollY;
    private float downY;
    private ViewGroup touchInterceptionViewGroup;

    public StickyObservableExpandListView(Context context) {
        super(context);
        init();
    }

    public StickyObservableExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StickyObservableExpandListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // AbsListView keeps a single scroll listener, so another setOnScrollListener call would
        // replace this one and stop header and callback updates.
        setOnScrollListener(this);
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        this.headerListener = listener;
        if (listener == null) {
            return;
        }
        // Refreshes at once so the header matches the current position without waiting for a
        // scroll.
        refreshHeader(true);
    }

    public void setShouldDrawHead(boolean shouldDrawHead) {
        this.shouldDrawHead = shouldDrawHead;
        if (!shouldDrawHead && headerListener != null) {
            headerListener.hideHeaderView();
        } else {
            refreshHeader(true);
        }
    }

    public void setDisableScroll(boolean disableScroll) {
        this.disableScroll = disableScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercept sees the down before any child, so the gesture state resets at the start of
        // each gesture.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            firstScroll = true;
            dragging = true;
            downY = ev.getY();
            for (ObservableScrollViewCallbacks c : callbacks) {
                c.onDownMotionEvent();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While scrolling is disabled, move events are consumed before reaching the list; down, up
        // and cancel still pass through.
        if (disableScroll && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Example: offsets 120 then 180 give UP, as the content moved further along; equal
                // offsets give STOP.
                ScrollState state = scrollY > prevScrollY ? ScrollState.UP : scrollY < prevScrollY ? ScrollState.DOWN : ScrollState.STOP;
                // If the offsets did not change but the finger moved, the finger's travel decides:
                // a lift at y 300 after a down at 500 gives UP.
                if (ev.getY() != downY && state == ScrollState.STOP) {
                    state = ev.getY() < downY ? ScrollState.UP : ScrollState.DOWN;
                }
                for (ObservableScrollViewCallbacks c : callbacks) {
                    c.onUpOrCancelMotionEvent(state);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        if (first != null) {
            prevScrollY = scrollY;
            // Assumes every row has the first child's height, with max(1) guarding an unmeasured
            // child. Example: position 3, height 100, top -40 gives 340.
            int itemHeight = Math.max(1, first.getHeight());
            scrollY = firstVisibleItem * itemHeight - first.getTop();
            for (ObservableScrollViewCallbacks c : callbacks) {
                c.onScrollChanged(scrollY, firstScroll, dragging);
            }
            firstScroll = false;
        }
        refreshHeader(false);
    }

    /**
     * Pins the group of the first visible row and pushes it up when the next group header
     * reaches it.
     */
    private void refreshHeader(boolean dataChanged) {
        if (headerListener == null || !shouldDrawHead || getExpandableListAdapter() == null) {
            return;
        }
        int firstPosition = getFirstVisiblePosition();
        // Turns the flat position into a packed group/child position; no group there hides the
        // header.
        long packed = getExpandableListPosition(firstPosition);
        int group = getPackedPositionGroup(packed);
        if (group < 0 || packed == PACKED_POSITION_VALUE_NULL) {
            headerListener.hideHeaderView();
            return;
        }
        headerListener.updatePinnedHeader(group, dataChanged);
        int headerHeight = headerListener.getHeaderHeight();
        int transY = 0;
        // Finds the next group's header row; nextIndex is its child index, usable only while it is
        // on screen.
        int nextGroupFlat = getFlatListPosition(getPackedPositionForGroup(group + 1));
        int nextIndex = nextGroupFlat - firstPosition;
        if (nextGroupFlat >= 0 && nextIndex >= 0 && nextIndex < getChildCount()) {
            View next = getChildAt(nextIndex);
            if (next != null && next.getTop() < headerHeight) {
                // Example: header height 60 and next row top 45 give transY -15, pushing the
                // pinned header up 15 px; a top of 60 or more leaves 0.
                transY = next.getTop() - headerHeight;
            }
        }
        headerListener.onTopTrans(transY);
    }

    // ---- Scrollable ----

    @Override
    public ScrollCallbackList getScrollCallbacks() {
        return callbacks;
    }

    @Override
    public int getCurrentScrollY() {
        return scrollY;
    }

    @Override
    public void scrollVerticallyTo(int y) {
        View first = getChildCount() > 0 ? getChildAt(0) : null;
        int itemHeight = first != null ? Math.max(1, first.getHeight()) : 1;
        // Inverse of the onScroll estimate using the current first row's height: y 340 with height
        // 100 selects row 3 with its top at -40.
        setSelectionFromTop(y / itemHeight, -(y % itemHeight));
    }

    @Override
    public void setTouchInterceptionViewGroup(ViewGroup viewGroup) {
        this.touchInterceptionViewGroup = viewGroup;
    }
}
