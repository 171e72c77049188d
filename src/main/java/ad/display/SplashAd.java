/*
 * Loads a splash ad into a new SplashAdView. Once the ad loads, it puts that view into the
 * caller's container and forwards ready, error, click and dismiss events to a SplashListener.
 * showSplash validates the ids, builds the view with the container's layout params and then starts
 * the load. stop, resume and pause pass through to the view when one exists.
 */
package ad.display;

import android.content.Context;
import android.view.ViewGroup;

import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.widget.SplashAdView;

import ad.sdk.core.check.AdParamValidator;

/**
 * 开屏广告
 */
public class SplashAd {
    public Context mContext;
    public String mAppId;
    public String mPosId;

    public SplashListener mListener;
    public ViewGroup mContainer;
    public SplashAdView mAdView;

    public SplashAd(Context context, String appId, String posId) {
        mContext = context;
        mAppId = appId;
        mPosId = posId;
    }

    /**
     * Listener and container are stored before validation, so they are set even when the ids fail
     * and no view is built.
     */
    public void showSplash(ViewGroup container, SplashListener listener) {
        mListener = listener;
        mContainer = container;
        ErrorCode error = AdParamValidator.validate(mAppId, mPosId);
        if(error != null) {
            if(mListener != null) {
                mListener.onAdError(error.getCode(), error.getMessage());
            }
            return;
        }
        // 创建SplashAdView
        createSplashView();
        mAdView.loadAd(mAppId, mPosId, new SplashAdView.SplashAdListener() {
            // Holds the last onClick result; onClickEnd dismisses only when it is true.
            public boolean mClicked;
            // Set by dismissOnce so that the click paths report onAdDismissed at most once.
            public boolean mComplete = false;

            @Override
            public void onError(int errorCode, String message) {
                if(mListener != null) {
                    mListener.onAdError(errorCode, message);
                }
            }

            @Override
            public void onClickEnd() {
                if(mClicked) {
                    dismissOnce();
                }
            }

            @Override
            public void onClose() {
                // Bypasses dismissOnce, so it reports dismissal whatever mComplete holds.
                if(mListener != null) {
                    mListener.onAdDismissed();
                }
            }

            @Override
            public void onClick(boolean result) {
                mClicked = result;
                if (mListener != null) {
                    mListener.onAdClick();
                    // A false click result dismisses at once instead of waiting for onClickEnd.
                    if(!result) {
                        dismissOnce();
                    }
                }
            }

            @Override
            public void onSuccess() {
                mContainer.removeAllViews();
                mContainer.addView(mAdView);
                if (mListener != null) {
                    mListener.onAdReady();
                }
            }

            private void dismissOnce() {
                if(mListener != null && !mComplete) {
                    mListener.onAdDismissed();
                    mComplete = true;
                }
            }
        });
    }

    private void createSplashView() {
        mAdView = new SplashAdView(mContext, null);
        ViewGroup.LayoutParams params = mContainer.getLayoutParams();
        mAdView.setLayoutParams(params);
    }

    /**
     * stop splashAdview
     */
    public void stop() {
        // Before showSplash builds a view, or when its validation failed, these lifecycle calls do
        // nothing.
        if (null != mAdView) {
            mAdView.stop();
        }
    }

    /**
     * start splashAdview
     */
    public void resume() {
        if (null != mAdView) {
            mAdView.resume();
        }
    }

    /**
     * pause splashAdview
     */
    public void pause() {
        if (null != mAdView) {
            mAdView.pause();
        }
    }
}
