/*
 * Turns an incoming intent into a UrlData and acts on it. getUrlDataFromIntent looks for the url
 * in a fixed order: the intent data (when the action is VIEW or data is present), then the quick
 * search extra, then the "url" extra, and drops any javascript: result. Headers come only from the
 * EXTRA_HEADERS bundle. onNewIntent passes that result to the controller: it loads into the
 * current tab when that tab shows a native page or has no url, and otherwise opens a new tab.
 */
package com.smart.android.browser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.text.TextUtils;

import com.smart.android.browser.search.quickSearch.QuickSearchActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Turns the intents that reach the browser into pages to open.
 */
public class IntentHandler {

    /**
     * Key of the string extra read as the last fallback. A search phrase found there goes through
     * the search engine filter; anything else goes through smartUrlFilter.
     */
    public static final String EXTRA_URL = "url";

    /** A url to open, with its headers, as an intent asked for it. */
    public static class UrlData {
        final String mUrl;
        final Map<String, String> mHeaders;
        final PreloadedTabControl mPreloadedTab;
        final String mSearchBoxQueryToSubmit;
        final boolean mDisableUrlOverride;

        public UrlData(String url) {
            this(url, null, null, null, null);
        }

        public UrlData(String url, Map<String, String> headers, Intent intent,
                       PreloadedTabControl preloaded, String searchBoxQueryToSubmit) {
            mUrl = url;
            mHeaders = headers;
            mPreloadedTab = preloaded;
            mSearchBoxQueryToSubmit = searchBoxQueryToSubmit;
            // Only the intent's "disable_url_override" extra sets this. A null intent, as from the
            // one-argument constructor, leaves it false.
            mDisableUrlOverride = intent != null && intent.getBooleanExtra("disable_url_override", false);
        }

        public boolean isEmpty() {
            // A null or zero-length url counts as empty, and onNewIntent then opens no page.
            return mUrl == null || mUrl.length() == 0;
        }

        public boolean isPreloaded() {
            return mPreloadedTab != null;
        }

        public PreloadedTabControl getPreloadedTab() {
            return mPreloadedTab;
        }

        public String getSearchBoxQueryToSubmit() {
            return mSearchBoxQueryToSubmit;
        }

        public String getUrl() {
            return mUrl;
        }
    }

    private final Activity mActivity;
    private final Controller mController;

    public IntentHandler(Activity activity, Controller controller) {
        mActivity = activity;
        mController = controller;
    }

    /** The url an intent carries: its data, a quick search query or a "url" extra. */
    public static UrlData getUrlDataFromIntent(Intent intent) {
        String url = null;
        Map<String, String> headers = null;
        if (intent != null) {
            String action = intent.getAction();
            // An intent with data is read here whatever its action. The headers bundle is read
            // only on this path, so a url taken from an extra never carries headers.
            if (Intent.ACTION_VIEW.equals(action) || intent.getData() != null) {
                Uri data = intent.getData();
                if (data != null) {
                    url = UrlUtils.smartUrlFilter(data.toString());
                }
                android.os.Bundle pairs = intent.getBundleExtra(Browser.EXTRA_HEADERS);
                if (pairs != null && !pairs.isEmpty()) {
                    headers = new HashMap<>();
                    Iterator<String> keys = pairs.keySet().iterator();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        headers.put(key, pairs.getString(key));
                    }
                }
            }
            // Quick search text is taken as it is, with no filtering.
            if (url == null) {
                String quick = intent.getStringExtra(QuickSearchActivity.INTENT_KEY_DATA);
                if (!TextUtils.isEmpty(quick)) {
                    url = quick;
                }
            }
            if (url == null) {
                String extra = intent.getStringExtra(EXTRA_URL);
                if (!TextUtils.isEmpty(extra)) {
                    url = UrlUtils.isSearch(extra) ? UrlUtils.filterBySearchEngine(null, extra)
                            : UrlUtils.smartUrlFilter(extra);
                }
            }
            // The prefix test ignores case, so "JavaScript:" is dropped too, which leaves an empty
            // UrlData.
            if (url != null && url.regionMatches(true, 0, "javascript:", 0, "javascript:".length())) {
                // pages from outside may not run script in ours
                url = null;
            }
        }
        // The preloaded tab and the search box query are always null from this path, and a null
        // intent yields an empty UrlData.
        return new UrlData(url, headers, intent, null, null);
    }

    /** Opens the page a new intent asks for: in a new tab, or in the current one when it is empty. */
    void onNewIntent(Intent intent) {
        UrlData data = getUrlDataFromIntent(intent);
        // With no url, the only action is to open an empty search input, and only when the extra
        // asks for it and a UI exists.
        if (data.isEmpty()) {
            if (intent.getBooleanExtra("mcs.action.OPEN_URL_SEARCH", false) && mController.getUi() != null) {
                mController.getUi().openSearchInputView("");
            }
            return;
        }
        Tab current = mController.getTabControl().getCurrentTab();
        // Reusing a native or blank current tab avoids leaving it behind. loadUrl gets only the
        // url here, so the intent's headers apply only on the openTab path.
        if (current != null && (current.isNativePage() || TextUtils.isEmpty(current.getUrl()))) {
            mController.loadUrl(current, data.mUrl);
        } else {
            mController.openTab(data);
        }
    }
}
