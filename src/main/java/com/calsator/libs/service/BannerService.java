/*
 * Reads the "bean" and "event" extras from each start Intent, turns the bean into an AdvertModel
 * and shows it through BaseFlashService.showAd. With no Intent or no bean the service stops
 * itself.
 */
package com.calsator.libs.service;

import android.content.Intent;

import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.report.FlashReportEvent;

public class BannerService extends BaseFlashService {
    public FlashBean flashBean;
    public FlashReportEvent reportEvent;
    public AdvertModel advertModel;


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        flashBean = intent == null ? null : (FlashBean) intent.getSerializableExtra("bean");
        reportEvent = intent == null ? null : (FlashReportEvent) intent.getSerializableExtra("event");

        dispatchAd();

        return super.onStartCommand(intent, flags, startId);
    }

    private void dispatchAd() {
        if (flashBean == null) {
            stopSelf();
            return;
        }
        // The model is kept in advertModel and replaced on every later start command.
        advertModel = flashBean.toAdvertModel(reportEvent);
        showAd(advertModel);
    }
}
