/*
 * Adds a notification interception for the "packageName" found in the input bundle; a null bundle
 * or an empty name does nothing.
 */
package app.task;

import android.os.Bundle;
import android.text.TextUtils;

import app.notify.center.NotifyDataCenter;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;

public class ClearPackageHandler implements DelegateCall {

	@Override
	public Bundle execute(Bundle inData, Object... vars) throws DelegateException {
		if(inData!=null){
			String pkg = inData.getString("packageName");
			if (!TextUtils.isEmpty(pkg)) {
				NotifyDataCenter.getInstance().addInterceptionByPackage(pkg);
			}
		}
		return null;
	}
}
