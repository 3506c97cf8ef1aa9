/*
 * Builds a page of site tiles as a frame that holds one RecyclerView grid. The tiles and their
 * views come from whatever adapter setData is given, and the page adds nothing beyond the layout.
 */
package com.smart.android.browser.recommendurl;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One page of the recommended sites: a grid four tiles wide.
 */
public class RecommendPager extends FrameLayout {

    public static final int COLUMNS = 4;

    private final RecyclerView mGrid;

    public RecommendPager(Context context) {
        super(context);
        mGrid = new RecyclerView(context);
        mGrid.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        // Turns off the over-scroll edge effect, so dragging the grid past its ends shows no glow.
        mGrid.setOverScrollMode(OVER_SCROLL_NEVER);
        // The grid fills the page's width, and its height wraps its rows.
        addView(mGrid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setData(RecyclerView.Adapter<?> adapter) {
        mGrid.setAdapter(adapter);
    }

}
