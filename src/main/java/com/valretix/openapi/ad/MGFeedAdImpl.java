/*
 * Loads feed ads through the shared FeedAdStrategy and passes them to the user's callback on the
 * main thread. Each item is wrapped so that registering its views reports a media show. The
 * constructor initializes the strategy with the activity only when the SDK is ready. load checks
 * SDK readiness, the activity, the params and the block id. It then sets alreadyCallLoad, reports
 * the request and starts the strategy with a fresh listener.
 */
package com.valretix.openapi.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.ValreTixAdSDK;
import com.valretix.ads.api.FeedAdLoadListener;
import com.valretix.ads.api.FeedAdParams;
import com.valretix.ads.api.MGFeedData;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.FeedAdStrategy;
import com.valretix.openapi.MGFeedAd;
import com.valretix.openapi.base.BaseAd;

import java.util.ArrayList;
import java.util.List;

public class MGFeedAdImpl extends BaseAd<MGFeedAd.FeedADLoadCallback> implements MGFeedAd {

    /**
     * Parameters given to the strategy on each load; their block id is also passed to the base
     * class.
     */
    public FeedAdParams mParams;

    public MGFeedAdImpl(Activity activity, FeedAdParams feedAdParams, FeedADLoadCallback callback) {
        // feedAdParams must be non-null here, because its block id is read before the null check
        // in load can run.
        super(activity, feedAdParams.getBlockId(), callback);
        this.mParams = feedAdParams;
        if (ValreTixAdSDK.isSdkReady()) {
            FeedAdStrategy.getInstance().initialize(activity);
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

        // Any of the three conditions fails with one combined message.
        if (mActivity.get() == null || mParams == null || TextUtils.isEmpty(mParams.getBlockId())) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadFailed(-1, "activity, params adn blockId won'n be null");
                    }
                }
            });
            return;
        }
        // Both the flag and the request report happen only after validation passes.
        alreadyCallLoad = true;
        reportMediaRequest();
        // Each load creates a new listener, but every listener posts to the same mCallback.
        FeedAdStrategy.getInstance().loadAd(mParams, new FeedLoadListener());
    }

    @Override
    public int getAdType() {
        return 8;
    }


    /**
     * Wraps each item in order into a new list, so an empty input gives an empty result.
     */
    private List<MGFeedData> proxy(List<MGFeedData> data) {
        List<MGFeedData> proxyList = new ArrayList<>();
        for (MGFeedData mgFeedData : data) {
            proxyList.add(new FeedDataWrapper(mgFeedData));
        }
        return proxyList;
    }

    public class FeedLoadListener implements FeedAdLoadListener {

        @Override
        public void onAdLoaded(final List<MGFeedData> data) {
            // The cache is reported as soon as data arrives, before the posted callback runs.
            reportMediaCache();
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoaded(proxy(data));
                    }
                }
            });
        }

        @Override
        public void onAdError(final int errorCode, final String errorMsg) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadFailed(errorCode, errorMsg);
                    }
                }
            });
        }
    }


    /**
     * Passes every call through to the wrapped item, except that registerView also reports a show.
     */
    public class FeedDataWrapper implements MGFeedData {

        public MGFeedData delegate;

        public FeedDataWrapper(MGFeedData mgFeedData) {
            this.delegate = mgFeedData;
        }

        @Override
        public String getActionText() {
            return delegate.getActionText();
        }

        @Override
        public String getDescription() {
            return delegate.getDescription();
        }

        @Override
        public String getIconUrl() {
            return delegate.getIconUrl();
        }

        @Override
        public String getImageUrl() {
            return delegate.getImageUrl();
        }

        @Override
        public double getRating() {
            return delegate.getRating();
        }

        @Override
        public String getTitle() {
            return delegate.getTitle();
        }

        @Override
        public void registerView(ViewGroup container, ViewGroup adView, List<View> clickViews, List<View> creativeViews, FeedADInteractCallback callback) {
            // Each registerView call counts as one show and is reported before the delegate binds
            // the views.
            reportMediaShow();
            delegate.registerView(container, adView, clickViews, creativeViews, callback);
        }

        @Override
        public void release() {
            delegate.release();
        }

    }

}
