/*
 * Keeps the browser's ordered list of tabs and the index of the current one, and moves tabs
 * between foreground and background as that index changes. New tabs get a web view from the
 * controller's factory and are appended in the background until setCurrentTab brings one forward.
 * When the current tab is removed, removeTab picks a neighbour to take its place. saveState writes
 * each tab's bundle under its id, along with the ids in order and the current id. canRestoreState
 * picks which saved id should become current, and restoreState must be given that id; it rebuilds
 * the tabs first and their parent links after.
 */
package com.smart.android.browser;

import android.os.Bundle;

import com.smart.android.browser.bean.TabInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The open tabs, which one is current, and whether the incognito set is the one on screen.
 */
public class TabControl {

    /**
     * Bundle key for the array of tab ids in list order, written by saveState and read back by
     * canRestoreState and restoreState.
     */
    static final String POSITIONS = "positions";
    /**
     * Bundle key for the id of the tab that was current, stored as -1 when no tab was current.
     */
    static final String CURRENT = "current";

    private final Controller mController;
    private final ArrayList<Tab> mTabs = new ArrayList<>();
    /**
     * Index into mTabs, with -1 for no current tab; it must be recomputed whenever tabs shift, as
     * removeTab does after a removal.
     */
    private int mCurrentTab = -1;
    /**
     * Read once from the controller at construction and used as the cap in both canCreateNewTab
     * checks.
     */
    private final int mMaxTabs;
    private boolean mIncognitoShowing;

    TabControl(Controller controller) {
        mController = controller;
        mMaxTabs = controller.getMaxTabs();
    }

    /**
     * Hands out the live list itself, so changes made through it skip the mCurrentTab bookkeeping
     * done by removeTab and destroy.
     */
    public List<Tab> getTabs() {
        return mTabs;
    }

    public int getTabCount() {
        return mTabs.size();
    }

    /** The tab at a position, or null. */
    public Tab getTab(int position) {
        // The bounds check turns the -1 "no current tab" index, and any stale index, into null.
        return position >= 0 && position < mTabs.size() ? mTabs.get(position) : null;
    }

    public Tab getCurrentTab() {
        return getTab(mCurrentTab);
    }

    public int getCurrentPosition() {
        return mCurrentTab;
    }

    public int getTabPosition(Tab tab) {
        // Gives -1 both for null and for a tab that is not in the list.
        return tab == null ? -1 : mTabs.indexOf(tab);
    }

    public LazyBrowserWebView getCurrentWebView() {
        Tab t = getCurrentTab();
        return t == null ? null : t.getWebView();
    }

    public LazyBrowserWebView getCurrentTopWebView() {
        Tab t = getCurrentTab();
        return t == null ? null : t.getTopWindow();
    }

    public LazyBrowserWebView getCurrentSubWindow() {
        Tab t = getCurrentTab();
        return t == null ? null : t.getSubWebView();
    }

    public boolean isIncognitoShowing() {
        return mIncognitoShowing;
    }

    public void setIncognitoShowing(boolean showing) {
        mIncognitoShowing = showing;
    }

    /**
     * Counts only the tabs whose private-browsing flag equals the requested mode.
     */
    private int countTabs(boolean incognito) {
        int n = 0;
        for (Tab t : mTabs) {
            if (t.isPrivateBrowsingEnabled() == incognito) {
                n++;
            }
        }
        return n;
    }

    public boolean canCreateNewTab() {
        return mTabs.size() < mMaxTabs;
    }

    /**
     * The limit applies to each mode on its own; with a cap of 16 and 16 normal tabs, an incognito
     * tab is still allowed here, while canCreateNewTab() would refuse because it counts every tab.
     */
    public boolean canCreateNewTab(boolean incognito) {
        return countTabs(incognito) < mMaxTabs;
    }

    public Tab createNewTab(boolean incognito) {
        return createNewTab(null, incognito, null);
    }

    /**
     * Returns null when the mode is full, so callers must check; state is null when coming from
     * createNewTab(boolean).
     */
    public Tab createNewTab(Bundle state, boolean incognito, TabInfoBean tabInfoBean) {
        if (!canCreateNewTab(incognito)) {
            return null;
        }
        Tab t = new Tab(mController, incognito, state);
        t.setWebView(mController.getWebViewFactory().createWebView(incognito));
        t.setTabInfoBean(tabInfoBean);
        // Appending leaves mCurrentTab untouched, so the new tab does not become current until
        // setCurrentTab is called.
        mTabs.add(t);
        t.putInBackground();
        return t;
    }

    /**
     * Unlike createNewTab, this skips the tab-count check.
     */
    public SnapshotTab createSnapshotTab(long snapshotId, boolean incognito) {
        SnapshotTab t = new SnapshotTab(mController, snapshotId, incognito);
        t.setWebView(mController.getWebViewFactory().createWebView(incognito));
        mTabs.add(t);
        t.putInBackground();
        return t;
    }

