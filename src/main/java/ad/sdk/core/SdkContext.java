package ad.sdk.core;

import android.content.Context;

import com.torvenix.pellanix.basecommons.base.BaseApplication;

/** The context the ad SDK works in: the app's. */
public class SdkContext {
    public static Context getContext() {
        return BaseApplication.Companion.getAppContext();
    }
}
