/*
 * Writes the auto-boost setting in BoostPrefs from the boolean "state" in data, and returns null
 * on every path. It is the setter that matches what AutoBoostStateDelegate reads.
 */
package app.delegate;

import android.os.Bundle;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.boost.BoostPrefs;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;

import logging.common.debug.core.DebugLogger;

public class BoostStateSetDelegate implements DelegateCall {
    @Override
    public Bundle execute(Bundle data, Object... extra) throws DelegateException {

        if (data == null) {
            return null;
        }

        try {
            // A missing "state" key reads as false, so an empty bundle turns auto boost off. A
            // null bundle changes nothing.
            boolean state = data.getBoolean("state", false);
            BoostPrefs.getInstance().setAutoBoostEnabled(state);
        } catch (Throwable ignored) {
            if (DebugFlag.isEnabled()) {
                DebugLogger.log(ignored);
            }
        }

        return null;
    }
}
