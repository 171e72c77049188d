package ad.sdk.core.net;

import com.calsator.libs.config.ErrorCode;
import com.valretix.commom.utils.LogUtil;

import com.valretix.core.helper.MainThreadScheduler;

/**
 * Stand-in for the ad SDK's requests to its ad server and tracking URLs (an ad service, not
 * rebuilt here): no ad server is reached, so every ad request answers "no ad data" on the main
 * thread, and tracking URLs are logged, not sent.
 */
public class AdRequestManager {
    private static final AdRequestManager INSTANCE = new AdRequestManager();

    public static AdRequestManager getInstance() {
        return INSTANCE;
    }

    private void noAd(final AdRequestCallback callback) {
        MainThreadScheduler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(0, ErrorCode.NO_DATA.getCode(), ErrorCode.NO_DATA.getMessage());
                }
            }
        });
    }

    public void requestBanner(String slotId, String adKey, int width, int height, AdRequestCallback callback) {
        noAd(callback);
    }

    public void requestInterstitial(String slotId, String adKey, int width, int height, AdRequestCallback callback) {
        noAd(callback);
    }

    public void requestNative(String slotId, String adKey, int width, int height, AdRequestCallback callback) {
        noAd(callback);
    }

    public void requestSplash(String appId, String posId, AdRequestCallback callback) {
        noAd(callback);
    }

    public void requestVideo(String appId, String posId, AdRequestCallback callback) {
        noAd(callback);
    }

    public void sendUrls(String[] urls) {
        if (urls != null) {
            for (String url : urls) {
                LogUtil.d("AdRequestManager", "tracking " + url);
            }
        }
    }
}
