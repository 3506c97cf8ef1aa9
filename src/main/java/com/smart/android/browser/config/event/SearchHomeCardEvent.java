/*
 * Posts e001 page events with an empty first argument, code "23" for notify and "22" for quick,
 * forwarding ver unchanged.
 */
package com.smart.android.browser.config.event;

import com.smart.android.browser.bean.event.BrowserEventHandle;

public class SearchHomeCardEvent {
    public static void reportNotify(String ver) {
        BrowserEventHandle.getInstance().postPageEvent("", "e001", "23", ver);
    }

    public static void reportQuick(String ver) {
        BrowserEventHandle.getInstance().postPageEvent("", "e001", "22", ver);
    }
}
