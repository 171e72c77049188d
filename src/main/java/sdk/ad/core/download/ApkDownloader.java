/*
 * Turns an ad's download link into a system DownloadManager job and then tells the ad's report
 * listener, passing the ad's data. One shared instance serves every caller, and the Context comes
 * from SdkContext rather than from the caller.
 */
package sdk.ad.core.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.calsator.libs.bean.AdvertModel;

import ad.sdk.core.SdkContext;

/** Downloads an ad's app with the system's download manager and reports the start to the ad's reporter. */
public class ApkDownloader {
    private static final ApkDownloader INSTANCE = new ApkDownloader();

    public static ApkDownloader getInstance() {
        return INSTANCE;
    }

    /**
     * A null advert or an empty link returns before anything is queued, so the listener hears a
     * start only after enqueue has returned.
     */
    public void download(AdvertModel advert) {
        if (advert == null || TextUtils.isEmpty(advert.downloadUrl)) {
            return;
        }
        Context context = SdkContext.getContext();
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(advert.downloadUrl))
                .setTitle(advert.title)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        manager.enqueue(request);
        if (advert.reportListener != null) {
            advert.reportListener.onDownloadStart(advert.data);
        }
    }
}
