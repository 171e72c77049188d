/*
 * Sends tracking URLs for one video ad's lifecycle: install, app open, deep link, load, play
 * start/end/pause/error, close, replay, sound, landing page, download, show, click and play
 * progress. Each report method takes the VideoBean and asks a VideoParams helper to build a URL
 * array from the bean's matching URL list. It then hands the array to the AdRequestManager
 * singleton. When the bean disallows repeat reports, a per-event boolean on this object lets the
 * first call through and turns later calls' URLs into null. Progress reports keep that state on
 * each progress entry instead. The flags are shared by every bean passed to one instance, so
 * reusing an instance for a second ad with repeats off suppresses that ad's first reports.
 */
package com.calsator.libs.report;

import com.calsator.libs.bean.VideoBean;
import com.calsator.libs.bean.VideoPlayProgressBean;

import ad.sdk.core.net.AdRequestManager;
import ad.util.VideoParams;
import com.valretix.commom.utils.LogUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Implements ReportEventListener for the download, install and app-open callbacks. Being
 * Serializable, the sent flags travel with the object when it is serialized.
 */
public class VideoReportEvent implements ReportEventListener,  Serializable {

    /**
     * Each flag records that its event was already sent once. A flag is read and set only when the
     * bean's allowRepeatReport is false, and nothing here resets it. reportDownloadStart keys on
     * downloadStartSentFlag.
     */
    public boolean showSent = false;
    public boolean clickSent = false;
    public boolean deepLinkSuccessSent = false;
    public boolean deepLinkFailSent = false;
    public boolean playStartSent = false;
    public boolean playEndSent = false;
    public boolean downloadStartSent = false;
    public boolean pauseSent = false;
    public boolean videoLoadedSent = false;
    public boolean playErrorSent = false;
    public boolean closeSent = false;
    public boolean downloadStartSentFlag = false;
    public boolean downloadCompleteSent = false;
    public boolean installStartSent = false;
    public boolean installCompleteSent = false;
    public boolean appOpenSent = false;
    public boolean midCloseSent = false;
    public boolean replaySent = false;
    public boolean soundOnSent = false;
    public boolean soundOffSent = false;
    public boolean landingShowSent = false;
    public boolean landingClickSent = false;
    public boolean landingCloseSent = false;

    /**
     * Prefix of every log message from this class; the event name follows it.
     */
    public String logPrefix = "视频广告-";



    /**
     * The listener hands over an Object, which must be a VideoBean or null, or the cast throws
     * ClassCastException. A null passes the cast, and the report method returns early.
     */
    @Override
    public void onInstallComplete(Object bean) {
        reportInstallComplete((VideoBean) bean);
    }


    /**
     * Same cast rule as onInstallComplete; forwards to reportAppOpen.
     */
    @Override
    public void onAppOpen(Object bean) {
        reportAppOpen((VideoBean) bean);
    }


    /**
     * Same cast rule; forwards to reportDownloadStart, which keys on downloadStartSentFlag.
     */
    @Override
    public void onDownloadStart(Object bean) {
        reportDownloadStart((VideoBean) bean);
    }

    /**
     * Same cast rule; forwards to reportInstallStart.
     */
    @Override
    public void onInstallStart(Object bean) {
        reportInstallStart((VideoBean) bean);
    }

    /**
     * Same cast rule; forwards to reportDownloadComplete.
     */
    @Override
    public void onDownloadComplete(Object bean) {
        reportDownloadComplete((VideoBean) bean);
    }

    /**
     * Template every report method below repeats: return on a null bean, build URLs through
     * VideoParams, apply the once-only rule, log, send. Example with allowRepeatReport false: the
     * first call finds installCompleteSent false, sets it and sends the URLs. A second call finds
     * it true and passes null to sendUrls instead.
     */
    public void reportInstallComplete(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        String[] urls;
        urls = VideoParams.prepareInstallCompleteUrls(videoBean, videoBean.installCompleteUrls);
        // With allowRepeatReport true the flag is neither read nor written, so every call sends
        // its URLs.
        if (!videoBean.allowRepeatReport) {
            if (installCompleteSent) {
                urls = null;
            } else {
                installCompleteSent = true;
            }
        }
        // The log line is written even when the once-only rule has nulled the URLs.
        LogUtil.log("MyHTTP:", logPrefix + "安装完成上报");
        AdRequestManager.getInstance().sendUrls(urls);
    }

