/*
 * Tracks the vertical scroll of a RecyclerView and reports it to the callbacks in its
 * ScrollCallbackList. onInterceptTouchEvent marks the start of a gesture on down, onScrolled
 * computes the position and direction and reports them, and onTouchEvent reports the end of the
 * gesture with the last direction. firstScroll and dragging carry the gesture state between these
 * calls. When no callback is registered, all three skip their reporting.
 */
package com.smart.cleaner.boost;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.junk.view.ObservableScrollViewCallbacks;
import com.smart.cleaner.junk.view.ScrollCallbackList;
import com.smart.cleaner.junk.view.ScrollState;
import com.smart.cleaner.junk.view.CallbackScrollable;

import java.util.ArrayList;

/**
 * RecyclerView that reports its vertical scroll position to ObservableScrollViewCallbacks: the
 * down event, every scroll change (with whether it is the first of a drag and whether a finger is
 * down) and the up or cancel event with the direction of the last scroll. The position is the
 * offset of the list content, plus what the callbacks add through computeExtraHeadOffsetsY.
 */
public class ObservableRecyclerView extends RecyclerView implements CallbackScrollable {
    private final ScrollCallbackList callbacks = new ScrollCallbackList();
    private ViewGroup touchInterceptionViewGroup;
    /**
     * Position from the previous onScrolled, compared with the new one to decide the direction.
     */
    private int prevScrollY;
    private int scrollY;
    /**
     * Direction of the last change; it stays as it was when the position did not move.
     */
    private ScrollState scrollState = ScrollState.STOP;
    private boolean firstScroll;
    private boolean dragging;

    public ObservableRecyclerView(Context context) {
        super(context);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (callbacks.isEmpty()) {
            return;
        }
        // The largest extra offset asked for by any callback; it stays 0 when every callback
        // returns 0 or less.
        int extra = 0;
        for (ObservableScrollViewCallbacks cb : callbacks) {
            extra = Math.max(extra, cb.computeExtraHeadOffsetsY());
        }
        // Example: content scrolled by 300 px and a callback returning 120 gives a reported
        // position of 420.
        scrollY = computeVerticalScrollOffset() + extra;
        if (scrollY < prevScrollY) {
            scrollState = ScrollState.UP;
        } else if (scrollY > prevScrollY) {
            scrollState = ScrollState.DOWN;
        }
        prevScrollY = scrollY;
        // Iterates over a copy, so a callback may add or remove callbacks while it is being
        // called.
        for (ObservableScrollViewCallbacks cb : new ArrayList<>(callbacks)) {
            cb.onScrollChanged(scrollY, firstScroll, dragging);
        }
        // Only the first onScrolled after a down event reports firstScroll as true.
        if (firstScroll) {
            firstScroll = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down event is handled here because interception runs for every down before child
        // views see it, while onTouchEvent may not receive it.
        if (!callbacks.isEmpty() && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            firstScroll = true;
            dragging = true;
            for (ObservableScrollViewCallbacks cb : new ArrayList<>(callbacks)) {
                cb.onDownMotionEvent();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!callbacks.isEmpty()) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                dragging = false;
                firstScroll = false;
                for (ObservableScrollViewCallbacks cb : new ArrayList<>(callbacks)) {
                    cb.onUpOrCancelMotionEvent(scrollState);
                }
            }
        }
        return super.onTouchEvent(ev);
    }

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
        View first = getChildAt(0);
        if (first != null && first.getHeight() > 0 && getLayoutManager() != null) {
            // Assumes every row is as tall as the first visible child: y = 450 with 100 px rows
            // scrolls to position 4. Nothing happens before a child is laid out or when there is
            // no layout manager.
            int position = y / first.getHeight();
            getLayoutManager().scrollToPosition(position);
        }
    }

    @Override
    public void setTouchInterceptionViewGroup(ViewGroup viewGroup) {
        touchInterceptionViewGroup = viewGroup;
    }
}
