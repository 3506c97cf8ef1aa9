/*
 * Declares the calls the controller makes on the browser's screen: lifecycle, adding, attaching
 * and switching tabs, page progress, sub-windows, menus and action modes, full-screen custom
 * views, and keyboard and toolbar changes. Two enums name the pages of the history and bookmarks
 * screen and the states of the main area.
 */
package com.smart.android.browser;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;

import java.util.List;

/**
 * The browser's user interface as the controller drives it.
 */
public interface UI {

    /** Pages of the bookmarks/history screen. */
    enum ComboViews {
        History, Bookmarks, Snapshots,
    }

    /** What the main area shows: the web page, the tab switcher or the native home page. */
    enum ComboHomeViews {
        VIEW_WEBVIEW, VIEW_NAV_SCREEN, VIEW_NATIVE_PAGER, VIEW_HIDE_NATIVE_PAGER,
    }

    void onPause();

    void onResume();

    void onDestroy();

    void onConfigurationChanged(Configuration config);

    boolean onBackKey();

    boolean onMenuKey();

    boolean needsRestoreAllTabs();

    void addTab(Tab tab);

    void removeTab(Tab tab);

    void setActiveTab(Tab tab);

    void updateTabs(List<Tab> tabs);

    void detachTab(Tab tab);

    void attachTab(Tab tab);

    /**
     * Called with the tab together with the web view it was given.
     */
    void onSetWebView(Tab tab, LazyBrowserWebView view);

    /**
     * The sub web view is passed along with the tab that owns it.
     */
    void createSubWindow(Tab tab, LazyBrowserWebView subWebView);

    void attachSubWindow(View subContainer);

    void removeSubWindow(View subContainer);

    void onTabDataChanged(Tab tab);

    void onPageStopped(Tab tab);

    void onProgressChanged(Tab tab);

    void showActiveTabsPage();

    void removeActiveTabsPage();

    void showComboView(ComboViews startingView, Bundle extras);

    /**
     * The view, requested orientation and callback are those that WebChromeClient.onShowCustomView
     * supplies.
     */
    void showCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback);

    void onHideCustomView();

    /**
     * Read together with showCustomView and onHideCustomView to know whether a full-screen view is
     * up.
     */
    boolean isCustomViewShowing();

    boolean onPrepareOptionsMenu(Menu menu);

    void updateMenuState(Tab tab, Menu menu);

    void onOptionsMenuOpened();

    void onExtendedMenuOpened();

    boolean onOptionsItemSelected(MenuItem item);

    void onOptionsMenuClosed(boolean inLoad);

    void onExtendedMenuClosed(boolean inLoad);

    void onContextMenuCreated(Menu menu);

    void onContextMenuClosed(Menu menu, boolean inLoad);

    void onActionModeStarted(ActionMode mode);

    void onActionModeFinished(boolean inLoad);

    void setShouldShowErrorConsole(Tab tab, boolean show);

    Bitmap getDefaultVideoPoster();

    View getVideoLoadingProgressView();

    void bookmarkedStatusHasChanged(Tab tab);

    /**
     * A counterpart to TabControl.createNewTab returning null once the tab limit is reached.
     */
    void showMaxTabsWarning();

    boolean isWebShowing();

    void showWeb(boolean animate);

    boolean blockFocusAnimations();

    void onVoiceResult(String result);

    void onQrUrl(String url);

    void onNetworkToggle(boolean up);

    void setUseQuickControls(boolean useQuickControls);

    boolean shouldCaptureThumbnails();

    boolean dispatchKey(int code, KeyEvent event);

    void openSearchInputView(String url);

    void showAndOpenUrl(String url, boolean openAll);

    View getMainContent();

    void loadJsObject(JsInterfaceInject object, boolean isReload);

    void removeJsObjectRef(Tab tab);

    /**
     * Takes the keyboard height, the same value UiController.onInputKeyChanged receives.
     */
    void changeWebViewHeight(int keyboardHeight);

    /**
     * Takes the same listener type that ToolBar.setWebviewScrollerListener stores; it gets
     * downScroller and upScroller when a drag starts and ends.
     */
    void setWebViewScroller(Controller.WebviewScrollerListener listener);

    void onToolbarStateChanged();
}
