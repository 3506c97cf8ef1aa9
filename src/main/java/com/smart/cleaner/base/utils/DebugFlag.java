/*
 * Caches whether the app is built debuggable; init sets the flag once from the FLAG_DEBUGGABLE
 * bit, and isEnabled reports false until then.
 */
package com.smart.cleaner.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugFlag 
{
	private static Boolean enabled = null;
	
	public static Boolean isEnabled()
	{
		return enabled == null ? false : enabled;
	}

	public static void init(Context context) 
	{
		if (context == null || context.getApplicationContext() == null)
		{
			return;
		}
		
		// Later calls keep the first value.
		if (enabled != null)
		{
			return;
		}
		
		ApplicationInfo ai = context.getApplicationInfo();
		if (ai == null)
		{
			return;
		}
		
		DebugFlag.enabled = (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}


	/** Same as isEnabled(). */
	public static boolean isDebug()
	{
		return isEnabled();
	}
}
