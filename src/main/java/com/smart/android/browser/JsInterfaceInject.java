/*
 * Bridge whose onMediaInfo can be called from page script. Each report is posted to the main
 * looper and handed to whatever listener is set when it runs, if any.
 */
package com.smart.android.browser;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * The object pages reach as window.__mcs__: a page's video script reports the video it plays.
 */
public class JsInterfaceInject {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private VideoPlayerLayer.MediaInfoListener mListener;

    public void setListener(VideoPlayerLayer.MediaInfoListener listener) {
        mListener = listener;
    }

    @JavascriptInterface
    public void onMediaInfo(final String title, final int duration, final int position, final boolean playing) {
        // Script interface calls arrive off the UI thread, and posting moves the listener call
        // onto the UI thread.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onMediaInfo(title, duration, position, playing);
                }
            }
        });
    }
}
