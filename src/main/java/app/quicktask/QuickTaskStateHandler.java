/*
 * Answers with QuaviRixConfig's device-support check as a boolean under "result", without reading
 * any input.
 */
package app.quicktask;

import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.notify.quick.bar.QuaviRixConfig;

public class QuickTaskStateHandler implements DelegateCall {

	@Override
	public Bundle execute(Bundle inData, Object... args) throws DelegateException {
		boolean isSupport = QuaviRixConfig.getInstance().isSupportedDevice();
		Bundle bundle = new Bundle();
		bundle.putBoolean("result", isSupport);
		return bundle;
	}

}
