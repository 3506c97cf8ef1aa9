/*
 * Finishes the receiving context when it is an Activity and the intent carries exitAction; every
 * other action or context is ignored.
 */
package com.smart.cleaner.setting.multilanguage;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MultiLanguageReceiver extends BroadcastReceiver {
	
	public static String exitAction = "com.air.usercare.action.exittodesktop";
	
    @Override
    public void onReceive(Context context, Intent intent) {
	    String action = intent.getAction();
	    
	    // Calling equals on exitAction means a null intent action simply fails the match.
	    if (exitAction.equals(action)) {
	        if (context instanceof Activity) {
	            ((Activity) context).finish();
            }
        }
    }
}
