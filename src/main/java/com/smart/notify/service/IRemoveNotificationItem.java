/*
 * Lets a client in another process ask the notification listener to cancel a notification. The
 * client can name the notification by its key or by package, tag and id. Stub unpacks an incoming
 * call by its transaction code and runs the matching method. Proxy writes the arguments in the
 * order Stub reads them. Neither call returns a value, so each reply carries only the no-exception
 * marker.
 */
package com.smart.notify.service;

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

    abstract class Stub extends BinderStub implements IRemoveNotificationItem {
        private static final String DESCRIPTOR = "com.smart.notify.service.IRemoveNotificationItem";
        static final int TRANSACTION_removeNotificationMsg = IBinder.FIRST_CALL_TRANSACTION;
        /**
         * Both codes must stay within the count of 2 given to BinderStub, or onCall never sees
         * them.
         */
        static final int TRANSACTION_removeNotificationMsgParams = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            super(DESCRIPTOR, 2);
        }

        public static IRemoveNotificationItem asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IRemoveNotificationItem local = localInterface(obj, DESCRIPTOR, IRemoveNotificationItem.class);
            // A Stub living in this process is returned as itself; otherwise the calls go through
            // a Proxy.
            return local != null ? local : new Proxy(obj);
        }

        @Override
        protected void onCall(int code, Parcel data, Parcel reply) throws RemoteException {
            // Any other code reaching here is TRANSACTION_removeNotificationMsgParams, since
            // BinderStub passes on only these two.
            if (code == TRANSACTION_removeNotificationMsg) {
                String key = data.readString();
                this.removeNotificationMsg(key);
            } else {
                String pkg = data.readString();
                String tag = data.readString();
                // The read order pkg, tag, id must match the writes in the Proxy; swapping either
                // side would shift the fields.
                int id = data.readInt();
                this.removeNotificationMsgParams(pkg, tag, id);
            }
            // Written for both calls so that the caller's readException finds no error.
            reply.writeNoException();
        }

        private static class Proxy extends BinderProxy implements IRemoveNotificationItem {
            Proxy(IBinder remote) {
                super(remote, DESCRIPTOR);
            }

            @Override
            public void removeNotificationMsg(String key) throws RemoteException {
                call(TRANSACTION_removeNotificationMsg, data -> data.writeString(key), null);
            }

            @Override
            public void removeNotificationMsgParams(String pkg, String tag, int id) throws RemoteException {
                call(TRANSACTION_removeNotificationMsgParams, data -> {
                    data.writeString(pkg);
                    data.writeString(tag);
                    data.writeInt(id);
                }, null);
            }
        }
    }
}
