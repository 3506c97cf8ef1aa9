/*
 * On tap, reports the click and records it permanently. It then removes the fake push card without
 * animation and opens the description page with the push source.
 */
package com.smart.android.browser.config.majorRecommend;

import android.view.View;

final class FakePushClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        MajorRecommendReport.fakePushClick();
        MajorRecommendConfig.setFakePushClicked();
        MajorRecommendConfig.hideFakePush(false);
        MajorRecommendConfig.jumpToMajorDescPage(v.getContext(), MajorRecommendConfig.DESC_FROM_PUSH);
    }
}
