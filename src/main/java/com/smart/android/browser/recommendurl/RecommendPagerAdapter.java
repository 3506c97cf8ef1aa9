/*
 * Feeds a ViewPager with ready-made RecommendPager views held in the adapter's own list. Each page
 * view is also its item key. instantiateItem attaches the stored view and returns it,
 * isViewFromObject compares by identity, and getItemPosition maps a page to its index in the
 * current list. refreshData swaps the list and asks the pager to query the positions again.
 */
package com.smart.android.browser.recommendurl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the recommended sites.
 */
public class RecommendPagerAdapter extends PagerAdapter {

    private final Context mContext;
    /**
     * The constructor and refreshData copy the caller's list into this one, and a null list leaves
     * it empty.
     */
    private final List<RecommendPager> mPages = new ArrayList<>();

    public RecommendPagerAdapter(Context context, List<RecommendPager> pages) {
        mContext = context;
        if (pages != null) {
            mPages.addAll(pages);
        }
    }

    /** Replaces the pages (a copy is kept) and redraws. */
    public void refreshData(List<RecommendPager> pages) {
        mPages.clear();
        if (pages != null) {
            mPages.addAll(pages);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecommendPager page = mPages.get(position);
        // A page view may still have a parent. addView throws if the child already has one, so the
        // view is detached first.
        if (page.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        int index = mPages.indexOf(object);
        // A page that is no longer in the list reports POSITION_NONE, so the pager drops it after
        // notifyDataSetChanged. A page still present reports its new index: a page moved from slot
        // 2 to slot 0 returns 0.
        return index < 0 ? POSITION_NONE : index;
    }
}
