/*
 * Wraps a TTNativeExpressAd as an express native ad, and the constructor attaches its listeners.
 * It always sets an interaction listener, a video listener only when the image mode is 5, a
 * dislike callback only when the adapter has an activity, and a download listener only when the
 * interaction type is 4. Clicks, shows, render failures and dislike choices reach the adapter as
 * platform events posted through MainThreadScheduler, with this instance as the last argument; the
 * other callbacks only log. render starts rendering once per instance and reports 4100, and
 * getExpressNativeAdView detaches the view from any earlier parent so it can be added again.
 */
package toutiao.express;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.commom.utils.LogUtil;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.openapi.MGExpressAd;
import com.valretix.room.toutiao.platform.nativead.ExpressTTNativeAd;

public class TouTiaoExpressNativeAd implements ExpressNativeAdData {

    public final String logTag = "ValretixAds_ExpressTTNativeAdData";

    /**
     * Guards render so that nativeExpressAd.render() and report(4100) happen at most once per
     * instance; later calls do nothing.
     */
    public boolean rendered = false;
    public ExpressTTNativeAd adapter;
    public TTNativeExpressAd nativeExpressAd;

    public TouTiaoExpressNativeAd(ExpressTTNativeAd adapter, TTNativeExpressAd nativeExpressAd) {
        this.adapter = adapter;
        this.nativeExpressAd = nativeExpressAd;
        // With a null ad no listener is attached, and render later posts a failure event instead.
        if (nativeExpressAd != null) {
            // A click sends event 8 and a show sends event 4. A render failure sends 4099 with sub
            // code 2600 and a message of the code followed by the text, so code 40 with "bad size"
            // gives "40 bad size".
            nativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                @SuppressLint("DefaultLocale")
                @Override
                public void onAdClicked(View view, int type) {
                    LogUtil.v(String.format("ExpressTTNativeAdData#onAdClicked: %s, %d", view, type));
                    MainThreadScheduler.post(new Runnable() {

                        @Override
                        public void run() {
                            TouTiaoExpressNativeAd.this.adapter.callEventToPlatform(8,
                                    -1, "", TouTiaoExpressNativeAd.this);
                        }
                    });
                }

                @SuppressLint("DefaultLocale")
                @Override
                public void onAdShow(View view, int type) {
                    LogUtil.v(String.format("ExpressTTNativeAdData#onAdShow: %s, %d", view, type));
                    MainThreadScheduler.post(new Runnable() {

                        @Override
                        public void run() {
                            TouTiaoExpressNativeAd.this.adapter.callEventToPlatform(4,
                                    -1, "", TouTiaoExpressNativeAd.this);
                        }
                    });
                }

                @SuppressLint("DefaultLocale")
                @Override
                public void onRenderFail(View view, final String msg, final int code) {
                    LogUtil.v(String.format("ExpressTTNativeAdData#onRenderFail: %s, %s, %d", view, msg, code));
                    MainThreadScheduler.post(new Runnable() {

                        @Override
                        public void run() {
                            TouTiaoExpressNativeAd.this.adapter.callEventToPlatform(4099,
                                    2600, code + " " + msg, TouTiaoExpressNativeAd.this);
                        }
                    });
                }

                @SuppressLint("DefaultLocale")
                @Override
                public void onRenderSuccess(View view, float w, float h) {
                    // Render success is only logged; the adapter learns that the ad was displayed
                    // through onAdShow instead.
                    LogUtil.v(String.format("ExpressTTNativeAdData#onRenderSuccess: %s, %f, %f", view, w, h));
                }
            });
            // Attached only for image mode 5, the same value getAdPatternType returns. Every
            // callback only logs, and progress updates are ignored.
            if (nativeExpressAd.getImageMode() == 5) {
                nativeExpressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {

                    @Override
                    public void onVideoLoad() {
                        LogUtil.v("ExpressTTNativeAdData#onVideoLoad");
                    }

                    @Override
                    public void onVideoError(int errorCode, int extraCode) {
                        LogUtil.v("ExpressTTNativeAdData#onVideoError");
                    }

                    @Override
                    public void onVideoAdStartPlay() {
                        LogUtil.v("ExpressTTNativeAdData#onVideoAdStartPlay");
                    }

                    @Override
                    public void onVideoAdPaused() {
                        LogUtil.v("ExpressTTNativeAdData#onVideoAdPaused");
                    }

                    @Override
                    public void onVideoAdContinuePlay() {
                        LogUtil.v("ExpressTTNativeAdData#onVideoAdContinuePlay");
                    }

                    @Override
                    public void onProgressUpdate(long current, long duration) {
                    }

                    @Override
                    public void onVideoAdComplete() {
                        LogUtil.v("ExpressTTNativeAdData#onVideoAdComplete");
                    }

                    @Override
                    public void onClickRetry() {
                        LogUtil.v("ExpressTTNativeAdData#onClickRetry");
                    }
                });
            }
            // adapter is dereferenced here without a check, so it must be non-null. The dislike
            // callback needs an activity, so without one no dislike handling is attached.
            Activity activity = adapter.getContext();
            if (activity != null) {
                nativeExpressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {

                    @Override
                    public void onSelected(int position, String value) {
                        LogUtil.d(logTag, "onSelected: " + position + " " + value);
                        // Unlike the other callbacks, this one removes the view from its parent
                        // directly in the callback, before posting event 16. onRefuse does the
                        // same.
                        View view = TouTiaoExpressNativeAd.this.nativeExpressAd.getExpressAdView();
                        if (view != null && view.getParent() != null && view.getParent() instanceof ViewGroup) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        MainThreadScheduler.post(new Runnable() {

                            @Override
                            public void run() {
                                TouTiaoExpressNativeAd.this.adapter.callEventToPlatform(16,
                                        -1, "", TouTiaoExpressNativeAd.this);
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onRefuse() {
                        View view = TouTiaoExpressNativeAd.this.nativeExpressAd.getExpressAdView();
                        if (view != null && view.getParent() != null && view.getParent() instanceof ViewGroup) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        MainThreadScheduler.post(new Runnable() {

                            @Override
                            public void run() {
                                TouTiaoExpressNativeAd.this.adapter.callEventToPlatform(16,
                                        -1, "", TouTiaoExpressNativeAd.this);
                            }
                        });
                        LogUtil.d(logTag, "onRefuse: ");
                    }
                });
            }
            // Attached only when the interaction type is 4, and every callback only logs.
            if (nativeExpressAd.getInteractionType() == 4) {
                nativeExpressAd.setDownloadListener(new TTAppDownloadListener() {

                    // Lets only the first of repeated onDownloadActive calls write a log line. The
                    // flag is never reset, so activity after a pause or a failure is not logged
                    // again.
                    public boolean downloadActive = false;

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!downloadActive) {
                            downloadActive = true;
                            LogUtil.v("ExpressTTNativeAdData#onDownloadActive: 下载中，点击暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtil.v("ExpressTTNativeAdData#onDownloadPaused: 下载暂停，点击继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtil.v("ExpressTTNativeAdData#onDownloadFailed: 下载失败，点击重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        LogUtil.v("ExpressTTNativeAdData#onInstalled: 安装完成，点击图片打开");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        LogUtil.v("ExpressTTNativeAdData#onDownloadFinished: 点击安装");
                    }

                    @Override
                    public void onIdle() {
                        LogUtil.v("ExpressTTNativeAdData#onIdle: 点击开始下载");
                    }
                });
            }
        }
    }

    @Override
    public void destroy() {
        if (nativeExpressAd != null) {
            nativeExpressAd.destroy();
        }
    }

    @Override
    public int getAdPatternType() {
        // Returns the ad's image mode, which is also the value that decides whether the video
        // listener was attached, or -1 when there is no ad.
        if (nativeExpressAd != null) {
            return nativeExpressAd.getImageMode();
        }
        return -1;
    }

    @Override
    public View getExpressNativeAdView() {
        View expressView = null;
        if (nativeExpressAd != null) {
            // 尝试移除掉原父容器中已有的容器
            expressView = nativeExpressAd.getExpressAdView();
            // Removing the view from its old parent lets the caller add it to a new container,
            // because Android's addView throws if the child already has a parent. The cast assumes
            // that parent is a ViewGroup.
            if (expressView != null && expressView.getParent() != null) {
                ((ViewGroup) expressView.getParent()).removeView(expressView);
            }
        }
        return expressView;
    }

    @Override
    public void render() {
        if (nativeExpressAd != null) {
            // 上报
            if (!rendered) {
                // The flag is set before render(), so even if render() throws, a second call will
                // not try again.
                rendered = true;
                nativeExpressAd.render();
                adapter.report(4100);
            }
        } else {
            // With no ad, rendered is not consulted, so every call posts event 4099 with sub code
            // 2700.
            MainThreadScheduler.post(new Runnable() {

                @Override
                public void run() {
                    LogUtil.e(logTag, "[TouTiao] express native ad is null.");
                    adapter.callEventToPlatform(4099,
                            2700, "unknown what render failed", TouTiaoExpressNativeAd.this);
                }
            });
        }
    }

    /**
     * Left empty because interaction events already reach the adapter through the listener set in
     * the constructor.
     */
    @Override
    public void setNativeAdInteractionListener(MGExpressAd.ExpressAdInteractCallback expressAdInteractCallback) {
    }
}
