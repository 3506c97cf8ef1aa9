/*
 * Keeps one shared hub for analytics events: each post or report method logs its arguments through
 * ELog, then passes them to the matching listener if one is registered. Action events go to the
 * action listener, page views and page events go to the page listener, and dwell times go to the
 * page-time listener. When a listener is null, the event is logged and then dropped, not queued.
 * The events are not replayed later. A setter call replaces any earlier listener. The fields are
 * plain, with no synchronization.
 */
package com.smart.android.browser.bean.event;

public class BrowserEventHandle {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same listeners.
     */
    private static final BrowserEventHandle instance = new BrowserEventHandle();
    private BrowserActionEventListener mActionListener;
    private BrowserPageEventListener mPageListener;
    private BrowserPageTimeListener mPageTimeListener;

    public static BrowserEventHandle getInstance() {
        return instance;
    }

    /**
     * ELog's three-argument overload prints pwdType under its own label; the listener receives it
     * as the third onEvent argument.
     */
    public void postActionEvent(final String entryType, final String pageEntryId, String pwdType) {
        ELog.log(entryType, pageEntryId, pwdType);
        if (mActionListener == null) {
            return;
        }
        mActionListener.onEvent(entryType, pageEntryId, pwdType);
    }

    /**
     * Page views reuse the page-event path with actionType "1". Missing action and JSON values are
     * sent as empty strings, not null.
     */
    public void postPV(
            final String entryType, final String pageEntryId) {
        postPageEvent(entryType, pageEntryId, "", "", "1");
    }

    public void postPV(final String entryType,
                       final String pageEntryId, final String actionEntryId) {
        postPageEvent(entryType, pageEntryId, actionEntryId, "", "1");
    }

    /**
     * Same path as postPV but with actionType "2", which separates clicks from views for the page
     * listener.
     */
    public void postPageEvent(final String entryType,
                              final String pageEntryId, final String actionEntryId) {
        postPageEvent(entryType, pageEntryId, actionEntryId, "", "2");
    }

    public void postPageEvent(final String entryType,
                              final String pageEntryId, final String actionEntryId, final String jsonData) {
        postPageEvent(entryType, pageEntryId, actionEntryId, jsonData, "2");
    }

    /**
     * Every other page overload ends here, so the logging and the null-listener check live in this
     * one place.
     */
    public void postPageEvent(final String entryType,
                              final String pageEntryId, final String actionEntryId, final String jsonData, final String actionType) {
        ELog.log(entryType, pageEntryId, actionEntryId, jsonData, actionType);
        if (mPageListener == null) {
            return;
        }
        mPageListener.onEvent(entryType, pageEntryId, actionEntryId, jsonData, actionType);
    }

    public void postPageTime(
            final String entryType, final String pageEntryId, String time) {
        // The trailing null picks ELog's four-argument overload, which prints the time under the
        // label "time".
        ELog.log(entryType, pageEntryId, time, null);
        if (mPageTimeListener == null) {
            return;
        }
        mPageTimeListener.onEvent(entryType, pageEntryId, time);
    }

    /**
     * Uses onActionEvent, not onEvent, so a listener tells these eight-field reports apart from
     * postActionEvent's three-field ones.
     */
    public void reportActionEvent(String entryType, String pageEntryId, String appEntry, String downloadSize,
                                  String browserWebPage, String bookmarkUrl, String bookmarkName, String otherConfigEntry) {
        ELog.log(entryType, pageEntryId, appEntry, downloadSize, browserWebPage, bookmarkUrl, bookmarkName, otherConfigEntry);
        if (mActionListener == null) {
            return;
        }
        mActionListener.onActionEvent(entryType, pageEntryId, appEntry, downloadSize, browserWebPage, bookmarkUrl, bookmarkName, otherConfigEntry);
    }

    public void setActionEventListener(BrowserActionEventListener listener) {
        this.mActionListener = listener;
    }

    public void setPageListener(BrowserPageEventListener pageListener) {
        this.mPageListener = pageListener;
    }

    public void setPageTimeListener(BrowserPageTimeListener pageTimeListener) {
        this.mPageTimeListener = pageTimeListener;
    }

    /**
     * Implementers must handle both callbacks, because postActionEvent and reportActionEvent share
     * this one listener.
     */
    public interface BrowserActionEventListener {
        void onEvent(String entryType, String pageEntryId, String appEntry);

        void onActionEvent(String entryType, String pageEntryId, String appEntry, String downloadSize,
                           String browserWebPage, String bookmarkUrl, String bookmarkName, String otherConfigEntry);
    }

    public interface BrowserPageEventListener {
        void onEvent(String entryType, String pageEntryId, String actionEntryId, String jsonData, String actionType);
    }

    public interface BrowserPageTimeListener {
        void onEvent(String entryType, String pageEntryId, String time);
    }
}
