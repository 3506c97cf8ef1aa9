/*
 * Sends the quick-task receiver broadcast with param 0, using the application context of the
 * Context passed as the first argument.
 */
package app.quicktask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;

public class QuickTaskRefreshHandler implements DelegateCall {

	@Override
	public Bundle execute(Bundle inData, Object... args) throws DelegateException {
		// Without a Context as the first argument, nothing is sent.
		if(args==null||args.length <= 0 || args[0]==null||!(args[0] instanceof Context)){
			return null;
		}
		Context context = (Context) args[0];
		Intent intent = new Intent("com.air.clean.earth.notify.quick.task.receiver");
		intent.putExtra("param", 0);
		try{
			// Any exception while sending is swallowed; the result is null either way.
			context.getApplicationContext().sendBroadcast(intent);
		}catch(Exception e){}
		return null;
	}


}
