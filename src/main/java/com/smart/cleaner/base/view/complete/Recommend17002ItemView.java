/*
 * Recommendation item whose first position launches a browser activity for a fixed URL and then
 * reports completion. createBrowserIntent names the activity class within the current context's
 * package and adds fixed extras; other positions do nothing.
 */
package com.smart.cleaner.base.view.complete;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class Recommend17002ItemView extends DefaultRecommendItemView {
    public Recommend17002ItemView(Context context, String pageName, String pageSource) {
        super(context, pageName, pageSource);
    }

    @Override
    public void onItemClick(int position) {
        switch (position){
            case 0:
               getContext().startActivity(createBrowserIntent("https://www.quora.com/Does-heating-affect-the-performance-of-a-phone"));
                reportFinish();

                break;
        }
    }

    /**
     * 构建启动浏览器的Intent
     */
    public Intent createBrowserIntent(String url) {
        //启动浏览器
        Intent intent = new Intent();
        //指明浏览器activity
        intent.setClassName(getContext(), "com.mcs.android.browser.BrowserActivity");
        // A null or empty URL leaves the intent without data, so the activity gets only the action
        // and extras.
        if (!TextUtils.isEmpty(url)) {
            intent.setData(Uri.parse(url));
        }
        intent.setAction("android.intent.action.VIEW");
        intent.putExtra("entry", "11");
        intent.putExtra("more_feature", 1);
        intent.putExtra("browser_open_source", 1);
        intent.putExtra("browser_open_type", 1);
        // NEW_TASK lets the intent start from a context that is not an Activity.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }


    @Override
    public int getLayoutId() {
        return -1;
    }
}
