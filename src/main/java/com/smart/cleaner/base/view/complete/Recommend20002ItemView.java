/*
 * Recommendation item whose first position opens the store through ApkUtil with an empty argument
 * and then reports completion; other positions are ignored.
 */
package com.smart.cleaner.base.view.complete;

import android.content.Context;

import com.smart.cleaner.util.v1.ApkUtil;

public class Recommend20002ItemView extends DefaultRecommendItemView {
    public Recommend20002ItemView(Context context, String pageName, String pageSource) {
        super(context, pageName, pageSource);
    }

    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    public void onItemClick(int position) {
        if(position == 0){
            ApkUtil.openStore(getContext(), "");
            reportFinish();
        }

    }

}
