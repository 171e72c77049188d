/*
 * Drives a video ad for one block id through VideoAdStrategy, using alreadyCallLoad as a gate.
 * load() sets it and registers a fresh VideoAdListener with the strategy, show() clears it, and
 * isValid() answers false while it is clear. The listener turns strategy events into posted
 * callback calls, reporting a cache when loading succeeds and routing the display event to
 * onLenovoVideoStart when the callback is a LenovoVideoCallback. Each show() must follow its own
 * load() call.
 */
package com.valretix.openapi.ad;

import android.app.Activity;
import android.util.Log;

import com.valretix.ValreTixAdSDK;
import com.valretix.ValretixVideoAd;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.VideoAdStrategy;
import com.valretix.openapi.MGVideoAd;
import com.valretix.openapi.base.BaseAd;
import com.valretix.openapi.other.LenovoVideoCallback;

public class MGVideoAdImpl extends BaseAd<MGVideoAd.VideoCallback> implements MGVideoAd {

    public MGVideoAdImpl(Activity activity, String blockId, MGVideoAd.VideoCallback callback) {
        super(activity, blockId, callback);
    }

    @Override
    public int getAdType() {
        return 1;
    }

    @Override
    public boolean isValid() {
        // False before any load() and again after each show(), since show() clears the flag;
        // otherwise readiness is decided by the strategy for this block id.
        if (!alreadyCallLoad) {
            Log.d("tag_valretix", "isValid: false, by didn't call load()");
            return false;
        } else {
            return VideoAdStrategy.get().isReady(mMediaBlockId);
        }
    }

    @Override
    public void load() {
        if (!ValreTixAdSDK.isSdkReady()) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mCallback) {
                        mCallback.onLoadedFailed(-1,
                                "did nor init ValreTix sdk");
                    }
                }
            });
            return;
        }

        // Only the activity reference is checked before initialization; the block id goes to the
        // strategy as given.
        if (null == mActivity.get()) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mCallback) {
                        mCallback.onLoadedFailed(-1,
                                "activity and blockId won'n be null");
                    }
                }
            });

        } else {
            // Once set, isValid() defers to the strategy and show() proceeds, whether or not
            // loading has finished.
            alreadyCallLoad = true;
            reportMediaRequest();
            // A new listener is registered on each load(), so its displayed field starts false
            // every time.
            VideoAdStrategy.get().init(mActivity.get(), mMediaBlockId, new VideoAdListener());

        }
    }

    @Override
    public void release() {
        // Releases by block id only; alreadyCallLoad is left as it is.
        VideoAdStrategy.get().release(mMediaBlockId);
    }

    @Override
    public void show() {
        // Without a prior load() the caller gets onPlayFailed with code 2500, and no show is
        // reported.
        if (!alreadyCallLoad) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mCallback) {
                        mCallback.onPlayFailed(2500,
                                "please call load() first");
                    }
                }
            });
        } else {
            // Clearing the flag makes each load() good for one show(): a second show() without a
            // new load() takes the 2500 failure path.
            alreadyCallLoad = false;
            reportMediaShow();
            VideoAdStrategy.get().show(mActivity.get(), mMediaBlockId);
        }
    }


    public class VideoAdListener implements ValretixVideoAd.AdListener {
        public boolean displayed = false;

        public VideoAdListener() {
        }

        @Override
        public void onAdDisplayed(String blockId) {
            displayed = true;
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mCallback) {
                        // A LenovoVideoCallback gets onLenovoVideoStart in place of onPlay, never
                        // both.
                        if (mCallback instanceof LenovoVideoCallback) {
                            ((LenovoVideoCallback) mCallback).onLenovoVideoStart();
                        } else {
                            mCallback.onPlay();
                        }
                    }
                }
            });
        }

        @Override
        public void onAdDismissed(String blockId) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mCallback) {
                        mCallback.onClose();
                    }
                }
            });
        }

        @Override
        public void onAdClicked(String blockId) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mCallback) {
                        mCallback.onClick();
                    }
                }
            });
        }

        @Override
        public void onReward(String blockId, final boolean valid) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mCallback) {
                        mCallback.onReward(valid);

                    }

                }
            });
        }

        @Override
        public void onAdError(String blockId, final int code, final String message) {
            // Playback errors are logged under tag_valretix, then forwarded unchanged to
            // onPlayFailed.
            Log.d("tag_valretix", "play failed , code=" + code + "  msg=" + message);
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mCallback) {
                        mCallback.onPlayFailed(code, message);
                    }
                }
            });
        }

        @Override
        public void onAdLoaded() {
            // Unlike the native ad, the cache report runs directly in this method, before the task
            // that calls onLoaded is posted, and regardless of whether a callback exists.
            reportMediaCache();
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mCallback) {
                        mCallback.onLoaded();
                    }
                }
            });
        }

        @Override
        public void onAdLoadFailed(final int code, final String message) {
            // Strategy load failures reach onLoadedFailed with the strategy's own code, while
            // setup failures in load() always use -1.
            Log.d("tag_valretix", "load failed , code=" + code + "  msg=" + message);
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mCallback) {
                        mCallback.onLoadedFailed(code, message);
                    }
                }
            });

        }

    }

}
