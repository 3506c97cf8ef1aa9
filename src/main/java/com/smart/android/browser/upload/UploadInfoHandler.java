package com.smart.android.browser.upload;

import android.text.TextUtils;

import com.smart.android.browser.bean.event.BrowserPageEvent;

import java.net.URI;

/**
 * Reports the site (host only, never the full address) of each finished page to the browser's
 * statistics, skipping private pages and repeats of the same site.
 */
public class UploadInfoHandler {

    private static final UploadInfoHandler INSTANCE = new UploadInfoHandler();

    private String mLastHost;

    public static UploadInfoHandler getInstance() {
        return INSTANCE;
    }

    public void uploadInfo(String url) {
        String host = hostOf(url);
        if (TextUtils.isEmpty(host) || host.equals(mLastHost)) {
            return;
        }
        mLastHost = host;
        BrowserPageEvent.reportActionEvent("e003", "28", host);
    }

    static String hostOf(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return null;
        }
        try {
            return new URI(url).getHost();
        } catch (Exception e) {
            return null;
        }
    }
}
