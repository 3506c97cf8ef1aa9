/*
 * Delegate call that answers with a new Bundle holding only the screen lock preference under
 * "key_screen_lock_enabled", ignoring the incoming bundle and arguments.
 */
package com.smart.cleaner.screenlock.action;

import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.screenlock.preferences.ScreenLockPreferences;

public class ScreenLockStatusDelegate implements DelegateCall {
    @Override
    public Bundle execute(Bundle bundle, Object... objects) throws DelegateException {
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("key_screen_lock_enabled", ScreenLockPreferences.getInstance().isScreenLockOn());
        return bundle1;
    }
}
