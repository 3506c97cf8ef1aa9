/*
 * Returns the running-apps memory size from BoostPrefs, already a String, as the "result" value;
 * DelegateRegistry maps code 12 to it.
 */
package app.delegate;

import android.os.Bundle;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.boost.BoostPrefs;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;

import logging.common.debug.core.DebugLogger;

public class StringResultDelegate implements DelegateCall {
    @Override
    public Bundle execute(Bundle data, Object... extra) throws DelegateException {
        Bundle bundle = null;
        try {
            bundle = new Bundle();
            // A throw leaves the empty bundle, so getString("result") on it yields null.
            bundle.putString("result", BoostPrefs.getInstance().getRunningAppsMemorySize());
        } catch (Throwable ignored) {
            if (DebugFlag.isEnabled()) {
                DebugLogger.log(ignored);
            }
        }

        return bundle;
    }
}
