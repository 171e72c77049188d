/*
 * Checks whether the ad's app is on the device, using the app-wide context. An installed app is
 * reported as opened and then launched; otherwise the ad goes to the shared downloader.
 */
package ads.sdk.core.manager;

import com.calsator.libs.bean.AdvertModel;

import ad.sdk.core.SdkContext;
import ad.sdk.core.report.AdReporter;
import ad.sdk.core.util.PackageUtils;
import sdk.ad.core.download.ApkDownloader;
import sdk.ad.core.util.AppLauncher;

/** Acts on an ad the user agreed to: opens its app when installed, else downloads it. */
public class AdvertManager {
    private static final AdvertManager INSTANCE = new AdvertManager();

    public static AdvertManager getInstance() {
        return INSTANCE;
    }

    public void handleAdvert(AdvertModel advert) {
        if (advert == null) {
            return;
        }
        // PackageUtils treats a null or empty package name as not installed, so such an ad goes to
        // download.
        if (PackageUtils.isInstalled(SdkContext.getContext(), advert.packageName)) {
            // The open is reported before the launch, so it is reported even if the launch does
            // not bring the app up.
            AdReporter.reportAppOpen(advert);
            AppLauncher.getInstance(SdkContext.getContext()).launch(advert.packageName);
        } else {
            ApkDownloader.getInstance().download(advert);
        }
    }
}
