/*
 * Adapts FixedNativeAdStrategy to the MGNativeAd interface. load() checks SDK readiness, the
 * activity and the slot's block id, then hands the slot and an AdEventListenerProxy to the
 * strategy. The proxy turns strategy events into callback calls posted through
 * MainThreadScheduler. On success each loaded NativeData is wrapped in a NativeDataProxy, so
 * binding it to a view calls reportMediaShow before delegating. Reports therefore come in order:
 * request on load, cache on a successful load event, show on each bind.
 */
package com.valretix.openapi.ad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.ValreTixAdSDK;
import com.valretix.ads.api.AdError;
import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.NativeData;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.AdEvent;
import com.valretix.core.strategy.AdEventListener;
import com.valretix.core.strategy.FixedNativeAdStrategy;
import com.valretix.openapi.MGNativeAd;
import com.valretix.openapi.base.BaseAd;

import java.util.ArrayList;
import java.util.List;

public class MGNativeImpl extends BaseAd<MGNativeAd.NativeAdLoadCallback> implements MGNativeAd {
    /**
     * One listener instance is created per ad object and passed to the strategy on every load()
     * call.
     */
    public AdEventListenerProxy mProxyListener = new AdEventListenerProxy();
    /**
     * Source of the block id given to the base class; it is checked again in load() and passed
     * unchanged to the strategy.
     */
    public AdSlot mAdSlot;

    public MGNativeImpl(Activity activity, AdSlot adSlot, NativeAdLoadCallback callback) {
        super(activity, adSlot.getBlockId(), callback);
        this.mAdSlot = adSlot;
        // Strategy initialization is skipped when the SDK is not ready at construction; load()
        // checks readiness again itself rather than relying on this.
        if (ValreTixAdSDK.isSdkReady()) {
            FixedNativeAdStrategy.getInstance().initialize();
        }
    }

    @Override
    public int getAdType() {
        return 10;
    }

    @Override
    public void load() {
        // The failure is reported through the callback instead of thrown, and the early return
        // keeps the strategy from being called.
        if (!ValreTixAdSDK.isSdkReady()) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mCallback) {
                        mCallback.onLoadFailed(-1,
                                "did nor init ValreTix sdk");
                    }
                }
            });
            return;
        }

        // A cleared activity reference and a null or empty block id (TextUtils.isEmpty covers
        // both) fail the same way with code -1, and no request is reported.
        if (null == mActivity.get() || TextUtils.isEmpty(mAdSlot.getBlockId())) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mCallback) {
                        mCallback.onLoadFailed(-1,
                                "activity and blockId won'n be null");
                    }
                }
            });

        } else {
            reportMediaRequest();
            // Set before the strategy call and never reset in this class.
            alreadyCallLoad = true;
            FixedNativeAdStrategy.getInstance().loadAd(mActivity.get(), mAdSlot, mProxyListener);
        }
    }

    public class AdEventListenerProxy implements AdEventListener {
        public AdEventListenerProxy() {
        }

        @Override
        public void onEvent(final AdEvent event) {
            // Event types other than 1 and 2 fall to default, so the callback hears nothing for
            // them.
            switch (event.getType()) {
                // load succeeded: extras[0] holds the loaded native data list
                case 1:
                    MainThreadScheduler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The cache report runs inside the posted task, before onLoaded, and
                            // runs even when mCallback is null.
                            reportMediaCache();
                            if (null != mCallback) {
                                // The cast takes extras[0] as a List<NativeData>; the caller
                                // receives the wrapped copy from proxyData, not the strategy's
                                // list.
                                mCallback.onLoaded(proxyData((List<NativeData>) event.getExtras()[0]));
                            }
                        }
                    });

                    break;
                // load failed: extras[0] holds the AdError
                case 2:
                    MainThreadScheduler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != mCallback) {
                                // The error is read only when a callback exists, so a null
                                // callback skips the cast entirely.
                                AdError adError = (AdError) event.getExtras()[0];
                                mCallback.onLoadFailed(adError.getErrorCode(), adError.getErrorMsg());
                            }
                        }
                    });

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Builds a new list wrapping each element one-to-one in the same order; a two-item list yields
     * two NativeDataProxy objects, an empty list yields an empty list, and a null list throws when
     * iterated.
     */
    private List<NativeData> proxyData(List<NativeData> list) {
        List<NativeData> proxyList = new ArrayList<NativeData>();
        for (NativeData nativeData : list) {
            proxyList.add(new NativeDataProxy(nativeData));
        }

        return proxyList;
    }

    /**
     * Wraps native data so that binding it to a view reports a media show.
     */
    public class NativeDataProxy implements NativeData {

        /**
         * Target of every getter and of bindAdToView.
         */
        public NativeData data;

        public NativeDataProxy(NativeData data) {
            this.data = data;
        }

        @Override
        public List<String> getImageUrlList() {
            return data.getImageUrlList();
        }

        @Override
        public String getIconUrl() {
            return data.getIconUrl();
        }

        @Override
        public Bitmap getAdLogo() {
            return data.getAdLogo();
        }

        @Override
        public String getImageUrl() {
            return data.getImageUrl();
        }

        @Override
        public String getTitle() {
            return data.getTitle();
        }

        @Override
        public String getDescription() {
            return data.getDescription();
        }

        @Override
        public String getActionText() {
            return data.getActionText();
        }

        @Override
        public int getAdType() {
            return data.getAdType();
        }

        @Override
        public void bindAdToView(ViewGroup container,
                                 List<View> clickViewList,
                                 List<View> creativeViewList,
                                 NativeAdInteractCallback listener) {
            // Reported before delegating, so a show is counted on each bind call, including when
            // the wrapped bind then throws.
            reportMediaShow();
            data.bindAdToView(container, clickViewList, creativeViewList, listener);
        }

        @Override
        public void release() {

        }
    }

}
