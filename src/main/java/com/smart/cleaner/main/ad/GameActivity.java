/*
 * Hosts a JavaScript-enabled WebView that loads one fixed game page with caching turned off and
 * shows a progress bar while it loads. A page load error, or an exception during setup, swaps the
 * WebView for an error panel. The panel's button restores the views and loads the same page again.
 * Both the toolbar back action and the system back key first step back through the page history
 * and leave the activity only when there is nothing to go back to.
 */
package com.smart.cleaner.main.ad;

import com.smart.cleaner.main.ViewInject;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.smart.cleaner.base.BaseActivity;
import com.smart.phone.cleaner.R;

import com.smart.cleaner.main.ViewInject;

public class GameActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The four view fields are used by initWebView, which onCreate calls right after
     * setContentView, so they must be bound by then.
     */
    @ViewInject(id = R.id.webView)
    WebView webView;
    @ViewInject(id = R.id.progressbar)
    ProgressBar progressBar;
    @ViewInject(id = R.id.network_error)
    LinearLayout networkErrorLayout;
    @ViewInject(id = R.id.network_error_botton)
    Button networkErrorButton;

    @Override
    protected void onStopExtra() {
        super.onStopExtra();


    }

    /**
     * Puts the three views into the loading state before the clients and the load are set up, so a
     * fresh load never starts with the error panel showing.
     */
    public void initWebView() {
        networkErrorButton.setOnClickListener(this);
        try {
            WebSettings ws = webView.getSettings();
            ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
            ws.setJavaScriptEnabled(true);

            webView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            networkErrorLayout.setVisibility(View.GONE);


            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    progressBar.setProgress(newProgress);
                    // At 100 the load is complete, so the bar is removed instead of staying full.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);// 加载完成时隐藏进度条
                    }

                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);

                }

            });

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    webView.setVisibility(View.GONE);
                    networkErrorLayout.setVisibility(View.VISIBLE);

                }
            });

            webView.loadUrl("http://play.example/game/center/web_game.html");
        } catch (Exception e) {
            webView.setVisibility(View.GONE);
            networkErrorLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onBackClick() {
        if (webView.canGoBack()) {
            webView.goBack();
            // Returns false after stepping back in the page history instead of passing the click
            // to the base handling.
            return false;
        } else {
            return super.onBackClick();
        }

    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.network_error_botton) {
            // Restores the same views as initWebView. The clients set there stay attached, so
            // another load error shows this panel again.
            webView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            networkErrorLayout.setVisibility(View.GONE);
            webView.loadUrl("http://play.example/game/center/web_game.html");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_game);
        getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        getActionBarCompat().setHomeButtonEnabled(true);

        initWebView();
        setActionBarTitleRes(R.string.main_title_activity_game);

    }

}
