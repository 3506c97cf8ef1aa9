/*
 * Sets both the auto screen-boost setting and its toast setting in BoostPrefs to the same "state"
 * value from data, returning null.
 */
package app.delegate;

import android.os.Bundle;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.boost.BoostPrefs;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;

import logging.common.debug.core.DebugLogger;

public class BoostToggleDelegate implements DelegateCall {
    @Override
    public Bundle execute(Bundle data, Object... extra) throws DelegateException {

        if (data == null) {
            return null;
        }

        try {
            // A missing key reads as false and turns both settings off. A null data bundle returns
            // early and leaves both untouched.
            boolean state = data.getBoolean("state", false);
            // If the first write throws, the toast setting is skipped and the two settings can
            // differ.
            BoostPrefs.getInstance().setAutoScreenBoostEnabled(state);
            BoostPrefs.getInstance().setAutoScreenBoostToastEnabled(state);
        } catch (Throwable ignored) {
            if (DebugFlag.isEnabled()) {
                DebugLogger.log(ignored);
            }
        }

        return null;
    }
}