    /** Adds a tab made elsewhere (a preloaded one). */
    public void addPreloadedTab(Tab tab) {
        // The contains check stops the same tab from being listed twice.
        if (!mTabs.contains(tab)) {
            mTabs.add(tab);
            tab.putInBackground();
        }
    }

    /** The current tab when it belongs to the mode, else the last tab of the mode. */
    public Tab getCurrentTabForMode(boolean incognito) {
        Tab current = getCurrentTab();
        if (current != null && current.isPrivateBrowsingEnabled() == incognito) {
            return current;
        }
        // Scans from the end, so the most recently added tab of that mode is the one returned.
        for (int i = mTabs.size() - 1; i >= 0; i--) {
            if (mTabs.get(i).isPrivateBrowsingEnabled() == incognito) {
                return mTabs.get(i);
            }
        }
        // With no tab of the requested mode, falls back to the current tab even though its mode
        // differs; this is null when no tab is current.
        return current;
    }

    /** The tab least recently shown, other than the current one and its parent. */
    public Tab getLeastUsedTab(Tab current) {
        Tab least = null;
        for (Tab t : mTabs) {
            // The parent is only skipped when a current tab is given; a null current excludes
            // nothing.
            if (t == current || (current != null && t == current.getParent())) {
                continue;
            }
            // The strict comparison keeps the earlier tab in list order on ties; the result is
            // null when every tab is skipped, e.g. a list holding only the current tab and its
            // parent.
            if (least == null || t.getLastUsed() < least.getLastUsed()) {
                least = t;
            }
        }
        return least;
    }

    public boolean setCurrentTab(Tab newTab) {
        return setCurrentTab(newTab, false);
    }

    boolean setCurrentTab(Tab newTab, boolean force) {
        Tab current = getCurrentTab();
        // Choosing the already-current tab only brings it forward again; force skips this
        // shortcut, and removeTab uses that.
        if (current == newTab && !force) {
            if (newTab != null) {
                newTab.putInForeground();
            }
            return true;
        }
        // The old tab is sent back and the index cleared before newTab is checked, so a null or
        // unlisted newTab leaves no tab current and returns false.
        if (current != null && current != newTab) {
            current.putInBackground();
            mCurrentTab = -1;
        }
        if (newTab == null) {
            return false;
        }
        int index = mTabs.indexOf(newTab);
        if (index < 0) {
            return false;
        }
        mCurrentTab = index;
        newTab.putInForeground();
        return true;
    }

    public boolean removeTab(Tab t) {
        if (t == null) {
            return false;
        }
        // The current tab is captured before the removal because the indexes after the removed
        // slot shift down by one.
        Tab current = getCurrentTab();
        int index = mTabs.indexOf(t);
        if (index < 0) {
            return false;
        }
        mTabs.remove(index);
        if (current == t) {
            t.putInBackground();
            mCurrentTab = -1;
        } else {
            // Finds the current tab's new index: removing index 1 while index 3 was current makes
            // the current index 2.
            mCurrentTab = getTabPosition(current);
        }
        t.destroy();
        t.removeFromTree();
        // When no tab is current after the removal, picks the tab now at the removed index, or the
        // last tab if the removed one was last: removing index 4 of 5 selects index 3.
        if (mCurrentTab < 0 && !mTabs.isEmpty()) {
            setCurrentTab(mTabs.get(Math.min(index, mTabs.size() - 1)), true);
        }
        return true;
    }

    /** Gives a tab a new web view in place of the old one. */
    void recreateWebView(Tab t) {
        // The old web view is detached by setting null before the new one is set; the new view
        // keeps the tab's private-browsing mode.
        LazyBrowserWebView w = t.getWebView();
        boolean incognito = t.isPrivateBrowsingEnabled();
        if (w != null) {
            t.setWebView(null);
        }
        t.setWebView(mController.getWebViewFactory().createWebView(incognito));
    }

    public void removeParentChildRelationShips() {
        for (Tab t : mTabs) {
            t.removeFromTree();
        }
    }

    public void stopAllLoading() {
        for (Tab t : mTabs) {
            // A tab may have no main web view yet, hence the null check.
            BaseWebView w = t.getMainBrowserWebView();
            if (w != null) {
                w.stopLoading();
            }
        }
    }

    /** Lets the background tabs drop their web views (they reload when shown again). */
    public void freeMemory() {
        Tab current = getCurrentTab();
        for (Tab t : mTabs) {
            // Only background tabs whose web view reports isWebViewCreate are swapped; the current
            // tab keeps its view.
            if (t != current && t.getWebView() != null && t.getWebView().isWebViewCreate()) {
                recreateWebView(t);
            }
        }
    }

