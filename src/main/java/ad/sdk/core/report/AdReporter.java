package ad.sdk.core.report;

import com.calsator.libs.bean.AdvertModel;

/** Reports what happens to an ad's app to the ad's reporter. */
public class AdReporter {
    /** The ad's app, already installed, was opened. */
    public static void reportAppOpen(AdvertModel advert) {
        if (advert != null && advert.reportListener != null) {
            advert.reportListener.onAppOpen(advert.data);
        }
    }
}
