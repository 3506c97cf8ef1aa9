package com.smart.android.browser;

/** Makes the web views of tabs. */
public interface WebViewFactory {
    LazyBrowserWebView createWebView(boolean privateBrowsing);
}
