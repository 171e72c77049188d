/*
 * Loads one native feed ad and renders it in a NativeAdView, optionally inside a caller's
 * container. load validates the ids, requests a native ad at the layout's size or 0x0, and keeps
 * the first parsed FlashBean. show builds a new view, binds the bean and relays the view's
 * callbacks. It adds the view to the container once the view reports rendered. Without a loaded
 * bean, show reports onRenderFail with NO_ADVERT_RESOURCE. pause, resume and destroy act on the
 * last built view and do nothing before the first show.
 */
package ad.display;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.event.DialogCallbackEvent;
import com.calsator.libs.video.QYVideoView;
import com.calsator.libs.widget.NativeAdView;

import ad.sdk.core.check.AdParamValidator;
import ad.sdk.core.net.AdRequestCallback;
import ad.sdk.core.net.AdRequestManager;
import ad.sdk.core.util.ErrorCodeFactory;

import java.util.List;

/**
 * 信息流广告，视频，图文，组图
 */
public class NativeAd {

    private Context context;
    private NativeAdView adView;
    private NativeAdListener listener;
    private String slotId;
    private String adKey;
    /**
     * First entry of the last parsed response. show reports a render failure while it is null.
     */
    private FlashBean flashBean;
    /**
     * May be null. In that case the view is never attached here, and the caller receives a view
     * only through onAdRendered.
     */
    private ViewGroup container;
    /**
     * Passed to the view's setSoundOn. It is true unless a constructor sets it.
     */
    private boolean autoPlay = true;

    private AdLayout layout;

    /**
     * 构造函数
     *
     * @param context
     * @param slotId
     * @param adKey
     * @param listener
     */
    public NativeAd(Context context, String slotId, String adKey, NativeAdListener listener) {
        // Defaults autoPlay to true and uses no layout.
        this(context, slotId, adKey, listener, true);
    }

    /**
     * @param context  上下文
     * @param slotId   广告位id
     * @param adKey    服务方平台id
     * @param listener 信息流回调
     */
    public NativeAd(Context context, String slotId, String adKey, NativeAdListener listener, boolean autoPlay) {
        this(context, slotId, adKey, listener, autoPlay, null);
    }

    /**
     * 重构函数
     *
     * @param context
     * @param slotId
     * @param adKey
     * @param listener
     * @param autoPlay
     * @param layout
     */
    public NativeAd( Context context, String slotId, String adKey, NativeAdListener listener, boolean autoPlay, AdLayout layout){
        // A null layout gives a 0x0 request and a view sized MATCH_PARENT by WRAP_CONTENT.
        this.layout = layout;
        this.context = context;
        this.slotId = slotId;
        this.adKey = adKey;
        this.autoPlay = autoPlay;
        this.listener = listener;
    }

    /**
     * 广告加载完成调用 show方法
     */
    public void load() {
        // Rejected ids are reported through onAdError and stop the load.
        ErrorCode code = AdParamValidator.check(slotId, adKey);
        if (code != null) {
            if (listener != null) {
                listener.onAdError(code.getCode(), code.getMessage());
            }
            return;
        }
        // Without a layout, 0x0 is requested. With one, its stored width and height are sent.
        int adWidth = 0;
        int adHeight = 0;
        if (layout != null){
            adWidth = layout.getWidth();
            adHeight = layout.getHeight();
        }
        AdRequestManager.getInstance().requestNative(slotId, adKey, adWidth, adHeight, new AdRequestCallback() {

            private DialogCallbackEvent callbackEvent;

            @Override
            public void onError(int sspId, int errorCode, String message) {
                notifyResult(2, message, ErrorCodeFactory.fromCode(errorCode, message));
            }

            @Override
            public void onSuccess(int sspId, String response) {
                // A null or empty list, or a null first entry, ends in NO_DATA. Otherwise the
                // first bean is stored and onAdLoaded follows.
                List<FlashBean> flashBeans = FlashBean.parseList(response);
                if (flashBeans == null || flashBeans.isEmpty()) {
                    notifyResult(2, "", ErrorCode.NO_DATA);
                } else {
                    flashBean = flashBeans.get(0);
                    if (flashBean == null) {
                        notifyResult(2, "", ErrorCode.NO_DATA);
                    } else {
                        notifyResult(1, null, null);
                    }
                }
            }

            // 1: 加载成功, 2: 加载失败
            private void notifyResult(int key, String message, ErrorCode errorCode) {
                if (listener == null) {
                    return;
                }

                if (callbackEvent == null) {
                    callbackEvent = new DialogCallbackEvent();
                }
                callbackEvent.setType(key);
                callbackEvent.setMessage(message);

                switch (key) {
                    case 1:
                        listener.onAdLoaded();
                        break;
                    case 2:
                        listener.onAdError(errorCode.getCode(), errorCode.getMessage());
                        break;
                }
            }
        });
    }

