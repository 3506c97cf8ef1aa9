/*
 * Returns NotifyDataCenter's entity count as decimal text under "result", for example a count of 3
 * is sent as "3".
 */
package app.task;

import android.os.Bundle;

import app.notify.center.NotifyDataCenter;
import com.smart.applock.utils.Logger2;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;

public class CloudDisplayHandler implements DelegateCall{
	@Override
	public Bundle execute(Bundle inData, Object... vars) throws DelegateException {
		Bundle rs = null;
		try{
			rs = new Bundle();
			rs.putString("result", NotifyDataCenter.getInstance().getEntityCount()+"");
		}catch(Throwable e){
			// If the count throws after the bundle was created, the caller gets an empty bundle
			// without "result", not null.
			if (DebugFlag.isEnabled()) {
	              Logger2.log(e);
	        }
		}
		return rs;
	}

}
