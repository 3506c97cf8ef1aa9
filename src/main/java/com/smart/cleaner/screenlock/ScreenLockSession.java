/*
 * Process-wide holder of the lock page's current state: the page name used for event reports, the
 * mode the launchers set (2 screen lock, 3 smart charging, 0 after the activity is destroyed) and
 * the resume time. setPage reports a page view as well as storing the name, and reportEvent sends
 * under whichever page was set last, or null before any.
 */
package com.smart.cleaner.screenlock;

import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;

public class ScreenLockSession {

    private static ScreenLockSession instance;
    private String pageName;
    private int mode;
    private long startTime;

    private ScreenLockSession() {
    }

    public static ScreenLockSession getInstance() {
        if (instance == null) {
            synchronized (ScreenLockSession.class) {
                if (instance == null)
                    instance = new ScreenLockSession();
            }
        }
        return instance;
    }

    public void reportEvent(String event) {
        FBPageEvent.simpleReport("", pageName, event);
    }

    public void setPage(String pageName) {
        this.pageName = pageName;
        FBPageEvent.reportPV("", pageName);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getPageName() {
        return pageName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
