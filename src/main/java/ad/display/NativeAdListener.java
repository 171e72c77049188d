/*
 * Callbacks that NativeAd and OwnNativeAd relay for loading, rendering, clicks, close, readiness
 * and render failures. NativeAd passes an error code as onRenderFail's int.
 */
package ad.display;

import android.view.View;

/**
 * 信息流广告回调
 */
public interface NativeAdListener {
    /**
     * 广告加载成功
     */
    void onAdLoaded();

    /**
     * 自渲染广告完成回调
     * @param view
     */
    void onAdRendered(View view);

    void onAdClick();

    void onAdClose();

    void onAdError(int code, String msg);

    void onAdReady();

    /**
     * 自渲染 view渲染出现失败
     * 比如数据纯在问题等
     */
    void onRenderFail(int adType, String msg);
}
