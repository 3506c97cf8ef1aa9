/*
 * Bound service through which other processes obtain binders registered in this process. onBind
 * returns the same stub, built once in the constructor, on every bind.
 */
package com.smart.cleaner.junk.sysclean.server;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.junk.sysclean.IRemoteBrokerServer;

/**
 * 其它进程获取Binder使用此服务
 */
public class AccessRemoteBrokerService extends Service {
	private Binder brokerBinder; 
	private static final String TAG = AccessRemoteBrokerService.class.getSimpleName(); 
	
	public AccessRemoteBrokerService(){ 
		brokerBinder = new AccessRemoteBrokerServerImpl();
	}
	
	@Override
	public IBinder onBind(Intent intent) { 
		return brokerBinder;
	}
	
	static class AccessRemoteBrokerServerImpl extends IRemoteBrokerServer.Stub{

		@Override
		public IBinder getIBinderBrokerServer(int ibinderId)throws RemoteException {
			// The lookup returns null when nothing was added under this id or its soft reference
			// was cleared, so remote callers must handle a null binder.
			return BinderRegistry.getBinder(ibinderId);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(DebugFlag.isEnabled()){
			Log.i(TAG, "onDestroy");
		}
	}
	@Override
	public boolean onUnbind(Intent intent) {
		if(DebugFlag.isEnabled()){
			Log.i(TAG, "onUnbind");
		}
		return super.onUnbind(intent);
	}
}
