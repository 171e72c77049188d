/*
 * Connects an interstitial block id to the InsertAdStrategy singleton, with one listener per
 * instance passing strategy events to the user's callback on the main thread. isFirst and
 * alreadyCallLoad carry state between calls. The first load that passes its checks always calls
 * the strategy's init. Later loads skip straight to a loaded event when an ad is already ready.
 * Each show clears the flag, so load must be called again before the next show.
 */
package com.valretix.openapi.ad;

import android.app.Activity;
import android.util.Log;

import com.valretix.ValreTixAdSDK;
import com.valretix.ValretixInterstitialAd;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.InsertAdStrategy;
import com.valretix.openapi.MGInterstitialAd;
import com.valretix.openapi.base.BaseAd;

public class MGInterstitialAdImpl extends BaseAd<MGInterstitialAd.InterstitialCallback> implements MGInterstitialAd {

    /**
     * True until the first load passes its checks; after that, load may skip the strategy call.
     */
    public boolean isFirst = true;
    /**
     * Passed to both init and showAd, so load events and show events arrive through the same
     * object.
     */
    public InterstitialAdListener mProxyListener;

    public MGInterstitialAdImpl(Activity activity, String dstBlockId, InterstitialCallback callback) {
        super(activity, dstBlockId, callback);
        this.mProxyListener = new InterstitialAdListener();
    }

    @Override
    public boolean isValid() {
        // False until load has run; show clears the flag, so isValid is also false right after a
        // show.
        if (!alreadyCallLoad) {
            Log.d("tag_valretix", "isValid: false, by didn't call load()");
            return false;
        }
        return InsertAdStrategy.get().isReady(mMediaBlockId, false);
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
        alreadyCallLoad = true;
        reportMediaRequest();
        // Example: on a second load with an ad already ready, no new request goes to the strategy.
        // Instead the listener's onAdLoaded is posted, which still reports a cache and calls
        // onLoaded.
        if (!isFirst && InsertAdStrategy.get().isReady(mMediaBlockId, false)) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mProxyListener != null) {
                        mProxyListener.onAdLoaded(mMediaBlockId);
                    }
                }
            });
        } else {
            // Cleared before init, so any later load can take the ready shortcut.
            isFirst = false;
            // init serves as the load request here, and the listener receives the load result.
            InsertAdStrategy.get().init(mActivity.get(), mMediaBlockId, mProxyListener);
        }
    }

    @Override
    public void release() {
    }

    @Override
    public void show() {
        // Showing without a prior load fails with code 2500 on the main thread, and the strategy
        // is not called.
        if (!alreadyCallLoad) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onShowFailed(2500,
                                "please call load() first");
                    }
                }
            });
            return;
        }
        // The flag is cleared before showing, so a second show without a new load fails with 2500.
        alreadyCallLoad = false;
        reportMediaShow();
        InsertAdStrategy.get().showAd(mActivity.get(), mMediaBlockId, mProxyListener);
    }

    @Override
    public int getAdType() {
        return 2;
    }


    /*****************************************************************************
     * 内部类实现MobgiInterstitialAd的回调,在主线程中将回调转给使用者的mCallback
     *****************************************************************************/
    public class InterstitialAdListener implements ValretixInterstitialAd.AdInteractionListener, ValretixInterstitialAd.AdLoadListener {

        @Override
        public void onAdLoaded(String blockId) {
            // This runs both for strategy callbacks and for the shortcut in load, so both paths
            // report a cache before onLoaded.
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
        public void onAdLoadFailed(String blockId, final int code, final String msg) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onLoadFailed(code, msg);
                    }
                }
            });

        }

        /**
         * Errors arriving here reach the user as show failures rather than load failures.
         */
        @Override
        public void onAdError(final int errorCode, final String errorMsg) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onShowFailed(errorCode, errorMsg);
                    }
                }
            });
        }

        @Override
        public void onAdDisplayed() {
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
        public void onAdClicked() {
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
        public void onAdDismissed() {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) {
                        mCallback.onClose();
                    }
                }
            });
        }

    }

}
