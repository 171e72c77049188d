/*
 * Loads one banner ad for a slot and later places it in a caller's container. load validates
 * slotId and adKey, then requests a banner from AdRequestManager using the layout's size, or 0x0
 * without a layout. It keeps the first parsed FlashBean. show builds a BannerAdView, binds that
 * bean and swaps the view into the container once the view reports ready. Results go to the
 * caller's BannerAdListener, which may be null, and show does nothing until load has stored a
 * bean.
 */
package ad.display;

import android.content.Context;
import android.view.ViewGroup;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.event.DialogCallbackEvent;
import com.calsator.libs.widget.BannerAdView;

import ad.sdk.core.check.AdParamValidator;
import ad.sdk.core.net.AdRequestCallback;
import ad.sdk.core.net.AdRequestManager;
import ad.sdk.core.util.ErrorCodeFactory;

import java.util.List;

public class BannerAd {

    private Context context;
    private BannerAdListener listener;
    /**
     * First entry of the last parsed response. show returns early while it is null.
     */
    private FlashBean flashBean;
    private BannerAdView bannerView;
    private String slotId;
    private String adKey;
    /**
     * Kept by show so the view callbacks can later clear and refill it.
     */
    private ViewGroup container;
    /**
     * Passed to bindAd. The shorter constructors set it to true.
     */
    private boolean showClose;

    private AdLayout layout;

    /**
     * Shows the close control by default and uses no layout.
     */
    public BannerAd(Context context, String slotId, String adKey, BannerAdListener listener) {
        this(context, slotId, adKey, listener, true);
    }

    /**
     * @param context  上下文
     * @param slotId   广告位id
     * @param adKey    服务方平台id
     * @param listener 横幅回调
     */
    public BannerAd(Context context, String slotId, String adKey, BannerAdListener listener, boolean showClose) {
        this(context, slotId, adKey, listener, showClose, null);
    }

    /**
     * 重载构造
     *
     * @param context
     * @param slotId
     * @param adKey
     * @param listener
     * @param showClose
     * @param layout
     */
    public BannerAd(Context context, String slotId, String adKey, BannerAdListener listener, boolean showClose, AdLayout layout) {
        // A null layout means a 0x0 request and a view sized MATCH_PARENT by WRAP_CONTENT.
        this.context = context;
        this.slotId = slotId;
        this.adKey = adKey;
        this.listener = listener;
        this.showClose = showClose;
        this.layout = layout;
    }

    /**
     * 加载横幅广告
     */
    public void load() {
        // A non-null ErrorCode means the ids were rejected. The listener receives it directly and
        // no request is sent.
        ErrorCode code = AdParamValidator.check(slotId, adKey);
        if (code != null) {
            if (listener != null) {
                listener.onAdError(code.getCode(), code.getMessage());
            }
            return;
        }
        // Without a layout, 0 is sent for both dimensions. With one, its width and height are sent
        // as stored.
        int adWidth = 0;
        int adHeight = 0;
        if (layout != null) {
            adWidth = layout.getWidth();
            adHeight = layout.getHeight();
        }
        AdRequestManager.getInstance().requestBanner(slotId, adKey, adWidth, adHeight, new AdRequestCallback() {

            // Created on the first result and reused for later ones. It holds the latest key and
            // message.
            private DialogCallbackEvent callbackEvent;

            @Override
            public void onError(int sspId, int errorCode, String message) {
                // ErrorCodeFactory turns the raw code and message into the ErrorCode that
                // onAdError reports.
                notifyResult(2, message, ErrorCodeFactory.fromCode(errorCode, message));
            }

            @Override
            public void onSuccess(int sspId, String response) {
                // Only the first parsed bean is used. A null or empty list, or a null first entry,
                // is reported as NO_DATA with an empty message.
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
     * 显示横幅广告
     *
     * @param container 父容器
     */
    public void show(ViewGroup container) {
        // Returns silently, with no listener callback, when nothing has been loaded.
        if (flashBean == null) {
            return;
        }
        this.container = container;
        // A new BannerAdView is built on every show, so bannerView always refers to the view bound
        // last.
        createAdView();
        // Relays the view's events to the caller's listener when one exists. The view's onAdLoaded
        // is not passed on; the caller hears onAdLoaded only from load.
        bannerView.bindAd(flashBean, showClose, new BannerAdListener() {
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
                // Close removes every child of the container, not only the banner.
                BannerAd.this.container.removeAllViews();
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onAdError(int code, String msg) {
                if (listener != null) {
                    listener.onAdError(code, msg);
                }
            }

            @Override
            public void onAdReady() {
                // Clearing first keeps a repeated show from stacking banners in the same
                // container.
                BannerAd.this.container.removeAllViews();
                BannerAd.this.container.addView(bannerView);
                if (listener != null) {
                    listener.onAdReady();
                }
            }
        });

    }

    private void createAdView() {
        bannerView = new BannerAdView(context, null);
        // Defaults are full parent width and content height. Any layout replaces both; for
        // example, a layout built with setOffset only gives 0x0.
        int w = ViewGroup.LayoutParams.MATCH_PARENT;
        int h = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (layout != null) {
            w = layout.getWidth();
            h = layout.getHeight();
        }
        ViewGroup.LayoutParams parent = new ViewGroup.LayoutParams(w, h);
        bannerView.setLayoutParams(parent);
    }
}
