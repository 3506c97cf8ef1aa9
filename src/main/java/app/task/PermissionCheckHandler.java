/*
 * Reports whether notification access is granted; the first argument must be a Context.
 */
package app.task;

import android.content.Context;
import android.os.Bundle;

import app.notify.center.NotifyDataCenter;
import e.c.g.notify.NotificationListenerChecker;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;

public class PermissionCheckHandler implements DelegateCall {

	@Override
	public Bundle execute(Bundle inData, Object... vars) throws DelegateException {
		if (vars == null || vars.length <=0 ) 
			return null;
		if (vars[0]==null || !(vars[0] instanceof Context)) 
			return null;
		Context context = (Context) vars[0];
		// Both checks must pass. The && stops early, so isNotifyEnabled runs only when the
		// listener is enabled.
		boolean hasPermission = NotificationListenerChecker.isListenerEnabled(context)&&
				NotifyDataCenter.getInstance().isNotifyEnabled(context);
		Bundle rs = new Bundle();
		rs.putBoolean("result", hasPermission);
		return rs;
	}

}
