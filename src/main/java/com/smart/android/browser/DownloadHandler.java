/*
 * Decides how to handle a download the web view reports. An inline video or audio response is
 * first offered to another app. Anything else, or a hand-off no app accepts, becomes a
 * DownloadManager request carrying the page's cookies, user agent and referer, which
 * BrowserDownloadManager then takes.
 */
package com.smart.android.browser;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;

import com.smart.android.browser.download.BrowserDownloadManager;

/**
 * Starts the download a page asks for: a few types another app shows inline are handed to it,
 * everything else goes to BrowserDownloadManager.
 */
public final class DownloadHandler {

    private DownloadHandler() {
    }

    public static void onDownloadStart(Activity activity, String url, String userAgent,
                                       String contentDisposition, String mimetype, String referer,
                                       boolean privateBrowsing) {
        // Case-insensitive check of the first ten characters, so "Attachment; filename=a.mp4" is
        // downloaded even though its type is video/mp4.
        if (contentDisposition == null || !contentDisposition.regionMatches(true, 0, "attachment", 0, 10)) {
            if (mimetype != null && (mimetype.startsWith("video/") || mimetype.startsWith("audio/"))) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimetype);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    activity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    // download it instead
                }
            }
        }
        DownloadManager.Request request;
        try {
            // The Request constructor rejects URIs that are not http or https, and in that case
            // nothing is downloaded.
            request = new DownloadManager.Request(Uri.parse(url));
        } catch (IllegalArgumentException e) {
            return;
        }
        request.setMimeType(mimetype);
        // Private browsing sends no cookies with the download.
        if (!privateBrowsing) {
            String cookies = CookieManager.getInstance().getCookie(url);
            if (cookies != null) {
                request.addRequestHeader("cookie", cookies);
            }
        }
        if (userAgent != null) {
            request.addRequestHeader("User-Agent", userAgent);
        }
        if (referer != null) {
            request.addRequestHeader("Referer", referer);
        }
        BrowserDownloadManager.getInstance().download(activity, request, url, contentDisposition, mimetype);
    }
}
