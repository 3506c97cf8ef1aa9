/*
 * Wraps the default shared preferences of the app as one lazily built instance and pushes their
 * values into every WebSettings handed to startManagingSettings. Each preference change reaches
 * onSharedPreferenceChanged, which re-applies the values to all still-live managed settings and
 * drops those already collected. The user agent is re-applied only when its own key changes or the
 * preferences are cleared, so a per-view desktop toggle survives other changes. The clear methods
 * reach the web view of the controller's current tab, so setController must be called before they
 * can act on it.
 */
package com.smart.android.browser;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;

import com.smart.android.browser.provider.BrowserContract;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * The browser's settings, kept in the default shared preferences, and the WebSettings they apply
 * to. Every managed WebSettings is brought up to date when a preference changes.
 */
public class BrowserSettings implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final String HOME_PAGE = "mcs-native://homepage";

    public static final String PREF_HOMEPAGE = "homepage";
    public static final String PREF_LOAD_IMAGES = "load_images";
    public static final String PREF_NIGHT_MODE = "night_mode";
    public static final String PREF_AD_BLOCK = "ad_block";
    public static final String PREF_USER_AGENT = "user_agent";
    public static final String PREF_CLEAR_EXITING = "clear_history_cache_exiting";
    public static final String PREF_CONFIRM_EXIT = "confirm_on_exit";
    public static final String PREF_SHOW_STATUS_BAR = "show_status_bar";
    public static final String PREF_FULLSCREEN = "fullscreen";
    public static final String PREF_DOWNLOAD_PATH = "download_path";
    public static final String PREF_RESTORE_TABS = "restore_tabs_on_startup";
    public static final String PREF_JAVASCRIPT = "enable_javascript";
    public static final String PREF_TEXT_ZOOM = "text_zoom";
    public static final String PREF_JS_ENGINE_FLAGS = "js_engine_flags";

    /**
     * Sent when the user-agent preference selects the computer agent; toggleDesktopUseragent also
     * compares against it to tell which agent a view has.
     */
    static final String DESKTOP_USERAGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36"
            + " (KHTML, like Gecko) Chrome/120.0 Safari/537.36";

    /**
     * Set on the first getInstance call; the static reference also keeps the registered preference
     * listener reachable.
     */
    private static BrowserSettings sInstance;

    private final Context mContext;
    private final SharedPreferences mPrefs;
    /**
     * Weak references let a destroyed web view's settings be collected; dead entries are pruned on
     * the next sync. The list is locked because syncs and additions may come from different paths.
     */
    private final LinkedList<WeakReference<WebSettings>> mManagedSettings = new LinkedList<>();
    private Controller mController;

    private BrowserSettings(Context context) {
        mContext = context.getApplicationContext();
        mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        mPrefs.registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Synchronized so that concurrent first calls build a single instance with a single preference
     * listener.
     */
    public static synchronized BrowserSettings getInstance() {
        if (sInstance == null) {
            sInstance = new BrowserSettings(Browser.getInstance());
        }
        return sInstance;
    }

    public void setController(Controller controller) {
        mController = controller;
    }

    public SharedPreferences getPreferences() {
        return mPrefs;
    }

    /** Applies the settings to a web view's WebSettings now and after every change. */
    public void startManagingSettings(WebSettings settings) {
        synchronized (mManagedSettings) {
            mManagedSettings.add(new WeakReference<>(settings));
        }
        // Applied at once, so a new view starts with the current values and does not wait for the
        // next change.
        syncSettings(settings);
    }

    private void syncSettings(WebSettings s) {
        syncSettings(s, true);
    }

    private void syncSettings(WebSettings s, boolean syncUserAgent) {
        s.setJavaScriptEnabled(mPrefs.getBoolean(PREF_JAVASCRIPT, true));
        s.setLoadsImagesAutomatically(loadImages());
        // Both calls follow the same preference, so that turning images off also stops them being
        // fetched from the network.
        s.setBlockNetworkImage(!loadImages());
        s.setTextZoom(getTextZoom());
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        s.setDomStorageEnabled(true);
        if (syncUserAgent) {
            // Null puts the web view back on its own default agent.
            s.setUserAgentString(getUserAgent() == Controller.USER_AGENT_COMPUTER ? DESKTOP_USERAGENT : null);
        }
    }

    private void syncManagedSettings() {
        syncManagedSettings(true);
    }

    private void syncManagedSettings(boolean syncUserAgent) {
        synchronized (mManagedSettings) {
            Iterator<WeakReference<WebSettings>> it = mManagedSettings.iterator();
            while (it.hasNext()) {
                WebSettings s = it.next().get();
                if (s == null) {
                    it.remove();
                } else {
                    syncSettings(s, syncUserAgent);
                }
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // A null key comes from a clear of the preferences. Any other key leaves the user agent
        // alone, so changing text_zoom re-applies zoom, images and the rest but keeps a desktop
        // agent toggled on one view.
        syncManagedSettings(key == null || PREF_USER_AGENT.equals(key));
    }

    public String getHomePage() {
        return mPrefs.getString(PREF_HOMEPAGE, HOME_PAGE);
    }

    public boolean loadImages() {
        return mPrefs.getBoolean(PREF_LOAD_IMAGES, true);
    }

    public int getTextZoom() {
        return mPrefs.getInt(PREF_TEXT_ZOOM, 100);
    }

    public void setTextZoom(int zoom) {
        // apply writes the in-memory value and notifies listeners at once, so the managed web
        // views pick up the zoom while the slider moves.
        mPrefs.edit().putInt(PREF_TEXT_ZOOM, zoom).apply();
    }

    public boolean getNightMode() {
        return mPrefs.getBoolean(PREF_NIGHT_MODE, false);
    }

    public void setNightMode(boolean on) {
        mPrefs.edit().putBoolean(PREF_NIGHT_MODE, on).apply();
    }

    public boolean getAdBlockEnabled() {
        return mPrefs.getBoolean(PREF_AD_BLOCK, false);
    }

    public void setAdBlockEnabled(boolean on) {
        mPrefs.edit().putBoolean(PREF_AD_BLOCK, on).apply();
    }

    /** 0 the default (mobile) agent, Controller.USER_AGENT_COMPUTER the desktop one. */
    public int getUserAgent() {
        try {
            // Stored as a string. Any non-numeric value falls back to
            // Controller.USER_AGENT_DEFAULT instead of throwing.
            return Integer.parseInt(mPrefs.getString(PREF_USER_AGENT, "0"));
        } catch (NumberFormatException e) {
            return Controller.USER_AGENT_DEFAULT;
        }
    }

    public void setUserAgent(String value) {
        mPrefs.edit().putString(PREF_USER_AGENT, value).apply();
    }

    /** Switches one web view between the mobile and the desktop agent. */
    public void toggleDesktopUseragent(LazyBrowserWebView view) {
        // Only this view's settings change and the preference is left as is, so a later user-agent
        // change or reset overrides the toggle.
        if (view == null || view.getBaseWebView() == null) {
            return;
        }
        WebSettings s = view.getBaseWebView().getSettings();
        if (DESKTOP_USERAGENT.equals(s.getUserAgentString())) {
            s.setUserAgentString(null);
        } else {
            s.setUserAgentString(DESKTOP_USERAGENT);
        }
    }

    public boolean getClearHistoryAndCacheExiting() {
        return mPrefs.getBoolean(PREF_CLEAR_EXITING, false);
    }

    public void setClearHistoryAndCacheExiting(boolean on) {
        mPrefs.edit().putBoolean(PREF_CLEAR_EXITING, on).apply();
    }

    /** Stores the choice; returns true when it was written. */
    public boolean setConfirmOnExit(boolean on) {
        // commit writes synchronously and reports whether the write succeeded, unlike the apply
        // calls elsewhere.
        return mPrefs.edit().putBoolean(PREF_CONFIRM_EXIT, on).commit();
    }

    public boolean getShowStatusBar() {
        return mPrefs.getBoolean(PREF_SHOW_STATUS_BAR, true);
    }

    public boolean useFullscreen() {
        return mPrefs.getBoolean(PREF_FULLSCREEN, false);
    }

    public void setRestoreTabsOnStartup(boolean restore) {
        mPrefs.edit().putBoolean(PREF_RESTORE_TABS, restore).apply();
    }

    public String getJsEngineFlags() {
        return mPrefs.getString(PREF_JS_ENGINE_FLAGS, "");
    }

    public String getDownloadPath() {
        // Falls back to the public Downloads directory when no path was stored.
        return mPrefs.getString(PREF_DOWNLOAD_PATH, Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
    }

    /** Empties the web cache of the current tab's web view (and so of all of them). */
    public void clearCache() {
        // Does nothing until a controller with a current web view is set.
        if (mController != null) {
            LazyBrowserWebView current = mController.getCurrentWebView();
            if (current != null && current.getBaseWebView() != null) {
                current.getBaseWebView().clearCache(true);
            }
        }
    }

    /** Deletes web storage, form data and cookies. */
    public void clearDatabases() {
        WebStorage.getInstance().deleteAllData();
        WebViewDatabase db = WebViewDatabase.getInstance(mContext);
        db.clearFormData();
        db.clearHttpAuthUsernamePassword();
        // Cookies are removed asynchronously and no completion callback is given.
        CookieManager.getInstance().removeAllCookies(null);
    }

    /** Deletes the browsing history. */
    public void clearHistory() {
        // A failing history provider is ignored, so the current view's back and forward list is
        // still cleared.
        try {
            mContext.getContentResolver().delete(BrowserContract.History.CONTENT_URI, null, null);
        } catch (RuntimeException e) {
            // provider not available
        }
        if (mController != null) {
            LazyBrowserWebView current = mController.getCurrentWebView();
            if (current != null) {
                WebView w = current.getBaseWebView();
                if (w != null) {
                    // Only the current tab's navigation history is cleared; other tabs keep
                    // theirs.
                    w.clearHistory();
                }
            }
        }
    }

    /** Puts every setting back to its default. */
    public void resetDefaultPreferences() {
        mPrefs.edit().clear().apply();
        // The explicit sync re-applies every default, the user agent included, whether or not the
        // platform notifies listeners for clear().
        syncManagedSettings();
    }
}
