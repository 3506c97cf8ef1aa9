/*
 * A delegate call that touches BaseApplication.getContext() and, when that does not throw, returns
 * an empty Bundle. A failure yields null and is logged only when the debug flag is on.
 */
package app.delegate;

import android.os.Bundle;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.mig.commonframework.base.BaseApplication;

import logging.common.debug.core.DebugLogger;

public class AppInitDelegate implements DelegateCall {

	@Override
	public Bundle execute(Bundle data, Object... extra)
			throws DelegateException {
		Bundle bundle = null;
		try {
			// The result is discarded because the call serves only as a check: a throw here skips
			// creating the bundle.
			BaseApplication.getContext();
			bundle = new Bundle();
		} catch (Throwable ignored) {
			if (DebugFlag.isEnabled()) {
				DebugLogger.log(ignored);
			}
		}
		return bundle;
	}
}
