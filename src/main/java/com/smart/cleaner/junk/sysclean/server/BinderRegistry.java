/*
 * Process-wide static map from integer ids to binders, held through soft references so an entry
 * can be cleared under memory pressure.
 */
package com.smart.cleaner.junk.sysclean.server;

import android.os.IBinder;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 注册表
 */
public class BinderRegistry {
	
	private static Map<Integer, SoftReference<IBinder>> binders = new HashMap<Integer, SoftReference<IBinder>>();
	
	public static IBinder getBinder(int index){
		SoftReference<IBinder> ref = binders.get(index);
		return ref != null ? ref.get() : null;
	}

	public static void addBinder(int index, IBinder binder){
		// Adding under an existing id replaces the earlier binder.
		binders.put(index, new SoftReference<IBinder>(binder));
	}
}
