/*
 * Turns ad lifecycle calls into reports: every public method funnels into report, which drops a
 * null ad, logs the event name with the source, and sends URLs only for the show and the click.
 * The sent set is shared by all events of one instance, so each event's URLs go out at most once
 * per instance, whatever ad is passed. The five listener callbacks take an Object and report only
 * when it is a FlashBean.
 */
package com.calsator.libs.report;

import com.calsator.libs.bean.FlashBean;
import com.valretix.commom.utils.LogUtil;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import ad.sdk.core.net.AdRequestManager;

/**
 * Reports what happens to one picture or video ad (splash 1, banner 2, dialog 3, feed 5: the
 * source) to the ad's tracking URLs: the show to its trackUrls and the click to its clickUrls,
 * each once; the other events are logged.
 */
public class FlashReportEvent implements ReportEventListener, Serializable {
    /**
     * The ad kind number written into every log line; it does not change which URLs are sent.
     */
    public int source;
    public FlashBean flashBean;
    /**
     * Event names whose URLs were already sent; add returns false for a repeat, which suppresses a
     * second send. Keyed by event name alone, so it spans every ad reported through this instance.
     */
    public Set<String> sent = new HashSet<>();

    public FlashReportEvent(int source) {
        this.source = source;
    }

    public void setFlashBean(FlashBean flashBean) {
        this.flashBean = flashBean;
    }

    /** Sends the URLs of an event the first time it happens; logs it every time. */
    private void report(String event, FlashBean bean, String[] urls) {
        if (bean == null) {
            return;
        }
        LogUtil.log("MyHTTP:", "ad " + source + " " + event);
        // The null check on urls comes first, so a null list never marks the event as sent and a
        // later call that has URLs can still send them.
        if (urls != null && sent.add(event)) {
            AdRequestManager.getInstance().sendUrls(urls);
        }
    }

    public void reportShow(FlashBean bean) {
        // Passes the ad's trackUrls; a null ad gives null URLs, and report then returns before
        // logging.
        report("show", bean, bean == null ? null : bean.trackUrls);
    }

    public void reportClick(FlashBean bean) {
        // Same pattern with clickUrls: the first click sends them, later clicks are only logged.
        report("click", bean, bean == null ? null : bean.clickUrls);
    }

    public void reportVideoProgress(FlashBean bean, int progress) {
        // The percent is part of the event name, so each value is a distinct event, e.g.
        // "videoProgress 25" and "videoProgress 50"; no URLs are passed, so nothing is sent.
        report("videoProgress " + progress, bean, null);
    }

    public void reportAppInstalled(FlashBean bean) {
        report("appInstalled", bean, null);
    }

    public void reportAppNotInstalled(FlashBean bean) {
        report("appNotInstalled", bean, null);
    }

    public void reportClose(FlashBean bean) {
        report("close", bean, null);
    }

    public void reportDeepLinkFail(FlashBean bean) {
        report("deepLinkFail", bean, null);
    }

    public void reportDeepLinkSuccess(FlashBean bean) {
        report("deepLinkSuccess", bean, null);
    }

    public void reportDismiss(FlashBean bean) {
        report("dismiss", bean, null);
    }

    public void reportHasPackage(FlashBean bean) {
        report("hasPackage", bean, null);
    }

    public void reportLoad(FlashBean bean) {
        report("load", bean, null);
    }

    public void reportMute(FlashBean bean) {
        report("mute", bean, null);
    }

    public void reportOpenWeb(FlashBean bean) {
        report("openWeb", bean, null);
    }

    public void reportPackageCheckFailed(FlashBean bean) {
        report("packageCheckFailed", bean, null);
    }

    public void reportSoundOff(FlashBean bean) {
        report("soundOff", bean, null);
    }

    public void reportSoundOn(FlashBean bean) {
        report("soundOn", bean, null);
    }

    public void reportUnmute(FlashBean bean) {
        report("unmute", bean, null);
    }

    public void reportVideoComplete(FlashBean bean) {
        report("videoComplete", bean, null);
    }

    public void reportVideoError(FlashBean bean) {
        report("videoError", bean, null);
    }

    public void reportVideoPause(FlashBean bean) {
        report("videoPause", bean, null);
    }

    public void reportVideoReplay(FlashBean bean) {
        report("videoReplay", bean, null);
    }

    public void reportVideoResume(FlashBean bean) {
        report("videoResume", bean, null);
    }

    public void reportVideoShow(FlashBean bean) {
        report("videoShow", bean, null);
    }

    public void reportVideoStart(FlashBean bean) {
        report("videoStart", bean, null);
    }

    @Override
    public void onDownloadStart(Object bean) {
        // A null or non-FlashBean argument becomes null, so report returns without logging.
        report("downloadStart", bean instanceof FlashBean ? (FlashBean) bean : null, null);
    }

    @Override
    public void onDownloadComplete(Object bean) {
        report("downloadComplete", bean instanceof FlashBean ? (FlashBean) bean : null, null);
    }

    @Override
    public void onInstallStart(Object bean) {
        report("installStart", bean instanceof FlashBean ? (FlashBean) bean : null, null);
    }

    @Override
    public void onInstallComplete(Object bean) {
        report("installComplete", bean instanceof FlashBean ? (FlashBean) bean : null, null);
    }

    @Override
    public void onAppOpen(Object bean) {
        report("appOpen", bean instanceof FlashBean ? (FlashBean) bean : null, null);
    }
}
