/*
 * Reads a FlashBean and report event from its start Intent and may first pass the bean through a
 * Platform request. It then converts the bean to an AdvertModel and shows it via the inherited
 * showAd. For platform ads the display happens later inside the callback, not before
 * onStartCommand returns.
 */
package com.calsator.libs.service;

import android.content.Intent;

import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.platform.Platform;
import com.calsator.libs.report.FlashReportEvent;

import ad.callback.AdActionCallback;

public class DialogService extends BaseFlashService {
    public FlashBean flashBean;
    public AdvertModel advertModel;
    public FlashReportEvent reportEvent;



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        flashBean = intent != null ? (FlashBean) intent.getSerializableExtra("bean") : null;
        reportEvent = intent != null ? (FlashReportEvent) intent.getSerializableExtra("event") : null;

        requestPlatformAd();
        return super.onStartCommand(intent, flags, startId);
    }

    private void requestPlatformAd() {
        if (flashBean == null) {
            stopSelf();
            return;
        }
        // Platform ads wait for onReport before dispatching; other beans are shown at once.
        if (Platform.isPlatformAd(flashBean)) {
            Platform.requestPlatform(flashBean, new AdActionCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onReport(String event, String key, String value) {
                    // applyPlatform's result replaces flashBean, and a null result makes
                    // dispatchAd stop the service. Each onReport call dispatches and shows the ad
                    // again.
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
