/*
 * Delegate call that returns a fresh Bundle with the charging lock preference under
 * "key_smart_charge_enabled", ignoring its inputs; it is served for command 10000.
 */
package com.smart.cleaner.screenlock.action;

import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.screenlock.preferences.ScreenLockPreferences;

/* Description 充电锁打开状态
 */
public class SmartChargeStatusDelegate implements DelegateCall {
    @Override
    public Bundle execute(Bundle bundle, Object... objects) throws DelegateException {
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("key_smart_charge_enabled", ScreenLockPreferences.getInstance().isChargingLockOn());
        return bundle1;
    }
}