    /**
     * Same once-only pattern, keyed on appOpenSent and built from appOpenUrls.
     */
    public void reportAppOpen(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        String[] urls;
        urls = VideoParams.prepareAppOpenUrls(videoBean, videoBean.appOpenUrls);
        if (!videoBean.allowRepeatReport) {
            if (appOpenSent) {
                urls = null;
            } else {
                appOpenSent = true;
            }
        }
        LogUtil.log("MyHTTP:", logPrefix + "app打开上报");
        AdRequestManager.getInstance().sendUrls(urls);
    }

    /**
     * None of the listener callbacks here forward to this method. It keys on deepLinkSuccessSent.
     */
    public void reportDeepLinkSuccess(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        String[] urls;
        urls = VideoParams.prepareDeepLinkSuccessUrls(videoBean, videoBean.deepLinkSuccessUrls);
        if (!videoBean.allowRepeatReport) {
            if (deepLinkSuccessSent) {
                urls = null;
            } else {
                deepLinkSuccessSent = true;
            }
        }
        LogUtil.log("MyHTTP:", logPrefix + "deepLink成功上报");
        AdRequestManager.getInstance().sendUrls(urls);
    }

    /**
     * Keyed on deepLinkFailSent and built from deepLinkFailUrls, so success and failure can each
     * be sent once.
     */
    public void reportDeepLinkFailure(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        String[] urls;
        urls = VideoParams.prepareDeepLinkFailureUrls(videoBean, videoBean.deepLinkFailUrls);
        if (!videoBean.allowRepeatReport) {
            if (deepLinkFailSent) {
                urls = null;
            } else {
                deepLinkFailSent = true;
            }
        }
        LogUtil.log("MyHTTP:", logPrefix + "deepLink失败上报");
        AdRequestManager.getInstance().sendUrls(urls);
    }

    /**
     * Built from the bean's loadedUrls and keyed on videoLoadedSent.
     */
    public void reportVideoLoaded(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        String[] urls;
        urls = VideoParams.prepareVideoLoadedUrls(videoBean, videoBean.loadedUrls);
        if (!videoBean.allowRepeatReport) {
            if (videoLoadedSent) {
                urls = null;
            } else {
                videoLoadedSent = true;
            }
        }
        LogUtil.log("MyHTTP:", logPrefix + "视频加载成功上报");
        AdRequestManager.getInstance().sendUrls(urls);
    }

    /**
     * Replays go through reportVideoReplay with their own flag. With repeats off, a second play of
     * the ad therefore does not send play start again.
     */
    public void reportPlayStart(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        String[] urls;
        urls = VideoParams.preparePlayStartUrls(videoBean, videoBean.playStartUrls);
        if (!videoBean.allowRepeatReport) {
            if (playStartSent) {
                urls = null;
            } else {
                playStartSent = true;
            }
        }
        LogUtil.log("MyHTTP:", logPrefix + "视频播放开始上报");
        AdRequestManager.getInstance().sendUrls(urls);
    }

    /**
     * Keyed on playEndSent, independent of the start, close and mid-close flags.
     */
    public void reportPlayEnd(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        String[] urls;
        urls = VideoParams.preparePlayEndUrls(videoBean, videoBean.playEndUrls);
        if (!videoBean.allowRepeatReport) {
            if (playEndSent) {
                urls = null;
            } else {
                playEndSent = true;
            }
        }
        LogUtil.log("MyHTTP:", logPrefix + "视频播放结束上报");
        AdRequestManager.getInstance().sendUrls(urls);
    }

    /**
     * With repeats off, only the first pause of the ad is reported; later pauses pass null.
     */
    public void reportPlayPause(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        String[] urls;
        urls = VideoParams.preparePauseUrls(videoBean, videoBean.pauseUrls);
        if (!videoBean.allowRepeatReport) {
            if (pauseSent) {
                urls = null;
            } else {
                pauseSent = true;
            }
        }
        LogUtil.log("MyHTTP:", logPrefix + "视频播放暂停上报");
        AdRequestManager.getInstance().sendUrls(urls);
    }

    /**
     * Keyed on playErrorSent; with repeats off, a second error in the same ad sends nothing.
     */
    public void reportPlayError(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        String[] urls;
        urls = VideoParams.preparePlayErrorUrls(videoBean, videoBean.playErrorUrls);
        if (!videoBean.allowRepeatReport) {
            if (playErrorSent) {
                urls = null;
            } else {
                playErrorSent = true;
            }
        }
        LogUtil.log("MyHTTP:", logPrefix + "视频播放出错上报");
        AdRequestManager.getInstance().sendUrls(urls);
    }

