/*
 * Carries per-user VDeviceInfo objects across processes. A service subclasses Stub to store and
 * return device info keyed by an int user id, and clients call it through the Proxy obtained from
 * asInterface. Each call writes the interface token, then the user id, and for the setter a
 * presence flag followed by the parcelled VDeviceInfo. onTransact reads these back in the same
 * order before calling the implementation. A fallback registered once with setDefaultImpl handles
 * calls that the remote side does not recognise.
 */
package app.garrovia.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.torvenix.shahe.c.VDeviceInfo;

public interface DeviceInfoManager extends IInterface {
    void setDeviceInfo(int userId, VDeviceInfo devInfo) throws RemoteException;

    VDeviceInfo getDeviceInfo(int userId) throws RemoteException;

    abstract class Stub extends Binder implements DeviceInfoManager {
        public static final String DESCRIPTOR = "com.torvenix.shahe.vook.IDeviceInfoManager";
        /**
         * getDeviceInfo takes FIRST_CALL_TRANSACTION (1) and setDeviceInfo the next code (2);
         * swapping them on one side only would route getter calls to the setter.
         */
        public static final int TRANSACTION_getDeviceInfo = IBinder.FIRST_CALL_TRANSACTION;
        public static final int TRANSACTION_setDeviceInfo = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the in-process implementation directly when one is attached under this
         * descriptor, otherwise a Proxy over the binder; a null binder gives null.
         */
        public static DeviceInfoManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iinterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iinterface == null || !(iinterface instanceof DeviceInfoManager)) {
                return new Stub.Proxy(binder);
            }
            return (DeviceInfoManager) iinterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * The fallback lives in a static field on Proxy, and only the first non-null value is
         * accepted; later calls return false.
         */
        public static boolean setDefaultImpl(DeviceInfoManager impl) {
            if (DeviceInfoManager.Stub.Proxy.sDefaultImpl == null) {
                if (impl != null) {
                    DeviceInfoManager.Stub.Proxy.sDefaultImpl = impl;
                    return true;
                }
            }
            return false;
        }

        public static DeviceInfoManager getDefaultImpl() {
            return DeviceInfoManager.Stub.Proxy.sDefaultImpl;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            VDeviceInfo info;
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_getDeviceInfo:
                    data.enforceInterface(DESCRIPTOR);
                    // The user id is the only argument, read in the order the Proxy wrote it.
                    info = this.getDeviceInfo(data.readInt());
                    reply.writeNoException();
                    // Writes 1 followed by the object, or only 0 for null; the Proxy reads the int
                    // before deciding whether to unparcel.
                    if (info != null) {
                        reply.writeInt(1);
                        info.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_setDeviceInfo:
                    data.enforceInterface(DESCRIPTOR);
                    // Order matters: the user id comes first, then the presence flag, then the
                    // VDeviceInfo body, matching Proxy.setDeviceInfo.
                    int number = data.readInt();
                    if (0 != data.readInt()) {
                        info = VDeviceInfo.CREATOR.createFromParcel(data);
                    } else {
                        info = null;
                    }
                    this.setDeviceInfo(number, info);
                    // The no-exception marker is written even for this void method, so the
                    // caller's readException finds no exception.
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements DeviceInfoManager {
            public static DeviceInfoManager sDefaultImpl;
            public IBinder mRemote;

            public Proxy(IBinder binder) {
                this.mRemote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public void setDeviceInfo(int userId, VDeviceInfo devInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);
                    if (devInfo != null) {
                        data.writeInt(1);
                        // Flag 0 here because the object is a call argument, not a return value.
                        devInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    final boolean handled = this.mRemote.transact(TRANSACTION_setDeviceInfo, data, reply, 0);
                    // When transact returns false and a fallback exists, the call is replayed on
                    // the fallback and the reply is left unread; otherwise readException surfaces
                    // any remote failure.
                    if (!handled && DeviceInfoManager.Stub.getDefaultImpl() != null) {
                        DeviceInfoManager.Stub.getDefaultImpl().setDeviceInfo(userId, devInfo);
                    } else {
                        reply.readException();
                    }
                } finally {
                    // Recycling in finally returns both pooled parcels even if transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public VDeviceInfo getDeviceInfo(int userId) throws RemoteException {
                VDeviceInfo vDeviceInfo;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(userId);
                    final boolean handled = this.mRemote.transact(TRANSACTION_getDeviceInfo, data, reply, 0);
                    // A fallback result is returned directly; without a fallback, an unhandled
                    // reply is still read as if it had been handled.
                    if (!handled && DeviceInfoManager.Stub.getDefaultImpl() != null) {
                        return DeviceInfoManager.Stub.getDefaultImpl().getDeviceInfo(userId);
                    } else {
                        reply.readException();
                        // 0 means the service returned null; any other value means a VDeviceInfo
                        // body follows.
                        if (0 != reply.readInt()) {
                            vDeviceInfo = VDeviceInfo.CREATOR.createFromParcel(reply);
                        } else {
                            vDeviceInfo = null;
                        }
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return vDeviceInfo;
            }
        }
    }

    /**
     * Do-nothing implementation: setDeviceInfo ignores its input, and the getters return null.
     */
    class DefaultImpl implements DeviceInfoManager {
        @Override
        public void setDeviceInfo(int userId, VDeviceInfo devInfo) throws RemoteException {

        }

        @Override
        public VDeviceInfo getDeviceInfo(int userId) throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
