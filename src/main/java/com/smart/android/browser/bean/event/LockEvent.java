/*
 * Sends lock-screen analytics through BrowserEventHandle. Page calls use the static
 * currentPageEntry as the entry type, and action calls use currentActionEntry. reportActionEvent
 * skips blank actions. It attaches a password-type code from LockPasswordManager: "0" when
 * isTypeNumber() returns null, "2" for true and "1" for false.
 */
package com.smart.android.browser.bean.event;

import com.smart.android.browser.markLock.util.LockPasswordManager;

public class LockEvent {
    public static String currentActionEntry;//当前事件id

    public static String currentPageEntry;//当前的页面id
    public static void reportActionEvent(String action) {
        // A null action, or one that is empty after trimming, such as "  ", sends nothing.
        if (action == null || action.trim().isEmpty())
            return;
        Boolean isNumPwd = LockPasswordManager.getInstance().isTypeNumber();
        String currentPwdType = "0";//无
        // isTypeNumber returns a nullable Boolean. Unboxing it before this null check would throw.
        if (isNumPwd == null) {
            currentPwdType = "0";
        } else {
            currentPwdType = isNumPwd ? "2" : "1";//'1'文字密码 '2'数字密码
        }
        BrowserEventHandle.getInstance().postActionEvent(currentActionEntry, action, currentPwdType);
    }

    public static void reportPV(String page, String actionEntryId) {
        BrowserEventHandle.getInstance().postPV(
                currentPageEntry, page, actionEntryId);
    }

    public static void reportPageEvent(String page, String actionEntryId, String jsonData) {
        BrowserEventHandle.getInstance().postPageEvent(
                currentPageEntry, page, actionEntryId, jsonData);
    }

    public static void reportPageEvent(String page, String actionEntryId) {
        // Passes null JSON, which ELog prints as content1=null.
        reportPageEvent(page, actionEntryId, null);
    }

    public static void reportPageTime(String page, String time) {
        BrowserEventHandle.getInstance().postPageTime(currentPageEntry, page, time);
    }
}
