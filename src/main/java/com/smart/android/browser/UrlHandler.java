/*
 * Routes the urls a tab is about to load. Null input, about: pages and web-handled schemes stay in
 * the web view, and wtai call links become tel: intents. Other urls are parsed as intents and
 * started when some activity accepts them. A true result means an activity was started and the tab
 * should not load the url; false means the tab loads it.
 */
package com.smart.android.browser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import java.net.URISyntaxException;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Decides which urls leave the browser: tel:, mailto:, market: and intent: links and urls an app
 * claims go to that app; web urls stay in the tab.
 */
public class UrlHandler {

    static final String SCHEME_WTAI_MC = "wtai://wp/mc;";

    private final Controller mController;
    private final Activity mActivity;

    public UrlHandler(Controller controller) {
        mController = controller;
        mActivity = controller.getActivity();
    }

    boolean shouldOverrideUrlLoading(Tab tab, WebView view, String url) {
        if (view == null || url == null) {
            return false;
        }
        if (url.startsWith(SCHEME_WTAI_MC)) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(WebView.SCHEME_TEL + url.substring(SCHEME_WTAI_MC.length())));
            return start(intent);
        }
        if (url.startsWith("about:")) {
            return false;
        }
        return startActivityForUrl(tab, url);
    }

    /** Hands a url to an app when one should open it; true when it left the browser. */
    boolean startActivityForUrl(Tab tab, String url) {
        if (url == null) {
            return false;
        }
        Intent intent;
        try {
            // URI_INTENT_SCHEME turns intent: urls into the intent they describe and other urls
            // into a view intent on that url; a malformed url stays in the tab.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException ex) {
            return false;
        }
        String scheme = intent.getScheme();
        if (scheme == null) {
            return false;
        }
        if ("http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)
                || "about".equals(scheme) || "data".equals(scheme) || "javascript".equals(scheme)
                || "mcs-native".equals(scheme) || "content".equals(scheme)) {
            return false;
        }
        // Adding BROWSABLE and clearing the component and selector means the url can reach only
        // activities that accept browsable links, not a component it names itself.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        PackageManager pm = mActivity.getPackageManager();
        List<ResolveInfo> handlers = pm.queryIntentActivities(intent, 0);
        if (handlers == null || handlers.isEmpty()) {
            String packageName = intent.getPackage();
            if (packageName != null) {
                return start(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pname:" + packageName))
                        .addCategory(Intent.CATEGORY_BROWSABLE));
            }
            return false;
        }
        return start(intent);
    }

    private boolean start(Intent intent) {
        try {
            mActivity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}
