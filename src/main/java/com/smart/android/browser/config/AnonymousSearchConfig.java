/*
 * Stores three independent on/off flags for anonymous search in OncePreference: whether the mode
 * is on, whether its guide was shown, and whether a hot word was clicked. A flag that was never
 * written reads as false, and only the mode flag can be turned off again here.
 */
package com.smart.android.browser.config;

/**
 * 无痕搜索模式的配置
 */
public class AnonymousSearchConfig {

    private static final String KEY = "anonymous_search_config_";
    private static final String KEY_GUIDE_SHOW = "anonymous_search_guide_show_";
    private static final String KEY_HOT_WORD_CLICK = "anonymous_search_hot_word_click_";

    public static boolean isEnabled() {
        return OncePreference.is(KEY);
    }

    public static void enable() {
        OncePreference.setTrue(KEY);
    }

    public static void disable() {
        OncePreference.setFalse(KEY);
    }

    public static boolean isGuideShown() {
        return OncePreference.is(KEY_GUIDE_SHOW);
    }

    public static void guideShown() {
        OncePreference.setTrue(KEY_GUIDE_SHOW);
    }

    public static boolean isHotWordClick() {
        return OncePreference.is(KEY_HOT_WORD_CLICK);
    }

    public static void setHotWordClick() {
        OncePreference.setTrue(KEY_HOT_WORD_CLICK);
    }
}
