package com.smart.cleaner.notify.push.antivirus;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.smart.phone.cleaner.R;

/**
 * Opened from the bitcoin-trojan security notification: a web page, built in the app, that tells
 * what such trojans do and how to keep the phone safe. Links open inside the same view.
 */
public class BitCionJumpWebViewActivity extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setTitle(R.string.notification_bitcoin_trojans_title);
        webView.loadDataWithBaseURL(null, buildPage(), "text/html", "utf-8", null);
    }

    /** The page: the notification's title as heading and the advice text below it. */
    String buildPage() {
        String title = Html.escapeHtml(getString(R.string.notification_bitcoin_trojans_title));
        String body = Html.escapeHtml(getString(R.string.notification_bitcoin_trojans_content));
        return "<html><head><meta name=\"viewport\" content=\"width=device-width\"/></head><body>"
                + "<h2>" + title + "</h2><p>" + body + "</p></body></html>";
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
