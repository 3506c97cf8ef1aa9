/*
 * Static helpers that place browser analytics values into fixed positional slots of
 * BrowserEventHandle calls. Slots a helper does not use are left null. Page events go out with
 * action type "2", except the hot-word variant, which passes its caller's type. reportPV sends the
 * static currentPageEntry as the entry type, so null is sent until a caller assigns that field.
 */
package com.smart.android.browser.bean.event;

public class BrowserPageEvent {


    public static String currentActionEntry;//当前事件id

    /**
     * Read by reportPV on every call, so it must be set before page views if a non-null entry type
     * is wanted.
     */
    public static String currentPageEntry;//当前的页面id


    /**
     * 下载 合计大小
     */
    public static void downSizeActionEvent(String pageEntry, String actionEntry, String downSize) {
        // actionEntry goes into the pageEntryId slot and downSize into downloadSize, so ELog
        // prints them as "action" and "valuesize".
        BrowserEventHandle.getInstance().reportActionEvent(null, actionEntry, null, downSize,
                null, null, null, null);
    }

    /**
     * 搜索关键词
     */
    public static void keywordsActionEvent(String pageEntry, String actionEntry, String keywords) {
        // actionEntry lands in the browserWebPage slot and keywords in the bookmarkUrl slot, so
        // the log shows them as "keywords" and "url".
        BrowserEventHandle.getInstance().reportActionEvent(null, null, null, null,
                actionEntry, keywords, null, null);
    }

    /**
     * 书签 名称
     */
    public static void bookmarkNameActionEvent(String pageEntry, String actionEntry, String bookmarkOldName, String bookmarkName) {
        // The old name fills the bookmarkUrl slot and the new name fills bookmarkName.
        BrowserEventHandle.getInstance().reportActionEvent(null, actionEntry, null, null,
                null, bookmarkOldName, bookmarkName, null);
    }


    /**
     * 更多功能  选择具体功能
     */
    public static void moreFeatureActionEvent(String pageEntry, String actionEntry) {
        // Only the last slot is filled, which ELog prints as "entry1".
        BrowserEventHandle.getInstance().reportActionEvent(null, null, null, null,
                null, null, null, actionEntry);
    }

    /**
     * 入口
     */
    public static void entryTypeEvent(String entryData) {
        // PRIVACY_BROWSER_ENTRY_TYPE is a non-final static, so the value sent is whatever it holds
        // at call time; it starts as "".
        BrowserEventHandle.getInstance().reportActionEvent(EventConstants.PRIVACY_BROWSER_ENTRY_TYPE, entryData, null, null,
                null, null, null, null);
    }

    /**
     * app 来源
     */
    public static void actionEvent(String appEntry) {
        BrowserEventHandle.getInstance().reportActionEvent(null, null, appEntry, null,
                null, null, null, null);
    }

    /**
     * 页面停留的时间
     */
    public static void reportPageTime(String pageEntry, String time) {
        BrowserEventHandle.getInstance().postPageTime(null, pageEntry, time);
    }

    /**
     * pv
     */
    public static void reportPV(String pageEntry) {
        BrowserEventHandle.getInstance().postPV(currentPageEntry, pageEntry);
    }

    /**
     * The parameter shadows the static currentActionEntry field, so the field itself is not read
     * here.
     */
    public static void actionEvent(String entryType, String currentActionEntry) {
        BrowserEventHandle.getInstance().reportActionEvent(entryType, currentActionEntry, null, null,
                null, null, null, null);
    }

    public static void reportActionEvent(String pageEntry, String actionEntry, String jsonData) {
        reportPageEvent(pageEntry, actionEntry, jsonData);
    }

    public static void reportActionEvent(String pageEntry, String actionEntry) {
        // Sends an empty string for JSON, while the three-argument reportActionEvent forwards its
        // jsonData.
        BrowserEventHandle.getInstance().postPageEvent(null, pageEntry, actionEntry, "", "2");
    }

    public static void reportPageEvent(String pageEntry, String actionEntry, String jsonData) {
        BrowserEventHandle.getInstance().postPageEvent(null, pageEntry, actionEntry, jsonData, "2");
    }
    /**
     * The type goes through unchanged; passing "1" would make the listener treat this call as a
     * page view.
     */
    public static void reportPageEventhotword(String pageEntry, String actionEntry, String jsonData,String type) {
        BrowserEventHandle.getInstance().postPageEvent(null, pageEntry, actionEntry, jsonData, type);
    }

}