    /**
     * Keyed on closeSent, separate from midCloseSent, so a mid close and a final close can each be
     * sent once.
     */
    public void reportVideoClose(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        String[] urls;
        urls = VideoParams.prepareCloseUrls(videoBean, videoBean.closeUrls);
        if (!videoBean.allowRepeatReport) {
            if (closeSent) {
                urls = null;
            } else {
                closeSent = true;
            }
        }
        LogUtil.log("MyHTTP:", logPrefix + "视频关闭上报");
        AdRequestManager.getInstance().sendUrls(urls);
    }

    /**
     * Uses midCloseUrls and its own flag; calling it does not mark closeSent.
     */
    public void reportVideoMidClose(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        String[] urls;
        urls = VideoParams.prepareMidCloseUrls(videoBean, videoBean.midCloseUrls);
        if (!videoBean.allowRepeatReport) {
            if (midCloseSent) {
                urls = null;
            } else {
                midCloseSent = true;
            }
        }
        LogUtil.log("MyHTTP:", logPrefix + "视频中途关闭上报");
        AdRequestManager.getInstance().sendUrls(urls);
    }

    /**
     * Keyed on replaySent, so with repeats off only the first replay is reported.
     */
    public void reportVideoReplay(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        String[] urls;
        urls = VideoParams.prepareReplayUrls(videoBean, videoBean.replayUrls);
        if (!videoBean.allowRepeatReport) {
            if (replaySent) {
                urls = null;
            } else {
                replaySent = true;
            }
        }
        LogUtil.log("MyHTTP:", logPrefix + "视频重复开始播放上报");
        AdRequestManager.getInstance().sendUrls(urls);
    }

    /**
     * Sound on and sound off each have their own flag. With repeats off, a user who toggles sound
     * twice is reported once per direction.
     */
    public void reportSoundOn(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        String[] urls;
        urls = VideoParams.prepareSoundOnUrls(videoBean, videoBean.soundOnUrls);
        if (!videoBean.allowRepeatReport) {
            if (soundOnSent) {
                urls = null;
            } else {
                soundOnSent = true;
            }
        }
        LogUtil.log("MyHTTP:", logPrefix + "视频声音打开上报");
        AdRequestManager.getInstance().sendUrls(urls);
    }

    /**
     * Mirror of reportSoundOn, using soundOffUrls and soundOffSent.
     */
    public void reportSoundOff(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        String[] urls;
        urls = VideoParams.prepareSoundOffUrls(videoBean, videoBean.soundOffUrls);
        if (!videoBean.allowRepeatReport) {
            if (soundOffSent) {
                urls = null;
            } else {
                soundOffSent = true;
            }
        }
        LogUtil.log("MyHTTP:", logPrefix + "视频声音关闭上报");
        AdRequestManager.getInstance().sendUrls(urls);
    }

    /**
     * Built from landingShowUrls through prepareLandingShowUrls, keyed on landingShowSent.
     */
    public void reportLandingShow(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        String[] urls;
        urls = VideoParams.prepareLandingShowUrls(videoBean, videoBean.landingShowUrls);
        if (!videoBean.allowRepeatReport) {
            if (landingShowSent) {
                urls = null;
            } else {
                landingShowSent = true;
            }
        }
        LogUtil.log("MyHTTP:", logPrefix + "落地页展示上报");
        AdRequestManager.getInstance().sendUrls(urls);
    }

    /**
     * Uses prepareLandingUrls with landingClickUrls; the flag is landingClickSent.
     */
    public void reportLandingClick(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        String[] urls;
        urls = VideoParams.prepareLandingUrls(videoBean, videoBean.landingClickUrls);
        if (!videoBean.allowRepeatReport) {
            if (landingClickSent) {
                urls = null;
            } else {
                landingClickSent = true;
            }
        }
        LogUtil.log("MyHTTP:", logPrefix + "落地页点击上报");
        AdRequestManager.getInstance().sendUrls(urls);
    }

    /**
     * Shares prepareLandingUrls with reportLandingClick but passes landingCloseUrls and keys on
     * landingCloseSent.
     */
    public void reportLandingClose(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        String[] urls;
        urls = VideoParams.prepareLandingUrls(videoBean, videoBean.landingCloseUrls);
        if (!videoBean.allowRepeatReport) {
            if (landingCloseSent) {
                urls = null;
            } else {
                landingCloseSent = true;
            }
        }
        LogUtil.log("MyHTTP:", logPrefix + "落地页关闭上报");
        AdRequestManager.getInstance().sendUrls(urls);
    }

