/*
 * Recommendation item whose first position opens a fixed store link through ApkUtil and then
 * reports completion; other positions are ignored, and getLayoutId returns -1.
 */
package com.smart.cleaner.base.view.complete;

import android.content.Context;

import com.smart.cleaner.util.v1.ApkUtil;

public class Recommend21001ItemView extends DefaultRecommendItemView {
    public Recommend21001ItemView(Context context, String pageName, String pageSource) {
        super(context, pageName, pageSource);
    }

    @Override
    public void onItemClick(int position) {

        switch (position) {
            case 0:
                ApkUtil.openStore(getContext(), "https://play.google.com/store/apps/details?id=com.example.app&referrer=utm_source%3Dcleaner");
                reportFinish();

                break;
        }

    }

    @Override
    public int getLayoutId() {
        return -1;
    }
}