    /**
     * 展示广告，container为空时不添加到容器
     *
     * @param container
     */
    public void show(ViewGroup container) {
        // A missing bean is reported through onRenderFail rather than being ignored.
        if (flashBean == null) {
            if (listener != null) {
                listener.onRenderFail(ErrorCode.NO_ADVERT_RESOURCE.getCode(), ErrorCode.NO_ADVERT_RESOURCE.getMessage());
            }
            return;
        }
        this.container = container;
        // createAdView must run first, because bindAdListener binds on the adView it builds. Each
        // show replaces the previous view.
        createAdView();
        bindAdListener();
    }

    /**
     * 外部不调用，创建广告view
     */
    private void createAdView() {
        // MATCH_PARENT wide and WRAP_CONTENT high unless a layout supplies both values. For
        // example, a layout built with setOffset only gives 0x0.
        int w = ViewGroup.LayoutParams.MATCH_PARENT;
        int h = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (layout != null) {
            w = layout.getWidth();
            h = layout.getHeight();
        }
        adView = new NativeAdView(context, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(w, h);
        adView.setLayoutParams(params);
        // Here the autoPlay flag drives the view's sound setting.
        adView.setSoundOn(autoPlay);
    }

    /**
     * 绑定广告回调
     */
    private void bindAdListener() {
        // Relays view events to the caller's listener when present. The view's onAdLoaded and
        // onAdError are not passed on.
        adView.bindAd(flashBean, new NativeAdListener() {

            /**
             * 自渲染广告渲染完成回调
             * @param view
             */
            @Override
            public void onAdRendered(View view) {
                // The container, when given, is emptied and receives adView. This happens on
                // render, not on ready.
                if (container != null) {
                    container.removeAllViews();
                    container.addView(adView);
                }
                if (listener != null) {
                    listener.onAdRendered(view);
                }
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClick() {
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdClose() {
                // Close clears the whole container, if one was given.
                if (container != null) {
                    container.removeAllViews();
                }
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onAdError(int code, String msg) {
            }

            @Override
            public void onAdReady() {
                if (listener != null) {
                    listener.onAdReady();
                }
            }

            @Override
            public void onRenderFail(int adType, String msg) {
                if (listener != null) {
                    listener.onRenderFail(adType, msg);
                }
            }
        });
    }

    /**
     * Renders without attaching to any container. The caller gets the view only from onAdRendered.
     */
    public void showWithoutContainer() {
        show(null);
    }

    /**
     * Resumes through the static QYVideoView call, and only when the last built view has a video
     * view.
     */
    public void resume() {
        if (adView != null && adView.videoView != null) {
            QYVideoView.resumeVideo();
        }
    }

    /**
     * Releases the video of the last built view only. Views from earlier shows are no longer
     * referenced here.
     */
    public void destroy() {
        if (adView != null) {
            adView.releaseVideo();
        }
    }

    public void pause() {
        if (adView != null) {
            adView.pauseVideo();
        }
    }

}
