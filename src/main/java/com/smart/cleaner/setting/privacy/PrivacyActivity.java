/*
 * Shows a policy page inside a WebView built in code. onCreate takes the page title from the
 * PAGE_TITLE extra, sets the page URL and swaps an "/en/" path segment for the device country
 * code. It then binds views, builds and configures the WebView and loads the URL, in that order. A
 * WebChromeClient and the nested PrivacyWebViewClient drive the shared loading frame, progress bar
 * and error views as the load proceeds. Back and the home button close the screen, and onDestroy
 * detaches and destroys the WebView.
 */
package com.smart.cleaner.setting.privacy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.cloud.DefaultFetcher;
import com.smart.cleaner.util.DeviceInfo;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.ToastUtil2;
import com.smart.cleaner.util.WebViewUtil;
import com.smart.phone.cleaner.R;

import lib.common.log.util.Logger;

import java.lang.ref.WeakReference;

public class PrivacyActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = PrivacyActivity.class.getSimpleName();

	protected String pageUrl;
	/**
	 * Set by the progress callback: true while progress is below 100, false once it reaches 100.
	 */
	private boolean loading = false;

	private Button refreshButton;

	protected WebView webView;
	private FrameLayout loadFrame;
	private ProgressBar progressBar;
	private FrameLayout webContainer;

	private LinearLayout errorLayout;
	private TextView errorText;

	private DefaultFetcher policyHelper;

	private void close() {
		finish();
	}

	/**
	 * Only binds views. It must run before initWebView, which adds the WebView into
	 * webContainer.
	 */
	private void bindViews() {
		refreshButton = (Button) findViewById(R.id.privacy_refresh);
		refreshButton.setOnClickListener(this);

		loadFrame = (FrameLayout) findViewById(R.id.privacy_load_frame);
		progressBar = (ProgressBar) findViewById(R.id.privacy_progress_bar);
		errorLayout = (LinearLayout) findViewById(R.id.ll_error_tips);
		errorText = (TextView) findViewById(R.id.text_error);
		webContainer = (FrameLayout) findViewById(R.id.web_layout);
	}

	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" }) private void initWebView() {

		// Built from the application context and rendered with a software layer.
		webView = new WebView(getApplicationContext());
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		// The WebView fills the container in both dimensions.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		webContainer.addView(webView, layoutParams);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSaveFormData(true);
		settings.setSavePassword(true);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		settings.setDomStorageEnabled(true);
		// App cache is capped at 8 * 1024 * 1024 = 8,388,608 bytes (8 MiB) and stored in the app's
		// cache directory.
		settings.setAppCacheMaxSize(8 * 1024 * 1024);
		settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
		settings.setAllowFileAccess(true);
		settings.setAppCacheEnabled(true);
		settings.setDomStorageEnabled(true);

		// The client holds the activity only weakly; see PrivacyWebViewClient.
		webView.setWebViewClient(new PrivacyWebViewClient(PrivacyActivity.this));
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Example: progress 40 shows the bar at 40 and marks loading; 100 hides the whole
				// load frame.
				if (newProgress == 100) {
					loading = false;
					loadFrame.setVisibility(View.GONE);
					if (DebugFlag.isEnabled()) Logger.info(TAG, " newProgress end");
				} else {
					loading = true;
					progressBar.setVisibility(View.VISIBLE);
					progressBar.setProgress(newProgress);
					if (DebugFlag.isEnabled()) Logger.info(TAG, " newProgress loading");
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		// Hook for subclasses, called last so their changes apply over the settings above; empty
		// here.
		configureWebView(webView);
	}

	private void loadContent() {
		if (DebugFlag.isEnabled()) Logger.info(TAG, "loadContent urls %s", pageUrl);
		// Guarded so a missing WebView skips the load instead of throwing.
		if (webView != null) {
			webView.loadUrl(pageUrl);

		}
	}

	@Override public void onClick(View view) {
		view.getId();
	}

	@Override protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.main_activity_webview);
		setActionBarTitleRes(R.string.main_splash_agree_server);
		getActionBarCompat().setDisplayHomeAsUpEnabled(true);
		TextView rightText = new TextView(this);
		rightText.setText(R.string.privacy_policy_);
		getActionBarCompat().setDisplayShowCustomEnabled(true);
		getActionBarCompat().setCustomView(rightText, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
				ActionBar.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
		
		DeviceInfo.getLanguage();
		try {
			policyHelper = DefaultFetcher.createDefault();
			String pp1 = policyHelper.getBaseUrls()[0];

		} catch (Exception e) {
			if (DebugFlag.isEnabled()) Logger.error(e);
		}
		String action = null;
		Bundle intent = getIntent()
				.getExtras();
		int title;
		// Without extras the privacy title is used; with extras but no PAGE_TITLE key, getInt
		// returns 0, which takes the else branch.
		if (intent == null) {
			title = R.string.main_splash_agree_privacy;
		} else {
			title = intent.getInt("PAGE_TITLE");
		}
		if (title == R.string.main_splash_agree_privacy) {
			action = "https://cleaner-app.example/privacy-policy.html";
		} else {
			action = "https://cleaner-app.example/privacy-policy.html";
		}
		pageUrl = action;
		
		// getCountry returns the locale's country code, e.g. "DE", turning "/en/" into "/DE/";
		// String.replace leaves a URL without "/en/" as it is.
		String country = getCountry(getApplicationContext());
		if (!"en".equals(country)) {
			pageUrl = pageUrl.replace("/en/", "/" + country + "/");
		}

		// bindViews must precede initWebView, which needs webContainer, and the WebView must exist
		// before loadContent or nothing loads.
		bindViews();
		initWebView();
		loadContent();

		Toolbar toolbar = initToolbar();
		toolbar.setNavigationIcon(R.drawable.ic_close_black);
		// The title set here replaces the one set at the top of onCreate.
		setActionBarTitleRes(title);
		toolbar.setSubtitleTextColor(Color.WHITE);
	}

	@Override public void onDestroy() {
		// Teardown order: drop JS interfaces and the chrome client so no progress callback reaches
		// the views, then detach from the parent before destroy, stop loading, and destroy. super
		// runs last.
		if (webView != null) {
			WebViewUtil.removeJavascriptInterfaces(webView);
			webView.setWebChromeClient(null);
			ViewGroup parentView = (ViewGroup) webView.getParent();
			if (parentView != null) {
				parentView.removeView(webView);
			}
			webView.stopLoading();
			webView.removeAllViews();
			webView.destroy();
		}

		super.onDestroy();
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		// Back closes the screen instead of navigating WebView history.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			close();
			return true;
		} else {
			return super.onKeyDown(keyCode, keyEvent);
		}
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		// Every item is reported as handled; only home closes the screen.
		if (item.getItemId() == android.R.id.home) {
			close();
		}
		return true;
	}

	@Override protected void onResume() {
		super.onResume();
	}

	protected void configureWebView(WebView webView) {

	}

	public static String getCountry(Context context) {
		// Reads the country from the deprecated Configuration.locale field of the given context's
		// resources.
		return context.getResources()
				.getConfiguration().locale.getCountry();
	}

	@Override public boolean checkPolicy() {
		return true;
	}

	/**
	 * Static, so it holds no implicit activity reference. The WeakReference lets the activity be
	 * collected, and each callback skips its work once get() returns null.
	 */
	static class PrivacyWebViewClient extends WebViewClient {

		WeakReference<PrivacyActivity> activityRef;

		public PrivacyWebViewClient(PrivacyActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override public void onPageFinished(WebView webView, String s) {
			super.onPageFinished(webView, s);
			if (activityRef.get() != null) {
				activityRef.get().loadFrame.setVisibility(View.GONE);
			}
		}

		@Override public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
			super.onPageStarted(webView, s, bitmap);
			if (activityRef.get() != null) {

				activityRef.get().progressBar.setVisibility(View.VISIBLE);

			}
		}

		/**
		 * Older error callback: shows the error layout with a server-issue message and hides the
		 * WebView and load frame.
		 */
		@Override public void onReceivedError(WebView webView, int i, String s, String s1) {
			super.onReceivedError(webView, i, s, s1);
			if (activityRef.get() != null) {
				PrivacyActivity activity = activityRef.get();
				if (DebugFlag.isEnabled()) Logger.info("TAG", "onReceivedError %s", s1);
				activity.errorLayout.setVisibility(View.VISIBLE);
				activity.errorText.setText(ResourceUtil.getStringOrEmpty(R.string.main_privacy_server_issues));
				if (null != activity.webView) {
					activity.webView.setVisibility(View.GONE);

				}
				activity.loadFrame.setVisibility(View.GONE);
			}
		}

		@Override public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
			// Returning null lets the WebView load every request itself.
			return null;
		}

		@Override
		public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
			// Any SSL error cancels the load, so the page is not shown; the toast appears every
			// time, even when the handler is null.
			if (null != sslError) {
				if (DebugFlag.isEnabled()) Logger.info(TAG, "onReceivedSslError:::::" + sslError.getUrl());
			}
			if (null != sslErrorHandler) {
				sslErrorHandler.cancel();
			}
			ToastUtil2.showToast("ssl check error!");
		}
	}

}
