/*
 * Fetches the OAID, VAID and AAID through the MdidSdkHelper library. init loads the library entry
 * point and starts the SDK with this object as its listener. The SDK answers through OnSupport,
 * which copies the supplier's three values into an APPIDS and passes it to the listener set by
 * setAppIdsUpdate. getDeviceIds only logs the value that DirectCall returns.
 */
package com.valretix.adutil.safe.miit;

import android.content.Context;

import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.valretix.adutil.safe.base.APPIDS;
import com.valretix.adutil.safe.base.BaseMiiHelper;
import com.valretix.commom.utils.LogUtil;

public class MiitHelper13 extends BaseMiiHelper implements IIdentifierListener {

    private int CallFromReflect(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    private int DirectCall(Context context) {
        return 0;
    }

    public void OnSupport(boolean supported, IdSupplier _supplier) {
        // Without a supplier there is nothing to read, and the listener is not called.
        if (_supplier == null) {
            return;
        }

        String oaid = _supplier.getOAID();
        String vaid = _supplier.getVAID();
        String aaid = _supplier.getAAID();

        StringBuilder builder = new StringBuilder();
        builder.append("support: ").append(supported ? "true" : "false").append("\n");
        builder.append("OAID: ").append(oaid).append("\n");
        builder.append("VAID: ").append(vaid).append("\n");
        builder.append("AAID: ").append(aaid).append("\n");
        builder.toString();

        // When no updater has been set, the values are read but not passed on.
        if (super._listener != null) {
            APPIDS ids = new APPIDS();
            ids.setAAID(aaid);
            ids.setOAID(oaid);
            ids.setVAID(vaid);

            super._listener.onCatch(ids);
        }
    }

    @Override
    public void init(Context context) throws Exception {
        // InitEntry runs before InitSdk, which takes this object as its IIdentifierListener.
        JLibrary.InitEntry(context);
        MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void getDeviceIds(Context context) {
        long startTime = System.currentTimeMillis();
        int key = DirectCall(context);
        long endTime = System.currentTimeMillis();
        LogUtil.d(MiitHelper13.class.getSimpleName(), "return value: " + String.valueOf(key));
    }
}
