/*
 * Delegate action that counts each request and then opens the main screen lock page.
 */
package com.smart.cleaner.screenlock.action;

import android.content.Context;
import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateAction;
import com.smart.cleaner.screenlock.preferences.ScreenLockPreferences;
import com.smart.cleaner.screenlock.ui.MainScreenLockActivity;

public class MainScreenLockAction implements DelegateAction {
    @Override
    public void perform(Bundle bundle, DelegateCallback delegateCallback, Object... objects) {
        // Only null is checked here, with no instanceof test, so the cast below relies on the
        // caller passing a Context; the counter is raised before the launch.
        if (objects != null && objects.length > 0 && objects[0] != null) {
            ScreenLockPreferences.getInstance().incrementMainActivityTimes();
            MainScreenLockActivity.launch((Context) objects[0]);
        }
    }
}
