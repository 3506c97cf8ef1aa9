/*
 * Linear layout manager whose vertical scrolling can be switched off and whose smooth scrolls move
 * more slowly and stop with the target at the top of the list.
 */
package com.smart.cleaner.base.view.complete;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.widget.CleanerLinearLayoutManager;

public class ScrollSpeedLinearLayoutManger extends CleanerLinearLayoutManager {


    private boolean scrollEnabled = true;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
    }

    /** Turns vertical scrolling of the list on or off. */
    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Scrolling needs both the local flag and the base manager's check, so false from either
        // one blocks it.
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is made for every request, so each smooth scroll uses the slow speed and
        // the top snap defined below.
        RecyclerView.SmoothScroller smoothScroller = new SlowSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class SlowSmoothScroller extends LinearSmoothScroller {

        public SlowSmoothScroller(Context context) {
            super(context);
        }

        // 返回：滑过1px时经历的时间(ms)。
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // 5 divided by density gives 5 ms per dp: at density 3.0 each pixel takes about 1.67
            // ms, and a 200dp scroll takes about one second on any screen.
            return 5f / displayMetrics.density;
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the outer manager so the scroller learns in which direction the target
            // lies.
            return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // -1 is LinearSmoothScroller.SNAP_TO_START, which lines up the target's top edge with
            // the top of the list.
            return -1;
        }

    }
}
