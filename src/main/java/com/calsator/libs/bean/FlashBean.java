package com.calsator.libs.bean;

import android.view.MotionEvent;

import com.calsator.libs.report.FlashReportEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * One picture or video ad (splash, banner, interstitial, feed) as the ad server describes it, plus
 * what the screens record while it shows (size, touches, video progress).
 */
public class FlashBean extends BaseBean {
    public String adId;
    /** 8: a video ad; else a picture ad. */
    public int adType;
    public int imageMode;
    public int imageType;
    public int sourceType;
    public int entryType;
    public String title;
    public String label;
    public List<String> imageUrls;
    public String coverUrl;
    public String videoUrl;
    public String videoCoverUrl;
    public String videoDuration;
    public String clickUrl;
    public String targetUrl;
    public String landingUrl;
    public String endPageUrl;
    public String deepLink;
    public String packageName;
    public boolean useClickUrl;
    public boolean useTargetUrl;
    public String[] trackUrls;
    public String[] clickUrls;
    public String[] clickTrackUrls;
    public String[] clickReportUrls;

    public int adWidth;
    public int adHeight;
    public int viewWidth;
    public int viewHeight;
    public float downX;
    public float downY;
    public float upX;
    public float upY;
    public int videoStatus;
    public int videoBeginType;
    public int videoEndType;
    public int videoBeginTime;
    public String videoPlayedTime;

    /** The ads of a server answer (a JSON list); null when it can't be read. */
    public static List<FlashBean> parseList(String json) {
        try {
            return new Gson().fromJson(json, new TypeToken<List<FlashBean>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    /** The picture to show: the first of imageUrls, else the cover. */
    public String getImageUrl() {
        if (imageUrls != null && !imageUrls.isEmpty()) {
            return imageUrls.get(0);
        }
        return coverUrl;
    }

    /** Keeps where a touch went down (down true) or up, for the click reports. */
    public void recordTouch(MotionEvent event, boolean down) {
        if (down) {
            downX = event.getX();
            downY = event.getY();
        } else {
            upX = event.getX();
            upY = event.getY();
        }
    }

    /** The ad as the screens that act on it take it, with its reporter. */
    public AdvertModel toAdvertModel(FlashReportEvent reportEvent) {
        AdvertModel model = new AdvertModel();
        model.key = adId;
        model.title = title;
        model.packageName = packageName;
        model.downloadUrl = targetUrl;
        model.landingUrl = landingUrl;
        model.data = this;
        model.reportListener = reportEvent;
        return model;
    }

    public AdvertModel attachReport(FlashReportEvent reportEvent) {
        return toAdvertModel(reportEvent);
    }

}
