/*
 * Defines the calls the notification listener makes on the main-process service, and the binder
 * plumbing for both sides. Stub receives a call: BinderStub checks the token, and onCall picks the
 * method by transaction code, reads its arguments and writes the reply. Proxy, which asInterface
 * hands out for a binder in another process, writes the same arguments in the same order through
 * BinderProxy.call. A NotifyEntity travels as an int flag (1 present, 0 null) followed by its
 * parcel. Booleans travel as an int.
 */
package com.smart.notify.service;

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

    abstract class Stub extends BinderStub implements INotifyRemoteService {
        private static final String DESCRIPTOR = "com.smart.notify.service.INotifyRemoteService";
        /**
         * The six codes must stay consecutive from FIRST_CALL_TRANSACTION, because BinderStub
         * passes only codes below FIRST_CALL_TRANSACTION + 6 to onCall.
         */
        static final int TRANSACTION_postNotifyEntity = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_isSwitchOn = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onBind = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onServiceConnected = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_postNotifyScreenLockEntity = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_isIntercept = IBinder.FIRST_CALL_TRANSACTION + 5;

        public Stub() {
            // The 6 is the number of TRANSACTION_ codes above; a new method needs both a new code
            // and a larger count.
            super(DESCRIPTOR, 6);
        }

        /**
         * A null binder gives null. A binder owned by this process returns its Stub directly,
         * skipping parceling; any other binder gets wrapped in a Proxy.
         */
        public static INotifyRemoteService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            INotifyRemoteService local = localInterface(obj, DESCRIPTOR, INotifyRemoteService.class);
            return local != null ? local : new Proxy(obj);
        }

        /**
         * Mirrors callWithEntity: a nonzero flag means an entity parcel follows, and 0 means null
         * was sent and nothing follows.
         */
        private static NotifyEntity readEntity(Parcel data) {
            return data.readInt() != 0 ? NotifyEntity.CREATOR.createFromParcel(data) : null;
        }

        @Override
        protected void onCall(int code, Parcel data, Parcel reply) throws RemoteException {
            switch (code) {
                case TRANSACTION_postNotifyEntity:
                    this.postNotifyEntity(readEntity(data));
                    reply.writeNoException();
                    break;
                case TRANSACTION_isSwitchOn: {
                    boolean result = this.isSwitchOn();
                    reply.writeNoException();
                    // The boolean goes back as 1 or 0, and Proxy reads any nonzero int as true.
                    reply.writeInt(result ? 1 : 0);
                    break;
                }
                case TRANSACTION_onBind:
                    this.onBind();
                    reply.writeNoException();
                    break;
                case TRANSACTION_onServiceConnected:
                    this.onServiceConnected();
                    reply.writeNoException();
                    break;
                case TRANSACTION_postNotifyScreenLockEntity:
                    this.postNotifyScreenLockEntity(readEntity(data));
                    reply.writeNoException();
                    break;
                // Only TRANSACTION_isIntercept reaches this branch, since BinderStub filters out
                // codes beyond the six.
                default: {
                    boolean result = this.isIntercept(data.readString());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    break;
                }
            }
        }

        private static class Proxy extends BinderProxy implements INotifyRemoteService {
            Proxy(IBinder remote) {
                super(remote, DESCRIPTOR);
            }

            /**
             * Writes the presence flag that readEntity expects; a null entity sends only 0. The
             * null answer means no reply value is read.
             */
            private void callWithEntity(int code, NotifyEntity entity) throws RemoteException {
                call(code, data -> {
                    if (entity != null) {
                        data.writeInt(1);
                        entity.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                }, null);
            }

            @Override
            public void postNotifyEntity(NotifyEntity entity) throws RemoteException {
                callWithEntity(TRANSACTION_postNotifyEntity, entity);
            }

            @Override
            public boolean isSwitchOn() throws RemoteException {
                return call(TRANSACTION_isSwitchOn, null, reply -> reply.readInt() != 0);
            }

            @Override
            public void onBind() throws RemoteException {
                call(TRANSACTION_onBind, null, null);
            }

            @Override
            public void onServiceConnected() throws RemoteException {
                call(TRANSACTION_onServiceConnected, null, null);
            }

            @Override
            public void postNotifyScreenLockEntity(NotifyEntity entity) throws RemoteException {
                callWithEntity(TRANSACTION_postNotifyScreenLockEntity, entity);
            }

            @Override
            public boolean isIntercept(String packageName) throws RemoteException {
                // The package name is the only argument, read by the default branch of onCall.
                return call(TRANSACTION_isIntercept, data -> data.writeString(packageName), reply -> reply.readInt() != 0);
            }
        }
    }
}
