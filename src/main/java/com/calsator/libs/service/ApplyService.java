/*
 * Service that reads a FlashBean and report event from its start Intent, converts them to an
 * AdvertModel and hands it to the inherited showAd. A null Intent or missing bean stops the
 * service instead.
 */
package com.calsator.libs.service;

import android.content.Intent;

import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.report.FlashReportEvent;

public class ApplyService extends BaseFlashService {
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
        // reportEvent may be null here; it is passed to toAdvertModel unchanged.
        advertModel = flashBean.toAdvertModel(reportEvent);
        showAd(advertModel);
    }

}
