/*
 * Delegate action that shows the function notice page, and only while the device is charging and
 * the charging lock is still off.
 */
package com.smart.cleaner.screenlock.action;

import android.content.Context;
import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateAction;
import com.smart.cleaner.screenlock.ScreenLockManager;
import com.smart.cleaner.screenlock.preferences.ScreenLockPreferences;
import com.smart.cleaner.screenlock.ui.FunctionNoticeActivity;

public class FunctionNoticeAction implements DelegateAction {

    @Override
    public void perform(Bundle bundle, DelegateCallback delegateCallback, Object... objects) {
        if (objects != null && objects.length > 0 && objects[0] != null && objects[0] instanceof Context) {
            // Once the charging lock is on, no notice is shown, even while charging.
            if (ScreenLockPreferences.getInstance().isChargingLockOn()) {
                return;
            }

            // The charging state comes from ScreenLockManager, not from the bundle or arguments,
            // so a call made with no charger attached does nothing.
            if (ScreenLockManager.getInstance().isCharging()) {
                FunctionNoticeActivity.launch((Context) objects[0], 1);
            }
        }
    }
}
