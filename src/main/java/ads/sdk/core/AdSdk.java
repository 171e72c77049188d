package ads.sdk.core;

import com.valretix.adutil.network.ReportHelper;

/** The ad SDK as its requests see it: the device's OAID, once the device-id SDK gave it. */
public class AdSdk {
    public static String getOaid() {
        return ReportHelper.OAID;
    }
}
