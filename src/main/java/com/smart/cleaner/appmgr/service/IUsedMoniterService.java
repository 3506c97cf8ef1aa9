/*
 * A Binder interface for asking a usage-monitoring service, possibly in another process, for the
 * age of its oldest record, per-package last-open data and usage records. Stub is the service
 * side: onTransact reads the call code, checks the interface token, runs the local method and
 * writes a no-exception marker followed by any result. Proxy is the client side: each method
 * writes the token, calls transact with the matching code, then reads the exception marker and
 * result in that same order. Lists are out-parameters that the reply fills. Default is a
 * do-nothing implementation.
 */
package com.smart.cleaner.appmgr.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IUsedMoniterService extends IInterface{
	public void basicTypes(int anInt, long aLong, boolean aBoolean,
            float aFloat, double aDouble, String aString) throws RemoteException;
	
    //获取最早记录距今的天数
    public int getEldestRecordDaysToNow() throws RemoteException;
    
    
    //获取usedInfos关于【最新打开时间】等信息
    public void getLastAppOpenTime(List<AppUsedFreqInfo> result) throws RemoteException;
    
    
    
	public void getReFreqList(List<AppUsedInfoRecord> result) throws RemoteException;
	public static abstract class Stub extends Binder implements IUsedMoniterService{
		private static final String DESCRIPTOR = "com.smart.cleaner.appmgr.service.IUsedMoniterService";

        /**
         * Codes are fixed by number, not by declaration order, and Stub and Proxy must agree on
         * each one; renumbering breaks calls between builds.
         */
        static final int TRANSACTION_basicTypes = FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getEldestRecordDaysToNow = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getReFreqList = FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getLastAppOpenTime = FIRST_CALL_TRANSACTION + 3;

        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface in asInterface finds
            // it when caller and service share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
		 * Cast an IBinder object into an IUsedMoniterService interface, generating a
		 * proxy if needed.
		 */
		public static IUsedMoniterService asInterface(IBinder obj){
			if ((obj == null)) {
				return null;
			}
			// A local object is returned as is, so same-process calls skip parceling; otherwise a
			// Proxy wraps the remote binder.
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof IUsedMoniterService))) {
				return ((IUsedMoniterService) iin);
			}
			return new IUsedMoniterService.Stub.Proxy(obj);
		}

        public static IUsedMoniterService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Only the first non-null implementation is kept; later calls return false and change
         * nothing.
         */
        public static boolean setDefaultImpl(IUsedMoniterService impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }
		
		@Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with the interface name.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_basicTypes: {
                    // Rejects the call if the token Proxy wrote with writeInterfaceToken names
                    // another interface.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    long _arg1;
                    _arg1 = data.readLong();
                    boolean _arg2;
                    // Booleans travel as an int, which the proxy writes as 1 or 0, and any
                    // non-zero value reads as true.
                    _arg2 = (0 != data.readInt());
                    float _arg3;
                    _arg3 = data.readFloat();
                    double _arg4;
                    _arg4 = data.readDouble();
                    java.lang.String _arg5;
                    _arg5 = data.readString();
                    this.basicTypes(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_getReFreqList: {
                    data.enforceInterface(DESCRIPTOR);
                    java.util.List<com.smart.cleaner.appmgr.service.AppUsedInfoRecord> _arg0;
                    // A fresh list is handed to the implementation to fill; only what it adds is
                    // sent back.
                    _arg0 = new java.util.ArrayList<AppUsedInfoRecord>();
                    this.getReFreqList(_arg0);
                    // The no-exception marker must precede the payload because the proxy calls
                    // readException before readTypedList.
                    reply.writeNoException();
                    reply.writeTypedList(_arg0);
                    return true;
                }

                case TRANSACTION_getEldestRecordDaysToNow:{
                	data.enforceInterface(DESCRIPTOR);
                	int _res;
                	_res = this.getEldestRecordDaysToNow();
                    reply.writeNoException();
                    reply.writeInt(_res); 	
                    return true;
                }

                case TRANSACTION_getLastAppOpenTime: {

                    data.enforceInterface(DESCRIPTOR);
                    java.util.List<com.smart.cleaner.appmgr.service.AppUsedFreqInfo> _arg0;
                    _arg0 = new java.util.ArrayList<com.smart.cleaner.appmgr.service.AppUsedFreqInfo>();
                    this.getLastAppOpenTime(_arg0);
                    reply.writeNoException();
                    reply.writeTypedList(_arg0);
                    return true;
                }

                default:
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
		public IBinder asBinder() {
			return this;
		}
		private static class Proxy implements IUsedMoniterService{
		    private IBinder mRemote;

		    Proxy(final IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Shared by all proxies and set through Stub.setDefaultImpl; it is used only when
             * transact returns false.
             */
            public static IUsedMoniterService sDefaultImpl;

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void basicTypes(int anInt, long aLong, boolean aBoolean,
                                   float aFloat, double aDouble, java.lang.String aString)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(anInt);
                    _data.writeLong(aLong);
                    _data.writeInt(((aBoolean) ? (1) : (0)));
                    _data.writeFloat(aFloat);
                    _data.writeDouble(aDouble);
                    _data.writeString(aString);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_basicTypes, _data, _reply, 0);
                    // A false transact means the remote did not handle the code; the call then
                    // runs on the default implementation if one is set, and the reply is not read.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().basicTypes(anInt, aLong, aBoolean, aFloat, aDouble, aString);
                        return;
                    }
                    // Rethrows, on this side, an exception the service recorded in the reply.
                    _reply.readException();
                } finally {
                    // Runs on every exit, including exceptions, so both pooled parcels go back to
                    // the pool.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getEldestRecordDaysToNow() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getEldestRecordDaysToNow, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getEldestRecordDaysToNow();
                    }
                    _reply.readException();
                    // Read after readException, matching the stub's writeInt following
                    // writeNoException.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getReFreqList(java.util.List<com.smart.cleaner.appmgr.service.AppUsedInfoRecord> result)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getReFreqList, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().getReFreqList(result);
                        return;
                    }
                    _reply.readException();
                    // Fills the caller's list with records rebuilt through
                    // AppUsedInfoRecord.CREATOR, in the order the service wrote them.
                    _reply.readTypedList(result, AppUsedInfoRecord.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getLastAppOpenTime(java.util.List<com.smart.cleaner.appmgr.service.AppUsedFreqInfo> result)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getLastAppOpenTime, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().getLastAppOpenTime(result);
                        return;
                    }
                    _reply.readException();
                    // Same as getReFreqList, but entries are rebuilt with AppUsedFreqInfo.CREATOR.
                    _reply.readTypedList(result, AppUsedFreqInfo.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


        }
		
	}
	
	/**
	 * Returns 0 days, leaves the passed lists untouched and has no binder, so it can stand in as
	 * the fallback for setDefaultImpl.
	 */
	class Default implements IUsedMoniterService {

        @Override
        public void basicTypes(int anInt, long aLong, boolean aBoolean,
                               float aFloat, double aDouble, java.lang.String aString)
                throws RemoteException {

        }

        @Override
        public int getEldestRecordDaysToNow() throws RemoteException {
            return 0;
        }

        @Override
        public void getReFreqList(List<AppUsedInfoRecord> result) throws RemoteException {

        }

        @Override
        public void getLastAppOpenTime(List<AppUsedFreqInfo> result) throws RemoteException {

        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }

}
