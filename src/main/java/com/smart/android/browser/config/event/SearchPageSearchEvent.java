/*
 * Posts e002 page events with an empty first argument and codes "8" or "9", forwarding the
 * caller's ver as the last argument.
 */
package com.smart.android.browser.config.event;

import com.smart.android.browser.bean.event.BrowserEventHandle;

/**
 e002
 8 -> 快捷
 9 -> 掌上引导
 */
public class SearchPageSearchEvent {
    public static void reportQuick(String ver) {
        BrowserEventHandle.getInstance().postPageEvent("", "e002", "8", ver);
    }

    public static void reportNotify(String ver) {
        BrowserEventHandle.getInstance().postPageEvent("", "e002", "9", ver);
    }
}
