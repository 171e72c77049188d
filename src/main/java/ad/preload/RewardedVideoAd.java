/*
 * Loads and shows a rewarded video ad from one of three sources and plays it in a full-screen
 * activity chosen by orientation. load sends configs with a named platform other than default
 * straight to AdLoader. Otherwise it tries a pull-live ad, then a recent bean from AdBeanCache,
 * then AdLoader. A bean from AdLoader is stored in AdBeanCache for reuse. show registers
 * mVideoAdListener with AdManager under a position id, and destroy removes it under the id chosen
 * by the same rule.
 */
package ad.preload;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.mgc.leto.game.base.be.AdManager;
import com.mgc.leto.game.base.be.BaseVideoAd;
import com.mgc.leto.game.base.be.IVideoAdListener;
import com.mgc.leto.game.base.be.PullLiveAdManager;
import com.mgc.leto.game.base.be.bean.AdConfig;
import com.mgc.leto.game.base.be.bean.mgc.MgcAdBean;
import com.mgc.leto.game.base.be.bean.pulllive.PullAdBean;
import com.mgc.leto.game.base.be.net.IAdCallback;
import com.mgc.leto.game.base.main.LetoRewardedVideoActivity;
import com.mgc.leto.game.base.main.LetoRewardedVideoActivityL;
import com.mgc.leto.game.base.mgc.model.MGCSharedModel;
import com.mgc.leto.game.base.trace.LetoTrace;
import com.mgc.leto.game.base.utils.TimeUtil;

import ad.banner.ActivityResultRequester;
import ad.preload.AdBeanCache;
import ad.fetch.AdLoader;

import java.util.List;

public class RewardedVideoAd extends BaseVideoAd {
	public static final String TAG = "d";
	public static String getTag(){
		return TAG;
	}
	/**
	 * Null until a load path succeeds; show and getActionType both depend on it.
	 */
	public MgcAdBean adBean;
	public Dialog dialog;
	public ActivityResultRequester adCache;
	public RewardedVideoAd(Context context, ViewGroup parent, AdConfig config, int delayTime, IVideoAdListener listener) {
		super(context, parent, config, delayTime, listener);
	}

    public void attachContext(Context c) {

    }

	@Override
	public void onInit() {

	}
	@Override
	public int getActionType() {
		if(adBean != null){
			return adBean.adActionType;
		}
		return super.getActionType();
	}
	public MgcAdBean getAdBean() {
		return adBean;
	}

	private void loadApiAd(){
		AdLoader.load(mContext, mAdCfg,mOrientation, new IAdCallback() {

			@Override
			public void onFail(int code, String message) {
				LetoTrace.d(TAG, "load api ad fail: "+message);
				if(dialog!=null&&dialog.isShowing()){
					dialog.dismiss();
				}
				if(mVideoAdListener != null){
					mVideoAdListener.onFailed(mAdInfo,message);
				}
			}

			@Override
			public void onSuccess(List<MgcAdBean> adBeans) {
				if(adBeans!=null&&adBeans.size()>0) {
					// Keeps only the first bean, forced to 640x360; platform is copied from
					// mAdCfg, so mAdCfg must be non-null here.
					adBean = adBeans.get(0);
					adBean.width = 640;
					adBean.height = 360;
					adBean.loadTime = System.currentTimeMillis();
					adBean.platform = mAdCfg.getPlatform();
					if(!TextUtils.isEmpty(adBean.platform)&&adBean.platform.equalsIgnoreCase("default")){
						adBean.platform = "default";
						adBean.appId = "1";
						if(TextUtils.isEmpty(adBean.posId)){
							adBean.posId = "1";
						}
						mPosId = adBean.posId;
					}

					// Caching the bean lets a later loadCachedOrApi reuse it instead of fetching
					// again.
					AdBeanCache.put(mContext,adBean);
					if(mVideoAdListener != null){
						mVideoAdListener.onAdLoaded(mAdInfo,1);
					}
				}else{
					if(mVideoAdListener != null){
						mVideoAdListener.onFailed(mAdInfo,"暂无广告");
					}
				}

			}
		});
	}

