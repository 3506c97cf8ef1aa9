/*
 * Action code 1: sends the quick-task receiver broadcast with param 2 through the SpaceApplication
 * instance and does not call the callback.
 */
package app.quicktask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.smart.cleaner.app.SpaceApplication;
import com.smart.cleaner.delegate.DelegateAction;

public class QuickTaskSyncBroadcast implements DelegateAction {

	@Override
	public void perform(Bundle inData, DelegateAction.DelegateCallback callback, Object... args) {
		Context context = SpaceApplication.getInstance();
		// When the application instance is null, nothing is sent and the method returns normally.
		if(context!=null){
			Intent intent = new Intent("com.air.clean.earth.notify.quick.task.receiver");
			intent.putExtra("param", 2);
			context.sendBroadcast(intent);
		}
		
	}

}
