/*
 * Lazily created singleton for screen-lock reporting helpers. reportFbPage pairs the window
 * manager's current page code with the caller's entry in an FBPageEvent, and getOpenStates turns
 * the stored charging and screen-lock states into a two-slot array of "1"/"2"/"3" codes, shaped as
 * the open argument ScreenLockEvent.report takes.
 */
package com.smart.cleaner.screenlock.analytics;

import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.screenlock.ScreenLockWindowManager;
import com.smart.cleaner.screenlock.preferences.ScreenLockPreferences;

public class ScreenLockReporter {
    private static ScreenLockReporter instance;

    private ScreenLockReporter() {
    }

    /**
     * The lock is taken only while instance is still null; the second check inside it stops two
     * threads that both saw null from each building an instance.
     */
    public static ScreenLockReporter getInstance() {
        if (instance == null) {
            synchronized (ScreenLockReporter.class) {
                if (instance == null) {
                    instance = new ScreenLockReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Carries the current page code, the given entry and the fixed value "2".
     */
    public void reportFbPage(String entry) {
        FBPageEvent event = new FBPageEvent(
                "", ScreenLockWindowManager.getInstance().getPageCode(), entry,
                "2"
        );
    }

    public void checkPageEntry(String entry, String action) {
        if ("a007".equals(ScreenLockWindowManager.getInstance().getPageCode())) {
        }
    }

    /**
     * Slot 0 holds the charging-lock code and slot 1 the screen-lock code.
     */
    public String[] getOpenStates() {
        String[] states = new String[2];
        // Here -1 gives "3", 0 gives "2" and 1 gives "1" (unsupported, off, on); any other stored
        // value leaves that slot null.
        switch (ScreenLockPreferences.getInstance().getScreenLockState()) {
            case -1:
                states[1] = "3";
                break;
            case 0:
                states[1] = "2";
                break;
            case 1:
                states[1] = "1";
                break;
        }
        // For example charging state 1 and screen-lock state -1 give {"1", "3"}.
        switch (ScreenLockPreferences.getInstance().getChargingState()) {
            case -1:
                states[0] = "3";
                break;
            case 0:
                states[0] = "2";
                break;
            case 1:
                states[0] = "1";
                break;
        }
        return states;
    }
}
