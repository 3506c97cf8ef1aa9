/*
 * Result-page recommendation card that reuses the 13006 recommend card layout and turns a click on
 * view id 0 into opening a fixed store listing link followed by reportFinish.
 */
package com.smart.cleaner.base.view.complete;

import android.content.Context;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.util.v1.ApkUtil;

import lib.common.log.util.Logger;
import app.lock.core.LayoutRes;

public class Recommend22001ItemView extends DefaultRecommendItemView {

    public Recommend22001ItemView(Context context, String pageId, String sourceName) {
        super(context, pageId, sourceName);
    }

    @Override
    public int getLayoutId() {
        // The debug log is written only when DebugFlag is enabled, so release builds return the
        // layout id without logging.
        if (DebugFlag.isEnabled()) {
            Logger.debug("ResultCard", "Recommend13009ItemView:getViewLayoutId()");
        }
        return LayoutRes.result_recommend_card_13006;
    }

    @Override
    public void onItemClick(int viewId) {
        // Any view id other than 0 is ignored, so neither the link nor the report happens.
        if (viewId == 0) {
            ApkUtil.openLink(getContext(), "https://play.google.com/store/apps/details?id=com.example.wordzoo&hl=en");
            reportFinish();
        }
    }

}
