/*
 * Phone UI that switches the single screen among the native home page, a tab's web view and a
 * dialog listing the tabs. panelSwitch picks the mode and records it in mComboStatus.
 * showNavScreen builds the tab list and routes a choice back through panelSwitchHome or
 * panelSwitch. onSelect and onQrUrl turn typed or scanned text into a url and load it through the
 * UI controller. onBackKey closes the tab list first, then any action mode, before handing the key
 * to BaseUi.
 */
package com.smart.android.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.ActionMode;

import com.smart.phone.cleaner.R;

import java.util.List;

/**
 * The phone layout of the browser: one screen that shows either the native home page, the web
 * page of the current tab or the tab switcher.
 */
public class PhoneUi extends BaseUi {

    private ActionMode mActionMode;
    private AlertDialog mNavScreen;

    public PhoneUi(Activity browser, UiController controller, BrowserNetworkStateNotifier notifier) {
        super(browser, controller, notifier);
    }

    /**
     * Switches what the screen shows.
     *
     * @param position the current tab's position
     */
    public void panelSwitch(UI.ComboHomeViews view, int position, boolean animate) {
        // VIEW_HIDE_NATIVE_PAGER is handled exactly like VIEW_WEBVIEW, and both store VIEW_WEBVIEW
        // as the status.
        switch (view) {
            case VIEW_WEBVIEW:
            case VIEW_HIDE_NATIVE_PAGER:
                mComboStatus = UI.ComboHomeViews.VIEW_WEBVIEW;
                hideViewPager();
                setWebviewPager();
                Tab tab = mTabControl.getTab(position);
                if (tab != null) {
                    // Clearing the native flag before attaching makes the tab count as a web page
                    // again, which changes IntentHandler's reuse check.
                    tab.setNativePage(false);
                    attachTab(tab);
                }
                break;
            case VIEW_NATIVE_PAGER:
                panelSwitchHome(position, animate);
                break;
            case VIEW_NAV_SCREEN:
                showNavScreen();
                break;
            default:
                break;
        }
    }

    /** Shows the native home page in the tab at the position. */
    public void panelSwitchHome(int position, boolean animate) {
        mComboStatus = UI.ComboHomeViews.VIEW_NATIVE_PAGER;
        Tab tab = mTabControl.getTab(position);
        // A position with no tab falls back to the current tab, and the home page is shown even
        // when both are null.
        if (tab == null) {
            tab = mTabControl.getCurrentTab();
        }
        setNativePager();
        showViewPage(tab);
        if (tab != null) {
            onTabDataChanged(tab);
        }
    }

    /** The tab switcher: pick a tab, open a new one or close them all. */
    void showNavScreen() {
        if (mNavScreen != null && mNavScreen.isShowing()) {
            return;
        }
        final List<Tab> tabs = mTabControl.getTabs();
        // Titles are built in tab order, so a clicked index maps back into the same list.
        CharSequence[] titles = new CharSequence[tabs.size()];
        for (int i = 0; i < tabs.size(); i++) {
            Tab t = tabs.get(i);
            // Home page tabs show the home_page label, and an empty title falls back to the url.
            // Private tabs get the incognito prefix, so a private tab with no title shows the
            // prefix followed by its url.
            String title = t.isNativePage() ? mActivity.getString(R.string.home_page) : t.getTitle();
            if (TextUtils.isEmpty(title)) {
                title = t.getUrl();
            }
            titles[i] = t.isPrivateBrowsingEnabled() ? mActivity.getString(R.string.incognito_tab_prefix) + title : title;
        }
        mNavScreen = new AlertDialog.Builder(mActivity)
                .setTitle(R.string.tabs)
                .setItems(titles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses the list captured when the dialog was built, so the index refers to
                        // the tabs as they were at that moment.
                        Tab t = tabs.get(which);
                        mUiController.switchToTab(t);
                        if (t.isNativePage()) {
                            // The index in the list serves as the tab position for the panel
                            // switch.
                            panelSwitchHome(which, false);
                        } else {
                            panelSwitch(UI.ComboHomeViews.VIEW_WEBVIEW, which, false);
                        }
                    }
                })
                .setPositiveButton(R.string.new_tab, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mUiController.openTabToHomePage();
                    }
                })
                .setNeutralButton(R.string.close_other_tabs, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mUiController.closeOtherTabs();
                    }
                })
                .create();
        mNavScreen.show();
    }

    /**
     * The result of the address/search page: loads it in the current tab.
     *
     * @param isInput whether the user typed it (rather than picking a suggestion)
     * @param inputWord what the user typed
     */
    public void onSelect(String url, boolean isInput, String inputWord) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A search phrase becomes a search engine url, and anything else is normalized by
        // smartUrlFilter.
        String target = UrlUtils.isSearch(url) ? UrlUtils.filterBySearchEngine(mActivity, url)
                : UrlUtils.smartUrlFilter(url);
        Tab tab = mTabControl.getCurrentTab();
        // With no current tab the url opens in a new tab instead of loading in place.
        if (tab == null) {
            mUiController.openTab(target, false, true, true);
        } else {
            mUiController.loadUrl(tab, target);
        }
    }

    @Override
    public void showAndOpenUrl(String url, boolean openAll) {
        Tab tab = mTabControl.getCurrentTab();
        if (!TextUtils.isEmpty(url) && tab != null) {
            mUiController.loadUrl(tab, url);
        }
        // The web view panel is shown even when the url was empty or no tab existed.
        panelSwitch(UI.ComboHomeViews.VIEW_WEBVIEW, mTabControl.getCurrentPosition(), false);
    }

    @Override
    public void onQrUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A scanned url is treated as typed input and goes through the same filtering as onSelect.
        onSelect(url, true, url);
    }

    @Override
    public boolean shouldCaptureThumbnails() {
        return true;
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        // Kept so that the back key can finish the mode.
        mActionMode = mode;
    }

    @Override
    public void onActionModeFinished(boolean inLoad) {
        mActionMode = null;
        super.onActionModeFinished(inLoad);
    }

    @Override
    public void onScrollChanged(ScrollLinearLayout view, int x, int y, int oldX, int oldY) {
        // the ad strip under the page moved: keep its handle in step
        if (y != oldY) {
            view.invalidate();
        }
    }

    @Override
    public boolean onBackKey() {
        // Back closes the tab list first, then an action mode, each time consuming the key; only
        // when neither is open does BaseUi handle it.
        if (mNavScreen != null && mNavScreen.isShowing()) {
            mNavScreen.dismiss();
            return true;
        }
        if (mActionMode != null) {
            mActionMode.finish();
            return true;
        }
        return super.onBackKey();
    }
}
