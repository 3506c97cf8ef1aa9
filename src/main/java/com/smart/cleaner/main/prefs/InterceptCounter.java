/*
 * Keeps one int counter under the key "value" in a private preferences store, read as 0 until
 * first written.
 */
package com.smart.cleaner.main.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.mig.commonframework.base.BaseApplication;

public class InterceptCounter {

	private static SharedPreferences getPrefs() {
        Context ctx = BaseApplication.getContext();
        String name = "_notification_intercept_c";
        int mode = Context.MODE_PRIVATE;
        return ctx.getSharedPreferences(name, mode);
    }

	public static void saveCount(int count) {
		//如果超过10次，不再做记录
		if (getCount() > 10){
			return;
		}
		getPrefs().edit().putInt("value", count).commit();
	}

	public static int getCount() {
		return getPrefs().getInt("value", 0);
	}
}
