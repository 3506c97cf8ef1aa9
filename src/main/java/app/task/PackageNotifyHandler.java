/*
 * Refreshes the interception for the "packageName" in the input bundle; a null bundle or an empty
 * name is skipped, and the result is always null.
 */
package app.task;

import android.os.Bundle;
import android.text.TextUtils;

import e.c.g.notify.InterceptionBuilder;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;

public class PackageNotifyHandler implements DelegateCall {

	@Override
	public Bundle execute(Bundle inData, Object... vars) throws DelegateException {
		if(inData!=null){
			String pkg = inData.getString("packageName");
			if (!TextUtils.isEmpty(pkg)) {
				InterceptionBuilder.refreshInterception(pkg);
			}
		}
		return null;
	}

}
