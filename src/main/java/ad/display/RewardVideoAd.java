/*
 * Loads one reward video ad and plays it in VideoActivity, passing load and playback events to a
 * RewardVideoListener. loadVideo validates the ids, requests the ad and keeps the first parsed
 * VideoBean in mBean. showVideo does nothing until mBean is set; it then starts the activity and
 * registers a bus listener that turns status codes into listener calls. That bus listener
 * unregisters itself on the first close, so each showing registers it again.
 */
package ad.display;

import android.content.Context;
import android.content.Intent;

import com.calsator.libs.bean.VideoBean;
import com.calsator.libs.config.ErrorCode;
import com.calsator.libs.event.RewardVideoCallbackEvent;
import com.calsator.libs.ui.activity.VideoActivity;

import ad.sdk.core.event.AdEventBus;
import ad.sdk.core.event.AdEventListener2;
import ad.sdk.core.util.ErrorCodeFactory;
import ad.sdk.core.net.AdRequestCallback;
import ad.sdk.core.net.AdRequestManager;
import ad.sdk.core.check.AdParamValidator;

import java.util.List;

/**
 * 激励视频广告
 */
public class RewardVideoAd {
    public Context mContext;
    public String mAppId;
    public String mPosId;

    public RewardVideoListener mListener;

    /**
     * Stays null when loading failed or returned no usable ad, which makes showVideo return
     * without showing.
     */
    public VideoBean mBean;

    /**
     * Reset by each showVideo and set on the first close event, so onAdClose fires at most once
     * per showing.
     */
    public boolean mClosed = false;

    public RewardVideoAd(Context context, String appId, String posId, RewardVideoListener listener) {
        mContext = context;
        mAppId = appId;
        mPosId = posId;
        mListener = listener;
    }

    public void loadVideo() {
        ErrorCode error = AdParamValidator.validate(mAppId, mPosId);
        if(error != null) {
            if(mListener != null) {
                mListener.onAdError(error.getCode(), error.getMessage());
            }
            return;
        }
        AdRequestManager.getInstance().requestVideo(mAppId, mPosId, new AdRequestCallback() {
            public RewardVideoCallbackEvent event;

            @Override
            public void onSuccess(int adType, String data) {
                List<VideoBean> list = VideoBean.parseList(data);
                // An empty or missing list and a null first element both end as status 2 with
                // ErrorCode.NO_DATA; any ads after the first are dropped.
                if (list == null || list.isEmpty()) {
                    dispatchResult(2, "无数据", ErrorCode.NO_DATA);
                    return;
                }
                mBean = list.get(0);
                if (mBean == null) {
                    dispatchResult(2, "无数据", ErrorCode.NO_DATA);
                    return;
                }
                dispatchResult(1, null, null);
            }

            @Override
            public void onError(int adType, int code, String message) {
                dispatchResult(2, message, ErrorCodeFactory.create(code, message));
            }

            // Status 1 calls onAdLoaded and status 2 calls onAdError with the given ErrorCode;
            // with no listener it returns before touching the event.
            private void dispatchResult(int status, String message, ErrorCode errorCode) {
                if (mListener == null) {
                    return;
                }
                if (event == null) {
                    event = new RewardVideoCallbackEvent();
                }
                event.setStatus(status);
                event.setMessage(message);
                // 1: 加载成功, 2: 加载失败
                switch (status) {
                    case 1:
                        mListener.onAdLoaded();
                        break;
                    case 2:
                        mListener.onAdError(errorCode.getCode(), errorCode.getMessage());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void show() {
        // Passes null, so the activity gets a null close_desc extra.
        showVideo(null);
    }

    public void showVideo(String msg) {
        if (mBean == null) {
            return;
        }
        Intent videoIntent = new Intent(mContext, VideoActivity.class);
        videoIntent.putExtra("bean", mBean);
        videoIntent.putExtra("close_desc", msg);
        mContext.startActivity(videoIntent);
        // Cleared before registering so that the new showing can report its own close.
        mClosed = false;

        AdEventBus.getInstance().register(mEventListener);
    }

    /**
     * Status 7 is ready, 5 close, 6 complete and 4 click, the same numbers AdvertReporter posts
     * for those events; other statuses are ignored.
     */
    public AdEventListener2 mEventListener = new AdEventListener2() {
        @Override
        public void onEvent(RewardVideoCallbackEvent event) {
            if (event == null || mListener == null) {
                return;
            }
            int status = event.getStatus();
            switch (status) {
                case 7:
                    mListener.onAdReady();
                    break;
                case 5:
                    if (!mClosed) {
                        mListener.onAdClose();
                        mClosed = true;
                        AdEventBus.getInstance().unregister(mEventListener);
                    }
                    break;
                case 6:
                    mListener.onVideoComplete();
                    break;
                case 4:
                    mListener.onAdClick();
                    break;
                default:
                    break;
            }
        }
    };
}
