/*
 * Recommendation item whose first position opens a battery saver URL chosen by Android version and
 * then reports completion. setColoredTitle wraps only the value part of the title in red through
 * formatColor.
 */
package com.smart.cleaner.base.view.complete;

import android.content.Context;

import com.smart.cleaner.util.IntentUtil;
import com.smart.cleaner.util.IntentUtil.ActivityUrls;

public class Recommend19001ItemView extends DefaultRecommendItemView{
    public Recommend19001ItemView(Context context, String pageName, String pageSource) {
        super(context, pageName, pageSource);
    }

    public void setColoredTitle(String prefix, String value) {
        super.setTitle(prefix + formatColor("red", value));
    }
    @Override
    public void onItemClick(int position) {
        switch (position){
            case 0:
                String saverUrl = ActivityUrls.batterySaverV7Url;
                // Versions below N use the doze URL; N and above keep the V7 URL.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N){
                    saverUrl = ActivityUrls.batterySaverDozeUrl;
                }
                IntentUtil.openUrlFourArgs(getContext(), saverUrl, pageName, pageSource);
                reportFinish();

                break;
        }
    }

    @Override
    public int getLayoutId() {
        return -1;
    }
}
