/*
 * Entry point for showing a flash ad: the static start packs a FlashBean and report event into an
 * Intent for this service. onStartCommand unpacks them, and for platform ads it waits for the
 * Platform callback to update the bean. The final bean is then converted to an AdvertModel and
 * passed to BaseFlashService.showAd.
 */
package com.calsator.libs.service;

import android.content.Context;
import android.content.Intent;

import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.platform.Platform;
import com.calsator.libs.report.FlashReportEvent;

import ad.sdk.core.SdkContext;
import ad.callback.AdActionCallback;

public class FlashService extends BaseFlashService {
    public FlashBean flashBean;
    public AdvertModel advertModel;
    public FlashReportEvent reportEvent;

    /**
     * Uses the SDK's stored context, so callers need no Context of their own. onStartCommand reads
     * the values back under the same "bean" and "event" keys.
     */
    public static void start(FlashBean flashBean, FlashReportEvent reportEvent) {
        Context context = SdkContext.getContext();
        Intent intent = new Intent(context, FlashService.class);
        intent.putExtra("bean", flashBean);
        intent.putExtra("event", reportEvent);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null Intent stops the service and returns START_NOT_STICKY directly, skipping super.
        // This tells the system not to recreate the service.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        flashBean = (FlashBean) intent.getSerializableExtra("bean");
        reportEvent = (FlashReportEvent) intent.getSerializableExtra("event");

        requestPlatformAd();
        return super.onStartCommand(intent, flags, startId);
    }

    private void requestPlatformAd() {
        if (flashBean == null) {
            stopSelf();
            return;
        }
        // Platform ads are shown only once onReport delivers the adjusted bean; all others are
        // dispatched immediately.
        if (Platform.isPlatformAd(flashBean)) {
            Platform.requestPlatform(flashBean, new AdActionCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onReport(String event, String key, String value) {
                    // A null result from applyPlatform ends in stopSelf inside dispatchAd. Each
                    // onReport call re-dispatches the ad.
                    flashBean = Platform.applyPlatform(flashBean, event, key, value);
                    dispatchAd();
                }
            });
        } else {
            dispatchAd();
        }
    }

    private void dispatchAd() {
        if (flashBean == null) {
            stopSelf();
            return;
        }
        advertModel = flashBean.toAdvertModel(reportEvent);
        showAd(advertModel);
    }
}
