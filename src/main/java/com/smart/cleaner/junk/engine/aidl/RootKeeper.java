/*
 * Defines a Binder interface with two path-conversion calls, each taking three strings and
 * returning a string or a list of strings, plus the glue that carries them across processes.
 * Stub.asInterface returns the local object when caller and service share a process and otherwise
 * wraps the binder in Proxy, which packs the arguments into a Parcel, sends them under code 1 or 2
 * and unpacks the reply. Stub.onTransact reads the same fields in the same order and calls the
 * concrete implementation. A fallback set once through setDefaultImpl serves calls the remote
 * binder does not handle.
 */
package com.smart.cleaner.junk.engine.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface RootKeeper extends IInterface {
    String convertRootCacheCleanCloudPath(String str, String str2, String str3) throws RemoteException;

    List<String> convertRootCacheCleanCloudPathREG(String str, String str2, String str3) throws RemoteException;

    abstract public static class Stub extends Binder implements RootKeeper {
        private static final String DESCRIPTOR = "com.smart.cleaner.junk.engine.aidl.RootKeeper";
        static final int TRANSACTION_convertRootCacheCleanCloudPath = 1;
        static final int TRANSACTION_convertRootCacheCleanCloudPathREG = 2;

        private static class Proxy implements RootKeeper {
            /**
             * Fallback shared by every proxy; null until setDefaultImpl succeeds.
             */
            public static RootKeeper sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.smart.cleaner.junk.engine.aidl.RootKeeper";
            }

            public String convertRootCacheCleanCloudPath(String path, String title, String versionCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.smart.cleaner.junk.engine.aidl.RootKeeper");
                    _data.writeString(path);
                    _data.writeString(title);
                    _data.writeString(versionCode);
                    // transact returns false when the remote binder did not handle the code; only
                    // then, and only if a fallback is set, is the call served locally instead of
                    // reading the reply. readException rethrows any exception the stub recorded
                    // before the result is read.
                    if (this.mRemote.transact(1, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        String _result = _reply.readString();
                        return _result;
                    }
                    String convertRootCacheCleanCloudPath = Stub.getDefaultImpl().convertRootCacheCleanCloudPath(path, title, versionCode);
                    return convertRootCacheCleanCloudPath;
                } finally {
                    // Both parcels come from a pool and are returned here on every path, including
                    // when transact or the fallback throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public List<String> convertRootCacheCleanCloudPathREG(String path, String pkg, String regexpCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.smart.cleaner.junk.engine.aidl.RootKeeper");
                    _data.writeString(path);
                    _data.writeString(pkg);
                    _data.writeString(regexpCode);
                    if (this.mRemote.transact(2, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        // The list is rebuilt from the reply as the stub wrote it with
                        // writeStringList.
                        List<String> _result = _reply.createStringArrayList();
                        return _result;
                    }
                    List<String> convertRootCacheCleanCloudPathREG = Stub.getDefaultImpl().convertRootCacheCleanCloudPathREG(path, pkg, regexpCode);
                    return convertRootCacheCleanCloudPathREG;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static RootKeeper getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Accepts only the first non-null implementation; later calls, or a null argument, leave
         * the fallback unchanged and return false.
         */
        public static boolean setDefaultImpl(RootKeeper impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public Stub() {
            attachInterface(this, "com.smart.cleaner.junk.engine.aidl.RootKeeper");
        }

        /**
         * A null binder gives null. queryLocalInterface finds the object the Stub constructor
         * registered when caller and service share a process, so no marshalling happens; otherwise
         * calls go through a new Proxy.
         */
        public static RootKeeper asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.smart.cleaner.junk.engine.aidl.RootKeeper");
            if (iin != null && (iin instanceof RootKeeper)) {
                return (RootKeeper) iin;
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches on the code the proxy sent: 1 and 2 map to the two methods, the one extra
         * code answers with the descriptor string, and anything else goes to Binder's own
         * handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                if (code != 2) {
                    if (code != 1598968902) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    reply.writeString("com.smart.cleaner.junk.engine.aidl.RootKeeper");
                    return true;
                }
                // enforceInterface checks the token the proxy wrote first; the three readString
                // calls must keep the proxy's write order because parcel reads are positional.
                data.enforceInterface("com.smart.cleaner.junk.engine.aidl.RootKeeper");
                List<String> _result = convertRootCacheCleanCloudPathREG(data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                reply.writeStringList(_result);
                return true;
            }
            data.enforceInterface("com.smart.cleaner.junk.engine.aidl.RootKeeper");
            String _result2 = convertRootCacheCleanCloudPath(data.readString(), data.readString(), data.readString());
            reply.writeNoException();
            reply.writeString(_result2);
            return true;
        }
    }

    /**
     * Implementation that returns null from each call, usable as a base for a fallback.
     */
    public static class Default implements RootKeeper {
        public String convertRootCacheCleanCloudPath(String path, String pkg, String appname) throws RemoteException {
            return null;
        }

        public List<String> convertRootCacheCleanCloudPathREG(String path, String pkg, String appname) throws RemoteException {
            return null;
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
