/*
 * Shows the FlashBean carried by its start Intent by converting it to an AdvertModel and calling
 * showAd, with no Platform step. AdMediaVideoActivity passes this class to DensityUtil2 when
 * launching an ad.
 */
package com.calsator.libs.service;

import android.content.Intent;

import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.report.FlashReportEvent;

public class MediaService extends BaseFlashService {

    public FlashBean flashBean;
    public AdvertModel advertModel;
    public FlashReportEvent reportEvent;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without an Intent there is nothing to show, so the service stops and asks not to be
        // restarted.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        flashBean = (FlashBean) intent.getSerializableExtra("bean");
        reportEvent = (FlashReportEvent) intent.getSerializableExtra("event");
        dispatchAd();
        return super.onStartCommand(intent, flags, startId);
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
