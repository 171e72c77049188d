/*
 * Fetches device identifiers through MdidSdkHelper. loadOaid starts the SDK with this object as
 * listener, and OnSupport later hands the OAID, VAID and AAID, with the support flag, to the
 * callback given in the constructor.
 */
package app.identifier;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class OaidHelper implements IIdentifierListener {

    public IdCallback callback;

    public OaidHelper(IdCallback callback) {
        this.callback = callback;
    }

    /**
     * 初始化SDK
     */
    private int initSdk(Context context) {
        // The returned code is not used by loadOaid.
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    /**
     * 回调方法，获取到设备标识符
     */
    @Override
    public void OnSupport(boolean isSupported, IdSupplier supplier) {
        // With no supplier the callback is never called.
        if (supplier == null) {
            return;
        }
        String oaid = supplier.getOAID();
        String vaid = supplier.getVAID();
        String aaid = supplier.getAAID();


        if (callback != null) {
            callback.onIdsLoaded(isSupported, oaid, vaid, aaid);
        }
    }

    public void loadOaid(Context context) {
        initSdk(context);
    }

    public interface IdCallback {
        public void onIdsLoaded(boolean isSupport, String oaid, String vaid, String aaid);
    }
}
