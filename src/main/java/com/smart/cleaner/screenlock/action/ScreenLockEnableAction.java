/*
 * Delegate action that turns charging on in the screen lock preferences, ignoring its bundle,
 * callback and arguments.
 */
package com.smart.cleaner.screenlock.action;

import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateAction;
import com.smart.cleaner.screenlock.preferences.ScreenLockPreferences;

public class ScreenLockEnableAction implements DelegateAction {
    @Override
    public void perform(Bundle bundle, DelegateCallback delegateCallback, Object... objects) {
        // This is the same call with null that ScreenLockPermissionManager.isEnabled makes.
        ScreenLockPreferences.getInstance().setChargingEnabled(true, null);
    }
}
