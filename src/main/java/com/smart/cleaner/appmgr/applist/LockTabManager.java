/*
 * Keeps a process-wide record of which app-lock tab is current and caches one Fragment per tab
 * tag, creating fragments on demand. init must run before selectInitialTab or switchTab, because
 * both write into the map that init creates. selectInitialTab picks the recommend tab when no
 * pattern or PIN password exists, the lock-main tab when CleanerConfig reports not open, and the
 * protect tab otherwise. Each change is reported to the single registered OnTabChangedListener.
 */
package com.smart.cleaner.appmgr.applist;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.smart.applocklibrary.module.unlock.control.PasswordManager;

import app.config.CleanerConfig;

import java.util.HashMap;

public class LockTabManager {

    public static interface OnTabChangedListener {

        void onTabChanged(String currentTab);

    }

    /**
     * 应用锁界面版本
     */
    private int version = 2;
    /**
     * 应用锁点击是的菜单
     */
    private String currentTab = "applock_protect";

    /**
     * Created on the first getInstance call and kept in this static field from then on.
     */
    private static LockTabManager instance;

    private OnTabChangedListener listener;

    /**
     * Maps tab tag to fragment; null until init runs.
     */
    private HashMap<String, Fragment> tabFragments;

    public static LockTabManager getInstance() {
        if (instance == null) {
            instance = new LockTabManager();
        }
        return instance;
    }

    public void setListener(OnTabChangedListener listener) {
        this.listener = listener;
    }

    public String getCurrentTab() {
        return currentTab;
    }

    /**
     * Empties the map but keeps it, and drops the listener; it needs init to have run first.
     */
    public void clear() {
        tabFragments.clear();
        listener = null;
    }

    private Fragment createFragment(String tag) {
        if ("applock_recommend".equals(tag)) {
            return RecommendFragment.newInstance();
        } else if ("applock_protect_set".equals(tag)) {
            return ProtectSetFragment.newInstance();
        } else if ("applock_lockmain".equals(tag)) {
            return LockMainFragment.newInstance();
        } else if ("applock_protect".equals(tag)) {
            return ProtectFragment.newInstance();
        }
        return null;
    }

    public int getVersion() {
        return version;
    }

    public Fragment getFragment(String tag) {
        // Returns null both before init and for tags whose fragment was never created.
        if (tabFragments == null) {
            return null;
        }
        return tabFragments.get(tag);
    }

    /**
     * 初始化应用列表界面
     */
    public void init(Context context, String source, String subSource) {
        if (tabFragments == null) {
            tabFragments = new HashMap<>(2);
        }
        AppListFragment fragment = AppListFragment.newInstance(source, subSource);
        // The app-manager list fragment is stored under "appmgr" and replaced on every init.
        tabFragments.put("appmgr", fragment);
        selectInitialTab(context);
    }

    /**
     * 根据是否设置了密码确定tab
     */
    public void selectInitialTab(Context context) {

        // A new fragment is created on each call, replacing any cached one for that tag; when
        // there is no password the cached protect-set fragment is removed as well.
        if (hasNoLockPassword(context)) {
            currentTab = "applock_recommend";
            Fragment fragment = createFragment(currentTab);
            tabFragments.put(currentTab, fragment);
            tabFragments.remove("applock_protect_set");
        } else if (!CleanerConfig.getInstance(context).isOpen()) {
            currentTab = "applock_lockmain";
            Fragment fragment = createFragment(currentTab);
            tabFragments.put(currentTab, fragment);
        } else {
            currentTab = "applock_protect";
            Fragment fragment = createFragment(currentTab);
            tabFragments.put(currentTab, fragment);
        }

        // Notified after the map is updated, so getFragment(currentTab) already returns the new
        // fragment.
        if (listener != null) {
            listener.onTabChanged(currentTab);
        }

    }

    private boolean hasNoLockPassword(Context context) {
        return !PasswordManager.getInstance(context).bHavePatternPwd()
                && !PasswordManager.getInstance(context).isHavePinPwd();
    }


    /**
     * currentTag is only compared, never stored; a cached fragment for toTag is reused, so
     * switching back to a visited tab returns the same instance.
     */
    public void switchTab(String currentTag, String toTag) {
        currentTab = toTag;
        Fragment fragment = tabFragments.get(toTag);
        if (fragment == null) {
            fragment = createFragment(currentTab);
            tabFragments.put(toTag, fragment);
        }

        // leaving the protect setup for the lock main tab drops the setup tabs
        if ("applock_protect_set".equals(currentTag)
                && "applock_lockmain".equals(toTag)) {
            tabFragments.remove("applock_recommend");
            tabFragments.remove("applock_protect_set");
        }

        if (listener != null) {
            listener.onTabChanged(toTag);
        }
    }


}
