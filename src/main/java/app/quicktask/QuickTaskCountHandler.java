/*
 * Answers a delegate call with the enabled state from QuaviRixConfig, returned as an int under
 * "result"; the inputs are not read.
 */
package app.quicktask;

import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.notify.quick.bar.QuaviRixConfig;

public class QuickTaskCountHandler implements DelegateCall {

	@Override
	public Bundle execute(Bundle inData, Object... args) throws DelegateException {
		int count = QuaviRixConfig.getInstance().getEnabledState();
		Bundle bundle = new Bundle();
		bundle.putInt("result", count);
		return bundle;
	}
}
