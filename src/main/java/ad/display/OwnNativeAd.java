/*
 * Loads a native ad into a NativeAdViewOwn that the constructor builds from the caller's
 * container, copying the container's layout parameters. load requests a native ad at the given
 * width and height and keeps the first parsed FlashBean. It lets the view adjust for that bean's
 * type before reporting onAdLoaded. show binds the stored bean and relays the view's callbacks,
 * adding the view to the container when the view reports ready. A listener that also implements
 * NativeAdMaterialListener receives the loaded drawables too. Calls run in order: constructor,
 * then load, then show.
 */
package ad.display;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.event.DialogCallbackEvent;
import com.calsator.libs.widget.NativeAdViewOwn;

import ad.sdk.core.net.AdRequestCallback;
import ad.sdk.core.net.AdRequestManager;
import ad.sdk.core.util.ErrorCodeFactory;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 信息流广告，视频，图文，组图
 */
public class OwnNativeAd {

    private Context context;
    private NativeAdViewOwn ownAdView;
    private NativeAdListener listener;
    private String slotId;
    private String adKey;
    /**
     * First entry of the last parsed response, which show binds.
     */
    private FlashBean flashBean;
    /**
     * Must be non-null. The constructor reads its layout parameters, and the ready and close
     * callbacks clear and refill it.
     */
    private ViewGroup container;
    /**
     * Sent with the request. The shorter constructor sets 0.
     */
    private int width;
    private int height;

    /**
     * 构造函数
     * @param context
     * @param container
     * @param slotId
     * @param adKey
     * @param listener
     */
    public OwnNativeAd(Context context, ViewGroup container, String slotId, String adKey, NativeAdListener listener) {
            // Requests size 0x0.
            this(context, container, slotId, adKey, listener, 0, 0);
    }

    /**
     * @param context  上下文
     * @param slotId   广告位id
     * @param adKey    服务方平台id
     * @param listener 信息流回调
     */
    public OwnNativeAd(Context context, ViewGroup container, String slotId, String adKey, NativeAdListener listener,
                                 int width, int height) {
        this.width = width;
        this.height = height;
        this.context = context;
        this.container = container;
        this.slotId = slotId;
        this.adKey = adKey;
        this.listener = listener;
        // Because the view exists from construction, getAdView and getViewHeight can be called
        // before load.
        createAdView();
    }

    public NativeAdViewOwn getAdView() {
        return ownAdView;
    }

    /**
     * 广告加载完成调用 show方法
     */
    public void load() {
        // Server or network failures come back through onError and are mapped by ErrorCodeFactory.
        AdRequestManager.getInstance().requestNative(slotId, adKey, width, height,new AdRequestCallback() {

            private DialogCallbackEvent callbackEvent;

            @Override
            public void onError(int sspId, int errorCode, String message) {
                notifyResult(2, message, ErrorCodeFactory.fromCode(errorCode, message));
            }

            @Override
            public void onSuccess(int sspId, String response) {
                // Only the first bean is kept. A null or empty list, or a null first entry, gives
                // NO_DATA.
                List<FlashBean> flashBeans = FlashBean.parseList(response);
                if (flashBeans == null || flashBeans.isEmpty()) {
                    notifyResult(2, "", ErrorCode.NO_DATA);
                } else {
                    flashBean = flashBeans.get(0);
                    if (flashBean == null) {
                        notifyResult(2, "", ErrorCode.NO_DATA);
                    } else {
                        // The view is adjusted for the bean's type before onAdLoaded is sent.
                        ownAdView.updateHeightByType(flashBean);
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
     * 外部不调用，创建广告view
     */
    private void createAdView() {
        // The view takes the container's current LayoutParams, so it is sized like the container.
        // This needs a non-null container.
        ownAdView = new NativeAdViewOwn(context, null);
        ownAdView.setLayoutParams(container.getLayoutParams());
    }

    /**
     * 绑定广告回调
     */
    private void bindAdListener() {
        // Wraps the caller's listener. Material callbacks reach it only when it also implements
        // NativeAdMaterialListener, and the view's onAdLoaded is not passed on.
        ownAdView.bindAd(flashBean, new NativeAdMaterialListener() {
            @Override
            public void onDrawableLoaded(int adType, @Nullable Drawable drawable, @NonNull List<String> imageUrls) {
                // The instanceof test alone already rejects null, since instanceof is false for a
                // null reference.
                if (listener != null && listener instanceof NativeAdMaterialListener) {
                    ((NativeAdMaterialListener) listener).onDrawableLoaded(adType,drawable, imageUrls);
                }
            }

            @Override
            public void onImagesLoaded(int adType, @NonNull WeakReference<List<Drawable>> drawables,
                                       @NonNull List<String> imageUrls, @Nullable List<String> images2) {
                if (listener != null && listener instanceof NativeAdMaterialListener) {
                    ((NativeAdMaterialListener) listener).onImagesLoaded(adType,drawables,imageUrls,images2);
                }
            }

            /**
             * 自渲染广告渲染完成回调
             * @param view
             */
            @Override
            public void onAdRendered(View view) {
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
                // Close empties the whole container, not only this ad's view.
                container.removeAllViews();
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
                // Unlike NativeAd, the view is attached on ready rather than on render. Clearing
                // first keeps repeated shows from stacking views.
                container.removeAllViews();
                container.addView(ownAdView);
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
     * Binds the bean stored by load, so call it after onAdLoaded. Each call binds again on the
     * same view.
     */
    public void show() {
        bindAdListener();
    }

    /**
     * 广告视图高度
     * @return
     */
    public int getViewHeight() {
        // ownAdView is set in the constructor and never reassigned, so this can be called at any
        // time after construction.
        return ownAdView.getViewHeight();
    }
}
