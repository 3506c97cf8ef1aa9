package com.smart.android.browser;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A frame that makes its BaseWebView only when it is first needed (a page loads or
 * createWebView is called). Work on the web view asked for before then is queued and done, in
 * order, as soon as it exists.
 */
public class LazyBrowserWebView extends FrameLayout {

    /** Work on the web view. */
    public interface WebViewOperation {
        void call(BaseWebView view);
    }

    private final boolean mPrivateBrowsing;
    private BaseWebView mWebView;
    private final List<WebViewOperation> mPending = new ArrayList<>();
    private boolean mDestroyed;

    public LazyBrowserWebView(Context context, boolean privateBrowsing) {
        super(context);
        mPrivateBrowsing = privateBrowsing;
    }

    public boolean isPrivateBrowsingEnabled() {
        return mPrivateBrowsing;
    }

    public boolean isWebViewCreate() {
        return mWebView != null;
    }

    /** The web view, or null while it hasn't been made. */
    public BaseWebView getBaseWebView() {
        return mWebView;
    }

    /** Makes the web view now (if not made yet) and returns it. */
    public BaseWebView createWebView() {
        if (mWebView == null && !mDestroyed) {
            mWebView = new BaseWebView(getContext(), null, mPrivateBrowsing);
            addView(mWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            List<WebViewOperation> pending = new ArrayList<>(mPending);
            mPending.clear();
            for (WebViewOperation op : pending) {
                op.call(mWebView);
            }
        }
        return mWebView;
    }

    /** Does the work now when the web view exists, or as soon as it is made. */
    public void addWebViewOperation(WebViewOperation operation) {
        if (mWebView != null) {
            operation.call(mWebView);
        } else if (!mDestroyed) {
            mPending.add(operation);
        }
    }

    public void loadUrl(String url) {
        loadUrl(url, null);
    }

    public void loadUrl(String url, Map<String, String> headers) {
        BaseWebView view = createWebView();
        if (view == null || url == null) {
            return;
        }
        if (headers == null || headers.isEmpty()) {
            view.loadUrl(url);
        } else {
            view.loadUrl(url, headers);
        }
    }

    public void destroy() {
        mDestroyed = true;
        mPending.clear();
        if (mWebView != null) {
            removeView(mWebView);
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
    }

}
