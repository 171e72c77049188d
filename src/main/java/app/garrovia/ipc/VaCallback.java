/*
 * Delivers process lifecycle notifications, one package name per call, from the side holding a
 * Proxy to a Stub subclass that reacts when a process starts or dies. Each notification is a
 * synchronous transaction carrying the interface token and the string. onTransact checks the token
 * and reads the string back before calling processStart or processDead. A fallback set once
 * through setDefaultImpl receives the notification when the remote side reports the code as
 * unhandled.
 */
package app.garrovia.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface VaCallback extends IInterface {
    void processStart(String packageName) throws RemoteException;

    void processDead(String packageName) throws RemoteException;

    abstract class Stub extends Binder implements VaCallback {
        public static final String DESCRIPTOR = "com.torvenix.shahe.vook.IBamenVACallback";
        /**
         * Codes 1 and 2 equal FIRST_CALL_TRANSACTION and the one after it; both sides must keep
         * this mapping.
         */
        public static final int TRANSACTION_processStart = 1;
        public static final int TRANSACTION_processDead = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the same-process implementation when its descriptor matches, which skips
         * marshalling, or a Proxy otherwise; a null binder gives null.
         */
        public static VaCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iinterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iinterface == null || !(iinterface instanceof VaCallback)) {
                return new Stub.Proxy(binder);
            }
            return ((VaCallback) iinterface);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_processStart:
                    data.enforceInterface(DESCRIPTOR);
                    // readString returns null if the caller wrote a null package name, and the
                    // implementation receives it as is.
                    this.processStart(data.readString());
                    // Written even though nothing is returned, so the Proxy's readException can
                    // tell success from a remote failure.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_processDead:
                    data.enforceInterface(DESCRIPTOR);
                    this.processDead(data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Only the first non-null callback is kept; further calls and null arguments return false.
         */
        public static boolean setDefaultImpl(VaCallback impl) {
            if (VaCallback.Stub.Proxy.sDefaultImpl == null) {
                if (impl != null) {
                    VaCallback.Stub.Proxy.sDefaultImpl = impl;
                    return true;
                }
            }
            return false;
        }

        public static VaCallback getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        public static class Proxy implements VaCallback {
            /**
             * Static, so one fallback serves every Proxy in the process.
             */
            public static VaCallback sDefaultImpl;
            public IBinder mRemote;

            public Proxy(IBinder binder) {
                this.mRemote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override
            public void processStart(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    // Flags 0 makes this a two-way call, so the caller waits until the receiver
                    // has finished.
                    final boolean handled = this.mRemote.transact(Stub.TRANSACTION_processStart, data, reply, 0);
                    // On an unhandled code with a fallback present, the fallback gets the
                    // notification and the reply is skipped.
                    if (!handled && VaCallback.Stub.getDefaultImpl() != null) {
                        getDefaultImpl().processStart(packageName);
                        return;
                    }
                    // Rethrows any exception that the receiving side reported in the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void processDead(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    // Uses the same layout and fallback rule as processStart and differs only in
                    // the transaction code.
                    final boolean handled = this.mRemote.transact(Stub.TRANSACTION_processDead, data, reply, 0);
                    if (!handled && VaCallback.Stub.getDefaultImpl() != null) {
                        getDefaultImpl().processDead(packageName);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Ignores both notifications; asBinder returns null.
     */
    class DefaultImpl implements VaCallback {
        @Override
        public void processStart(String packageName) throws RemoteException {

        }

        @Override
        public void processDead(String packageName) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
