/*
 * Recommendation item whose first position opens a fixed store link through ApkUtil and then
 * reports completion, and which returns a card layout resource from getLayoutId instead of -1.
 */
package com.smart.cleaner.base.view.complete;

import android.content.Context;

import app.lock.core.LayoutRes;
import com.smart.applock.utils.Logger2;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.util.v1.ApkUtil;

public class Recommend21002ItemView extends DefaultRecommendItemView {
    public Recommend21002ItemView(Context context, String pageName, String pageSource) {
        super(context, pageName, pageSource);
    }

    @Override
    public void onItemClick(int position) {

        switch (position){
            case 0:
                ApkUtil.openStore(getContext(), "https://play.google.com/store/apps/details?id=com.example.app&referrer=utm_source%3Dcleaner");
                reportFinish();

                break;
        }

    }

    @Override
    public int getLayoutId() {
        // The log line is written on each layout id request, but only while DebugFlag is enabled.
        if (DebugFlag.isEnabled()){
            Logger2.log("ResultCard", "Recommend13006ItemView:getViewLayoutId()", new Object[0]);
        }

        return LayoutRes.result_recommend_card_13006;
    }
}
