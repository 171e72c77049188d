/*
 * Video counterpart of FlashService, carrying a VideoBean and VideoReportEvent instead of the
 * flash types. start packs both into an Intent, and onStartCommand reads them back. Platform ads
 * are first resolved through Platform.requestPlatform, whose onReport replaces the bean.
 * dispatchAd then converts the bean to an AdvertModel and shows it through
 * BaseFlashService.showAd.
 */
package com.calsator.libs.service;

import android.content.Context;
import android.content.Intent;

import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.bean.VideoBean;
import com.calsator.libs.platform.Platform;
import com.calsator.libs.report.VideoReportEvent;

import ad.sdk.core.SdkContext;
import ad.callback.AdActionCallback;

public class VideoService extends BaseFlashService {

    public VideoBean videoBean;
    public AdvertModel advertModel;
    public VideoReportEvent reportEvent;

    /**
     * Started from the SDK's stored context, so this can be called from code that holds no
     * Context.
     */
    public static void start(VideoBean videoBean, VideoReportEvent reportEvent) {
        Context context = SdkContext.getContext();
        Intent intent = new Intent(context, VideoService.class);
        intent.putExtra("bean", videoBean);
        intent.putExtra("event", reportEvent);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Unlike FlashService, a null Intent is not rejected here; both fields become null and
        // requestPlatformAd stops the service.
        videoBean = intent == null ? null : (VideoBean) intent.getSerializableExtra("bean");
        reportEvent = intent == null ? null : (VideoReportEvent) intent.getSerializableExtra("event");
        requestPlatformAd();
        return super.onStartCommand(intent, flags, startId);
    }

    private void requestPlatformAd() {
        if (videoBean == null) {
            stopSelf();
            return;
        }
        // The platform path shows the ad only inside onReport, so display happens after
        // onStartCommand has returned.
        if (Platform.isPlatformAd(videoBean)) {
            Platform.requestPlatform(videoBean, new AdActionCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onReport(String event, String key, String value) {
                    // The bean from applyPlatform replaces videoBean; a null result stops the
                    // service in dispatchAd, and every onReport call shows the ad again.
                    videoBean = Platform.applyPlatform(videoBean, event, key, value);
                    dispatchAd();
                }
            });
        } else {
            dispatchAd();
        }
    }

    private void dispatchAd() {
        if (videoBean == null) {
            stopSelf();
            return;
        }
        advertModel = videoBean.toAdvertModel(reportEvent);
        showAd(advertModel);
    }
}
