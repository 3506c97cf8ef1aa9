package com.smart.android.browser;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.smart.android.browser.config.i.GenericCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The browser's WebView. It counts the distinct pages opened in this process and tells the
 * registered listeners the count after each one.
 */
public class BaseWebView extends WebView {

    private static final List<GenericCallback<Integer>> sUrlChangeListeners = new CopyOnWriteArrayList<>();
    private static int sUrlChangeCount = 0;

    private final boolean mPrivateBrowsing;
    private String mLastUrl;

    public BaseWebView(Context context) {
        this(context, null, false);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        this(context, attrs, false);
    }

    public BaseWebView(Context context, AttributeSet attrs, boolean privateBrowsing) {
        super(context, attrs);
        mPrivateBrowsing = privateBrowsing;
    }

    public boolean isPrivateBrowsingEnabled() {
        return mPrivateBrowsing;
    }

    /** Draws the page into a canvas (for thumbnails). */
    public void drawContent(Canvas canvas) {
        draw(canvas);
    }

    /** Listeners get the number of pages opened so far each time another one opens. */
    public static void registerURLChangeList(GenericCallback<Integer> listener) {
        if (listener != null && !sUrlChangeListeners.contains(listener)) {
            sUrlChangeListeners.add(listener);
        }
    }

    /** Called when the page shown changes; a new url counts once. */
    public void onUrlChanged(String url) {
        if (url == null || url.equals(mLastUrl)) {
            return;
        }
        mLastUrl = url;
        int count;
        synchronized (BaseWebView.class) {
            count = ++sUrlChangeCount;
        }
        for (GenericCallback<Integer> l : sUrlChangeListeners) {
            l.call(count);
        }
    }
}
