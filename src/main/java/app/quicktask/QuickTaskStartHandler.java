/*
 * Sends the quick-task receiver broadcast with param 1 through the Context given as the first
 * argument, with no conversion to the application context.
 */
package app.quicktask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;

public class QuickTaskStartHandler implements DelegateCall {

	@Override
	public Bundle execute(Bundle inData, Object... args) throws DelegateException {
		if(args==null||args.length <= 0 || args[0]==null||!(args[0] instanceof Context)){
			return null;
		}
		Context context = (Context) args[0];
		try{
	    	Intent intent = new Intent("com.air.clean.earth.notify.quick.task.receiver");
	    	intent.putExtra("param", 1);
	    	context.sendBroadcast(intent);
	    }catch(Exception e){}
		return null;
	}


}
