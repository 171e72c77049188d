/*
 * Wraps a banner ad slot so that load and show go to the shared BannerStrategy singleton. One
 * listener per instance carries each strategy event to the main thread and calls the user's
 * callback there. The alreadyCallLoad flag, set by load or show, gates isValid. mMediaBlockId keys
 * the strategy's load status, display and release.
 */
package com.valretix.openapi.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.valretix.ValreTixAdSDK;
import com.valretix.ValretixBannerAd;
import com.valretix.ads.api.AdSlot;
import com.valretix.core.banner.BannerStrategy;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.openapi.MGBannerAd;
import com.valretix.openapi.base.BaseAd;

public class MGBannerAdImpl extends BaseAd<MGBannerAd.BannerAdCallback> implements MGBannerAd {

    /**
     * The whole slot is handed to BannerStrategy.load, while show and destroy use only
     * mMediaBlockId.
     */
    public AdSlot mAdSlot;
    /**
     * One listener is created per instance and reused for every load and show, so events from both
     * routes reach the same callback.
     */
    public BannerAdListener mProxyListener;

    /**
     * adSlot must be non-null, because its block id is read before anything is stored.
     */
    public MGBannerAdImpl(Activity activity, AdSlot adSlot, BannerAdCallback callback) {
        super(activity, adSlot.getBlockId(), callback);
        this.mAdSlot = adSlot;
        this.mProxyListener = new BannerAdListener();
    }

    @Override
    public boolean isValid() {
        // Returns false without asking the strategy until load or show has set the flag.
        if (!alreadyCallLoad) {
            Log.d("tag_valretix", "isReady: false, by didn't call load()");
            return false;
        }
        return BannerStrategy.getInstance().isLoadSuccessful(mMediaBlockId);
    }

    @Override
    public void destroy() {
        // Releases the strategy's state for this block id, but the instance's flag and listener
        // stay as they are.
        BannerStrategy.getInstance().release(this.mMediaBlockId);
    }

    @Override
    public void load() {
        // Failures are posted rather than called directly, so the callback runs through
        // MainThreadScheduler like every other callback here.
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

        // Unlike the express and feed loaders, the block id is not checked here; only the activity
        // is checked.
        if (mActivity.get() == null) {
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

        // The request is reported and the flag is set only after both checks pass, so an early
        // exit leaves isValid returning false.
        reportMediaRequest();
        alreadyCallLoad = true;
        BannerStrategy.getInstance().load(mAdSlot,mActivity.get(),mProxyListener);
    }

    @Override
    public void show(ViewGroup viewGroup) {
        // The show is reported before the activity check, including for calls that then fail.
        reportMediaShow();
        if (mActivity.get() == null) {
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

        // Setting the flag here lets isValid ask the strategy after a show, even if load was never
        // called.
        alreadyCallLoad = true;
        BannerStrategy.getInstance().chooseAndShow(this.mMediaBlockId,viewGroup,mActivity.get(),mProxyListener);
    }

    @Override
    public int getAdType() {
        // Numeric ad type code; the interstitial class returns 2, feed returns 8 and express
        // returns 11.
        return 7;
    }


    /*****************************************************************************
     * 内部类实现MobgiBannerAd的回调,在主线程中将回调转给使用者的mCallback
     *****************************************************************************/
    public class BannerAdListener implements ValretixBannerAd.AdLoadListener ,ValretixBannerAd.AdInteractionListener{

        @Override
        public void onAdLoaded(String blockId) {
            // The cache is reported immediately, before the onLoaded callback is posted.
            reportMediaCache();
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoaded();
                    }
                }
            });
        }

        @Override
        public void onAdLoadFailed(final String blockId , final int errorCode, final String errorMsg) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadFailed(errorCode,errorMsg);
                    }
                }
            });

        }

        @Override
        public void onAdError(String blockId, final int errorCode, final String errorMsg) {
            // Errors raised after loading reach the user as show failures, not load failures.
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onShowFailed(errorCode,errorMsg);
                    }
                }
            });
        }

        @Override
        public void onAdDisplay(String blockId) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onShow();
                    }
                }
            });
        }

        @Override
        public void onAdClicked(String blockId) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onClick();
                    }
                }
            });
        }

        @Override
        public void onAdClose(String blockId) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onCLose();
                    }
                }
            });
        }

    }

}
