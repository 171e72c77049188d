/*
 * Defines a two-method binder interface, fetching a remote IBinder and a ComponentName, with the
 * usual Stub/Proxy split. A service subclasses Stub, whose onTransact unpacks incoming calls and
 * dispatches them to the abstract methods. Clients wrap a received IBinder with asInterface to get
 * either the local object or a Proxy that marshals each call into a Parcel. Proxy and Stub must
 * agree on the descriptor string and the transaction codes. A process-wide fallback, set once
 * through setDefaultImpl, answers calls that the remote side reports as unhandled.
 */
package app.garrovia.ipc;

import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface BinderDelegate extends IInterface {
    IBinder getBinder() throws RemoteException;

    ComponentName getComponent() throws RemoteException;

    abstract class Stub extends Binder implements BinderDelegate {
        /**
         * Interface token that enforceInterface checks on every call and that is returned for
         * INTERFACE_TRANSACTION; changing it on one side only makes every call fail the token
         * check.
         */
        public static final String DESCRIPTOR = "com.torvenix.shahe.vook.IBinderDelegateService";
        /**
         * Codes start at 1, which equals IBinder.FIRST_CALL_TRANSACTION; the Proxy and onTransact
         * must use the same number for each method.
         */
        public static final int TRANSACTION_getComponent = 1;
        public static final int TRANSACTION_getBinder = 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the local object when the binder lives in this process and implements this
         * interface, so calls skip marshalling; otherwise it wraps the binder in a Proxy. A null
         * binder gives null.
         */
        public static BinderDelegate asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iinterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iinterface == null || !(iinterface instanceof BinderDelegate)) {
                return new Stub.Proxy(binder);
            }
            return (BinderDelegate) iinterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the framework's descriptor query before the switch, without reading an
            // interface token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_getComponent: {
                    data.enforceInterface(DESCRIPTOR);
                    final ComponentName result = this.getComponent();
                    reply.writeNoException();
                    // A leading int of 1 or 0 tells the Proxy whether a ComponentName follows,
                    // which lets null cross the boundary; flag 1 passed to writeToParcel marks the
                    // object as a return value.
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                }
                case TRANSACTION_getBinder: {
                    data.enforceInterface(DESCRIPTOR);
                    final IBinder result = this.getBinder();
                    reply.writeNoException();
                    // writeStrongBinder accepts null, and readStrongBinder on the Proxy side then
                    // yields null.
                    reply.writeStrongBinder(result);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements BinderDelegate {
            /**
             * Shared by all Proxy instances and set only through Stub.setDefaultImpl.
             */
            public static BinderDelegate sDefaultImpl;
            public IBinder mRemote;

            public Proxy(IBinder binder) {
                this.mRemote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public IBinder getBinder() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    final boolean handled = this.mRemote.transact(TRANSACTION_getBinder, data, reply, 0);
                    // transact returns false when the remote onTransact did not handle the code;
                    // only then, and only if a fallback is registered, is the call answered
                    // locally and the reply left unread.
                    if (!handled && BinderDelegate.Stub.getDefaultImpl() != null) {
                        return BinderDelegate.Stub.getDefaultImpl().getBinder();
                    }
                    // Rethrows an exception that the remote side wrote in place of
                    // writeNoException, before the result is read.
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public ComponentName getComponent() throws RemoteException {
                ComponentName componentName;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    final boolean handled = this.mRemote.transact(TRANSACTION_getComponent, data, reply, 0);
                    if (!handled && BinderDelegate.Stub.getDefaultImpl() != null) {
                        return BinderDelegate.Stub.getDefaultImpl().getComponent();
                    }
                    reply.readException();
                    // Mirrors the flag written by onTransact: 0 means the service returned null.
                    if (0 != reply.readInt()) {
                        componentName = ComponentName.CREATOR.createFromParcel(reply);
                    } else {
                        componentName = null;
                    }
                    return componentName;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Only the first non-null impl is stored; later calls and null arguments leave the field
         * unchanged and return false.
         */
        public static boolean setDefaultImpl(BinderDelegate impl) {
            if (BinderDelegate.Stub.Proxy.sDefaultImpl == null) {
                if (impl != null) {
                    BinderDelegate.Stub.Proxy.sDefaultImpl = impl;
                    return true;
                }
            }
            return false;
        }

        public static BinderDelegate getDefaultImpl() {
            return BinderDelegate.Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * No-op implementation that returns null from every method, usable as the fallback.
     */
    class DefaultImpl implements BinderDelegate {
        @Override
        public ComponentName getComponent() throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public IBinder getBinder() throws RemoteException {
            return null;
        }
    }
}
