package com.smart.android.browser;

import android.text.TextUtils;

import java.util.Map;

/**
 * A tab loaded ahead of time (for an expected search) that the browser can take over.
 */
public class PreloadedTabControl {

    private final Tab mTab;
    private boolean mDestroyed;

    public PreloadedTabControl(Tab t) {
        mTab = t;
    }

    /** Loads the query's result (or the fallback url) in the tab; false when it can't. */
    public boolean searchBoxSubmit(String query, String fallbackUrl, Map<String, String> fallbackHeaders) {
        if (mDestroyed || mTab == null) {
            return false;
        }
        String url = !TextUtils.isEmpty(query) ? UrlUtils.filterBySearchEngine(null, query) : fallbackUrl;
        if (url == null) {
            return false;
        }
        mTab.loadUrl(url, fallbackHeaders);
        return true;
    }

    public void destroy() {
        mDestroyed = true;
        if (mTab != null) {
            mTab.destroy();
        }
    }

    public Tab getTab() {
        return mTab;
    }
}