    /**
     * 展示上报
     */
    public void reportShow(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        String[] urls;
        // Built from showUrls; with repeats off, showSent lets only the first impression through.
        urls = VideoParams.prepareShowUrls(videoBean, videoBean.showUrls);
        if (!videoBean.allowRepeatReport) {
            if (showSent) {
                urls = null;
            } else {
                showSent = true;
            }
        }
        LogUtil.log("MyHTTP:", logPrefix + "展示上报");
        AdRequestManager.getInstance().sendUrls(urls);
    }

    /**
     * 点击上报
     */
    public void reportClick(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        String[] urls;
        // Built from clickUrls; with repeats off, clickSent lets only the first click through.
        urls = VideoParams.prepareClickUrls(videoBean, videoBean.clickUrls);
        if (!videoBean.allowRepeatReport) {
            if (clickSent) {
                urls = null;
            } else {
                clickSent = true;
            }
        }
        LogUtil.log("MyHTTP:", logPrefix + "点击上报");
        AdRequestManager.getInstance().sendUrls(urls);
    }

    /**
     * 开始下载上报
     */
    public void reportDownloadStart(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        String[] urls = VideoParams.prepareDownloadStartUrls(videoBean, videoBean.downloadStartUrls);

        // Reached from onDownloadStart as well as directly; the once-only state is
        // downloadStartSentFlag.
        if (!videoBean.allowRepeatReport) {
            if (downloadStartSentFlag) {
                urls = null;
            } else {
                downloadStartSentFlag = true;
            }
        }
        LogUtil.log("MyHTTP:", logPrefix + "开始下载上报");
        AdRequestManager.getInstance().sendUrls(urls);
    }

    public void reportDownloadComplete(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        String[] urls = VideoParams.prepareDownloadCompleteUrls(videoBean, videoBean.downloadCompleteUrls);

        // Reached from onDownloadComplete; keyed on downloadCompleteSent.
        if (!videoBean.allowRepeatReport) {
            if (downloadCompleteSent) {
                urls = null;
            } else {
                downloadCompleteSent = true;
            }
        }
        LogUtil.log("MyHTTP:", logPrefix + "下载完成上报");
        AdRequestManager.getInstance().sendUrls(urls);
    }

    public void reportInstallStart(VideoBean videoBean) {
        if (videoBean == null) {
            return;
        }
        String[] urls = VideoParams.prepareInstallStartUrls(videoBean, videoBean.installStartUrls);

        // Reached from onInstallStart; keyed on installStartSent.
        if (!videoBean.allowRepeatReport) {
            if (installStartSent) {
                urls = null;
            } else {
                installStartSent = true;
            }
        }
        LogUtil.log("MyHTTP:", logPrefix + "开始安装上报");
        AdRequestManager.getInstance().sendUrls(urls);
    }

    /**
     * Finds the URLs for one progress checkpoint in videoBean.progressList, or returns null. An
     * entry matches when its progress equals the argument, or when its progress times 100 does: a
     * stored 50 matches 50, and a stored 1 matches 100. An argument of 1, a null list and an empty
     * list all return null at once.
     */
    private String[] findProgressUrls(VideoBean videoBean, int progress) {
        String[] urls = null;
        List<VideoPlayProgressBean> pgs = videoBean.progressList;
        if (progress != 1 && pgs != null && !pgs.isEmpty()) {
            // Only the first matching entry counts. With repeats off, if that entry is already
            // reported the loop still breaks and null is returned.
            for (VideoPlayProgressBean item : pgs) {
                if (item.progress == progress || item.progress * 100 == progress) {
                    // Logged on every match, even when the URLs then stay null.
                    LogUtil.log("MyHTTP:", logPrefix + "视频播放进度:" + progress + "%上报");
                    if (videoBean.allowRepeatReport) {
                        urls = item.urls;
                    } else if (!item.reported) {
                        item.reported = true;
                        urls = item.urls;
                    }
                    break;
                }
            }
        }
        return urls;
    }

    /**
     * 上报进度
     */
    public void reportProgress(VideoBean videoBean, int progress) {
        if (videoBean == null) {
            return;
        }
        String[] urls = findProgressUrls(videoBean, progress);

        // The lookup result, possibly null, goes through VideoParams.skipVideoRule, and that
        // call's return value is what gets sent. Unlike the other report methods, this one writes
        // no log.
        urls = VideoParams.skipVideoRule(videoBean, urls);
        AdRequestManager.getInstance().sendUrls(urls);
    }
}
