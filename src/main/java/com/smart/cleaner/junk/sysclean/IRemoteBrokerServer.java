package com.smart.cleaner.junk.sysclean;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface through which other processes of the app fetch registered binders by id
 * (hand-written equivalent of the AIDL-generated interface).
 */
public interface IRemoteBrokerServer extends IInterface {

    IBinder getIBinderBrokerServer(int ibinderId) throws RemoteException;

    abstract class Stub extends Binder implements IRemoteBrokerServer {
        private static final String DESCRIPTOR = "com.smart.cleaner.junk.sysclean.IRemoteBrokerServer";
        static final int TRANSACTION_getIBinderBrokerServer = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteBrokerServer asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IRemoteBrokerServer) {
                return (IRemoteBrokerServer) local;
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
                case TRANSACTION_getIBinderBrokerServer: {
                    data.enforceInterface(DESCRIPTOR);
                    IBinder result = getIBinderBrokerServer(data.readInt());
                    reply.writeNoException();
                    reply.writeStrongBinder(result);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IRemoteBrokerServer {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public IBinder getIBinderBrokerServer(int ibinderId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(ibinderId);
                    remote.transact(TRANSACTION_getIBinderBrokerServer, data, reply, 0);
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
