/*
 * Asks the delegate hub's cleaner module, with call code 105, for a bundle holding a Parcelable
 * under "intent".
 */
package app.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateHub;

public class CleanerIntents {
	public static Intent getCleanerIntent(Context context){
		Intent intent = null;
		try {
			Bundle result = DelegateHub.getInstance().call("com.clean.earth.module.cleaner", 105,null,context);
			if(result!=null){
				intent = result.getParcelable("intent");
			}
		} catch (DelegateException e) {
			e.printStackTrace();
		}
		// null when the module returns no bundle, when the bundle has no "intent", or when the
		// call throws DelegateException.
		return intent;
		
	}
}
