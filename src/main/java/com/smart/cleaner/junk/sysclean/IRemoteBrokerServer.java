/*
 * Binder contract for fetching a registered binder by an int id across processes. asInterface
 * returns the local implementation when the binder lives in the same process and otherwise wraps
 * it in Proxy. Proxy writes the id and reads back a strong binder, and Stub.onCall reads that id,
 * calls the implementation and writes the result.
 */
package com.smart.cleaner.junk.sysclean;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.smart.notify.service.BinderProxy;
import com.smart.notify.service.BinderStub;

/**
 * Binder interface through which other processes of the app fetch registered binders by id
 * (hand-written equivalent of the AIDL-generated interface).
 */
public interface IRemoteBrokerServer extends IInterface {

    IBinder getIBinderBrokerServer(int ibinderId) throws RemoteException;

    abstract class Stub extends BinderStub implements IRemoteBrokerServer {
        private static final String DESCRIPTOR = "com.smart.cleaner.junk.sysclean.IRemoteBrokerServer";

        public Stub() {
            super(DESCRIPTOR, 1);
        }

        public static IRemoteBrokerServer asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A local match skips parceling entirely, so same-process callers get the object
            // itself.
            IRemoteBrokerServer local = localInterface(obj, DESCRIPTOR, IRemoteBrokerServer.class);
            return local != null ? local : new Proxy(obj);
        }

        @Override
        protected void onCall(int code, Parcel data, Parcel reply) throws RemoteException {
            IBinder result = getIBinderBrokerServer(data.readInt());
            reply.writeNoException();
            reply.writeStrongBinder(result);
        }

        private static class Proxy extends BinderProxy implements IRemoteBrokerServer {
            Proxy(IBinder remote) {
                super(remote, DESCRIPTOR);
            }

            @Override
            public IBinder getIBinderBrokerServer(int ibinderId) throws RemoteException {
                // Sends the id under FIRST_CALL_TRANSACTION and reads the reply with
                // readStrongBinder, matching what onCall writes.
                return call(IBinder.FIRST_CALL_TRANSACTION, data -> data.writeInt(ibinderId), Parcel::readStrongBinder);
            }
        }
    }
}
