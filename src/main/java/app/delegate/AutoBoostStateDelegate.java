/*
 * Reports whether auto boost is enabled in BoostPrefs, as the boolean "result" of a new Bundle.
 */
package app.delegate;

import android.os.Bundle;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.boost.BoostPrefs;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;

import logging.common.debug.core.DebugLogger;

public class AutoBoostStateDelegate implements DelegateCall {
    @Override
    public Bundle execute(Bundle data, Object... extra) throws DelegateException {
        Bundle bundle = null;
        try {
            bundle = new Bundle();
            // The bundle exists before this line, so a throw from BoostPrefs still returns an
            // empty bundle with no "result" key. Null comes back only if creating the Bundle
            // fails.
            bundle.putBoolean("result", BoostPrefs.getInstance().isAutoBoostEnabled());
        } catch (Throwable ignored) {
            if (DebugFlag.isEnabled()) {
                DebugLogger.log(ignored);
            }
        }
        return bundle;
    }
}
