/*
 * Shared codes for analytics calls: page ids like "e001", action and entry-source codes, and key
 * strings. Many codes share a value: PAGE_ACTION_CLICK, BROWSER_WEBVIEW_PV_ACTION and
 * PAGE_BROWSER_ADD_BOOKMARK_CLICK are all "2". A sent value therefore cannot be mapped back to one
 * name without knowing its context. PRIVACY_BROWSER_ENTRY_TYPE is the only non-final field.
 * BrowserPageEvent.entryTypeEvent reads it at each call.
 */
package com.smart.android.browser.bean.event;

public class EventConstants {

    //app来源 作为入口
    public static final String EVENT_OPEN_BROWSER_APP = "app";
    public static final String EVENT_OPEN_QUICK_VISIT = "24";
    public static final String BROWSRE_OPEN_TYPE_MORE_FEATURE = "more_feature";//标识更多功能进入

    /**
     * Starts as the empty string and may be reassigned at runtime. Its current value is what
     * entryTypeEvent reports as the entry type.
     */
    public static String PRIVACY_BROWSER_ENTRY_TYPE = "";
    /**
     * The int codes are written in hex. For example, 0x14 equals decimal 20 and 0x0A equals 10, so
     * compare them numerically, not by their digits.
     */
    public static final int EVENT_OPEN_BROWSER_SUPERCLEAN = 0x01;
    public static final int EVENT_OPEN_BROWSER_TYPE_NOTIFYCATION_ = 0x02;
    public static final int EVENT_OPEN_BROWSER_TYPE_APPSHORT = 0x03;
    public static final int EVENT_OPEN_BROWSER_APP_TYPE = 0x14;
    public static final int EVENT_OPEN_BROWSER_TYPE_NOTIFY_SEARCH = 0x09;
    public static final int EVENT_OPEN_BROWSER_TYPE_QUICK_SEARCH = 0x0A;
    /**
     * These user-status values reuse numbers from the open-type group above; 0x2 equals
     * EVENT_OPEN_BROWSER_TYPE_NOTIFYCATION_. Keep the two groups separate when comparing.
     */
    public static final int BROWSER_IS_NEW_USER = 0x2;
    public static final int BROWSER_IS_OLD_USER = 0x1;

    /**
     * The string value is the key itself, spelling included, so editing the text changes the key
     * any reader looks up.
     */
    public static final String PRIVACY_BROWSER_NEW_USER_PARAM = "is_frist_use_broser";
    public static final String BROWSRE_IS_NEW_BOOKMARK = "is_new_bookmark";
    public static final String BROWSRE_IS_NEW_DOWNLOAD = "is_new_download";
    public static final String PRIVACY_BROWSER_SOURCE = "browser_open_source";
    public static final String BROWSRE_SHORTICON = "browser_shorticon";
    public static final String BROWSRE_OPEN_TYPE = "browser_open_type";

    //来源 入口
    public static final String BROWSER_APPSHORT_ENTRY = "1";
    public static final String BROWSER_NOTIFICATION_ENTRY = "2";
    public static final String BROWSER_OTHER_ENTRY = "4";

    public static final String PAGE_BROWSER_PARAMS = "browser";
    public static final String PAGE_BROWSER_ENTRY = "entry";
    public static final String PAGE_BROWSER_INIT_EVENT = "init_event";
    public static final String PAGE_BROWSER_NOTIFICATION_RED_POINT = "23";
    public static final String PAGE_BROWSER_NOTIFICATION_RED_POINT_ACTION = "6";
    public static final String PAGE_BROWSER_HOME_TAB_CLICK = "22";
    public static final String PAGE_BROWSER_WEB_TAB_CLICK = "27";
    /**
     * Page ids use the "e" prefix. Actions within a page are plain numeric strings, such as "4"
     * and "3" paired with PAGE_BOTTOM_AD.
     */
    public static final String PAGE_BOTTOM_AD = "e026";
    public static final String PAGE_BOTTOM_AD_CLICK = "4";
    public static final String PAGE_BOTTOM_AD_DELETE = "3";
    public static final String PAGE_CHANGE_TAB = "e033";
    public static final String PAGE_ADD_BOOKMARK = "e006";
    public static final String PAGE_DOWNLOAD = "e015";
    public static final String PAGE_BOOKMARK = "e008";
    public static final String PAGE_URL_SEARCH = "e002";
    public static final String PAGE_NOTIFYCATION_CLIPBOARD = "e027";
    public static final String PAGE_NEW_CLIENT_DIALOG = "e037";
    public static final String PAGE_GUIDE_PAGE = "e030";
    public static final String PAGE_PHOTO_PAGE = "e032";

    public static final String PAGE_SETTING = "e009";
    public static final String PAGE_SETTING_CLEAN_RECORD = "e010";
    public static final String PAGE_SETTING_SEARCH_ENGINE = "e011";
    public static final String PAGE_SETTING_FONT_TEXT = "e012";
    public static final String PAGE_MAIN_ACTIVITY = "e001";
    public static final String PAGE_DOWNLOAD_DIALOG = "e013";
    public static final String PAGE_WEB_BROWSER = "e003";
    public static final String PAGE_ANONYMOUS_SEARCH = "e040";

    public static final String BROWSER_WEBVIEW_PV_ACTION = "2";
    /**
     * These match the action types hard-coded in BrowserEventHandle: "1" for postPV and "2" for
     * postPageEvent.
     */
    public static final String PAGE_ACTION_PV = "1";
    public static final String PAGE_ACTION_CLICK = "2";
    public static final String PAGE_BROWSER_ADD_BOOKMARK_CLICK = "2";
    public static final String PAGE_BROWSER_DELETE_BOOKMARK_CLICK = "3";
    /**
     * These entry-type codes overlap in value with the BROWSER_*_ENTRY set above, since "2" and
     * "3" appear in both, so a code only has meaning within its own set.
     */
    public static final String PAGE_BROWSER_ENTRY_TYPE_APP_SHORT = "3";
    public static final String PAGE_BROWSER_ENTRY_TYPE_AIR_CLEAN_FEATURE = "2";
    public static final String PAGE_BROWSER_ENTRY_TYPE_NOTIFICATION = "8";
}
