/*
 * Refreshes QuaviRixBar with the context from BaseApplication, ignores every input, and always
 * returns null.
 */
package app.quicktask;

import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.notify.quick.bar.QuaviRixBar;
import com.smart.mig.commonframework.base.BaseApplication;

public class QuickTaskStopHandler implements DelegateCall {

	@Override
	public Bundle execute(Bundle inData, Object... args) throws DelegateException {
		QuaviRixBar.getInstance().refresh(BaseApplication.getContext());
		return null;
	}
	
}
