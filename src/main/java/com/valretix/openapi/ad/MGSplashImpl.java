/*
 * Runs a splash ad through SplashDriver in one step. loadAndShow() checks SDK readiness and its
 * arguments, reports a request, and passes the activity, container, skip view and block id to the
 * driver along with a SplashCallbackProxy. The proxy re-posts each driver callback through
 * MainThreadScheduler to the caller's callback, dropping it when that callback is null. Container
 * and skip view are held only weakly, so they must stay referenced elsewhere until loadAndShow()
 * runs.
 */
package com.valretix.openapi.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.ValreTixAdSDK;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.core.strategy.driver.SplashDriver;
import com.valretix.openapi.MGSplashAd;
import com.valretix.openapi.base.BaseAd;

import java.lang.ref.WeakReference;

public class MGSplashImpl extends BaseAd<MGSplashAd.SplashCallback> implements MGSplashAd {

    /**
     * Held weakly, so this object alone does not keep the container alive; loadAndShow() fails
     * with -1 once it has been cleared.
     */
    public WeakReference<ViewGroup> mContainer;
    /**
     * Not checked in loadAndShow(); if this reference has been cleared, null is passed on to the
     * driver.
     */
    public WeakReference<View> mSkipView;

    public MGSplashImpl(Activity activity, String blockId, ViewGroup container,
                        View skipView, SplashCallback splashCallback) {
        super(activity, blockId, splashCallback);
        mContainer = new WeakReference<ViewGroup>(container);
        mSkipView = new WeakReference<View>(skipView);
    }

    @Override
    public int getAdType() {
        return 4;
    }

    /**
     * Loading happens only inside loadAndShow(); calling this has no effect.
     */
    @Override
    public void load() {
        //empty
    }

    @Override
    public void loadAndShow() {
        if (!ValreTixAdSDK.isSdkReady()) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mCallback) {
                        mCallback.onFailed(-1,
                                "did nor init ValreTix sdk");
                    }
                }
            });
            return;
        }

        // A cleared activity or container reference, or a null or empty block id, all give the
        // same -1 failure; the skip view is not required.
        if (null == mActivity.get() || null == mContainer.get()
                || TextUtils.isEmpty(mMediaBlockId)) {

            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mCallback) {
                        mCallback.onFailed(-1,
                                "activity、container and blockId params won'n be null");
                    }
                }
            });

        } else {
            // The request is reported only after every check passes, and each call creates a fresh
            // proxy for the driver.
            reportMediaRequest();
            SplashDriver.get().load(mActivity.get(), mContainer.get(), mSkipView.get(), mMediaBlockId, new SplashCallbackProxy());
        }
    }

    /**
     * All seven methods follow one pattern: capture arguments as finals, post a task, and forward
     * only if mCallback is non-null when the task runs.
     */
    public class SplashCallbackProxy implements SplashCallback {
        public SplashCallbackProxy() {
        }

        @Override
        public void onClick() {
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
        public void onClose() {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mCallback) {
                        mCallback.onClose();
                    }
                }
            });
        }

        /**
         * Code and message come from the driver and pass through unchanged, unlike the -1 failures
         * raised by loadAndShow() itself.
         */
        @Override
        public void onFailed(final int code, final String message) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mCallback) {
                        mCallback.onFailed(code, message);
                    }
                }
            });
        }

        @Override
        public void onReady() {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mCallback) {
                        mCallback.onReady();
                    }
                }
            });
        }

        @Override
        public void onShow() {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mCallback) {
                        mCallback.onShow();
                    }
                }
            });
        }

        @Override
        public void onSkip() {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mCallback) {
                        mCallback.onSkip();
                    }
                }
            });
        }

        @Override
        public void onTick(final long millisUntilFinished) {
            MainThreadScheduler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != mCallback) {
                        mCallback.onTick(millisUntilFinished);
                    }
                }
            });
        }
    }
}