	/**
	 * Reuses the cached bean only when its loadTime passes TimeUtil.isThirtyBetween against now,
	 * and otherwise falls back to loadApiAd. A reused bean gets finalAdFrom 3, appId 1 and a
	 * default posId of 1, but keeps its cached platform.
	 */
	public void loadCachedOrApi() {
		MgcAdBean cacheAd = AdBeanCache.get(mContext);
		long nowTime = System.currentTimeMillis();
		if (cacheAd != null && nowTime != 0 && TimeUtil.isThirtyBetween(cacheAd.loadTime, nowTime)) {
			adBean = cacheAd;
			adBean.width = 640;
			adBean.height = 360;
			adBean.finalAdFrom = 3;
			adBean.appId = "1";
			if(TextUtils.isEmpty(adBean.posId)){
				adBean.posId = "1";
			}
			if(mVideoAdListener != null){
				mVideoAdListener.onAdLoaded(mAdInfo,1);
			}

		} else {
			loadApiAd();
		}
	}

	@Override
	public void destroy() {
		// Errors during cleanup are swallowed, so destroy never throws.
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = null;
			// Type 5 removes under video_pos_id and every other type under
			// video_horizontal_pos_id. This matches the key showVideo used to register, so the
			// listener does not stay in AdManager.
			if (mAdCfg != null) {
				if (mAdCfg.getAdType() == 5) {
					AdManager.getInstance().removeVideoListener(mAdCfg.getVideo_pos_id());
				} else if (mAdCfg.getAdType() == 11) {
					AdManager.getInstance().removeVideoListener(mAdCfg.getVideo_horizontal_pos_id());
				} else {
					AdManager.getInstance().removeVideoListener(mAdCfg.getVideo_horizontal_pos_id());
				}
			}
		} catch (Throwable e) {
		}
	}

	@Override
	public void handlerTimeOut() {

	}

	@Override
	public void load() {
		LetoTrace.d(TAG, "load api ad");

		// Only a non-empty platform other than default goes straight to the API; a null config, an
		// empty platform or default takes the fallback chain.
		if(mAdCfg!=null && !TextUtils.isEmpty(mAdCfg.getPlatform())&&!mAdCfg.getPlatform().equalsIgnoreCase("default")){
			loadApiAd();
		}else{
			if (MGCSharedModel.show_pull_life_ad) {
				PullAdBean pullLifeAd = PullLiveAdManager.getInstance(mContext).getValidePullLifeAd(mContext);
				// A pull-live ad is used only when its awaken video is non-empty, and the
				// converted bean is not written to AdBeanCache.
				if (pullLifeAd != null && !TextUtils.isEmpty(pullLifeAd.getAwaken_ad_video())) {
					adBean = PullLiveAdManager.convertMgcAdBean(pullLifeAd);
					adBean.width = 640;
					adBean.height = 360;
					adBean.finalAdFrom = 3;
					adBean.appId = "1";
					if(mVideoAdListener != null){
						mVideoAdListener.onAdLoaded(mAdInfo,1);
					}
				} else {
					loadCachedOrApi();
				}
			} else {
				loadCachedOrApi();
			}
		}
	}

	public void onVideoClosed() {

    }

    public void onVideoComplete() {
    }

	private void showVideo() {
		LetoTrace.d(TAG, "showApiAd...");
		if(adBean == null){
			return;
		}
		// Dismisses and drops any earlier dialog before launching the activity.
		if(dialog!=null&&dialog.isShowing()){
			dialog.dismiss();
		}
		dialog = null;
		// Registration happens before the activity starts, so its callbacks can reach
		// mVideoAdListener; types other than 5 and 11 share the horizontal id.
		if(mAdCfg.getAdType() == 5){
			AdManager.getInstance().addVideoListener(mAdCfg.getVideo_pos_id(), mVideoAdListener);
		}else if(mAdCfg.getAdType() == 11){
			AdManager.getInstance().addVideoListener(mAdCfg.getVideo_horizontal_pos_id(), mVideoAdListener);
		}else {
			AdManager.getInstance().addVideoListener(mAdCfg.getVideo_horizontal_pos_id(), mVideoAdListener);
		}
		// Any orientation other than landscape, including undefined, uses the portrait activity.
		if(mOrientation == Configuration.ORIENTATION_LANDSCAPE){
			LetoRewardedVideoActivityL.start(mContext, null,mAdCfg,adBean);
		}else {
			LetoRewardedVideoActivity.start(mContext, null,mAdCfg,adBean);
		}

	}


	@Override
	public void show() {
		LetoTrace.d(TAG, "show");
		// Unlike the banner, a missing bean is reported through onFailed.
		if (adBean == null) {
			if(mVideoAdListener != null){
				mVideoAdListener.onFailed(mAdInfo,"It's not ready!");
			}
			return;
		}
		showVideo();
	}

	public void setAdCache(ActivityResultRequester cache){
		this.adCache = cache;
	}
}
