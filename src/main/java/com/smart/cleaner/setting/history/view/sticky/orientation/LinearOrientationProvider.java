/*
 * Reads the orientation and the reverse-layout flag from a RecyclerView's layout manager by
 * casting it to LinearLayoutManager after a type check.
 */
package com.smart.cleaner.setting.history.view.sticky.orientation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.deviceinfo.AppConfig;

/**
 * 线性布局提供者
 */

public class LinearOrientationProvider   implements OrientationProvider {


    @Override
    public int getOrientation(RecyclerView recyclerView) {

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        checkLayoutManager(layoutManager);
        return ((LinearLayoutManager)layoutManager).getOrientation();
    }

    @Override
    public boolean isReverseLayout(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        checkLayoutManager(layoutManager);
        return ((LinearLayoutManager)layoutManager).getReverseLayout();

    }


    /**
     * Throws only when AppConfig.isTest() is true; otherwise it returns, and the caller goes on to
     * the cast whatever the manager's type.
     */
    private void checkLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            if(AppConfig.isTest()){
                throw new IllegalStateException("StickyListHeadersDecoration can only be used with a LinearLayoutManager.");
            }

        }
    }
}
