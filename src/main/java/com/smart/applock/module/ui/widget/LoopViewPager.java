/*
 * ViewPager that wraps any adapter it is given in a LoopPagerAdapter and starts near the middle of
 * the huge virtual range, so the user can swipe far in either direction.
 */
package com.smart.applock.module.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 这不是一个真正的循环ViewPager
 * 而是设置极大的滑动范围给用户左右循环滑动的错觉
 * 本质上还是整数个数目的单页pager
 */
public class LoopViewPager extends ViewPager {
    private LoopPagerAdapter loopAdapter;

    /**
     * Returns the wrapped adapter, so callers see the real page count; getLoopAdapter returns the
     * virtual one.
     */
    @Override
    public PagerAdapter getAdapter() {
        return loopAdapter.getWrappedAdapter();
    }

    public PagerAdapter getLoopAdapter(){
        return loopAdapter;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        return super.onTouchEvent(event);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        this.loopAdapter = new LoopPagerAdapter(adapter);
        super.setAdapter(this.loopAdapter);
        // Takes the middle of the range, rounded down to a multiple of the page count, so the
        // first page shown is real page 0. With 4 pages: 1073741823 - 3 = 1073741820.
        final int initialPage = Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2)% adapter.getCount();
        this.setCurrentItem(initialPage, false);
    }

    protected LoopViewPager() {
        super(null);
    }

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
