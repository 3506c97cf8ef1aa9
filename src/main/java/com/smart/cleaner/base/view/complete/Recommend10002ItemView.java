/*
 * Recommendation item whose first position opens the target of displayBean through IntentUtil,
 * passing the page name and source, and then reports completion; other positions, or a null
 * displayBean, do nothing.
 */
package com.smart.cleaner.base.view.complete;

import android.content.Context;

import com.smart.cleaner.util.IntentUtil;

public class Recommend10002ItemView extends DefaultRecommendItemView {
    public Recommend10002ItemView(Context context, String pageName, String pageSource) {
        super(context, pageName, pageSource);
    }

    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    public void onItemClick(int position) {

        if (position == 0) {
            if (displayBean == null) {
                return;
            }
            IntentUtil.openUrlFourArgs(getContext(), displayBean.target, pageName, pageSource);
            reportFinish();
        }
    }

}
