/*
 * Returns a timestamp as the long "result": the value BoostPrefs gives for
 * getBoostLastCleanTime(1), or a fallback time when that value is not positive.
 */
package app.delegate;

import android.os.Bundle;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.boost.BoostPrefs;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;

import logging.common.debug.core.DebugLogger;

public class BoostRemainDelegate implements DelegateCall {
    @Override
    public Bundle execute(Bundle data, Object... extra) throws DelegateException {
        Bundle bundle = null;
        try {
            bundle = new Bundle();
            // The last boost's time; before any boost, the time stamped on the first run.
            long boosted = BoostPrefs.getInstance().getBoostLastCleanTime(1);
            // Only a positive value counts as set. For example, 0 or -1 switches the result to
            // getLastJunkCleanTimeForNotify().
            bundle.putLong("result", boosted > 0 ? boosted : BoostPrefs.getInstance().getLastJunkCleanTimeForNotify());
        } catch (Throwable ignored) {
            if (DebugFlag.isEnabled()) {
                DebugLogger.log(ignored);
            }
        }
        return bundle;
    }
}
