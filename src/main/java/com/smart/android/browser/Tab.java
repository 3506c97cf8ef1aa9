/*
 * Holds one tab's state and links its web views to the WebViewController. setWebView registers an
 * operation with the lazy web view, and that operation installs TabWebViewClient and
 * TabChromeClient. Their callbacks update the tab's url, title, icon, progress and security fields
 * first, then tell the controller. Ids come from a static counter shared by every tab and pushed
 * past any id restored from a Bundle. The constructor reads the same Bundle keys that saveState
 * writes, so a saved tab can be rebuilt, and its web view history is put back the first time that
 * operation runs.
 */
package com.smart.android.browser;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.smart.android.browser.bean.TabInfoBean;
import com.smart.android.browser.provider.BrowserContract;
import com.smart.android.browser.provider.SnapshotProvider;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * One browser tab: its web view (made lazily), sub window, page state (url, title, icon,
 * progress, security) and the tabs it opened. The web view's events come back here and go on to
 * the controller.
 */
public class Tab {

    public enum SecurityState {
        SECURITY_STATE_NOT_SECURE,
        SECURITY_STATE_SECURE,
        SECURITY_STATE_MIXED,
        SECURITY_STATE_BAD_CERTIFICATE,
    }

    static final String ID = "ID";
    static final String CURRURL = "currentUrl";
    static final String CURRTITLE = "currentTitle";
    static final String PARENTTAB = "parentTab";
    static final String APPID = "appid";
    static final String INCOGNITO = "privateBrowsingEnabled";
    static final String NATIVE = "nativePage";
    static final String WEBVIEW_STATE = "webviewState";

    /**
     * Next id to hand out. It starts at 1 so that ids are positive. nextId, being static
     * synchronized, locks Tab.class, the same lock the constructor takes.
     */
    private static long sNextId = 1;

    protected final WebViewController mWebViewController;
    protected final Context mContext;
    protected long mId;
    private final boolean mPrivateBrowsing;

    private LazyBrowserWebView mMainView;
    private LazyBrowserWebView mSubView;
    private View mSubViewContainer;
    private View mContainer;
    private ErrorConsoleView mErrorConsole;

    private Tab mParent;
    private Vector<Tab> mChildren;
    private String mAppId;
    private TabInfoBean mTabInfoBean;

    private String mUrl;
    private String mOriginalUrl;
    private String mTitle;
    private Bitmap mFavicon;
    /**
     * Only meaningful during a load. getLoadProgress reports 100 whenever mInPageLoad is false.
     */
    private int mPageLoadProgress = 100;
    private boolean mInPageLoad;
    private boolean mInForeground;
    private boolean mNativePage;
    private boolean mIsBookmarkedSite;
    private boolean mDisableOverrideUrlLoading;
    private SecurityState mSecurityState = SecurityState.SECURITY_STATE_NOT_SECURE;
    /**
     * The Bundle passed to the constructor. It is kept until its web view state has been restored
     * once, and saveState falls back to it while no web view exists.
     */
    private Bundle mSavedState;
    private long mLastUsed;

    /**
     * Private browsing comes from the argument, not from the Bundle.
     */
    Tab(WebViewController controller, boolean privateBrowsing, Bundle state) {
        mWebViewController = controller;
        mContext = controller.getContext();
        mPrivateBrowsing = privateBrowsing;
        mSavedState = state;
        if (state != null) {
            mId = state.getLong(ID, -1);
            mUrl = state.getString(CURRURL);
            mOriginalUrl = mUrl;
            mTitle = state.getString(CURRTITLE);
            mAppId = state.getString(APPID);
            mNativePage = state.getBoolean(NATIVE, false);
        }
        // A missing id (getLong default -1) or one that is not positive gets a fresh id. A
        // restored id pushes the counter past itself: restoring 7 while sNextId is 3 sets it to 8,
        // so later new tabs do not get 7.
        if (mId <= 0) {
            mId = nextId();
        } else {
            synchronized (Tab.class) {
                sNextId = Math.max(sNextId, mId + 1);
            }
        }
        // The url starts as an empty string rather than null, which the empty checks in
        // updateBookmarkedStatus and saveViewState treat as no page.
        if (mUrl == null) {
            mUrl = "";
        }
        touch();
    }

    static synchronized long nextId() {
        return sNextId++;
    }

    void touch() {
        mLastUsed = System.currentTimeMillis();
    }

