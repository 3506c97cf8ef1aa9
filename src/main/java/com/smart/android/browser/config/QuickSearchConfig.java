/*
 * Turns quick search on and off by attaching or removing a clipboard listener that launches
 * QuickSearchActivity with the newly copied text. It also tracks whether the feature was ever
 * enabled and whether three promotional dots were clicked. Flags live in OncePreference, but the
 * listener registration exists only in memory, so initialize re-attaches it at startup when the
 * flag is set.
 */
package com.smart.android.browser.config;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.smart.android.browser.Browser;
import com.smart.android.browser.search.quickSearch.QuickSearchActivity;

// 搜索配置工具类-快响搜索
public class QuickSearchConfig {

    public static final boolean ENABLE = true;

    private static final ClipboardManager clipboardManager = (ClipboardManager) Browser.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
    private static final ClipboardManager.OnPrimaryClipChangedListener listener = new ClipboardManager.OnPrimaryClipChangedListener() {
        @Override
        public void onPrimaryClipChanged() {
            // The data stays null when there is no clip or it has no items; otherwise the first
            // item is converted to text. QuickSearchActivity.launch receives null in the empty
            // case.
            ClipData clipData = clipboardManager.getPrimaryClip();
            String data = null;
            if (clipData != null && clipData.getItemCount() > 0) {
                data = clipData.getItemAt(0).coerceToText(Browser.getInstance()).toString();
            }
            QuickSearchActivity.launch(data);
        }
    };

    public static boolean isEnabled() {
        return OncePreference.is("quick_search_enable_function");
    }

    // 剪切板的监听，开启、关闭都需要置false
    public static void enable() {
        // Removing the listener before adding it keeps a single registration when enable runs
        // repeatedly, for example from initialize and later from the home card.
        disable();
        clipboardManager.addPrimaryClipChangedListener(listener);
        OncePreference.setTrue("quick_search_enable_function");
        setOnceOpenedQuickSearch();
    }

    public static void disable() {
        clipboardManager.removePrimaryClipChangedListener(listener);
        OncePreference.setFalse("quick_search_enable_function");
    }

    public static void initialize() {
        if (isEnabled()) {
            enable();
        }
    }

    public static void setRecommendPointClicked() {
        OncePreference.setTrue("quick_search_recommend_p");
    }

    /**
     * Each of the three dot checks returns false once the feature has ever been opened; otherwise
     * the dot shows until its own clicked flag is set.
     */
    public static boolean shouldShowRecommendPoint() {
        if (isOnceOpenedQuickSearch()) return false;
        return !OncePreference.is("quick_search_recommend_p");
    }

    public static void setSettingMenuPointClicked() {
        OncePreference.setTrue("quick_search_menu_p");
    }

    public static boolean shouldShowSettingMenuPoint() {
        if (isOnceOpenedQuickSearch()) return false;
        return !OncePreference.is("quick_search_menu_p");
    }

    public static void setMorePointClicked() {
        OncePreference.setTrue("quick_search_more_p");
    }

    public static boolean shouldShowMorePoint() {
        if (isOnceOpenedQuickSearch()) return false;
        return !OncePreference.is("quick_search_more_p");
    }

    private static void setOnceOpenedQuickSearch() {
        OncePreference.setTrue("quick_search_once_opened");
    }

    /**
     * While enabled, this also writes the "once opened" flag, so that flag is already set if the
     * feature is disabled later.
     */
    public static boolean isOnceOpenedQuickSearch() {
        if (isEnabled()) {
            setOnceOpenedQuickSearch();
            return true;
        }
        return OncePreference.is("quick_search_once_opened");
    }
}
