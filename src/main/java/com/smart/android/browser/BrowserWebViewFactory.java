/*
 * Creates lazy web views whose settings are prepared by an operation handed to each view. Once it
 * is called with the view's BaseWebView, it sets scrolling and zoom, registers the settings with
 * BrowserSettings and adds the private-browsing restrictions.
 */
package com.smart.android.browser;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebSettings;

/**
 * Makes lazily created web views set up with the browser's settings.
 */
public class BrowserWebViewFactory implements WebViewFactory {

    private final Context mContext;

    public BrowserWebViewFactory(Context context) {
        mContext = context;
    }

    @Override
    public LazyBrowserWebView createWebView(final boolean privateBrowsing) {
        LazyBrowserWebView view = new LazyBrowserWebView(mContext, privateBrowsing);
        // The setup is passed as an operation because the lazy view supplies the BaseWebView
        // itself when it calls it.
        view.addWebViewOperation(new LazyBrowserWebView.WebViewOperation() {
            @Override
            public void call(BaseWebView w) {
                initWebViewSettings(w, privateBrowsing);
            }
        });
        return view;
    }

    protected void initWebViewSettings(BaseWebView w, boolean privateBrowsing) {
        w.setScrollbarFadingEnabled(true);
        w.setScrollBarStyle(BaseWebView.SCROLLBARS_OUTSIDE_OVERLAY);
        w.setMapTrackballToArrowKeys(false);
        WebSettings s = w.getSettings();
        s.setSupportMultipleWindows(true);
        s.setBuiltInZoomControls(true);
        s.setDisplayZoomControls(false);
        // Registering first applies the shared preferences, and the private-browsing lines after
        // it then replace the cache and DOM storage values that first sync set.
        BrowserSettings.getInstance().startManagingSettings(s);
        if (privateBrowsing) {
            s.setCacheMode(WebSettings.LOAD_NO_CACHE);
            s.setDomStorageEnabled(false);
            // Third-party cookies are refused only for this view, through the cookie manager's
            // per-view switch.
            CookieManager.getInstance().setAcceptThirdPartyCookies(w, false);
        }
    }
}
