/*
 * Loads one interstitial ad and shows it in DialogAdvertActivity, relaying that screen's events
 * back to the caller. load validates the ids and requests an interstitial at the given size. It
 * then checks that the first parsed FlashBean has the media its type needs. show passes the bean
 * to the activity as the "bean" extra and registers an event-bus listener. That listener maps
 * event types to ready, click and close, and it unregisters itself on the first close. show needs
 * a stored bean from load.
 */
package ad.display;

import android.content.Context;
import android.content.Intent;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.event.DialogCallbackEvent;
import com.calsator.libs.ui.activity.DialogAdvertActivity;

import ad.sdk.core.check.AdParamValidator;
import ad.sdk.core.event.AdEventBus;
import ad.sdk.core.event.AdEventListener2;
import ad.sdk.core.net.AdRequestCallback;
import ad.sdk.core.net.AdRequestManager;
import ad.sdk.core.util.AdStringUtils;
import ad.sdk.core.util.ErrorCodeFactory;

import java.util.List;

public class InterstitialAd {

    private Context context;
    private InterstitialAdListener listener;
    private FlashBean flashBean;
    private String slotId;
    private String adKey;
    //表示插屏图片开宽高
    private int adWidth;
    private int adHeight;
    /**
     * Reset to false by show and set to true on the first close event. A repeated close for one
     * display therefore reports onAdClose once.
     */
    private boolean shown = false;
    /**
     * One instance is shared across shows. show registers it and the first close removes it, so
     * bus events reach the caller only while it is registered. Types other than 4, 5 and 6 are
     * ignored.
     */
    private AdEventListener2 eventListener = new AdEventListener2() {
        @Override
        public void onEvent(DialogCallbackEvent event) {
            // A null event, or a caller without a listener, ends handling immediately.
            if (event == null || listener == null) {
                return;
            }
            switch (event.getType()) {
                case 6://广告就绪
                    listener.onAdReady();
                    break;
                case 5://关闭
                    //插屏广告，关闭弹窗退出注册事件
                    if (!shown) {
                        listener.onAdClose();
                        shown = true;
                        //删除事件
                        AdEventBus.getInstance().unregister(eventListener);
                    }
                    break;
                case 4: //点击广告
                    listener.onAdClick();
                    break;

            }
        }
    };

    /**
     * Requests size 0x0 when no dimensions are given.
     */
    public InterstitialAd(Context context, String slotId, String adKey, InterstitialAdListener listener) {
        this(context, slotId, adKey, listener, 0, 0);
    }

    /**
     * @param context  上下文
     * @param slotId   广告位id
     * @param adKey    服务方平台id
     * @param listener 插屏回调
     */
    public InterstitialAd(Context context, String slotId, String adKey, InterstitialAdListener listener,
                          int adWidth, int adHeight) {
        this.adWidth = adWidth;
        this.adHeight = adHeight;
        this.context = context;
        this.slotId = slotId;
        this.adKey = adKey;
        this.listener = listener;
    }

    /**
     * 加载广告
     */
    public void load() {
        // Rejected ids go straight to onAdError and no request is made.
        ErrorCode code = AdParamValidator.check(slotId, adKey);
        if (code != null) {
            if (listener != null) {
                listener.onAdError(code.getCode(), code.getMessage());
            }
            return;
        }
        AdRequestManager.getInstance().requestInterstitial(slotId, adKey, adWidth, adHeight, new AdRequestCallback() {

            private DialogCallbackEvent callbackEvent;

            @Override
            public void onError(int sspId, int errorCode, String message) {
                notifyResult(2, message, ErrorCodeFactory.fromCode(errorCode, message));
            }

            @Override
            public void onSuccess(int sspId, String response) {
                // Only the first bean counts. For adType 8 it needs a non-empty videoUrl; for any
                // other type it needs a non-empty image URL. Missing media is reported as NO_DATA.
                List<FlashBean> flashBeans = FlashBean.parseList(response);
                if (flashBeans == null || flashBeans.isEmpty()) {
                    notifyResult(2, "", ErrorCode.NO_DATA);
                } else {
                    flashBean = flashBeans.get(0);
                    if (flashBean == null) {
                        notifyResult(2, "", ErrorCode.NO_DATA);
                    } else {
                        if (flashBean.adType == 8) {
                            if (AdStringUtils.isEmpty(flashBean.videoUrl)) {
                                notifyResult(2, "", ErrorCode.NO_DATA);
                            } else {
                                notifyResult(1, null, null);
                            }
                        } else {
                            if (AdStringUtils.isEmpty(flashBean.getImageUrl())) {
                                notifyResult(2, "", ErrorCode.NO_DATA);
                            } else {
                                notifyResult(1, null, null);
                            }
                        }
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
     * 显示广告
     */
    public void show() {
        // Returns silently until load has stored a bean.
        if (flashBean == null) {
            return;
        }
        // Resetting shown lets the same instance report one close for each show.
        shown = false;
        // Registering before startActivity puts the listener in place before the activity can post
        // any events.
        AdEventBus.getInstance().register(eventListener);
        Intent intent = new Intent(context, DialogAdvertActivity.class);
        // The bean travels to the activity as the "bean" extra.
        intent.putExtra("bean", flashBean);
        context.startActivity(intent);
    }
}
