// Stand-in for the device-id SDK (not served): the device is reported unsupported, with empty ids
package com.bun.miitmdid.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bun.miitmdid.content.ContextKeeper;

public final class MdidSdkHelper {
    private MdidSdkHelper() {
    }

    /** Answers on the main thread with isSupported false and empty ids; returns 0, the call taken. */
    public static int InitSdk(Context context, boolean logOn, final com.bun.miitmdid.interfaces.IIdentifierListener listener) {
        ContextKeeper.setApplicationContext(context);
        new Handler(Looper.getMainLooper()).post(() -> listener.OnSupport(false, new com.bun.miitmdid.interfaces.IdSupplier() {
            public String getOAID() {
                return "";
            }

            public String getVAID() {
                return "";
            }

            public String getAAID() {
                return "";
            }
        }));
        return 0;
    }

    /** The same answer through the older SDK's listener. */
    public static int InitSdk(Context context, boolean logOn, final com.bun.supplier.IIdentifierListener listener) {
        ContextKeeper.setApplicationContext(context);
        new Handler(Looper.getMainLooper()).post(() -> listener.OnSupport(false, new com.bun.supplier.IdSupplier() {
            public String getOAID() {
                return "";
            }

            public String getVAID() {
                return "";
            }

            public String getAAID() {
                return "";
            }
        }));
        return 0;
    }
}
