/*
 * Declares the calls a Tab makes to the browser's controller. Through it a tab reports load
 * progress, titles, icons and history, and hands over url overrides, key events, downloads, auth
 * and SSL prompts, file choosers and full-screen custom views. It also asks the controller to
 * open, switch and close tabs or sub windows.
 */
package com.smart.android.browser;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * What a Tab reports to, and asks of, the controller while its web view works.
 */
public interface WebViewController {

    Context getContext();

    Activity getActivity();

    TabControl getTabControl();

    WebViewFactory getWebViewFactory();

    void onSetWebView(Tab tab, LazyBrowserWebView view);

    void createSubWindow(Tab tab);

    void onPageStarted(Tab tab, WebView view, Bitmap favicon);

    void onPageFinished(Tab tab);

    void onPageLoadStarted(Tab tab);

    void onPageLoadFinished(Tab tab);

    void onPageLoadStopped(Tab tab);

    void onProgressChanged(Tab tab);

    void onReceivedTitle(Tab tab, String title);

    void onFavicon(Tab tab, WebView view, Bitmap icon);

    boolean shouldOverrideUrlLoading(Tab tab, WebView view, String url);

    boolean shouldOverrideKeyEvent(KeyEvent event);

    boolean onUnhandledKeyEvent(KeyEvent event);

    void doUpdateVisitedHistory(Tab tab, boolean isReload);

    void getVisitedHistory(ValueCallback<String[]> callback);

    /**
     * The platform's HttpAuthHandler expects a proceed or cancel answer for the request.
     */
    void onReceivedHttpAuthRequest(Tab tab, WebView view, HttpAuthHandler handler, String host, String realm);

    void onDownloadStart(Tab tab, String url, String useragent, String contentDisposition,
                         String mimeType, String referer, long contentLength);

    /**
     * The callback is the one WebChromeClient gives for the page's full-screen view; calling its
     * onCustomViewHidden tells the page that the view was closed.
     */
    void showCustomView(Tab tab, View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback);

    void hideCustomView();

    Bitmap getDefaultVideoPoster();

    View getVideoLoadingProgressView();

    /**
     * SslErrorHandler takes proceed or cancel, which decides whether the load goes on past the
     * certificate error.
     */
    void showSslCertificateOnError(WebView view, SslErrorHandler handler, SslError error);

    void onUserCanceledSsl(Tab tab);

    boolean shouldShowErrorConsole();

    void onUpdatedSecurityState(Tab tab);

    /**
     * There are two file chooser paths: showFileChooser answers with an array of uris, and
     * openFileChooser with a single uri.
     */
    void showFileChooser(ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams params);

    void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture);

    void endActionMode();

    void attachSubWindow(Tab appTab);

    void dismissSubWindow(Tab tab);

    /**
     * The two openTab forms differ in their second argument: an incognito flag, or the parent tab
     * the new one opens from.
     */
    Tab openTab(String url, boolean incognito, boolean setActive, boolean useCurrent);

    Tab openTab(String url, Tab parent, boolean setActive, boolean useCurrent);

    boolean switchToTab(Tab tab);

    void closeTab(Tab tab);

    void bookmarkedStatusHasChanged(Tab tab);

    boolean shouldCaptureThumbnails();

    void showDownloadAnimation();

    int toolBarHeight();
}