    long getLastUsed() {
        return mLastUsed;
    }

    public long getId() {
        return mId;
    }

    /** A preloaded tab taken over by the browser gets a fresh id. */
    public void refreshIdAfterPreload() {
        mId = nextId();
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public TabInfoBean getTabInfoBean() {
        return mTabInfoBean;
    }

    public void setTabInfoBean(TabInfoBean bean) {
        mTabInfoBean = bean;
    }

    // ---- web views ----

    /** Sets (or replaces) the tab's main web view and hooks its events up. */
    void setWebView(LazyBrowserWebView w) {
        // Setting the same view again does nothing, so its clients are not installed twice. The
        // controller hears of the new view before the old one is destroyed.
        if (mMainView == w) {
            return;
        }
        mWebViewController.onSetWebView(this, w);
        if (mMainView != null) {
            mMainView.destroy();
        }
        mMainView = w;
        if (w != null) {
            w.addWebViewOperation(new LazyBrowserWebView.WebViewOperation() {
                @Override
                public void call(BaseWebView view) {
                    view.setWebViewClient(new TabWebViewClient());
                    view.setWebChromeClient(new TabChromeClient());
                    view.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) ->
                            mWebViewController.onDownloadStart(Tab.this, url, userAgent, contentDisposition,
                                    mimetype, null, contentLength));
                    // The saved web view state is restored once and then dropped, so a later web
                    // view does not replay the same history.
                    if (mSavedState != null && mSavedState.getBundle(WEBVIEW_STATE) != null) {
                        view.restoreState(mSavedState.getBundle(WEBVIEW_STATE));
                        mSavedState = null;
                    }
                }
            });
        }
    }

    public LazyBrowserWebView getWebView() {
        return mMainView;
    }

    public BaseWebView getMainBrowserWebView() {
        return mMainView == null ? null : mMainView.getBaseWebView();
    }

    public LazyBrowserWebView getSubWebView() {
        return mSubView;
    }

    public void setSubWebView(LazyBrowserWebView subView) {
        mSubView = subView;
    }

    public View getSubViewContainer() {
        return mSubViewContainer;
    }

    public void setSubViewContainer(View container) {
        mSubViewContainer = container;
    }

    /** The sub window when there is one, else the main web view. */
    public LazyBrowserWebView getTopWindow() {
        return mSubView != null ? mSubView : mMainView;
    }

    /** The web view the user sees now. */
    public BaseWebView getCurrentBrowserWebView() {
        LazyBrowserWebView top = getTopWindow();
        return top == null ? null : top.getBaseWebView();
    }

    public void dismissSubWindow() {
        if (mSubView != null) {
            mSubView.destroy();
            mSubView = null;
            mSubViewContainer = null;
        }
    }

    public View getViewContainer() {
        return mContainer;
    }

    public void setViewContainer(View container) {
        mContainer = container;
    }

    public ErrorConsoleView getErrorConsole(boolean createIfNecessary) {
        // The console exists only once asked for. onConsoleMessage records errors only while it
        // exists, so errors from before are not kept.
        if (createIfNecessary && mErrorConsole == null) {
            mErrorConsole = new ErrorConsoleView(mContext);
        }
        return mErrorConsole;
    }

    // ---- family ----

    public Tab getParent() {
        return mParent;
    }

    void setParent(Tab parent) {
        // Ignoring itself as parent stops a tab from becoming its own parent.
        if (parent == this) {
            return;
        }
        mParent = parent;
    }

    public void addChildTab(Tab child) {
        if (mChildren == null) {
            mChildren = new Vector<>();
        }
        mChildren.add(child);
        // The link goes both ways: the child is listed here and points back to this tab.
        child.setParent(this);
    }

    public List<Tab> getChildren() {
        // Returns a copy, so callers can iterate while tabs join or leave the tree.
        return mChildren == null ? new ArrayList<Tab>() : new ArrayList<>(mChildren);
    }

    /**
     * Unlinks both ways. Children become roots but are not closed, and this tab leaves its
     * parent's list.
     */
    void removeFromTree() {
        if (mChildren != null) {
            for (Tab t : mChildren) {
                t.setParent(null);
            }
            mChildren = null;
        }
        if (mParent != null && mParent.mChildren != null) {
            mParent.mChildren.remove(this);
        }
        mParent = null;
    }

    // ---- page state ----

    public String getUrl() {
        return mUrl;
    }

    public String getOriginalUrl() {
        // Falls back to the current url when no original url was recorded.
        return mOriginalUrl == null ? mUrl : mOriginalUrl;
    }

    public String getTitle() {
        // A page whose url starts with "mcs-native" and has no title yet shows an empty title
        // rather than null.
        if (mTitle == null && mUrl != null && mUrl.startsWith("mcs-native")) {
            return "";
        }
        return mTitle;
    }

    public Bitmap getFavicon() {
        return mFavicon;
    }

    public int getLoadProgress() {
        // If a load sits at 60 the result is 60. Once the load ends, 100 is reported even while
        // the field still holds 60.
        return mInPageLoad ? mPageLoadProgress : 100;
    }

    public boolean inPageLoad() {
        return mInPageLoad;
    }

    public boolean inForeground() {
        return mInForeground;
    }

    public boolean isPrivateBrowsingEnabled() {
        return mPrivateBrowsing;
    }

    /** The tab shows the native home page rather than a web page. */
    public boolean isNativePage() {
        return mNativePage;
    }

    public void setNativePage(boolean nativePage) {
        mNativePage = nativePage;
    }

    public SecurityState getSecurityState() {
        return mSecurityState;
    }

    public SslCertificate getCertificate() {
        BaseWebView w = getMainBrowserWebView();
        return w == null ? null : w.getCertificate();
    }

    public boolean isBookmarkedSite() {
        return mIsBookmarkedSite;
    }

    /** Looks up in the background whether the page is bookmarked and reports a change. */
    public void updateBookmarkedStatus() {
        final String url = mUrl;
        // Empty urls and private tabs are not looked up, so the flag keeps its old value.
        if (TextUtils.isEmpty(url) || mPrivateBrowsing) {
            return;
        }
        final ContentResolver cr = mContext.getContentResolver();
        BackgroundHandler.execute(new Runnable() {
            @Override
            public void run() {
                boolean bookmarked = false;
                try (Cursor c = cr.query(BrowserContract.Bookmarks.CONTENT_URI,
                        new String[]{BrowserContract.Bookmarks._ID}, BrowserContract.Bookmarks.URL + "=?",
                        new String[]{url}, null)) {
                    bookmarked = c != null && c.getCount() > 0;
                } catch (RuntimeException e) {
                    // provider not available
                }
                final boolean result = bookmarked;
                BackgroundHandler.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The answer applies only if the tab still shows the url that was looked
                        // up. A query for page A that finishes after moving to page B is dropped,
                        // and the controller is told only of a real change.
                        if (result != mIsBookmarkedSite && url.equals(mUrl)) {
                            mIsBookmarkedSite = result;
                            mWebViewController.bookmarkedStatusHasChanged(Tab.this);
                        }
                    }
                });
            }
        });
    }

    // ---- navigation ----

    public void loadUrl(String url, Map<String, String> headers) {
        // Without a web view or a url the call does nothing, and no load is marked as started.
        if (mMainView == null || url == null) {
            return;
        }
        mNativePage = false;
        // Marks the load as started before the web view call, so progress reads 5 until the web
        // view reports its own value.
        mPageLoadProgress = 5;
        mInPageLoad = true;
        mUrl = url;
        mOriginalUrl = url;
        mMainView.loadUrl(url, headers);
        mWebViewController.onPageLoadStarted(this);
    }

    public void disableUrlOverridingForLoad() {
        // Lets navigations skip the controller. onPageFinished clears it, so it lasts until the
        // current page finishes.
        mDisableOverrideUrlLoading = true;
    }

    public boolean canGoBack() {
        BaseWebView w = getMainBrowserWebView();
        return w != null && w.canGoBack();
    }

    public boolean canGoForward() {
        BaseWebView w = getMainBrowserWebView();
        return w != null && w.canGoForward();
    }

    public void goBack() {
        BaseWebView w = getMainBrowserWebView();
        if (w != null) {
            w.goBack();
        }
    }

    public void goForward() {
        BaseWebView w = getMainBrowserWebView();
        if (w != null) {
            w.goForward();
        }
    }

    /** Stops the page's timers and media while the browser is hidden. */
    public void stop() {
        BaseWebView w = getMainBrowserWebView();
        if (w != null) {
            w.onPause();
        }
    }

    public void resume() {
        BaseWebView w = getMainBrowserWebView();
        if (w != null) {
            w.onResume();
        }
    }

    /**
     * Coming to the front also refreshes the last-used time and resumes the web view.
     */
    void putInForeground() {
        mInForeground = true;
        touch();
        resume();
    }

    void putInBackground() {
        mInForeground = false;
        stop();
    }

    void destroy() {
        dismissSubWindow();
        // The field is cleared after destroy, so later calls find no web view and do nothing.
        if (mMainView != null) {
            mMainView.destroy();
            mMainView = null;
        }
    }

    /** Saves the page to read it offline (SnapshotProvider). */
    public void saveViewState() {
        // Nothing is saved without a web view or a url. The state is captured and made into bytes
        // on the calling thread, and only the provider insert runs in the background. Insert
        // failures are dropped, and the caller gets no result either way.
        final BaseWebView w = getMainBrowserWebView();
        if (w == null || TextUtils.isEmpty(mUrl)) {
            return;
        }
        Bundle state = new Bundle();
        w.saveState(state);
        android.os.Parcel p = android.os.Parcel.obtain();
        final byte[] viewState;
        try {
            state.writeToParcel(p, 0);
            // SnapshotTab reverses this with unmarshall and readBundle.
            viewState = p.marshall();
        } finally {
            p.recycle();
        }
        final ContentValues values = new ContentValues();
        values.put(SnapshotProvider.Snapshots.TITLE, mTitle);
        values.put(SnapshotProvider.Snapshots.URL, mUrl);
        values.put(SnapshotProvider.Snapshots.DATE_CREATED, System.currentTimeMillis());
        values.put(SnapshotProvider.Snapshots.VIEWSTATE, viewState);
        values.put(SnapshotProvider.Snapshots.VIEWSTATE_SIZE, viewState.length);
        if (mFavicon != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 does not change the result.
            mFavicon.compress(Bitmap.CompressFormat.PNG, 100, out);
            values.put(SnapshotProvider.Snapshots.FAVICON, out.toByteArray());
        }
        final ContentResolver cr = mContext.getContentResolver();
        BackgroundHandler.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    cr.insert(SnapshotProvider.Snapshots.CONTENT_URI, values);
                } catch (RuntimeException e) {
                    // provider not available
                }
            }
        });
    }

    /** The tab's state for crash recovery. */
    public Bundle saveState() {
        Bundle b = new Bundle();
        b.putLong(ID, mId);
        b.putString(CURRURL, mUrl);
        b.putString(CURRTITLE, mTitle);
        b.putBoolean(INCOGNITO, mPrivateBrowsing);
        b.putBoolean(NATIVE, mNativePage);
        if (mAppId != null) {
            b.putString(APPID, mAppId);
        }
        if (mParent != null) {
            // The parent is stored by id only.
            b.putLong(PARENTTAB, mParent.mId);
        }
        // Takes the state from the live web view. Otherwise it passes on the restored Bundle's
        // state, so a tab whose web view was never set up keeps its history over another save.
        BaseWebView w = getMainBrowserWebView();
        if (w != null) {
            Bundle webViewState = new Bundle();
            w.saveState(webViewState);
            b.putBundle(WEBVIEW_STATE, webViewState);
        } else if (mSavedState != null && mSavedState.getBundle(WEBVIEW_STATE) != null) {
            b.putBundle(WEBVIEW_STATE, mSavedState.getBundle(WEBVIEW_STATE));
        }
        return b;
    }

    // ---- web view events ----

    private class TabWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // A new page clears the title and takes the given favicon. Security here comes from
            // the scheme alone: an https page starts SECURE and turns BAD_CERTIFICATE only through
            // onReceivedSslError.
            mInPageLoad = true;
            mPageLoadProgress = 5;
            mUrl = url;
            mOriginalUrl = view.getOriginalUrl();
            mTitle = null;
            mFavicon = favicon;
            mSecurityState = url != null && url.startsWith("https:")
                    ? SecurityState.SECURITY_STATE_SECURE : SecurityState.SECURITY_STATE_NOT_SECURE;
            if (view instanceof BaseWebView) {
                ((BaseWebView) view).onUrlChanged(url);
            }
            mWebViewController.onPageStarted(Tab.this, view, favicon);
            updateBookmarkedStatus();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The override bypass ends with each finished page.
            mDisableOverrideUrlLoading = false;
            mUrl = url;
            mInPageLoad = false;
            mPageLoadProgress = 100;
            mWebViewController.onPageFinished(Tab.this);
            mWebViewController.onPageLoadFinished(Tab.this);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // While bypassed, WebView loads the url itself. Background tabs never hand urls to the
            // controller.
            if (mDisableOverrideUrlLoading) {
                return false;
            }
            return mInForeground && mWebViewController.shouldOverrideUrlLoading(Tab.this, view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request form goes through the string form, so both follow the same rules.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            mWebViewController.doUpdateVisitedHistory(Tab.this, isReload);
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            mWebViewController.onReceivedHttpAuthRequest(Tab.this, view, handler, host, realm);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Background tabs cancel the SSL error without asking, so that load stops. Only the
            // tab in front shows the certificate dialog.
            if (!mInForeground) {
                handler.cancel();
                return;
            }
            mSecurityState = SecurityState.SECURITY_STATE_BAD_CERTIFICATE;
            mWebViewController.onUpdatedSecurityState(Tab.this);
            mWebViewController.showSslCertificateOnError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return mInForeground && mWebViewController.shouldOverrideKeyEvent(event);
        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
            // The key goes to the default handling only when the controller does not take it, and
            // background tabs drop it.
            if (mInForeground && !mWebViewController.onUnhandledKeyEvent(event)) {
                super.onUnhandledKeyEvent(view, event);
            }
        }
    }

    private class TabChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mPageLoadProgress = newProgress;
            // Reaching 100 ends the load here, even before onPageFinished runs.
            if (newProgress == 100) {
                mInPageLoad = false;
            }
            mWebViewController.onProgressChanged(Tab.this);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            mTitle = title;
            mWebViewController.onReceivedTitle(Tab.this, title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            mFavicon = icon;
            mWebViewController.onFavicon(Tab.this, view, icon);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Background tabs refuse new windows. Dialogs open as this tab's sub window, and other
            // windows open as a child tab. In both cases the new WebView goes back through the
            // WebViewTransport in resultMsg and the message is sent. Returning false without
            // sending leaves the page's request unanswered.
            if (!mInForeground) {
                return false;
            }
            if (isDialog) {
                mWebViewController.createSubWindow(Tab.this);
                mWebViewController.attachSubWindow(Tab.this);
                LazyBrowserWebView sub = getSubWebView();
                if (sub == null) {
                    return false;
                }
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(sub.createWebView());
                resultMsg.sendToTarget();
                return true;
            }
            Tab child = mWebViewController.openTab(null, Tab.this, true, true);
            if (child == null || child.getWebView() == null) {
                return false;
            }
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(child.getWebView().createWebView());
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onCloseWindow(WebView window) {
            // A closing sub window is dismissed. A closing child tab first switches to its parent
            // and then closes itself. A tab without a parent ignores the request.
            if (mSubView != null && mSubView.getBaseWebView() == window) {
                mWebViewController.dismissSubWindow(Tab.this);
            } else if (mParent != null) {
                mWebViewController.switchToTab(mParent);
                mWebViewController.closeTab(Tab.this);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            mWebViewController.showCustomView(Tab.this, view, -1, callback);
        }

        @Override
        public void onHideCustomView() {
            mWebViewController.hideCustomView();
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Background tabs return null, so WebView uses its own default poster and progress
            // view.
            return mInForeground ? mWebViewController.getDefaultVideoPoster() : null;
        }

        @Override
        public View getVideoLoadingProgressView() {
            return mInForeground ? mWebViewController.getVideoLoadingProgressView() : null;
        }

        @Override
        public void getVisitedHistory(ValueCallback<String[]> callback) {
            mWebViewController.getVisitedHistory(callback);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            if (!mInForeground) {
                // Background tabs refuse the chooser. Once true is returned, the controller must
                // answer filePathCallback.
                return false;
            }
            mWebViewController.showFileChooser(filePathCallback, fileChooserParams);
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // origins are allowed only through the system list (SystemAllowGeolocationOrigins)
            callback.invoke(origin, false, false);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Only ERROR messages are recorded. Returning true marks every message as handled by
            // this client.
            if (mErrorConsole != null && consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                mErrorConsole.addErrorMessage(consoleMessage.message(), consoleMessage.sourceId(),
                        consoleMessage.lineNumber());
            }
            return true;
        }
    }
}
