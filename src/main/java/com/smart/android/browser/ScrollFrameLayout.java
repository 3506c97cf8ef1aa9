/*
 * Frame layout that passes every touch event reaching it to its registered listeners before the
 * normal dispatch to its children, so listeners see the whole gesture whether or not a child
 * handles it.
 */
package com.smart.android.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The browser's main frame: it tells its scroll listeners of every touch on the page (the
 * toolbar hides while the page scrolls).
 */
public class ScrollFrameLayout extends FrameLayout {

    public interface IScrollListener {
        void onScrollTouchEvent(MotionEvent event);
    }

    private final List<IScrollListener> mListeners = new ArrayList<>();
    private UiController mUiController;

    public ScrollFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUiController(UiController controller) {
        mUiController = controller;
    }

    public void registerScrollListener(IScrollListener listener) {
        // Null and already registered listeners are skipped, so each listener hears of an event
        // once. There is no way to remove a listener.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (IScrollListener l : mListeners) {
            l.onScrollTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