    public void destroy() {
        for (Tab t : mTabs) {
            t.destroy();
        }
        // The tabs are destroyed and the list and index are cleared, leaving the control empty
        // with no current tab.
        mTabs.clear();
        mCurrentTab = -1;
    }

    /** Writes the tabs' states into a bundle. */
    void saveState(Bundle outState) {
        final int numTabs = getTabCount();
        // An empty list writes nothing, so POSITIONS is absent and canRestoreState later returns
        // -1.
        if (numTabs == 0) {
            return;
        }
        long[] ids = new long[numTabs];
        int i = 0;
        for (Tab tab : mTabs) {
            Bundle tabState = tab.saveState();
            ids[i++] = tab.getId();
            // Each tab's bundle is keyed by its id as a decimal string, the form hasState,
            // isIncognito and restoreState read back.
            outState.putBundle(Long.toString(tab.getId()), tabState);
        }
        outState.putLongArray(POSITIONS, ids);
        Tab current = getCurrentTab();
        // Stores -1 when no tab was current.
        outState.putLong(CURRENT, current == null ? -1 : current.getId());
    }

    /** The id of the tab that was current in a saved state, or -1 when there is nothing to restore. */
    long canRestoreState(Bundle inState, boolean restoreIncognitoTabs) {
        // A null bundle, or one with no POSITIONS or an empty array, leaves nothing to restore.
        long[] ids = inState == null ? null : inState.getLongArray(POSITIONS);
        if (ids == null || ids.length == 0) {
            return -1;
        }
        long oldCurrent = inState.getLong(CURRENT, -1);
        long current = -1;
        // When incognito tabs may be restored, the saved current id is used as it is. Otherwise it
        // is kept only if its bundle exists and is not incognito, and if not, the first such id in
        // saved order is used: with ids [5, 7], where 5 was current and incognito and 7 is normal,
        // the result is 7. The result is -1 if none qualify.
        if (restoreIncognitoTabs || (hasState(oldCurrent, inState) && !isIncognito(oldCurrent, inState))) {
            current = oldCurrent;
        } else {
            for (long id : ids) {
                if (hasState(id, inState) && !isIncognito(id, inState)) {
                    current = id;
                    break;
                }
            }
        }
        return current;
    }

    private static boolean hasState(long id, Bundle state) {
        // Ids of zero or below never count as having state.
        return id > 0 && state.getBundle(Long.toString(id)) != null;
    }

    private static boolean isIncognito(long id, Bundle state) {
        Bundle tab = state.getBundle(Long.toString(id));
        // A missing bundle counts as not incognito.
        return tab != null && tab.getBoolean(Tab.INCOGNITO);
    }

    /** Reopens the tabs of a saved state and makes the one with currentId current. */
    void restoreState(Bundle inState, long currentId, boolean restoreIncognitoTabs, boolean restoreAll) {
        // The -1 that canRestoreState gives for "nothing to restore" ends the call here.
        if (currentId == -1 || inState == null) {
            return;
        }
        long[] ids = inState.getLongArray(POSITIONS);
        if (ids == null) {
            return;
        }
        // Maps each saved id to its new tab, so the second pass can link parents; a parent may
        // come after its child in the saved order.
        java.util.HashMap<Long, Tab> restored = new java.util.HashMap<>();
        for (long id : ids) {
            Bundle state = inState.getBundle(Long.toString(id));
            if (state == null || state.isEmpty()) {
                continue;
            }
            boolean incognito = state.getBoolean(Tab.INCOGNITO);
            if (incognito && !restoreIncognitoTabs) {
                continue;
            }
            // With restoreAll false, only the tab whose id is currentId is rebuilt.
            if (!restoreAll && id != currentId) {
                continue;
            }
            Tab t = createNewTab(state, incognito, null);
            if (t == null) {
                // Once createNewTab refuses because a mode is full, the remaining ids are not
                // processed at all, including tabs of the other mode.
                break;
            }
            restored.put(id, t);
            String url = state.getString(Tab.CURRURL);
            if (id == currentId) {
                // The chosen tab becomes current before its page starts loading.
                setCurrentTab(t);
            }
            // A saved URL is loaded unless the tab was flagged native; a missing or empty URL, or
            // the native flag, shows the native page instead.
            if (url != null && !url.isEmpty() && !state.getBoolean(Tab.NATIVE)) {
                t.loadUrl(url, null);
            } else {
                t.setNativePage(true);
            }
        }
        for (long id : ids) {
            Tab tab = restored.get(id);
            Bundle state = inState.getBundle(Long.toString(id));
            if (tab == null || state == null) {
                continue;
            }
            // A parent id of -1, or one whose tab was not rebuilt, leaves the tab without a
            // parent.
            long parentId = state.getLong(Tab.PARENTTAB, -1);
            Tab parent = restored.get(parentId);
            if (parent != null) {
                parent.addChildTab(tab);
            }
        }
    }
}
