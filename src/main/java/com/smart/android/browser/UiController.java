/*
 * Lists what the UI side can ask of the browser controller: the activity, settings, tab list and
 * web views; navigation and page loading; opening, switching and closing tabs; bookmarks, menus,
 * find, sharing, voice input and exit. ToolBar drives the back, forward, home and menu buttons
 * through goBack, goForward, panelSwitchHome, showCommonMenu and onToolBarItemClick. After each
 * tap it calls canGoBack and canGoForward to set the arrows.
 */
package com.smart.android.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.List;

/**
 * What the UI (BaseUi, the toolbar, menus and pages) asks of the browser controller.
 */
public interface UiController {

    UI getUi();

    Context getContext();

    Activity getActivity();

    BrowserSettings getSettings();

    /**
     * Gives access to the TabControl that holds the ordered tab list and the current index.
     */
    TabControl getTabControl();

    List<Tab> getTabs();

    /**
     * ToolBar uses this to pick its incognito colour and to read the bookmark state.
     */
    Tab getCurrentTab();

    Tab getParentTab();

    LazyBrowserWebView getCurrentTopWebView();

    LazyBrowserWebView getCurrentWebView();

    BaseWebView getCurrentTopBrowserWebView();

    MainPageController getViewPageController();

    WebViewFactory getWebViewFactory();

    void registerFullscreenListener(FullscreenListener listener);

    void setFullscreen(boolean applyState);

    void editUrl();

    void stopLoading();

    void goBack();

    void goForward();

    boolean canGoBack();

    boolean canGoForward();

    void loadUrl(Tab tab, String url);

    void loadNativePage(Tab tab);

    void panelSwitchHome(Tab tab);

    void openTab(Tab parent, String url);

    Tab openTabToHomePage();

    Tab openIncognitoTab();

    /**
     * One overload takes an incognito flag and the other a parent tab; both also take setActive
     * and useCurrent flags.
     */
    Tab openTab(String url, boolean incognito, boolean setActive, boolean useCurrent);

    Tab openTab(String url, Tab parent, boolean setActive, boolean useCurrent);

    void createAndOpenTab(String url);

    void createAndOpenTabIncognito(String url);

    void setActiveTab(Tab tab);

    /**
     * Returns a boolean, as TabControl.setCurrentTab does.
     */
    boolean switchToTab(Tab tab);

    void closeCurrentTab();

    void closeTab(Tab tab);

    void closeOtherTabs();

    void closeAllTabs(boolean isTheLastTab);

    void addSwitchTab();

    void removeSubWindow(Tab tab);

    void attachSubWindow(Tab tab);

    void endActionMode();

    boolean isInCustomActionMode();

    void hideCustomView();

    boolean shouldShowErrorConsole();

    void bookmarksOrHistoryPicker(UI.ComboViews startView);

    void bookmarkCurrentPage();

    void addBookmark(String title);

    Intent createBookmarkCurrentPageIntent(boolean editExisting);

    void shareCurrentPage();

    void findOnPage();

    void dismissFindDialog(int id);

    void showPageInfo();

    void openPreferences();

    void toggleUserAgent();

    boolean supportsVoice();

    void startVoiceRecognizer();

    void setBlockEvents(boolean block);

    void updateMenuState(Tab tab, android.view.Menu menu);

    void invalidateOptionsMenu();

    void onCloseMenu(boolean force);

    void menuPopuOnItemClick(View view);

    /**
     * ToolBar sends the taps it does not handle itself here: the title, the loading view, the tab
     * switcher and the bookmark.
     */
    void onToolBarItemClick(View view);

    /**
     * ToolBar builds a new CommonMenu on each tap of the more button and passes it in.
     */
    void showCommonMenu(CommonMenu commonMenu);

    void updateCommomMenuState(CommonMenu commonMenu);

    void updateToolBarItemState();

    void onInputKeyChanged(int height);

    /**
     * Same signature as UI.setWebViewScroller.
     */
    void setWebViewScroller(Controller.WebviewScrollerListener listener);

    void openAppWall();

    void exit();
}
