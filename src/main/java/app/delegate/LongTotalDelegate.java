/*
 * Returns MemoryUtils.getTotalMemory() as the long "result", as call 1 in DelegateRegistry.
 * MemoryTotalDelegate, despite its name, returns available memory instead.
 */
package app.delegate;

import android.os.Bundle;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.boost.core.MemoryUtils;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;

import logging.common.debug.core.DebugLogger;

public class LongTotalDelegate implements DelegateCall {
	@Override
	public Bundle execute(Bundle data, Object... extra)
			throws DelegateException {
		Bundle bundle = null;
		try {
			bundle = new Bundle();
			bundle.putLong("result", MemoryUtils.getTotalMemory());
		} catch (Throwable ignored) {
			if (DebugFlag.isEnabled()) {
				DebugLogger.log(ignored);
			}
		}
		return bundle;
	}
}
