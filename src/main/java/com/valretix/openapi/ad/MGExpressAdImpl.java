/*
 * Loads express native ads through the shared ExpressNativeAdStrategy and passes them to the
 * user's callback on the main thread. Each ad is wrapped so that rendering it reports a media
 * show. The constructor initializes the strategy only when the SDK is ready. load checks readiness
 * again, reports the request, sets alreadyCallLoad and passes the activity, slot and this
 * instance's listener. The listener decodes strategy events by numeric type and reads their
 * payload from the event extras.
 */
package com.valretix.openapi.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.valretix.ValreTixAdSDK;
import com.valretix.ads.api.AdError;
import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.core.strategy.ExpressNativeAdStrategy;
import com.valretix.openapi.MGExpressAd;
import com.valretix.openapi.base.BaseAd;

import java.util.ArrayList;
import java.util.List;

public class MGExpressAdImpl extends BaseAd<MGExpressAd.ExpressAdLoadCallback> implements MGExpressAd {

    /**
     * The slot is passed to the strategy, and its block id must be non-empty for load to go ahead.
     */
    public AdSlot mAdSlot;
    /**
     * A single listener is reused for every load of this instance.
     */
    public ExpressLoadListener mLoadListener;

    public MGExpressAdImpl(Activity activity, AdSlot adSlot, MGExpressAd.ExpressAdLoadCallback callback) {
        super(activity, adSlot.getBlockId(), callback);
        this.mAdSlot = adSlot;
        this.mLoadListener = new ExpressLoadListener();
        // Initialization is skipped when the SDK is not ready; load reports that case as a
        // failure.
        if (ValreTixAdSDK.isSdkReady()) {
            ExpressNativeAdStrategy.getInstance().initialize();
        }
    }

    @Override
    public void load() {
        if (!ValreTixAdSDK.isSdkReady()) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadFailed(-1, "did nor init ValreTix sdk");
                    }
                }
            });
            return;
        }

        // A missing activity and an empty or null block id both fail with the same message, since
        // TextUtils.isEmpty covers both null and "".
        if (mActivity.get() == null || TextUtils.isEmpty(mAdSlot.getBlockId())) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadFailed(-1, "activity and blockId won'n be null");
                    }
                }
            });
            return;
        }

        // The request is reported before the strategy call, so it counts even if loading later
        // fails.
        reportMediaRequest();
        alreadyCallLoad = true;
        ExpressNativeAdStrategy.getInstance().loadAd(mActivity.get(), mAdSlot, mLoadListener);
    }

    @Override
    public int getAdType() {
        return 11;
    }


    /**
     * Builds a new list of wrappers in the same order and leaves the strategy's list unchanged; a
     * null list would throw in the for-each.
     */
    private List<ExpressNativeAdData> proxy(List<ExpressNativeAdData> data) {
        List<ExpressNativeAdData> proxyList = new ArrayList<>();
        for (ExpressNativeAdData expressNativeAdData : data) {
            proxyList.add(new ExpressAdWrapper(expressNativeAdData));
        }
        return proxyList;
    }

    public class ExpressLoadListener implements AdEventListener {

        @Override
        public void onEvent(final AdEvent event) {
            // Only event types 1 and 2 are handled, and any other type is ignored.
            int eventType = event.getType();
            switch (eventType) {
                // 加载成功
                case 1:
                    reportMediaCache();
                    MainThreadScheduler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mCallback != null) {
                                // For type 1 the first extra is cast to the ad list, and the
                                // wrapping happens inside the posted task on the main thread.
                                mCallback.onLoaded(proxy((List<ExpressNativeAdData>) event.getExtras()[0]));
                            }
                        }
                    });
                    break;
                // 加载失败
                case 2:
                    MainThreadScheduler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mCallback != null) {
                                // For type 2 the first extra is the AdError whose code and message
                                // are forwarded; it is read only when a callback is set.
                                AdError adError = (AdError) event.getExtras()[0];
                                mCallback.onLoadFailed(adError.getErrorCode(), adError.getErrorMsg());
                            }
                        }
                    });
                    break;
            }
        }

    }

    /**
     * Every call is passed to the wrapped ad; only render adds behaviour.
     */
    public class ExpressAdWrapper implements ExpressNativeAdData {
        public ExpressNativeAdData delegate;

        public ExpressAdWrapper(ExpressNativeAdData expressNativeAdData) {
            this.delegate = expressNativeAdData;
        }

        @Override
        public void destroy() {
            delegate.destroy();
        }

        @Override
        public int getAdPatternType() {
            return delegate.getAdPatternType();
        }

        @Override
        public View getExpressNativeAdView() {
            return delegate.getExpressNativeAdView();
        }

        @Override
        public void render() {
            // A show is reported before delegating each time render is called, so repeated renders
            // report repeated shows.
            reportMediaShow();
            delegate.render();
        }

        @Override
        public void setNativeAdInteractionListener(ExpressAdInteractCallback expressAdInteractCallback) {
            delegate.setNativeAdInteractionListener(expressAdInteractCallback);
        }

    }

}
