package com.calsator.libs.bean;

import android.view.MotionEvent;

import com.calsator.libs.report.VideoReportEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * One rewarded video ad as the ad server describes it: the video, its end card, its app and the
 * tracking URLs of each event; plus what the screen records while it plays.
 */
public class VideoBean extends BaseBean {
    public String adId;
    public String title;
    public String description;
    public String iconUrl;
    public String coverUrl;
    public String videoUrl;
    public String duration;
    public String buttonText;
    public String landingUrl;
    public String deepLink;
    public String downloadUrl;
    public boolean isDownload;
    /** 1: a picture end card, 2: a web page; empty content: the native card. */
    public int endCardType;
    public String endCardContent;
    /** Send each event's URLs every time, not only the first. */
    public boolean allowRepeatReport;

    public String[] showUrls;
    public String[] clickUrls;
    public String[] closeUrls;
    public String[] midCloseUrls;
    public String[] loadedUrls;
    public String[] playStartUrls;
    public String[] playEndUrls;
    public String[] playErrorUrls;
    public String[] pauseUrls;
    public String[] replayUrls;
    public String[] soundOnUrls;
    public String[] soundOffUrls;
    public String[] deepLinkSuccessUrls;
    public String[] deepLinkFailUrls;
    public String[] downloadStartUrls;
    public String[] downloadCompleteUrls;
    public String[] installStartUrls;
    public String[] installCompleteUrls;
    public String[] appOpenUrls;
    public String[] landingShowUrls;
    public String[] landingClickUrls;
    public String[] landingCloseUrls;
    public List<VideoPlayProgressBean> progressList;

    public int screenWidth;
    public int screenHeight;
    public float downX;
    public float downY;
    public float upX;
    public float upY;
    public int playStatus;
    public int beginFlag;
    public int endFlag;
    public int beginTime;
    public String endTime;

    /** The ads of a server answer (a JSON list); null when it can't be read. */
    public static List<VideoBean> parseList(String json) {
        try {
            return new Gson().fromJson(json, new TypeToken<List<VideoBean>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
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
    public AdvertModel toAdvertModel(VideoReportEvent reportEvent) {
        AdvertModel model = new AdvertModel();
        model.key = adId;
        model.title = title;
        model.downloadUrl = downloadUrl;
        model.landingUrl = landingUrl;
        model.data = this;
        model.reportListener = reportEvent;
        return model;
    }
}
