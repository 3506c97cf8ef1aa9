/*
 * Scroll view that tells a listener whether its content is at or near the bottom. It checks after
 * every scroll and after each layout change of its first child. Near means less than 20 dp of
 * scroll remains.
 */
package com.smart.cleaner.gamebox.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.smart.cleaner.util.DensityUtils;

public class ObservableScrollView extends ScrollView implements View.OnLayoutChangeListener {

    private ScrollStateListener scrollListener;

    private int threshold = 0;

    private void initThreshold() {
        threshold = DensityUtils.dp2px(20.0f);
    }

    public ObservableScrollView(Context context) {
        super(context);
        initThreshold();
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initThreshold();
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initThreshold();
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initThreshold();
    }

    private void checkBottom() {
        if (scrollListener == null) {
            return;
        }
        // Bottom is the default, so no child, or a child no taller than the view, reports true.
        boolean bottom = true;
        if (getChildCount() > 0) {
            int childHeight = getChildAt(0).getHeight();
            int selfHeight = getHeight();
            if (childHeight > selfHeight) {
                // Example: a child of 1000 px in a 400 px view scrolled by 570 px leaves 30 px;
                // with a 40 px threshold, this still reports the bottom.
                int i = childHeight - selfHeight - getScrollY();
                if (i >= threshold) {
                    bottom = false;
                }
            }
        }
        // The listener is called on every check, even when the value has not changed.
        scrollListener.onAtBottomChanged(bottom);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() > 0) {
            // A layout change of the content, such as growth, can move the bottom without any
            // scroll, so it triggers a check too.
            getChildAt(0).addOnLayoutChangeListener(this);
        }
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        checkBottom();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        checkBottom();
    }

    public void setScrollChanged(ScrollStateListener scrollChanged) {
        this.scrollListener = scrollChanged;
    }

    public static interface ScrollStateListener {
        void onAtBottomChanged(boolean atBottom);
    }
}
