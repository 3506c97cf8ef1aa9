package com.smart.notify.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The calling side that the app's hand-written binder interfaces share, as the AIDL-generated Proxy would have it:
 * each call writes the interface token and its arguments, transacts, rethrows the remote exception and reads the answer.
 */
public abstract class BinderProxy implements IInterface {
    /** Writes the arguments of a call. */
    public interface Args {
        void write(Parcel data);
    }

    /** Reads the answer of a call. */
    public interface Answer<T> {
        T read(Parcel reply);
    }

    protected final IBinder remote;
    private final String descriptor;

    protected BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** One call: args and answer may be null (no arguments, no answer). */
    protected <T> T call(int code, Args args, Answer<T> answer) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            if (args != null) {
                args.write(data);
            }
            remote.transact(code, data, reply, 0);
            reply.readException();
            return answer != null ? answer.read(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
