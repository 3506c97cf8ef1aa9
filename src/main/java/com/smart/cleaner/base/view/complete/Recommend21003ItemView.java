/*
 * Result-page recommendation card that defines only click handling: a click on view id 0 opens a
 * fixed store listing link and then calls reportFinish from the base class. Its layout id is -1
 * rather than a layout resource.
 */
package com.smart.cleaner.base.view.complete;

import android.content.Context;

import com.smart.cleaner.util.v1.ApkUtil;

public class Recommend21003ItemView extends DefaultRecommendItemView {

    public Recommend21003ItemView(Context context, String pageId, String sourceName) {
        super(context, pageId, sourceName);
    }

    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    public void onItemClick(int viewId) {
        if (viewId == 0) {
            ApkUtil.openLink(getContext(), "https://play.google.com/store/apps/details?id=com.selfiecamera.sweet.selfie.camera&referrer=utm_source%3Dcleaner");
            reportFinish();
        }
    }

}
