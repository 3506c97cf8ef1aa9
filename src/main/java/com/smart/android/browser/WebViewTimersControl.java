package com.smart.android.browser;

import android.webkit.WebView;

/**
 * Pauses the web views' shared timers while the browser is in the background and resumes them on
 * its return (the timers are process wide, so one web view is enough).
 */
public class WebViewTimersControl {

    private static WebViewTimersControl sInstance;

    public static synchronized WebViewTimersControl getInstance() {
        if (sInstance == null) {
            sInstance = new WebViewTimersControl();
        }
        return sInstance;
    }

    public void onBrowserActivityResume(WebView w) {
        if (w != null) {
            w.resumeTimers();
        }
    }

    public void onBrowserActivityPause(WebView w) {
        if (w != null) {
            w.pauseTimers();
        }
    }

}
