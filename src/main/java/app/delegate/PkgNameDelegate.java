/*
 * Passes the package name from data under "pkgname", the key BoostEngineLauncher sends, to the
 * process list held in MemoryInfoCache slot 1 via ListHolder.apply. It returns null.
 */
package app.delegate;

import com.smart.cleaner.boost.ProcessCache;

import android.os.Bundle;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.boost.engine.data.ListHolder;
import com.smart.cleaner.boost.engine.data.MemoryInfoCache;
import com.smart.cleaner.boost.ProcessCache;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;

import logging.common.debug.core.DebugLogger;

public class PkgNameDelegate implements DelegateCall {
    @Override
    public Bundle execute(Bundle data, Object... extra) throws DelegateException {
        try {
            // If the slot holds another type, the cast to ProcessCache throws; the catch then
            // swallows it and nothing is applied.
            ListHolder cache = (ProcessCache) MemoryInfoCache.getInstance().getMemoryInfo(1);
            if (cache != null) {
                // A missing key passes an empty string rather than null.
                cache.apply(data.getString("pkgname", ""));
            }
        } catch (Throwable ignored) {
            if (DebugFlag.isEnabled()) {
                DebugLogger.log(ignored);
            }
        }
        return null;
    }
}
