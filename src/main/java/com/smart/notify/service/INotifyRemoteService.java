package com.smart.notify.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.smart.notify.data.model.NotifyEntity;

/**
 * Binder interface of the app's main-process service as seen by the notification listener: it
 * takes intercepted notifications, answers whether interception is on and whether a package is
 * intercepted, and hears when the listener binds.
 */
public interface INotifyRemoteService extends IInterface {

    void postNotifyEntity(NotifyEntity entity) throws RemoteException;

    boolean isSwitchOn() throws RemoteException;

    void onBind() throws RemoteException;

    void onServiceConnected() throws RemoteException;

    void postNotifyScreenLockEntity(NotifyEntity entity) throws RemoteException;

    boolean isIntercept(String packageName) throws RemoteException;

    abstract class Stub extends Binder implements INotifyRemoteService {
        private static final String DESCRIPTOR = "com.smart.notify.service.INotifyRemoteService";
        static final int TRANSACTION_postNotifyEntity = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_isSwitchOn = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onBind = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onServiceConnected = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_postNotifyScreenLockEntity = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_isIntercept = IBinder.FIRST_CALL_TRANSACTION + 5;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static INotifyRemoteService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof INotifyRemoteService) {
                return (INotifyRemoteService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static NotifyEntity readEntity(Parcel data) {
            return data.readInt() != 0 ? NotifyEntity.CREATOR.createFromParcel(data) : null;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_postNotifyEntity:
                    data.enforceInterface(DESCRIPTOR);
                    this.postNotifyEntity(readEntity(data));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isSwitchOn: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.isSwitchOn();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_onBind:
                    data.enforceInterface(DESCRIPTOR);
                    this.onBind();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onServiceConnected:
                    data.enforceInterface(DESCRIPTOR);
                    this.onServiceConnected();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_postNotifyScreenLockEntity:
                    data.enforceInterface(DESCRIPTOR);
                    this.postNotifyScreenLockEntity(readEntity(data));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isIntercept: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.isIntercept(data.readString());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements INotifyRemoteService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private void callWithEntity(int code, NotifyEntity entity) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (entity != null) {
                        data.writeInt(1);
                        entity.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            private void callVoid(int code) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void postNotifyEntity(NotifyEntity entity) throws RemoteException {
                callWithEntity(TRANSACTION_postNotifyEntity, entity);
            }

            @Override
            public boolean isSwitchOn() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isSwitchOn, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onBind() throws RemoteException {
                callVoid(TRANSACTION_onBind);
            }

            @Override
            public void onServiceConnected() throws RemoteException {
                callVoid(TRANSACTION_onServiceConnected);
            }

            @Override
            public void postNotifyScreenLockEntity(NotifyEntity entity) throws RemoteException {
                callWithEntity(TRANSACTION_postNotifyScreenLockEntity, entity);
            }

            @Override
            public boolean isIntercept(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    remote.transact(TRANSACTION_isIntercept, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
