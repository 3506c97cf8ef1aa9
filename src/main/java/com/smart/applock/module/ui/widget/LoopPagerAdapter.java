/*
 * Wraps another PagerAdapter and reports Integer.MAX_VALUE pages, so a ViewPager can scroll almost
 * without end. instantiateItem and destroyItem map the virtual position onto the wrapped adapter's
 * range. Update, state and view-matching calls pass straight through.
 */
package com.smart.applock.module.ui.widget;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class LoopPagerAdapter extends PagerAdapter {
    private PagerAdapter wrapped;

    public LoopPagerAdapter(PagerAdapter adapter){
        this.wrapped = adapter;
    }

    public int getCount() {
        return Integer.MAX_VALUE;
    }

    /**
     * Reduces a virtual position modulo the wrapped count; with 4 pages, virtual 1073741821 gives
     * 1. The wrapped adapter must report at least one page, since its count is the divisor.
     */
    int toRealPosition(int virtualPosition){
        int realPosition =  virtualPosition % wrapped.getCount();
        realPosition = realPosition < 0 ? wrapped.getCount() + virtualPosition : realPosition;
        return realPosition;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        final int realPosition = toRealPosition(position);
        wrapped.destroyItem(container, realPosition, object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        wrapped.finishUpdate(container);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final int realPosition = toRealPosition(position);
        return wrapped.instantiateItem(container, realPosition);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return wrapped.isViewFromObject(view, object);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        wrapped.restoreState(state, loader);
    }

    @Override
    public Parcelable saveState() {
        return wrapped.saveState();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Receives the virtual position as is; only instantiateItem and destroyItem convert
        // positions.
        wrapped.setPrimaryItem(container, position, object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        wrapped.startUpdate(container);
    }

    public PagerAdapter getWrappedAdapter(){
        return wrapped;
    }
}
