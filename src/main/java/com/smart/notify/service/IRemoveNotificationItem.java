package com.smart.notify.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the notification listener that lets a client (the charging screen lock)
 * cancel a posted notification, by its key or by package, tag and id.
 */
public interface IRemoveNotificationItem extends IInterface {

    void removeNotificationMsg(String key) throws RemoteException;

    void removeNotificationMsgParams(String pkg, String tag, int id) throws RemoteException;

    abstract class Stub extends Binder implements IRemoveNotificationItem {
        private static final String DESCRIPTOR = "com.smart.notify.service.IRemoveNotificationItem";
        static final int TRANSACTION_removeNotificationMsg = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_removeNotificationMsgParams = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IRemoveNotificationItem asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IRemoveNotificationItem) {
                return (IRemoveNotificationItem) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_removeNotificationMsg: {
                    data.enforceInterface(DESCRIPTOR);
                    String key = data.readString();
                    this.removeNotificationMsg(key);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeNotificationMsgParams: {
                    data.enforceInterface(DESCRIPTOR);
                    String pkg = data.readString();
                    String tag = data.readString();
                    int id = data.readInt();
                    this.removeNotificationMsgParams(pkg, tag, id);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IRemoveNotificationItem {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void removeNotificationMsg(String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(key);
                    remote.transact(TRANSACTION_removeNotificationMsg, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void removeNotificationMsgParams(String pkg, String tag, int id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkg);
                    data.writeString(tag);
                    data.writeInt(id);
                    remote.transact(TRANSACTION_removeNotificationMsgParams, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
