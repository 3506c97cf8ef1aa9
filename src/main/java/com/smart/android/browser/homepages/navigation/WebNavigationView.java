/*
 * Builds the home page's site grid in code: a fixed-height pager with a row of dots pinned to its
 * bottom centre. A RecommendController fills the pager and reports the page count back through
 * indicatorChange. Page swipes reselect the matching dot, and onDestroy passes the teardown on to
 * the controller.
 */
package com.smart.android.browser.homepages.navigation;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.smart.android.browser.recommendurl.AdapterItemListener;
import com.smart.android.browser.recommendurl.RecommendController;
import com.smart.phone.cleaner.R;

/**
 * The home page's grid of sites: a pager of recommended sites with dots under it showing the
 * page.
 */
public class WebNavigationView extends FrameLayout implements RecommendController.IndicatorListener {

    /** Gap in pixels between the top of the home page and the grid when not editing. */
    public static final int NAVIGATION_MARGIN_TOP_OFF_EDIT = 0;

    private final ViewPager mPager;
    private final LinearLayout mIndicator;
    private final RecommendController mController;

    public WebNavigationView(Context context, AdapterItemListener listener) {
        super(context);
        int gridHeight = context.getResources().getDimensionPixelSize(R.dimen.navigation_grid_height);
        mPager = new ViewPager(context);
        // A ViewPager needs a view id to save and restore its state.
        mPager.setId(R.id.navigation_pager);
        addView(mPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, gridHeight));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(mIndicator, lp);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
        // The controller is created last, with this view as its listener, so the pager and dot row
        // already exist when it reports a page count.
        mController = new RecommendController(context, mPager, listener, this);
    }

    public RecommendController getRecommendController() {
        return mController;
    }

    @Override
    public void indicatorChange(int count) {
        mIndicator.removeAllViews();
        // Dots are 6 dp, so at density 2 each is 12 px square with 6 px margins on both sides.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            dot.setBackgroundResource(R.drawable.home_indicator_dot);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            mIndicator.addView(dot, lp);
        }
        // The new dots start unselected, so the current page's dot is marked again; a count of 0
        // leaves nothing to mark.
        selectDot(mPager.getCurrentItem());
    }

    void selectDot(int position) {
        // A position outside the dot count clears every dot.
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            mIndicator.getChildAt(i).setSelected(i == position);
        }
    }

    public void onDestroy() {
        mController.onDestory();
    }
}
