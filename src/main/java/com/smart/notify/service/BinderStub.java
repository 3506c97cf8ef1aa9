package com.smart.notify.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The receiving side that the app's hand-written binder interfaces (INotifyRemoteService, IRemoveNotificationItem,
 * IRemoteBrokerServer) share, as the AIDL-generated Stub would have it: it registers itself under its descriptor,
 * answers the descriptor query, checks the interface token of its own calls and leaves other codes to Binder.
 */
public abstract class BinderStub extends Binder implements IInterface {
    private final String descriptor;
    private final int calls;

    /** calls: how many transaction codes the interface has, from IBinder.FIRST_CALL_TRANSACTION on. */
    protected BinderStub(String descriptor, int calls) {
        this.descriptor = descriptor;
        this.calls = calls;
        attachInterface(this, descriptor);
    }

    /** The interface of obj when it lives in this process under descriptor, else null. */
    protected static <T> T localInterface(IBinder obj, String descriptor, Class<T> type) {
        IInterface iin = obj.queryLocalInterface(descriptor);
        return type.isInstance(iin) ? type.cast(iin) : null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** Runs one call of the interface (its token already checked), writing the reply. */
    protected abstract void onCall(int code, Parcel data, Parcel reply) throws RemoteException;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(descriptor);
            return true;
        }
        if (code >= FIRST_CALL_TRANSACTION && code < FIRST_CALL_TRANSACTION + calls) {
            data.enforceInterface(descriptor);
            onCall(code, data, reply);
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
